/** Stand-in de Minecraft 1.21.1 : net.minecraft.screen.NamedScreenHandlerFactory (intermediary class_3908). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

public interface class_3908 extends class_1270 {
    class_2561 method_5476();
}
