package app.fields.map;

import com.google.android.gms.maps.model.LatLng;

import app.geo.GeoMultiHelper;

/** Undoes a vertex inserted on an edge's mid-dot: removes the vertex at that point again. */
public final class UndoEntry implements MapAction {
    public final GeoMultiHelper undoStack;
    public final LatLng point;

    public UndoEntry(GeoMultiHelper undoStack, LatLng point) {
        this.undoStack = undoStack;
        this.point = point;
    }

    @Override
    public void run() {
        ((MeasureMapController) undoStack.data).removeMarkerAt(point);
    }
}
