/** Classe de l'hôte (pas de Minecraft) : le mob rancunier créé pour minecraft:iron_golem (Angerable, class_5354). */
package hote;

import java.util.UUID;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1937;
import net.minecraft.class_5354;

/** Mob rancunier (sans IA dans l'hôte : la colère est sans effet). */
public class MobRancunier extends class_1308 implements class_5354 {
    public MobRancunier(class_1299<? extends class_1308> type, class_1937 monde) {
        super(type, monde);
    }

    @Override
    public void method_29513(UUID cible) {
    }

    @Override
    public void method_29514(int ticks) {
    }
}
