/** Stand-in de Minecraft 1.21.1 : net.minecraft.entity.mob.Angerable (intermediary class_5354). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

import java.util.UUID;

public interface class_5354 {
    void method_29513(UUID cible);

    void method_29514(int ticks);

    void method_5980(class_1309 cible);
}
