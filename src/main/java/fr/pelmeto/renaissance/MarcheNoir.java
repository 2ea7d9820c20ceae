package fr.pelmeto.renaissance;

import fr.pelmeto.monde.Banque;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

/** Le marché noir : une sélection d'articles à prix réduit (aléatoire, fixe sur
 *  une période), avec un stock limité — quand c'est vide, c'est fini
 *  jusqu'à la prochaine période.
 *
 *  <p>La période se mesure en <b>jours réels</b> : le numéro de semaine se calcule
 *  depuis la date réelle (semaine = jours_réels_écoulés / jours_par_période). */
public final class MarcheNoir {

    private MarcheNoir() {
    }

    /** Numéro de la période actuelle, calculé depuis la date réelle (fuseau de Paris). */
    private static long semaineActuelle() {
        long n = Math.max(1, Renaissance.config.marcheJoursReels); // jours RÉELS par période
        return LocalDate.now(ZoneId.of("Europe/Paris")).toEpochDay() / n;
    }

    /** Recrée le marché si la période a changé ou s'il est vide. Le serveur doit être prêt. */
    public static void assurer(MinecraftServer serveur) {
        Donnees.Marche marche = Renaissance.donnees.marche;
        long semaine = semaineActuelle();
        if (marche.semaine != semaine || marche.articles.isEmpty()) {
            Prix.assurer(serveur); // les prix servent à calculer les remises
            regenerer(serveur, semaine);
        }
    }

    public static void regenerer(MinecraftServer serveur, long semaine) {
        Donnees.Marche marche = Renaissance.donnees.marche;
        Config c = Renaissance.config;
        List<class_1792> pool = new ArrayList<>();
        for (class_1792 item : Prix.tous()) {
            long p = Prix.prixFinal(item);
            if (p >= c.marchePrixMini && p <= 3_000_000) {
                pool.add(item);
            }
        }
        // Graine déterministe : même période et même monde donnent le même marché.
        long graine = semaine * 7919L + serveur.method_30002().method_8412();
        Random rng = new Random(graine);
        Collections.shuffle(pool, rng);

        marche.semaine = semaine;
        marche.articles = new ArrayList<>();
        int nb = Math.min(c.marcheArticles, pool.size());
        for (int i = 0; i < nb; i++) {
            class_1792 item = pool.get(i);
            Donnees.Article a = new Donnees.Article();
            a.objet = class_7923.field_41178.method_10221(item).toString();
            a.prixNormal = Prix.prixFinal(item);
            double remise = c.marcheRemiseMin
                    + rng.nextDouble() * Math.max(0, c.marcheRemiseMax - c.marcheRemiseMin);
            // Remises arrondies par paliers de 5 %.
            remise = Math.round(remise * 20) / 20.0;
            a.prix = Math.max(1, Math.round(a.prixNormal * (1.0 - remise)));
            a.stockInitial = c.marcheStockMin + rng.nextInt(Math.max(1, c.marcheStockMax - c.marcheStockMin + 1));
            a.stock = a.stockInitial;
            marche.articles.add(a);
        }
        Renaissance.donnees.marquer();
        Renaissance.LOGGER.info("[Renaissance] Nouveau marché noir : {} articles.", marche.articles.size());
    }

    /** Compte à rebours avant le renouvellement, en clair ("dans 3 jours", "demain"…). */
    public static String joursRestants() {
        long n = Math.max(1, Renaissance.config.marcheJoursReels);
        long jour = LocalDate.now(ZoneId.of("Europe/Paris")).toEpochDay();
        long prochain = (jour / n + 1) * n;
        long restants = prochain - jour;
        return restants <= 1 ? "demain" : "dans " + restants + " jours";
    }

    /** Objet du jeu correspondant à l'article. */
    public static class_1792 objet(Donnees.Article a) {
        return class_7923.field_41178.method_10223(class_2960.method_60654(a.objet));
    }

    /** Réduction réelle, en pourcentage entier. */
    public static int remisePourcent(Donnees.Article a) {
        if (a.prixNormal <= 0) {
            return 0;
        }
        return (int) Math.round(100.0 * (a.prixNormal - a.prix) / a.prixNormal);
    }

    /** @return {@code null} en cas de succès, sinon la raison de l'échec. */
    public static String acheter(class_3222 joueur, int index, int quantite) {
        if (!Boutique.accesOk(joueur)) {
            return "La boutique s'ouvre à ta première Renaissance.";
        }
        List<Donnees.Article> articles = Renaissance.donnees.marche.articles;
        if (index < 0 || index >= articles.size()) {
            return "Article inconnu.";
        }
        Donnees.Article a = articles.get(index);
        if (a.stock <= 0) {
            return "Rupture de stock ! Reviens la semaine prochaine.";
        }
        int q = Math.max(1, Math.min(quantite, a.stock));
        long total = a.prix * q;
        if (Banque.fortune(joueur) < total) {
            return "Il te faut " + Boutique.format(total) + " pièces (tu as "
                    + Boutique.format(Banque.fortune(joueur)) + ").";
        }
        if (!Banque.payer(joueur, total)) {
            return "Paiement impossible.";
        }
        a.stock -= q;
        Renaissance.donnees.marquer();
        Boutique.donner(joueur, objet(a), q);
        return null;
    }
}
