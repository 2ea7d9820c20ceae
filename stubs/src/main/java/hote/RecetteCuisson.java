/** Stand-in de Minecraft 1.21.1 : recettes de cuisson (rôle de SmeltingRecipe, BlastingRecipe, SmokingRecipe, CampfireCookingRecipe). Classe de l'hôte, pas le code de Mojang. */
package hote;

import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1874;

public final class RecetteCuisson extends class_1874 {
    public RecetteCuisson(class_1856 ingredient, class_1799 resultat, float experience, int tempsCuisson) {
        super(ingredient, resultat, experience, tempsCuisson);
    }
}
