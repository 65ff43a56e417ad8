/*
 * Stand-in for the Google Mobile Ads AdListener, which no reachable registry serves: the two
 * callbacks that AdHelper overrides, never called since no ad ever loads.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }
}
