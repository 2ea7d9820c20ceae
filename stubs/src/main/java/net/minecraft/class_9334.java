/** Stand-in de Minecraft 1.21.1 : net.minecraft.component.DataComponentTypes (intermediary class_9334). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

import java.util.List;

public final class class_9334 {
    private class_9334() {
    }

    /** Type de composant nommé (toString = son id). */
    private static final class Type<T> implements class_9331<T> {
        private final String id;

        Type(String id) {
            this.id = "minecraft:" + id;
        }

        @Override
        public String toString() {
            return id;
        }
    }

    /**
     * Builds a type that has only its id; Minecraft's DataComponentTypes registers each type in
     * the component-type registry with a codec, and these types have neither.
     */
    private static <T> class_9331<T> type(String id) {
        return new Type<>(id);
    }

    public static final class_9331<class_9279> field_49628 = type("custom_data");
    public static final class_9331<Integer> field_50071 = type("max_stack_size");
    public static final class_9331<Integer> field_50072 = type("max_damage");
    public static final class_9331<Integer> field_49629 = type("damage");
    public static final class_9331<class_9300> field_49630 = type("unbreakable");
    public static final class_9331<class_2561> field_49631 = type("custom_name");
    public static final class_9331<class_9290> field_49632 = type("lore");
    public static final class_9331<class_1814> field_50073 = type("rarity");
    public static final class_9331<class_9304> field_49633 = type("enchantments");
    public static final class_9331<class_9285> field_49636 = type("attribute_modifiers");
    public static final class_9331<Boolean> field_49641 = type("enchantment_glint_override");
    public static final class_9331<class_4174> field_50075 = type("food");
    public static final class_9331<class_9304> field_49643 = type("stored_enchantments");
    public static final class_9331<class_9282> field_49644 = type("dyed_color");
    public static final class_9331<class_9284> field_49616 = type("fireworks");
    /** CONTAINER : ici la liste des piles contenues. */
    public static final class_9331<List<class_1799>> field_49622 = type("container");
    /** BUNDLE_CONTENTS : ici la liste des piles contenues. */
    public static final class_9331<List<class_1799>> field_49650 = type("bundle_contents");
}
