// Stand-in for Google Mobile Ads (AdMob, not served here): the ad event listener (AdView reports its loads).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
