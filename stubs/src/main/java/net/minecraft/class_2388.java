/** Stand-in de Minecraft 1.21.1 : net.minecraft.particle.BlockStateParticleEffect (intermediary class_2388). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

import java.util.Objects;

public final class class_2388 implements class_2394 {
    private final class_2396<class_2388> type;
    private final class_2680 etat;

    public class_2388(class_2396<class_2388> type, class_2680 etat) {
        this.type = type;
        this.etat = etat;
    }

    @Override
    public String idParticule() {
        return type.id() + " " + etat;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2388 p && type == p.type && etat.equals(p.etat);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, etat);
    }
}
