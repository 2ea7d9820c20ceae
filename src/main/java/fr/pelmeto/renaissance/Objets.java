/*
 * Creates and recognises the special items of the renaissance system: crates, crate keys and
 * cosmetic dust. Each factory builds a stack and tags it through marquer with a custom-data
 * compound. That compound holds the type under ETIQUETTE and, for crates and keys, the rank.
 * nommer then sets a non-italic name and lore. type, rang and id read the compound back, and est
 * combines them into a match test. compter and retirer use est to count and remove matching stacks
 * across an inventory.
 */
package fr.pelmeto.renaissance;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_5250;
import net.minecraft.class_9279;
import net.minecraft.class_9290;
import net.minecraft.class_9334;

/** Les objets spéciaux du système de renaissance : les clés, les caisses et la
 *  poussière cosmétique. */
public final class Objets {

    /** Rangs par ordre croissant. */
    public static final String[] RANGS = {"bois", "fer", "or", "mythique"};

    /** Étiquette des données personnalisées portée par un objet du système : renommer
     *  un objet dans une enclume ne suffit donc pas à imiter une clé. */
    public static final String ETIQUETTE = "ren";

    private Objets() {
    }

    /**
     * Any string other than bois, fer or or, including mythique itself, yields the mythique
     * wording.
     */
    public static String nomRang(String rang) {
        return switch (rang) {
            case "bois" -> "de bois";
            case "fer" -> "de fer";
            case "or" -> "d'or";
            default -> "mythique";
        };
    }

    /**
     * Same fallback as nomRang: unknown ranks take the mythique colour.
     */
    public static class_124 couleurRang(String rang) {
        return switch (rang) {
            case "bois" -> class_124.field_1065;
            case "fer" -> class_124.field_1068;
            case "or" -> class_124.field_1054;
            default -> class_124.field_1076;
        };
    }

    /**
     * Exact, case-sensitive match against RANGS; null returns false because no entry equals null.
     */
    public static boolean rangValide(String rang) {
        for (String r : RANGS) {
            if (r.equals(rang)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unknown ranks fall back to the mythique crate item; a null rank makes the switch throw.
     */
    private static class_1792 baseCaisse(String rang) {
        return switch (rang) {
            case "bois" -> class_1802.field_8106;
            case "fer" -> class_1802.field_16307;
            case "or" -> class_1802.field_8466;
            default -> class_1802.field_8816;
        };
    }

    private static class_1799 marquer(class_1799 stack, String type, String rang) {
        // A fresh compound is built on every call, so the component is replaced rather than merged
        // with earlier data.
        class_2487 tag = new class_2487();
        tag.method_10582(ETIQUETTE, type);
        // Dust passes null and so carries no rank key, which makes rang return null for it.
        if (rang != null) {
            tag.method_10582("rang", rang);
        }
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(tag));
        return stack;
    }

    /** Pose le nom et la description de l'objet, sans italique. */
    private static void nommer(class_1799 stack, class_5250 nom, List<class_2561> lore) {
        // Italic is explicitly turned off on the name and on each lore line.
        stack.method_57379(class_9334.field_49631, nom.method_27694(s -> s.method_10978(false)));
        List<class_2561> lignes = new ArrayList<>();
        for (class_2561 ligne : lore) {
            lignes.add(ligne.method_27661().method_27694(s -> s.method_10978(false)));
        }
        stack.method_57379(class_9334.field_49632, new class_9290(lignes));
    }

    /**
     * rang must be non-null: both baseCaisse and the equals checks below dereference it.
     */
    public static class_1799 caisse(String rang, int quantite) {
        class_1799 stack = marquer(new class_1799(baseCaisse(rang), quantite), "caisse", rang);
        nommer(stack, class_2561.method_43470("Caisse " + nomRang(rang)).method_27695(couleurRang(rang), class_124.field_1067),
                List.of(class_2561.method_43470("Clic droit pour l'ouvrir : un lot au hasard,").method_27692(class_124.field_1080),
                        class_2561.method_43470("des pépites... ou de la camelote.").method_27692(class_124.field_1080),
                        class_2561.method_43470("Chances : /renaissance caisses").method_27692(class_124.field_1063)));
        // Only gold and mythique crates get the extra true-valued component; keys always get it.
        if (rang.equals("or") || rang.equals("mythique")) {
            stack.method_57379(class_9334.field_49641, true);
        }
        return stack;
    }

    public static class_1799 cle(String rang, int quantite) {
        class_1799 stack = marquer(new class_1799(class_1802.field_8366, quantite), "cle", rang);
        nommer(stack, class_2561.method_43470("Clé de caisse " + nomRang(rang))
                        .method_27695(couleurRang(rang), class_124.field_1067),
                List.of(class_2561.method_43470("Ouvre une caisse " + nomRang(rang) + " sans payer.")
                                .method_27692(class_124.field_1080),
                        class_2561.method_43470("Clic droit, ou dans /renaissance caisses.")
                                .method_27692(class_124.field_1063)));
        stack.method_57379(class_9334.field_49641, true);
        return stack;
    }

    public static class_1799 poussiere(int quantite) {
        class_1799 stack = marquer(new class_1799(class_1802.field_8601, quantite), "poussiere", null);
        nommer(stack, class_2561.method_43470("Poussière cosmétique")
                        .method_27695(class_124.field_1075, class_124.field_1067),
                List.of(class_2561.method_43470("Sert à fabriquer le cosmétique de ton choix.")
                                .method_27692(class_124.field_1080),
                        class_2561.method_43470("Clic droit pour la mettre de côté.")
                                .method_27692(class_124.field_1063)));
        return stack;
    }

    /** Type de l'objet système, ou {@code null} pour un objet normal. */
    public static String type(class_1799 stack) {
        // Null and empty stacks count as ordinary items, so callers can pass any slot without
        // checking.
        if (stack == null || stack.method_7960()) {
            return null;
        }
        class_9279 data = stack.method_57824(class_9334.field_49628);
        if (data == null) {
            return null;
        }
        class_2487 tag = data.method_57461();
        // A custom-data compound without the ETIQUETTE key is treated as an ordinary item.
        return tag.method_10545(ETIQUETTE) ? tag.method_10558(ETIQUETTE) : null;
    }

    public static String rang(class_1799 stack) {
        // Unlike type, this does not reject empty stacks; it only looks for the rang key.
        class_9279 data = stack == null ? null : stack.method_57824(class_9334.field_49628);
        if (data == null) {
            return null;
        }
        class_2487 tag = data.method_57461();
        return tag.method_10545("rang") ? tag.method_10558("rang") : null;
    }

    /** Étiquette supplémentaire sur certains objets système. */
    public static String id(class_1799 stack) {
        class_9279 data = stack == null ? null : stack.method_57824(class_9334.field_49628);
        if (data == null) {
            return null;
        }
        class_2487 tag = data.method_57461();
        return tag.method_10545("id") ? tag.method_10558("id") : null;
    }

    public static boolean est(class_1799 stack, String type, String rang) {
        // type must be non-null. A null rang accepts any rank, so est(s, "cle", null) matches keys
        // of every rank.
        return type.equals(type(stack)) && (rang == null || rang.equals(rang(stack)));
    }

    public static int compter(class_1661 inv, String type, String rang) {
        int total = 0;
        // Sums stack counts over every slot, so several partial stacks add up.
        for (int i = 0; i < inv.method_5439(); i++) {
            class_1799 stack = inv.method_5438(i);
            if (est(stack, type, rang)) {
                total += stack.method_7947();
            }
        }
        return total;
    }

    /** Retire {@code quantite} objets du type donné ; {@code false} s'il n'y en a pas assez. */
    public static boolean retirer(class_1661 inv, String type, String rang, int quantite) {
        // Counting first makes the removal all or nothing: with too few items, nothing is touched.
        if (compter(inv, type, rang) < quantite) {
            return false;
        }
        // Takes from the lowest slots first. For example, 5 wanted from slots holding 3 and 4
        // removes 3, then 2, leaving 2.
        for (int i = 0; i < inv.method_5439() && quantite > 0; i++) {
            class_1799 stack = inv.method_5438(i);
            if (est(stack, type, rang)) {
                int retire = Math.min(quantite, stack.method_7947());
                stack.method_7934(retire);
                quantite -= retire;
            }
        }
        inv.method_5431();
        return true;
    }
}
