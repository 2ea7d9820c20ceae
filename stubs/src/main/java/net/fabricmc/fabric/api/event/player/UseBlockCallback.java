/** Stand-in de Fabric API : net.fabricmc.fabric.api.event.player.UseBlockCallback (clic droit sur un bloc). */
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_3965;

@FunctionalInterface
public interface UseBlockCallback {
    /** Renvoie le premier résultat qui n'est pas PASS ; sinon PASS. */
    Event<UseBlockCallback> EVENT = EventFactory.createArrayBacked(UseBlockCallback.class,
            ecouteurs -> (joueur, monde, main, visee) -> {
                for (UseBlockCallback e : ecouteurs) {
                    class_1269 resultat = e.interact(joueur, monde, main, visee);
                    if (resultat != class_1269.field_5811) return resultat;
                }
                return class_1269.field_5811;
            });

    class_1269 interact(class_1657 player, class_1937 world, class_1268 hand, class_3965 hitResult);
}
