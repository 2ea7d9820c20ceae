/** Stand-in de Minecraft 1.21.1 : net.minecraft.world.WorldView (intermediary class_4538). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

public interface class_4538 extends class_1922, class_1924 {
    boolean method_8608();
}
