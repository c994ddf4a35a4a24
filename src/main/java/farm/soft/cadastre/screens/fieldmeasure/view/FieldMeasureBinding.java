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

    /** The bottom sheet page with the map type switches. */
    public static class MenuMapPage {
        public final View root;
        public final SwitchCompat hybridSwitch;
        public final SwitchCompat normalSwitch;
        public final SwitchCompat satelliteSwitch;
        public final SwitchCompat terrainSwitch;
        public final SwitchCompat orthoSwitch;

        public MenuMapPage(Context context) {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            root = layout;
            hybridSwitch = add(layout, new SwitchCompat(context));
            normalSwitch = add(layout, new SwitchCompat(context));
            satelliteSwitch = add(layout, new SwitchCompat(context));
            terrainSwitch = add(layout, new SwitchCompat(context));
            orthoSwitch = add(layout, new SwitchCompat(context));
        }
    }

    /** A bottom sheet page with a main and a secondary list (layers, offline map). */
    public static class ListsPage {
        public final View root;
        public final RecyclerView layersMain;
        public final RecyclerView layersSub;
        public final RecyclerView offlineMain;
        public final RecyclerView offlineSub;

        public ListsPage(Context context) {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            root = layout;
            layersMain = add(layout, new RecyclerView(context));
            layersSub = add(layout, new RecyclerView(context));
            offlineMain = layersMain;
            offlineSub = layersSub;
        }
    }

    static <V extends View> V add(ViewGroup parent, V view) {
        parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }
}
