/** Stand-in de Minecraft 1.21.1 : amorçage des registres (rôle de net.minecraft.Bootstrap). Classe de l'hôte, pas le code de Mojang. */
package hote;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_1322;
import net.minecraft.class_1744;
import net.minecraft.class_1747;
import net.minecraft.class_1749;
import net.minecraft.class_1755;
import net.minecraft.class_1757;
import net.minecraft.class_1776;
import net.minecraft.class_1792;
import net.minecraft.class_1814;
import net.minecraft.class_1819;
import net.minecraft.class_1826;
import net.minecraft.class_1887;
import net.minecraft.class_1294;
import net.minecraft.class_2248;
import net.minecraft.class_2302;
import net.minecraft.class_2378;
import net.minecraft.class_2421;
import net.minecraft.class_2960;
import net.minecraft.class_4174;
import net.minecraft.class_5134;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_7225;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9274;
import net.minecraft.class_9285;
import net.minecraft.class_9334;

/**
 * Remplit les registres de l'hôte : blocs et objets (fichier hote/objets.txt, dans son ordre), enchantements.
 * Appelé par le chargement de class_7923, class_1802 et class_2246 ; idempotent.
 */
public final class Amorce {
    private static final String DONNEES = "/hote/objets.txt";
    private static final class_2960 AIR = class_2960.method_60655("minecraft", "air");

    private static final String[] ENCHANTEMENTS = {
        "protection", "fire_protection", "feather_falling", "blast_protection", "projectile_protection",
        "respiration", "aqua_affinity", "thorns", "depth_strider", "frost_walker", "binding_curse",
        "soul_speed", "swift_sneak", "sharpness", "smite", "bane_of_arthropods", "knockback",
        "fire_aspect", "looting", "sweeping_edge", "efficiency", "silk_touch", "unbreaking", "fortune",
        "power", "punch", "flame", "infinity", "luck_of_the_sea", "lure", "loyalty", "impaling",
        "riptide", "channeling", "multishot", "quick_charge", "piercing", "density", "breach",
        "wind_burst", "mending", "vanishing_curse"};

    private static boolean fait;
    private static boolean enCours;
    private static RegistreSimple<class_2248> blocs;
    private static RegistreSimple<class_1887> enchantements;
    private static Gestionnaire registres;

    private Amorce() {
    }

    /** Remplit les registres une fois (les appels suivants, ou pendant le remplissage, ne font rien). */
    public static void initialiser() {
        if (fait || enCours) return;
        enCours = true;
        try {
            blocs = new RegistreSimple<>(class_5321.racine(class_2960.method_60655("minecraft", "block")), AIR);
            // The game builds its blocks and items in code, whereas this stub creates them from
            // the lines of the data file, in file order.
            List<String[]> lignes = lire();
            for (String[] l : lignes) if (l[1].equals("B") || l[1].equals("b")) blocs.enregistrer(id(l[0]), creerBloc(l));
            @SuppressWarnings("unchecked")
            RegistreSimple<class_1792> objets = (RegistreSimple<class_1792>) class_7923.field_41178;
            for (String[] l : lignes) if (!l[1].equals("b")) objets.enregistrer(id(l[0]), creerObjet(l));

            enchantements = new RegistreSimple<>(class_7924.field_41265, null);
            // In the game, enchantments form a data-driven registry filled from data packs with
            // each enchantment's definition; here each listed name only gets an object from the
            // no-argument constructor.
            for (String e : ENCHANTEMENTS) enchantements.enregistrer(id(e), new class_1887());
            registres = new Gestionnaire();
            registres.ajouter(objets);
            registres.ajouter(blocs);
            registres.ajouter(enchantements);
            registres.ajouter(class_1294.REGISTRE);
            registres.ajouter(class_5134.REGISTRE);
            fait = true;
        } finally {
            enCours = false;
        }
    }

    /** Gestionnaire des registres du serveur (objets, blocs, enchantements, effets, attributs). */
    public static class_5455.class_6890 registres() {
        initialiser();
        return registres;
    }

    /** Bloc d'id donné, ou null si inconnu. */
    public static class_2248 bloc(class_2960 id) {
        initialiser();
        return id != null && blocs.contient(id) ? blocs.method_10223(id) : null;
    }

    /** Id d'un bloc, ou null s'il n'est pas enregistré. */
    public static class_2960 idBloc(class_2248 b) {
        initialiser();
        return blocs == null || blocs.entreeDe(b) == null ? null : blocs.method_10221(b);
    }

    // ----- lecture des données -----

    private static List<String[]> lire() {
        List<String[]> lignes = new ArrayList<>();
        try (InputStream in = Amorce.class.getResourceAsStream(DONNEES)) {
            if (in == null) throw new IllegalStateException("Données de l'hôte introuvables : " + DONNEES);
            BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            String l;
            while ((l = r.readLine()) != null) {
                l = l.strip();
                if (l.isEmpty() || l.startsWith("#")) continue;
                String[] m = l.split("\\s+");
                if (m.length < 2) throw new IllegalStateException("Ligne invalide dans " + DONNEES + " : " + l);
                lignes.add(m);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return lignes;
    }

    private static class_2960 id(String chemin) {
        return class_2960.method_60655("minecraft", chemin);
    }

    /** Valeur de l'option « cle=… » de la ligne, ou null. */
    private static String option(String[] l, String cle) {
        for (int i = 2; i < l.length; i++) if (l[i].startsWith(cle + "=")) return l[i].substring(cle.length() + 1);
        return null;
    }

    private static boolean drapeau(String[] l, String d) {
        for (int i = 2; i < l.length; i++) if (l[i].equals(d)) return true;
        return false;
    }

    private static class_2248 creerBloc(String[] l) {
        String age = option(l, "age");
        if (age != null) return new class_2302(Integer.parseInt(age));
        if (drapeau(l, "verrue")) return new class_2421();
        return new class_2248(drapeau(l, "air"), List.of());
    }

    private static class_1792 creerObjet(String[] l) {
        String p = l[0];
        String pile = option(l, "p");
        int taille = pile == null ? 64 : Integer.parseInt(pile);
        String u = option(l, "u");
        int usure = u == null ? 0 : Integer.parseInt(u);
        class_1814 rarete = drapeau(l, "E") ? class_1814.field_8904 : drapeau(l, "R") ? class_1814.field_8903
            : drapeau(l, "U") ? class_1814.field_8907 : class_1814.field_8906;
        String f = option(l, "f");
        class_4174 nourriture = null;
        if (f != null) {
            String[] v = f.split(",");
            nourriture = new class_4174(Integer.parseInt(v[0]), Float.parseFloat(v[1]));
        }
        class_2248 pose = l[1].equals("B") ? blocs.method_10223(id(p))
            : l[1].startsWith(">") ? blocParId(l[1].substring(1)) : null;

        class_1792 o;
        // Item classes are chosen from the name alone, so every name ending in bucket shares one
        // class; in the game each item is constructed with its own class, and not all buckets
        // share one class, milk_bucket for example.
        if (p.endsWith("arrow")) o = new class_1744(taille, usure, rarete, nourriture);
        else if (p.endsWith("_boat") || p.endsWith("_raft")) o = new class_1749(taille, usure, rarete, nourriture);
        else if (p.endsWith("bucket")) o = new class_1755(taille, usure, rarete, nourriture);
        else if (p.equals("chorus_fruit")) o = new class_1757(taille, usure, rarete, nourriture);
        else if (p.equals("ender_pearl")) o = new class_1776(taille, usure, rarete, nourriture);
        else if (p.equals("shield")) o = new class_1819(taille, usure, rarete, nourriture);
        else if (p.endsWith("_spawn_egg")) o = new class_1826(taille, usure, rarete, nourriture);
        else if (pose != null) o = new class_1747(pose, taille, usure, rarete, nourriture);
        else o = new class_1792(taille, usure, rarete, nourriture);

        if (p.endsWith("shulker_box")) o.avecDefaut(class_9334.field_49622, List.of());
        if (p.equals("bundle")) o.avecDefaut(class_9334.field_49650, List.of());
        class_9285 attributs = attributs(p);
        if (attributs != null) o.avecDefaut(class_9334.field_49636, attributs);
        return o;
    }

    private static class_2248 blocParId(String chemin) {
        class_2960 id = id(chemin);
        if (!blocs.contient(id)) throw new IllegalStateException("Bloc inconnu dans " + DONNEES + " : " + id);
        return blocs.method_10223(id);
    }

    // ----- modificateurs d'attributs par défaut (armures, armes) -----

    private static final String[] MATIERES_ARMURE = {"leather", "chainmail", "iron", "golden", "diamond", "netherite"};
    /** Points d'armure : casque, plastron, jambières, bottes. */
    private static final int[][] POINTS_ARMURE = {{1, 3, 2, 1}, {2, 5, 4, 1}, {2, 6, 5, 2}, {2, 5, 3, 1}, {3, 8, 6, 3}, {3, 8, 6, 3}};
    private static final int[] SOLIDITE = {0, 0, 0, 0, 2, 3};
    private static final String[] PIECES = {"helmet", "chestplate", "leggings", "boots"};
    private static final class_9274[] EMPLACEMENTS = {class_9274.field_49223, class_9274.field_49222, class_9274.field_49221, class_9274.field_49220};
    private static final String[] MATIERES_OUTIL = {"wooden", "stone", "iron", "golden", "diamond", "netherite"};
    private static final int[] BONUS_OUTIL = {0, 1, 2, 0, 3, 4};

    private static class_9285 attributs(String p) {
        if (p.equals("turtle_helmet")) return armure(0, 2, 0, 0);
        for (int m = 0; m < MATIERES_ARMURE.length; m++) {
            for (int k = 0; k < PIECES.length; k++) {
                if (p.equals(MATIERES_ARMURE[m] + "_" + PIECES[k])) {
                    return armure(k, POINTS_ARMURE[m][k], SOLIDITE[m], MATIERES_ARMURE[m].equals("netherite") ? 0.1 : 0);
                }
            }
        }
        for (int m = 0; m < MATIERES_OUTIL.length; m++) {
            String pre = MATIERES_OUTIL[m] + "_";
            if (!p.startsWith(pre)) continue;
            int b = BONUS_OUTIL[m];
            double degats = switch (p.substring(pre.length())) {
                case "sword" -> 3 + b;
                case "axe" -> m == 0 || m == 3 ? 6 : m == 5 ? 9 : 8;
                case "pickaxe" -> 1 + b;
                case "shovel" -> 1.5 + b;
                // Hoes, like any other suffix, fall to -1 and get no modifiers here, whereas the
                // game gives hoes attack damage and attack speed modifiers.
                default -> -1;
            };
            if (degats >= 0) return arme(degats);
        }
        if (p.equals("trident")) return arme(8);
        if (p.equals("mace")) return arme(5);
        return null;
    }

    private static class_9285 armure(int piece, double points, double solidite, double recul) {
        class_2960 id = class_2960.method_60655("minecraft", "armor." + PIECES[piece]);
        class_9274 e = EMPLACEMENTS[piece];
        class_9285.class_9286 b = class_9285.method_57480()
            .method_57487(class_5134.field_23724, new class_1322(id, points, class_1322.class_1323.field_6328), e);
        if (solidite > 0) b.method_57487(class_5134.field_23725, new class_1322(id, solidite, class_1322.class_1323.field_6328), e);
        if (recul > 0) b.method_57487(class_5134.field_23718, new class_1322(id, recul, class_1322.class_1323.field_6328), e);
        return b.method_57486();
    }

    private static class_9285 arme(double degats) {
        // Only an attack damage modifier is built; in the game, swords, axes, pickaxes, shovels,
        // the trident and the mace also carry an attack speed modifier.
        return class_9285.method_57480().method_57487(class_5134.field_23721,
            new class_1322(class_2960.method_60655("minecraft", "base_attack_damage"), degats, class_1322.class_1323.field_6328),
            class_9274.field_49217).method_57486();
    }

    /** Gestionnaire des registres : une vue par registre, retrouvée par la clé du registre. */
    private static final class Gestionnaire implements class_5455.class_6890 {
        private final Map<class_2960, RegistreSimple<?>> parCle = new LinkedHashMap<>();

        void ajouter(RegistreSimple<?> r) {
            parCle.put(r.cle().method_29177(), r);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> Optional<class_7225.class_7226<T>> vue(class_5321<? extends class_2378<? extends T>> cle) {
            return Optional.ofNullable((class_7225.class_7226<T>) parCle.get(cle.method_29177()));
        }
    }
}
