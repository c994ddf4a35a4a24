package extras;

// Lifecycle-library role: extras that start as a copy of others and can take more values.
public class MutableExtras extends ExtrasBase {
    public MutableExtras(ExtrasBase initial) {
        map.putAll(initial.map);
    }
}
