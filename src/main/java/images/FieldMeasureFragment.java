package images;

/** Picasso's shared key builder role (Utils.MAIN_THREAD_KEY_BUILDER): one StringBuilder for cache keys built on the main thread. */
public final class FieldMeasureFragment {
    public static final StringBuilder buffer = new StringBuilder();
}
