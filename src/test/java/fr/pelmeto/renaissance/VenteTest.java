/*
 * Checks selling items for coins. It covers the /renaissance vendre menu with its clicks, the
 * "main" and "tout" variants, and the price rules in Vente.gain and Vente.vendable. Setup and
 * inventory counts come from the shared BoutiqueTest helpers partie, o, nb and c, and balances
 * from Banque.
 */
package fr.pelmeto.renaissance;

import fr.pelmeto.monde.Banque;

import java.util.List;

import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1893;
import net.minecraft.class_2561;
import net.minecraft.class_7924;
import net.minecraft.class_9304;
import net.minecraft.class_9334;

import org.junit.jupiter.api.Test;

import static fr.pelmeto.renaissance.BoutiqueTest.c;
import static fr.pelmeto.renaissance.BoutiqueTest.nb;
import static fr.pelmeto.renaissance.BoutiqueTest.o;
import static fr.pelmeto.renaissance.BoutiqueTest.partie;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class VenteTest {

    private static long solde() {
        return Banque.solde(Banc.uuid("Alice"));
    }

    private static class_1799 pile(String id) {
        return new class_1799(o(id), 1);
    }

    @Test
    void vendreParLeMenu() {
        partie(0, "give Alice minecraft:diamond 3", "give Alice minecraft:iron_ingot 70", "Alice /renaissance vendre");
        // 10 dirt go into inventory slot 9, which the menu shows at slot 15.
        Banc.joueur("Alice").method_31548().method_5447(9, new class_1799(o("dirt"), 10));
        Banc.console("Alice click 54 right", "Alice click 54");            // la barre rapide suit les 27 cases du sac
        assertEquals(0, nb("Alice", "minecraft:diamond"));
        // Three diamonds sell for 600, which is 200 each.
        assertEquals(600, solde());
        Banc.console("Alice click 55 shift");                               // les 70 lingots, en deux piles
        assertEquals(0, nb("Alice", "minecraft:iron_ingot"));
        // 70 iron ingots add 1400, which is 20 each.
        assertEquals(2000, solde());
        Banc.console("Alice click 15");
        // The first click on the dirt only asks for confirmation and sells nothing. The second
        // sells the 10 dirt for 8 (10 × 0.8).
        assertTrue(c("Alice", 15).contains("Clique encore") && nb("Alice", "minecraft:dirt") == 10);
        Banc.console("Alice click 15");
        assertEquals(0, nb("Alice", "minecraft:dirt"));
        assertEquals(2008, solde());
    }

    @Test
    void vendreMainEtTout() {
        partie(0, "give Alice minecraft:iron_block 2", "give Alice minecraft:diamond 1", "Alice /renaissance vendre main");
        assertEquals(414, solde());                                          // prix de la recette (518) × 40 %
        class_1661 sac = Banc.joueur("Alice").method_31548();
        sac.method_5447(9, new class_1799(o("stone"), 64));
        sac.method_5447(10, new class_1799(o("iron_sword"), 1));
        // "tout" sells the stone in bag slot 9 but leaves the sword and the diamond held in the
        // hotbar.
        Banc.console("Alice /renaissance vendre tout");
        assertEquals(0, nb("Alice", "minecraft:stone"));
        assertEquals(1, nb("Alice", "minecraft:iron_sword"));
        assertEquals(1, nb("Alice", "minecraft:diamond"));                  // barre rapide
        assertEquals(414 + Vente.gain(o("stone"), 64), solde());
    }

    @Test
    void valeurEtPilesInvendables() {
        partie(0);
        Renaissance.config.ratioVente = 0.9;                                 // plafonné à 50 %
        Renaissance.config.prixVente.put("minecraft:emerald", 7L);
        Renaissance.config.objetsNonVendables.add("minecraft:iron_ingot");
        // With the ratio capped at 50 %, a diamond gives 250. That matches 200 at ratio 0.4, for a
        // base price of 500.
        assertEquals(250, Vente.gain(o("diamond"), 1));
        // A price set in prixVente is paid exactly: 7, whatever the ratio.
        assertEquals(7, Vente.gain(o("emerald"), 1));
        // An item listed in objetsNonVendables gives 0, and so does bedrock.
        assertEquals(0, Vente.gain(o("iron_ingot"), 1) + Vente.gain(o("bedrock"), 1));
        Renaissance.config.ratioVente = 0.4;
        assertEquals(51, Vente.gain(o("dirt"), 64));                         // 64 × 0,8 arrondi en dessous
        class_1799 abimee = pile("iron_sword"), enchantee = pile("iron_sword"), renommee = pile("diamond"), systeme = pile("diamond");
        abimee.method_7974(5);
        class_9304.class_9305 e = new class_9304.class_9305(class_9304.field_49385);
        e.method_57547(Banc.serveur.method_30611().method_46762(class_7924.field_41265).method_46746(class_1893.field_9118).get(), 1);
        enchantee.method_57379(class_9334.field_49633, e.method_57549());
        renommee.method_57379(class_9334.field_49631, class_2561.method_43470("Joyau"));
        // systeme copies the field_49628 component from a wooden key.
        systeme.method_57379(class_9334.field_49628, Objets.cle("bois", 1).method_57824(class_9334.field_49628));
        // Every stack in this list is refused: damaged, enchanted, renamed, carrying the key's
        // component, a shulker box, or monde:piece_or.
        for (class_1799 p : List.of(abimee, enchantee, renommee, systeme, pile("shulker_box"), pile("monde:piece_or"))) assertFalse(Vente.vendable(p), p.toString());
        // A plain, undamaged iron sword can be sold.
        assertTrue(Vente.vendable(pile("iron_sword")));
    }

    @Test
    void venteFermeeAvantLaRenaissance() {
        partie(0, "give Bob minecraft:diamond 1");
        Renaissance.config.venteExigeRenaissance = true;
        Banc.console("Bob /renaissance vendre", "Bob /renaissance vendre main", "Bob /renaissance vendre tout");
        // Each of the three sell commands gives Bob the refusal, and his diamond stays.
        assertEquals(3, Banc.joueur("Bob").journal.stream().filter(l -> l.contains("La vente s'ouvre")).count());
        assertEquals(1, nb("Bob", "minecraft:diamond"));
        Banc.console("give Alice minecraft:diamond 1", "Alice /renaissance vendre main");
        // Alice's sale still goes through at 200, so only Bob is blocked by the Renaissance rule.
        assertEquals(200, solde());
    }
}
