/** Stand-in de Fabric Loader (partie Mixin) : agent Java qui amorce la vraie bibliothèque Mixin (sponge-mixin 0.8.7) et lui passe chaque classe chargée. */
package hote.mixin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.*;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class Agent {
    /** Paquets jamais transformés : le JDK, Mixin et ses dépendances, les outils de test. */
    private static final String[] IGNORES = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/",
            "org/objectweb/asm/", "com/google/", "org/junit/", "org/opentest4j/", "org/apiguardian/",
            "org/apache/maven/", "junit/", "hote/mixin/"};

    private Agent() {}

    public static void premain(String args, Instrumentation inst) {
        // Journal de Mixin (java.util.logging, sur stderr) : une ligne par message.
        if (System.getProperty("java.util.logging.SimpleFormatter.format") == null)
            System.setProperty("java.util.logging.SimpleFormatter.format", "[Mixin/%4$s] %5$s%6$s%n");
        try {
            MixinBootstrap.init();
            for (String config : configurations()) Mixins.addConfiguration(config);
            // Sans passage de phase, Mixin n'applique rien et ne dit rien.
            Method phase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            phase.setAccessible(true);
            phase.invoke(null, MixinEnvironment.Phase.INIT);
            phase.invoke(null, MixinEnvironment.Phase.DEFAULT);
            MixinEnvironment.getCurrentEnvironment().setSide(MixinEnvironment.Side.SERVER);
            IMixinTransformer transformeur = (IMixinTransformer) ServiceMixin.fabrique.createTransformer();
            inst.addTransformer(new Transformeur(transformeur));
        } catch (Throwable t) {
            arreter("amorçage de Mixin impossible", t);
        }
    }

    /** Les configurations Mixin nommées par chaque fabric.mod.json du class path (clé "mixins"). */
    static List<String> configurations() throws Exception {
        Set<String> noms = new LinkedHashSet<>();
        Enumeration<URL> fichiers = ClassLoader.getSystemResources("fabric.mod.json");
        while (fichiers.hasMoreElements()) {
            try (InputStreamReader r = new InputStreamReader(fichiers.nextElement().openStream(), StandardCharsets.UTF_8)) {
                JsonObject mod = JsonParser.parseReader(r).getAsJsonObject();
                if (!mod.has("mixins")) continue;
                for (JsonElement e : mod.getAsJsonArray("mixins"))
                    noms.add(e.isJsonObject() ? e.getAsJsonObject().get("config").getAsString() : e.getAsString());
            }
        }
        return new ArrayList<>(noms);
    }

    /** Affiche l'erreur et arrête la JVM : un mixin requis qui ne s'applique pas rend le mod inutilisable. */
    static void arreter(String quoi, Throwable t) {
        System.err.println("[Mixin] ERREUR FATALE : " + quoi + " ; arrêt de la JVM.");
        t.printStackTrace();
        System.err.flush();
        Runtime.getRuntime().halt(1);
    }

    /** Passe chaque classe (avec un chargeur et un nom) par le transformeur Mixin. */
    private record Transformeur(IMixinTransformer mixin) implements ClassFileTransformer {
        @Override
        public byte[] transform(ClassLoader chargeur, String nom, Class<?> redefinie, ProtectionDomain domaine, byte[] octets) {
            if (chargeur == null || nom == null || redefinie != null) return null;
            for (String p : IGNORES) if (nom.startsWith(p)) return null;
            try {
                byte[] resultat = mixin.transformClassBytes(nom.replace('/', '.'), nom.replace('/', '.'), octets);
                return resultat == octets ? null : resultat;
            } catch (Throwable t) {
                // La JVM avale les exceptions des transformeurs : on les montre, et on s'arrête.
                arreter("transformation de " + nom, t);
                return null;
            }
        }
    }
}
