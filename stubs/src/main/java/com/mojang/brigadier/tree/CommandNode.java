/** Stand-in de Brigadier (com.mojang.brigadier) : remplacement simple et fonctionnel, écrit d'après ses appelants. */
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.ParsedArgument;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public abstract class CommandNode<S> {

    private final Map<String, CommandNode<S>> enfants = new LinkedHashMap<>();
    private final Map<String, LiteralCommandNode<S>> mots = new LinkedHashMap<>();
    private final Map<String, ArgumentCommandNode<S, ?>> arguments = new LinkedHashMap<>();
    private final Predicate<S> condition;
    private Command<S> commande;

    protected CommandNode(Command<S> commande, Predicate<S> condition) {
        this.commande = commande;
        this.condition = condition == null ? s -> true : condition;
    }

    public abstract String getName();

    /** Lit ce nœud dans la ligne (avance le lecteur) et range la valeur d'un argument. */
    public abstract void parse(StringReader reader, Map<String, ParsedArgument<S, ?>> arguments)
            throws CommandSyntaxException;

    public Command<S> getCommand() {
        return commande;
    }

    public boolean canUse(S source) {
        return condition.test(source);
    }

    public Collection<CommandNode<S>> getChildren() {
        return enfants.values();
    }

    /** Ajoute un enfant ; un enfant de même nom est fusionné (commande remplacée, petits-enfants ajoutés). */
    public void addChild(CommandNode<S> noeud) {
        if (noeud instanceof RootCommandNode) {
            throw new UnsupportedOperationException("Cannot add a RootCommandNode as a child to any other CommandNode");
        }
        CommandNode<S> existant = enfants.get(noeud.getName());
        if (existant != null) {
            if (noeud.getCommand() != null) {
                existant.commande = noeud.getCommand();
            }
            for (CommandNode<S> petit : noeud.getChildren()) {
                existant.addChild(petit);
            }
            return;
        }
        enfants.put(noeud.getName(), noeud);
        if (noeud instanceof LiteralCommandNode<S> mot) {
            mots.put(mot.getName(), mot);
        } else if (noeud instanceof ArgumentCommandNode<S, ?> argument) {
            arguments.put(argument.getName(), argument);
        }
    }

    /**
     * Enfants à essayer au curseur, parmi ceux que la source peut voir (un nœud refusé par requires
     * est comme absent) : le mot fixe égal au mot suivant s'il existe, sinon les arguments.
     */
    public List<CommandNode<S>> getRelevantNodes(StringReader reader, S source) {
        String suite = reader.getRemaining();
        int espace = suite.indexOf(' ');
        String mot = espace < 0 ? suite : suite.substring(0, espace);
        LiteralCommandNode<S> fixe = mots.get(mot);
        if (fixe != null && fixe.canUse(source)) {
            return List.of(fixe);
        }
        List<CommandNode<S>> visibles = new ArrayList<>();
        for (ArgumentCommandNode<S, ?> argument : arguments.values()) {
            if (argument.canUse(source)) {
                visibles.add(argument);
            }
        }
        return visibles;
    }
}
