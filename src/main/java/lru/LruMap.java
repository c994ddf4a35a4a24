package lru;

import cache.BoundedCache;

import java.util.LinkedHashMap;
import java.util.Map;

/** An access-ordered map that drops its eldest entry once it holds more than its cache's capacity. */
public final class LruMap extends LinkedHashMap<Object, Object> {
    public final BoundedCache cache;

    public LruMap(BoundedCache cache, int initialCapacity) {
        super(initialCapacity, 0.75f, true);
        this.cache = cache;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
        return size() > cache.capacity;
    }
}
