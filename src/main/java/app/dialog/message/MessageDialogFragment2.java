/*
 * Shows a text message with one confirm button, in a DismissableDialog of mode 0 that can be
 * cancelled. onCreate reads the message from the fragment arguments and onCreateView puts it on
 * the inflated layout. onCreateView also wires the confirm button to a ClickActionHandler made at
 * construction with this fragment and code 10. onResume makes the window transparent, fixes its
 * width and hides the title divider.
 */
package app.dialog.message;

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

import app.cadastre.map.ClickActionHandler;

public class MessageDialogFragment2 extends DialogFragment {

	public String messageText;
	public final ClickActionHandler dismissListener = new ClickActionHandler(this, 10);

	@Override
	public final void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_FRAME, 2131951625);
		// Arguments are required here. A missing key gives an empty message rather than null, so
		// setText gets an empty string.
		messageText = getArguments()
				.getString("EXTRA_BUNDLE_DIALOG_TEXT_MESSAGE", "");
	}

	@Override
	public final Dialog onCreateDialog (Bundle savedInstanceState) {
		Dialog dialog = new DismissableDialog(getActivity(), getTheme(), 0);
		return dialog;
	}

	@Override
	public final View onCreateView (LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View d;
		d = inflater.inflate(2131492947, null);
		TextView txtTitle = (TextView) d.findViewById(R.id.txtMsg);
		txtTitle.setText(messageText);
		TextView confirmButton = (TextView) d.findViewById(R.id.confirm_button);
		confirmButton.setOnClickListener(dismissListener);
		setCancelable(true);
		return d;
	}

	@Override
	public final void onResume () {
		super.onResume();
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// The width is a dimension resource cast to int, and the height wraps the content.
		int dialogWidth = (int) getResources().getDimension(2131165974);
		getDialog().getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Hide the title divider
		int dividerId = getDialog().getContext().getResources()
				.getIdentifier("android:id/titleDivider", null, null);
		View divider = getDialog().findViewById(dividerId);
		if (divider != null) {
			divider.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		}
	}
}
