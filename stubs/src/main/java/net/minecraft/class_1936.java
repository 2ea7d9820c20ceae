/** Stand-in de Minecraft 1.21.1 : net.minecraft.world.WorldAccess (intermediary class_1936). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public interface class_1936 extends class_4538, class_1945 {
    void method_8396(class_1657 sauf, class_2338 pos, class_3414 son, class_3419 categorie, float volume, float hauteur);

    MinecraftServer method_8503();
}
