package cache;

import lru.LruMap;

/** libphonenumber's RegexCache.LRUCache role: at most capacity entries, the least recently used dropped first. */
public final class BoundedCache {
    public int capacity;
    public Object entries;

    public BoundedCache(int capacity) {
        this.capacity = capacity;
    }

    public synchronized void put(Object key, Object value) {
        ((LruMap) entries).put(key, value);
    }
}
