/*
 * Shows a spinner that cannot be cancelled, with an optional message taken from the fragment
 * arguments. onCreate reads the text and onCreateDialog returns a plain Dialog with the fragment's
 * theme. onCreateView inflates the layout, tints the spinner and sets the text. onResume then
 * styles the window.
 */
package app.dialog.message;

import farm.soft.cadastre.R;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

public class LoadingDialogFragment extends DialogFragment {

	public String loadingText;

	@Override
	public final void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_FRAME, 2131951625);
		// Arguments must be set before onCreate, because getArguments() is dereferenced here; a
		// missing key leaves loadingText null.
		loadingText = getArguments()
				.getString("EXTRA_BUNDLE_DIALOG_LOADING_TEXT", null);
	}

	@Override
	public final Dialog onCreateDialog (Bundle savedInstanceState) {
		Dialog dialog = new Dialog(getActivity(), getTheme());
		return dialog;
	}

	@Override
	public final View onCreateView (LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View d = inflater.inflate(2131493002, null);
		TextView txtTitle = (TextView) d.findViewById(R.id.txtLoadingMsg);
		// change color of the loading icon
		ProgressBar pb = (ProgressBar) d.findViewById(R.id.pbLoadingCircle);
		Drawable drawable = pb.getIndeterminateDrawable();
		// MULTIPLY combines the drawable's pixels with the fixed color, so the spinner takes on
		// that tint.
		drawable.setColorFilter(0xfff7f7f7, android.graphics.PorterDuff.Mode.MULTIPLY);
		setCancelable(false);
		// A null or empty text leaves whatever the inflated layout already shows.
		if (loadingText != null && !loadingText.isEmpty()) {
			txtTitle.setText(loadingText);
		}
		return d;
	}

	@Override
	public final void onResume () {
		super.onResume();
		// Window changes come in onResume, once the dialog and its window exist. Any exception
		// here is swallowed and the remaining steps are skipped.
		try {
			getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			int dialogWidth =
					(int) getResources().getDimension(2131165976);
			getDialog().getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
			// Hide the title divider
			int dividerId = getDialog().getContext().getResources()
					.getIdentifier("android:id/titleDivider", null, null);
			View divider = getDialog().findViewById(dividerId);
			if (divider != null) {
				divider.setBackgroundColor(getResources().getColor(android.R.color.transparent));
			}

		} catch (Exception e) {

		}
	}
}
