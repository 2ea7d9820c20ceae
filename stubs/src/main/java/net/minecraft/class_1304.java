/** Stand-in de Minecraft 1.21.1 : net.minecraft.entity.EquipmentSlot (intermediary class_1304). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

/**
 * Lacks Minecraft's BODY slot.
 */
public enum class_1304 {
    field_6173,  // MAINHAND
    field_6171,  // OFFHAND
    field_6166,  // FEET
    field_6172,  // LEGS
    field_6174,  // CHEST
    field_6169   // HEAD
}
