/** Stand-in de Minecraft 1.21.1 : net.minecraft.registry.RegistryKey (intermediary class_5321). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Clé d'une valeur dans un registre : (id du registre, id de la valeur). Les clés sont uniques (== possible). */
public final class class_5321<T> {
    private static final class_2960 RACINE = class_2960.method_60655("minecraft", "root");
    /**
     * Keys are held here for the life of the process, while Minecraft interns them weakly.
     */
    private static final Map<List<class_2960>, class_5321<?>> CLES = new ConcurrentHashMap<>();

    private final class_2960 registre;
    private final class_2960 valeur;

    private class_5321(class_2960 registre, class_2960 valeur) {
        this.registre = registre;
        this.valeur = valeur;
    }

    @SuppressWarnings("unchecked")
    private static <T> class_5321<T> cle(class_2960 registre, class_2960 valeur) {
        return (class_5321<T>) CLES.computeIfAbsent(List.of(registre, valeur), l -> new class_5321<>(registre, valeur));
    }

    /** of : clé de la valeur {@code id} dans le registre désigné par {@code registre}. */
    public static <T> class_5321<T> method_29179(class_5321<? extends class_2378<T>> registre, class_2960 id) {
        return cle(registre.valeur, id);
    }

    /** Clé d'un registre (dans le registre racine minecraft:root). */
    public static <T> class_5321<class_2378<T>> racine(class_2960 id) {
        return cle(RACINE, id);
    }

    /** getValue */
    public class_2960 method_29177() {
        return valeur;
    }

    /** Id du registre qui contient la valeur. */
    public class_2960 registre() {
        return registre;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_5321<?> k && registre.equals(k.registre) && valeur.equals(k.valeur);
    }

    @Override
    public int hashCode() {
        return 31 * registre.hashCode() + valeur.hashCode();
    }

    @Override
    public String toString() {
        return "ResourceKey[" + registre + " / " + valeur + "]";
    }
}
