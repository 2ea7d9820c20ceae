/** Stand-in de Minecraft 1.21.1 : net.minecraft.util.ActionResult (intermediary class_1269). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

/**
 * Constants only here; Minecraft's ActionResult also has methods such as isAccepted.
 */
public enum class_1269 {
    field_5812,   // SUCCESS
    field_21466,  // CONSUME
    field_5811,   // PASS
    field_5814    // FAIL
}
