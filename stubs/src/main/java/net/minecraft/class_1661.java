/** Stand-in de Minecraft 1.21.1 : net.minecraft.entity.player.PlayerInventory (intermediary class_1661). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

/**
 * Inventaire d'un joueur, numéroté comme dans Minecraft : 0-35 sac (0-8 barre rapide),
 * 36-39 armure (pieds, jambes, torse, tête), 40 seconde main. Les cases sont celles d'un inventaire simple.
 */
public class class_1661 extends class_1277 {
    public static final int SAC = 36;
    public static final int ARMURE = 36;
    public static final int SECONDE_MAIN = 40;

    public final class_1657 field_7546;
    private int selection;

    public class_1661(class_1657 joueur) {
        super(41);
        this.field_7546 = joueur;
    }

    /** Case choisie de la barre rapide (0-8). */
    public int selection() {
        return selection;
    }

    public void choisir(int caseBarre) {
        if (caseBarre < 0 || caseBarre > 8) throw new IllegalArgumentException("case de la barre rapide 0 à 8 : " + caseBarre);
        selection = caseBarre;
    }

    /**
     * Range la pile : d'abord sur les piles semblables (main, seconde main, puis le sac dans l'ordre),
     * puis dans les cases vides du sac ; le reste tombe au sol (affiché).
     */
    public void method_7398(class_1799 pile) {
        if (pile == null || pile.method_7960()) return;
        int[] ordre = new int[SAC + 1];
        ordre[0] = selection;
        ordre[1] = SECONDE_MAIN;
        int n = 2;
        for (int i = 0; i < SAC; i++) if (i != selection) ordre[n++] = i;
        for (int i : ordre) {
            if (pile.method_7960()) return;
            class_1799 la = method_5438(i);
            if (la.method_7960() || !la.empilable(pile)) continue;
            int place = la.method_7914() - la.method_7947();
            if (place <= 0) continue;
            int mis = Math.min(place, pile.method_7947());
            la.setCount(la.method_7947() + mis);
            pile.method_7934(mis);
        }
        for (int i = 0; i < SAC && !pile.method_7960(); i++) {
            if (!method_5438(i).method_7960()) continue;
            int mis = Math.min(Math.max(1, pile.method_7914()), pile.method_7947());
            method_5447(i, pile.copieAvec(mis));
            pile.method_7934(mis);
        }
        if (!pile.method_7960()) {
            field_7546.jeter(pile.method_7972());
            pile.setCount(0);
        }
    }
}
