/** Stand-in de Brigadier (com.mojang.brigadier) : remplacement simple et fonctionnel, écrit d'après ses appelants. */
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.ParsedArgument;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;

import java.util.Map;
import java.util.function.Predicate;

/** Mot fixe de la commande (comparé exactement, casse comprise). */
public class LiteralCommandNode<S> extends CommandNode<S> {

    private static final DynamicCommandExceptionType MOT_ATTENDU =
            new DynamicCommandExceptionType(mot -> new LiteralMessage("Expected literal " + mot));

    private final String mot;

    public LiteralCommandNode(String mot, Command<S> commande, Predicate<S> condition) {
        super(commande, condition);
        this.mot = mot;
    }

    @Override
    public String getName() {
        return mot;
    }

    @Override
    public void parse(StringReader reader, Map<String, ParsedArgument<S, ?>> arguments)
            throws CommandSyntaxException {
        int debut = reader.getCursor();
        int fin = debut + mot.length();
        if (reader.getString().startsWith(mot, debut)
                && (fin == reader.getTotalLength() || reader.getString().charAt(fin) == ' ')) {
            // Brigadier also adds the node and its range to the context; this stub only moves the
            // cursor.
            reader.setCursor(fin);
            return;
        }
        throw MOT_ATTENDU.createWithContext(reader, mot);
    }
}
