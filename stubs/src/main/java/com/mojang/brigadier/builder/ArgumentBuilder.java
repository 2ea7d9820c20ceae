/** Stand-in de Brigadier (com.mojang.brigadier) : remplacement simple et fonctionnel, écrit d'après ses appelants. */
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {

    private final List<CommandNode<S>> enfants = new ArrayList<>();
    private Command<S> commande;
    private Predicate<S> condition = s -> true;

    protected abstract T getThis();

    public abstract CommandNode<S> build();

    /**
     * Real Brigadier throws IllegalStateException here if the builder already redirects to a node,
     * whereas this stub has no redirects and never throws.
     */
    public T then(ArgumentBuilder<S, ?> argument) {
        return then(argument.build());
    }

    public T then(CommandNode<S> noeud) {
        enfants.add(noeud);
        return getThis();
    }

    public T executes(Command<S> commande) {
        this.commande = commande;
        return getThis();
    }

    public T requires(Predicate<S> condition) {
        this.condition = condition;
        return getThis();
    }

    public Command<S> getCommand() {
        return commande;
    }

    public Predicate<S> getRequirement() {
        return condition;
    }

    /** Ajoute les enfants déclarés au nœud construit. */
    protected <N extends CommandNode<S>> N ajouterEnfants(N noeud) {
        for (CommandNode<S> enfant : enfants) {
            noeud.addChild(enfant);
        }
        return noeud;
    }
}
