package fr.pelmeto.renaissance;

import fr.pelmeto.metiers.Competences;
import fr.pelmeto.metiers.DonneesJoueurs;
import fr.pelmeto.metiers.Metier;
import fr.pelmeto.metiers.MetiersMod;
import fr.pelmeto.metiers.Titres;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_3222;

/**
 * Le Cycle : conditions de Renaissance, reset total, synchronisation avec les Métiers.
 */
public final class Cycle {

    private Cycle() {
    }

    /** Un métier est « à fond » s'il a atteint le prestige max et le niveau max. */
    public static boolean maxe(DonneesJoueurs.Profil profil, Metier m) {
        DonneesJoueurs.Progression pr = profil.metiers.get(m.id);
        // A job with no progression entry counts as not maxed.
        if (pr == null) {
            return false;
        }
        return pr.prestige >= MetiersMod.config.prestigeMax && pr.niveau >= MetiersMod.config.niveauMax;
    }

    /** Nombre de métiers à fond. */
    public static int nbMaxes(DonneesJoueurs.Profil profil) {
        int n = 0;
        for (Metier m : MetiersMod.config.metiers) {
            if (maxe(profil, m)) {
                n++;
            }
        }
        return n;
    }

    /** Combien de métiers à fond sont requis pour la Renaissance. */
    public static int requis() {
        // Clamps the configured count to between 1 and the number of jobs: 5 required with 3 jobs
        // gives 3, and 0 gives 1. With no jobs at all it is still 1, so the conditions can never
        // be met.
        return Math.max(1, Math.min(Renaissance.config.metiersRequis, MetiersMod.config.metiers.size()));
    }

    public static boolean conditionsRemplies(DonneesJoueurs.Profil profil) {
        return nbMaxes(profil) >= requis();
    }

    /** Raison pour laquelle le joueur ne peut pas entrer en cycle, ou null s'il le peut. */
    public static String refus(class_3222 joueur) {
        Donnees.Joueur d = Renaissance.donnees.joueur(joueur.method_5667());
        if (d.renaissances >= Renaissance.config.renaissancesMax) {
            return "Tu as déjà fait toutes les Renaissances (" + d.renaissances + ").";
        }
        DonneesJoueurs.Profil profil = MetiersMod.donnees.profil(joueur.method_5667());
        if (!conditionsRemplies(profil)) {
            return "Il faut " + requis() + " métiers à fond (prestige "
                    + MetiersMod.config.prestigeMax + " et niveau " + MetiersMod.config.niveauMax + "). "
                    + "Tu en as " + nbMaxes(profil) + ".";
        }
        // The cooldown is checked last, so a player who is capped or short of maxed jobs gets that
        // reason first.
        long reste = d.echecJusque - System.currentTimeMillis();
        if (reste > 0) {
            // Whole minutes are rounded down but shown as at least 1: 30 s left shows 1 min, and
            // 150 000 ms shows 2 min.
            return "Le Gardien se repose : encore " + Math.max(1, reste / 60_000) + " min avant de retenter.";
        }
        return null;
    }

    /** Lignes de progression des métiers pour le rite. */
    public static List<String> etatMetiers(DonneesJoueurs.Profil profil) {
        List<String> out = new ArrayList<>();
        for (Metier m : MetiersMod.config.metiers) {
            DonneesJoueurs.Progression pr = profil.metiers.get(m.id);
            int prestige = pr == null ? 0 : pr.prestige;
            int niveau = pr == null ? 0 : pr.niveau;
            boolean ok = maxe(profil, m);
            out.add((ok ? "✔ " : "✖ ") + m.icone + " " + m.nom + " — ★" + prestige
                    + "/" + MetiersMod.config.prestigeMax + ", niv. " + niveau + "/" + MetiersMod.config.niveauMax);
        }
        return out;
    }

    /** Facteur multiplicatif d'XP selon le nombre de Renaissances. */
    public static double facteurXp(class_3222 joueur) {
        // This lookup may return null, so a player with no record gets no penalty.
        Donnees.Joueur d = Renaissance.donnees.existant(joueur.method_5667());
        double f = 1.0;
        if (d != null && d.renaissances > 0) {
            // With 2 rebirths and a penalty of 0.25 the factor is 1 / 1.5, about 0.667.
            f /= 1.0 + d.renaissances * Renaissance.config.penaliteXpParRenaissance;
        }
        // Une relique peut accélérer l'apprentissage.
        return f * (1.0 + Reliques.bonusXp(joueur));
    }

    /**
     * Le reset total : métiers, compétences et talents au niveau 0.
     * N'efface rien d'autre (cosmétiques, renaissances).
     */
    public static void remettreAZero(class_3222 joueur) {
        DonneesJoueurs.Profil profil = MetiersMod.donnees.profil(joueur.method_5667());
        for (Metier m : MetiersMod.config.metiers) {
            DonneesJoueurs.Progression pr = profil.get(m.id);
            // Prestige and tier are reset along with level and XP, so the job no longer counts as
            // maxed.
            pr.niveau = 0;
            pr.xp = 0;
            pr.prestige = 0;
            pr.palier = 0;
        }
        profil.competences.clear();
        profil.talents.clear();
        MetiersMod.donnees.marquerModifie();
        // Réapplique les compétences, désormais vides.
        Competences.appliquer(joueur);
    }

    /** Recopie N et le titre du joueur dans son profil Métiers. */
    public static void synchroniser(class_3222 joueur) {
        Donnees.Joueur d = Renaissance.donnees.joueur(joueur.method_5667());
        d.nom = joueur.method_7334().getName();
        // The cast goes through Object so it compiles whatever interfaces Profil declares.
        ProfilDuck duck = (ProfilDuck) (Object) MetiersMod.donnees.profil(joueur.method_5667());
        duck.ren$setN(d.renaissances);
        // A player with no chosen title gets an empty string.
        duck.ren$setTitre(d.choix.getOrDefault(Cosmetiques.TITRE, ""));
        Titres.maj(joueur);
    }

    /** Synchronise tous les joueurs connus dont le profil Métiers existe, même hors ligne. */
    public static void synchroniserTous() {
        for (Map.Entry<String, Donnees.Joueur> e : Renaissance.donnees.joueurs.entrySet()) {
            try {
                UUID uuid = UUID.fromString(e.getKey());
                // Only existing profiles are updated. None are created for players who never had
                // one.
                DonneesJoueurs.Profil profil = MetiersMod.donnees.profilExistant(uuid);
                if (profil == null) {
                    continue;
                }
                ProfilDuck duck = (ProfilDuck) (Object) profil;
                duck.ren$setN(e.getValue().renaissances);
                duck.ren$setTitre(e.getValue().choix.getOrDefault(Cosmetiques.TITRE, ""));
            } catch (IllegalArgumentException ignore) {
                // UUID invalide : joueur ignoré.
            }
        }
    }
}
