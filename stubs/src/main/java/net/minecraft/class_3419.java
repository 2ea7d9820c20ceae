/** Stand-in de Minecraft 1.21.1 : net.minecraft.sound.SoundCategory (intermediary class_3419). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

public enum class_3419 {
    field_15251,  // HOSTILE
    field_15248   // PLAYERS
}
