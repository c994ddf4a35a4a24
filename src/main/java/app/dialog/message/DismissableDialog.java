/*
 * A dialog that keeps a mode code from its creator, though the back key dismisses it the same way
 * for mode 0 and for every other mode.
 */
package app.dialog.message;

import android.app.Dialog;
import android.content.Context;

public final class DismissableDialog extends Dialog {
	
	public final int mode;
	
	@SuppressWarnings("deprecation")
	public DismissableDialog (Context context, int theme, int mode) {
		super(context, theme);
		this.mode = mode;
	}

	@SuppressWarnings("deprecation")
	@Override
	public final void onBackPressed() {
		switch (mode) {
			case 0:
				this.dismiss();
				break;
			default:
				this.dismiss();
				break;
		}
	}
}
