/** Stand-in de Minecraft 1.21.1 : net.minecraft.command.argument.EntityArgumentType (intermediary class_2186). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

/** Argument « un joueur » : un mot (son nom), résolu parmi les joueurs connectés. */
public final class class_2186 implements ArgumentType<String> {
    private static final SimpleCommandExceptionType AUCUN =
            new SimpleCommandExceptionType(new LiteralMessage("Aucun joueur n'a été trouvé"));
    private static final SimpleCommandExceptionType ATTENDU =
            new SimpleCommandExceptionType(new LiteralMessage("Nom de joueur attendu"));

    private class_2186() {
    }

    public static class_2186 method_9305() {
        return new class_2186();
    }

    @Override
    public String parse(StringReader lecteur) throws CommandSyntaxException {
        String nom = lecteur.readUnquotedString();
        if (nom.isEmpty()) throw ATTENDU.create();
        return nom;
    }

    public static class_3222 method_9315(CommandContext<class_2168> contexte, String nom) throws CommandSyntaxException {
        String joueur = contexte.getArgument(nom, String.class);
        class_3222 trouve = contexte.getSource().serveur().joueur(joueur);
        if (trouve == null) throw AUCUN.create();
        return trouve;
    }
}
