/** Stand-in de Minecraft 1.21.1 : recettes d'établi (rôle de net.minecraft.recipe.ShapedRecipe / ShapelessRecipe). Classe de l'hôte, pas le code de Mojang. */
package hote;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1860;
import net.minecraft.class_2371;
import net.minecraft.class_7225;

/**
 * Recette d'établi. Avec forme : grille largeur × hauteur, ingrédients ligne par ligne (cases vides comprises).
 * Sans forme : les ingrédients dans l'ordre du fichier.
 */
public final class RecetteFabrication implements class_1860<Object> {
    private final List<class_1856> ingredients;
    private final class_1799 resultat;

    private RecetteFabrication(List<class_1856> ingredients, class_1799 resultat) {
        this.ingredients = List.copyOf(ingredients);
        this.resultat = resultat;
    }

    public static RecetteFabrication avecForme(int largeur, int hauteur, List<class_1856> grille, class_1799 resultat) {
        if (grille.size() != largeur * hauteur) throw new IllegalArgumentException("grille de " + grille.size() + " cases pour " + largeur + "×" + hauteur);
        return new RecetteFabrication(grille, resultat);
    }

    public static RecetteFabrication sansForme(List<class_1856> ingredients, class_1799 resultat) {
        return new RecetteFabrication(ingredients, resultat);
    }

    @Override
    public class_1799 method_8110(class_7225.class_7874 registres) {
        return resultat.method_7972();
    }

    @Override
    public class_2371<class_1856> method_8117() {
        return class_2371.de(ingredients);
    }
}
