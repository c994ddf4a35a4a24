// Stand-in for Firebase Installations (not served here): there is no installation id to register or refresh.
package com.google.firebase.installations;

public class FirebaseInstallations {
    /** The posted registration body (doRegistrationOrRefresh): nothing to do here. */
    public static void a(FirebaseInstallations installations) {
    }
}
