/** Stand-in de Minecraft 1.21.1 : net.minecraft.network.packet.s2c.play.TitleFadeS2CPacket (intermediary class_5905). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

public class class_5905 implements class_2596<Object> {
    public class_5905(int entree, int tenue, int sortie) {
    }
}
