/** Stand-in de Minecraft 1.21.1 : net.minecraft.entity.mob.MobEntity (intermediary class_1308). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

/** Mob : persistance, IA coupée ou non, cible (aucune IA ne tourne dans l'hôte : l'état est gardé). */
public class class_1308 extends class_1309 implements class_9460 {
    private boolean persistant;
    private boolean sansIa;
    private class_1309 cible;

    public class_1308(class_1299<? extends class_1308> type, class_1937 monde) {
        super(type, monde);
    }

    public void method_5971() {
        persistant = true;
    }

    public boolean persistant() {
        return persistant;
    }

    public void method_5977(boolean coupee) {
        sansIa = coupee;
    }

    public boolean sansIa() {
        return sansIa;
    }

    public void method_5980(class_1309 cible) {
        this.cible = cible;
    }

    public class_1309 cible() {
        return cible;
    }
}
