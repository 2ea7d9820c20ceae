/** Stand-in de Minecraft 1.21.1 : net.minecraft.particle.ParticleTypes (intermediary class_2398). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

/** Types de particules employés par le mod. */
public final class class_2398 {
    private class_2398() {
    }

    private static class_2400 simple(String nom) {
        return new class_2400(class_2960.method_60655("minecraft", nom));
    }

    /** HEART */
    public static final class_2400 field_11201 = simple("heart");
    /** POOF */
    public static final class_2400 field_11203 = simple("poof");
    /** FALLING_DUST : paramétrée par un état de bloc. */
    public static final class_2396<class_2388> field_11206 = new class_2396<>(class_2960.method_60655("minecraft", "falling_dust")) {
    };
    /** END_ROD */
    public static final class_2400 field_11207 = simple("end_rod");
    /** PORTAL */
    public static final class_2400 field_11214 = simple("portal");
    /** EXPLOSION */
    public static final class_2400 field_11236 = simple("explosion");
    /** FLAME */
    public static final class_2400 field_11240 = simple("flame");
    /** CAMPFIRE_COSY_SMOKE */
    public static final class_2400 field_17430 = simple("campfire_cosy_smoke");
    /** COMPOSTER */
    public static final class_2400 field_17741 = simple("composter");
    /** SOUL_FIRE_FLAME */
    public static final class_2400 field_22246 = simple("soul_fire_flame");
    /** SOUL */
    public static final class_2400 field_23114 = simple("soul");
    /** SMALL_FLAME */
    public static final class_2400 field_27783 = simple("small_flame");
    /** SNOWFLAKE */
    public static final class_2400 field_28013 = simple("snowflake");
    /** WAX_ON */
    public static final class_2400 field_29642 = simple("wax_on");
    /** ELECTRIC_SPARK */
    public static final class_2400 field_29644 = simple("electric_spark");
}
