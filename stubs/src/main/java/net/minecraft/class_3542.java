/** Stand-in de Minecraft 1.21.1 : net.minecraft.util.StringIdentifiable (intermediary class_3542). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

public interface class_3542 {
    String method_15434();
}
