/*
 * Builds and recognises five unique relic items, one per boss, and applies their bonuses while a
 * player holds or wears them. creer assembles an item from a Rel entry, enchants it through the
 * server's registry and tags its custom data with the marker "relique" plus the relic id. idDe
 * reads that tag back through Objets, and tient, porte, bonusXp and tick all rely on it. tick must
 * run repeatedly, since each effect it grants is short and is renewed only while the relic stays
 * held or worn. redonner checks the player's defeated bosses in Renaissance.donnees and recreates
 * any relic they no longer have.
 */
package fr.pelmeto.renaissance;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1322;
import net.minecraft.class_1730;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1814;
import net.minecraft.class_1887;
import net.minecraft.class_1893;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7225;
import net.minecraft.class_7924;
import net.minecraft.class_9274;
import net.minecraft.class_9279;
import net.minecraft.class_9282;
import net.minecraft.class_9285;
import net.minecraft.class_9290;
import net.minecraft.class_9300;
import net.minecraft.class_9304;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;

/** Les 5 reliques uniques, une par boss. Incassables. Celle qui se perd se redonne avec /renaissance reliques. */
public final class Reliques {

	/**
	 * One relic: id is the key stored in the item's tag, boss is the boss number that unlocks it,
	 * and nom and effet are shown on the item as its name and lore.
	 */
	public record Rel(String id, int boss, String nom, String effet) {}

	/**
	 * Holds one entry per boss from 1 to 5, each with a distinct id, so trouver and duBoss each
	 * match at most one entry.
	 */
	public static final List<Rel> TOUS = List.of(
		new Rel("pioche_gardien", 1, "Pioche du Gardien", "Tenue en main : Célérité I."),
		new Rel("trident_reine", 2, "Trident de la Reine", "Tenu en main : respire sous l'eau et nage vite."),
		new Rel("epee_cendres", 3, "Épée des cendres", "Tenue en main : immunité au feu."),
		new Rel("toge_archiviste", 4, "Toge de l'Archiviste", "Portée : +15 % d'XP de métier, 1 cœur en plus."),
		new Rel("couronne_cycle", 5, "Couronne du Cycle", "Portée : +25 % d'XP de métier, 4 cœurs en plus, régénération et vision nocturne.")
	);

	private Reliques() {}

	/**
	 * Linear search by id that returns null for an unknown id; creer relies on that null to reject
	 * ids outside TOUS.
	 */
	public static Rel trouver(String id) {
		for (Rel r : TOUS) if (r.id.equals(id)) return r;
		return null;
	}

	/**
	 * Returns null for a boss number outside 1 to 5.
	 */
	public static Rel duBoss(int boss) {
		for (Rel r : TOUS) if (r.boss == boss) return r;
		return null;
	}

	/**
	 * Resolves each key against the server's registry and skips any key it cannot find, so a
	 * missing entry is dropped without an error. The LinkedHashMap passed in keeps the order in
	 * which creer added the entries.
	 */
	private static void enchanter(class_1799 stack, MinecraftServer server, Map<class_5321<class_1887>, Integer> enchantements) {
		class_7225.class_7226<class_1887> registre = server.method_30611().method_46762(class_7924.field_41265);
		class_9304.class_9305 b = new class_9304.class_9305(class_9304.field_49385);
		for (Map.Entry<class_5321<class_1887>, Integer> e : enchantements.entrySet()) {
			Optional<class_6880.class_6883<class_1887>> ench = registre.method_46746(e.getKey());
			if (ench.isPresent()) b.method_57547(ench.get(), e.getValue());
		}
		stack.method_57379(class_9334.field_49633, b.method_57549());
	}

	private static class_9285.class_9286 attributs() {
		return class_9285.method_57480();
	}

	/**
	 * Unknown ids return the constant class_1799.field_8037 without building anything.
	 */
	public static class_1799 creer(MinecraftServer server, String idRelique) {
		Rel r = trouver(idRelique);
		if (r == null) return class_1799.field_8037;
		Map<class_5321<class_1887>, Integer> e = new LinkedHashMap<>();
		class_1799 s;
		// Because trouver has already rejected ids outside TOUS, the default branch is reached
		// only for "couronne_cycle".
		switch (idRelique) {
			case "pioche_gardien" -> {
				s = new class_1799(class_1802.field_22024);
				e.put(class_1893.field_9131, 7); e.put(class_1893.field_9130, 4); e.put(class_1893.field_9119, 5); e.put(class_1893.field_9101, 1);
			}
			case "trident_reine" -> {
				s = new class_1799(class_1802.field_8547);
				e.put(class_1893.field_9106, 6); e.put(class_1893.field_9120, 4); e.put(class_1893.field_9119, 5); e.put(class_1893.field_9101, 1);
			}
			case "epee_cendres" -> {
				s = new class_1799(class_1802.field_22022);
				e.put(class_1893.field_9118, 7); e.put(class_1893.field_9124, 3); e.put(class_1893.field_9110, 4); e.put(class_1893.field_9119, 5); e.put(class_1893.field_9101, 1);
			}
			case "toge_archiviste" -> {
				s = new class_1799(class_1802.field_8577);
				// Sets the colour 0x5B2A86 on the robe; the crown branch sets none.
				s.method_57379(class_9334.field_49644, new class_9282(0x5B2A86, false));
				s.method_57379(class_9334.field_49636, attributs()
					.method_57487(class_5134.field_23724, new class_1322(class_2960.method_60655("renaissance", "toge_armure"), 8.0, class_1322.class_1323.field_6328), class_9274.field_49222)
					.method_57487(class_5134.field_23725, new class_1322(class_2960.method_60655("renaissance", "toge_durete"), 3.0, class_1322.class_1323.field_6328), class_9274.field_49222)
					.method_57487(class_5134.field_23716, new class_1322(class_2960.method_60655("renaissance", "toge_vie"), 2.0, class_1322.class_1323.field_6328), class_9274.field_49222)
					.method_57486());
				e.put(class_1893.field_9111, 5); e.put(class_1893.field_9119, 5); e.put(class_1893.field_9101, 1);
			}
			// The crown's attribute modifiers use slot group field_49223, whereas the robe's use
			// field_49222.
			default -> {
				s = new class_1799(class_1802.field_8862);
				s.method_57379(class_9334.field_49636, attributs()
					.method_57487(class_5134.field_23724, new class_1322(class_2960.method_60655("renaissance", "couronne_armure"), 5.0, class_1322.class_1323.field_6328), class_9274.field_49223)
					.method_57487(class_5134.field_23725, new class_1322(class_2960.method_60655("renaissance", "couronne_durete"), 3.0, class_1322.class_1323.field_6328), class_9274.field_49223)
					.method_57487(class_5134.field_23716, new class_1322(class_2960.method_60655("renaissance", "couronne_vie"), 8.0, class_1322.class_1323.field_6328), class_9274.field_49223)
					.method_57486());
				e.put(class_1893.field_9111, 5); e.put(class_1893.field_9119, 5); e.put(class_1893.field_9101, 1);
			}
		}
		// Enchanting runs after the switch so that all five branches share the same registry
		// lookup.
		enchanter(s, server, e);
		class_2487 nbt = new class_2487();
		// These two keys are what idDe later reads back through Objets.type and Objets.id to
		// recognise the stack as a relic.
		nbt.method_10582(Objets.ETIQUETTE, "relique");
		nbt.method_10582("id", idRelique);
		s.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
		s.method_57379(class_9334.field_49631, class_2561.method_43470(r.nom).method_27695(class_124.field_1065, class_124.field_1067).method_27694(st -> st.method_10978(false)));
		s.method_57379(class_9334.field_50073, class_1814.field_8904);
		s.method_57379(class_9334.field_49630, new class_9300(false));
		s.method_57379(class_9334.field_49641, true);
		// Each of the three lore lines is styled with setting false, as is the name.
		List<class_2561> lore = new ArrayList<>();
		lore.add(class_2561.method_43470("Relique unique de Renaissance").method_27692(class_124.field_1076).method_27694(st -> st.method_10978(false)));
		lore.add(class_2561.method_43470(r.effet).method_27692(class_124.field_1080).method_27694(st -> st.method_10978(false)));
		lore.add(class_2561.method_43470("Perdue ? /renaissance reliques").method_27692(class_124.field_1063).method_27694(st -> st.method_10978(false)));
		s.method_57379(class_9334.field_49632, new class_9290(lore));
		return s;
	}

	/**
	 * Returns null for any stack not tagged "relique", so est never matches ordinary items.
	 */
	public static String idDe(class_1799 s) {
		if (!"relique".equals(Objets.type(s))) return null;
		return Objets.id(s);
	}

	/**
	 * id must not be null; a null result from idDe simply gives false.
	 */
	private static boolean est(class_1799 s, String id) {
		return id.equals(idDe(s));
	}

	/**
	 * Checks both hands, so a relic held in the off hand also counts.
	 */
	public static boolean tient(class_3222 p, String id) {
		return est(p.method_6047(), id) || est(p.method_6079(), id);
	}

	/**
	 * Checks the two equipment slots field_6169 and field_6174, so the robe and the crown count
	 * wherever either is worn.
	 */
	public static boolean porte(class_3222 p, String id) {
		return est(p.method_6118(class_1304.field_6169), id) || est(p.method_6118(class_1304.field_6174), id);
	}

	/** Bonus cumulé d'XP de métier offert par les reliques portées. */
	public static double bonusXp(class_3222 p) {
		// The bonuses add up: wearing both gives 0.15 + 0.25 = 0.40, and wearing only the robe
		// gives 0.15.
		double b = 0;
		if (porte(p, "toge_archiviste")) b += 0.15;
		if (porte(p, "couronne_cycle")) b += 0.25;
		return b;
	}

	public static void tick(class_3222 p) {
		// When this check is true, no relic effect is renewed.
		if (p.method_7325()) return;
		// Each effect lasts 60 and is reapplied on every call, so it lapses soon after the relic
		// leaves the hand.
		if (tient(p, "pioche_gardien")) p.method_6092(new class_1293(class_1294.field_5917, 60, 0, true, false, true));
		if (tient(p, "trident_reine")) {
			p.method_6092(new class_1293(class_1294.field_5923, 60, 0, true, false, true));
			// This second effect is granted only while method_5799 is true; the first applies
			// whenever the trident is held.
			if (p.method_5799()) p.method_6092(new class_1293(class_1294.field_5900, 60, 0, true, false, true));
		}
		if (tient(p, "epee_cendres")) p.method_6092(new class_1293(class_1294.field_5918, 60, 0, true, false, true));
		if (porte(p, "couronne_cycle")) {
			p.method_6092(new class_1293(class_1294.field_5924, 60, 0, true, false, true));
			// This effect is given a longer duration of 260 than the others.
			p.method_6092(new class_1293(class_1294.field_5925, 260, 0, true, false, true));
		}
	}

	/** La relique est-elle déjà entre les mains du joueur (sac ou coffre d'Ender) ? */
	private static boolean aSurSoi(class_3222 p, String id) {
		// Scans every slot of the player's inventory, then every slot of the Ender chest.
		for (int i = 0; i < p.method_31548().method_5439(); i++)
			if (est(p.method_31548().method_5438(i), id)) return true;
		class_1730 ec = p.method_7274();
		for (int i = 0; i < ec.method_5439(); i++) if (est(ec.method_5438(i), id)) return true;
		return false;
	}

	/** Donne dans le sac du joueur les reliques des boss vaincus qu'il ne possède plus. Renvoie leur nombre. */
	public static int redonner(class_3222 p) {
		// jj.boss holds the numbers of the bosses this player has defeated.
		Donnees.Joueur jj = Renaissance.donnees.joueur(p.method_5667());
		int n = 0;
		for (Rel r : TOUS) {
			// Relics of bosses not yet defeated are skipped.
			if (!jj.boss.contains(r.boss)) continue;
			// Example: with bosses 1 and 3 defeated and the pickaxe in the Ender chest, only the
			// sword is recreated and the method returns 1.
			if (aSurSoi(p, r.id)) continue;
			// Builds a fresh stack through creer, so the recreated relic carries the same tag,
			// enchantments and lore as the first one.
			p.method_31548().method_7398(creer(p.method_5682(), r.id));
			n++;
		}
		return n;
	}
}
