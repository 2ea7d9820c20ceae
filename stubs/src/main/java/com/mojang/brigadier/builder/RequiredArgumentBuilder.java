/** Stand-in de Brigadier (com.mojang.brigadier) : remplacement simple et fonctionnel, écrit d'après ses appelants. */
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.tree.ArgumentCommandNode;

/**
 * Unlike Brigadier, this stub has no suggests() method.
 */
public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {

    private final String nom;
    private final ArgumentType<T> type;

    private RequiredArgumentBuilder(String nom, ArgumentType<T> type) {
        this.nom = nom;
        this.type = type;
    }

    public static <S, T> RequiredArgumentBuilder<S, T> argument(String name, ArgumentType<T> type) {
        return new RequiredArgumentBuilder<>(name, type);
    }

    @Override
    protected RequiredArgumentBuilder<S, T> getThis() {
        return this;
    }

    @Override
    public ArgumentCommandNode<S, T> build() {
        return ajouterEnfants(new ArgumentCommandNode<>(nom, type, getCommand(), getRequirement()));
    }
}
