/** Stand-in de Minecraft 1.21.1 : net.minecraft.registry.DefaultedRegistry (intermediary class_7922). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

public interface class_7922<T> extends class_2378<T> {
    class_2960 idParDefaut();
}
