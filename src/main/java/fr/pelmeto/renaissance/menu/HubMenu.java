/*
 * Builds a player's three-row main menu and handles clicks on it. The top slot shows the player's
 * status, the middle row holds buttons to the other menus plus the relic refund, and the bottom
 * holds the fight button. The constructor fills the slots once through maj, which reads the
 * player's Renaissance data, their Métiers profile and Cycle's checks. clic maps slot numbers back
 * to actions, so the slots used in maj and the cases in clic must stay in step. Any other slot,
 * such as the filler panes or the status icon, does nothing.
 */
package fr.pelmeto.renaissance.menu;

import fr.pelmeto.metiers.DonneesJoueurs;
import fr.pelmeto.metiers.MetiersMod;
import fr.pelmeto.monde.Banque;
import fr.pelmeto.renaissance.Boutique;
import fr.pelmeto.renaissance.Cycle;
import fr.pelmeto.renaissance.Donnees;
import fr.pelmeto.renaissance.Reliques;
import fr.pelmeto.renaissance.Renaissance;
import fr.pelmeto.renaissance.boss.Combat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1661;
import net.minecraft.class_1713;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/** Le menu principal : l'état du joueur et un bouton pour chaque chose que propose /renaissance. */
public final class HubMenu extends Menu {

    /**
     * This constructor is private, so a HubMenu is only created by the factory passed in ouvrir,
     * which supplies the syncId and the inventory.
     */
    private HubMenu(int syncId, class_1661 inv) {
        // Three rows give 27 slots, indices 0 to 26. Slot 4 is the middle of the top row and slot
        // 22 is the middle of the bottom row.
        super(syncId, inv, 3);
        // maj runs after super, so the inv and joueur fields set by Menu are already usable.
        maj();
    }

    public static void ouvrir(class_3222 joueur) {
        // The factory drops its third argument because Menu takes the player from the inventory.
        Menu.ouvrir(joueur, class_2561.method_43470("Ma Renaissance"), (s, i, j) -> new HubMenu(s, i));
    }

    private void maj() {
        // Clearing first removes anything left from earlier contents. The method ends with
        // remplirVide, so each slot not given a button becomes a filler pane.
        vider();

        // En haut : l'état, comme /renaissance etat.
        Donnees.Joueur donnees = Renaissance.donnees.joueur(joueur.method_5667());
        // The Métiers profile is only read here, to build the per-job status lines.
        DonneesJoueurs.Profil profil = MetiersMod.donnees.profil(joueur.method_5667());
        List<class_2561> etat = new ArrayList<>();
        // Example: 2 renaissances out of a maximum of 5 and an XP factor of 1.5 give "Renaissances
        // : 2/5 · XP ×1.50". String.format follows the default locale, so the decimal separator
        // may be a comma.
        etat.add(ligne("Renaissances : " + donnees.renaissances + "/" + Renaissance.config.renaissancesMax
            + " · XP ×" + String.format("%.2f", Cycle.facteurXp(joueur)), class_124.field_1065));
        for (String l : Cycle.etatMetiers(profil)) {
            // Lines starting with ✔ get the first colour. All others get the colour that gris
            // uses.
            etat.add(ligne(l, l.startsWith("✔") ? class_124.field_1060 : class_124.field_1080));
        }
        // A null refusal means the player may fight the boss, so an invitation is shown instead of
        // a reason.
        String refus = Cycle.refus(joueur);
        etat.add(refus == null ? ligne("Tu peux affronter le boss : /renaissance combat", class_124.field_1060)
            : ligne(refus, class_124.field_1054));
        inv.method_5447(4, icone(class_1802.field_8137,
            class_2561.method_43470("Mon état").method_27695(class_124.field_1065, class_124.field_1067), etat));

        // Au milieu : les menus.
        inv.method_5447(10, icone(class_1802.field_8695,
            class_2561.method_43470("Boutique").method_27695(class_124.field_1065, class_124.field_1067),
            List.of(gris("Tous les objets, par catégorie."),
                ligne("Tes pièces : " + Boutique.format(Banque.fortune(joueur)), class_124.field_1065))));
        // Slots 10 to 16 must match cases 10 to 16 in clic.
        inv.method_5447(11, icone(class_1802.field_8226,
            class_2561.method_43470("Marché noir").method_27695(class_124.field_1063, class_124.field_1067),
            List.of(gris("Chaque semaine : des objets chers à prix cassé,"),
                gris("en stock limité pour tout le serveur."))));
        inv.method_5447(12, icone(class_1802.field_8239,
            class_2561.method_43470("Vendre").method_27695(class_124.field_1060, class_124.field_1067),
            List.of(gris("Revends tes objets contre des pièces."))));
        inv.method_5447(13, icone(class_1802.field_8466,
            class_2561.method_43470("Caisses & clés").method_27695(class_124.field_1076, class_124.field_1067),
            List.of(gris("Ouvre une caisse aléatoire."))));
        inv.method_5447(14, icone(class_1802.field_8448,
            class_2561.method_43470("Cosmétiques").method_27695(class_124.field_1075, class_124.field_1067),
            List.of(gris("Skins, titres et effets."))));
        inv.method_5447(15, icone(class_1802.field_8557,
            class_2561.method_43470("Heure dorée").method_27695(class_124.field_1054, class_124.field_1067),
            List.of(gris("Achète une heure dorée d'XP pour le serveur."))));
        inv.method_5447(16, icone(class_1802.field_8862,
            class_2561.method_43470("Reliques").method_27695(class_124.field_1062, class_124.field_1067),
            List.of(gris("Redonne les reliques de tes boss vaincus"), gris("que tu n'as plus sur toi."))));

        // En bas : le combat.
        List<class_2561> combat = new ArrayList<>();
        // This guard keeps the index inside NOMS. Once the renaissance count reaches the number of
        // named bosses, the "next boss" line is left out, but the click line is still shown.
        if (donnees.renaissances < Combat.NOMS.length) {
            combat.add(gris("Prochain boss : " + Combat.NOMS[donnees.renaissances] + "."));
        }
        combat.add(ligne("Clic : entrer dans l'arène", class_124.field_1054));
        inv.method_5447(22, icone(class_1802.field_22022,
            class_2561.method_43470("Combat de Renaissance").method_27695(class_124.field_1061, class_124.field_1067), combat));
        // Slots 0 to 3, 5 to 9, 17 to 21 and 23 to 26 receive no icon above, so they end up as
        // panes.
        remplirVide();
    }

    @Override
    protected void clic(int slot, int bouton, class_1713 type, class_3222 joueur) {
        // Menu only calls this for slots inside the menu and for two click types. Afterwards Menu
        // resends the contents if this menu is still the one on screen.
        switch (slot) {
            case 10 -> ShopMenu.ouvrir(joueur, 0, null);
            case 11 -> ShopMenu.ouvrir(joueur, ShopMenu.MARCHE, null);
            case 12 -> VenteMenu.ouvrir(joueur);
            case 13 -> CaissesMenu.ouvrir(joueur);
            case 14 -> CosmetiquesMenu.ouvrir(joueur, 0);
            case 15 -> HeureMenu.ouvrir(joueur);
            case 16 -> {
                // The returned count is 0 both when the player still holds every relic and when no
                // boss has been beaten yet, hence the combined message.
                int nombre = Reliques.redonner(joueur);
                joueur.method_7353(class_2561.method_43470(nombre > 0
                        ? "✔ " + nombre + " relique(s) redonnée(s)."
                        : "Tu as déjà toutes tes reliques (ou aucune n'est gagnée).")
                    .method_27692(nombre > 0 ? class_124.field_1060 : class_124.field_1080), false);
            }
            // A non-null string from Combat.lancer is the reason the fight could not start. Null
            // means it started.
            case 22 -> {
                // Le combat ferme lui-même le menu quand il part.
                String erreur = Combat.lancer(joueur);
                if (erreur != null) {
                    joueur.method_7353(class_2561.method_43470(erreur).method_27692(class_124.field_1061), false);
                }
            }
            // The panes and the status icon in slot 4 are not buttons.
            default -> {}
        }
    }
}
