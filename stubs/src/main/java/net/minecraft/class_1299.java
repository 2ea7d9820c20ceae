/** Stand-in de Minecraft 1.21.1 : net.minecraft.entity.EntityType (intermediary class_1299). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiFunction;

import hote.MobRancunier;

/**
 * Type d'entité : id, taille, PV de base, et de quoi créer l'entité.
 * Les types de mobs sont déclarés {@code class_1299<class_1308>} (et non du type exact) : le mod teste
 * {@code create(...) instanceof class_1420 b}, ce que Java 17 refuse quand le type est déjà class_1420.
 */
public final class class_1299<T extends class_1297> {
    /**
     * Only the types declared below are known; parId gives null for every other id.
     */
    private static final Map<String, class_1299<?>> PAR_ID = new LinkedHashMap<>();

    public static final class_1299<class_1657> field_6097 = creer("player", 0.6f, 1.8f, 20, null);
    public static final class_1299<class_1308> field_6108 = creer("bat", 0.5f, 0.9f, 6, class_1420::new);
    public static final class_1299<class_1308> field_6132 = creer("chicken", 0.4f, 0.7f, 4, class_1428::new);
    public static final class_1299<class_1538> field_6112 = creer("lightning_bolt", 0f, 0f, 0, class_1538::new);
    public static final class_1299<class_1671> field_6133 = creer("firework_rocket", 0.25f, 0.25f, 0,
            (t, m) -> new class_1671(m, 0, 0, 0, class_1799.field_8037));
    public static final class_1299<class_1308> field_6147 = creer("iron_golem", 1.4f, 2.7f, 100, MobRancunier::new);
    public static final class_1299<class_1308> field_6123 = creer("drowned", 0.6f, 1.95f, 20, class_1308::new);
    public static final class_1299<class_1308> field_6099 = creer("blaze", 0.6f, 1.8f, 20, class_1308::new);
    public static final class_1299<class_1308> field_6090 = creer("evoker", 0.6f, 1.95f, 24, class_1308::new);
    public static final class_1299<class_1308> field_6076 = creer("wither_skeleton", 0.7f, 2.4f, 20, class_1308::new);
    public static final class_1299<class_1308> field_6119 = creer("wither", 0.9f, 3.5f, 300, class_1308::new);
    public static final class_1299<class_1308> field_6116 = creer("ender_dragon", 16f, 8f, 200, class_1308::new);
    public static final class_1299<class_1308> field_38095 = creer("warden", 0.9f, 2.9f, 500, class_1308::new);

    private final String id;
    private final float largeur;
    private final float hauteur;
    /**
     * Base health is kept on the type here, while Minecraft takes it from the default attributes.
     */
    private final double vie;
    private final BiFunction<class_1299<T>, class_1937, T> usine;

    private class_1299(String id, float largeur, float hauteur, double vie, BiFunction<class_1299<T>, class_1937, T> usine) {
        this.id = id;
        this.largeur = largeur;
        this.hauteur = hauteur;
        this.vie = vie;
        this.usine = usine;
    }

    private static <T extends class_1297> class_1299<T> creer(String nom, float largeur, float hauteur, double vie,
                                                               BiFunction<class_1299<T>, class_1937, T> usine) {
        class_1299<T> type = new class_1299<>("minecraft:" + nom, largeur, hauteur, vie, usine);
        PAR_ID.put(type.id, type);
        return type;
    }

    /** Crée l'entité dans ce monde (sans l'y faire apparaître) ; null pour un type qu'on ne crée pas (joueur). */
    public T method_5883(class_1937 monde) {
        return usine == null ? null : usine.apply(this, monde);
    }

    /** « minecraft:bat ». */
    public String id() {
        return id;
    }

    public float largeur() {
        return largeur;
    }

    public float hauteur() {
        return hauteur;
    }

    /** PV max de base (0 : attribut par défaut). */
    public double vie() {
        return vie;
    }

    /** Le type d'id donné (« minecraft:bat »), ou null. */
    public static class_1299<?> parId(String id) {
        return PAR_ID.get(id);
    }

    public static Map<String, class_1299<?>> tous() {
        return Collections.unmodifiableMap(PAR_ID);
    }

    @Override
    public String toString() {
        return id;
    }
}
