/** Stand-in du mod Métiers (fr.pelmeto.metiers) : remplacement simple, écrit d'après les appels de Renaissance. */
package fr.pelmeto.metiers;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.server.MinecraftServer;

/** L'heure dorée : un seul bonus d'XP à la fois pour tout le serveur, compté en ticks (20 par seconde). */
public final class HeureDoree {

    /** Le métier boosté ("*" pour tous), ou null si aucune heure n'est en cours. */
    private static String metier = null;
    private static int multiplicateur = 1;
    private static long ticksRestants = 0;

    private HeureDoree() {
    }

    public static boolean active() {
        return metier != null && ticksRestants > 0;
    }

    /** Le multiplicateur d'XP en cours pour ce métier (1 sans heure dorée). */
    public static int multiplicateur(String idMetier) {
        if (!active()) return 1;
        return "*".equals(metier) || metier.equals(idMetier) ? multiplicateur : 1;
    }

    private static String cible() {
        if ("*".equals(metier)) return "tous les métiers";
        Metier m = MetiersMod.config.metier(metier);
        return m == null ? metier : m.icone + " " + m.nom;
    }

    /** L'état de l'heure dorée, commençant par « ⚡ ». */
    public static String texte() {
        if (!active()) return "⚡ Aucune heure dorée en cours.";
        long minutes = (ticksRestants + 20 * 60 - 1) / (20 * 60);
        return "⚡ " + cible() + " : XP ×" + multiplicateur + ", encore " + minutes + " min";
    }

    /** Démarre une heure dorée ; renvoie null si c'est fait, sinon la raison du refus. */
    public static String demarrer(MinecraftServer serveur, String idMetier, int minutes, int mult) {
        if (active()) return "Une heure dorée est déjà en cours.";
        if (idMetier == null || (!"*".equals(idMetier) && MetiersMod.config.metier(idMetier) == null)) {
            return "Métier inconnu : " + idMetier + ".";
        }
        if (minutes <= 0) return "Durée invalide.";
        if (mult < 1) return "Multiplicateur invalide.";
        metier = idMetier;
        multiplicateur = mult;
        ticksRestants = minutes * 60L * 20L;
        return null;
    }

    /** Un tick du serveur : décompte, puis fin annoncée à tous. */
    static void tick(MinecraftServer serveur) {
        if (!active()) return;
        if (--ticksRestants > 0) return;
        String fin = "⚡ L'heure dorée est terminée (" + cible() + ").";
        arreter();
        if (serveur != null) {
            serveur.method_3760().method_43514(class_2561.method_43470(fin).method_27692(class_124.field_1065), false);
        }
    }

    /** Efface l'heure en cours sans annonce (arrêt ou démarrage du serveur). */
    static void arreter() {
        metier = null;
        multiplicateur = 1;
        ticksRestants = 0;
    }
}
