package app.support;

import lazyfactory.LazyFactory;
import app.support.n_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class MapBuildersKt extends LazyFactory {
    /**
     * Sizes the map so expectedSize entries fit under the 0.75 load factor without rehashing: 12
     * gives 17.
     */
    public static int mapCapacity(int expectedSize) {
        return (expectedSize < 0)
                ? expectedSize
                : ((expectedSize < 3) ? (expectedSize + 1) : ((expectedSize < 1073741824)
                ? (int)((float)expectedSize / 0.75F + 1.0F)
                : Integer.MAX_VALUE));
    }

    public static Map pairsToMap(ArrayList<y2.d_2> pairs) {
        Map map;
        switch (pairs.size()) {
            case 0:
                return n_2.c;
            case 1:
                return Collections.singletonMap(((y2.d_2)pairs.get(0)).c, ((y2.d_2)pairs.get(0)).d);
        }
        // LinkedHashMap keeps pair order; a repeated key keeps its first position but takes the
        // later value.
        map = new LinkedHashMap<>(mapCapacity(pairs.size()));
        for (y2.d_2 pair : pairs)
            map.put(pair.c, pair.d);
        return map;
    }
}
