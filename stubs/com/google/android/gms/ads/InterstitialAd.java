// Stand-in for the ad service's full-screen ad: it loads none, so a() (is an ad ready) is always false.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    /**
     * Loads nothing, unlike the ad SDK.
     */
    public void loadAd(AdRequest request) {
    }

    public boolean a() {
        return false;
    }

    /** Shows the ready ad; there never is one here. */
    public void b() {
    }
}
