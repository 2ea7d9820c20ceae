/** Stand-in de Minecraft 1.21.1 : net.minecraft.entity.mob.MobEntity (intermediary class_1308). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

/** Mob (aucune IA ne tourne dans l'hôte : persistance, IA et cible sont sans effet). */
public class class_1308 extends class_1309 implements class_9460 {
    public class_1308(class_1299<? extends class_1308> type, class_1937 monde) {
        super(type, monde);
    }

    public void method_5971() {
    }

    public void method_5977(boolean coupee) {
    }

    public void method_5980(class_1309 cible) {
    }
}
