/** Stand-in de Brigadier (com.mojang.brigadier) : remplacement simple et fonctionnel, écrit d'après ses appelants. */
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

public class CommandSyntaxException extends Exception {

    private static final long serialVersionUID = 1L;
    public static final int CONTEXT_AMOUNT = 10;

    private final Message message;
    private final String entree;
    private final int curseur;

    public CommandSyntaxException(CommandExceptionType type, Message message) {
        this(type, message, null, -1);
    }

    public CommandSyntaxException(CommandExceptionType type, Message message, String entree, int curseur) {
        super(message.getString(), null, false, false);
        this.message = message;
        this.entree = entree;
        this.curseur = curseur;
    }

    /** Le message, suivi (si la ligne est connue) de « at position n: ...<--[HERE] » comme Brigadier. */
    @Override
    public String getMessage() {
        String texte = message.getString();
        String contexte = getContext();
        return contexte == null ? texte : texte + " at position " + curseur + ": " + contexte;
    }

    /** Les dix caractères avant l'erreur puis « <--[HERE] », ou null sans ligne. */
    public String getContext() {
        if (entree == null || curseur < 0) {
            return null;
        }
        int fin = Math.min(entree.length(), curseur);
        return (fin > CONTEXT_AMOUNT ? "..." : "") + entree.substring(Math.max(0, fin - CONTEXT_AMOUNT), fin) + "<--[HERE]";
    }
}
