// Stand-in for the ad service's listener, which the screens subclass; with no ad ever loaded nothing calls it.
package com.google.android.gms.ads;

/**
 * Lacks the real listener's callbacks.
 */
public abstract class AdListener {
}
