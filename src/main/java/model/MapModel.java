package model;

/**
 * The measure screen's map data provider (MeasureComponent.dataProviderProvider). The saved-fields layer
 * (torvavio.map.MapController) only requires that one exists; its fields come from the fields database.
 */
public final class MapModel {
}
