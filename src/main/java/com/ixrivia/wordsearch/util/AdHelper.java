/*
 * Loads and shows ads through static helpers. createInterstitialAd optionally starts a banner
 * load, then builds an interstitial from the unit id string resource. It keeps that interstitial
 * in the shared static field and starts loading it. showInterstitialAd later displays it only once
 * loaded.
 */
package com.ixrivia.wordsearch.util;

import android.app.Activity;
import android.util.Log;

import com.ixrivia.wordsearch.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdHelper {

    /**
     * Holds the interstitial from the most recent createInterstitialAd call, replacing any earlier
     * one.
     */
    public static InterstitialAd interstitialAd;

    public static AdRequest buildAdRequest() {

        return new AdRequest.Builder().build();
    }

    public static InterstitialAd createInterstitialAd(Activity context, AdView adView) {

        // Load a banner ad
        if (adView != null) {
            adView.loadAd(buildAdRequest());
        }

        // Load an interstitial ad
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.interstitial));
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                // Unused
            }

            @Override
            public void onAdLoaded() {

                Log.e("ADSSS", "onAdLoaded   ");


            }
        });

        loadInterstitialAd(interstitialAd);

        return interstitialAd;
    }

    /**
     * Does nothing if the activity or ad is null or the ad has not finished loading; it neither
     * waits nor requests a new ad.
     */
    public static void showInterstitialAd(Activity activity, InterstitialAd mInterstitialAd) {
        Log.e("ADSSS", "showInterstitialAd   ");
        if (activity != null) {
            Log.e("ADSSS", "activity   ");
            if (mInterstitialAd != null) {
                Log.e("ADSSS", "mInterstitialAd   ");
                if (mInterstitialAd.isLoaded()) {
                    Log.e("ADSSS", "LOADED   ");
                    mInterstitialAd.show();
                }

            }
        }
    }

    /**
     * adView must be non-null here.
     */
    public static void loadBannerAd(AdRequest adRequest, AdView adView) {

        adView.loadAd(adRequest);
    }

    /**
     * Each call sends a fresh request with default settings.
     */
    public static void loadInterstitialAd(InterstitialAd mInterstitialAd) {

        AdRequest adRequest = new AdRequest.Builder().build();
        Log.e("ADSSS", "newads   ");
        mInterstitialAd.loadAd(adRequest);
    }
}
