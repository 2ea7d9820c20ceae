/** Stand-in de Minecraft 1.21.1 : net.minecraft.entity.LightningEntity (intermediary class_1538). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

/** Éclair : il disparaît après quelques ticks (jamais de feu ni de dégâts dans l'hôte). */
public class class_1538 extends class_1297 {
    /**
     * Fixed, unlike Minecraft's random lifetime.
     */
    private static final int DUREE = 8;

    public class_1538(class_1299<? extends class_1538> type, class_1937 monde) {
        super(type, monde);
    }

    public void method_29498(boolean cosmetique) {
    }

    @Override
    public void avancer() {
        super.avancer();
        if (age >= DUREE) method_31472();
    }
}
