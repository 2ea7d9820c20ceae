/*
 * Runs boss fights from start to end. Banc.demarrer loads the given data files, and Banc.console
 * lines make players join, run /renaissance commands, attack and advance ticks. The tests then
 * check each player's message journal, the saved Renaissance and Metiers data, the inventory and
 * the arena level. The helpers read the arena through Combat.ARENE, list the living mobs that are
 * not players, and flatten a player's state into one string so that a before and after comparison
 * can show the player was put back.
 */
package fr.pelmeto.renaissance;

import fr.pelmeto.metiers.MetiersMod;
import fr.pelmeto.renaissance.boss.Combat;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1661;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class CombatTest {

    /**
     * Each text only has to appear as a substring of some journal line. A missing text fails with
     * the whole journal in the message. The journal is then cleared so that the next call only
     * sees later messages.
     */
    private static void voit(String nom, String... textes) {
        var journal = Banc.joueur(nom).journal;
        for (String t : textes) assertTrue(journal.stream().anyMatch(l -> l.contains(t)), t + " absent de " + journal);
        journal.clear();
    }

    private static class_3218 arene() {
        return Banc.serveur.method_3847(Combat.ARENE);
    }

    /**
     * Keeps entities that are class_1309 but not class_3222 and for which method_5805 is true.
     * Callers use get(0), so with several bosses alive the result depends on the order entites()
     * gives.
     */
    private static List<class_1309> mobs() {
        return arene().entites().stream().filter(e -> e instanceof class_1309 v && !(e instanceof class_3222) && v.method_5805())
                .map(e -> (class_1309) e).toList();
    }

    /**
     * The fields are the dimension id, method_23317, method_6032, the method_7344 value, the game
     * mode name and method_6026, in that order, joined by spaces.
     * abandonTempsEcouleEtDepartSansPenalite compares against a literal string in this exact
     * order.
     */
    private static String etat(class_3222 j) {
        return j.method_37908().method_27983().method_29177() + " " + j.method_23317() + " " + j.method_6032() + " "
                + j.method_7344().method_7586() + " " + j.field_13974.method_14257().method_15434() + " " + j.method_6026();
    }

    @Test
    void victoireContreLeGardienDePierre() {
        Banc.demarrer("metiers.json", Banc.metiers("Alice", 6));
        // The 100 ticks run before any attack, the same wait that every fight in these tests
        // leaves before damage counts.
        Banc.console("join Alice", "Alice /renaissance combat", "tick 100");
        assertEquals(280, mobs().get(0).method_6063()); // 350 PV × facteur d'équipement 0,8
        // 10000 is far above the boss's 280 points, so one hit plus one tick ends the fight.
        Banc.console("Alice attack iron_golem 10000", "tick 1");
        voit("Alice", "Alice vient de renaître (1/5) après avoir vaincu Gardien de pierre", "Relique : Pioche du Gardien");
        Donnees.Joueur d = Renaissance.donnees.joueur(Banc.uuid("Alice"));
        // d.boss prints as [1] and d.choix as {titre=titre_boss1}. Beating boss 1 records it and
        // selects its title.
        assertEquals("[1] {titre=titre_boss1}", d.boss + " " + d.choix);
        assertEquals(0, MetiersMod.donnees.profil(Banc.uuid("Alice")).get("mineur").prestige);
        class_1661 inv = Banc.joueur("Alice").method_31548();
        // The relic is placed in inventory slot 0, and Reliques.idDe reads it back.
        assertEquals("pioche_gardien", Reliques.idDe(inv.method_5438(0)));
        assertEquals(1, Objets.compter(inv, "cle", "fer"));
        // A won fight sends the player out of the arena.
        assertFalse(Combat.dansArene(Banc.joueur("Alice")));
    }

    @Test
    void defaiteALaMortEtReglesDeLArene() {
        Banc.demarrer("metiers.json", Banc.metiers("Alice", 6));
        // A prefix for "Bob hits Alice". The number appended is the damage: 5 before the fight, 5
        // during the countdown and 500 after it.
        String alice = "Bob attack " + Banc.uuid("Alice") + " ";
        Banc.console("join Alice", "join Bob", alice + 5, "give Alice minecraft:ender_pearl");
        class_3222 j = Banc.joueur("Alice");
        // The snapshot is taken after Bob's first hit and after the pearl is given, so a restore
        // must return to this already damaged state.
        String avant = etat(j);
        Banc.console("Alice /renaissance combat", "Alice /renaissance combat", alice + 5, "Alice break 0 63 0", "Alice use");
        assertTrue(Combat.dansArene(j));
        assertEquals(20f, j.method_6032()); // soigné, sans dégâts pendant le compte à rebours
        assertFalse(arene().method_8320(new class_2338(0, 63, 0)).method_26215());
        voit("Alice", "Tu es déjà en combat.", "Pas dans l'arène.");
        // After the countdown, the 500 hit is fatal and the fight is lost.
        Banc.console("tick 100", alice + 500, "tick 1");
        Banc.recu("Alice", "Tu es tombé.");
        // Defeat restores the snapshot exactly: dimension, position, health, food, game mode and
        // effects.
        assertEquals(avant, etat(j));
        // echecJusque is an epoch time in milliseconds. A defeat pushes it more than 59 minutes
        // past now.
        assertTrue(Renaissance.donnees.joueur(Banc.uuid("Alice")).echecJusque > System.currentTimeMillis() + 59 * 60_000L);
    }

    @Test
    void abandonTempsEcouleEtDepartSansPenalite() {
        // A return point is preloaded for Alice: overworld, x 10, y 70, health 12, food 15,
        // creative, and one haste effect with amplifier 1.
        Banc.demarrer("metiers.json", Banc.metiers("Alice", 6), "renaissance.json", "{\"retours\":{\"" + Banc.uuid("Alice")
                + "\":{\"dim\":\"minecraft:overworld\",\"x\":10,\"y\":70,\"sante\":12,\"faim\":15,\"mode\":\"creative\","
                + "\"effets\":[\"{amplifier:1b,duration:200,id:\\\"minecraft:haste\\\"}\"]}}}");
        Banc.console("join Alice", "Alice /renaissance combat");
        class_3222 j = Banc.joueur("Alice");
        // Once the fight starts, the saved return point still reads x 10.0, so the entry already
        // in the file is kept.
        assertTrue(Banc.lire(Path.of("world", "renaissance.json")).contains("\"x\": 10.0"));
        // Inside the arena the state reads x -11.5, health 20.0, food 20 and survival.
        assertTrue(etat(j).startsWith("renaissance:arene -11.5 20.0 20 survival"));
        Banc.console("leave Alice");
        // Leaving mid-fight restores the saved return point. Haste with amplifier 1 shows as "x
        // 2".
        assertEquals("minecraft:overworld 10.0 12.0 15 creative [minecraft:haste x 2, durée : 200]", etat(j));
        Donnees.Joueur d = Renaissance.donnees.joueur(Banc.uuid("Alice"));
        // Leaving the server costs nothing: echecJusque stays 0.
        assertEquals(0, d.echecJusque);
        // The first abandon, sent outside a fight, is refused. The second one ends the fight that
        // was just started.
        Banc.console("join Alice", "Alice /renaissance abandonner", "Alice /renaissance combat", "Alice /renaissance abandonner");
        voit("Alice", "Tu n'es pas en combat.", "Tu as abandonné.");
        assertTrue(d.echecJusque > 0);
        // The cooldown is cleared and the maximum duration set to 0 minutes, so the next fight
        // runs out of time as soon as 101 ticks pass.
        d.echecJusque = 0;
        Renaissance.config.dureeMaxCombatMinutes = 0;
        Banc.console("Alice /renaissance combat", "tick 101");
        Banc.recu("Alice", "Le temps est écoulé.");
    }

    @Test
    void scriptsDesBoss() {
        Banc.demarrer();
        // The admin command starts boss 1 with no job data loaded. A 100-point hit takes 280 down
        // to 180, below 66 % of 280 (184.8), which triggers the split.
        Banc.console("join Alice", "op Alice", "Alice /renaissance admin boss 1", "tick 100", "Alice attack iron_golem 100", "tick 1");
        assertEquals(3, mobs().size()); // le Gardien s'est scindé à 66 %
        Banc.recu("Alice", "Gardien de pierre : 64 %"); // la barre suit la vie : 180 / 280 PV
        // A 10000 hit on the blaze of boss 3 is not final: it comes back with part of its life.
        Banc.console("Alice /renaissance abandonner", "Alice /renaissance admin boss 3", "tick 100", "Alice attack blaze 10000", "tick 1");
        Banc.recu("Alice", "renaît de ses braises");
        assertEquals(360, mobs().get(0).method_6032()); // 60 % de 600 PV
        // The second blaze kill ends boss 3. Boss 5 then takes 700 damage, and 61 ticks let its
        // next phase run.
        Banc.console("Alice attack blaze 10000", "tick 1", "Alice /renaissance admin boss 5", "tick 100", "Alice attack wither_skeleton 700", "tick 61");
        voit("Alice", "Test réussi : Roi des cendres", "Phase 3 — Le Cycle se referme");
        assertEquals("minecraft:lava", arene().method_8320(new class_2338(18, 63, 0)).toString()); // le sol rétrécit
    }
}
