/*
 * Creates one shared ThreadLocalBufferManager at class initialization, exposed as defaultRecycler.
 */
package json.util;


public abstract class RecyclerDefaults {
    public static final ThreadLocalBufferManager defaultRecycler;

    static {
        defaultRecycler = new ThreadLocalBufferManager();
    }
}
