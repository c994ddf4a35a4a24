/*
 * Dexter listener that reduces a multiple-permission check to one outcome on a
 * LocationListenerInterface: onGranted only when every requested permission was granted, otherwise
 * onDenied.
 */
package app.map;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import location.LocationListenerInterface;

public final class PermissionResultListener implements MultiplePermissionsListener {


    public final LocationListenerInterface callback;

    public PermissionResultListener(LocationListenerInterface location) {
        this.callback = location;
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(List list, PermissionToken permissionToken) {
        // A rationale prompt counts as a denial, yet the token is continued so the request still
        // goes on, and the callback may later also receive onGranted.
        this.callback.onDenied();
        if (permissionToken != null) {
            permissionToken.continuePermissionRequest();
        }
    }

    @Override
    public final void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        boolean acrossBoundary;
        // A null report is treated as not granted.
        if (multiplePermissionsReport != null) {
             acrossBoundary = multiplePermissionsReport.areAllPermissionsGranted();
        } else {
             acrossBoundary = false;
        }

        if (acrossBoundary) {
            this.callback.onGranted();
        } else {
            this.callback.onDenied();
        }
    }
}
