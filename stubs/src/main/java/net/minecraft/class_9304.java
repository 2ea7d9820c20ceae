/** Stand-in de Minecraft 1.21.1 : net.minecraft.component.type.ItemEnchantmentsComponent (intermediary class_9304). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class class_9304 {
    /** DEFAULT : aucun enchantement. */
    public static final class_9304 field_49385 = new class_9304(Map.of());

    /**
     * Minecraft's component also has a show-in-tooltip flag that its equality checks; this stub
     * keeps only the levels, so equality compares only them.
     */
    private final Map<class_6880<class_1887>, Integer> niveaux;

    private class_9304(Map<class_6880<class_1887>, Integer> niveaux) {
        this.niveaux = Collections.unmodifiableMap(new LinkedHashMap<>(niveaux));
    }

    /** isEmpty */
    public boolean method_57543() {
        return niveaux.isEmpty();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_9304 c && niveaux.equals(c.niveaux);
    }

    @Override
    public int hashCode() {
        return niveaux.hashCode();
    }

    /** Construction d'une liste d'enchantements. */
    public static class class_9305 {
        private final Map<class_6880<class_1887>, Integer> niveaux = new LinkedHashMap<>();

        public class_9305(class_9304 depart) {
            niveaux.putAll(depart.niveaux);
        }

        /** set : un niveau <= 0 retire l'enchantement ; plafonné à 255. */
        public void method_57547(class_6880<class_1887> ench, int niveau) {
            if (niveau <= 0) niveaux.remove(ench);
            else niveaux.put(ench, Math.min(niveau, 255));
        }

        /** build */
        public class_9304 method_57549() {
            return niveaux.isEmpty() ? field_49385 : new class_9304(niveaux);
        }
    }
}
