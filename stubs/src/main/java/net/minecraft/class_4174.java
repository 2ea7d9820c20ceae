/** Stand-in de Minecraft 1.21.1 : net.minecraft.component.type.FoodComponent (intermediary class_4174). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

public record class_4174(int nutrition, float saturation) {
}
