package di;

import javax.inject.Provider;

import app.fields.correction.MapCorrector;
import app.fields.map.MapViewState;
import app.location.connection.ServiceLocationHelper;
import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity;

/**
 * The measure screen's dependency graph (Dagger-style): the providers MeasureMapController takes its
 * corrector, location service helper and correction-dialog state from. The corrector is one per graph,
 * shared by the controller and the dialog state; so is the location service helper, shared by the
 * controller and the GPS settings screen, which switches its source. A screen may attach itself first; otherwise the
 * controller hands its own activity to the location service helper.
 */
public final class Injector {
    private static Component component;

    private Injector() {
    }

    /** Starts a new graph for this screen. */
    public static synchronized void attach(FieldMeasureActivity activity) {
        component = new Component(activity);
    }

    public static synchronized Component getComponent() {
        if (component == null) {
            component = new Component(null);
        }
        return component;
    }

    public static final class Component {
        public final FieldMeasureActivity activity;
        private MapCorrector corrector;
        private ServiceLocationHelper serviceLocationHelper;

        public final Provider<MapCorrector> correctorProvider = this::corrector;
        public final Provider<ServiceLocationHelper> serviceLocationHelperProvider = this::serviceLocationHelper;
        public final Provider<MapViewState> dialogModelProvider = this::dialogModel;

        Component(FieldMeasureActivity activity) {
            this.activity = activity;
        }

        private synchronized MapCorrector corrector() {
            if (corrector == null) {
                corrector = new MapCorrector();
            }
            return corrector;
        }

        private synchronized ServiceLocationHelper serviceLocationHelper() {
            if (serviceLocationHelper == null) {
                serviceLocationHelper = new ServiceLocationHelper(activity);
            }
            return serviceLocationHelper;
        }

        private MapViewState dialogModel() {
            MapViewState state = new MapViewState();
            state.corrector = corrector();
            state.label = "0.0";
            return state;
        }
    }
}
