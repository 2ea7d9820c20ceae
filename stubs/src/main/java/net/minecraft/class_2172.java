/** Stand-in de Minecraft 1.21.1 : net.minecraft.command.CommandSource (intermediary class_2172). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

public interface class_2172 {
    boolean method_9259(int niveau);
}
