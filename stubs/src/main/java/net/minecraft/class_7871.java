/** Stand-in de Minecraft 1.21.1 : net.minecraft.registry.RegistryEntryLookup (intermediary class_7871). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

import java.util.Optional;

public interface class_7871<T> {
    /** getOptional */
    Optional<class_6880.class_6883<T>> method_46746(class_5321<T> cle);
}
