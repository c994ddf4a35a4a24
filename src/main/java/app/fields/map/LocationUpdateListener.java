/*
 * Reacts to location fixes and permission results for a MeasureMapController, reading and changing
 * its fields directly. onLocationChanged separates fixes whose provider is external_gps, whose
 * time value 0, 1 or 2 the code treats as a status, from ordinary fixes. While recording, it flags
 * fixes that are too inaccurate, appends track points, updates the status text and moves the
 * camera. It then keeps either a custom cursor marker or the built-in location layer in step, and
 * broadcasts ordinary fixes within the app's package. onGranted, chosen by type, either adds a
 * point at the current position or enables the location layer and zooms to the last known fix.
 */
package app.fields.map;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.util.Log;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import app.ui.ActionRunner;
import kotlin.jvm.internal.Intrinsics;
import app.map.AppUtils;
import location.LocationListenerInterface;
import app.logging.Logger;
import kotlin.text.StringsKt;

import farm.soft.cadastre.FieldsApp;

import location.LocationCallbackInterface;

import java.util.ArrayList;

public final class LocationUpdateListener implements LocationListenerInterface, LocationCallbackInterface {
    /**
     * Type 0 means add-point-at-location in onGranted and logging in onDenied; any other value
     * means centring on the last known fix.
     */
    public final int type;
    public final MeasureMapController mapController;

    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            // Case-sensitive comparison, since ignoreCase is false. External fixes turn
            // auto-centre on and set selectedLayerState to a fixed value for time 0, 1 or 2; any
            // other time leaves it unchanged.
            if (StringsKt.equals(location.getProvider(), "external_gps", false)) {
                mapController.autoCenter.set(true);
                if (location.getTime() == 0L) mapController.selectedLayerState.set(-16776961);
                if (location.getTime() == 1L) mapController.selectedLayerState.set(-16711936);
                if (location.getTime() == 2L) mapController.selectedLayerState.set(-65536);
            } else {
                mapController.autoCenter.set(false);
            }

            ArrayList trackPoints = mapController.trackPoints;
            double lat = location.getLatitude();
            double lon = location.getLongitude();
            // LatLng equality is exact. A fix at a coordinate already in the track is dropped
            // completely, so the marker, broadcast and bounds steps below also skip it.
            if (trackPoints.contains(new LatLng(lat, lon))) return;

            if (mapController.isRecording) {
                // getAccuracy is a radius, so a larger value means a worse fix. pendingUpdate is
                // true when this fix is worse than the stored threshold; e.g. a threshold of 10
                // and an accuracy of 15 give true.
                int minAccuracy = mapController.preferences.getInt("min_accuracy_gps_for_record");
                mapController.pendingUpdate = location.getAccuracy() > (float) minAccuracy;
                if (StringsKt.equals(location.getProvider(), "external_gps", false)) {
                    // From the external source, only time-code-1 fixes are recorded. Their bearing
                    // comes from the previous recorded external fix, and previousLocation advances
                    // only in this branch.
                    if (location.getTime() == 1L && MeasureMapController.shouldRecordLocation(mapController, location)) {
                        Location prev = mapController.previousLocation;
                        if (prev != null) {
                            location.setBearing(prev.bearingTo(location));
                        }
                        mapController.addTrackPoint(location);
                        mapController.previousLocation = location;
                    }
                } else if (MeasureMapController.shouldRecordLocation(mapController, location)) {
                    mapController.addTrackPoint(location);
                }

                // Status text applies only to ordinary fixes. During GPS recording, a
                // too-inaccurate fix shows the waiting message and an accurate one leaves the text
                // as it is. Outside GPS recording, the text is cleared.
                if (!StringsKt.equals(location.getProvider(), "external_gps", false)) {
                    if (mapController.isGpsRecording) {
                        if (location.getAccuracy() > (float) minAccuracy) {
                            String msg = AppUtils.getApplication().getString(2131886108);
                            Intrinsics.checkNotNullExpressionValue(msg, "FieldsApp.application.ge…s_waiting_for_gps_signal)");
                            mapController.setDisplayText(msg);
                        }
                    } else {
                        mapController.setDisplayText("");
                    }
                }

                // The camera follows every ordinary fix but only time-code-1 external fixes.
                if (StringsKt.equals(location.getProvider(), "external_gps", false)) {
                    if (location.getTime() == 1L) MeasureMapController.moveCameraToLocation(mapController, location);
                } else {
                    MeasureMapController.moveCameraToLocation(mapController, location);
                }
            }

            // Set for every fix that is not a duplicate, recording or not, before the marker code
            // below reads it.
            mapController.lastLocation = location;
            if (StringsKt.equals(location.getProvider(), "external_gps", false)) {
                // External fixes turn off the built-in location layer and draw a custom cursor
                // instead. The cursor is created on first use with a centred anchor and is reused
                // afterwards.
                mapController.map.setMyLocationEnabled(false);
                if (mapController.cursorMarker == null) {
                    if (mapController.lastLocation != null) {
                        GoogleMap googleMap = mapController.map;
                        MarkerOptions markerOptions = new MarkerOptions().draggable(false).anchor(0.5F, 0.5F);
                        FieldsApp application = AppUtils.getApplication();
                        MarkerOptions iconOptions = markerOptions.icon(MeasureMapController.createMarkerIcon(application, 2131231366));
                        Location loc = mapController.lastLocation;
                        Intrinsics.checkNotNull(loc);
                        double markerLat = loc.getLatitude();
                        loc = mapController.lastLocation;
                        Intrinsics.checkNotNull(loc);
                        double markerLng = loc.getLongitude();
                        mapController.cursorMarker = googleMap.addMarker(iconOptions.position(new LatLng(markerLat, markerLng)));
                    }
                } else {
                    // A cursor hidden by an earlier ordinary fix is shown again, then moved to the
                    // new fix.
                    if (!mapController.cursorMarker.isVisible()) {
                        if (mapController.cursorMarker != null) {
                            mapController.cursorMarker.setVisible(true);
                        }
                    }

                    if (mapController.lastLocation != null) {
                        Location loc = mapController.lastLocation;
                        Intrinsics.checkNotNull(loc);
                        double markerLat = loc.getLatitude();
                        loc = mapController.lastLocation;
                        Intrinsics.checkNotNull(loc);
                        double markerLng = loc.getLongitude();
                        Logger.log("Location lat " + markerLat + " lng " + markerLng);
                        Marker marker = mapController.cursorMarker;
                        Intrinsics.checkNotNull(marker);
                        loc = mapController.lastLocation;
                        Intrinsics.checkNotNull(loc);
                        markerLat = loc.getLatitude();
                        loc = mapController.lastLocation;
                        Intrinsics.checkNotNull(loc);
                        markerLng = loc.getLongitude();
                        marker.setPosition(new LatLng(markerLat, markerLng));
                    }
                }
            } else {
                // Ordinary fixes bring back the built-in layer and hide the custom cursor. The fix
                // is broadcast as the CurrentLocation extra, and setPackage limits delivery to
                // this app's own package.
                mapController.map.setMyLocationEnabled(true);
                if (mapController.cursorMarker != null) {
                    mapController.cursorMarker.setVisible(false);
                }

                if (mapController.lastLocation != null) {
                    Intent intent = new Intent("farm.soft.cadastre.gps.location.broadcast");
                    intent.putExtra("CurrentLocation", mapController.lastLocation);
                    Context activity = mapController.activity;
                    // Without an activity or application context, nothing is broadcast.
                    if (activity != null) {
                        Context appContext = activity.getApplicationContext();
                        if (appContext != null) {
                            intent.setPackage(appContext.getPackageName());
                            appContext.sendBroadcast(intent);
                        }
                    }
                }
            }

            // Runs once per layerPrefsHolder. If both stored map-view coordinates equal the fixed
            // constants compared here, the map moves to the current location. Either way,
            // boundsFitted is then set, so later fixes skip this block.
            if (!mapController.layerPrefsHolder.boundsFitted) {
                SharedPreferences pref = mapController.preferences.prefs;
                if (pref.getFloat("pref_user_map_view_lat", 50.4566F) == 50.456602F
                        && pref.getFloat("pref_user_map_view_lng", 30.523714F) == 30.523715F) {
                    mapController.moveToCurrentLocation();
                }

                mapController.layerPrefsHolder.boundsFitted = true;
            }
        }
    }

    @Override
    public void onProgress(int progress, int total) {
        // Clears the status text once progress passes 7; total is not used.
        if (progress > 7) mapController.setDisplayText("");
    }

    @Override
    public void onGranted() {
        switch (type) {
            case 0:
                {
                    MeasureMapController controller = mapController;
                    // First hands an ActionRunner to runOnBackgroundThread; the point logic below
                    // does not depend on it.
                    AppUtils.runOnBackgroundThread(this, new ActionRunner(9, this, controller));
                    Location location = controller.lastLocation;
                    if (location != null) {
                        // A cached fix whose latitude or longitude is exactly 0.0 adds nothing;
                        // e.g. (0.0, 30.5) and (50.4, 0.0) are both skipped.
                        if (location.getLatitude() != 0.0) {
                            Location lastLocation = controller.lastLocation;
                            if (lastLocation == null || lastLocation.getLongitude() != 0.0) {
                                lastLocation = controller.lastLocation;
                                if (lastLocation != null) {
                                    LatLng pos = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
                                    // The point is added only when isPointNearPolygon reports it
                                    // is not within minDistance.
                                    if (!MeasureMapController.isPointNearPolygon(controller, pos, controller.minDistance)) {
                                        controller.addPoint(pos, false);
                                    }
                                }
                            }
                        }
                    } else {
                        // Without a cached fix, the fused provider is asked for its last location,
                        // and MapClickHandler kind 1 applies the same distance check to the
                        // result. An exception while making the request is logged and dropped.
                        try {
                            FusedLocationProviderClient provider = LocationServices.getFusedLocationProviderClient(controller.activity);
                            Intrinsics.checkNotNullExpressionValue(provider, "getFusedLocationProvider…t(torvaVioActivity!!)");
                            provider.getLastLocation().addOnCompleteListener(new MapClickHandler(controller, 1));
                        } catch (Exception e) {
                            Log.d("LOG", "Exception get last coordinates");
                        }
                    }
                    break;
                }

            default:
                {
                    MeasureMapController mc = mapController;
                    // Enables the location layer if it is off, then requests the last fix.
                    // MapClickHandler kind 2 stores that fix, zooms to it and shows a coordinates
                    // marker.
                    if (!mc.map.isMyLocationEnabled()) {
                        mc.map.setMyLocationEnabled(true);
                    }

                    FusedLocationProviderClient provider = LocationServices.getFusedLocationProviderClient(mc.activity);
                    Intrinsics.checkNotNullExpressionValue(provider, "getFusedLocationProvider…t(torvaVioActivity!!)");
                    provider.getLastLocation().addOnCompleteListener(new MapClickHandler(mc, 2));
                    break;
                }
        }
    }

    @Override
    public void onDenied() {
        // Only type 0 logs a denial; other types ignore it.
        if (type == 0) Log.d("LGG", "Denied in addPointByLocation");
    }

    public LocationUpdateListener(MeasureMapController mapController, int type) {
        this.type = type;
        this.mapController = mapController;
    }
}
