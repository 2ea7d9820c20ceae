/** Stand-in de Minecraft 1.21.1 : net.minecraft.server.command.CommandManager (intermediary class_2170). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;

public final class class_2170 {
    private class_2170() {
    }

    public static LiteralArgumentBuilder<class_2168> method_9247(String nom) {
        return LiteralArgumentBuilder.literal(nom);
    }

    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String nom, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(nom, type);
    }

    /** Où les commandes sont enregistrées. */
    public enum class_5364 {
        field_25420  // DEDICATED
    }
}
