/** Stand-in de Minecraft 1.21.1 : net.minecraft.component.ComponentHolder (intermediary class_9322). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

public interface class_9322 {
    /** get : valeur du composant, ou null. */
    <T> T method_57824(class_9331<? extends T> type);

    /** contains */
    default boolean method_57826(class_9331<?> type) {
        return method_57824(type) != null;
    }
}
