/** Stand-in de Minecraft 1.21.1 : net.minecraft.component.type.UnbreakableComponent (intermediary class_9300). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

public record class_9300(boolean visible) {
}
