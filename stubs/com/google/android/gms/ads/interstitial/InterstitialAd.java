// Stand-in for Google Mobile Ads (AdMob, not served here): a full-screen ad. A load always succeeds with an ad that
// shows nothing; the stand-in counts the requests and the shows.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class InterstitialAd {
    /** The interstitial requests made and the ads shown since the process started. */
    public static int requests, shown;

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        requests++;
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new InterstitialAd()));
    }

    public void show(Activity activity) {
        shown++;
    }
}
