// Stand-in for the ad service, which is not rebuilt here: no ad is ever ready, so every screen goes on without one.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Empty, unlike the SDK's initializer.
     */
    public static void initialize(Context context, String appId) {
    }
}
