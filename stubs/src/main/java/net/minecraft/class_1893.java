/** Stand-in de Minecraft 1.21.1 : net.minecraft.enchantment.Enchantments (intermediary class_1893). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

/** Clés des enchantements employés par le mod. */
public final class class_1893 {
    private class_1893() {
    }

    private static class_5321<class_1887> cle(String nom) {
        return class_5321.method_29179(class_7924.field_41265, class_2960.method_60655("minecraft", nom));
    }

    /** PROTECTION */
    public static final class_5321<class_1887> field_9111 = cle("protection");
    /** SHARPNESS */
    public static final class_5321<class_1887> field_9118 = cle("sharpness");
    /** FIRE_ASPECT */
    public static final class_5321<class_1887> field_9124 = cle("fire_aspect");
    /** LOOTING */
    public static final class_5321<class_1887> field_9110 = cle("looting");
    /** EFFICIENCY */
    public static final class_5321<class_1887> field_9131 = cle("efficiency");
    /** UNBREAKING */
    public static final class_5321<class_1887> field_9119 = cle("unbreaking");
    /** FORTUNE */
    public static final class_5321<class_1887> field_9130 = cle("fortune");
    /** LOYALTY */
    public static final class_5321<class_1887> field_9120 = cle("loyalty");
    /** IMPALING */
    public static final class_5321<class_1887> field_9106 = cle("impaling");
    /** MENDING */
    public static final class_5321<class_1887> field_9101 = cle("mending");
}
