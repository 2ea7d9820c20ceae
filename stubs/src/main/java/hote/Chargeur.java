/** Stand-in de Fabric Loader : le chargeur de mods de l'hôte (à la place de FabricLoaderImpl / Knot) ; mods intégrés puis fabric.mod.json du class path. */
package hote;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.api.Version;
import net.fabricmc.loader.api.metadata.ModMetadata;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Chargeur implements FabricLoader {
    public static final Chargeur INSTANCE = new Chargeur();
    private static final Logger LOG = LoggerFactory.getLogger("Chargeur");
    private static boolean initialise;
    /** Les mods connus, par id, dans l'ordre de chargement (lus au premier besoin). */
    private Map<String, Mod> mods;

    private Chargeur() {}

    /** Un mod : intégré à l'hôte ou décrit par un fabric.mod.json ; « principaux » = ses points d'entrée main. */
    public record Mod(String id, String nom, Ver version, List<String> principaux) implements ModContainer, ModMetadata {
        @Override public ModMetadata getMetadata() { return this; }
        @Override public Version getVersion() { return version; }
    }

    public record Ver(String texte) implements Version {
        @Override public String getFriendlyString() { return texte; }
        @Override public String toString() { return texte; }
    }

    /** Charge les mods (une seule fois) : onInitialize() des intégrés, puis de ceux du class path, dans l'ordre. */
    public static synchronized void initialiser() {
        if (initialise) return;
        initialise = true;
        for (Mod mod : INSTANCE.mods().values()) {
            for (String classe : mod.principaux()) {
                try {
                    ((ModInitializer) Class.forName(classe).getDeclaredConstructor().newInstance()).onInitialize();
                } catch (ReflectiveOperationException | ClassCastException e) {
                    throw new IllegalStateException("Point d'entrée « " + classe + " » du mod " + mod.id() + " inutilisable", e);
                }
            }
            LOG.info("Mod chargé : {} {} ({})", mod.id(), mod.version(), mod.nom());
        }
    }

    private synchronized Map<String, Mod> mods() {
        if (mods != null) return mods;
        mods = new LinkedHashMap<>();
        // Mods intégrés à l'hôte, comme Fabric déclare les siens (minecraft, fabricloader...).
        ajouter(new Mod("minecraft", "Minecraft", new Ver("1.21.1"), List.of()));
        ajouter(new Mod("fabricloader", "Fabric Loader", new Ver("0.16.9"), List.of()));
        ajouter(new Mod("fabric-api", "Fabric API", new Ver("0.116.1+1.21.1"), List.of()));
        ajouter(new Mod("metiers", "Métiers", new Ver("1.0.0"), List.of("fr.pelmeto.metiers.MetiersMod")));
        ajouter(new Mod("monde", "Monde", new Ver("1.0.0"), List.of("fr.pelmeto.monde.Banque")));
        ajouter(new Mod("creatures", "Créatures", new Ver("1.1.0"), List.of()));
        try {
            Enumeration<URL> fichiers = ClassLoader.getSystemResources("fabric.mod.json");
            while (fichiers.hasMoreElements()) {
                try (Reader r = new InputStreamReader(fichiers.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    ajouter(lire(JsonParser.parseReader(r).getAsJsonObject()));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Lecture des fabric.mod.json impossible", e);
        }
        return mods;
    }

    /** Ajoute un mod, sauf si son id est déjà connu (même fichier vu deux fois). */
    private void ajouter(Mod mod) { mods.putIfAbsent(mod.id(), mod); }

    private static Mod lire(JsonObject json) {
        String id = json.get("id").getAsString();
        List<String> principaux = new ArrayList<>();
        JsonObject entrees = json.has("entrypoints") ? json.getAsJsonObject("entrypoints") : new JsonObject();
        if (entrees.has("main")) {
            // Une entrée est "classe" ou {"value": "classe"}.
            for (JsonElement e : entrees.getAsJsonArray("main"))
                principaux.add(e.isJsonObject() ? e.getAsJsonObject().get("value").getAsString() : e.getAsString());
        }
        String nom = json.has("name") ? json.get("name").getAsString() : id;
        return new Mod(id, nom, new Ver(json.get("version").getAsString()), principaux);
    }

    @Override
    public Path getConfigDir() {
        Path dossier = Path.of("config").toAbsolutePath();
        try {
            return Files.createDirectories(dossier);
        } catch (IOException e) {
            throw new UncheckedIOException("Dossier de configuration impossible à créer : " + dossier, e);
        }
    }

    @Override public Optional<ModContainer> getModContainer(String id) { return Optional.ofNullable(mods().get(id)); }
}
