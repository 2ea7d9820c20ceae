/** Stand-in de Minecraft 1.21.1 : net.minecraft.inventory.SimpleInventory (intermediary class_1277). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

import java.util.Arrays;

public class class_1277 implements class_1263 {
    private final class_1799[] cases;

    public class_1277(int taille) {
        cases = new class_1799[taille];
        Arrays.fill(cases, class_1799.field_8037);
    }

    @Override
    public int method_5439() {
        return cases.length;
    }

    @Override
    public class_1799 method_5438(int indice) {
        // An index outside the array gives the empty stack here, and method_5447 below drops the
        // write; Minecraft's SimpleInventory throws for such an index.
        return indice >= 0 && indice < cases.length ? cases[indice] : class_1799.field_8037;
    }

    @Override
    public void method_5447(int indice, class_1799 pile) {
        if (indice >= 0 && indice < cases.length) cases[indice] = pile == null ? class_1799.field_8037 : pile;
    }

    @Override
    public void method_5431() {
        // Pas d'écouteurs dans l'hôte.
    }
}
