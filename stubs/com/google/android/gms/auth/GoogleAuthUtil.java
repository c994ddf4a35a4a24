// Stand-in for play-services-auth GoogleAuthUtil (not served here): an OAuth token only for the account that the
// Google Sign-In stand-in has signed in; the Drive replacement (stubs.DriveRoutes) keeps that account's files apart.
package com.google.android.gms.auth;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

public final class GoogleAuthUtil {
    /** The token prefix that stubs.DriveRoutes reads the account from. */
    public static final String TOKEN_PREFIX = "standin-";

    private GoogleAuthUtil() {
    }

    public static String getToken(Context context, String accountName, String scope) throws GoogleAuthException {
        if (GoogleSignIn.account == null || accountName == null || !accountName.equals(GoogleSignIn.account.getEmail())) {
            throw new GoogleAuthException("Not signed in: " + accountName);
        }
        return TOKEN_PREFIX + accountName;
    }

    public static void clearToken(Context context, String token) {
    }
}
