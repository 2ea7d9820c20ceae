/** Stand-in de Fabric API : net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents (dégâts et mort des entités vivantes). */
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1282;
import net.minecraft.class_1309;

public final class ServerLivingEntityEvents {
    private ServerLivingEntityEvents() {}

    /** Les dégâts sont annulés dès qu'un écouteur répond faux. */
    public static final Event<AllowDamage> ALLOW_DAMAGE = EventFactory.createArrayBacked(AllowDamage.class,
            ecouteurs -> (entite, source, degats) -> {
                for (AllowDamage e : ecouteurs) if (!e.allowDamage(entite, source, degats)) return false;
                return true;
            });

    /** La mort est annulée dès qu'un écouteur répond faux. */
    public static final Event<AllowDeath> ALLOW_DEATH = EventFactory.createArrayBacked(AllowDeath.class,
            ecouteurs -> (entite, source, degats) -> {
                for (AllowDeath e : ecouteurs) if (!e.allowDeath(entite, source, degats)) return false;
                return true;
            });

    /** Après la mort de l'entité. */
    public static final Event<AfterDeath> AFTER_DEATH = EventFactory.createArrayBacked(AfterDeath.class,
            ecouteurs -> (entite, source) -> { for (AfterDeath e : ecouteurs) e.afterDeath(entite, source); });

    @FunctionalInterface
    public interface AllowDamage { boolean allowDamage(class_1309 entity, class_1282 source, float amount); }

    @FunctionalInterface
    public interface AllowDeath { boolean allowDeath(class_1309 entity, class_1282 damageSource, float damageAmount); }

    @FunctionalInterface
    public interface AfterDeath { void afterDeath(class_1309 entity, class_1282 damageSource); }
}
