/** Stand-in de Minecraft 1.21.1 : net.minecraft.network.packet.s2c.play.TitleS2CPacket (intermediary class_5904). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

public class class_5904 implements class_2596<Object> {
    private final class_2561 texte;

    public class_5904(class_2561 texte) {
        this.texte = texte;
    }

    public class_2561 texte() {
        return texte;
    }
}
