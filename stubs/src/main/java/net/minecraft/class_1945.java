/** Stand-in de Minecraft 1.21.1 : net.minecraft.world.ModifiableWorld (intermediary class_1945). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

public interface class_1945 {
    boolean method_8652(class_2338 pos, class_2680 etat, int drapeaux);

    boolean method_8649(class_1297 entite);
}
