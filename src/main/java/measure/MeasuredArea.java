package measure;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/** A measured outline drawn on the map with its label: the saved fields (LoadFieldsAction). */
public interface MeasuredArea {
    List<LatLng> getCoordinates();

    String getTitle();

    String getAreaValue();
}
