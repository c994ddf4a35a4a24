package a11y.compat;

// Plays androidx.core AccessibilityNodeProviderCompat.AccessibilityNodeProviderApi26; the compat copy here has no extra-data hook to forward.
class AccessibilityNodeProviderApi26 extends AccessibilityNodeProviderApi19 {

    AccessibilityNodeProviderApi26(final AccessibilityNodeProviderCompat compat) {
        super(compat);
    }
}
