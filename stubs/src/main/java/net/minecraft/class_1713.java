/** Stand-in de Minecraft 1.21.1 : net.minecraft.screen.slot.SlotActionType (intermediary class_1713). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

public enum class_1713 {
    /** Clic simple (gauche ou droit). */
    field_7790,
    /** Maj + clic. */
    field_7794
}
