package a11y.compat;

import android.os.Build;
import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeProvider;

import K.j_2;
import K.k_2;
import K.l_2;

public class AccessibilityNodeProviderCompat {

    public final AccessibilityNodeProvider provider;

    /**
     * On SDK 26 and above l_2 is used, otherwise k_2. Both are built around this instance.
     */
    public AccessibilityNodeProviderCompat() {
        int sdkInt;
        sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 26) {
            this.provider = new l_2(this);
            return;
        }
        this.provider = new k_2(this);
    }

    public AccessibilityNodeProviderCompat(final AccessibilityNodeProvider provider) {
        this.provider = provider;
    }

    /**
     * By default these report no node, no focus and no handled action.
     */
    public j_2 createAccessibilityNodeInfo(final int virtualViewId) {
        return null;
    }

    public j_2 findFocus(final int focus) {
        return null;
    }

    public boolean performAction(final int virtualViewId, final int action, final Bundle arguments) {
        return false;
    }
}
