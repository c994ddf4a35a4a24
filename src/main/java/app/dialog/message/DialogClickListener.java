/*
 * Handles the two buttons of LocationDialogFragment, choosing its path by the action code fixed at
 * construction. Code 0 reports that there is no location to the fragment's LocationHelper, through
 * its callback or, failing that, its listener. Any other code asks that helper to show its alert
 * dialog. Both paths dismiss the fragment afterwards, even when no locationHelper was set.
 */
package app.dialog.message;

import android.location.Location;
import android.view.View;

import location.LocationHelper;

public final class DialogClickListener implements View.OnClickListener {

	public final int action;
	public final LocationDialogFragment dialog;

	public DialogClickListener(LocationDialogFragment dialog, int action) {
		this.action = action;
		this.dialog = dialog;
	}

	@SuppressWarnings({ "deprecation", "unused" })
	@Override
	public final void onClick (View v) {

		switch (action) {

			case 0: {
				LocationDialogFragment fragment = dialog;
				if (fragment.locationHelper != null) {
					String LOCATION_PROVIDER_NULL = "NULL";
					// The helper field must hold a LocationHelper, otherwise this cast throws.
					LocationHelper helper = (LocationHelper) fragment.locationHelper.helper;
					if (helper.locationCallback != null) {
						Location nullLoc = new Location(LOCATION_PROVIDER_NULL);
						helper.locationCallback.onLocationChanged(nullLoc);
					} else if (helper.getListenerLocation() != null) {
						helper.getListenerLocation().onLocation(null);
					}
				}
				fragment.dismiss();
				return;
			}

			default: {
				LocationDialogFragment fragment = dialog;

				if (fragment.locationHelper != null) {

					LocationHelper helper = (LocationHelper) fragment.locationHelper.helper;
					helper.showAlertDialog(fragment.locationHelper.isAuto);

				}
				fragment.dismiss();
				return;
			}
		}
	}

}
