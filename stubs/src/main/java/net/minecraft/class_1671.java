/** Stand-in de Minecraft 1.21.1 : net.minecraft.entity.projectile.FireworkRocketEntity (intermediary class_1671). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

/** Fusée de feu d'artifice : elle garde sa pile et disparaît après son vol. */
public class class_1671 extends class_1297 {
    private static final int DUREE = 30;
    private final class_1799 pile;

    public class_1671(class_1937 monde, double x, double y, double z, class_1799 pile) {
        super(class_1299.field_6133, monde);
        this.pile = pile == null ? class_1799.field_8037 : pile.method_7972();
        method_24203(x, y, z);
    }

    public class_1799 pile() {
        return pile;
    }

    @Override
    public void avancer() {
        super.avancer();
        if (age >= DUREE) method_31472();
    }
}
