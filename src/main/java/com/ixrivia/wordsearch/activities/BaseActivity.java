package com.ixrivia.wordsearch.activities;

import android.app.ActionBar;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

/**
 * Shared base for activities: screen kept on, portrait only, system UI hidden.
 */
public class BaseActivity extends Activity {

    /**
     * String resource id of the screen's name; -1 until a subclass sets it.
     */
    protected int screenNameId = -1;

    /**
     * Immersive sticky mode lets a swipe show the bars briefly before they hide again.
     */
    protected void hideSystemUi() {

        // Immersive sticky fullscreen
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN);

        // Hide the ActionBar
        ActionBar actionBar = getActionBar();
        if(actionBar != null) {
            actionBar.hide();
        }
    }

    /**
     * Portrait is requested again after every configuration change so the lock survives.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);

        // Stay in portrait
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Keep the screen on at all times
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Lock the orientation to portrait
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Immersive flags can be cleared while the activity is in the background, so they are applied
     * again on every resume.
     */
    @Override
    protected void onResume() {

        super.onResume();

        // Hide the system UI
        this.hideSystemUi();
    }
}
