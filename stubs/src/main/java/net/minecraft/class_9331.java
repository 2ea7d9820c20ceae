/** Stand-in de Minecraft 1.21.1 : net.minecraft.component.ComponentType (intermediary class_9331). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

/** Type de composant de donnée d'un objet (valeur de type T). Les types sont ceux de class_9334 ; toString() donne leur id. */
public interface class_9331<T> {
}
