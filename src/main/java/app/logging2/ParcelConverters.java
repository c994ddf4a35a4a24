/*
 * Maps the Bundle and Intent classes to LogValueFormatter instances built with 0 and 1, and wraps
 * the map as unmodifiable in the static initializer, so lookups always see these two fixed
 * entries.
 */
package app.logging2;

import android.content.Intent;
import android.os.Bundle;

import app.logging.LogValueFormatter;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class ParcelConverters {

    public static final Map converters;

    static {
        HashMap hashMap = new HashMap();
        hashMap.put(Bundle.class, new LogValueFormatter(0));
        hashMap.put(Intent.class, new LogValueFormatter(1));
        converters = Collections.unmodifiableMap(hashMap);
    }
}
