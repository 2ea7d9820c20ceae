/** Stand-in de Minecraft 1.21.1 : net.minecraft.sound.SoundEvent (intermediary class_3414). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

import java.util.Objects;

public final class class_3414 {
    private final class_2960 id;

    public class_3414(class_2960 id) {
        this.id = Objects.requireNonNull(id);
    }

    public class_2960 id() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_3414 s && id.equals(s.id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
