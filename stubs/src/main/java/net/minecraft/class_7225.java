/** Stand-in de Minecraft 1.21.1 : net.minecraft.registry.RegistryWrapper (intermediary class_7225). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

import java.util.Optional;

public interface class_7225<T> extends class_7871<T> {
    /** Vue d'un registre précis. */
    interface class_7226<T> extends class_7225<T> {
    }

    /** Accès aux vues des registres, par clé de registre. */
    interface class_7874 {
        /** Vue du registre, si ce gestionnaire l'a. */
        <T> Optional<class_7226<T>> vue(class_5321<? extends class_2378<? extends T>> cle);

        /** getWrapperOrThrow */
        default <T> class_7226<T> method_46762(class_5321<? extends class_2378<? extends T>> cle) {
            return this.<T>vue(cle).orElseThrow(() -> new IllegalStateException("Registre absent : " + cle.method_29177()));
        }
    }
}
