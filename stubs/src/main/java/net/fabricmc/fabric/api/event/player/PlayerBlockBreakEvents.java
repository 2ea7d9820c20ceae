/** Stand-in de Fabric API : net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents (avant et après qu'un joueur casse un bloc). */
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

/**
 * This stub has no CANCELED event; Fabric API fires one when BEFORE refuses the break.
 */
public final class PlayerBlockBreakEvents {
    private PlayerBlockBreakEvents() {}

    /** Le bloc n'est pas cassé dès qu'un écouteur répond faux. */
    public static final Event<Before> BEFORE = EventFactory.createArrayBacked(Before.class,
            ecouteurs -> (monde, joueur, pos, etat, entiteBloc) -> {
                for (Before e : ecouteurs) if (!e.beforeBlockBreak(monde, joueur, pos, etat, entiteBloc)) return false;
                return true;
            });

    /** Après que le bloc a été cassé (etat = l'ancien état). */
    public static final Event<After> AFTER = EventFactory.createArrayBacked(After.class,
            ecouteurs -> (monde, joueur, pos, etat, entiteBloc) -> {
                for (After e : ecouteurs) e.afterBlockBreak(monde, joueur, pos, etat, entiteBloc);
            });

    @FunctionalInterface
    public interface Before {
        boolean beforeBlockBreak(class_1937 world, class_1657 player, class_2338 pos, class_2680 state, class_2586 blockEntity);
    }

    @FunctionalInterface
    public interface After {
        void afterBlockBreak(class_1937 world, class_1657 player, class_2338 pos, class_2680 state, class_2586 blockEntity);
    }
}
