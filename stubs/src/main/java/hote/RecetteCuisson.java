/** Stand-in de Minecraft 1.21.1 : recettes de cuisson (rôle de SmeltingRecipe, BlastingRecipe, SmokingRecipe, CampfireCookingRecipe). Classe de l'hôte, pas le code de Mojang. */
package hote;

import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1874;
import net.minecraft.class_2960;

public final class RecetteCuisson extends class_1874 {
    private final class_2960 type;

    public RecetteCuisson(class_2960 type, class_1856 ingredient, class_1799 resultat, float experience, int tempsCuisson) {
        super(ingredient, resultat, experience, tempsCuisson);
        this.type = type;
    }

    @Override
    public class_2960 type() {
        return type;
    }
}
