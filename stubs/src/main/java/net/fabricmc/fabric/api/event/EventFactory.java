/** Stand-in de Fabric API : net.fabricmc.fabric.api.event.EventFactory (création d'événements à tableau d'écouteurs). */
package net.fabricmc.fabric.api.event;

import java.util.function.Function;

/**
 * Only the two-argument createArrayBacked is here, unlike Fabric API.
 */
public final class EventFactory {
    private EventFactory() {}

    /** Un événement dont l'invocateur est construit par invokerFactory à partir du tableau des écouteurs. */
    public static <T> Event<T> createArrayBacked(Class<? super T> type, Function<T[], T> invokerFactory) {
        return new Event<>(type, invokerFactory);
    }
}
