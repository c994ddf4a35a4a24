// Stand-in for play-services-auth GoogleSignIn (not served here): reports no account unless a test sets one or the
// start command's setting -Dgoogle.account=EMAIL gives one.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    /** The signed-in account; null (no account) unless a test sets it or the setting "google.account" names one. */
    public static GoogleSignInAccount account = System.getProperty("google.account", "").isEmpty()
            ? null : new GoogleSignInAccount(System.getProperty("google.account"));

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return account;
    }

    /** The result of the sign-in intent: the account, or a failure with status SIGN_IN_CANCELLED (12501). */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (account != null) {
            return Tasks.forResult(account);
        }
        return Tasks.forException(new ApiException(new Status(12501, "No Google account on this device")));
    }
}
