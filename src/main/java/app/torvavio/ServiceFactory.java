/*
 * Acts as a provider whose caseIndex, fixed at construction, picks which object each get call
 * builds. Every call returns a new instance. Location helpers are built from the owner's activity.
 */
package app.torvavio;

import app.torvavio.tools.MeasureTool;
import app.measure.MeasureModel;

import location.LocationHelper;

public final class ServiceFactory implements javax.inject.Provider {

    public final TorvaVioTextWatcher owner;

    public final int caseIndex;

    public ServiceFactory(final TorvaVioTextWatcher owner,
            final int caseIndex
    ) {
        this.caseIndex = caseIndex;
        this.owner = owner;
    }

    // Each index builds one of the screen's dependencies.
    @Override
    public final Object get() {
        // Indices 0 to 5 map to the cases below. Any other value, including negatives, falls to
        // the default and builds a ServiceLocationHelper, so it also needs owner.activity.
        switch (caseIndex) {
            case 0:
                return new TextNormalizer();
            case 1:
                return new MeasureTool();
            case 2:
                return new MeasureOptions();
            case 3:
                return new KadastrInfoFilter();
            case 4:
                return new LocationHelper(owner.activity);
            case 5:
                return new MeasureModel();
            default:
                return new app.location.connection.ServiceLocationHelper(owner.activity);
        }
    }
}
