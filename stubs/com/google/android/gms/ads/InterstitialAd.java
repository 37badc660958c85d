// Stand-in for the mobile ads SDK's interstitial ad, which is not served: it never has an ad to show.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    /**
     * Does nothing, unlike the SDK's full-screen display.
     */
    public void show() {
    }
}
