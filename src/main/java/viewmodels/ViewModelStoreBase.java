package viewmodels;

import java.util.HashMap;

// Lifecycle-library role: the view models of one owner, by key (a: the map).
public class ViewModelStoreBase {
    public final HashMap<String, Object> a = new HashMap<>();
}
