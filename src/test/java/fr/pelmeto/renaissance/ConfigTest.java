/*
 * Covers config/renaissance.json. Startup writes it with every default, clamps out-of-range
 * numbers and fills in missing map entries. An unreadable file falls back to the defaults and is
 * left as it was on disk. The @AfterEach hook deletes the file so that each test starts without
 * one.
 */
package fr.pelmeto.renaissance;

import com.google.gson.GsonBuilder;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class ConfigTest {

    private static final Path FICHIER = Path.of("config", "renaissance.json");

    @AfterEach
    void defauts() throws Exception {
        Files.deleteIfExists(FICHIER);
    }

    @Test
    void leFichierEstEcritAuDemarrageAvecToutesLesValeurs() throws Exception {
        Files.deleteIfExists(FICHIER);
        Banc.demarrer();
        // The expected text is a fresh Config printed by Gson with pretty printing and no HTML
        // escaping. The startup writer must use the same settings for the strings to match.
        assertEquals(new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(new Config()), Banc.lire(FICHIER));
    }

    @Test
    void lesValeursHorsBornesSontCorrigeesEtLesEntreesManquantesCompletees() {
        Banc.ecrire(FICHIER, "{\"renaissancesMax\":9,\"metiersRequis\":0,\"piecesParHeure\":0,"
            + "\"caissesHeures\":{\"bois\":2.0},\"pitie\":{\"or\":3},\"heureDoreeHeures\":{}}");
        Banc.demarrer();
        Config c = Renaissance.config;
        // renaissancesMax 9 is clamped to 5, metiersRequis 0 to 1 and piecesParHeure 0 to 1, so
        // the sum is 7.
        assertEquals(5 + 1 + 1, c.renaissancesMax + c.metiersRequis + c.piecesParHeure);
        // The one bois entry given is kept at 2.0, and the other three tiers get their defaults.
        // pitie keeps or at 3 in the same way.
        assertEquals(Map.of("bois", 2.0, "fer", 4.0, "or", 12.0, "mythique", 40.0), c.caissesHeures);
        assertEquals(Map.of("bois", 15, "fer", 12, "or", 3, "mythique", 8), c.pitie);
        // An empty heureDoreeHeures map is replaced by the whole default map.
        assertEquals(new Config().heureDoreeHeures, c.heureDoreeHeures);
        Banc.ecrire(FICHIER, "{\"renaissancesMax\":0}");
        // Config.charger clamps on its own, without a server start: renaissancesMax 0 becomes 1.
        assertEquals(1, Config.charger(FICHIER).renaissancesMax);
    }

    @Test
    void unFichierIllisibleDonneLesValeursParDefautSansEtreEcrase() {
        // The JSON is cut off after a comma, so it cannot be parsed.
        Banc.ecrire(FICHIER, "{\"metiersRequis\":2,");
        Banc.demarrer();
        assertEquals(6, Renaissance.config.metiersRequis);
        assertEquals("{\"metiersRequis\":2,", Banc.lire(FICHIER));
    }
}
