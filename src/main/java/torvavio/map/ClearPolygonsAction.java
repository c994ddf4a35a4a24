/*
 * Removes every polygon in a caller-owned list from the map and then empties the list, so later
 * add actions can refill it. Both variants run the same steps; MapController.showOfflineData
 * passes 0 and AddPolygonAction variant 2 passes 1.
 */
package torvavio.map;

import com.google.android.gms.maps.model.Polygon;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ClearPolygonsAction extends Lambda implements Function0 {
    public final int variant;
    public final List polygons;

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                List list = this.polygons;
                // Elements are treated as Polygon, so any other element fails with
                // ClassCastException.
                Iterator<Polygon> it = list.iterator();
                while (it.hasNext()) {
                    it.next().remove();
                }
                list.clear();
                return Unit.INSTANCE;
            default:
                List otherList = this.polygons;
                Iterator<Polygon> otherIterator = otherList.iterator();
                while (otherIterator.hasNext()) {
                    otherIterator.next().remove();
                }
                otherList.clear();
                return Unit.INSTANCE;
        }
    }

    public ClearPolygonsAction(List list, int i) {
        super(0);
        this.variant = i;
        this.polygons = list;
    }
}
