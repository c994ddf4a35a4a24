package json.util;

// jackson-core role: ThreadLocalBufferManager (tracked soft references to buffer recyclers).

import java.lang.ref.ReferenceQueue;
import java.util.concurrent.ConcurrentHashMap;

public final class ThreadLocalBufferManager {
    public final ConcurrentHashMap trackedRecyclers = new ConcurrentHashMap();
    public final ReferenceQueue refQueue = new ReferenceQueue();
}
