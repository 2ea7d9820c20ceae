/*
 * Sells a server-wide golden hour to a player. The player must have shop access, no golden hour
 * may be running and the job must exist; the price comes from the config. After payment,
 * HeureDoree starts the hour with the configured XP multiplier. On success the purchase is
 * announced through the server. The buyer then gets a patron count, the patron title and a crate
 * key, and Renaissance.donnees.marquer() is called last.
 */
package fr.pelmeto.renaissance;

import fr.pelmeto.metiers.HeureDoree;
import fr.pelmeto.metiers.Metier;
import fr.pelmeto.metiers.MetiersMod;
import fr.pelmeto.monde.Banque;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/** « Heure Dorée » achetée par un mécène : multiplie les gains XP du serveur et
 *  récompense le mécène (clé de caisse + titre). */
public final class HeureAchetee {

    private HeureAchetee() {
    }

    /**
     * @param metier nom du métier visé, ou {@code "*"} pour booster TOUS les métiers en même temps.
     * @return {@code null} en cas de succès, sinon la raison de l'échec.
     */
    public static String acheter(class_3222 joueur, String metier, int minutes) {
        if (!Boutique.accesOk(joueur)) {
            return "La boutique s'ouvre à ta première Renaissance.";
        }
        if (HeureDoree.active()) {
            return "Une heure dorée est déjà en cours (" + HeureDoree.texte().replace("⚡ ", "")
                    + "). Reviens quand elle est finie.";
        }
        boolean tous = "*".equals(metier);
        if (!tous && MetiersMod.config.metier(metier) == null) {
            return "Métier inconnu.";
        }
        long prix = Renaissance.config.prixHeureDoree(minutes, tous);
        // Checking the fortune first lets the message show the exact amount needed. payer can
        // still fail afterwards, and that case has its own message.
        if (Banque.fortune(joueur) < prix) {
            return "Il te faut " + Boutique.format(prix) + " pièces (tu as "
                    + Boutique.format(Banque.fortune(joueur)) + ").";
        }
        if (!Banque.payer(joueur, prix)) {
            return "Paiement impossible.";
        }
        MinecraftServer serveur = joueur.method_5682();
        String erreur = HeureDoree.demarrer(serveur, metier, minutes, Renaissance.config.heureDoreeMultiplicateurXp);
        // The money is already taken at this point, so any start error gives the full price back
        // before returning.
        if (erreur != null) {
            Banque.ajouter(joueur.method_5667(), prix); // remboursement
            return erreur;
        }
        // For "*" there is no single job, so m stays null. The broadcast below then takes the
        // "tous les métiers" branch and never reads m.nom.
        Metier m = tous ? null : MetiersMod.config.metier(metier);
        serveur.method_3760().method_43514(class_2561.method_43470("✦ ").method_27692(class_124.field_1065)
                .method_10852(class_2561.method_43470(joueur.method_7334().getName())
                        .method_27695(class_124.field_1068, class_124.field_1067))
                .method_10852(class_2561.method_43470(" offre une heure dorée à tout le serveur ("
                        + (tous ? "tous les métiers" : m.nom) + ", "
                        + minutes + " min) pour " + Boutique.format(prix) + " pièces !")
                        .method_27692(class_124.field_1065)), false);

        // Récompenses du mécène.
        Donnees.Joueur d = Renaissance.donnees.joueur(joueur.method_5667());
        d.mecene++;
        boolean titre = Cosmetiques.donner(joueur, "titre_mecene");
        // The title is worn automatically only when it was just granted and the player has no
        // title chosen, so an existing choice is kept.
        if (titre && Cosmetiques.choix(d, Cosmetiques.TITRE).isEmpty()) {
            Cosmetiques.porter(joueur, Cosmetiques.TITRE, "titre_mecene");
        }
        int rang = 0;
        if (minutes >= 30) {
            rang = 1;
        }
        if (minutes >= 60) {
            rang = 2;
        }
        // Gives an index into Objets.RANGS: under 30 min gives 0, 30 to 59 gives 1, and 60 or more
        // gives 2. The all-jobs option adds one, capped at 3, so 60 min on "*" gives 3.
        rang = Math.min(3, rang + (tous ? 1 : 0)); // tous les métiers : un rang de plus
        joueur.method_31548().method_7398(Objets.cle(Objets.RANGS[rang], 1));
        joueur.method_7353(class_2561.method_43470("✦ Merci, Mécène ! Tu reçois une clé de caisse "
                + Objets.nomRang(Objets.RANGS[rang]) + (titre ? " et le titre « Mécène »." : "."))
                .method_27692(class_124.field_1065), false);
        Renaissance.donnees.marquer();
        return null;
    }
}
