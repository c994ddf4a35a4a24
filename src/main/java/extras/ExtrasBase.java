package extras;

import java.util.HashMap;

// Lifecycle-library role: extra values handed to a view-model factory, by key.
public class ExtrasBase {
    public final HashMap<Object, Object> map = new HashMap<>();
}
