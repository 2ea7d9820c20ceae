/** Stand-in de Minecraft 1.21.1 : net.minecraft.screen.ScreenHandlerFactory (intermediary class_1270). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

@FunctionalInterface
public interface class_1270 {
    class_1703 createMenu(int syncId, class_1661 inventaireJoueur, class_1657 joueur);
}
