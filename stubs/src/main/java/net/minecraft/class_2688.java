/** Stand-in de Minecraft 1.21.1 : net.minecraft.state.State (intermediary class_2688). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class class_2688<O, S> {
    protected final O proprietaire;
    protected final Map<class_2769<?>, Comparable<?>> valeurs;

    protected class_2688(O proprietaire, Map<class_2769<?>, Comparable<?>> valeurs) {
        this.proprietaire = proprietaire;
        this.valeurs = Collections.unmodifiableMap(new LinkedHashMap<>(valeurs));
    }

    /** get : valeur de la propriété ; IllegalArgumentException si l'état ne l'a pas. */
    public <T extends Comparable<T>> T method_11654(class_2769<T> propriete) {
        Comparable<?> v = valeurs.get(propriete);
        if (v == null) throw new IllegalArgumentException("Propriété " + propriete.nom() + " absente de " + this);
        @SuppressWarnings("unchecked") T t = (T) v;
        return t;
    }
}
