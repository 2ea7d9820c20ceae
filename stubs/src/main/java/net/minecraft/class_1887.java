/** Stand-in de Minecraft 1.21.1 : net.minecraft.enchantment.Enchantment (intermediary class_1887). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

public final class class_1887 {
}
