/** Stand-in de Minecraft 1.21.1 : net.minecraft.entity.player.HungerManager (intermediary class_1702). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

/** Faim et saturation d'un joueur (elles ne baissent pas d'elles-mêmes dans l'hôte). */
public class class_1702 {
    private int nourriture = 20;
    private float saturation = 5.0f;

    public int method_7586() {
        return nourriture;
    }

    public void method_7580(int n) {
        nourriture = n;
    }

    public float method_7589() {
        return saturation;
    }

    public void method_7581(float s) {
        saturation = s;
    }
}
