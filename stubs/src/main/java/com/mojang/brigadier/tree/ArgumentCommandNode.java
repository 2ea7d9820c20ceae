/** Stand-in de Brigadier (com.mojang.brigadier) : remplacement simple et fonctionnel, écrit d'après ses appelants. */
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.ParsedArgument;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Map;
import java.util.function.Predicate;

public class ArgumentCommandNode<S, T> extends CommandNode<S> {

    private final String nom;
    private final ArgumentType<T> type;

    public ArgumentCommandNode(String nom, ArgumentType<T> type, Command<S> commande, Predicate<S> condition) {
        super(commande, condition);
        this.nom = nom;
        this.type = type;
    }

    @Override
    public String getName() {
        return nom;
    }

    @Override
    public void parse(StringReader reader, Map<String, ParsedArgument<S, ?>> arguments)
            throws CommandSyntaxException {
        // Only the value is kept; Brigadier also records the range of text read and adds the node
        // to the context.
        arguments.put(nom, new ParsedArgument<>(type.parse(reader)));
    }
}
