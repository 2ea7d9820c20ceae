/** Stand-in de Brigadier (com.mojang.brigadier) : remplacement simple et fonctionnel, écrit d'après ses appelants. */
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.Dynamic2CommandExceptionType;

public class IntegerArgumentType implements ArgumentType<Integer> {

    private static final Dynamic2CommandExceptionType TROP_PETIT = new Dynamic2CommandExceptionType(
            (trouve, min) -> new LiteralMessage("Integer must not be less than " + min + ", found " + trouve));
    private static final Dynamic2CommandExceptionType TROP_GRAND = new Dynamic2CommandExceptionType(
            (trouve, max) -> new LiteralMessage("Integer must not be more than " + max + ", found " + trouve));

    private final int minimum;
    private final int maximum;

    private IntegerArgumentType(int minimum, int maximum) {
        this.minimum = minimum;
        this.maximum = maximum;
    }

    /**
     * Only the two-bound factory exists in this stub, while Brigadier also offers integer() and
     * integer(min).
     */
    public static IntegerArgumentType integer(int min, int max) {
        return new IntegerArgumentType(min, max);
    }

    public static int getInteger(CommandContext<?> context, String name) {
        return context.getArgument(name, int.class);
    }

    @Override
    public Integer parse(StringReader reader) throws CommandSyntaxException {
        int debut = reader.getCursor();
        int valeur = reader.readInt();
        if (valeur < minimum) {
            reader.setCursor(debut);
            throw TROP_PETIT.createWithContext(reader, valeur, minimum);
        }
        if (valeur > maximum) {
            reader.setCursor(debut);
            throw TROP_GRAND.createWithContext(reader, valeur, maximum);
        }
        return valeur;
    }
}
