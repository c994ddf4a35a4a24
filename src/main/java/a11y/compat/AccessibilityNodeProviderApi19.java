/*
 * Adapts a compat accessibility provider to the platform AccessibilityNodeProvider API. Node
 * creation, focus lookup and actions go to the wrapped compat object, and any compat node it
 * returns is unwrapped to its platform node.
 */
package a11y.compat;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import java.util.List;

// Plays androidx.core AccessibilityNodeProviderCompat.AccessibilityNodeProviderApi19: the platform provider that forwards to the compat one.
class AccessibilityNodeProviderApi19 extends AccessibilityNodeProvider {

    /**
     * Set once in the constructor; every forwarded call goes to this provider.
     */
    final AccessibilityNodeProviderCompat compat;

    AccessibilityNodeProviderApi19(final AccessibilityNodeProviderCompat compat) {
        this.compat = compat;
    }

    @Override
    public AccessibilityNodeInfo createAccessibilityNodeInfo(final int virtualViewId) {
        final AccessibilityNodeInfoCompat info = this.compat.createAccessibilityNodeInfo(virtualViewId);
        // A null compat node means there is no node for that id, so null is passed on rather than
        // unwrapped.
        return info == null ? null : info.unwrap();
    }

    @Override
    public List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(final String text, final int virtualViewId) {
        // Text search is not forwarded; every query returns null.
        return null;
    }

    @Override
    public boolean performAction(final int virtualViewId, final int action, final Bundle arguments) {
        // The compat provider's result is returned unchanged.
        return this.compat.performAction(virtualViewId, action, arguments);
    }

    @Override
    public AccessibilityNodeInfo findFocus(final int focus) {
        final AccessibilityNodeInfoCompat info = this.compat.findFocus(focus);
        return info == null ? null : info.unwrap();
    }
}
