/*
 * Application subclass whose onCreate adds nothing beyond the platform default.
 */
package com.ixrivia.wordsearch;

import android.app.Application;

public class WordsearchApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
