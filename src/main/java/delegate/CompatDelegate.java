package delegate;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;

import androidx.appcompat.view.ActionMode;
import androidx.core.view.ViewPropertyAnimatorCompat;

// AppCompat role: the activity delegate's action-mode state (mode bar, its popup and fade, the sub-decor).
public class CompatDelegate {
    public Window window;
    /** The activity or dialog that hears when an action mode starts and ends (an AppCompatCallback). */
    public Object appCallback;
    public ActionMode actionModeCallbackb;
    public PopupWindow actionModeCallbackd;
    public View actionModeCallbackg;
    public ViewPropertyAnimatorCompat activityThemeb;
    public ViewGroup activityNativeFlag;
    public Runnable showPopup;

    /** Re-evaluates whether the back press is to end the action mode. */
    public void refreshBackCallback() {
    }
}
