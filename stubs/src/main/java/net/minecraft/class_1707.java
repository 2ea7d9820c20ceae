/** Stand-in de Minecraft 1.21.1 : net.minecraft.screen.GenericContainerScreenHandler (intermediary class_1707). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

/**
 * Écran de coffre générique : les cases du conteneur (0 .. 9×lignes-1), suivies, comme dans Minecraft,
 * des 27 cases du sac du joueur puis des 9 de sa barre rapide.
 */
public class class_1707 extends class_1703 {
    private final class_1263 conteneur;
    private final int lignes;

    public class_1707(class_3917<?> type, int syncId, class_1661 inventaireJoueur, class_1263 conteneur, int lignes) {
        super(type, syncId);
        this.conteneur = conteneur;
        this.lignes = lignes;
    }

    public class_1263 conteneur() {
        return conteneur;
    }

    public int lignes() {
        return lignes;
    }

    @Override
    public boolean method_7597(class_1657 joueur) {
        return true;
    }

    @Override
    public class_1799 method_7601(class_1657 joueur, int caseIndice) {
        return class_1799.field_8037;
    }
}
