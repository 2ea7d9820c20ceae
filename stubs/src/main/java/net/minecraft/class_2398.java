/** Stand-in de Minecraft 1.21.1 : net.minecraft.particle.ParticleTypes (intermediary class_2398). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

public final class class_2398 {
    private class_2398() {
    }

    private static class_2400 simple(String nom) {
        // Each type here is only built around its id and is not registered anywhere, unlike
        // Minecraft, which registers every particle type.
        return new class_2400(class_2960.method_60655("minecraft", nom));
    }

    public static final class_2400 field_11201 = simple("heart");
    public static final class_2400 field_11203 = simple("poof");
    /** FALLING_DUST : paramétrée par un état de bloc. */
    public static final class_2396<class_2388> field_11206 = new class_2396<>(class_2960.method_60655("minecraft", "falling_dust")) {
    };
    public static final class_2400 field_11207 = simple("end_rod");
    public static final class_2400 field_11214 = simple("portal");
    public static final class_2400 field_11236 = simple("explosion");
    public static final class_2400 field_11240 = simple("flame");
    public static final class_2400 field_17430 = simple("campfire_cosy_smoke");
    public static final class_2400 field_17741 = simple("composter");
    public static final class_2400 field_22246 = simple("soul_fire_flame");
    public static final class_2400 field_23114 = simple("soul");
    public static final class_2400 field_27783 = simple("small_flame");
    public static final class_2400 field_28013 = simple("snowflake");
    public static final class_2400 field_29642 = simple("wax_on");
    public static final class_2400 field_29644 = simple("electric_spark");
}
