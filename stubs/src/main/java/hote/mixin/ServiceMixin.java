/** Stand-in de Fabric Loader (partie Mixin) : service Mixin minimal (à la place de MixinServiceKnot), sur le chargeur système. */
package hote.mixin;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collection;
import java.util.List;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.logging.LoggerAdapterJava;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.*;

public class ServiceMixin extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {
    /** Reçue de Mixin à l'amorçage ; l'agent en tire le transformeur. */
    static IMixinTransformerFactory fabrique;
    private final IContainerHandle conteneur = new ContainerHandleVirtual("hote");

    private static ClassLoader chargeur() { return ClassLoader.getSystemClassLoader(); }

    @Override public String getName() { return "Hote"; }
    @Override public boolean isValid() { return true; }

    @Override
    public void offer(IMixinInternal interne) {
        if (interne instanceof IMixinTransformerFactory f) fabrique = f;
        super.offer(interne);
    }

    // Le journal par défaut de Mixin tait même les échecs FATAL : on passe par java.util.logging (stderr).
    @Override protected ILogger createLogger(String nom) { return new LoggerAdapterJava(nom); }

    @Override public IClassProvider getClassProvider() { return this; }
    @Override public IClassBytecodeProvider getBytecodeProvider() { return this; }
    @Override public ITransformerProvider getTransformerProvider() { return null; }
    @Override public IClassTracker getClassTracker() { return null; }
    @Override public IMixinAuditTrail getAuditTrail() { return null; }
    @Override public Collection<String> getPlatformAgents() { return List.of(); }
    @Override public IContainerHandle getPrimaryContainer() { return conteneur; }
    @Override public InputStream getResourceAsStream(String nom) { return chargeur().getResourceAsStream(nom); }

    // Fournisseur de classes : le chargeur système.
    @Override @Deprecated public URL[] getClassPath() { return new URL[0]; }
    @Override public Class<?> findClass(String nom) throws ClassNotFoundException { return Class.forName(nom, true, chargeur()); }
    @Override public Class<?> findClass(String nom, boolean init) throws ClassNotFoundException { return Class.forName(nom, init, chargeur()); }
    @Override public Class<?> findAgentClass(String nom, boolean init) throws ClassNotFoundException { return Class.forName(nom, init, chargeur()); }

    // Fournisseur de bytecode : le fichier .class lu comme ressource.
    @Override public ClassNode getClassNode(String nom) throws ClassNotFoundException, IOException { return getClassNode(nom, true, 0); }
    @Override public ClassNode getClassNode(String nom, boolean transformer) throws ClassNotFoundException, IOException { return getClassNode(nom, transformer, 0); }

    /**
     * The transformer flag is ignored: the node always holds the raw bytes of the .class resource,
     * whereas for Mixin's bytecode provider true asks for the class after the transformer chain
     * has run.
     */
    @Override
    public ClassNode getClassNode(String nom, boolean transformer, int options) throws ClassNotFoundException, IOException {
        try (InputStream in = getResourceAsStream(nom.replace('.', '/') + ".class")) {
            if (in == null) throw new ClassNotFoundException(nom);
            ClassNode noeud = new ClassNode();
            new ClassReader(in.readAllBytes()).accept(noeud, options);
            return noeud;
        }
    }
}
