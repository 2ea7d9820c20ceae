/** Stand-in de Minecraft 1.21.1 : net.minecraft.component.type.AttributeModifiersComponent (intermediary class_9285). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Minecraft's component also has a show-in-tooltip flag, and its equality checks that flag too;
 * this stub has no such flag and compares only the entries.
 */
public final class class_9285 {
    /** Aucun modificateur. */
    public static final class_9285 VIDE = new class_9285(List.of());

    /** Un modificateur, l'attribut visé et l'emplacement où il compte. */
    public record Entree(class_6880<class_1320> attribut, class_1322 modificateur, class_9274 emplacement) {
    }

    private final List<Entree> entrees;

    private class_9285(List<Entree> entrees) {
        this.entrees = List.copyOf(entrees);
    }

    public List<Entree> entrees() {
        return entrees;
    }

    /** builder */
    public static class_9286 method_57480() {
        return new class_9286();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_9285 c && entrees.equals(c.entrees);
    }

    @Override
    public int hashCode() {
        return entrees.hashCode();
    }

    /** Construction. */
    public static class class_9286 {
        private final List<Entree> entrees = new ArrayList<>();

        /** add */
        public class_9286 method_57487(class_6880<class_1320> attribut, class_1322 modificateur, class_9274 emplacement) {
            entrees.add(new Entree(attribut, modificateur, emplacement));
            return this;
        }

        /** build */
        public class_9285 method_57486() {
            return new class_9285(entrees);
        }
    }
}
