// Stand-in for Google Mobile Ads (AdMob, not served here): an ad request (no targeting is sent anywhere).
package com.google.android.gms.ads;

public class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
