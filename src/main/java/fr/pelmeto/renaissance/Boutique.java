/*
 * Sells items to players whose renaissances count is at least 1, with a price surcharge kept per
 * player and per item id. Each surcharge is stored as a level and a millisecond timestamp, and it
 * decays linearly from that time. acheter checks access and price, totals the cost with cout,
 * charges through Banque, stores the raised level with the current time, and then hands over the
 * items with donner. nettoyer drops entries that have fully decayed.
 */
package fr.pelmeto.renaissance;

import fr.pelmeto.monde.Banque;

import java.util.Locale;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

/** Boutique par chaleur : le prix monte à chaque achat, puis retombe doucement. */
public final class Boutique {

    private Boutique() {
    }

    public static boolean accesOk(class_3222 joueur) {
        // A player with no stored record gets no access.
        Donnees.Joueur j = Renaissance.donnees.existant(joueur.method_5667());
        return j != null && j.renaissances >= 1;
    }

    public static double chaleur(Donnees.Joueur joueur, String id) {
        double[] chaleur = joueur.chaleur.get(id);
        if (chaleur == null) {
            return 0;
        }
        // For example, with a level of 0.5, a decay of 0.1 per minute and 3 minutes elapsed, the
        // result is 0.2; it never goes below 0.
        double minutes = (System.currentTimeMillis() - (long) chaleur[1]) / 60000.0;
        return Math.max(0, chaleur[0] - minutes * Renaissance.config.baisseParMinute);
    }

    public static long prixUnitaire(Donnees.Joueur joueur, class_1792 item) {
        String id = class_7923.field_41178.method_10221(item).toString();
        return Math.max(1, Math.round(Prix.prixFinal(item) * (1.0 + chaleur(joueur, id))));
    }

    public static long cout(Donnees.Joueur joueur, class_1792 item, int quantite) {
        String id = class_7923.field_41178.method_10221(item).toString();
        long prixBase = Prix.prixFinal(item);
        double chaleurDebut = chaleur(joueur, id);
        double max = Renaissance.config.hausseMax;
        double parExemplaire = Renaissance.config.hausseParExemplaire;
        long total = 0;
        // Each copy i is priced at the starting level plus i steps, capped at hausseMax. With a
        // base of 100, a level of 0, a step of 0.1 and a cap of 1, three copies cost 100 + 110 +
        // 120 = 330.
        for (int i = 0; i < quantite; i++) {
            total += Math.max(1, Math.round(prixBase * (1.0 + Math.min(max, chaleurDebut + i * parExemplaire))));
        }
        return total;
    }

    /** Retourne le message d'erreur, ou null si l'achat a réussi. */
    public static String acheter(class_3222 joueur, class_1792 item, int quantite) {
        if (!accesOk(joueur)) {
            return "La boutique s'ouvre à ta première Renaissance.";
        }
        if (Prix.prixFinal(item) <= 0) {
            return "Cet objet n'est pas en vente.";
        }
        Donnees.Joueur donnees = Renaissance.donnees.joueur(joueur.method_5667());
        // A quantity of zero or less buys one copy, and requests above 512 are cut to 512.
        quantite = Math.max(1, Math.min(quantite, 512));
        long cout = cout(donnees, item, quantite);
        if (Banque.fortune(joueur) < cout) {
            return "Il te faut " + format(cout) + " pièces (tu as " + format(Banque.fortune(joueur)) + ").";
        }
        // A failed payment returns before the surcharge is changed or any items are given.
        if (!Banque.payer(joueur, cout)) {
            return "Paiement impossible.";
        }
        String id = class_7923.field_41178.method_10221(item).toString();
        // The new level builds on the decayed value, and storing the current time restarts the
        // decay from it.
        double chaleur = Math.min(Renaissance.config.hausseMax,
                chaleur(donnees, id) + quantite * Renaissance.config.hausseParExemplaire);
        donnees.chaleur.put(id, new double[]{chaleur, System.currentTimeMillis()});
        Renaissance.donnees.marquer();
        donner(joueur, item, quantite);
        return null;
    }

    public static void donner(class_3222 joueur, class_1792 item, int quantite) {
        // A stack size of at least 1 keeps the loop ending even if the item reports 0.
        int tailleMax = Math.max(1, item.method_7882());
        while (quantite > 0) {
            int n = Math.min(tailleMax, quantite);
            joueur.method_31548().method_7398(new class_1799(item, n));
            quantite -= n;
        }
    }

    public static String format(long valeur) {
        // French grouping separators become plain spaces, so 1234567 gives "1 234 567".
        return String.format(Locale.FRANCE, "%,d", valeur).replace('\u202f', ' ').replace('\u00A0', ' ');
    }

    /** Efface les chaleurs retombées à zéro. */
    public static void nettoyer(Donnees.Joueur joueur) {
        // Entries are judged by their decayed value rather than the stored level.
        joueur.chaleur.entrySet().removeIf(e -> chaleur(joueur, e.getKey()) <= 0);
    }
}
