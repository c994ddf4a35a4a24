/*
 * Caches interned strings in a ConcurrentHashMap sized for 180 entries. intern returns the cached
 * instance when one is present. Otherwise it interns the input with String.intern and stores it,
 * so equal inputs come back as the same reference.
 */
package json.util;

import java.util.concurrent.ConcurrentHashMap;

public final class InternCache extends ConcurrentHashMap {
    public static final InternCache SHARED_INSTANCE = new InternCache();
    public final Object lock = new Object();

    public InternCache() {
        super(180, 0.8F, 4);
    }

    public final String intern(String input) {
        String result = (String) get(input);
        if (result != null) {
            return result;
        } else {
            // Once 180 entries are held, the whole map is cleared rather than single entries
            // evicted. The size is checked again under the lock, so threads queued behind one
            // clear don't each clear again.
            if (size() >= 180) {
                Object lock = this.lock;
                synchronized (lock) {
                    if (size() >= 180) {
                        clear();
                    }
                }
            }

            result = input.intern();
            put(result, result);
            return result;
        }
    }
}
