/** Stand-in de Minecraft 1.21.1 : net.minecraft.network.packet.s2c.play.TitleFadeS2CPacket (intermediary class_5905). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

/** Durées d'apparition, de maintien et de disparition des titres (en ticks). */
public class class_5905 implements class_2596<Object> {
    private final int entree;
    private final int tenue;
    private final int sortie;

    public class_5905(int entree, int tenue, int sortie) {
        this.entree = entree;
        this.tenue = tenue;
        this.sortie = sortie;
    }

    public int entree() {
        return entree;
    }

    public int tenue() {
        return tenue;
    }

    public int sortie() {
        return sortie;
    }
}
