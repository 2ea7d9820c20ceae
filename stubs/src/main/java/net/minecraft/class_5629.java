/** Stand-in de Minecraft 1.21.1 : net.minecraft.server.network.PlayerAssociatedNetworkHandler (intermediary class_5629). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

public interface class_5629 {
    void method_14364(class_2596<?> paquet);
}
