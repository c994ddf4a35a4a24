/*
 * Wraps a platform AccessibilityNodeProvider. The no-argument constructor builds an SDK-specific
 * provider that points back to this object, while the other constructor adopts an existing
 * provider. The three callback methods here are defaults that return no node, no focus and no
 * performed action.
 */
package a11y.compat;

import android.os.Build;
import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeProvider;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * Not final, so the three callbacks can be overridden to supply real nodes and actions.
 */
public class AccessibilityNodeProviderCompat {

    public final AccessibilityNodeProvider provider;

    /**
     * On SDK 26 and above AccessibilityNodeProviderApi26 is used, otherwise AccessibilityNodeProviderApi19. Both are built around this instance.
     */
    public AccessibilityNodeProviderCompat() {
        int sdkInt;
        sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 26) {
            this.provider = new AccessibilityNodeProviderApi26(this);
            return;
        }
        this.provider = new AccessibilityNodeProviderApi19(this);
    }

    /**
     * Adopts the given provider as is, without creating a back-referencing one.
     */
    public AccessibilityNodeProviderCompat(final AccessibilityNodeProvider provider) {
        this.provider = provider;
    }

    public AccessibilityNodeInfoCompat createAccessibilityNodeInfo(final int virtualViewId) {
        return null;
    }

    public AccessibilityNodeInfoCompat findFocus(final int focus) {
        return null;
    }

    public boolean performAction(final int virtualViewId, final int action, final Bundle arguments) {
        return false;
    }
}
