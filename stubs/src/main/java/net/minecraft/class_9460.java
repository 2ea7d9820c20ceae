/** Stand-in de Minecraft 1.21.1 : net.minecraft.entity.EquipmentHolder (intermediary class_9460). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

public interface class_9460 {
    void method_5673(class_1304 emplacement, class_1799 pile);

    class_1799 method_6118(class_1304 emplacement);
}
