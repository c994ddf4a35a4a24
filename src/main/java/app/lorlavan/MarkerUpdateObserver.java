/*
 * Observes a list of KadastrInfo records and redraws the map's clustered markers from it, using
 * two flags fixed at construction to decide whether starred records show as favorites and
 * unstarred ones as history. Each change wipes the controller's section list and cluster items,
 * then copies every record back into the section list and adds a marker only for records whose
 * category is visible.
 */
package app.lorlavan;

import androidx.lifecycle.Observer;

import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterManager;

import app.fields.map.FavoriteMarkerItem;
import app.fields.map.MeasureMapController;
import app.map.AppUtils;

import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.KadastrInfo;

import java.util.ArrayList;
import java.util.List;

public final class MarkerUpdateObserver implements Observer {
    public final FieldMeasureActivity activity;
    public final boolean showFavorites;
    public final boolean showHistory;

    public MarkerUpdateObserver(FieldMeasureActivity activity, boolean showFavorites, boolean showHistory) {
        this.activity = activity;
        this.showFavorites = showFavorites;
        this.showHistory = showHistory;
    }

    // Rebuilds the clustered favorite and history markers from the new list
    @Override
    public final void onChanged(Object obj) {
        // The observed value must be a List of KadastrInfo; the cast is unchecked, so a wrong
        // element type fails only when an element is used.
        List<KadastrInfo> list = (List) obj;
        FieldMeasureActivity activity2 = this.activity;
        boolean favoritesVisible = this.showFavorites;
        boolean historyVisible = this.showHistory;
        MeasureMapController measureMapController = activity2.getBinding().mapController;
        // With no controller yet, the update is dropped entirely and nothing is redrawn.
        if (measureMapController != null) {
            ArrayList arrayList = measureMapController.sectionList;
            arrayList.clear();
            ClusterManager clusterManager = measureMapController.kadastrClusterManager;
            // Clearing and reclustering first removes old markers even when the new list is empty.
            clusterManager.clearItems();
            clusterManager.cluster();
            int size = list.size();
            for (int i = 0; i < size; i++) {
                // Every record enters sectionList, whether or not its marker is shown.
                arrayList.add(list.get(i));
                MarkerOptions markerOptions = new MarkerOptions();
                // Starred records appear only when favorites are on, the rest only when history is
                // on; with both flags false, no markers are added.
                if (list.get(i).getStarred()) {
                    if (favoritesVisible) {
                        markerOptions.title("Favorites");
                        markerOptions.snippet(list.get(i).getKadastrNumber());
                        markerOptions.position(list.get(i).getLatLng());
                        markerOptions.icon(MeasureMapController.createMarkerIcon(AppUtils.getApplication(), 2131231230));
                        markerOptions.zIndex(21.0f);
                        // A v anchor of -1 places the marker point one image height above the
                        // icon's top, so the icon is drawn below the record's position.
                        markerOptions.anchor(0.5f, -1.0f);
                        clusterManager.addItem(new FavoriteMarkerItem(markerOptions));
                        // Clustering after every add means a list with n visible records triggers
                        // n + 1 cluster passes.
                        clusterManager.cluster();
                    }
                } else if (historyVisible) {
                    markerOptions.title("History");
                    markerOptions.snippet(list.get(i).getKadastrNumber());
                    markerOptions.position(list.get(i).getLatLng());
                    markerOptions.icon(MeasureMapController.createMarkerIcon(AppUtils.getApplication(), 2131231231));
                    markerOptions.anchor(0.5f, -1.0f);
                    markerOptions.zIndex(21.0f);
                    // History markers reuse FavoriteMarkerItem; only the title and icon tell them
                    // apart.
                    clusterManager.addItem(new FavoriteMarkerItem(markerOptions));
                    clusterManager.cluster();
                }
            }
        }
    }
}
