/** Stand-in de Minecraft 1.21.1 : net.minecraft.entity.passive.ChickenEntity (intermediary class_1428). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

public class class_1428 extends class_1308 {
    public class_1428(class_1299<? extends class_1308> type, class_1937 monde) {
        super(type, monde);
    }
}
