/*
 * Adapts an androidx TouchExplorationStateChangeListener to the platform AccessibilityManager
 * interface by forwarding each state change to the wrapped delegate.
 */
package a11y.compat;

import android.view.accessibility.AccessibilityManager;

import androidx.core.view.accessibility.AccessibilityManagerCompat.TouchExplorationStateChangeListener;

public final class TouchExplorationListener
        implements AccessibilityManager.TouchExplorationStateChangeListener {

    public final TouchExplorationStateChangeListener delegate;

    public TouchExplorationListener(final TouchExplorationStateChangeListener delegate) {
        this.delegate = delegate;
    }

    /**
     * Equality and hashing follow the delegate, so a fresh wrapper around the same delegate equals
     * an earlier one. The delegate must be non-null for equals and hashCode to work.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o)
            return true;
        if (!(o instanceof TouchExplorationListener))
            return false;
        final TouchExplorationListener other = (TouchExplorationListener) o;
        return this.delegate.equals(other.delegate);
    }

    @Override
    public int hashCode() {
        return this.delegate.hashCode();
    }

    @Override
    public void onTouchExplorationStateChanged(final boolean enabled) {
        this.delegate.onTouchExplorationStateChanged(enabled);
    }
}
