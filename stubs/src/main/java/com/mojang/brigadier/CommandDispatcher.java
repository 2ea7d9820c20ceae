/** Stand-in de Brigadier (com.mojang.brigadier) : remplacement simple et fonctionnel, écrit d'après ses appelants. */
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.context.ParsedArgument;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {

    public static final char ARGUMENT_SEPARATOR_CHAR = ' ';

    /** Même message qu'un nœud soit absent ou caché par requires. */
    private static final SimpleCommandExceptionType INCONNUE =
            new SimpleCommandExceptionType(new LiteralMessage("Unknown or incomplete command"));
    private static final SimpleCommandExceptionType SEPARATEUR_ATTENDU = new SimpleCommandExceptionType(
            new LiteralMessage("Expected whitespace to end one argument, but found trailing data"));

    private final RootCommandNode<S> racine = new RootCommandNode<>();

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> commande) {
        LiteralCommandNode<S> noeud = commande.build();
        racine.addChild(noeud);
        return noeud;
    }

    public int execute(String ligne, S source) throws CommandSyntaxException {
        return execute(parse(ligne, source));
    }

    /** Exécute une ligne analysée : erreur d'argument, ligne inconnue/incomplète, ou résultat de la commande. */
    public int execute(ParseResults<S> analyse) throws CommandSyntaxException {
        if (analyse.getReader().canRead()) {
            // Brigadier rethrows a recorded error only when exactly one child failed, and
            // otherwise throws its unknown-command or incorrect-argument error depending on
            // whether anything was read; this stub throws the first recorded error whenever there
            // is at least one.
            if (!analyse.getExceptions().isEmpty()) {
                throw analyse.getExceptions().values().iterator().next();
            }
            throw INCONNUE.createWithContext(analyse.getReader());
        }
        CommandContext<S> contexte = analyse.getContext();
        if (contexte.getCommand() == null) {
            throw INCONNUE.createWithContext(analyse.getReader());
        }
        return contexte.getCommand().run(contexte);
    }

    public ParseResults<S> parse(String ligne, S source) {
        return analyser(racine, new StringReader(ligne), source, new LinkedHashMap<>(), null);
    }

    /** Essaie chaque enfant visible ; garde la meilleure piste (ligne entièrement lue, puis sans erreur). */
    private ParseResults<S> analyser(CommandNode<S> noeud, StringReader lecteurInitial, S source,
                                     Map<String, ParsedArgument<S, ?>> arguments, Command<S> commande) {
        Map<CommandNode<S>, CommandSyntaxException> erreurs = new LinkedHashMap<>();
        List<ParseResults<S>> pistes = new ArrayList<>();
        for (CommandNode<S> enfant : noeud.getRelevantNodes(lecteurInitial, source)) {
            StringReader lecteur = new StringReader(lecteurInitial);
            Map<String, ParsedArgument<S, ?>> args = new LinkedHashMap<>(arguments);
            try {
                enfant.parse(lecteur, args);
                if (lecteur.canRead() && lecteur.peek() != ARGUMENT_SEPARATOR_CHAR) {
                    throw SEPARATEUR_ATTENDU.createWithContext(lecteur);
                }
            } catch (CommandSyntaxException e) {
                erreurs.put(enfant, e);
                continue;
            }
            // Brigadier reads one more character here only when the node has no redirect; this
            // stub has no redirects, so the separator is always skipped before the next level.
            if (lecteur.canRead(2)) {
                lecteur.skip();
                pistes.add(analyser(enfant, lecteur, source, args, enfant.getCommand()));
            } else {
                pistes.add(new ParseResults<>(new CommandContext<>(source, args, enfant.getCommand()), lecteur, Map.of()));
            }
        }
        if (!pistes.isEmpty()) {
            pistes.sort((a, b) -> {
                int fin = Boolean.compare(a.getReader().canRead(), b.getReader().canRead());
                return fin != 0 ? fin : Boolean.compare(!a.getExceptions().isEmpty(), !b.getExceptions().isEmpty());
            });
            return pistes.get(0);
        }
        return new ParseResults<>(new CommandContext<>(source, arguments, commande),
                lecteurInitial, erreurs);
    }
}
