/** Stand-in de Minecraft 1.21.1 : net.minecraft.block.Blocks (intermediary class_2246). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

import hote.Amorce;

/** Blocs de Minecraft nommés par le mod (les autres : hote.Amorce.bloc(id)). */
public final class class_2246 {
    private class_2246() {
    }

    private static class_2248 bloc(String chemin) {
        // Each field is looked up in the host's data when the class initializes, unlike Minecraft,
        // which builds and registers the block here; an id the host lacks throws, so the whole
        // class fails to initialize.
        class_2248 b = Amorce.bloc(class_2960.method_60655("minecraft", chemin));
        if (b == null) throw new IllegalStateException("Bloc absent des données de l'hôte : minecraft:" + chemin);
        return b;
    }

    public static final class_2248 field_9974 = bloc("nether_wart");
    public static final class_2248 field_10006 = bloc("prismarine_bricks");
    public static final class_2248 field_10056 = bloc("stone_bricks");
    public static final class_2248 field_10065 = bloc("mossy_stone_bricks");
    public static final class_2248 field_10092 = bloc("magma_block");
    public static final class_2248 field_10093 = bloc("polished_andesite");
    public static final class_2248 field_10124 = bloc("air");
    public static final class_2248 field_10135 = bloc("prismarine");
    public static final class_2248 field_10164 = bloc("lava");
    public static final class_2248 field_10174 = bloc("sea_lantern");
    public static final class_2248 field_10252 = bloc("stone_brick_wall");
    public static final class_2248 field_10266 = bloc("nether_bricks");
    public static final class_2248 field_10286 = bloc("purpur_block");
    public static final class_2248 field_10293 = bloc("wheat");
    public static final class_2248 field_10297 = bloc("dark_prismarine");
    public static final class_2248 field_10340 = bloc("stone");
    public static final class_2248 field_10364 = bloc("nether_brick_fence");
    public static final class_2248 field_10382 = bloc("water");
    public static final class_2248 field_10416 = bloc("cracked_stone_bricks");
    public static final class_2248 field_10462 = bloc("end_stone_bricks");
    public static final class_2248 field_10499 = bloc("barrier");
    public static final class_2248 field_10504 = bloc("bookshelf");
    public static final class_2248 field_10505 = bloc("purpur_pillar");
    public static final class_2248 field_10530 = bloc("prismarine_wall");
    public static final class_2248 field_10540 = bloc("obsidian");
    public static final class_2248 field_10552 = bloc("chiseled_stone_bricks");
    public static final class_2248 field_16541 = bloc("lantern");
    public static final class_2248 field_22091 = bloc("basalt");
    public static final class_2248 field_22122 = bloc("shroomlight");
    public static final class_2248 field_22423 = bloc("crying_obsidian");
    public static final class_2248 field_23869 = bloc("blackstone");
    public static final class_2248 field_23873 = bloc("polished_blackstone");
    public static final class_2248 field_27159 = bloc("amethyst_block");
    public static final class_2248 field_28896 = bloc("deepslate_tiles");
}
