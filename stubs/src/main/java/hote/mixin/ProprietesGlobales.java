/** Stand-in de Fabric Loader (partie Mixin) : propriétés globales de Mixin, une simple table (nommée dans META-INF/services). */
package hote.mixin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IPropertyKey;

public class ProprietesGlobales implements IGlobalPropertyService {
    private record Cle(String nom) implements IPropertyKey {}
    private final Map<IPropertyKey, Object> valeurs = new ConcurrentHashMap<>();

    @Override public IPropertyKey resolveKey(String nom) { return new Cle(nom); }

    @Override @SuppressWarnings("unchecked")
    public <T> T getProperty(IPropertyKey cle) { return (T) valeurs.get(cle); }

    @Override
    public void setProperty(IPropertyKey cle, Object valeur) {
        if (valeur == null) valeurs.remove(cle); else valeurs.put(cle, valeur);
    }

    @Override @SuppressWarnings("unchecked")
    public <T> T getProperty(IPropertyKey cle, T defaut) { return (T) valeurs.getOrDefault(cle, defaut); }

    @Override
    public String getPropertyString(IPropertyKey cle, String defaut) {
        Object v = valeurs.get(cle);
        return v == null ? defaut : v.toString();
    }
}
