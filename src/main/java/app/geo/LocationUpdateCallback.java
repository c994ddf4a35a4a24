package app.geo;

import android.location.Location;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

import app.cadastre.map.KadastrMapController;
import listeners.LocationResultListener;

/** Receives the fixes that the cadastre map asked for (TorvaVioCallback 1); kind 0 moves the map to each fix. */
public final class LocationUpdateCallback implements LocationResultListener {
    public final int kind;
    public KadastrMapController controller;
    public int branch;

    public LocationUpdateCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onLocation(Location location) {
        if (kind == 0 && controller != null && controller.map != null) {
            controller.map.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
        }
    }
}
