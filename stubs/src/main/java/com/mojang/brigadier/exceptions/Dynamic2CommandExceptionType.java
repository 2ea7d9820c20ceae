/** Stand-in de Brigadier (com.mojang.brigadier) : remplacement simple et fonctionnel, écrit d'après ses appelants. */
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;
import com.mojang.brigadier.StringReader;

public class Dynamic2CommandExceptionType implements CommandExceptionType {

    private final Function fonction;

    public Dynamic2CommandExceptionType(Function fonction) {
        this.fonction = fonction;
    }

    public CommandSyntaxException createWithContext(StringReader reader, Object a, Object b) {
        return new CommandSyntaxException(this, fonction.apply(a, b), reader.getString(), reader.getCursor());
    }

    /** Fabrique du message à partir des deux valeurs. */
    @FunctionalInterface
    public interface Function {
        Message apply(Object a, Object b);
    }
}
