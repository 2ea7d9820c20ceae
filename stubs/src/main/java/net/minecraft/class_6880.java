/** Stand-in de Minecraft 1.21.1 : net.minecraft.registry.entry.RegistryEntry (intermediary class_6880). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

import java.util.Objects;

public interface class_6880<T> {
    /** value */
    T comp_349();

    /** Entrée de référence : valeur enregistrée sous une clé (égalité par la clé). */
    class class_6883<T> implements class_6880<T> {
        private final class_5321<T> cle;
        private final T valeur;

        public class_6883(class_5321<T> cle, T valeur) {
            this.cle = Objects.requireNonNull(cle);
            this.valeur = valeur;
        }

        public class_5321<T> cle() {
            return cle;
        }

        @Override
        public T comp_349() {
            return valeur;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof class_6883<?> r && cle.equals(r.cle);
        }

        @Override
        public int hashCode() {
            return cle.hashCode();
        }
    }
}
