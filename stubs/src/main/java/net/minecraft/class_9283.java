/** Stand-in de Minecraft 1.21.1 : net.minecraft.component.type.FireworkExplosionComponent (intermediary class_9283). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

import it.unimi.dsi.fastutil.ints.IntList;

public record class_9283(class_9283.class_1782 forme, IntList couleurs, IntList fondu, boolean trainee, boolean scintillement) {

    /** Forme de l'explosion. */
    public enum class_1782 {
        field_7976,  // SMALL_BALL
        field_7977,  // LARGE_BALL
        field_7973,  // STAR
        field_7974,  // CREEPER
        field_7970   // BURST
    }
}
