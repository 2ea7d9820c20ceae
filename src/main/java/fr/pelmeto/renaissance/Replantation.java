/*
 * Replants crops on the server: after a player breaks a block, if the broken state counts as ripe
 * and the player's level in the configured trade meets the configured threshold, the block's
 * default state is placed back at the same position.
 */
package fr.pelmeto.renaissance;

import fr.pelmeto.metiers.Metier;
import fr.pelmeto.metiers.MetiersMod;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.class_2302;
import net.minecraft.class_2421;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/** Casser une culture mûre la replante sur la case. S'active avec le niveau requis d'un métier. */
public final class Replantation {

	private Replantation() {}

	public static void init() {
		PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, entity) -> {
			if (!(world instanceof class_3218 sw) || !(player instanceof class_3222 sp)) return;
			if (!mure(state)) return;
			if (!niveauSuffisant(sp)) return;
			class_2680 defaut = state.method_26204().method_9564();
			// Placed only when the spot is now empty and the default state can stand there, so a
			// filled spot or missing support prevents replanting.
			if (sw.method_8320(pos).method_26215() && defaut.method_26184(sw, pos)) {
				sw.method_8652(pos, defaut, 3);
			}
		});
	}

	/** Culture au stade final — compatible blé, carottes, pommes de terre, betteraves, nether wart. */
	private static boolean mure(class_2680 etat) {
		if (etat.method_26204() instanceof class_2302 cc) return cc.method_9825(etat);
		if (etat.method_26204() instanceof class_2421) {
			// Values of 3 and above count as ripe for this block type.
			return etat.method_11654(class_2421.field_11306) >= 3;
		}
		return false;
	}

	public static boolean niveauSuffisant(class_3222 joueur) {
		int requis = Renaissance.config.replantationNiveau;
		// A threshold of zero or less turns replanting off, as does an unknown trade id below.
		if (requis <= 0) return false;
		Metier m = MetiersMod.config.metier(Renaissance.config.replantationMetier);
		if (m == null) return false;
		return MetiersMod.donnees.profil(joueur.method_5667()).get(m.id).niveau >= requis;
	}
}
