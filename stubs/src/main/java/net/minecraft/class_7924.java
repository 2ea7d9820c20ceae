/** Stand-in de Minecraft 1.21.1 : net.minecraft.registry.RegistryKeys (intermediary class_7924). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

public final class class_7924 {
    private class_7924() {
    }

    /** WORLD (minecraft:dimension) */
    public static final class_5321<class_2378<class_1937>> field_41223 = class_5321.racine(class_2960.method_60655("minecraft", "dimension"));
    public static final class_5321<class_2378<class_1887>> field_41265 = class_5321.racine(class_2960.method_60655("minecraft", "enchantment"));
}
