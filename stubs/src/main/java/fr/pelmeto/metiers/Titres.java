/** Stand-in du mod Métiers (fr.pelmeto.metiers) : remplacement simple, écrit d'après les appels de Renaissance. */
package fr.pelmeto.metiers;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5250;

/** Le titre de métier d'un joueur, affiché dans la liste des joueurs. */
public final class Titres {

    /** Le texte affiché dans la liste des joueurs, par joueur (null : aucun titre). */
    public static final Map<UUID, class_2561> liste = new LinkedHashMap<>();

    private Titres() {
    }

    /** Le titre du joueur d'après son meilleur métier (prestige puis niveau), ou null s'il n'a rien. */
    public static class_5250 texte(DonneesJoueurs.Profil profil) {
        if (profil == null) return null;
        Metier meilleur = null;
        int bestPrestige = 0, bestNiveau = 0;
        for (Metier m : MetiersMod.config.metiers) {
            DonneesJoueurs.Progression pr = profil.metiers.get(m.id);
            int prestige = pr == null ? 0 : pr.prestige;
            int niveau = profil.niveau(m.id);
            if (prestige > bestPrestige || (prestige == bestPrestige && niveau > bestNiveau)) {
                meilleur = m;
                bestPrestige = prestige;
                bestNiveau = niveau;
            }
        }
        if (meilleur == null) return null;
        return class_2561.method_43470(meilleur.icone + " " + rang(bestNiveau) + " " + meilleur.nom
                + (bestPrestige > 0 ? " ★" + bestPrestige : "")).method_27692(meilleur.couleur);
    }

    private static String rang(int niveau) {
        int max = MetiersMod.config.niveauMax;
        if (niveau >= max) return "Grand maître";
        if (niveau >= max / 2) return "Maître";
        if (niveau >= max / 10) return "Compagnon";
        return "Apprenti";
    }

    /** Recalcule le titre du joueur et le montre dans la liste des joueurs. */
    public static void maj(class_3222 joueur) {
        class_5250 t = texte(MetiersMod.donnees.profil(joueur.method_5667()));
        liste.put(joueur.method_5667(), t);
        System.out.println("[liste] " + joueur.method_7334().getName() + " : " + (t == null ? "(aucun titre)" : t.getString()));
    }
}
