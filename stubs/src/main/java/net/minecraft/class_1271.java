/** Stand-in de Minecraft 1.21.1 : net.minecraft.util.TypedActionResult (intermediary class_1271). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

/**
 * Only pass and fail here; Minecraft also offers success and consume.
 */
public final class class_1271<T> {
    private final class_1269 resultat;
    private final T valeur;

    public class_1271(class_1269 resultat, T valeur) {
        this.resultat = resultat;
        this.valeur = valeur;
    }

    /** pass */
    public static <T> class_1271<T> method_22430(T valeur) {
        return new class_1271<>(class_1269.field_5811, valeur);
    }

    /** fail */
    public static <T> class_1271<T> method_22431(T valeur) {
        return new class_1271<>(class_1269.field_5814, valeur);
    }

    public class_1269 resultat() {
        return resultat;
    }

    public T valeur() {
        return valeur;
    }
}
