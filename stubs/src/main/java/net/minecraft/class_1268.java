/** Stand-in de Minecraft 1.21.1 : net.minecraft.util.Hand (intermediary class_1268). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

public enum class_1268 {
    field_5808,  // MAIN_HAND
    field_5810   // OFF_HAND
}
