/** Stand-in de Minecraft 1.21.1 : net.minecraft.registry.Registries (intermediary class_7923). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

import hote.Amorce;
import hote.RegistreSimple;

public final class class_7923 {
    private class_7923() {
    }

    /** ITEM : les objets, valeur par défaut minecraft:air. Rempli par hote.Amorce (objets vanilla d'abord). */
    public static final class_7922<class_1792> field_41178;

    static {
        field_41178 = new RegistreSimple<>(class_5321.racine(class_2960.method_60655("minecraft", "item")),
            class_2960.method_60655("minecraft", "air"));
        Amorce.initialiser();
    }
}
