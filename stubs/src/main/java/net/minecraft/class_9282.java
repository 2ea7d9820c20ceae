/** Stand-in de Minecraft 1.21.1 : net.minecraft.component.type.DyedColorComponent (intermediary class_9282). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

public record class_9282(int rvb, boolean visible) {
}
