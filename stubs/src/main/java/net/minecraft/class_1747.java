/** Stand-in de Minecraft 1.21.1 : net.minecraft.item.BlockItem (intermediary class_1747). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

public class class_1747 extends class_1792 {
    public class_1747(class_2248 bloc, int tailleMax, int usureMax, class_1814 rarete, class_4174 nourriture) {
        super(tailleMax, usureMax, rarete, nourriture);
    }
}
