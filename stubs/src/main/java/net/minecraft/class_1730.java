/** Stand-in de Minecraft 1.21.1 : net.minecraft.inventory.EnderChestInventory (intermediary class_1730). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

public class class_1730 extends class_1277 {
    public class_1730() {
        super(27);
    }
}
