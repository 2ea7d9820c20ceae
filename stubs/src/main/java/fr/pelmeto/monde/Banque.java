/** Stand-in du mod Monde (fr.pelmeto.monde) : remplacement simple, écrit d'après les appels de Renaissance. */
package fr.pelmeto.monde;

/*
 * La banque des joueurs, gardée dans world/monde.json. Disposition du fichier :
 * { "comptes": { "<uuid>": 1234, ... } }
 * (solde en pièces par UUID écrit en texte ; JSON lu en mode tolérant).
 */

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.Strictness;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5218;
import net.minecraft.class_7923;

/** Point d'entrée de Monde : la pièce d'or monde:piece_or et les comptes des joueurs. */
public final class Banque implements ModInitializer {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().setStrictness(Strictness.LENIENT).create();
    public static final class_2960 ID_PIECE = class_2960.method_60655("monde", "piece_or");

    private static final class Fichier {
        Map<String, Long> comptes = new LinkedHashMap<>();
    }

    private static Map<String, Long> comptes = new LinkedHashMap<>();
    private static Path fichier;
    private static class_1792 piece;

    public Banque() {
    }

    @Override
    public void onInitialize() {
        if (piece == null) {
            piece = new class_1792(64);
            ((hote.RegistreSimple<class_1792>) class_7923.field_41178).enregistrer(ID_PIECE, piece);
        }
        ServerLifecycleEvents.SERVER_STARTED.register(serveur ->
                charger(serveur.method_27050(class_5218.field_24188).resolve("monde.json")));
        ServerLifecycleEvents.SERVER_STOPPING.register(serveur -> sauver());
    }

    public static class_1792 piece() {
        return piece != null ? piece : class_7923.field_41178.method_10223(ID_PIECE);
    }

    private static void charger(Path f) {
        fichier = f;
        comptes = new LinkedHashMap<>();
        if (!Files.isRegularFile(f)) return;
        try (Reader r = Files.newBufferedReader(f, StandardCharsets.UTF_8)) {
            Fichier lu = GSON.fromJson(r, Fichier.class);
            if (lu != null && lu.comptes != null) {
                lu.comptes.forEach((k, v) -> { if (k != null && v != null) comptes.put(k, v); });
            }
        } catch (IOException | RuntimeException ex) {
            System.err.println("[Monde] " + f + " illisible : " + ex);
        }
    }

    private static void sauver() {
        if (fichier == null) return;
        Fichier f = new Fichier();
        f.comptes = comptes;
        try {
            Files.createDirectories(fichier.toAbsolutePath().getParent());
            try (Writer w = Files.newBufferedWriter(fichier, StandardCharsets.UTF_8)) {
                GSON.toJson(f, w);
            }
        } catch (IOException ex) {
            System.err.println("[Monde] Écriture de " + fichier + " impossible : " + ex);
        }
    }

    public static long solde(UUID joueur) {
        return comptes.getOrDefault(joueur.toString(), 0L);
    }

    /** Ajoute (ou retire, si négatif) des pièces au compte. */
    public static void ajouter(UUID joueur, long montant) {
        if (montant == 0) return;
        comptes.put(joueur.toString(), solde(joueur) + montant);
        sauver();
    }

    /** Le solde plus les pièces d'or portées. */
    public static long fortune(class_3222 joueur) {
        long total = solde(joueur.method_5667());
        class_1792 p = piece();
        class_1661 inv = joueur.method_31548();
        for (int i = 0; i < inv.method_5439(); i++) {
            class_1799 s = inv.method_5438(i);
            if (!s.method_7960() && s.method_7909() == p) total += s.method_7947();
        }
        return total;
    }

    /** Paie d'abord avec le compte, puis avec les pièces portées ; false sans rien prendre si la fortune ne suffit pas. */
    public static boolean payer(class_3222 joueur, long montant) {
        if (montant <= 0) return true;
        if (fortune(joueur) < montant) return false;
        UUID id = joueur.method_5667();
        long duCompte = Math.min(Math.max(0, solde(id)), montant);
        if (duCompte > 0) comptes.put(id.toString(), solde(id) - duCompte);
        long reste = montant - duCompte;
        class_1792 p = piece();
        class_1661 inv = joueur.method_31548();
        for (int i = 0; i < inv.method_5439() && reste > 0; i++) {
            class_1799 s = inv.method_5438(i);
            if (s.method_7960() || s.method_7909() != p) continue;
            int n = (int) Math.min(reste, s.method_7947());
            s.method_7934(n);
            reste -= n;
        }
        sauver();
        return true;
    }
}
