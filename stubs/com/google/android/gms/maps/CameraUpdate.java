// Stand-in for the Google Maps SDK (not served here): a camera change, applied by GoogleMap.moveCamera/animateCamera.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    /** How the new camera follows from the current one and the view size. */
    interface Change {
        CameraPosition apply(CameraPosition current, int width, int height);
    }

    final Change change;
    private final String description;

    CameraUpdate(String description, Change change) {
        this.description = description;
        this.change = change;
    }

    @Override
    public String toString() {
        return "CameraUpdate{" + description + "}";
    }
}
