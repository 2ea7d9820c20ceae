/** Stand-in de Fabric API : net.fabricmc.fabric.api.event.player.UseEntityCallback (clic droit sur une entité). */
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_3966;

@FunctionalInterface
public interface UseEntityCallback {
    /** Renvoie le premier résultat qui n'est pas PASS ; sinon PASS. hitResult peut être nul. */
    Event<UseEntityCallback> EVENT = EventFactory.createArrayBacked(UseEntityCallback.class,
            ecouteurs -> (joueur, monde, main, entite, visee) -> {
                for (UseEntityCallback e : ecouteurs) {
                    class_1269 resultat = e.interact(joueur, monde, main, entite, visee);
                    if (resultat != class_1269.field_5811) return resultat;
                }
                return class_1269.field_5811;
            });

    class_1269 interact(class_1657 player, class_1937 world, class_1268 hand, class_1297 entity, class_3966 hitResult);
}
