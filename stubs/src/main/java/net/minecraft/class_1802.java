/** Stand-in de Minecraft 1.21.1 : net.minecraft.item.Items (intermediary class_1802). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

import hote.Amorce;

/** Objets de Minecraft nommés par le mod (les autres sont dans le registre class_7923.field_41178). */
public final class class_1802 {
    private class_1802() {
    }

    private static class_1792 objet(String chemin) {
        Amorce.initialiser();
        class_2960 id = class_2960.method_60655("minecraft", chemin);
        if (!class_7923.field_41178.contient(id)) throw new IllegalStateException("Objet absent des données de l'hôte : " + id);
        return class_7923.field_41178.method_10223(id);
    }

    /** BARRIER */
    public static final class_1792 field_8077 = objet("barrier");
    /** CHEST */
    public static final class_1792 field_8106 = objet("chest");
    /** ARROW */
    public static final class_1792 field_8107 = objet("arrow");
    /** GRAVEL */
    public static final class_1792 field_8110 = objet("gravel");
    /** NETHER_STAR */
    public static final class_1792 field_8137 = objet("nether_star");
    /** AIR */
    public static final class_1792 field_8162 = objet("air");
    /** WOODEN_HOE */
    public static final class_1792 field_8167 = objet("wooden_hoe");
    /** COOKED_BEEF */
    public static final class_1792 field_8176 = objet("cooked_beef");
    /** BLACK_DYE */
    public static final class_1792 field_8226 = objet("black_dye");
    /** HOPPER */
    public static final class_1792 field_8239 = objet("hopper");
    /** GRASS_BLOCK */
    public static final class_1792 field_8270 = objet("grass_block");
    /** GRAY_DYE */
    public static final class_1792 field_8298 = objet("gray_dye");
    /** WHEAT_SEEDS */
    public static final class_1792 field_8317 = objet("wheat_seeds");
    /** TRIPWIRE_HOOK */
    public static final class_1792 field_8366 = objet("tripwire_hook");
    /** LEATHER_BOOTS */
    public static final class_1792 field_8370 = objet("leather_boots");
    /** IRON_SWORD */
    public static final class_1792 field_8371 = objet("iron_sword");
    /** FISHING_ROD */
    public static final class_1792 field_8378 = objet("fishing_rod");
    /** GOLD_NUGGET */
    public static final class_1792 field_8397 = objet("gold_nugget");
    /** IRON_PICKAXE */
    public static final class_1792 field_8403 = objet("iron_pickaxe");
    /** PAPER */
    public static final class_1792 field_8407 = objet("paper");
    /** BOWL */
    public static final class_1792 field_8428 = objet("bowl");
    /** NAME_TAG */
    public static final class_1792 field_8448 = objet("name_tag");
    /** ENDER_EYE */
    public static final class_1792 field_8449 = objet("ender_eye");
    /** FIREWORK_STAR */
    public static final class_1792 field_8450 = objet("firework_star");
    /** ENDER_CHEST */
    public static final class_1792 field_8466 = objet("ender_chest");
    /** IRON_AXE */
    public static final class_1792 field_8475 = objet("iron_axe");
    /** DIAMOND */
    public static final class_1792 field_8477 = objet("diamond");
    /** ROTTEN_FLESH */
    public static final class_1792 field_8511 = objet("rotten_flesh");
    /** BOOK */
    public static final class_1792 field_8529 = objet("book");
    /** TRIDENT */
    public static final class_1792 field_8547 = objet("trident");
    /** CLOCK */
    public static final class_1792 field_8557 = objet("clock");
    /** LEATHER_CHESTPLATE */
    public static final class_1792 field_8577 = objet("leather_chestplate");
    /** ENCHANTED_BOOK */
    public static final class_1792 field_8598 = objet("enchanted_book");
    /** STICK */
    public static final class_1792 field_8600 = objet("stick");
    /** GLOWSTONE_DUST */
    public static final class_1792 field_8601 = objet("glowstone_dust");
    /** IRON_HOE */
    public static final class_1792 field_8609 = objet("iron_hoe");
    /** POISONOUS_POTATO */
    public static final class_1792 field_8635 = objet("poisonous_potato");
    /** FIREWORK_ROCKET */
    public static final class_1792 field_8639 = objet("firework_rocket");
    /** ENCHANTING_TABLE */
    public static final class_1792 field_8657 = objet("enchanting_table");
    /** PRISMARINE_SHARD */
    public static final class_1792 field_8662 = objet("prismarine_shard");
    /** SPIDER_EYE */
    public static final class_1792 field_8680 = objet("spider_eye");
    /** DEAD_BUSH */
    public static final class_1792 field_8689 = objet("dead_bush");
    /** GOLD_INGOT */
    public static final class_1792 field_8695 = objet("gold_ingot");
    /** REDSTONE */
    public static final class_1792 field_8725 = objet("redstone");
    /** BREWING_STAND */
    public static final class_1792 field_8740 = objet("brewing_stand");
    /** IRON_HELMET */
    public static final class_1792 field_8743 = objet("iron_helmet");
    /** ANVIL */
    public static final class_1792 field_8782 = objet("anvil");
    /** COBWEB */
    public static final class_1792 field_8786 = objet("cobweb");
    /** WITHER_SKELETON_SKULL */
    public static final class_1792 field_8791 = objet("wither_skeleton_skull");
    /** EGG */
    public static final class_1792 field_8803 = objet("egg");
    /** PURPLE_SHULKER_BOX */
    public static final class_1792 field_8816 = objet("purple_shulker_box");
    /** DIRT */
    public static final class_1792 field_8831 = objet("dirt");
    /** ELYTRA */
    public static final class_1792 field_8833 = objet("elytra");
    /** DRAGON_EGG */
    public static final class_1792 field_8840 = objet("dragon_egg");
    /** WHEAT */
    public static final class_1792 field_8861 = objet("wheat");
    /** GOLDEN_HELMET */
    public static final class_1792 field_8862 = objet("golden_helmet");
    /** GRAY_STAINED_GLASS_PANE */
    public static final class_1792 field_8871 = objet("gray_stained_glass_pane");
    /** BARREL */
    public static final class_1792 field_16307 = objet("barrel");
    /** SUNFLOWER */
    public static final class_1792 field_17525 = objet("sunflower");
    /** OAK_SAPLING */
    public static final class_1792 field_17535 = objet("oak_sapling");
    /** STONE */
    public static final class_1792 field_20391 = objet("stone");
    /** NETHERITE_INGOT */
    public static final class_1792 field_22020 = objet("netherite_ingot");
    /** NETHERITE_SWORD */
    public static final class_1792 field_22022 = objet("netherite_sword");
    /** NETHERITE_PICKAXE */
    public static final class_1792 field_22024 = objet("netherite_pickaxe");
    /** LIGHTNING_ROD */
    public static final class_1792 field_27051 = objet("lightning_rod");
    /** WIND_CHARGE */
    public static final class_1792 field_49098 = objet("wind_charge");
}
