/** Stand-in de Minecraft 1.21.1 : net.minecraft.recipe.RecipeManager (intermediary class_1863). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

import hote.LecteurRecettes;

import java.nio.file.Path;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public final class class_1863 {
    private final Map<class_2960, class_8786<?>> recettes = new LinkedHashMap<>();

    public class_1863(Collection<class_8786<?>> recettes) {
        for (class_8786<?> r : recettes) this.recettes.put(r.comp_1932(), r);
    }

    /** Lit les recettes des paquets de données du monde : dossierMonde/datapacks/x/data/y/recipe/z.json. */
    public static class_1863 charger(Path dossierMonde) {
        // Only world datapacks, so built-in recipes are absent.
        return new class_1863(LecteurRecettes.lire(dossierMonde));
    }

    /** values */
    public Collection<class_8786<?>> method_8126() {
        return java.util.Collections.unmodifiableCollection(recettes.values());
    }
}
