// Stand-in for Google Mobile Ads (AdMob, not served here): told when an interstitial ad has loaded.
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd ad) {
    }
}
