/*
 * Holds per-thread slots for byte and char buffers. It also holds a tracking recycler that is set
 * only when the named system property equals "true" and is null otherwise.
 */
package json.util;


public abstract class BufferRecyclers {
    public static final ThreadLocalBufferManager trackingRecycler = "true".equals(System.getProperty("com.fasterxml.jackson.core.util.BufferRecyclers.trackReusableBuffers")) ? RecyclerDefaults.defaultRecycler : null;
    public static final ThreadLocal byteBufferRef = new ThreadLocal();
    public static final ThreadLocal charBufferRef = new ThreadLocal();
}
