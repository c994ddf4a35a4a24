package farm.soft.cadastre.screens.fieldmeasure.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.fields.map.MeasureMapController;
import app.ui.binding.MapScreenBinding;

import com.github.clans.fab.FloatingActionMenu;

/**
 * The main screen's views and its map controller, as the screen's code reads them
 * (FieldMeasureActivity.getBinding()). The four controller names are one MeasureMapController,
 * set when the map is ready; it is also the view model of the layout's binding.
 */
public class FieldMeasureBinding {
    public final MapScreenBinding screen;
    public final ViewGroup mainScreenRoot;
    public final ToolbarLayout toolbarLayout;
    public final FloatingActionMenu fabMenu;
    /** The field-name / search input over the map. */
    public final EditText maskedInput;
    public final PendingUpdate pendingUpdate;
    public MeasureMapController measureController;
    public MeasureMapController mapController;
    public MeasureMapController measureMapController;
    public MeasureMapController viewModel;

    /** The screen's views are those of its layout, bound by MapScreenBinding; the input and the progress mark are kept in code. */
    public FieldMeasureBinding(Context context, MapScreenBinding screen) {
        this.screen = screen;
        mainScreenRoot = (ViewGroup) screen.getRoot();
        toolbarLayout = new ToolbarLayout(mainScreenRoot.findViewById(farm.soft.cadastre.R.id.toolbar_title));
        maskedInput = new EditText(context);
        fabMenu = screen.floatingActionMenu;
        pendingUpdate = new PendingUpdate(new android.widget.ProgressBar(context));
    }

    /** Sets the one map controller under all the names the screen's code uses. */
    public void setController(MeasureMapController controller) {
        measureController = controller;
        mapController = controller;
        measureMapController = controller;
        viewModel = controller;
        screen.setViewModel(controller);
    }

    public static class ToolbarLayout {
        public final TextView toolbarTitle;

        public ToolbarLayout(TextView toolbarTitle) {
            this.toolbarTitle = toolbarTitle;
        }
    }

    /** The progress mark shown while an update of the map data is pending. */
    public static class PendingUpdate {
        public final View view;

        public PendingUpdate(View view) {
            this.view = view;
            setPending(false);
        }

        public void setPending(boolean pending) {
            view.setVisibility(pending ? View.VISIBLE : View.GONE);
        }
    }

    /** The bottom sheet page with the map type switches (MapTypeClickListener kinds 2 to 6), the stored type checked. */
    public static class MenuMapPage {
        public final View root;
        public final SwitchCompat hybridSwitch;
        public final SwitchCompat normalSwitch;
        public final SwitchCompat satelliteSwitch;
        public final SwitchCompat terrainSwitch;
        public final SwitchCompat orthoSwitch;

        public MenuMapPage(FieldMeasureActivity activity) {
            LinearLayout layout = new LinearLayout(activity);
            layout.setOrientation(LinearLayout.VERTICAL);
            root = layout;
            hybridSwitch = mapType(activity, layout, farm.soft.cadastre.R.string.map_type_hybrid, 2, "hybrid");
            normalSwitch = mapType(activity, layout, farm.soft.cadastre.R.string.map_type_standard, 3, "normal");
            satelliteSwitch = mapType(activity, layout, farm.soft.cadastre.R.string.map_type_satellite, 4, "satellite");
            terrainSwitch = mapType(activity, layout, farm.soft.cadastre.R.string.map_type_terrain, 5, "terrain");
            orthoSwitch = mapType(activity, layout, farm.soft.cadastre.R.string.map_type_ortho, 6, "ortho");
        }

        private static SwitchCompat mapType(FieldMeasureActivity activity, ViewGroup layout, int text, int kind, String type) {
            SwitchCompat view = add(layout, new SwitchCompat(activity));
            view.setText(text);
            view.setChecked(type.equals(activity.preferenceHelper.getMapType()));
            view.setOnClickListener(new app.lorlavan.MapTypeClickListener(activity, kind));
            return view;
        }
    }

    /** A bottom sheet page with a main and a secondary list (layers, offline map). */
    public static class ListsPage {
        public final View root;
        public final RecyclerView layersMain;
        public final RecyclerView layersSub;
        public final RecyclerView offlineMain;
        public final RecyclerView offlineSub;

        /**
         * The main list is the given one (the sheet's layer list, moved here), or for the offline page a new one
         * under the KML button (MapTypeClickListener 1: the system picker, request 10).
         */
        public ListsPage(FieldMeasureActivity activity, RecyclerView main) {
            LinearLayout layout = new LinearLayout(activity);
            layout.setOrientation(LinearLayout.VERTICAL);
            root = layout;
            if (main == null) {
                android.widget.Button open = add(layout, new android.widget.Button(activity));
                open.setText(farm.soft.cadastre.R.string.offline_open_kml);
                open.setOnClickListener(new app.lorlavan.MapTypeClickListener(activity, 1));
                main = new RecyclerView(activity);
                main.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(activity));
            } else {
                ((ViewGroup) main.getParent()).removeView(main);
            }
            layersMain = add(layout, main);
            layersSub = add(layout, new RecyclerView(activity));
            layersSub.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(activity));
            offlineMain = layersMain;
            offlineSub = layersSub;
        }
    }

    static <V extends View> V add(ViewGroup parent, V view) {
        parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }
}
