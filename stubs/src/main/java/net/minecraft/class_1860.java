/** Stand-in de Minecraft 1.21.1 : net.minecraft.recipe.Recipe (intermediary class_1860). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

/** Recette. C : l'entrée de la recette (non employée ici). */
public interface class_1860<C> {
    /** getResult : copie du résultat. */
    class_1799 method_8110(class_7225.class_7874 registres);

    /** getIngredients (cases vides comprises pour une recette avec forme). */
    default class_2371<class_1856> method_8117() {
        return class_2371.vide();
    }
}
