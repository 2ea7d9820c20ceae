/** Stand-in de Minecraft 1.21.1 : net.minecraft.world.BlockView (intermediary class_1922). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

public interface class_1922 {
    class_2680 method_8320(class_2338 pos);
}
