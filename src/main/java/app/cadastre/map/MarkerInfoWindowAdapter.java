/*
 * Supplies the inner content of map marker info windows, showing the marker's title and snippet
 * plus a copy button that copies position through ClickActionHandler mode 0.
 */
package app.cadastre.map;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity;

public final class MarkerInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
    /**
     * Both fields are assigned from outside and must be set before the map asks for contents or
     * the copy button is pressed.
     */
    public FieldMeasureActivity activity;
    public LatLng position;

    @Override
    public View getInfoContents(Marker marker) {
        View inflate = activity.getLayoutInflater().inflate(2131492921, null);
        TextView kadastrNumber = (TextView) inflate.findViewById(2131297374);
        TextView area = (TextView) inflate.findViewById(2131297370);
        ImageButton copyBtn = (ImageButton) inflate.findViewById(2131296549);
        kadastrNumber.setText(marker.getTitle());
        area.setText(marker.getSnippet());
        // The copy handler reads position at click time, not the clicked marker's own position.
        copyBtn.setOnClickListener(new ClickActionHandler(this, 0));
        return inflate;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Returning null keeps the default window frame, so getInfoContents supplies only the
        // inner content.
        return null;
    }
}
