/** Stand-in de Minecraft 1.21.1 : net.minecraft.recipe.AbstractCookingRecipe (intermediary class_1874). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

public abstract class class_1874 implements class_1860<Object> {
    protected final class_1856 ingredient;
    protected final class_1799 resultat;

    /**
     * The experience and tempsCuisson values are dropped here, whereas Minecraft's cooking recipe
     * stores both.
     */
    protected class_1874(class_1856 ingredient, class_1799 resultat, float experience, int tempsCuisson) {
        this.ingredient = ingredient;
        this.resultat = resultat;
    }

    @Override
    public class_1799 method_8110(class_7225.class_7874 registres) {
        return resultat.method_7972();
    }

    @Override
    public class_2371<class_1856> method_8117() {
        class_2371<class_1856> l = class_2371.vide();
        l.add(ingredient);
        return l;
    }
}
