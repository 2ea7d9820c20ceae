/** Stand-in de Minecraft 1.21.1 : lecture des recettes des paquets de données (rôle du chargeur de RecipeManager). Classe de l'hôte, pas le code de Mojang. */
package hote;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1860;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_8786;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Lit monde/datapacks/&lt;paquet&gt;/data/&lt;espace&gt;/recipe/**.json au format 1.21.1 : crafting_shaped (pattern, key, result),
 * crafting_shapeless (ingredients), smelting / blasting / smoking / campfire_cooking (ingredient, result).
 * Un ingrédient est {"item": id} ou un tableau de tels objets. Une recette avec un tag, un objet inconnu ou un type
 * non géré est ignorée, avec une ligne de journal. Ordre : paquets, espaces et fichiers triés ; un même id est remplacé
 * par le paquet suivant.
 */
public final class LecteurRecettes {
    private static final Logger JOURNAL = LoggerFactory.getLogger("Recettes");

    private LecteurRecettes() {
    }

    /** Recette refusée (raison dans le message). */
    private static final class Ignoree extends RuntimeException {
        Ignoree(String raison) {
            super(raison, null, false, false);
        }
    }

    public static List<class_8786<?>> lire(Path dossierMonde) {
        Map<class_2960, class_8786<?>> recettes = new LinkedHashMap<>();
        // Packs are read in sorted folder order, and a folder needs no pack.mcmeta, whereas
        // Minecraft orders data packs by the world's list of enabled packs and skips a folder pack
        // that has no pack.mcmeta.
        for (Path paquet : dossiers(dossierMonde.resolve("datapacks"))) {
            for (Path espace : dossiers(paquet.resolve("data"))) {
                Path racine = espace.resolve("recipe");
                if (!Files.isDirectory(racine)) continue;
                List<Path> fichiers;
                try (Stream<Path> s = Files.walk(racine)) {
                    fichiers = s.filter(f -> Files.isRegularFile(f) && f.getFileName().toString().endsWith(".json")).sorted().toList();
                } catch (IOException e) {
                    JOURNAL.warn("Lecture de {} impossible : {}", racine, e.toString());
                    continue;
                }
                for (Path f : fichiers) {
                    String chemin = racine.relativize(f).toString().replace('\\', '/');
                    chemin = chemin.substring(0, chemin.length() - ".json".length());
                    class_2960 id = class_2960.essayer(espace.getFileName() + ":" + chemin);
                    if (id == null) {
                        JOURNAL.info("Recette {} ignorée : id invalide", f);
                        continue;
                    }
                    try {
                        JsonObject o = JsonParser.parseString(Files.readString(f, StandardCharsets.UTF_8)).getAsJsonObject();
                        recettes.put(id, new class_8786<>(id, recette(o)));
                    } catch (Ignoree e) {
                        JOURNAL.info("Recette {} ignorée : {}", id, e.getMessage());
                    } catch (Exception e) {
                        JOURNAL.info("Recette {} ignorée : fichier invalide ({})", id, e.toString());
                    }
                }
            }
        }
        JOURNAL.info("{} recette(s) lue(s) dans {}", recettes.size(), dossierMonde.resolve("datapacks"));
        return new ArrayList<>(recettes.values());
    }

    private static List<Path> dossiers(Path p) {
        if (!Files.isDirectory(p)) return List.of();
        try (Stream<Path> s = Files.list(p)) {
            return s.filter(Files::isDirectory).sorted().toList();
        } catch (IOException e) {
            return List.of();
        }
    }

    private static class_1860<?> recette(JsonObject o) {
        if (!o.has("type")) throw new Ignoree("type absent");
        class_2960 type = class_2960.method_60654(o.get("type").getAsString());
        switch (type.toString()) {
            case "minecraft:crafting_shaped" -> {
                JsonArray motif = o.getAsJsonArray("pattern");
                JsonObject cles = o.getAsJsonObject("key");
                if (motif == null || cles == null || motif.isEmpty()) throw new Ignoree("pattern ou key absent");
                int largeur = 0;
                List<String> lignes = new ArrayList<>();
                for (JsonElement l : motif) {
                    lignes.add(l.getAsString());
                    largeur = Math.max(largeur, l.getAsString().length());
                }
                Map<Character, class_1856> table = new LinkedHashMap<>();
                for (Map.Entry<String, JsonElement> e : cles.entrySet()) {
                    if (e.getKey().length() != 1 || e.getKey().equals(" ")) throw new Ignoree("clé de motif invalide « " + e.getKey() + " »");
                    table.put(e.getKey().charAt(0), ingredient(e.getValue()));
                }
                // Shorter rows are padded with spaces, empty outer rows and columns are kept, keys
                // unused by the pattern are accepted and no size is checked, whereas Minecraft
                // rejects rows of unequal width, unused keys and patterns larger than three by
                // three, and trims empty borders.
                List<class_1856> grille = new ArrayList<>();
                for (String l : lignes) {
                    for (int x = 0; x < largeur; x++) {
                        char c = x < l.length() ? l.charAt(x) : ' ';
                        if (c == ' ') grille.add(class_1856.VIDE);
                        else if (table.containsKey(c)) grille.add(table.get(c));
                        else throw new Ignoree("symbole « " + c + " » absent de key");
                    }
                }
                return RecetteFabrication.avecForme(largeur, lignes.size(), grille, resultat(o.get("result")));
            }
            case "minecraft:crafting_shapeless" -> {
                JsonArray ings = o.getAsJsonArray("ingredients");
                // Any number of ingredients is accepted here; Minecraft rejects a shapeless recipe
                // with more than nine.
                if (ings == null || ings.isEmpty()) throw new Ignoree("ingredients absent");
                List<class_1856> liste = new ArrayList<>();
                for (JsonElement e : ings) liste.add(ingredient(e));
                return RecetteFabrication.sansForme(liste, resultat(o.get("result")));
            }
            case "minecraft:smelting", "minecraft:blasting", "minecraft:smoking", "minecraft:campfire_cooking" -> {
                if (!o.has("ingredient")) throw new Ignoree("ingredient absent");
                int defaut = switch (type.method_12832()) {
                    case "smelting" -> 200;
                    case "campfire_cooking" -> 600;
                    default -> 100;
                };
                float xp = o.has("experience") ? o.get("experience").getAsFloat() : 0f;
                int temps = o.has("cookingtime") ? o.get("cookingtime").getAsInt() : defaut;
                return new RecetteCuisson(ingredient(o.get("ingredient")), resultat(o.get("result")), xp, temps);
            }
            default -> throw new Ignoree("type non géré " + type);
        }
    }

    private static class_1856 ingredient(JsonElement e) {
        List<class_1792> objets = new ArrayList<>();
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) objets.add(objetIngredient(x));
        } else {
            objets.add(objetIngredient(e));
        }
        if (objets.isEmpty()) throw new Ignoree("ingrédient vide");
        return class_1856.de(objets);
    }

    private static class_1792 objetIngredient(JsonElement e) {
        if (!e.isJsonObject()) throw new Ignoree("ingrédient invalide " + e);
        JsonObject o = e.getAsJsonObject();
        if (o.has("tag")) throw new Ignoree("ingrédient par tag #" + o.get("tag").getAsString());
        if (!o.has("item")) throw new Ignoree("ingrédient sans item");
        return objet(o.get("item").getAsString());
    }

    private static class_1799 resultat(JsonElement e) {
        if (e == null) throw new Ignoree("result absent");
        if (e.isJsonPrimitive()) return new class_1799(objet(e.getAsString()), 1);
        JsonObject o = e.getAsJsonObject();
        String id = o.has("id") ? o.get("id").getAsString() : o.has("item") ? o.get("item").getAsString() : null;
        if (id == null) throw new Ignoree("result sans id");
        int nombre = o.has("count") ? o.get("count").getAsInt() : 1;
        if (nombre < 1) throw new Ignoree("count invalide");
        return new class_1799(objet(id), nombre);
    }

    private static class_1792 objet(String texte) {
        class_2960 id = class_2960.essayer(texte);
        if (id == null || !class_7923.field_41178.contient(id) || id.equals(class_7923.field_41178.idParDefaut())) {
            throw new Ignoree("objet inconnu " + texte);
        }
        return class_7923.field_41178.method_10223(id);
    }
}
