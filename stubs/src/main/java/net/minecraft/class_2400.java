/** Stand-in de Minecraft 1.21.1 : net.minecraft.particle.SimpleParticleType (intermediary class_2400). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

public final class class_2400 extends class_2396<class_2400> implements class_2394 {
    public class_2400(class_2960 id) {
        super(id);
    }

    @Override
    public String idParticule() {
        return id().toString();
    }
}
