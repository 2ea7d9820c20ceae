/** Stand-in de Minecraft 1.21.1 : net.minecraft.inventory.EnderChestInventory (intermediary class_1730). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

/** Coffre de l'Ender d'un joueur : 27 cases. */
public class class_1730 extends class_1277 {
    public class_1730() {
        super(27);
    }
}
