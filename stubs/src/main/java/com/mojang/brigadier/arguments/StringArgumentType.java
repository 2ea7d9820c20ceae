/** Stand-in de Brigadier (com.mojang.brigadier) : remplacement simple et fonctionnel, écrit d'après ses appelants. */
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;

public class StringArgumentType implements ArgumentType<String> {

    /**
     * Real Brigadier also has QUOTABLE_PHRASE, used by string() to read quoted text, whereas this
     * stub has no quoted-string reading.
     */
    public enum StringType {
        SINGLE_WORD,
        GREEDY_PHRASE
    }

    private final StringType type;

    private StringArgumentType(StringType type) {
        this.type = type;
    }

    public static StringArgumentType word() {
        return new StringArgumentType(StringType.SINGLE_WORD);
    }

    public static StringArgumentType greedyString() {
        return new StringArgumentType(StringType.GREEDY_PHRASE);
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }

    @Override
    public String parse(StringReader reader) {
        if (type == StringType.GREEDY_PHRASE) {
            String reste = reader.getRemaining();
            reader.setCursor(reader.getTotalLength());
            return reste;
        }
        return reader.readUnquotedString();
    }
}
