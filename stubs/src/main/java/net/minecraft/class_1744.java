/** Stand-in de Minecraft 1.21.1 : net.minecraft.item.ArrowItem (intermediary class_1744). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

public class class_1744 extends class_1792 {
    public class_1744(int tailleMax, int usureMax, class_1814 rarete, class_4174 nourriture) {
        super(tailleMax, usureMax, rarete, nourriture);
    }
}
