/*
 * Tests the shop, its prices and the black market on a fresh world that carries a small datapack
 * of recipes. partie starts the server with Alice at one Renaissance and a chosen balance, plus
 * Bob, then runs extra console lines. o resolves an item id through the registry, c describes a
 * slot of the open screen as the host prints it, and nb counts one item across 36 inventory slots.
 * The tests change Renaissance.config directly, and each change lasts until the next Banc.demarrer
 * reloads the config.
 */
package fr.pelmeto.renaissance;

import fr.pelmeto.monde.Banque;
import hote.Ecrans;

import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class BoutiqueTest {

    /** Monde neuf avec quelques recettes ; Alice (une Renaissance, {@code solde} pièces en banque) et Bob connectés. */
    static void partie(long solde, String... lignes) {
        // r is the datapack's recipe folder. t is the shared start of the crafting recipe JSON,
        // which each recipe completes with "shapeless" or "shaped".
        String alice = Banc.uuid("Alice").toString(), r = "datapacks/essai/data/essai/recipe/", t = "{'type':'minecraft:crafting_";
        // There are four recipes: sand smelted into glass, a diamond crafted into glass, one log
        // into 4 planks, and nine iron ingots into an iron block. The prices checked in
        // prixDesRecettesDuBaremeEtDeLaRarete come from these.
        Banc.demarrer("renaissance.json", j("{'joueurs':{'" + alice + "':{'renaissances':1}}}"), "monde.json", j("{'comptes':{'" + alice + "':" + solde + "}}"),
                r + "verre.json", j("{'type':'minecraft:smelting','ingredient':{'item':'minecraft:sand'},'result':{'id':'minecraft:glass'}}"),
                r + "verre_cher.json", j(t + "shapeless','ingredients':[{'item':'minecraft:diamond'}],'result':{'id':'minecraft:glass'}}"),
                r + "planches.json", j(t + "shapeless','ingredients':[{'item':'minecraft:oak_log'}],'result':{'id':'minecraft:oak_planks','count':4}}"),
                r + "bloc.json", j(t + "shaped','pattern':['###','###','###'],'key':{'#':{'item':'minecraft:iron_ingot'}},'result':{'id':'minecraft:iron_block'}}"));
        Banc.console("join Alice", "join Bob");
        Banc.console(lignes);
    }

    /**
     * Swapping quotes lets the JSON be written without escaping, so these JSON texts cannot
     * contain an apostrophe.
     */
    private static String j(String json) {
        return json.replace('\'', '"');
    }

    static class_1792 o(String id) {
        return class_7923.field_41178.method_10223(class_2960.method_60654(id));
    }

    /** Une case de l'écran ouvert, décrite comme l'hôte l'affiche. */
    static String c(String nom, int slot) {
        return Ecrans.decrire(Banc.ecran(nom).method_5438(slot));
    }

    /**
     * Only slots 0 to 35 of the player inventory are counted.
     */
    static int nb(String nom, String id) {
        int n = 0;
        for (int i = 0; i < 36; i++) {
            class_1799 p = Banc.joueur(nom).method_31548().method_5438(i);
            if (p.method_7909() == o(id)) n += p.method_7947();
        }
        return n;
    }

    @Test
    void boutique() {
        partie(1000);
        // With no rise per copy, every andesite costs the same 2 pieces however many are bought.
        Renaissance.config.hausseParExemplaire = 0;
        // The three clicks on slot 9 together buy 81 andesite. At 2 each, the balance drops from
        // 1000 to 838, as checked below.
        Banc.console("Alice /renaissance boutique", "Alice click 9", "Alice click 9 right", "Alice click 9 shift");
        assertTrue(c("Alice", 0).contains("▶ Blocs") && c("Alice", 8).contains("Marché noir"));
        assertTrue(c("Alice", 9).startsWith("minecraft:andesite x1 \"Andesite\" | Prix : 2 pièces"), c("Alice", 9));
        assertEquals(81, nb("Alice", "minecraft:andesite"));
        assertEquals(1000 - 81 * 2, Banque.fortune(Banc.joueur("Alice")));
        // Slot 53 turns the page, and slot 49 shows the page label.
        Banc.console("Alice click 53");
        assertTrue(c("Alice", 49).contains("Page 2 /") && !c("Alice", 9).contains("andesite"));
    }

    @Test
    void prixDesRecettesDuBaremeEtDeLaRarete() {
        partie(0);
        Prix.assurer(Banc.serveur);
        assertEquals(8, Prix.prixFinal(o("glass")));        // la moins chère : cuisson du sable (1 + 3) × 2
        assertEquals(518, Prix.prixFinal(o("iron_block"))); // 9 × 25 × 1,15 × 2
        assertEquals(2, Prix.prixFinal(o("oak_planks")));   // 4 × 1,15 / 4 × 2
        assertEquals(500, Prix.prixFinal(o("diamond")));
        assertEquals(1800, Prix.prixFinal(o("beacon")));    // rare : 900 × 2
        Renaissance.config.multiplicateurPrix = 3;
        Renaissance.config.prixObjets.put("minecraft:diamond", 7L);
        // With the multiplier raised to 3: 9 × 25 × 1.15 × 3 = 776.25, which gives 776.
        assertEquals(776, Prix.prixFinal(o("iron_block")));
        // A price set in prixObjets is used as it is, without the multiplier.
        assertEquals(7, Prix.prixFinal(o("diamond")));
        Renaissance.config.objetsInterdits.add("minecraft:dirt");
        // The computed prices are cleared so that assurer rebuilds them with dirt forbidden.
        Prix.reinitialiser();
        Prix.assurer(Banc.serveur);
        for (String id : List.of("dirt", "bedrock", "zombie_spawn_egg", "chain_command_block")) assertFalse(Prix.tous().contains(o(id)), id);
        assertTrue(Prix.tous().contains(o("stone")));
    }

    @Test
    void achatChaleurEtRefus() {
        partie(50);
        Renaissance.config.prixObjets.put("minecraft:andesite", 10L);
        // A configured price of 0 takes the item out of sale.
        Renaissance.config.prixObjets.put("minecraft:stone", 0L);
        Renaissance.config.hausseParExemplaire = 0.5;
        Renaissance.config.hausseMax = 1.0;
        assertNull(Boutique.acheter(Banc.joueur("Alice"), o("andesite"), 3));   // 10 + 15 + 20
        assertEquals(5, Banque.fortune(Banc.joueur("Alice")));
        // The rise is capped by hausseMax at 1.0, so the next unit costs 20, twice the base, and
        // Alice has only 5.
        assertEquals("Il te faut 20 pièces (tu as 5).", Boutique.acheter(Banc.joueur("Alice"), o("andesite"), 1));
        assertEquals("Cet objet n'est pas en vente.", Boutique.acheter(Banc.joueur("Alice"), o("stone"), 1));
        assertEquals("La boutique s'ouvre à ta première Renaissance.", Boutique.acheter(Banc.joueur("Bob"), o("andesite"), 1));
        Donnees.Joueur d = Renaissance.donnees.joueur(Banc.uuid("Alice"));
        Renaissance.config.baisseParMinute = 0.01;
        // The heat was 1.0 an hour ago. At 0.01 per minute it has fallen by 0.6 to 0.4, so the
        // price is 10 × 1.4 = 14.
        d.chaleur.put("minecraft:andesite", new double[]{1.0, System.currentTimeMillis() - 60 * 60000});
        assertEquals(14, Boutique.prixUnitaire(d, o("andesite")));
    }

    @Test
    void chercher() {
        partie(0, "Alice /renaissance chercher iron ingot");
        // Searching "iron ingot" matches only iron_ingot, so slot 10 stays empty.
        assertTrue(c("Alice", 9).contains("minecraft:iron_ingot") && Banc.ecran("Alice").method_5438(10).method_7960(), c("Alice", 10));
        Banc.console("Alice /renaissance chercher zzz");
        assertTrue(c("Alice", 22).contains("Aucun objet"));
    }

    @Test
    void marcheNoir() {
        partie(100_000_000);
        // A stock of 5 or 6 is small enough for a shift-click to empty article 0 and for 4 units
        // to be taken from article 1.
        Renaissance.config.marcheStockMin = 5;
        Renaissance.config.marcheStockMax = 6;
        // Per the checks below, shift on slot 9 buys all of article 0, right on slot 10 buys 4 and
        // left on slot 11 buys 1.
        Banc.console("Alice /renaissance marche", "Alice click 9 shift", "Alice click 10 right", "Alice click 11");
        List<Donnees.Article> art = Renaissance.donnees.marche.articles;
        assertTrue(c("Alice", 8).contains("▶ Marché noir") && c("Alice", 9).contains(art.get(0).objet + " x1"));
        Banc.recu("Alice", "✔ " + art.get(0).stockInitial + "×");
        assertEquals(art.get(0).stockInitial, nb("Alice", art.get(0).objet));
        assertEquals(List.of(0, art.get(1).stockInitial - 4, art.get(2).stockInitial - 1), art.stream().limit(3).map(a -> a.stock).toList());
        assertEquals(100_000_000 - art.get(0).prix * art.get(0).stockInitial - art.get(1).prix * 4 - art.get(2).prix, Banque.fortune(Banc.joueur("Alice")));
        // Stock is shared, so Bob also sees article 0 out of stock.
        Banc.console("Alice click 9", "Bob /renaissance marche");
        Banc.recu("Alice", "Rupture de stock");
        assertTrue(c("Bob", 9).contains("RUPTURE DE STOCK"));
    }

    @Test
    void tirageDuMarche() {
        partie(0);
        Renaissance.config.marcheJoursReels = 1;
        Renaissance.config.marcheArticles = 5;
        Banc.console("Alice /renaissance marche");
        assertTrue(c("Alice", 8).contains("Prochain renouvellement : demain."));
        List<String> tirage = tirage(5);
        for (Donnees.Article a : Renaissance.donnees.marche.articles) {
            int remise = MarcheNoir.remisePourcent(a);
            // Every drawn article must have a normal price of at least 800 and a discount that is
            // a multiple of 5 between 15 and 40.
            assertTrue(a.prixNormal >= 800 && remise % 5 == 0 && remise >= 15 && remise <= 40, a.objet + " " + remise);
        }
        assertEquals(5, tirage.size());
        // The same period gives the same draw and another period gives a different one.
        assertEquals(tirage, tirage(5));
        assertNotEquals(tirage, tirage(6));
        Renaissance.config.marchePrixMini = 100_000;
        Renaissance.config.prixObjets.put("minecraft:elytra", 3_000_000L);
        Renaissance.config.prixObjets.put("minecraft:mace", 3_000_001L);
        // With these prices only two items qualify, so the draw holds fewer than the five articles
        // asked for.
        assertEquals(List.of("minecraft:dragon_egg", "minecraft:elytra"), tirage(5).stream().sorted().toList());
    }

    /**
     * Redraws the market for the given period and returns the item ids of its articles in order.
     */
    private static List<String> tirage(long periode) {
        MarcheNoir.regenerer(Banc.serveur, periode);
        return Renaissance.donnees.marche.articles.stream().map(a -> a.objet).toList();
    }
}
