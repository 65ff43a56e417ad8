/*
 * Stand-in for the Google Mobile Ads banner view, which no reachable registry serves: a plain
 * view that the layout sizes and colours; no ad ever loads into it.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing; the library's fetches an ad.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
