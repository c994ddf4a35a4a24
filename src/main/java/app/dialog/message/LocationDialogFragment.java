/*
 * Asks the user to enable location or to go without it, in a dialog built on DismissableDialog
 * that can be cancelled. Its two buttons use DialogClickListener instances made at construction
 * with codes 0 and 1, and these read locationHelper only when clicked. onResume makes the window
 * transparent, fixes its width and hides the title divider.
 */
package app.dialog.message;

import measure.MeasureDialogParams;
import farm.soft.cadastre.R;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

public class LocationDialogFragment extends DialogFragment {

	public final DialogClickListener noLocationListener = new DialogClickListener(this, 0);
	public final DialogClickListener confirmListener = new DialogClickListener(this, 1);
	/**
	 * The caller must set this before a button is clicked; while it is null, either button only
	 * dismisses the dialog.
	 */
	public MeasureDialogParams locationHelper;

	@Override
	public final void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_FRAME, 2131951625);
	}

	@Override
	public final Dialog onCreateDialog (Bundle savedInstanceState) {
		Dialog dialog = new DismissableDialog(getActivity(), getTheme(), 1);
		return dialog;
	}

	@Override
	public final View onCreateView (LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View d;
		d = inflater.inflate(2131492949, null);
		TextView enableButton = (TextView) d.findViewById(2131297278);
		TextView noLocationButton = (TextView) d.findViewById(R.id.no_location_button);
		setCancelable(true);
		enableButton.setOnClickListener(confirmListener);
		noLocationButton.setOnClickListener(noLocationListener);
		return d;
	}

	@Override
	public final void onResume () {
		super.onResume();
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// The width comes from a dimension resource, truncated to whole pixels by the cast, and
		// the height wraps the content.
		int dialogWidth = (int) getResources().getDimension(2131165974);
		getDialog().getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Hide the title divider
		int dividerId = getDialog().getContext().getResources()
				.getIdentifier("android:id/titleDivider", null, null);
		// When the window has no such divider, the lookup returns null and the step is skipped.
		View divider = getDialog().findViewById(dividerId);
		if (divider != null) {
			divider.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		}
	}
}
