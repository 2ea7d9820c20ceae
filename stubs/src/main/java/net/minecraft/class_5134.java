/** Stand-in de Minecraft 1.21.1 : net.minecraft.entity.attribute.EntityAttributes (intermediary class_5134). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

import hote.RegistreSimple;

/**
 * Registers eight attributes, each with a default and a clamp range, in a simple registry and
 * returns their entries.
 */
public final class class_5134 {
    private class_5134() {
    }

    public static final RegistreSimple<class_1320> REGISTRE =
        new RegistreSimple<>(class_5321.racine(class_2960.method_60655("minecraft", "attribute")), null);

    private static class_6880<class_1320> attribut(String nom, double defaut, double min, double max) {
        class_2960 id = class_2960.method_60655("minecraft", nom);
        REGISTRE.enregistrer(id, new class_1320(defaut, min, max));
        return REGISTRE.entree(id);
    }

    public static final class_6880<class_1320> field_23716 = attribut("generic.max_health", 20, 1, 1024);
    public static final class_6880<class_1320> field_23717 = attribut("generic.follow_range", 32, 0, 2048);
    public static final class_6880<class_1320> field_23718 = attribut("generic.knockback_resistance", 0, 0, 1);
    public static final class_6880<class_1320> field_23719 = attribut("generic.movement_speed", 0.7, 0, 1024);
    /**
     * The default here is 1, whereas Minecraft's attack damage attribute defaults to 2.
     */
    public static final class_6880<class_1320> field_23721 = attribut("generic.attack_damage", 1, 0, 2048);
    public static final class_6880<class_1320> field_23724 = attribut("generic.armor", 0, 0, 30);
    public static final class_6880<class_1320> field_23725 = attribut("generic.armor_toughness", 0, 0, 20);
    public static final class_6880<class_1320> field_47760 = attribut("generic.scale", 1, 0.0625, 16);
}
