/** Stand-in de Minecraft 1.21.1 : net.minecraft.item.Items (intermediary class_1802). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

import hote.Amorce;

/** Objets de Minecraft nommés par le mod (les autres sont dans le registre class_7923.field_41178). */
public final class class_1802 {
    private class_1802() {
    }

    /**
     * Items are looked up in a registry filled by hote.Amorce.initialiser instead of being created
     * and registered here, as Minecraft's Items class does. An id missing from the host data
     * throws IllegalStateException, which surfaces as an ExceptionInInitializerError when this
     * class loads.
     */
    private static class_1792 objet(String chemin) {
        Amorce.initialiser();
        class_2960 id = class_2960.method_60655("minecraft", chemin);
        if (!class_7923.field_41178.contient(id)) throw new IllegalStateException("Objet absent des données de l'hôte : " + id);
        return class_7923.field_41178.method_10223(id);
    }

    public static final class_1792 field_8077 = objet("barrier");
    public static final class_1792 field_8106 = objet("chest");
    public static final class_1792 field_8107 = objet("arrow");
    public static final class_1792 field_8110 = objet("gravel");
    public static final class_1792 field_8137 = objet("nether_star");
    public static final class_1792 field_8162 = objet("air");
    public static final class_1792 field_8167 = objet("wooden_hoe");
    public static final class_1792 field_8176 = objet("cooked_beef");
    public static final class_1792 field_8226 = objet("black_dye");
    public static final class_1792 field_8239 = objet("hopper");
    public static final class_1792 field_8270 = objet("grass_block");
    public static final class_1792 field_8298 = objet("gray_dye");
    public static final class_1792 field_8317 = objet("wheat_seeds");
    public static final class_1792 field_8366 = objet("tripwire_hook");
    public static final class_1792 field_8370 = objet("leather_boots");
    public static final class_1792 field_8371 = objet("iron_sword");
    public static final class_1792 field_8378 = objet("fishing_rod");
    public static final class_1792 field_8397 = objet("gold_nugget");
    public static final class_1792 field_8403 = objet("iron_pickaxe");
    public static final class_1792 field_8407 = objet("paper");
    public static final class_1792 field_8428 = objet("bowl");
    public static final class_1792 field_8448 = objet("name_tag");
    public static final class_1792 field_8449 = objet("ender_eye");
    public static final class_1792 field_8450 = objet("firework_star");
    public static final class_1792 field_8466 = objet("ender_chest");
    public static final class_1792 field_8475 = objet("iron_axe");
    public static final class_1792 field_8477 = objet("diamond");
    public static final class_1792 field_8511 = objet("rotten_flesh");
    public static final class_1792 field_8529 = objet("book");
    public static final class_1792 field_8547 = objet("trident");
    public static final class_1792 field_8557 = objet("clock");
    public static final class_1792 field_8577 = objet("leather_chestplate");
    public static final class_1792 field_8598 = objet("enchanted_book");
    public static final class_1792 field_8600 = objet("stick");
    public static final class_1792 field_8601 = objet("glowstone_dust");
    public static final class_1792 field_8609 = objet("iron_hoe");
    public static final class_1792 field_8635 = objet("poisonous_potato");
    public static final class_1792 field_8639 = objet("firework_rocket");
    public static final class_1792 field_8657 = objet("enchanting_table");
    public static final class_1792 field_8662 = objet("prismarine_shard");
    public static final class_1792 field_8680 = objet("spider_eye");
    public static final class_1792 field_8689 = objet("dead_bush");
    public static final class_1792 field_8695 = objet("gold_ingot");
    public static final class_1792 field_8725 = objet("redstone");
    public static final class_1792 field_8740 = objet("brewing_stand");
    public static final class_1792 field_8743 = objet("iron_helmet");
    public static final class_1792 field_8782 = objet("anvil");
    public static final class_1792 field_8786 = objet("cobweb");
    public static final class_1792 field_8791 = objet("wither_skeleton_skull");
    public static final class_1792 field_8803 = objet("egg");
    public static final class_1792 field_8816 = objet("purple_shulker_box");
    public static final class_1792 field_8831 = objet("dirt");
    public static final class_1792 field_8833 = objet("elytra");
    public static final class_1792 field_8840 = objet("dragon_egg");
    public static final class_1792 field_8861 = objet("wheat");
    public static final class_1792 field_8862 = objet("golden_helmet");
    public static final class_1792 field_8871 = objet("gray_stained_glass_pane");
    public static final class_1792 field_16307 = objet("barrel");
    public static final class_1792 field_17525 = objet("sunflower");
    public static final class_1792 field_17535 = objet("oak_sapling");
    public static final class_1792 field_20391 = objet("stone");
    public static final class_1792 field_22020 = objet("netherite_ingot");
    public static final class_1792 field_22022 = objet("netherite_sword");
    public static final class_1792 field_22024 = objet("netherite_pickaxe");
    public static final class_1792 field_27051 = objet("lightning_rod");
    public static final class_1792 field_49098 = objet("wind_charge");
}
