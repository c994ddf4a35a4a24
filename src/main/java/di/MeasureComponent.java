package di;

import javax.inject.Provider;

import model.MapModel;

/** The measure screen's dependency component: its module and the provider of its map data model (one per screen). */
public final class MeasureComponent {
    public final Object measureModule;
    public final Provider<MapModel> dataProviderProvider;

    public MeasureComponent(MeasureModule measureModule) {
        this.measureModule = measureModule;
        MapModel model = new MapModel();
        this.dataProviderProvider = () -> model;
    }
}
