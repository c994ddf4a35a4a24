package location;

import picker.PickerHost;

/** A source of location fixes; it is the permission request's host (GeoMultiHelper kind 29). */
public interface LocationProvider extends PickerHost, DataRepository {
}
