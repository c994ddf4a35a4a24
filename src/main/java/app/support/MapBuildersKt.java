/*
 * Converts a list of pairs into a map, sizing larger maps through mapCapacity so they avoid
 * rehashing while being filled.
 */
package app.support;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class MapBuildersKt {
    public static int mapCapacity(int expectedSize) {
        // Negative sizes pass through unchanged. Sizes below 3 get one extra slot (2 becomes 3),
        // mid sizes are divided by 0.75 plus one (3 becomes 5), and sizes from 2^30 up become
        // Integer.MAX_VALUE.
        return (expectedSize < 0)
                ? expectedSize
                : ((expectedSize < 3) ? (expectedSize + 1) : ((expectedSize < 1073741824)
                ? (int)((float)expectedSize / 0.75F + 1.0F)
                : Integer.MAX_VALUE));
    }

    public static Map pairsToMap(ArrayList<Pair> pairs) {
        Map map;
        switch (pairs.size()) {
            case 0:
                return MapsKt.emptyMap();
            case 1:
                return Collections.singletonMap(pairs.get(0).getFirst(), pairs.get(0).getSecond());
        }
        // LinkedHashMap keeps pair order; a duplicate key keeps its first position but takes the
        // last value.
        map = new LinkedHashMap<>(mapCapacity(pairs.size()));
        for (Pair pair : pairs)
            map.put(pair.getFirst(), pair.getSecond());
        return map;
    }
}
