/*
 * Wires the mod into the server: at load it reads the config and starts the helper modules, then
 * registers listeners that load and save per-world data, run periodic work off a shared tick
 * counter, react to joins and disconnects, turn crate and key use into openings, and hand out keys
 * for boss kills and finished daily quests. The static fields config, donnees and tick are shared
 * state; donnees starts as an empty placeholder and is replaced each time a server starts.
 */
package fr.pelmeto.renaissance;

import fr.pelmeto.metiers.DonneesJoueurs;
import fr.pelmeto.metiers.MetiersMod;
import fr.pelmeto.renaissance.boss.Combat;
import fr.pelmeto.renaissance.compat.CompatCreatures;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_124;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5218;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Renaissance implements ModInitializer {

	public static final Logger LOGGER = LoggerFactory.getLogger("renaissance");
	public static Config config = new Config();
	public static Donnees donnees = new Donnees();
	/**
	 * Only incremented here, at the end of each server tick; every periodic schedule below keys
	 * off its remainder.
	 */
	public static int tick = 0;
	/**
	 * Set again on each server start so the next tick runs the one-time synchronisation and market
	 * setup.
	 */
	private static boolean premierTick = true;

	@Override
	public void onInitialize() {
		// Loaded once, before the modules are initialised and before any registered event can
		// fire.
		config = Config.charger(FabricLoader.getInstance().getConfigDir().resolve("renaissance.json"));

		CompatCreatures.init();
		Replantation.init();
		Combat.init();

		ServerLifecycleEvents.SERVER_STARTED.register(server -> {
			// Swaps the placeholder for the file in the world's save directory, before any tick or
			// join of that server uses it.
			donnees = Donnees.charger(server.method_27050(class_5218.field_24188).resolve("renaissance.json"));
			Prix.reinitialiser();
			Combat.demarrage(server);
			premierTick = true;
		});
		// Saves unconditionally on stop, unlike the periodic save, which writes only when the data
		// was marked modified.
		ServerLifecycleEvents.SERVER_STOPPING.register(server -> { Combat.arret(server); donnees.sauver(); });

		ServerTickEvents.END_SERVER_TICK.register(server -> {
			tick++;
			if (premierTick) {
				premierTick = false;
				Cycle.synchroniserTous();
				MarcheNoir.assurer(server);
			}
			Caisses.tick();
			Combat.tick(server);
			// Runs for every online player on every tick; relics are only processed on ticks
			// divisible by 20.
			for (class_3222 p : server.method_3760().method_14571()) {
				Cosmetiques.effets(p, tick);
				if (tick % 20 == 0) Reliques.tick(p);
			}
			// Remainders spread the work: the market check runs at ticks 1200, 2400…, the quest
			// check at 50, 150, 250…, and the conditional save at 6000, 12000….
			if (tick % 1200 == 0) MarcheNoir.assurer(server);
			if (tick % 100 == 50) quetesDuJour(server);
			if (tick % 6000 == 0) donnees.sauverSiModifie();
		});

		ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
			class_3222 p = handler.field_14140;
			Combat.connexion(p);
			Cycle.synchroniser(p);
			Cosmetiques.appliquer(p);
		});
		ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
			Caisses.terminerPour(handler.field_14140);
			Combat.deconnexion(handler.field_14140);
		});

		ServerLivingEntityEvents.AFTER_DEATH.register(Renaissance::apresMort);

		// Utiliser une caisse ou une clé dans la main.
		UseItemCallback.EVENT.register((player, world, hand) -> {
			class_1799 stack = player.method_5998(hand);
			// Anything but a server player on the server side gets the stack back through the same
			// result used for unhandled items.
			if (world.method_8608() || !(player instanceof class_3222 sp)) return class_1271.method_22430(stack);
			if (!utiliser(sp, stack)) return class_1271.method_22430(stack);
			// Reached for every crate or key, even one with an invalid rank or a refused opening.
			return class_1271.method_22431(stack);
		});
		// Clic sur un bloc avec une caisse ou une clé : on l'ouvre au lieu d'agir sur le bloc.
		UseBlockCallback.EVENT.register((player, world, hand, hit) -> {
			class_1799 stack = player.method_5998(hand);
			String type = Objets.type(stack);
			// Other items fall through untouched; crates and keys return the same result on both
			// sides so the block is not acted on, and only the server side opens.
			if (type == null || (!type.equals("caisse") && !type.equals("cle"))) return class_1269.field_5811;
			if (!world.method_8608() && player instanceof class_3222 sp) utiliser(sp, stack);
			return class_1269.field_5814;
		});

		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> Commandes.enregistrer(dispatcher));

		LOGGER.info("[Renaissance] Prêt.");
	}

	/** Caisse ou clé dans la main : on essaie l'ouverture. Renvoie false s'il ne s'agit ni d'une caisse ni d'une clé. */
	private static boolean utiliser(class_3222 p, class_1799 stack) {
		String type = Objets.type(stack);
		if (type == null || (!type.equals("caisse") && !type.equals("cle"))) return false;
		String rang = Objets.rang(stack);
		// A crate or key with a missing or invalid rank still counts as handled, so callers
		// consume the use without opening anything.
		if (rang == null || !Objets.rangValide(rang)) return true;
		if (Combat.dansArene(p)) {
			p.method_7353(class_2561.method_43470("Pas pendant le combat.").method_27692(class_124.field_1061), true);
			return true;
		}
		// Caisses.ouvrir reports failure as a message string and success as null.
		String erreur = Caisses.ouvrir(p, rang);
		if (erreur != null) p.method_7353(class_2561.method_43470("✖ " + erreur).method_27692(class_124.field_1061), false);
		return true;
	}

	/** Boss éliminé : une clé de caisse de son rang va dans l'inventaire du vainqueur. */
	private static void apresMort(class_1309 mort, class_1282 source) {
		if (mort.method_37908().method_8608()) return;
		class_3222 vainqueur = null;
		// Credit goes to the source's attacker first, else to the entity returned by method_6124,
		// so some indirect kills still pay out.
		if (source.method_5529() instanceof class_3222 p) vainqueur = p;
		else if (mort.method_6124() instanceof class_3222 p) vainqueur = p;
		if (vainqueur == null) return;
		String rang = null;
		// Only three entity types give a key: two map to "or", one to "mythique"; any other death
		// stops at the null check.
		if (mort.method_5864() == class_1299.field_6119) rang = "or";
		else if (mort.method_5864() == class_1299.field_6116) rang = "mythique";
		else if (mort.method_5864() == class_1299.field_38095) rang = "or";
		if (rang == null) return;
		vainqueur.method_31548().method_7398(Objets.cle(rang, 1));
		vainqueur.method_7353(class_2561.method_43470("✦ Une clé de caisse " + Objets.nomRang(rang) + " était sur le boss !")
			.method_27692(class_124.field_1065), false);
	}

	/** Quand toutes les quêtes du jour sont faites, une clé de caisse Bois est donnée, une fois par jour. */
	private static void quetesDuJour(MinecraftServer server) {
		for (class_3222 p : server.method_3760().method_14571()) {
			DonneesJoueurs.Profil prof = MetiersMod.donnees.profil(p.method_5667());
			// A player with no quests is skipped rather than counting as having finished them all.
			if (prof.quetes.isEmpty()) continue;
			boolean tout = true;
			for (DonneesJoueurs.Quete q : prof.quetes) if (!q.finie) tout = false;
			if (!tout) continue;
			Donnees.Joueur jj = donnees.joueur(p.method_5667());
			// jourCle holds the last quest day rewarded: with jourQuetes 7 and jourCle 7 nothing
			// happens; once day 8's quests are all finished, one key is given and jourCle becomes
			// 8.
			if (jj.jourCle == prof.jourQuetes) continue;
			jj.jourCle = prof.jourQuetes;
			// Marks the data so the next save at a multiple of 6000 ticks writes the new jourCle.
			donnees.marquer();
			p.method_31548().method_7398(Objets.cle("bois", 1));
			p.method_7353(class_2561.method_43470("✦ Toutes les quêtes du jour sont faites : une clé de caisse Bois !")
				.method_27692(class_124.field_1065), false);
		}
	}
}
