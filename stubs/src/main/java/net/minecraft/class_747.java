/** Stand-in de Minecraft 1.21.1 : net.minecraft.screen.SimpleNamedScreenHandlerFactory (intermediary class_747). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

public final class class_747 implements class_3908 {
    private final class_1270 fabrique;
    private final class_2561 titre;

    public class_747(class_1270 fabrique, class_2561 titre) {
        this.fabrique = fabrique;
        this.titre = titre;
    }

    @Override
    public class_2561 method_5476() {
        return titre;
    }

    @Override
    public class_1703 createMenu(int syncId, class_1661 inventaireJoueur, class_1657 joueur) {
        return fabrique.createMenu(syncId, inventaireJoueur, joueur);
    }
}
