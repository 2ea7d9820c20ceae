/** Stand-in de Fabric API : net.fabricmc.fabric.api.event.player.UseItemCallback (clic droit avec l'objet en main). */
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

@FunctionalInterface
public interface UseItemCallback {
    /** Renvoie le premier résultat qui n'est pas PASS ; sinon PASS avec l'objet en main. */
    Event<UseItemCallback> EVENT = EventFactory.createArrayBacked(UseItemCallback.class,
            ecouteurs -> (joueur, monde, main) -> {
                for (UseItemCallback e : ecouteurs) {
                    class_1271<class_1799> resultat = e.interact(joueur, monde, main);
                    if (resultat.resultat() != class_1269.field_5811) return resultat;
                }
                return class_1271.method_22430(joueur.method_5998(main));
            });

    class_1271<class_1799> interact(class_1657 player, class_1937 world, class_1268 hand);
}
