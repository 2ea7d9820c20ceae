/** Stand-in de Minecraft 1.21.1 : net.minecraft.state.property.Property (intermediary class_2769). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

import java.util.List;
import java.util.Optional;

public abstract class class_2769<T extends Comparable<T>> {
    private final String nom;

    protected class_2769(String nom) {
        this.nom = nom;
    }

    public String nom() {
        return nom;
    }

    /** Valeurs possibles, dans l'ordre. */
    public abstract List<T> valeurs();

    /** Valeur lue dans un texte (« 7 »), si elle est possible. */
    public abstract Optional<T> lire(String texte);

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2769<?> p && getClass() == p.getClass() && nom.equals(p.nom) && valeurs().equals(p.valeurs());
    }

    @Override
    public int hashCode() {
        return 31 * nom.hashCode() + valeurs().hashCode();
    }
}
