package location;

import java.io.Serializable;

/**
 * Callbacks of several merged listener roles (ProfileInstaller diagnostics, a scroll callback); every
 * method has a no-op default, so each implementer overrides only its own.
 */
public interface LocationCallbackInterface {
    default void onDiagnostic() {
    }

    default void onResultReceived(int code, Serializable data) {
    }

    default void onScrolled(int dx, int dy) {
    }

    default void onLocationChanged(android.location.Location location) {
    }

    default void onProgress(int progress, int total) {
    }
}
