/*
 * Runs one timed word-search session. A countdown sized by the cached difficulty's time limit
 * shows the seconds left; when it ends, the current puzzle page is ended and, half a second later,
 * the results screen opens with the score and skip counts. Puzzle pages sit in a ViewPager whose
 * grid views advance the static wordIndex as they load, and the activity moves the pager to that
 * index after a find or a skip. gameState holds one-letter codes that decide whether onResume
 * carries on or shows the pause dialog.
 */
package com.ixrivia.wordsearch.ui.gameplay;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrivia.wordsearch.R;
import com.ixrivia.wordsearch.activities.BaseActivity;
import com.ixrivia.wordsearch.adapters.GamePagerAdapter;
import com.ixrivia.wordsearch.models.Difficulty;
import com.ixrivia.wordsearch.puzzles.PuzzleCache;
import com.ixrivia.wordsearch.ui.ActivityResults;
import com.ixrivia.wordsearch.util.AdHelper;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class WordActivity extends BaseActivity implements View.OnClickListener, WordGridView.WordFoundListener,
		PauseDialog.PauseDialogListener {

	/**
	 * Static and shared with WordGridView, which increments it while picking its puzzle, so it
	 * must be back at 0 before the pager builds its first page.
	 */
	public static int wordIndex = 0;
	private int score = 0;
	private int skipped = 0;
	private String gameState;
	private long timeLeft;
	private long totalTime;
	private CountDownTimer countDownTimer;
	private TextView timerView;
	private TextView scoreView;
	private ViewPager pager;
	private GamePagerAdapter pagerAdapter;
	private final PauseDialog pauseDialog = new PauseDialog();
	InterstitialAd interstitialAd;

	/**
	 * A CountDownTimer's length is fixed when it is built, so resuming builds a new one from
	 * timeLeft; this method only builds it, and resumeTimer must be called to start it.
	 */
	private void startTimer(long millis) {
		countDownTimer = new CountDownTimer(millis, 50) {
			@Override
			public void onTick(long millisUntilFinished) {
				timeLeft = millisUntilFinished;
				// Adding one shows whole seconds rounded up: 9,950 ms left gives 9,950 / 1000 = 9,
				// shown as 10, so "0" appears only from onFinish.
				long seconds = (timeLeft / 1000) + 1;
				timerView.setText(Long.toString(seconds));

				// Red from 10 shown seconds down, which means fewer than 10,000 ms are left.
				if (seconds <= 10) {
					timerView.setTextColor(getResources().getColor(R.color.red));
				} else {
					timerView.setTextColor(Color.BLACK);
				}
			}

			@Override
			public void onFinish() {
				gameState = "f";
				timerView.setText("0");

                // end the current puzzle
                GameplayFragment currentFrag = (GameplayFragment) pagerAdapter.findFragment(wordIndex);
                currentFrag.onTimeUp();

				// start time's up countdown
				new CountDownTimer(500, 50) {
					@Override
					public void onTick(long l) {
					}

					@Override
					public void onFinish() {
						Intent resultActivity = new Intent(getApplicationContext(), ActivityResults.class);
						resultActivity.putExtra("score", score);
						resultActivity.putExtra("skipped", skipped);
						startActivity(resultActivity);
						finish();
					}
				}.start();
			}
		};
	}

	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager
				= (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null;
	}

	/**
	 * Guarded by state "a", so a second back press or pause tap while paused neither cancels again
	 * nor shows another dialog; timeLeft keeps the last tick for resumeGame.
	 */
	private void pauseGame() {
		if (!gameState.equals("a")) {
			gameState = "a";
			stopTimer();
			pauseDialog.show(getFragmentManager(), "dialog");
		}
	}

	/**
	 * Restores the full time limit and zero counts and starts a fresh timer, but moves the pager
	 * to the current wordIndex rather than back to the first page.
	 */
	private void resetGame() {
		score = 0;
		skipped = 0;
		timeLeft = totalTime;
		startTimer(this.timeLeft);
		resumeTimer();
		hideSystemUi();
		scoreView.setText("0");
		pager.setCurrentItem(wordIndex);
	}

	private void resumeTimer() {
		if (countDownTimer != null) {
			countDownTimer.start();
		}
	}

	private void stopTimer() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}

	@Override
	public void quitGame() {
		finish();
	}

	@Override
	public void resumeGame() {
		// State "p" means a later onResume, after leaving and returning to the app, opens the
		// pause dialog again rather than carrying on.
		gameState = "p";
		startTimer(timeLeft);
		resumeTimer();
		hideSystemUi();
	}

	@Override
	public void restartGame() {
		gameState = "p";
		resetGame();
	}

	@Override
	public void onWordFound() {
		pager.setCurrentItem(wordIndex);
		scoreView.setText(Integer.toString(++score));
	}

	public long getTimeLeft() {
		return timeLeft;
	}

	public int getScore() {
		return score;
	}

	@Override
	public void onBackPressed() {
		pauseGame();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.bPause:
				pauseGame();
				break;
			// The puzzle is ended at once, but the pager move and the skip count wait 500 ms.
			case R.id.bSkip:
				// forcefully skip current puzzle
				GameplayFragment currentFrag = (GameplayFragment) pagerAdapter.findFragment(wordIndex);
				currentFrag.onTimeUp();
				new CountDownTimer(500, 50) {
					@Override
					public void onTick(long l) {
					}

					@Override
					public void onFinish() {
						pager.setCurrentItem(wordIndex);
						skipped++;
					}
				}.start();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		screenNameId = R.string.ga_gameplay_screen;
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
				WindowManager.LayoutParams.FLAG_SECURE);
		setContentView(R.layout.wordsearch_activity);

		gameState = "s"; // start game state

		findViewById(R.id.bSkip).setOnClickListener(this);
		findViewById(R.id.bPause).setOnClickListener(this);
		timerView = (TextView) findViewById(R.id.tvTimer);
		scoreView = (TextView) findViewById(R.id.tvScore);
		scoreView.setText("0");

		// Reset here because the static index outlives earlier sessions; this must happen before
		// the adapter is attached, since the grid views read it while loading.
		wordIndex = 0;
		score = 0;
		skipped = 0;

		pagerAdapter = new GamePagerAdapter(getFragmentManager(), getApplicationContext());
		pager = (WordViewPager) findViewById(R.id.pager);
		pager.setAdapter(pagerAdapter);

		PuzzleCache puzzleCache = PuzzleCache.getInstance();
		Difficulty currentDifficulty = puzzleCache.getDifficulty();
		totalTime = currentDifficulty.getTimeLimit();
		this.timeLeft = totalTime;
		startTimer(this.timeLeft);
		resumeTimer();

		// create the interstitial ad
		interstitialAd = AdHelper.createInterstitialAd(this, null);

		// set banner ad
		if (isNetworkAvailable()) {
			LinearLayout linearLayout = (LinearLayout) findViewById(R.id.lin1);
			AdHelper.loadBannerAd(AdHelper.buildAdRequest(), (AdView) findViewById(R.id.adViewList));
			linearLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		stopTimer();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// "s" is the first resume after onCreate and "f" the time-up case, both moved to "p"; any
		// other state, such as after onPause stopped the timer, opens the pause dialog.
		if (gameState.equals("s") || gameState.equals("f")) {
			gameState = "p";
		} else {
			pauseGame();
		}
	}
}
