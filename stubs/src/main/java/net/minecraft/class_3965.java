/** Stand-in de Minecraft 1.21.1 : net.minecraft.util.hit.BlockHitResult (intermediary class_3965). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

public class class_3965 {
    public class_3965(class_243 point, class_2338 bloc) {
    }
}
