/** Stand-in de Brigadier (com.mojang.brigadier) : remplacement simple et fonctionnel, écrit d'après ses appelants. */
package com.mojang.brigadier.context;

import com.mojang.brigadier.Command;

import java.util.Map;

public class CommandContext<S> {

    private static final Map<Class<?>, Class<?>> ENVELOPPES = Map.of(
            boolean.class, Boolean.class, byte.class, Byte.class, short.class, Short.class,
            char.class, Character.class, int.class, Integer.class, long.class, Long.class,
            float.class, Float.class, double.class, Double.class);

    private final S source;
    private final Map<String, ParsedArgument<S, ?>> arguments;
    private final Command<S> commande;

    /**
     * Real CommandContext also holds the input, the parsed nodes, the range, a child context, a
     * redirect modifier and the fork flag, whereas this stub keeps only source, arguments and
     * command.
     */
    public CommandContext(S source, Map<String, ParsedArgument<S, ?>> arguments, Command<S> commande) {
        this.source = source;
        this.arguments = arguments;
        this.commande = commande;
    }

    public S getSource() {
        return source;
    }

    public Command<S> getCommand() {
        return commande;
    }

    /** Valeur d'un argument ; IllegalArgumentException s'il manque ou n'a pas le type demandé. */
    @SuppressWarnings("unchecked")
    public <V> V getArgument(String name, Class<V> clazz) {
        ParsedArgument<S, ?> argument = arguments.get(name);
        if (argument == null) {
            throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
        }
        Object valeur = argument.getResult();
        Class<?> attendu = ENVELOPPES.getOrDefault(clazz, clazz);
        if (!attendu.isInstance(valeur)) {
            throw new IllegalArgumentException("Argument '" + name + "' is defined as "
                    + valeur.getClass().getSimpleName() + ", not " + clazz);
        }
        return (V) valeur;
    }
}
