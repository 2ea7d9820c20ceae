/** Stand-in de Minecraft 1.21.1 : net.minecraft.registry.Registry (intermediary class_2378). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

public interface class_2378<T> extends Iterable<T> {
    /** getId : id de la valeur (null si inconnue, l'id par défaut pour un registre à défaut). */
    class_2960 method_10221(T valeur);

    /** get : valeur de l'id (null si inconnu, la valeur par défaut pour un registre à défaut). */
    T method_10223(class_2960 id);

    class_5321<? extends class_2378<T>> cle();

    boolean contient(class_2960 id);
}
