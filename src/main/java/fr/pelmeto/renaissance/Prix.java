package fr.pelmeto.renaissance;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1744;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1819;
import net.minecraft.class_1856;
import net.minecraft.class_1860;
import net.minecraft.class_1874;
import net.minecraft.class_2960;
import net.minecraft.class_7225;
import net.minecraft.class_7923;
import net.minecraft.class_8786;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;

/**
 * Prix de la boutique, tirés de l'économie des recettes : l'objet est estimé via ses recettes
 * (coût des ingrédients, récursif), à partir d'un barème d'objets de base, puis multiplié par le
 * multiplicateur de la config. {@link #prixFinal} applique en priorité le prix fixé à la main dans la config.
 */
public final class Prix {

    /** Catégories de l'interface (indice → nom français). */
    public static final String[] CATEGORIES = {
        "Blocs", "Ressources", "Outils & armes", "Nourriture", "Nature & mobs", "Redstone", "Magie", "Divers & mods"
    };

    /**
     * Marks "no price". It is tested with == and <, and coutRecette returns before ever adding it
     * to a sum, so it never turns into a finite total.
     */
    private static final double INF = Double.MAX_VALUE;
    /** Barème manuel des objets de base (ce sont eux qui ancrent toute l'économie). */
    private static final Map<String, Double> BASE = new HashMap<>();
    /** Objets jamais achetables (débloqués, environnement). */
    private static final Set<String> INTERDITS = new HashSet<>();
    /** Chemins contenant un de ces motifs → non achetables (œufs, variantes pierre…). */
    private static final List<String> MOTIFS_INTERDITS = List.of("_spawn_egg", "command_block", "infested_", "petrified_", "_potter_sherd_x");

    /**
     * Pricing state is rebuilt by assurer. memo keeps final costs, and enCours holds the items on
     * the current base() call stack so that recipe cycles can be detected.
     */
    private static Map<class_1792, Double> memo = new HashMap<>();
    private static Set<class_1792> enCours = new HashSet<>();
    /** Objets en cours dont un cycle a été coupé sous l'objet qu'on chiffre. */
    private static Set<class_1792> coupes = new HashSet<>();
    /**
     * Recipes indexed by the item they produce. base() reads this index, so it has to be filled
     * before any price is asked for.
     */
    private static Map<class_1792, List<class_1860<?>>> recettes = new HashMap<>();

    private static List<List<class_1792>> parCategorie = new ArrayList<>();
    private static List<class_1792> tous = new ArrayList<>();
    private static boolean pret = false;
    private static class_7225.class_7874 lookup;

    // ---------- barème de base (le moins cher d'abord) ----------
    static {
        // Objets jamais achetables
        String[] interdits = {"air","barrier","light","structure_block","structure_void","jigsaw","bedrock",
            "debug_stick","knowledge_book","spawner","trial_spawner","vault","reinforced_deepslate",
            "end_portal_frame","budding_amethyst","player_head","written_book","filled_map","enchanted_book",
            "potion","splash_potion","lingering_potion","tipped_arrow","firework_star","test_block",
            "test_instance_block","command_block_minecart","ominous_trial_key","trial_key","ominous_bottle",
            "suspicious_sand","suspicious_gravel","frogspawn","chorus_plant","farmland","dirt_path","end_portal",
            "nether_portal","water","lava","fire","soul_fire","bubble_column","moving_piston","piston_head","tripwire",
            "cave_air","void_air","monde:piece_or","crafter_x","creaking_heart_x","light_x","unbreakable_x","tnt_minecart_x","explorer_pottery_x"};
        INTERDITS.addAll(List.of(interdits));
        put(1,  "cobblestone","cobbled_deepslate","dirt","sand","red_sand","gravel","netherrack","granite",
                "diorite","andesite","snowball","wheat_seeds","melon_seeds","pumpkin_seeds","beetroot_seeds",
                "stick_x","mud","blackstone","basalt","tuff");
        put(2,  "rotten_flesh","kelp","melon_slice","bamboo","end_stone","calcite","dripstone_block",
                "pointed_dripstone","short_grass","fern","seagrass","sea_pickle_x");
        put(3,  "wheat","carrot","potato","beetroot","sugar_cane","cactus","flint","clay_ball","egg",
                "sweet_berries","vine","dandelion","poppy","blue_orchid","allium","azure_bluet","red_tulip",
                "orange_tulip","white_tulip","pink_tulip","oxeye_daisy","cornflower","lily_of_the_valley",
                "sunflower","lilac","rose_bush","peony","torchflower","pitcher_plant","pink_petals",
                "lily_pad","glow_lichen_x","small_dripleaf","big_dripleaf","hanging_roots","spore_blossom",
                "cocoa_beans","ice","soul_sand","soul_soil","moss_block","moss_carpet","pale_moss_block_x");
        put(5,  "bone","string","feather","coal","charcoal","copper_ingot","raw_copper","cod","salmon",
                "beef","porkchop","chicken","mutton","rabbit","ink_sac","oak_sapling","spruce_sapling",
                "birch_sapling","jungle_sapling","acacia_sapling","dark_oak_sapling","cherry_sapling",
                "mangrove_propagule","azalea","flowering_azalea","brown_mushroom","red_mushroom",
                "crimson_fungus","warped_fungus","weeping_vines","twisting_vines","shroomlight_x","nether_sprouts");
        put(8,  "redstone","apple","spider_eye","rabbit_hide","tropical_fish","lapis_lazuli_x","wool_x","obsidian_x","packed_ice_x","nether_wart_x","glow_berries","sweet_berries_x","pufferfish","slime_ball_x");
        put(10, "leather","glowstone_dust","white_wool","brick","nether_brick","lapis_lazuli","quartz_x","prismarine_shard_x","snow_block_x","blue_ice_x","turtle_egg_x");
        put(12, "nether_wart","quartz","cobweb","bone_meal_x","pumpkin","honey_bottle_x","kelp_x","sponge_x");
        put(15, "gunpowder","nautilus_shell_x","glow_ink_sac_x","scute_x","prismarine_crystals_x");
        put(18, "raw_iron","dried_kelp_block_x");
        put(20, "amethyst_shard","honeycomb","prismarine_shard","slime_ball","chorus_fruit","iron_ingot_x","ice_x");
        put(25, "iron_ingot","glow_ink_sac","honey_bottle","phantom_membrane_x");
        put(30, "raw_gold","sculk","sculk_vein","packed_ice","obsidian","crying_obsidian","prismarine_crystals");
        put(35, "gold_ingot");
        // Rares / utiles (prix 60+)
        put(60,  "blaze_rod","phantom_membrane","armadillo_scute","wind_charge","bamboo_block_x","wither_rose","torchflower_seeds","pitcher_pod");
        put(80,  "blue_ice","turtle_helmet_x");
        put(100, "emerald","turtle_scute","experience_bottle_x","piglin_banner_pattern_x");
        put(120, "ender_pearl","sponge","name_tag_x","lead_x");
        put(150, "breeze_rod","wet_sponge","nautilus_shell_x","calibrated_sculk_sensor_x");
        put(250, "diamond");
        put(300, "ghast_tear","experience_bottle","dragon_breath","saddle_x");
        put(400, "dragon_breath_x","name_tag","saddle");
        put(700, "netherite_scrap");
        put(800, "ancient_debris","shulker_shell","nautilus_shell","iron_horse_armor","echo_shard_x");
        put(1500,"echo_shard","golden_horse_armor","diamond_horse_armor","netherite_upgrade_smithing_template","music_disc_pigstep_x","recovery_compass_x");
        put(2500,"wither_skeleton_skull","heavy_core");
        put(4000,"enchanted_golden_apple");
        put(6000,"nether_star","totem_of_undying");
        put(8000,"trident","dragon_head","creeper_head_x","piglin_head_x");
        put(10000,"heart_of_the_sea");
        put(20000,"elytra");
        put(25000,"mace");
        put(150000,"dragon_egg");
    }

    /** Les noms finissant par « _x » sont ignorés. */
    private static void put(double p, String... noms) {
        // When the same name appears again in a later put, the later price replaces the earlier
        // one.
        for (String n : noms) if (!n.endsWith("_x")) BASE.put(n, p);
    }

    private Prix() {}

    /**
     * Only clears pret and the tables, so the next assurer call rebuilds everything from the
     * current recipes and config.
     */
    public static void reinitialiser() { pret = false; memo = new HashMap<>(); enCours = new HashSet<>(); recettes = new HashMap<>(); parCategorie = new ArrayList<>(); tous = new ArrayList<>(); }

    /** Bâtit le catalogue + le coût propre (à partir des recettes) une fois le serveur prêt. */
    public static synchronized void assurer(MinecraftServer server) {
        if (pret) return;
        // Starts from empty state, so costs memoised in an earlier run cannot outlive a change of
        // recipes or config.
        memo = new HashMap<>(); enCours = new HashSet<>(); coupes = new HashSet<>(); recettes = new HashMap<>();
        lookup = server.method_30611();
        // Les coûts dérivent des recettes : on indexe donc toutes les recettes par objet produit,
        // avant de calculer quoi que ce soit (base() lit cet index).
        try {
            for (class_8786<?> e : server.method_3772().method_8126()) {
                class_1860<?> r = e.comp_1933();
                class_1799 out;
                // A recipe whose output cannot be produced with this lookup is skipped rather than
                // stopping the whole index. Every recipe kept here has therefore already given a
                // non-empty output.
                try { out = r.method_8110(lookup); } catch (Exception ex) { continue; }
                if (out == null || out.method_7960()) continue;
                recettes.computeIfAbsent(out.method_7909(), k -> new ArrayList<>()).add(r);
            }
        } catch (Exception e) { Renaissance.LOGGER.warn("[Renaissance] Lecture des recettes impossible : {}", e.toString()); }

        // Le catalogue = les objets achetables dont le prix final (recette, barème ou prix manuel) est positif.
        tous = new ArrayList<>();
        parCategorie = new ArrayList<>();
        for (int i = 0; i < CATEGORIES.length; i++) parCategorie.add(new ArrayList<>());
        for (class_1792 it : class_7923.field_41178) {
            if (!achetableDeBase(it)) continue;
            // prixFinal memoises through base(), so the comparator's repeated calls below only
            // redo the config lookup.
            if (prixFinal(it) <= 0) continue;          // sentinelle : non achetable
            tous.add(it);
            parCategorie.get(categorie(it)).add(it);
        }
        Comparator<class_1792> cmp = Comparator
            .comparingLong((class_1792 it) -> prixFinal(it))
            .thenComparing(it -> class_7923.field_41178.method_10221(it).toString());
        tous.sort(cmp);
        for (List<class_1792> l : parCategorie) l.sort(cmp);
        pret = true;
        Renaissance.LOGGER.info("[Renaissance] Boutique : {} objets en vente.", tous.size());
    }

    /**
     * This is a view of the list that exists now. A rebuild assigns a new list, and a view taken
     * before it keeps the old contents.
     */
    public static List<class_1792> tous() { return Collections.unmodifiableList(tous); }
    /**
     * An index out of range gives an empty list instead of an exception.
     */
    public static List<class_1792> categorie(int idx) { return idx >= 0 && idx < parCategorie.size() ? Collections.unmodifiableList(parCategorie.get(idx)) : List.of(); }

    /** achetable : ni interdit (liste, config ou motif), ni air ; un prix manuel nul ou négatif l'exclut. */
    public static boolean achetableDeBase(class_1792 it) {
        class_2960 id = class_7923.field_41178.method_10221(it);
        String path = id.method_12832();
        // INTERDITS holds bare paths and also full ids with a namespace, so both forms are
        // checked.
        if (INTERDITS.contains(path) || INTERDITS.contains(id.toString())) return false;
        if (Renaissance.config.objetsInterdits.contains(id.toString())) return false; // liste d'interdiction de la config
        for (String m : MOTIFS_INTERDITS) if (path.contains(m)) return false;
        if (it == class_1802.field_8162) return false;
        // Un prix manuel fixé dans la config décide seul : achetable s'il est positif.
        Long manuel = Renaissance.config.prixObjets.get(id.toString());
        // A manual price overrides every computed rule. Zero or a negative value removes the item
        // from sale.
        if (manuel != null) return manuel > 0;
        return true;
    }

    // ---------- prix ----------

    /** Prix final en pièces, ou 0 si non achetable. */
    public static long prixFinal(class_1792 it) {
        class_2960 id = class_7923.field_41178.method_10221(it);
        Long surcharge = Renaissance.config.prixObjets.get(id.toString());
        // A negative manual price is clamped to 0, which means not for sale.
        if (surcharge != null) return Math.max(0, surcharge);
        double b = base(it);
        if (b == INF || b <= 0) return 0;   // 0 = non achetable (filtré du catalogue)
        // A final price is never below 1 once an item has a cost. For example, cost 0.3 with
        // multiplier 1 rounds to 0 and becomes 1. Cost 4 with multiplier 1.5 gives 6.
        return Math.max(1, Math.round(b * Renaissance.config.multiplicateurPrix));
    }

    // ---------- estimation ----------

    /** Coût PROPRE (base hors multiplicateur), mis en cache ; c'est le cœur de tout. */
    private static double base(class_1792 it) {
        Double m = memo.get(it);
        if (m != null) return m;
        // The item is already being priced further up, so this is a cycle. It is recorded in
        // coupes and this path alone gets no price.
        if (!enCours.add(it)) { coupes.add(it); return INF; }   // cycle de recettes → pas de prix par ce chemin
        // Each level starts an empty coupes set. Cuts that close on this item are dropped, and
        // cuts that point to items higher up are passed back to the caller.
        Set<class_1792> dehors = coupes;
        coupes = new HashSet<>();
        double r;
        try { r = calculer(it); } finally { enCours.remove(it); coupes.remove(it); dehors.addAll(coupes); }
        // Sans prix parce qu'un cycle passe par un objet en cours plus haut : ce chemin seul est fermé, rien n'est gardé.
        if (r != INF || coupes.isEmpty()) memo.put(it, r);
        coupes = dehors;
        return r;
    }

    private static double calculer(class_1792 it) {
        class_2960 id = class_7923.field_41178.method_10221(it);
        String path = id.method_12832();
        // 1) barème manuel & formes déduites (objets vanilla)
        if ("minecraft".equals(id.method_12836())) {
            Double b = BASE.get(path);
            if (b != null) return b;
            // Wood-like blocks and bamboo blocks get a flat cost of 4 instead of one from their
            // recipes.
            if (path.endsWith("_log") || path.endsWith("_wood") || path.endsWith("_stem") || path.endsWith("_hyphae") || (path.endsWith("_block") && path.startsWith("bamboo"))) return 4;
            if (path.endsWith("_leaves")) return 2;
            if (path.endsWith("_sapling")) return 5;
            // A netherite item is priced from its diamond_ counterpart. For example, diamond part
            // 600 and field_22020 at 1000 give (600 + 1000 + 1500) × 1.1 = 3410.
            if (path.startsWith("netherite_") && !path.equals("netherite_ingot") && !path.equals("netherite_scrap") && !path.contains("template")) {
                class_1792 d = class_7923.field_41178.method_10223(class_2960.method_60655("minecraft", "diamond_" + path.substring("netherite_".length())));
                // When the diamond_ id resolves to field_8162, this rule is skipped and the item
                // falls through to its recipes.
                if (d != class_1802.field_8162) {
                    double cd = base(d), cn = base(class_1802.field_22020);
                    if (cd != INF && cn != INF) return (cd + cn + 1500.0) * 1.1;   // diamant + lingot de netherite + forge
                }
            }
        } else {
            // Mods : coûts propres fixés pour certains espaces de noms connus, très élevés
            // → ces objets tombent en fin de boutique.
            switch (id.method_12836()) {
                // Arrow cases do not fall through. A creatures path matching neither test goes on
                // to the recipe step.
                case "creatures" -> {
                    if (path.startsWith("oeuf_dragon")) return 20000;
                    if (path.equals("contrat_mercenaire")) return 150;
                }
                case "arsenal" -> { if (!path.isEmpty() && !path.contains("spawn")) return 30000; }
                default -> {}
            }
        }
        // 2) DÉRIVÉ de la recette : coût matières premières (récursif) / quantité produite.
        //    On PREND LA MEILLEURE recette (le moins cher), pas la première dans l'ordre du registre.
        double meilleur = INF;
        List<class_1860<?>> rs = recettes.get(it);
        // Every recipe for the item is tried and the cheapest one is kept. A recipe that cannot be
        // priced counts as INF.
        if (rs != null) for (class_1860<?> r : rs) { double c = coutRecette(r, it); if (c < meilleur) meilleur = c; }
        if (meilleur != INF) return meilleur;
        // 3) secours : valeur de rareté, sauf si une recette mène à un objet en cours plus haut (il se chiffre là-haut)
        coupes.remove(it);
        return coupes.isEmpty() ? parRarete(it) : INF;
    }

    private static double coutRecette(class_1860<?> r, class_1792 produit) {
        List<class_1856> ings = r.method_8117();
        // A recipe with no ingredients can never make an item free.
        if (ings == null || ings.isEmpty()) return INF;
        double somme = 0;
        for (class_1856 ing : ings) {
            if (ing.method_8103()) continue;
            double min = INF;
            for (class_1799 s : ing.method_8105()) {
                class_1792 it2 = s.method_7909();
                // The product is left out as its own ingredient. If it was the only choice, min
                // stays INF and the recipe gets no price.
                if (it2 == produit) continue;                 // évite l'auto-référence directe
                double b = base(it2);
                if (b < min) min = b;
            }
            if (min == INF) return INF;                       // un ingrédient sans prix → recette inestimable
            somme += min;
        }
        // A total of zero, which happens when every ingredient was skipped, gives no price rather
        // than a free item.
        if (somme <= 0) return INF;
        // Divides by the output count. For example, ingredients costing 4 that yield 4 items give
        // 4 × 1.15 / 4 = 1.15 each. A cooking recipe with a cost-18 input gives (18 + 3) / 1 = 21.
        int prod = Math.max(1, r.method_8110(lookup).method_7947());
        // Cuisson : coût des ingrédients + 3 ; autres recettes : coût des ingrédients + 15 %.
        boolean cuisson = r instanceof class_1874;
        return (somme * (cuisson ? 1.0 : 1.15) + (cuisson ? 3 : 0)) / prod;
    }

    /** Valeur par rareté — dernier recours quand ni barème ni recette ne donnent de prix. */
    private static double parRarete(class_1792 it) {
        // The four rarity values map to 20, 120, 900 and 5000. The switch covers them all, so
        // there is no default case.
        return switch (it.method_7854().method_7932()) {
            case field_8906 -> 20;
            case field_8907 -> 120;
            case field_8903 -> 900;
            case field_8904 -> 5000;
        };
    }

    // ---------- catégorisation thématique ----------

    /** 0 Blocs · 1 Ressources · 2 Outils & armes · 3 Nourriture · 4 Nature & mobs · 5 Redstone · 6 Magie · 7 Divers & mods */
    public static int categorie(class_1792 it) {
        class_2960 id = class_7923.field_41178.method_10221(it);
        String p = id.method_12832();
        class_1799 s = it.method_7854();

        // Items outside the minecraft namespace always go to 7, before any of the tests below.
        if (!"minecraft".equals(id.method_12836())) return 7;                                   // objets de mods
        // The tests run in order and the first match wins. For example, "redstone" is caught by
        // category 5 before the resource test can see it.
        if (s.method_7963() || it instanceof class_1744 || it instanceof class_1819 || p.equals("totem_of_undying")) {
            return p.equals("totem_of_undying") ? 6 : 2;                                         // outils & armes (le totem = magie)
        }
        if (s.method_57826(class_9334.field_50075) || p.equals("cake") || p.equals("milk_bucket")) return 3;
        if (contient(p, "redstone", "repeater", "comparator", "piston", "observer", "hopper", "dropper", "dispenser", "lever", "button", "pressure_plate", "tripwire", "rail", "tnt", "target", "daylight_detector", "note_block", "jukebox", "lightning_rod", "sculk_sensor", "crafter", "minecart", "bell", "slime_block", "honey_block")) return 5;
        if (contient(p, "potion", "enchant", "brewing", "cauldron", "experience_bottle", "book", "blaze", "ghast_tear", "ender_", "dragon", "nether_star", "beacon", "conduit", "heart_of_the_sea", "echo", "amethyst", "spyglass", "lodestone", "recovery_compass", "totem", "wither", "elytra", "trident", "fermented", "magma_cream", "glistering", "phantom")) return 6;
        if (contient(p, "_ore", "raw_", "ingot", "nugget", "scrap", "diamond", "emerald", "lapis", "quartz", "coal", "charcoal", "netherite", "copper", "gold", "iron", "redstone", "glowstone_dust", "clay_ball", "brick", "flint", "gunpowder", "ancient_debris")) {
            // Placeable _block items and any "bricks" item count as blocks, but raw_ blocks stay
            // with resources.
            if (it instanceof class_1747 && (p.endsWith("_block") && !p.startsWith("raw_") || p.contains("bricks"))) return 0;
            return 1;
        }
        if (contient(p, "sapling", "flower", "seeds", "tulip", "petals", "vine", "moss", "mushroom", "fungus", "kelp", "coral", "grass", "fern", "bamboo", "sugar_cane", "cactus", "azalea", "orchid", "allium", "bluet", "daisy", "cornflower", "lily", "sunflower", "lilac", "rose", "peony", "dandelion", "poppy", "string", "feather", "leather", "bone", "spider", "slime_ball", "ink_sac", "egg", "honeycomb", "scute", "hide", "wool", "leaves", "propagule", "dripleaf", "roots", "spore", "wart", "sprouts", "seagrass", "sea_pickle")) return 4;
        if (it instanceof class_1747) return 0;
        return 7;
    }

    /**
     * Matches substrings anywhere in the path, not whole words.
     */
    private static boolean contient(String p, String... frag) { for (String f : frag) if (p.contains(f)) return true; return false; }
}
