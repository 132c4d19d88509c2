// Stand-in for the ad service's request; Builder().a() builds one.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest a() {
            return new AdRequest();
        }
    }
}
