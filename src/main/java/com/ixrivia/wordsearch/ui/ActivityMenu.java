package com.ixrivia.wordsearch.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.ixrivia.wordsearch.R;
import com.ixrivia.wordsearch.models.Difficulty;
import com.ixrivia.wordsearch.puzzles.PuzzleCache;
import com.ixrivia.wordsearch.ui.components.ButtonsGreen;
import com.ixrivia.wordsearch.ui.gameplay.WordActivity;

/**
 *  Activity to provide menu (easy, medium, hard) to the user
 */
public class ActivityMenu extends AppCompatActivity implements View.OnClickListener {

    /**
     * Handles the Easy, Medium and Hard buttons: sets the difficulty
	 * and starts the Word activity.
     */
    @Override
    public void onClick(View v) {
        // Any view id other than the three buttons leaves this null and still builds a Difficulty
        // with it.
        String difficultyStr = null;
        switch (v.getId()) {
	        case R.id.bMenuEasy:
	            difficultyStr = "E";
	            break;
	        case R.id.bMenuMedium:
	            difficultyStr = "M";
	            break;
	        case R.id.bMenuHard:
	            difficultyStr = "H";
	            break;
        }

        PuzzleCache puzzleCache = PuzzleCache.getInstance();
		// The time limit is 60000 ms, so every difficulty gets a 60 second game.
		puzzleCache.setDifficulty(new Difficulty("T", difficultyStr, 60000L), getApplicationContext());
	    // The cache is loaded before the game activity starts, and WordActivity reads the
	    // difficulty from this same instance in onCreate.
	    puzzleCache.preload();

        Intent intent = new Intent(getApplicationContext(), WordActivity.class);
        startActivity(intent);
    }

    /**
	 * Sets up the menu when the activity is created. Also this method handles clicks of the
	 * buttons (Rate us, More apps)
	 */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_menu);

        ButtonsGreen mRatebutt = (ButtonsGreen) findViewById(R.id.rateus);

        ButtonsGreen mMorebutt = (ButtonsGreen) findViewById(R.id.moreapp);

        mRatebutt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.store_link)));
                startActivity(intent);
            }
        });

        mMorebutt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.more_apps)));
                startActivity(intent);
            }
        });
        // The difficulty buttons share this activity's onClick; the rate and more-apps buttons use
        // their own listeners.
        findViewById(R.id.bMenuEasy).setOnClickListener(this);
        findViewById(R.id.bMenuMedium).setOnClickListener(this);
        findViewById(R.id.bMenuHard).setOnClickListener(this);

    }

    /**
	 * This method resets the puzzle cache
	 */
    @Override
    protected void onResume() {
        super.onResume();
        // Resets the cache each time the menu comes back, so a finished or quit game leaves no
        // puzzles behind for the next one.
        PuzzleCache.reset();
    }
}
