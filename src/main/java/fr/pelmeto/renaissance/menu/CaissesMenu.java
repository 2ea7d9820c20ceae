/*
 * Builds a chest-style menu with one crate per rank and turns clicks on those slots into crate
 * purchases or openings. The constructor and each successful purchase call maj. maj clears the
 * inventory and rewrites every slot from the player's saved data and the config, so the prices,
 * counts and pity progress shown come from a fresh read. clic first matches the clicked slot
 * against CASES. Slots that match no crate fall through to the footer shortcuts.
 */
package fr.pelmeto.renaissance.menu;

import fr.pelmeto.monde.Banque;
import fr.pelmeto.renaissance.Boutique;
import fr.pelmeto.renaissance.Caisses;
import fr.pelmeto.renaissance.Cosmetiques;
import fr.pelmeto.renaissance.Donnees;
import fr.pelmeto.renaissance.Objets;
import fr.pelmeto.renaissance.Renaissance;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.class_124;
import net.minecraft.class_1661;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/** Le menu des caisses : une case par rang, quatre au total. */
public final class CaissesMenu extends Menu {

    /**
     * Slot of each crate icon. Index i pairs with Objets.RANGS[i], so both arrays must list ranks
     * in the same order, and clic relies on the same pairing.
     */
    private static final int[] CASES = {10, 12, 14, 16};

    private CaissesMenu(int syncId, class_1661 inv) {
        super(syncId, inv, 4);
        maj();
    }

    public static void ouvrir(class_3222 joueur) {
        // The factory ignores its third argument and builds a fresh menu, so every opening
        // recomputes all the text.
        Menu.ouvrir(joueur, class_2561.method_43470("Caisses"), (s, i, j) -> new CaissesMenu(s, i));
    }

    private void maj() {
        vider();
        // joueur here is the field inherited from Menu, not a parameter. data supplies the pity
        // counters and the cosmetic totals shown in the footer.
        Donnees.Joueur data = Renaissance.donnees.joueur(joueur.method_5667());

        for (int i = 0; i < 4; i++) {
            String rang = Objets.RANGS[i];
            class_1799 icone = Objets.caisse(rang, 1);

            List<class_2561> infos = new ArrayList<>();
            infos.add(class_2561.method_43470("Prix : " + Boutique.format(Renaissance.config.prixCaisse(rang)) + " pièces")
                .method_27692(class_124.field_1065));
            infos.add(class_2561.method_43470("Sur toi : " + Caisses.possedees(joueur, rang)
                    + " caisse(s), " + Caisses.cles(joueur, rang) + " clé(s)")
                .method_27692(class_124.field_1080));
            infos.add(class_2561.method_43473());
            infos.add(class_2561.method_43470("Chances :").method_27692(class_124.field_1068));
            // Categories whose chance is zero or below are left out of the tooltip. Cosmetic and
            // mega lots each get their own colour, and all other categories share one.
            for (Caisses.Cat c : Caisses.Cat.values()) {
                double p = Caisses.pourcent(rang, c);
                if (p <= 0) continue;
                infos.add(class_2561.method_43470("  " + c.nom + " : " + fmt(p) + " %")
                    .method_27692(c == Caisses.Cat.COSM ? class_124.field_1075
                        : (c == Caisses.Cat.MEGA ? class_124.field_1065 : class_124.field_1080)));
            }
            // Lists each of the four cosmetic rarities that has a positive chance for this rank,
            // each entry followed by " · ".
            StringBuilder cosm = new StringBuilder("  Cosmétique → ");
            for (int r = 0; r < 4; r++) {
                double p = Caisses.pourcentRarete(rang, r);
                if (p > 0) {
                    cosm.append(Cosmetiques.RARETES[r].toLowerCase()).append(' ')
                        .append(fmt(p)).append(" % · ");
                }
            }
            // Cuts the last three characters, which drops the separator left after the final
            // rarity.
            infos.add(class_2561.method_43470(cosm.substring(0, cosm.length() - 3)).method_27692(class_124.field_1062));
            // The threshold falls back to 10 when the config has no entry for the rank. The
            // counter falls back to 0 for a player with no record. For example, 3 crates without a
            // good lot shows (3/10).
            int seuil = Renaissance.config.pitie.getOrDefault(rang, 10);
            infos.add(class_2561.method_43470("Pitié : un lot rare garanti après " + seuil
                    + " caisses sans rien de bien ("
                    + data.pitie.getOrDefault(rang, 0) + "/" + seuil + ")")
                .method_27692(class_124.field_1060));
            infos.add(class_2561.method_43473());
            infos.add(class_2561.method_43470("Clic gauche : ouvrir (caisse, sinon clé, sinon paie)")
                .method_27692(class_124.field_1054));
            infos.add(class_2561.method_43470("Clic droit : acheter sans ouvrir").method_27692(class_124.field_1054));

            icone = icone(icone, class_2561.method_43470("Caisse " + Objets.nomRang(rang)).method_27695(Objets.couleurRang(rang), class_124.field_1067),
                infos);
            inv.method_5447(CASES[i], icone);
        }

        // Raccourcis bas de page.
        inv.method_5447(27, icone(class_1802.field_8107, class_2561.method_43470("← Retour").method_27692(class_124.field_1068),
            List.of()));
        inv.method_5447(31, icone(class_1802.field_8448,
            class_2561.method_43470("Mes cosmétiques").method_27695(class_124.field_1075, class_124.field_1067),
            List.of(gris(data.cosmetiques.size() + " possédés · " + data.doublons + " doublon(s) · "
                + data.poussiere + " poussière(s)"))));
        inv.method_5447(35, icone(class_1802.field_8529,
            class_2561.method_43470("Comment ça marche ?").method_27692(class_124.field_1068),
            List.of(gris("Les clés se gagnent sur certains boss"),
                gris("(Wither, Dragon, Warden, boss de Renaissance)"),
                gris("et en finissant toutes tes quêtes du jour."))));
        remplirVide();
    }

    /**
     * Keeps labels short: 12.6 becomes "13", while 2.46 becomes "2,5" because the French locale
     * uses a comma.
     */
    private static String fmt(double p) {
        // À partir de 10 %, pas de décimale.
        if (p >= 10) return String.valueOf(Math.round(p));
        return String.format(Locale.FRANCE, "%.1f", p);
    }

    @Override
    protected void clic(int slot, int bouton, class_1713 action, class_3222 joueur) {
        for (int i = 0; i < 4; i++) {
            if (slot != CASES[i]) continue;
            String rang = Objets.RANGS[i];
            // Right click (button 1) buys without opening, and any other button opens. Both calls
            // return null on success and an error text otherwise.
            String erreur = (bouton == 1) ? Caisses.acheter(joueur, rang) : Caisses.ouvrir(joueur, rang);
            // A failure shows the error above the hotbar and plays a sound to this player only.
            // Nothing is redrawn.
            if (erreur != null) {
                joueur.method_7353(class_2561.method_43470("✖ " + erreur).method_27692(class_124.field_1061), true);
                joueur.method_17356(class_3417.field_15008,
                    class_3419.field_15248, 0.7f, 1f);
            } else if (bouton == 1) {
                // Achat seul : on rafraîchit le menu.
                joueur.method_7353(class_2561.method_43470("✔ Caisse " + Objets.nomRang(rang) + " achetée. Pièces restantes : "
                    + Boutique.format(Banque.fortune(joueur)))
                    .method_27692(class_124.field_1060), true);
                // Redraws so the owned-crate count reflects the purchase. A successful opening
                // does not redraw here.
                maj();
            }
            // A crate slot matched, so the footer switch below is skipped.
            return;
        }
        switch (slot) {
            case 27 -> HubMenu.ouvrir(joueur);
            // Opens the cosmetics menu on its first category.
            case 31 -> CosmetiquesMenu.ouvrir(joueur, 0);
            default -> {}
        }
    }
}
