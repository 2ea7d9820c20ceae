/** Stand-in de Minecraft 1.21.1 : net.minecraft.server.network.ServerCommonNetworkHandler (intermediary class_8609). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public abstract class class_8609 {
    protected class_8609(MinecraftServer serveur) {
    }

    public abstract void method_14364(class_2596<?> paquet);
}
