package location;

/** Permission result callback of app.map.PermissionResultListener: onGranted, or onDenied (nothing by default). */
public interface LocationListenerInterface {
    void onGranted();

    default void onDenied() {
    }
}
