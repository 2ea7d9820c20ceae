/** Stand-in de Minecraft 1.21.1 : net.minecraft.registry.DynamicRegistryManager (intermediary class_5455). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

public interface class_5455 extends class_7225.class_7874 {
    /** Gestionnaire figé. */
    interface class_6890 extends class_5455 {
    }
}
