/** Stand-in de Brigadier (com.mojang.brigadier) : remplacement simple et fonctionnel, écrit d'après ses appelants. */
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;
import com.mojang.brigadier.StringReader;

import java.util.function.Function;

public class DynamicCommandExceptionType implements CommandExceptionType {

    private final Function<Object, Message> fonction;

    public DynamicCommandExceptionType(Function<Object, Message> fonction) {
        this.fonction = fonction;
    }

    public CommandSyntaxException createWithContext(StringReader reader, Object arg) {
        return new CommandSyntaxException(this, fonction.apply(arg), reader.getString(), reader.getCursor());
    }
}
