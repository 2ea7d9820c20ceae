/** Stand-in de Minecraft 1.21.1 : net.minecraft.enchantment.Enchantments (intermediary class_1893). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

/**
 * Holds only ten of the vanilla enchantment keys, unlike Minecraft's Enchantments class, which
 * declares a key for every vanilla enchantment.
 */
public final class class_1893 {
    private class_1893() {
    }

    private static class_5321<class_1887> cle(String nom) {
        return class_5321.method_29179(class_7924.field_41265, class_2960.method_60655("minecraft", nom));
    }

    public static final class_5321<class_1887> field_9111 = cle("protection");
    public static final class_5321<class_1887> field_9118 = cle("sharpness");
    public static final class_5321<class_1887> field_9124 = cle("fire_aspect");
    public static final class_5321<class_1887> field_9110 = cle("looting");
    public static final class_5321<class_1887> field_9131 = cle("efficiency");
    public static final class_5321<class_1887> field_9119 = cle("unbreaking");
    public static final class_5321<class_1887> field_9130 = cle("fortune");
    public static final class_5321<class_1887> field_9120 = cle("loyalty");
    public static final class_5321<class_1887> field_9106 = cle("impaling");
    public static final class_5321<class_1887> field_9101 = cle("mending");
}
