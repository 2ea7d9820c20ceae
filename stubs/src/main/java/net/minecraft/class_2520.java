/** Stand-in de Minecraft 1.21.1 : net.minecraft.nbt.NbtElement (intermediary class_2520). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

/** Élément NBT. Ici seul le composé (class_2487) est un élément ; les valeurs simples y sont des objets Java.
 *  toString() donne le texte SNBT. */
public interface class_2520 {
}
