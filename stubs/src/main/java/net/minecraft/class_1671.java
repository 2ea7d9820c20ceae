/** Stand-in de Minecraft 1.21.1 : net.minecraft.entity.projectile.FireworkRocketEntity (intermediary class_1671). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

public class class_1671 extends class_1297 {
    private static final int DUREE = 30;

    public class_1671(class_1937 monde, double x, double y, double z, class_1799 pile) {
        super(class_1299.field_6133, monde);
        method_24203(x, y, z);
    }

    @Override
    public void avancer() {
        super.avancer();
        if (age >= DUREE) method_31472();
    }
}
