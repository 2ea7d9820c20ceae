/** Stand-in de Minecraft 1.21.1 : net.minecraft.component.type.NbtComponent (intermediary class_9279). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

/** Données personnalisées (composé NBT immuable : copié à l'entrée et à la sortie). */
public final class class_9279 {
    private final class_2487 nbt;

    private class_9279(class_2487 nbt) {
        this.nbt = nbt;
    }

    /** of */
    public static class_9279 method_57456(class_2487 nbt) {
        return new class_9279(nbt.copier());
    }

    /** copyNbt */
    public class_2487 method_57461() {
        return nbt.copier();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_9279 c && nbt.equals(c.nbt);
    }

    @Override
    public int hashCode() {
        return nbt.hashCode();
    }
}
