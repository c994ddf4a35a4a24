package app.layers;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The layers list: draws a layer when it is switched on, and is told when the selected layer is hidden. */
public abstract class LayerHolder extends RecyclerView.Adapter<LayerAdapter> {

    /** Draws a layer's markers and polygons (show: put them on the map). */
    public interface Loader {
        void load(List markers, List polygons, Boolean show);
    }

    public final Loader loader;
    public final Function0<Unit> onDeselected;
    public long selectedId = -1;

    protected LayerHolder(Loader loader, Function0<Unit> onDeselected) {
        this.loader = loader;
        this.onDeselected = onDeselected;
    }
}
