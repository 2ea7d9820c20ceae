/*
 * Sells items from the inventory returned by method_31548 of a joueur for coins credited through
 * Banque. valeurUnitaire derives a unit price from the config's exclusion list, its fixed prices,
 * or Prix.prixFinal times a clamped ratio. gain floors a total, and vendable filters the stacks.
 * vendreCase, vendreType and vendreTout each call Prix.assurer first, then empty the chosen stacks
 * and credit Banque once. confirmer then reports the returned Resultat.
 */
package fr.pelmeto.renaissance;

import fr.pelmeto.monde.Banque;

import java.util.LinkedHashSet;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7923;
import net.minecraft.class_9334;

/** Revente des objets du sac contre des pièces, à une valeur configurable. */
public final class Vente {

    private Vente() {
    }

    public static boolean accesOk(class_3222 joueur) {
        // Access is open unless the config demands it, in which case Boutique.accesOk decides.
        return !Renaissance.config.venteExigeRenaissance || Boutique.accesOk(joueur);
    }

    private static double ratio() {
        // Clamps the configured ratio into [0, 0.5]; for example 0.8 gives 0.5 and -0.1 gives 0.
        return Math.max(0, Math.min(0.50, Renaissance.config.ratioVente));
    }

    /** Valeur de revente unitaire (pièces), 0 si l'objet n'est pas vendable au marchand. */
    public static double valeurUnitaire(class_1792 objet) {
        String id = class_7923.field_41178.method_10221(objet).toString();
        // The exclusion list and Prix.achetableDeBase are checked before fixed prices, so a fixed
        // price cannot make an excluded item sellable.
        if (Renaissance.config.objetsNonVendables.contains(id) || !Prix.achetableDeBase(objet)) return 0;
        Long fixe = Renaissance.config.prixVente.get(id);
        // A fixed price replaces the ratio rule entirely, and a negative one is treated as 0.
        if (fixe != null) return Math.max(0, fixe);
        long base = Prix.prixFinal(objet);
        // For example a base of 25 at ratio 0.5 gives 12.5 coins per unit.
        return base <= 0 ? 0 : base * ratio();
    }

    /** Ce que vaut la quantité demandée (arrondi à l'entier inférieur). */
    public static long gain(class_1792 objet, int quantite) {
        // The small epsilon keeps a product like 2.9999999999 from flooring to 2; otherwise 12.5 ×
        // 3 = 37.5 gives 37.
        return (long) Math.floor(valeurUnitaire(objet) * quantite + 1e-9);
    }

    /** Une pile est-elle vendable comptant (objet neutre, intact, sans fonction, ayant une valeur) ? */
    public static boolean vendable(class_1799 pile) {
        if (pile == null || pile.method_7960()) return false;
        if (pile.method_7986()) return false;
        if (pile.method_57826(class_9334.field_49631)
                || pile.method_57826(class_9334.field_49628)) return false;
        if (pile.method_57826(class_9334.field_49633)
                && !pile.method_57824(class_9334.field_49633).method_57543()) return false;
        if (pile.method_57826(class_9334.field_49643)
                && !pile.method_57824(class_9334.field_49643).method_57543()) return false;
        if (pile.method_57826(class_9334.field_49622)
                || pile.method_57826(class_9334.field_49650)) return false;
        // The item with id monde:piece_or is refused outright.
        if (class_7923.field_41178.method_10221(pile.method_7909()).toString().equals("monde:piece_or")) return false;
        // A stack passes if one unit or a full stack of method_7914 units reaches one coin; for
        // example 0.1 per unit with 64 max gives 6, so it passes although one unit alone gives 0.
        return gain(pile.method_7909(), 1) >= 1 || gain(pile.method_7909(), pile.method_7914()) >= 1;
    }

    /** Résultat de vente : pièces gagnées et nombre d'objets vendus. */
    public record Resultat(long pieces, int objets) {}

    /** Vend une case précise du sac (du stack entier ou partiel) contre des pièces. */
    public static Resultat vendreCase(class_3222 joueur, int index, int quantite) {
        // Runs before any price lookup, because valeurUnitaire reads Prix.
        Prix.assurer(joueur.method_5682());
        var sac = joueur.method_31548();
        class_1799 pile = sac.method_5438(index);
        if (!vendable(pile)) return new Resultat(0, 0);
        // Capped at the stack size; a zero or negative request yields a gain below 1 and sells
        // nothing.
        int vendus = Math.min(quantite, pile.method_7947());
        long gain = gain(pile.method_7909(), vendus);
        // For example 5 units at 0.1 floor to 0, and the stack is left untouched.
        if (gain < 1) return new Resultat(0, 0);
        pile.method_7934(vendus);
        // An emptied stack is replaced by field_8037 in its slot.
        if (pile.method_7960()) sac.method_5447(index, class_1799.field_8037);
        Banque.ajouter(joueur.method_5667(), gain);
        return new Resultat(gain, vendus);
    }

    /** Vend tous les objets du type donné présents dans le sac. */
    public static Resultat vendreType(class_3222 joueur, class_1792 objet) {
        Prix.assurer(joueur.method_5682());
        var sac = joueur.method_31548();
        int quantite = 0;
        // Counts are summed over slots 0 to 35 before flooring, so fractions combine: three single
        // units at 0.4 give 1.2, i.e. 1 coin, where per-stack pricing would give 0.
        for (int index = 0; index < 36; index++) {
            class_1799 pile = sac.method_5438(index);
            if (pile.method_7909() == objet && vendable(pile)) quantite += pile.method_7947();
        }
        long gain = gain(objet, quantite);
        if (quantite <= 0 || gain < 1) return new Resultat(0, 0);
        // Stacks are cleared only once the combined total is known to be worth at least one coin.
        for (int index = 0; index < 36; index++) {
            class_1799 pile = sac.method_5438(index);
            if (pile.method_7909() == objet && vendable(pile)) sac.method_5447(index, class_1799.field_8037);
        }
        Banque.ajouter(joueur.method_5667(), gain);
        return new Resultat(gain, quantite);
    }

    /** Vend tout le sac hors barre rapide (objets de catégorie 2 exclus). */
    public static Resultat vendreTout(class_3222 joueur) {
        Prix.assurer(joueur.method_5682());
        var sac = joueur.method_31548();
        // The set removes duplicate types while keeping the order of first appearance in the scan.
        LinkedHashSet<class_1792> types = new LinkedHashSet<>();
        // Slots 9 to 35 are scanned, and items of Prix.categorie 2 are skipped.
        for (int index = 9; index < 36; index++) { // hors barre rapide + équipement
            class_1799 pile = sac.method_5438(index);
            if (vendable(pile) && Prix.categorie(pile.method_7909()) != 2) types.add(pile.method_7909());
        }
        long total = 0;
        int objets = 0;
        for (class_1792 objet : types) {
            int quantite = 0;
            for (int index = 9; index < 36; index++) {
                class_1799 pile = sac.method_5438(index);
                if (pile.method_7909() == objet && vendable(pile)) quantite += pile.method_7947();
            }
            long gain = gain(objet, quantite);
            // Each type is floored separately, so a type whose total stays below one coin remains
            // in place and leftover fractions are dropped per type.
            if (gain < 1) continue;
            for (int index = 9; index < 36; index++) {
                class_1799 pile = sac.method_5438(index);
                if (pile.method_7909() == objet && vendable(pile)) sac.method_5447(index, class_1799.field_8037);
            }
            total += gain;
            objets += quantite;
        }
        // Banque is credited once with the summed total, and only when it is positive.
        if (total > 0) Banque.ajouter(joueur.method_5667(), total);
        return new Resultat(total, objets);
    }

    /** Retour joueur commun (chat + son). */
    public static void confirmer(class_3222 joueur, Resultat resultat) {
        // Zero objects means nothing was sold: a message in field_1061 style is sent and no sound
        // plays.
        if (resultat.objets() <= 0) {
            joueur.method_7353(class_2561.method_43470(
                    "✖ Rien à vendre ici (objet abîmé, enchanté, renommé, ou qui ne vaut pas une pièce).")
                    .method_27692(class_124.field_1061), false);
            return;
        }
        // The balance is read after the sell methods credit Banque, so this must be called after
        // them.
        joueur.method_7353(class_2561.method_43470(
                "✔ " + resultat.objets() + " objet(s) vendu(s) : +" + Boutique.format(resultat.pieces()) + " pièces"
                        + " (compte : " + Boutique.format(Banque.solde(joueur.method_5667())) + ")")
                .method_27692(class_124.field_1060), false);
        // The sound plays at the joueur's position with volume 0.6 and pitch 1.4.
        joueur.method_51469().method_8396(null, joueur.method_24515(),
                class_3417.field_14627, class_3419.field_15248,
                0.6f, 1.4f);
    }
}
