/** Stand-in de Minecraft 1.21.1 : net.minecraft.screen.ScreenHandlerType (intermediary class_3917). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

public final class class_3917<T extends class_1703> {
    public static final class_3917<class_1707> field_18664 = new class_3917<>();  // GENERIC_9X1
    public static final class_3917<class_1707> field_18665 = new class_3917<>();  // GENERIC_9X2
    public static final class_3917<class_1707> field_17326 = new class_3917<>();  // GENERIC_9X3
    public static final class_3917<class_1707> field_18666 = new class_3917<>();  // GENERIC_9X4
    public static final class_3917<class_1707> field_18667 = new class_3917<>();  // GENERIC_9X5
    public static final class_3917<class_1707> field_17327 = new class_3917<>();  // GENERIC_9X6

    private class_3917() {
    }
}
