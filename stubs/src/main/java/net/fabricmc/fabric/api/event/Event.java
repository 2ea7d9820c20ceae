/** Stand-in de Fabric API : net.fabricmc.fabric.api.event.Event (liste d'écouteurs et leur invocateur). */
package net.fabricmc.fabric.api.event;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.function.Function;

/**
 * This stub has no event phases, unlike Fabric API, which also registers listeners by phase.
 */
public class Event<T> {
    private final Class<? super T> type;
    private final Function<T[], T> fabrique;
    private T[] ecouteurs;
    /** L'invocateur, refait à chaque inscription : il appelle les écouteurs dans l'ordre d'inscription. */
    protected volatile T invoker;

    @SuppressWarnings("unchecked")
    Event(Class<? super T> type, Function<T[], T> fabrique) {
        this.type = type;
        this.fabrique = fabrique;
        this.ecouteurs = (T[]) Array.newInstance(type, 0);
        this.invoker = fabrique.apply(ecouteurs);
    }

    /** L'objet à appeler pour déclencher l'événement. */
    public final T invoker() { return invoker; }

    /** Inscrit un écouteur (appelé après ceux déjà inscrits). */
    public synchronized void register(T ecouteur) {
        if (ecouteur == null) throw new NullPointerException("Écouteur nul pour l'événement " + type.getName());
        ecouteurs = Arrays.copyOf(ecouteurs, ecouteurs.length + 1);
        ecouteurs[ecouteurs.length - 1] = ecouteur;
        invoker = fabrique.apply(ecouteurs);
    }
}
