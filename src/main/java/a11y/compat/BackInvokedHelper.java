package a11y.compat;

import android.window.OnBackInvokedDispatcher;

import android.window.OnBackInvokedCallback;

/**
 * The callback is passed straight to the dispatcher.
 */
public abstract class BackInvokedHelper {

    // Registers the callback with overlay priority so it runs before default callbacks.
    public static void registerBackCallback(final OnBackInvokedDispatcher onBackInvokedDispatcher,
                                            final OnBackInvokedCallback onBackPressedCallback) {
        onBackInvokedDispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, onBackPressedCallback);
    }
}
