/** Stand-in de Minecraft 1.21.1 : net.minecraft.command.CommandRegistryAccess (intermediary class_7157). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

/** Accès aux registres pour les commandes : vide ici, passé tel quel à CommandRegistrationCallback. */
public interface class_7157 {
}
