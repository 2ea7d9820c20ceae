/** Stand-in de Minecraft 1.21.1 : net.minecraft.recipe.Ingredient (intermediary class_1856). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** Ingrédient de recette : les objets acceptés (vide = case vide). */
public final class class_1856 implements Predicate<class_1799> {
    public static final class_1856 VIDE = new class_1856(new class_1799[0]);

    private final class_1799[] piles;

    private class_1856(class_1799[] piles) {
        this.piles = piles;
    }

    /** Ingrédient acceptant l'un de ces objets. */
    public static class_1856 de(List<class_1792> objets) {
        List<class_1799> l = new ArrayList<>();
        for (class_1792 o : objets) l.add(new class_1799(o));
        return l.isEmpty() ? VIDE : new class_1856(l.toArray(new class_1799[0]));
    }

    /** isEmpty */
    public boolean method_8103() {
        for (class_1799 p : piles) if (!p.method_7960()) return false;
        return true;
    }

    /** getMatchingStacks */
    public class_1799[] method_8105() {
        return piles.clone();
    }

    /** La pile convient-elle ? (case vide : seulement une pile vide) */
    @Override
    public boolean test(class_1799 pile) {
        if (pile == null || pile.method_7960()) return method_8103();
        for (class_1799 p : piles) if (p.method_7909() == pile.method_7909()) return true;
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof class_1856 i) || i.piles.length != piles.length) return false;
        for (int k = 0; k < piles.length; k++) if (piles[k].method_7909() != i.piles[k].method_7909()) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int h = 1;
        for (class_1799 p : piles) h = 31 * h + System.identityHashCode(p.method_7909());
        return h;
    }
}
