/*
 * Builds and handles a chest-style purchase menu for a golden hour. The player first picks a
 * target, which is one job or "*" for all jobs, and then picks a duration. The chosen target is
 * kept in cible between clicks. Each selection updates cible and calls maj, which redraws every
 * slot from that field, so the icons and prices always reflect the current choice. Clicking a
 * duration passes the target and minutes to HeureAchetee.acheter, which returns null on success or
 * an error message.
 */
package fr.pelmeto.renaissance.menu;

import fr.pelmeto.metiers.HeureDoree;
import fr.pelmeto.metiers.Metier;
import fr.pelmeto.metiers.MetiersMod;
import fr.pelmeto.renaissance.Boutique;
import fr.pelmeto.renaissance.HeureAchetee;
import fr.pelmeto.renaissance.Menus;
import fr.pelmeto.renaissance.Renaissance;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1661;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_9334;

/** Le menu d'achat d'une heure dorée. */
public final class HeureMenu extends Menu {

    /** Les durées proposées, dans l'ordre des cases. */
    private static final int[] DUREES = {10, 30, 60};

    /** Le métier choisi ("*" pour tous), ou null si aucun. */
    private String cible = null;

    /**
     * Private because menus are only built through the factory lambda in ouvrir. maj runs right
     * away, so the first display already shows the "no job chosen" state.
     */
    private HeureMenu(int syncId, class_1661 inv) {
        super(syncId, inv, 4);
        maj();
    }

    public static void ouvrir(class_3222 joueur) {
        Menu.ouvrir(joueur, class_2561.method_43470("Heure dorée"), (s, i, j) -> new HeureMenu(s, i));
    }

    /**
     * Rebuilds the whole layout from scratch on each call. Slot 4 shows the status, slots 9–16
     * hold jobs, slot 17 is "all", slots 20/22/24 are durations and slot 27 is the back button.
     */
    private void maj() {
        vider();

        // Deuxième ligne : les métiers, plus "TOUS les métiers".
        List<Metier> metiers = MetiersMod.config.metiers;
        // Capped at 8 so that job icons stop at slot 16 and never overwrite the "all" button at
        // 17; clic uses the same 9..16 range.
        for (int i = 0; i < metiers.size() && i < 8; i++) {
            Metier m = metiers.get(i);
            boolean choisi = m.id.equals(cible);
            class_1799 icone = icone(Menus.itemMetier(m.id),
                class_2561.method_43470((choisi ? "▶ " : "") + m.icone + " " + m.nom)
                    .method_27695(choisi ? class_124.field_1065 : m.couleur, class_124.field_1067),
                List.of(gris("Choisir ce métier")));
            // Only the selected job's icon gets this component flag set to true, which sets it
            // apart from the other jobs.
            if (choisi) icone.method_57379(class_9334.field_49641, true);
            inv.method_5447(9 + i, icone);
        }
        boolean toutChoisi = "*".equals(cible);
        inv.method_5447(17, icone(class_1802.field_8137,
            class_2561.method_43470((toutChoisi ? "▶ " : "") + "TOUS les métiers")
                .method_27695(toutChoisi ? class_124.field_1065 : class_124.field_1075, class_124.field_1067),
            List.of(gris("L'XP de tous les métiers, pour tout le monde."), gris("Beaucoup plus cher."))));
        // Reads back the stack just placed at slot 17 so that the same flag can be set on it.
        if (toutChoisi) inv.method_5438(17).method_57379(class_9334.field_49641, true);

        // Les durées (prix selon la cible choisie).
        for (int i = 0; i < DUREES.length; i++) {
            int minutes = DUREES[i];
            List<class_2561> details = new ArrayList<>();
            // The price depends on whether the target is "*", so no price is shown until a target
            // exists.
            if (cible == null) {
                details.add(gris("Choisis d'abord un métier."));
            } else {
                details.add(class_2561.method_43470("Prix : "
                        + Boutique.format(Renaissance.config.prixHeureDoree(minutes, toutChoisi)) + " pièces")
                    .method_27692(class_124.field_1065));
                details.add(gris("XP ×" + Renaissance.config.heureDoreeMultiplicateurXp
                    + " pendant " + minutes + " minutes, pour TOUS les joueurs."));
                details.add(gris("Tu reçois le titre « Mécène » et une clé de caisse."));
            }
            inv.method_5447(20 + i * 2, icone(class_1802.field_8557,
                class_2561.method_43470(minutes + " minutes").method_27695(class_124.field_1054, class_124.field_1067),
                details));
        }

        // Au milieu : l'état de l'heure en cours.
        String etat = HeureDoree.active() ? HeureDoree.texte() : "Aucune heure dorée en cours.";
        inv.method_5447(4, icone(class_1802.field_17525,
            class_2561.method_43470("Heure dorée").method_27695(class_124.field_1065, class_124.field_1067),
            List.of(gris(etat), gris("On ne peut pas en acheter une pendant qu'une autre tourne."))));

        inv.method_5447(27, icone(class_1802.field_8107, class_2561.method_43470("← Retour").method_27692(class_124.field_1068),
            List.of()));
        // Called last, after every button has been placed.
        remplirVide();
    }

    @Override
    protected void clic(int slot, int bouton, class_1713 action, class_3222 joueur) {
        List<Metier> metiers = MetiersMod.config.metiers;
        // For example, slot 12 gives i = 3. If fewer than 4 jobs are configured, the click is
        // ignored but still returns.
        if (slot >= 9 && slot < 17) {
            int i = slot - 9;
            if (i < metiers.size()) { cible = metiers.get(i).id; maj(); }
            return;
        }
        if (slot == 17) { cible = "*"; maj(); return; }
        if (slot == 27) { HubMenu.ouvrir(joueur); return; }
        for (int i = 0; i < DUREES.length; i++) {
            // Duration buttons sit two slots apart: i = 1 maps to slot 22 and to 30 minutes.
            if (slot != 20 + i * 2) continue;
            if (cible == null) {
                joueur.method_7353(class_2561.method_43470("Choisis d'abord un métier.").method_27692(class_124.field_1061), true);
                return;
            }
            // A null result means the purchase went through. Any other string is shown to the
            // player prefixed with ✖, and the menu stays open so they can try again.
            String erreur = HeureAchetee.acheter(joueur, cible, DUREES[i]);
            if (erreur != null) {
                joueur.method_7353(class_2561.method_43470("✖ " + erreur).method_27692(class_124.field_1061), true);
            } else {
                joueur.method_7346();
            }
            return;
        }
    }
}
