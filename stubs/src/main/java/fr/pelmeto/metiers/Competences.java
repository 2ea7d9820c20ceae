/** Stand-in du mod Métiers (fr.pelmeto.metiers) : remplacement simple, écrit d'après les appels de Renaissance. */
package fr.pelmeto.metiers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_3222;

/** Les compétences débloquées : ici on retient seulement celles qui sont appliquées à chaque joueur. */
public final class Competences {

    /** Les compétences appliquées en dernier, par joueur. */
    public static final Map<UUID, List<String>> appliquees = new LinkedHashMap<>();

    private Competences() {
    }

    /** Réapplique au joueur les compétences de son profil (aucune si le profil n'en a plus). */
    public static void appliquer(class_3222 joueur) {
        DonneesJoueurs.Profil profil = MetiersMod.donnees.profil(joueur.method_5667());
        appliquees.put(joueur.method_5667(), new ArrayList<>(profil.competences));
    }
}
