/*
 * Shows a three-row selling menu: a guide, the bank balance, a sell-all button and a back button.
 * It also intercepts clicks on the player's own inventory below and sells the clicked items
 * through Vente. method_7593 handles those inventory clicks itself. clic handles the top slots,
 * where sell-all needs two clicks tracked by confirmationTout. Every sale is reported through
 * Vente.confirmer and followed by maj to refresh the balance and labels.
 */
package fr.pelmeto.renaissance.menu;

import fr.pelmeto.monde.Banque;
import fr.pelmeto.renaissance.Boutique;
import fr.pelmeto.renaissance.Renaissance;
import fr.pelmeto.renaissance.Vente;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/** Menu de vente : le dessus affiche le guide et le bouton "tout vendre" ; le
 * dessous, l'inventaire du joueur — cliquer un objet le vend immédiatement. */
public final class VenteMenu extends Menu {
	/**
	 * Set by the first click on slot 15. It is cleared by any sale, so a sale from the inventory
	 * in between means sell-all must be clicked twice again.
	 */
	private boolean confirmationTout = false;

	/**
	 * Players who fail the access check get a message and no menu.
	 */
	public static void ouvrir(class_3222 joueur) {
		if (!Vente.accesOk(joueur)) {
			joueur.method_7353(class_2561.method_43470("✖ La vente s'ouvre à ta première Renaissance.").method_27692(class_124.field_1061), false);
			return;
		}
		Menu.ouvrir(joueur, class_2561.method_43470("Vendre"), (id, inv, j) -> new VenteMenu(id, inv));
	}

	private VenteMenu(int id, class_1661 inv) {
		super(id, inv, 3);
		maj();
	}

	private void maj() {
		vider();
		// The configured ratio is clamped to 0..0.5 before being shown as a percentage: 0.35 shows
		// 35 and 0.8 shows 50.
		int pourcent = (int) Math.round(Math.max(0.0, Math.min(0.5, Renaissance.config.ratioVente)) * 100.0);
		inv.method_5447(11, icone(class_1802.field_8529, class_2561.method_43470("Comment vendre ?").method_27695(class_124.field_1068, class_124.field_1067),
				List.of(
						gris("Clique sur un objet de TON inventaire (en bas) :"),
						ligne("  Clic gauche : vend toute la pile", class_124.field_1054),
						ligne("  Clic droit : en vend 1", class_124.field_1054),
						ligne("  Maj + clic : vend tous les exemplaires que tu as", class_124.field_1054),
						class_2561.method_43473(),
						gris("Prix de vente = environ " + pourcent + " % du prix d'achat."),
						gris("Les objets abîmés, enchantés ou renommés ne se vendent pas."))));
		inv.method_5447(13, icone(class_1802.field_8695, class_2561.method_43470("Ton compte : " + Boutique.format(Banque.solde(joueur.method_5667())) + " pièces")
						.method_27695(class_124.field_1065, class_124.field_1067), List.of()));
		inv.method_5447(15, icone(class_1802.field_8239, class_2561.method_43470(confirmationTout ? "Clique encore pour TOUT vendre" : "Tout vendre (sac)")
						.method_27695(class_124.field_1060, class_124.field_1067),
				List.of(gris("Vend tout ce qui est vendable dans ton sac"),
						gris("(pas la barre rapide, ni outils, armes et armures)."),
						ligne(confirmationTout ? "Dernière chance : confirme avec un second clic." : "Demande une confirmation.", class_124.field_1054))));
		inv.method_5447(18, icone(class_1802.field_8107, class_2561.method_43470("← Retour").method_27692(class_124.field_1068), List.of()));
		remplirVide();
	}

	@Override
	public void method_7593(int slot, int bouton, class_1713 type, class_1657 j) {
		// The player's 36 main slots come right after the menu's own slots.
		int debutJoueur = inv.method_5439();
		if (slot >= debutJoueur && slot < debutJoueur + 36) {
			// Only these two click types sell. Any other click on the player's inventory is still
			// swallowed by the return below, without reaching super.method_7593.
			if (type == class_1713.field_7790 || type == class_1713.field_7794) {
				int position = slot - debutJoueur;
				// Positions 0..26 map to cases 9..35 and positions 27..35 map to cases 0..8. For
				// example, position 30 becomes case 3.
				int caseJoueur = position < 27 ? position + 9 : position - 27; // l'inventaire joueur s'affiche autrement
				class_3222 sp = (class_3222) j;
				class_1799 objet = sp.method_31548().method_5438(caseJoueur);
				// A shift-click sells every copy of that item type, and an empty slot yields a
				// zero result. Otherwise the sale is from that slot only: 1 on a right click, else
				// the whole stack count.
				Vente.Resultat resultat = type == class_1713.field_7794
						? (objet.method_7960() ? new Vente.Resultat(0L, 0) : Vente.vendreType(sp, objet.method_7909()))
						: Vente.vendreCase(sp, caseJoueur, bouton == 1 ? 1 : objet.method_7947());
				Vente.confirmer(sp, resultat);
				confirmationTout = false;
				maj();
			}
			method_34252();
			return;
		}
		super.method_7593(slot, bouton, type, j);
	}

	@Override
	protected void clic(int slot, int bouton, class_1713 type, class_3222 joueur) {
		switch (slot) {
			// The first click only arms the confirmation and redraws the label. The second click
			// sells everything and disarms it.
			case 15 -> {
				if (!confirmationTout) {
					confirmationTout = true;
					maj();
					return;
				}
				Vente.confirmer(joueur, Vente.vendreTout(joueur));
				confirmationTout = false;
				maj();
			}
			case 18 -> HubMenu.ouvrir(joueur);
			default -> {
			}
		}
	}
}
