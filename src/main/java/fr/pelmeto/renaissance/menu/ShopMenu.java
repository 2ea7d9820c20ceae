/*
 * Shows a six-row shop. The top row holds nine tabs: eight price categories plus the black market.
 * Rows two to five show up to 36 entries of the current page. The bottom row holds page arrows,
 * the player's coin total and links to other menus. The constructor and every redrawing click go
 * through maj, which rebuilds liste from the state in cat, filtre and page and then redraws every
 * slot. Clicks in the item area go to achat, which picks a quantity from the click, buys through
 * Boutique or MarcheNoir, reports through retour and redraws.
 */
package fr.pelmeto.renaissance.menu;

import fr.pelmeto.monde.Banque;
import fr.pelmeto.renaissance.Boutique;
import fr.pelmeto.renaissance.Donnees;
import fr.pelmeto.renaissance.MarcheNoir;
import fr.pelmeto.renaissance.Prix;
import fr.pelmeto.renaissance.Renaissance;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.class_124;
import net.minecraft.class_1661;
import net.minecraft.class_1713;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7923;
import net.minecraft.class_9334;

/** La boutique : catégories en haut, objets, navigation en bas. */
public final class ShopMenu extends Menu {
	/**
	 * MARCHE is both the black-market tab slot and the last tab index. maj loops tabs 0..MARCHE,
	 * so ICONES needs MARCHE + 1 entries and Prix.CATEGORIES needs at least MARCHE names.
	 */
	public static final int MARCHE = 8;
	/**
	 * Tab icons, indexed by tab slot 0..8.
	 */
	private static final class_1792[] ICONES = {class_1802.field_8270, class_1802.field_8477, class_1802.field_8371,
			class_1802.field_8176, class_1802.field_17535, class_1802.field_8725, class_1802.field_8598,
			class_1802.field_8466, class_1802.field_8791};

	private int cat;
	private int page = 0;
	/**
	 * A non-null filtre means search mode. It overrides cat: no tab is highlighted and the list is
	 * drawn from every priced item.
	 */
	private String filtre;
	/**
	 * Items of the current category or search. It stays empty in black-market mode, where entries
	 * come from Renaissance.donnees.marche instead.
	 */
	private List<class_1792> liste = new ArrayList<>();

	/**
	 * Price and black-market data are made ready before the menu is built. For the title, a search
	 * wins over the category.
	 */
	public static void ouvrir(class_3222 joueur, int categorie, String recherche) {
		Prix.assurer(joueur.method_5682());
		MarcheNoir.assurer(joueur.method_5682());
		Menu.ouvrir(joueur, class_2561.method_43470(recherche != null ? "Recherche : " + recherche
						: categorie == MARCHE ? "Marché noir"
						: "Boutique — " + Prix.CATEGORIES[categorie]),
				(id, inv, j) -> new ShopMenu(id, inv, categorie, recherche));
	}

	private ShopMenu(int id, class_1661 inv, int cat, String filtre) {
		super(id, inv, 6);
		this.cat = cat;
		this.filtre = filtre;
		maj();
	}

	/**
	 * A search matches when the registry path contains the filter with spaces turned into
	 * underscores, or the lowercased display name contains the filter as typed. For example,
	 * "diamond sword" matches the path diamond_sword.
	 */
	private void construireListe() {
		liste = new ArrayList<>();
		// The black market without a search has no item list, which also makes the page count 1.
		if (cat == MARCHE && filtre == null) return;
		if (filtre != null) {
			String f = filtre.toLowerCase(Locale.ROOT);
			for (class_1792 i : Prix.tous()) {
				if (class_7923.field_41178.method_10221(i).method_12832().contains(f.replace(' ', '_'))
						|| i.method_7848().getString().toLowerCase(Locale.ROOT).contains(f)) liste.add(i);
			}
		} else {
			liste.addAll(Prix.categorie(cat));
		}
	}

	/**
	 * The list is rebuilt first because the page count and the item slots depend on it. vider
	 * clears the slots before everything is redrawn.
	 */
	private void maj() {
		construireListe();
		vider();
		Donnees.Joueur j = Renaissance.donnees.joueur(joueur.method_5667());
		for (int c = 0; c <= MARCHE; c++) {
			boolean actif = filtre == null && c == cat;
			String nom = c == MARCHE ? "Marché noir" : Prix.CATEGORIES[c];
			List<class_2561> lore = new ArrayList<>();
			if (c == MARCHE) {
				lore.add(gris("Chaque semaine : des objets chers à prix cassé,"));
				lore.add(gris("en stock limité pour tout le serveur."));
				lore.add(gris("Prochain renouvellement : " + MarcheNoir.joursRestants() + "."));
			} else {
				lore.add(gris(Prix.categorie(c).size() + " objets"));
			}
			class_1799 onglet = icone(ICONES[c],
					class_2561.method_43470((actif ? "▶ " : "") + nom).method_27695(actif ? class_124.field_1065 : class_124.field_1068, class_124.field_1067), lore);
			// Only the active tab gets this boolean component set to true.
			if (actif) onglet.method_57379(class_9334.field_49641, true);
			inv.method_5447(c, onglet);
		}

		if (cat == MARCHE && filtre == null) {
			List<Donnees.Article> stock = Renaissance.donnees.marche.articles;
			// Article m goes to slot 9 + m, and achat relies on this by reading article slot - 9.
			// Beyond 36 articles, the rest are not shown.
			for (int m = 0; m < stock.size() && m < 36; m++) {
				Donnees.Article a = stock.get(m);
				class_1792 it = MarcheNoir.objet(a);
				List<class_2561> lore = new ArrayList<>();
				lore.add(class_2561.method_43470("Prix : " + Boutique.format(a.prix) + " pièces").method_27692(class_124.field_1065));
				lore.add(class_2561.method_43470("Au lieu de " + Boutique.format(a.prixNormal) + " (−" + MarcheNoir.remisePourcent(a) + " %)").method_27692(class_124.field_1060));
				// A stock of zero shows an out-of-stock line in place of the remaining/initial
				// count.
				lore.add(class_2561.method_43470(a.stock > 0 ? "Stock du serveur : " + a.stock + " / " + a.stockInitial : "RUPTURE DE STOCK")
						.method_27692(a.stock > 0 ? class_124.field_1054 : class_124.field_1061));
				lore.add(class_2561.method_43473());
				lore.add(gris("Clic gauche : ×1 · Clic droit : ×4 · Maj+clic : ×8"));
				inv.method_5447(9 + m, icone(new class_1799(it), null, lore));
			}
			if (stock.isEmpty()) inv.method_5447(22, icone(class_1802.field_8077, class_2561.method_43470("Rien en vente pour le moment").method_27692(class_124.field_1061), List.of()));
		} else {
			// Entries for page p start at index p * 36, so page index 2 starts at item 72.
			int debut = page * 36;
			for (int k = 0; k < 36 && debut + k < liste.size(); k++) {
				class_1792 it = liste.get(debut + k);
				// Price and heat are per player, since both take that player's data j.
				long prixU = Boutique.prixUnitaire(j, it);
				double chaleur = Boutique.chaleur(j, class_7923.field_41178.method_10221(it).toString());
				List<class_2561> lore = new ArrayList<>();
				lore.add(class_2561.method_43470("Prix : " + Boutique.format(prixU) + " pièces").method_27692(class_124.field_1065));
				// Heat is shown as a percentage only above 0.004. A heat of 0.12 shows "+12 %".
				if (chaleur > 0.004) lore.add(class_2561.method_43470("Prix en hausse (+" + Math.round(chaleur * 100) + " %) : il retombe avec le temps").method_27692(class_124.field_1061));
				// Stack size, floored at 1. A right click buys min(16, max) and shift buys max:
				// for 64 that gives 16 and 64. When max is 1, only the left-click hint is shown.
				int max = Math.max(1, it.method_7882());
				lore.add(class_2561.method_43473());
				lore.add(gris("Clic gauche : ×1" + (max > 1 ? " · Clic droit : ×" + Math.min(16, max) + " · Maj+clic : ×" + max : "")));
				inv.method_5447(9 + k, icone(new class_1799(it), null, lore));
			}
			if (liste.isEmpty()) {
				inv.method_5447(22, icone(class_1802.field_8077, class_2561.method_43470("Aucun objet").method_27692(class_124.field_1061), List.of()));
			}
		}

		// Ceiling division with a minimum of 1. For example, 37 items give (37 + 35) / 36 = 2
		// pages, and 0 items give 1.
		int pages = Math.max(1, (liste.size() + 35) / 36);
		inv.method_5447(45, icone(class_1802.field_8107, class_2561.method_43470("← Page précédente").method_27692(class_124.field_1068), List.of()));
		// The coin icon is looked up by id. If the lookup yields field_8162, field_8695 is used
		// instead.
		class_1792 piece = class_7923.field_41178.method_10223(class_2960.method_60655("monde", "piece_or"));
		inv.method_5447(46, icone(piece == class_1802.field_8162 ? class_1802.field_8695 : piece, class_2561.method_43470("Tes pièces : " + Boutique.format(Banque.fortune(joueur))).method_27695(class_124.field_1065, class_124.field_1067),
				List.of(gris("Compte en banque + pièces sur toi."))));
		inv.method_5447(47, icone(class_1802.field_8466, class_2561.method_43470("Caisses & clés").method_27695(class_124.field_1076, class_124.field_1067), List.of(gris("Ouvre une caisse aléatoire."))));
		inv.method_5447(48, icone(class_1802.field_8557, class_2561.method_43470("Heure dorée").method_27695(class_124.field_1054, class_124.field_1067), List.of(gris("Achète une heure dorée d'XP pour le serveur."))));
		inv.method_5447(49, icone(class_1802.field_8407, class_2561.method_43470("Page " + (page + 1) + " / " + pages).method_27692(class_124.field_1068),
				List.of(gris("Cherche un objet : /renaissance chercher <nom>"))));
		inv.method_5447(50, icone(class_1802.field_8448, class_2561.method_43470("Cosmétiques").method_27695(class_124.field_1075, class_124.field_1067), List.of(gris("Skins, titres et effets."))));
		inv.method_5447(51, icone(class_1802.field_8137, class_2561.method_43470("Ma Renaissance").method_27695(class_124.field_1065, class_124.field_1067), List.of(gris("Menu principal."))));
		inv.method_5447(53, icone(class_1802.field_8107, class_2561.method_43470("Page suivante →").method_27692(class_124.field_1068), List.of()));
		// Every still-empty slot gets the vide() filler. Then, in the item area only, any slot
		// holding field_8871 is emptied again.
		for (int k = 0; k < inv.method_5439(); k++) if (inv.method_5438(k).method_7960()) inv.method_5447(k, vide());
		for (int s = 9; s < 45; s++) if (inv.method_5438(s).method_7909() == class_1802.field_8871) inv.method_5447(s, class_1799.field_8037);
	}

	/**
	 * Tabs reset the search and the page. Slots 46, 49 and 52 do nothing.
	 */
	@Override
	protected void clic(int slot, int bouton, class_1713 type, class_3222 joueur) {
		boolean shift = type == class_1713.field_7794;
		if (slot <= MARCHE) {
			cat = slot;
			filtre = null;
			page = 0;
			maj();
			return;
		}
		if (slot >= 9 && slot < 45) {
			achat(slot, bouton, shift, joueur);
			return;
		}
		int pages = Math.max(1, (liste.size() + 35) / 36);
		switch (slot) {
			// Paging is clamped to 0..pages - 1, using the page count of the list as it is now.
			case 45 -> { page = Math.max(0, page - 1); maj(); }
			case 53 -> { page = Math.min(pages - 1, page + 1); maj(); }
			case 47 -> CaissesMenu.ouvrir(joueur);
			case 48 -> HeureMenu.ouvrir(joueur);
			case 50 -> CosmetiquesMenu.ouvrir(joueur, 0);
			case 51 -> HubMenu.ouvrir(joueur);
			default -> {
			}
		}
	}

	/**
	 * Quantity follows the same click rules as the lore. It is shift 8, right click 4, otherwise 1
	 * in the black market, and max, 16 or 1 elsewhere.
	 */
	private void achat(int slot, int bouton, boolean shift, class_3222 joueur) {
		int idx = slot - 9;
		if (cat == MARCHE && filtre == null) {
			// Filler slots past the last article are ignored.
			if (idx >= Renaissance.donnees.marche.articles.size()) return;
			// The count is capped by stock but never below 1, so an exhausted article still passes
			// 1 to MarcheNoir.acheter, which decides the outcome.
			int qte = Math.min(shift ? 8 : bouton == 1 ? 4 : 1, Math.max(1, Renaissance.donnees.marche.articles.get(idx).stock));
			// The article id is read for the message after the purchase call; maj then redraws the
			// changed stock.
			retour(joueur, MarcheNoir.acheter(joueur, idx, qte), Renaissance.donnees.marche.articles.get(idx).objet, qte);
			maj();
			return;
		}
		// The absolute list index depends on page. Slots past the list end are ignored.
		int vrai = page * 36 + idx;
		if (vrai >= liste.size()) return;
		class_1792 it = liste.get(vrai);
		int max = Math.max(1, it.method_7882());
		int qte = shift ? max : bouton == 1 ? Math.min(16, max) : 1;
		retour(joueur, Boutique.acheter(joueur, it, qte), class_7923.field_41178.method_10221(it).toString(), qte);
		maj();
	}

	/**
	 * A null erreur means success. The message then resolves the bought item from its id string
	 * and shows the quantity, the item's name and the player's remaining fortune, each case with
	 * its own sound.
	 */
	private void retour(class_3222 joueur, String erreur, String id, int qte) {
		if (erreur != null) {
			joueur.method_7353(class_2561.method_43470("✖ " + erreur).method_27692(class_124.field_1061), true);
			joueur.method_17356(class_3417.field_15008, class_3419.field_15248, 0.7f, 1.0f);
		} else {
			class_1792 achete = class_7923.field_41178.method_10223(class_2960.method_60654(id));
			joueur.method_7353(class_2561.method_43470("✔ ").method_27692(class_124.field_1060)
					.method_10852(class_2561.method_43470(qte + "× ").method_27692(class_124.field_1068))
					.method_10852(achete.method_7848().method_27661().method_27692(class_124.field_1068))
					.method_10852(class_2561.method_43470(" — pièces restantes : " + Boutique.format(Banque.fortune(joueur))).method_27692(class_124.field_1080)), true);
			joueur.method_17356(class_3417.field_14627, class_3419.field_15248, 0.5f, 1.2f);
		}
	}
}
