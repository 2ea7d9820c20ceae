/** Stand-in de Brigadier (com.mojang.brigadier) : remplacement simple et fonctionnel, écrit d'après ses appelants. */
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

import java.util.Map;

public class ParseResults<S> {

    private final CommandContext<S> contexte;
    private final StringReader lecteur;
    private final Map<CommandNode<S>, CommandSyntaxException> erreurs;

    public ParseResults(CommandContext<S> contexte, StringReader lecteur,
                        Map<CommandNode<S>, CommandSyntaxException> erreurs) {
        this.contexte = contexte;
        this.lecteur = lecteur;
        this.erreurs = erreurs;
    }

    /** Contexte prêt à exécuter (source, arguments lus, commande du dernier nœud atteint). */
    public CommandContext<S> getContext() {
        return contexte;
    }

    public StringReader getReader() {
        return lecteur;
    }

    public Map<CommandNode<S>, CommandSyntaxException> getExceptions() {
        return erreurs;
    }
}
