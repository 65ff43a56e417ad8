/*
 * Classifies the device as a tablet or a narrow screen, computing each answer once and caching it
 * in a static field for the rest of the process.
 */
package com.ixrivia.wordsearch.util;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

public class DeviceUtils {

    private static Boolean narrowCache = null;
    private static Boolean tabletCache = null;

    public static boolean isTablet(Context context) {

        // Later calls ignore their context and return the first result.
        if (tabletCache == null) {

            boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
            boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
            tabletCache = (xlarge || large);
        }

        return tabletCache;
    }

    public static boolean isNarrowScreen(Context context) {

        if (narrowCache == null) {

            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

            Point size = new Point();
            display.getSize(size);

            // Narrow means a default-display width of at most 768 pixels; for example, a
            // 720-pixel-wide display counts as narrow.
            narrowCache = size.x <= 768;
        }

        return narrowCache;
    }
}
