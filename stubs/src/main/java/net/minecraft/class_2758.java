/** Stand-in de Minecraft 1.21.1 : net.minecraft.state.property.IntProperty (intermediary class_2758). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public final class class_2758 extends class_2769<Integer> {
    private final int min, max;
    private final List<Integer> valeurs;

    public class_2758(String nom, int min, int max) {
        super(nom);
        if (min < 0 || max <= min) throw new IllegalArgumentException("Bornes invalides pour " + nom);
        this.min = min;
        this.max = max;
        List<Integer> l = new ArrayList<>();
        for (int i = min; i <= max; i++) l.add(i);
        this.valeurs = List.copyOf(l);
    }

    public int max() { return max; }

    @Override
    public List<Integer> valeurs() {
        return valeurs;
    }

    @Override
    public Optional<Integer> lire(String texte) {
        try {
            // The text is trimmed first, so " 7" reads as 7, whereas Minecraft parses it untrimmed
            // and returns empty.
            int v = Integer.parseInt(texte.trim());
            return v >= min && v <= max ? Optional.of(v) : Optional.empty();
        } catch (NumberFormatException e) {
            return Optional.empty();
        }
    }
}
