/*
 * Stand-in for the support library's AppCompatActivity (appcompat-v7), which no reachable
 * registry serves: a plain Activity, nothing more.
 */
package android.support.v7.app;

import android.app.Activity;

/**
 * No AppCompat theme check here, unlike the library's.
 */
public class AppCompatActivity extends Activity {
}
