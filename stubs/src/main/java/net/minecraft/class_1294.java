/** Stand-in de Minecraft 1.21.1 : net.minecraft.entity.effect.StatusEffects (intermediary class_1294). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

import hote.RegistreSimple;

public final class class_1294 {
    private class_1294() {
    }

    public static final RegistreSimple<class_1291> REGISTRE =
        new RegistreSimple<>(class_5321.racine(class_2960.method_60655("minecraft", "mob_effect")), null);

    private static class_6880<class_1291> effet(String nom, boolean benefique) {
        return effet(nom, benefique, false);
    }

    /**
     * The category is only a beneficial flag in this stub, while Minecraft gives each effect a
     * beneficial, harmful or neutral category and a colour.
     */
    private static class_6880<class_1291> effet(String nom, boolean benefique, boolean instantane) {
        class_2960 id = class_2960.method_60655("minecraft", nom);
        REGISTRE.enregistrer(id, new class_1291(id, benefique, instantane));
        return REGISTRE.entree(id);
    }

    /** Entrée de l'effet d'id donné, ou null. */
    public static class_6880<class_1291> parId(class_2960 id) {
        return id == null ? null : REGISTRE.entree(id);
    }

    static {
        // Effects registered in these static blocks get no public field in this stub, unlike
        // Minecraft's StatusEffects, which declares a field for each effect.
        effet("speed", true);
    }

    public static final class_6880<class_1291> field_5909 = effet("slowness", false);
    public static final class_6880<class_1291> field_5917 = effet("haste", true);

    static {
        effet("mining_fatigue", false);
        effet("strength", true);
        effet("instant_health", true, true);
        effet("instant_damage", false, true);
        effet("jump_boost", true);
    }

    public static final class_6880<class_1291> field_5916 = effet("nausea", false);
    public static final class_6880<class_1291> field_5924 = effet("regeneration", true);

    static {
        effet("resistance", true);
    }

    public static final class_6880<class_1291> field_5918 = effet("fire_resistance", true);
    public static final class_6880<class_1291> field_5923 = effet("water_breathing", true);

    public static final class_6880<class_1291> field_5905 = effet("invisibility", true);

    public static final class_6880<class_1291> field_5919 = effet("blindness", false);
    public static final class_6880<class_1291> field_5925 = effet("night_vision", true);
    public static final class_6880<class_1291> field_5903 = effet("hunger", false);
    public static final class_6880<class_1291> field_5911 = effet("weakness", false);
    public static final class_6880<class_1291> field_5899 = effet("poison", false);

    static {
        effet("wither", false);
        effet("health_boost", true);
        effet("absorption", true);
        effet("saturation", true, true);
        effet("glowing", false);
        effet("levitation", false);
        effet("luck", true);
        effet("unluck", false);
        effet("slow_falling", true);
        effet("conduit_power", true);
    }

    public static final class_6880<class_1291> field_5900 = effet("dolphins_grace", true);

    static {
        effet("bad_omen", false);
        effet("hero_of_the_village", true);
        effet("darkness", false);
        effet("trial_omen", false);
        effet("raid_omen", false);
        effet("wind_charged", false);
        effet("weaving", false);
        effet("oozing", false);
        effet("infested", false);
    }
}
