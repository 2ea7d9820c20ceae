/** Stand-in de Fabric Loader (partie Mixin) : amorce du service Mixin de l'hôte (nommée dans META-INF/services). */
package hote.mixin;

import org.spongepowered.asm.service.IMixinServiceBootstrap;

public class AmorceService implements IMixinServiceBootstrap {
    @Override public String getName() { return "Hote"; }
    @Override public String getServiceClassName() { return ServiceMixin.class.getName(); }
    @Override public void bootstrap() {}
}
