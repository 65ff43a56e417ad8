package com.ixrivia.wordsearch.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.ixrivia.wordsearch.R;
import com.ixrivia.wordsearch.util.AdHelper;

/**
 *  Activity to show the score and the skips of a finished game
 */
public class ActivityResults extends AppCompatActivity {

    /**
	 * Shows the "score" and "skipped" extras that WordActivity passes, then the interstitial ad
	 * if it has loaded.
	 */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before the lookups below, which find no views without it.
        setContentView(R.layout.activity_results);

        TextView scoreView = (TextView) findViewById(R.id.tvResultScore);
        // A missing extra shows as 0.
        scoreView.setText(getString(R.string.results_score, getIntent().getIntExtra("score", 0)));

        TextView skippedView = (TextView) findViewById(R.id.tvResultSkipped);
        skippedView.setText(getString(R.string.results_skipped, getIntent().getIntExtra("skipped", 0)));

        // Shown only after both texts are set.
        AdHelper.showInterstitialAd(this, AdHelper.interstitialAd);
    }
}
