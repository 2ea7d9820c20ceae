/** Stand-in de Minecraft 1.21.1 : net.minecraft.registry.DefaultedRegistry (intermediary class_7922). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

/** Registre à valeur par défaut (ex. minecraft:air pour les objets). */
public interface class_7922<T> extends class_2378<T> {
    /** Id de la valeur par défaut. */
    class_2960 idParDefaut();
}
