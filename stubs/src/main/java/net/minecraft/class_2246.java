/** Stand-in de Minecraft 1.21.1 : net.minecraft.block.Blocks (intermediary class_2246). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

import hote.Amorce;

/** Blocs de Minecraft nommés par le mod (les autres : hote.Amorce.bloc(id)). */
public final class class_2246 {
    private class_2246() {
    }

    private static class_2248 bloc(String chemin) {
        class_2248 b = Amorce.bloc(class_2960.method_60655("minecraft", chemin));
        if (b == null) throw new IllegalStateException("Bloc absent des données de l'hôte : minecraft:" + chemin);
        return b;
    }

    /** NETHER_WART */
    public static final class_2248 field_9974 = bloc("nether_wart");
    /** PRISMARINE_BRICKS */
    public static final class_2248 field_10006 = bloc("prismarine_bricks");
    /** STONE_BRICKS */
    public static final class_2248 field_10056 = bloc("stone_bricks");
    /** MOSSY_STONE_BRICKS */
    public static final class_2248 field_10065 = bloc("mossy_stone_bricks");
    /** MAGMA_BLOCK */
    public static final class_2248 field_10092 = bloc("magma_block");
    /** POLISHED_ANDESITE */
    public static final class_2248 field_10093 = bloc("polished_andesite");
    /** AIR */
    public static final class_2248 field_10124 = bloc("air");
    /** PRISMARINE */
    public static final class_2248 field_10135 = bloc("prismarine");
    /** LAVA */
    public static final class_2248 field_10164 = bloc("lava");
    /** SEA_LANTERN */
    public static final class_2248 field_10174 = bloc("sea_lantern");
    /** STONE_BRICK_WALL */
    public static final class_2248 field_10252 = bloc("stone_brick_wall");
    /** NETHER_BRICKS */
    public static final class_2248 field_10266 = bloc("nether_bricks");
    /** PURPUR_BLOCK */
    public static final class_2248 field_10286 = bloc("purpur_block");
    /** WHEAT */
    public static final class_2248 field_10293 = bloc("wheat");
    /** DARK_PRISMARINE */
    public static final class_2248 field_10297 = bloc("dark_prismarine");
    /** STONE */
    public static final class_2248 field_10340 = bloc("stone");
    /** NETHER_BRICK_FENCE */
    public static final class_2248 field_10364 = bloc("nether_brick_fence");
    /** WATER */
    public static final class_2248 field_10382 = bloc("water");
    /** CRACKED_STONE_BRICKS */
    public static final class_2248 field_10416 = bloc("cracked_stone_bricks");
    /** END_STONE_BRICKS */
    public static final class_2248 field_10462 = bloc("end_stone_bricks");
    /** BARRIER */
    public static final class_2248 field_10499 = bloc("barrier");
    /** BOOKSHELF */
    public static final class_2248 field_10504 = bloc("bookshelf");
    /** PURPUR_PILLAR */
    public static final class_2248 field_10505 = bloc("purpur_pillar");
    /** PRISMARINE_WALL */
    public static final class_2248 field_10530 = bloc("prismarine_wall");
    /** OBSIDIAN */
    public static final class_2248 field_10540 = bloc("obsidian");
    /** CHISELED_STONE_BRICKS */
    public static final class_2248 field_10552 = bloc("chiseled_stone_bricks");
    /** LANTERN */
    public static final class_2248 field_16541 = bloc("lantern");
    /** BASALT */
    public static final class_2248 field_22091 = bloc("basalt");
    /** SHROOMLIGHT */
    public static final class_2248 field_22122 = bloc("shroomlight");
    /** CRYING_OBSIDIAN */
    public static final class_2248 field_22423 = bloc("crying_obsidian");
    /** BLACKSTONE */
    public static final class_2248 field_23869 = bloc("blackstone");
    /** POLISHED_BLACKSTONE */
    public static final class_2248 field_23873 = bloc("polished_blackstone");
    /** AMETHYST_BLOCK */
    public static final class_2248 field_27159 = bloc("amethyst_block");
    /** DEEPSLATE_TILES */
    public static final class_2248 field_28896 = bloc("deepslate_tiles");
}
