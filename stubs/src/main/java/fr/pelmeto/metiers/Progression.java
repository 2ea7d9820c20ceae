/** Stand-in du mod Métiers (fr.pelmeto.metiers) : remplacement simple, écrit d'après les appels de Renaissance. */
package fr.pelmeto.metiers;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5250;

public final class Progression {

    private Progression() {
    }

    /** XP nécessaire pour passer du niveau donné au suivant. */
    public static long seuil(int niveau) {
        return 100L * (niveau + 1);
    }

    /**
     * Ajoute de l'XP au joueur dans ce métier (multipliée pendant une heure dorée du métier ou de tous),
     * fait monter les niveaux jusqu'au niveau maximal et prévient le joueur si {@code notifier}.
     */
    public static void ajouterXp(class_3222 joueur, Metier metier, int montant, boolean notifier) {
        if (joueur == null || metier == null || montant <= 0) return;
        int mult = HeureDoree.multiplicateur(metier.id);
        long gain = (long) montant * mult;
        DonneesJoueurs.Progression pr = MetiersMod.donnees.profil(joueur.method_5667()).get(metier.id);
        int max = MetiersMod.config.niveauMax;
        int avant = pr.niveau;
        if (pr.niveau < max) {
            pr.xp += gain;
            while (pr.niveau < max && pr.xp >= seuil(pr.niveau)) {
                pr.xp -= seuil(pr.niveau);
                pr.niveau++;
            }
            if (pr.niveau >= max) pr.xp = 0;
        }
        MetiersMod.donnees.marquerModifie();
        if (notifier) {
            joueur.method_7353(class_2561.method_43470("+" + gain + " XP " + metier.icone + " " + metier.nom
                    + (mult > 1 ? " (heure dorée ×" + mult + ")" : "")).method_27692(metier.couleur), true);
            if (pr.niveau > avant) {
                joueur.method_7353(class_2561.method_43470("⬆ " + metier.icone + " " + metier.nom + " : niveau "
                        + pr.niveau + (pr.niveau >= max ? " (maximum)" : "") + " !").method_27692(class_124.field_1065), false);
            }
        }
        // Un passage de niveau peut changer le titre : on ne met la liste à jour que s'il a changé.
        if (pr.niveau > avant) {
            class_5250 nouveau = Titres.texte(MetiersMod.donnees.profil(joueur.method_5667()));
            class_2561 ancien = Titres.liste.get(joueur.method_5667());
            String a = ancien == null ? null : ancien.getString(), n = nouveau == null ? null : nouveau.getString();
            if (!Titres.liste.containsKey(joueur.method_5667()) || !java.util.Objects.equals(a, n)) Titres.maj(joueur);
        }
    }
}
