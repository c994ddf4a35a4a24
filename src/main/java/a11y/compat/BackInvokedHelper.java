package a11y.compat;

import android.window.OnBackInvokedDispatcher;

import androidx.activity.j_2;

/**
 * j_2 is passed straight to the dispatcher, so it must itself be an OnBackInvokedCallback.
 */
public abstract class BackInvokedHelper {

    // Registers the callback with overlay priority so it runs before default callbacks.
    public static void registerBackCallback(final OnBackInvokedDispatcher onBackInvokedDispatcher,
                                            final j_2 onBackPressedCallback) {
        onBackInvokedDispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, onBackPressedCallback);
    }
}
