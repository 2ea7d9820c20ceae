/** Stand-in de Minecraft 1.21.1 : net.minecraft.sound.SoundEvents (intermediary class_3417). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

public final class class_3417 {
    private class_3417() {
    }

    private static final class_5321<class_2378<class_3414>> REGISTRE = class_5321.racine(class_2960.method_60655("minecraft", "sound_event"));

    /**
     * Builds a sound event that is never put in a registry; Minecraft's SoundEvents registers each
     * of these in the sound-event registry.
     */
    private static class_3414 son(String nom) {
        return new class_3414(class_2960.method_60655("minecraft", nom));
    }

    public static final class_3414 field_14627 = son("entity.experience_orb.pickup");
    public static final class_3414 field_14649 = son("entity.iron_golem.attack");
    public static final class_3414 field_14709 = son("entity.player.levelup");
    public static final class_3414 field_14792 = son("entity.wither.spawn");
    public static final class_3414 field_14800 = son("entity.firework_rocket.twinkle");
    public static final class_3414 field_14871 = son("entity.chicken.ambient");
    public static final class_3414 field_14970 = son("entity.blaze.shoot");
    public static final class_3414 field_14999 = son("entity.player.attack.knockback");
    public static final class_3414 field_15008 = son("entity.villager.no");
    public static final class_3414 field_15026 = son("block.stone.break");
    public static final class_3414 field_15195 = son("ui.toast.challenge_complete");
    /** ENTITY_GENERIC_EXPLODE : une entrée de registre, comme dans Minecraft. */
    public static final class_6880.class_6883<class_3414> field_15152 = new class_6880.class_6883<>(
        class_5321.method_29179(REGISTRE, class_2960.method_60655("minecraft", "entity.generic.explode")),
        son("entity.generic.explode"));
}
