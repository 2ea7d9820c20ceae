/** Stand-in de Minecraft 1.21.1 : net.minecraft.util.Rarity (intermediary class_1814). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

public enum class_1814 {
    field_8906,  // COMMON
    field_8907,  // UNCOMMON
    field_8903,  // RARE
    field_8904   // EPIC
}
