/** Stand-in de Minecraft 1.21.1 : net.minecraft.item.ItemStack (intermediary class_1799). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Pile d'objets : un objet, un nombre et ses composants propres, qui priment sur les composants par défaut
 * de l'objet. Poser une valeur égale à celle par défaut (ou null) retire le composant propre.
 */
public final class class_1799 implements class_9322 {
    /** EMPTY */
    public static final class_1799 field_8037 = new class_1799(null, 0);

    private final class_1792 objet;
    private int nombre;
    private final Map<class_9331<?>, Object> composants = new LinkedHashMap<>();

    public class_1799(class_1792 objet) {
        this(objet, 1);
    }

    public class_1799(class_1792 objet, int nombre) {
        this.objet = objet;
        this.nombre = nombre;
    }

    /** getItem : minecraft:air si la pile est vide. */
    public class_1792 method_7909() {
        return method_7960() ? class_1802.field_8162 : objet;
    }

    /** getCount */
    public int method_7947() {
        return method_7960() ? 0 : nombre;
    }

    public void setCount(int n) {
        if (this != field_8037) nombre = n;
    }

    /** isEmpty : air, rien, ou nombre <= 0. */
    public boolean method_7960() {
        return this == field_8037 || objet == null || nombre <= 0 || objet == class_1802.field_8162;
    }

    /** decrement */
    public void method_7934(int n) {
        setCount(nombre - n);
    }

    /** getMaxCount */
    public int method_7914() {
        Integer n = method_57824(class_9334.field_50071);
        return n == null ? 1 : n;
    }

    /** getRarity : composant RARITY ; un objet enchanté monte d'un cran (commun/peu commun → rare, rare → épique). */
    public class_1814 method_7932() {
        class_1814 r = method_57824(class_9334.field_50073);
        if (r == null) r = class_1814.field_8906;
        class_9304 e = method_57824(class_9334.field_49633);
        if (e == null || e.method_57543()) return r;
        return switch (r) {
            case field_8906, field_8907 -> class_1814.field_8903;
            case field_8903 -> class_1814.field_8904;
            default -> r;
        };
    }

    /** getMaxDamage */
    public int method_7936() {
        Integer n = method_57824(class_9334.field_50072);
        return n == null ? 0 : n;
    }

    /** isDamageable : usure maximale et pas incassable. */
    public boolean method_7963() {
        return method_7936() > 0 && !method_57826(class_9334.field_49630) && method_57826(class_9334.field_49629);
    }

    public int usure() {
        Integer n = method_57824(class_9334.field_49629);
        return n == null ? 0 : n;
    }

    /** setDamage : bornée entre 0 et l'usure maximale. */
    public void method_7974(int usure) {
        method_57379(class_9334.field_49629, Math.max(0, Math.min(usure, method_7936())));
    }

    /** isDamaged */
    public boolean method_7986() {
        return method_7963() && usure() > 0;
    }

    /** getName : nom personnalisé, sinon celui de l'objet. */
    public class_2561 method_7964() {
        class_2561 nom = method_57824(class_9334.field_49631);
        return nom != null ? nom : method_7909().method_7848();
    }

    /** copy */
    public class_1799 method_7972() {
        return copieAvec(nombre);
    }

    public class_1799 copieAvec(int n) {
        if (method_7960()) return field_8037;
        class_1799 c = new class_1799(objet, n);
        c.composants.putAll(composants);
        return c;
    }

    /** set : pose un composant propre, renvoie l'ancienne valeur effective. */
    public <T> T method_57379(class_9331<? super T> type, T valeur) {
        @SuppressWarnings("unchecked") T avant = (T) method_57824(type);
        if (this == field_8037) return avant;
        if (valeur == null || objet != null && Objects.equals(valeur, objet.composantsParDefaut().get(type))) composants.remove(type);
        else composants.put(type, valeur);
        return avant;
    }

    /** get : composant propre, sinon celui par défaut de l'objet. */
    @Override
    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<? extends T> type) {
        if (composants.containsKey(type)) return (T) composants.get(type);
        return method_7960() ? null : (T) objet.composantsParDefaut().get(type);
    }

    /** Composants propres à la pile (ceux qui diffèrent des valeurs par défaut de l'objet). */
    public Map<class_9331<?>, Object> composants() {
        return Collections.unmodifiableMap(composants);
    }

    /** Même objet et mêmes composants (les piles peuvent se fusionner). */
    public boolean empilable(class_1799 autre) {
        if (method_7960() || autre.method_7960()) return method_7960() && autre.method_7960();
        return objet == autre.objet && composants.equals(autre.composants);
    }

    @Override
    public String toString() {
        return method_7947() + " " + method_7909();
    }
}
