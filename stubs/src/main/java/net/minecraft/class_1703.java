/** Stand-in de Minecraft 1.21.1 : net.minecraft.screen.ScreenHandler (intermediary class_1703). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

/** Un écran ouvert côté serveur. Par défaut, un clic ne fait rien. */
public abstract class class_1703 {
    public final int field_7763;

    protected class_1703(class_3917<?> type, int syncId) {
        this.field_7763 = syncId;
    }

    public void method_7593(int caseIndice, int bouton, class_1713 action, class_1657 joueur) {
    }

    /** Renvoi du contenu au client : l'hôte compare l'écran après chaque ligne de console. */
    public void method_34252() {
    }

    /**
     * Empty, unlike Minecraft, which returns the cursor stack.
     */
    public void method_7595(class_1657 joueur) {
    }

    public abstract boolean method_7597(class_1657 joueur);

    public abstract class_1799 method_7601(class_1657 joueur, int caseIndice);
}
