/*
 * Plays WordActivity the way a user does: each test opens ActivityMenu, clicks a difficulty button
 * and builds the game from the intent that click started. Time passes only when idle advances the
 * paused main looper, so timers, pager scrolls and delayed puzzle swaps run on demand. Touches are
 * sent to the window at cell positions measured after a full draw. Helpers find the grid of the
 * page in play through the pager adapter and WordActivity.wordIndex, read letters and found flags
 * from GridAdapter, and search the grid for the word.
 */
package com.ixrivia.wordsearch.ui.gameplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixrivia.wordsearch.R;
import com.ixrivia.wordsearch.adapters.GamePagerAdapter;
import com.ixrivia.wordsearch.adapters.GridAdapter;
import com.ixrivia.wordsearch.puzzles.PuzzleCache;
import com.ixrivia.wordsearch.ui.ActivityMenu;
import com.ixrivia.wordsearch.ui.ActivityResults;
import com.ixrivia.wordsearch.util.AdHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays the game screen from the menu's buttons, with touches on the window and time on
 * Robolectric's clock.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTest {

    @Before
    public void runPuzzleTasksAtOnce() {
        // The menu's preload would otherwise race the game screen's first grid.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    @Config(qualifiers = "w320dp-h320dp")
    public void eachDifficultyStartsAGameWithItsOwnGrid() {
        // Each row holds the button id, the difficulty code letter, the shortest and longest word
        // length, and how many cells wider than the word the grid is; e.g. a 5-letter Medium word
        // gives a 6 by 6 grid.
        int[][] cases = {{R.id.bMenuEasy, 'E', 3, 3, 0}, {R.id.bMenuMedium, 'M', 4, 5, 1}, {R.id.bMenuHard, 'H', 6, 7, 3}};
        for (int[] c : cases) {
            WordActivity game = startGame(c[0]).get();
            // The code letter is stored as an int in the row and turned back into a one-letter
            // string, e.g. 'M' becomes "M".
            assertEquals(String.valueOf((char) c[1]), PuzzleCache.getInstance().getDifficulty().getCode());
            assertEquals(60000L, PuzzleCache.getInstance().getDifficulty().getTimeLimit());
            // The timer shows whole seconds, so a limit of 60000 ms reads "60".
            assertEquals("60", text(game, R.id.tvTimer));
            assertEquals("0", text(game, R.id.tvScore));

            WordGridView grid = grid(game);
            String word = grid.getWord();
            assertTrue(word, c[2] <= word.length() && word.length() <= c[3]);
            int side = word.length() + c[4];
            assertEquals(side, grid.getNumColumns());
            assertEquals(side * side, grid.getAdapter().getCount());
            assertEquals(word, ((TextView) ((View) grid.getParent()).findViewById(R.id.tvWord)).getText().toString());

            // On a short screen the grid scrolls, and each cell still shows its own letter.
            grid.scrollListBy(grid.getHeight());
            // A grid that fit on screen would keep position 0 first, so this shows that every
            // difficulty's grid overflows the 320dp-high screen.
            assertTrue(grid.getFirstVisiblePosition() > 0);
            for (int i = 0; i < grid.getChildCount(); i++) {
                // Child i shows adapter position first visible + i; this catches recycled cells
                // that keep a stale letter.
                assertEquals(String.valueOf(letter(grid, grid.getFirstVisiblePosition() + i)),
                        ((TextView) grid.getChildAt(i)).getText().toString());
            }
        }
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void draggingOverTheWordEitherWayScoresAndAWrongDragClears() {
        WordActivity game = startGame(R.id.bMenuEasy).get();
        ViewPager pager = (ViewPager) game.findViewById(R.id.pager);

        WordGridView grid = grid(game);
        int[] ends = findWord(grid);
        // No lift yet: while the finger is still down, the dragged cells must already be
        // highlighted.
        drag(game, grid, ends[0], ends[1], false);
        assertTrue(showsTheWord(grid));
        // Lifting the finger is what scores, and it moves the pager on to the next puzzle.
        touch(game, grid, MotionEvent.ACTION_UP, ends[1]);
        assertEquals("1", text(game, R.id.tvScore));
        int page = pager.getCurrentItem();
        assertTrue(page > 0);

        // Fetched again because wordIndex now points at the new page.
        grid = grid(game);
        ends = findWord(grid);
        // The new puzzle slides in before the player reaches for it.
        idle(1000);
        // Dragging from the last letter to the first must score as well.
        drag(game, grid, ends[1], ends[0], true);
        assertEquals("2", text(game, R.id.tvScore));
        assertTrue(pager.getCurrentItem() > page);

        grid = grid(game);
        // Cells 0 and 1 span only two letters, fewer than an Easy word's three, so this drag can
        // never match.
        drag(game, grid, 0, 1, true);
        assertEquals("2", text(game, R.id.tvScore));
        assertTrue(highlighted(grid).isEmpty());
        // A wrong drag clears its highlight and leaves the puzzle unsolved.
        assertFalse(grid.solved);
    }

    @Test
    public void skipShowsTheAnswerThenBringsANewPuzzleAndCountsIt() {
        WordActivity game = startGame(R.id.bMenuMedium).get();
        WordGridView grid = grid(game);

        // Skip solves the grid at once and highlights the answer before any time passes.
        game.findViewById(R.id.bSkip).performClick();
        assertTrue(grid.solved);
        assertTrue(showsTheWord(grid));

        // After 500 ms a different grid is in play and accepts touches again.
        idle(500);
        assertNotSame(grid, grid(game));
        assertFalse(grid(game).solved);

        // Letting the rest of the minute run ends the game, and the results intent counts the one
        // skip.
        idle(60000);
        assertEquals(1, shadowOf(game).getNextStartedActivity().getIntExtra("skipped", -1));
    }

    @Test
    public void theTimerCountsDownTurnsRedAndEndsWithTheResults() {
        WordActivity game = startGame(R.id.bMenuHard).get();
        TextView timer = (TextView) game.findViewById(R.id.tvTimer);
        WordGridView grid = grid(game);

        idle(1000);
        assertEquals("59", timer.getText().toString());
        assertEquals(Color.BLACK, timer.getCurrentTextColor());
        // 1 s plus 39 s leaves 20 s on the clock, and 10 s more leaves 10, by which point the text
        // has turned red.
        idle(39000);
        assertEquals("20", timer.getText().toString());
        idle(10000);
        assertEquals("10", timer.getText().toString());
        assertEquals(game.getResources().getColor(R.color.red), timer.getCurrentTextColor());

        idle(10000);
        assertEquals("0", timer.getText().toString());
        assertTrue(showsTheWord(grid));
        // At zero the answer shows, but the results screen only starts after a further delay.
        assertEquals(null, shadowOf(game).getNextStartedActivity());

        idle(500);
        Intent results = shadowOf(game).getNextStartedActivity();
        assertEquals(ActivityResults.class.getName(), results.getComponent().getClassName());
        assertEquals(0, results.getIntExtra("score", -1));
        assertEquals(0, results.getIntExtra("skipped", -1));
        // The game finishes itself once it has started the results.
        assertTrue(game.isFinishing());
    }

    @Test
    public void pauseStopsTheTimerAndTheDialogResumesRestartsOrQuits() {
        ActivityController<WordActivity> controller = startGame(R.id.bMenuEasy);
        WordActivity game = controller.get();
        WordGridView grid = grid(game);
        int[] ends = findWord(grid);
        // Scores once before pausing, so the later restart can be seen to reset the score to 0.
        drag(game, grid, ends[0], ends[1], true);
        idle(5000);

        game.findViewById(R.id.bPause).performClick();
        long left = game.getTimeLeft();
        idle(5000);
        // While the dialog is up the remaining time doesn't change, however long the clock runs.
        assertEquals(left, game.getTimeLeft());
        choose(AlertDialog.BUTTON_POSITIVE);
        idle(1000);
        // After Resume, one second of clock takes about one second off, within 50 ms.
        assertEquals(left - 1000, game.getTimeLeft(), 50);

        // The back key also brings up the pause dialog, which choose then finds as the latest
        // dialog.
        game.onBackPressed();
        idle(100);
        WordGridView before = grid(game);
        choose(AlertDialog.BUTTON_NEUTRAL);
        idle(100);
        assertEquals("0", text(game, R.id.tvScore));
        assertEquals("60", text(game, R.id.tvTimer));
        // Restart resets score and timer and puts a new grid in play.
        assertNotSame(before, grid(game));

        // Leaving and coming back to the activity brings the pause dialog up again; Quit then
        // finishes the game.
        controller.pause().stop().restart().resume();
        idle(100);
        choose(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(game.isFinishing());
    }

    @Test
    public void theResultsShowTheScoreAndTheSkips() {
        // The results screen is started directly with its extras, without playing a game.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityResults.class)
                .putExtra("score", 7).putExtra("skipped", 2);
        Activity results = Robolectric.buildActivity(ActivityResults.class, intent).setup().get();
        // Both lines must render through the results_score and results_skipped formats as "Score:
        // 7" and "Skipped: 2".
        assertEquals("Score: 7", text(results, R.id.tvResultScore));
        assertEquals("Skipped: 2", text(results, R.id.tvResultSkipped));
    }

    @Test
    public void theBannerRowShowsOnlyWithANetworkAndAnInterstitialIsMade() {
        // Cleared first, so the non-null check below proves that this start created the
        // interstitial.
        AdHelper.interstitialAd = null;
        WordActivity game = startGame(R.id.bMenuEasy).get();
        assertEquals(View.VISIBLE, game.findViewById(R.id.lin1).getVisibility());
        assertNotNull(AdHelper.interstitialAd);

        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the next game started in this test hides the banner row.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        game = startGame(R.id.bMenuEasy).get();
        assertEquals(View.GONE, game.findViewById(R.id.lin1).getVisibility());
    }

    @Test
    public void theGameWindowStaysOnInPortraitWithoutBarsAndSizesItsLetters() {
        WordActivity game = startGame(R.id.bMenuEasy).get();
        assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, game.getRequestedOrientation());
        int bars = game.getWindow().getDecorView().getSystemUiVisibility();
        // Only these two flags are masked, so any other UI flags the game sets don't matter here.
        assertEquals(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY,
                bars & (View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY));

        // A 3 by 3 grid on a narrow mdpi phone: 36sp made smaller by 1.1, then truncated.
        TextView letter = (TextView) grid(game).getChildAt(0);
        // getTextSize is in pixels; at mdpi with the default font scale one sp is one pixel, so 36
        // / 1.1 = 32.7 truncates to 32.
        assertEquals(32f, letter.getTextSize(), 0.01f);
    }

    /**
     * A fresh menu is built each time, and the intent its button started, with the chosen
     * difficulty, creates the game; idle(10) lets work the game posted at start run.
     */
    private static ActivityController<WordActivity> startGame(int button) {
        ActivityMenu menu = Robolectric.buildActivity(ActivityMenu.class).setup().get();
        menu.findViewById(button).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        ActivityController<WordActivity> controller = Robolectric.buildActivity(WordActivity.class, intent).setup();
        idle(10);
        return controller;
    }

    private static void idle(long millis) {
        // Moves the paused looper's clock forward and runs every task that falls due within that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void choose(int button) {
        // Takes the most recently shown dialog, which must still be on screen.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        // Runs tasks posted by the click without moving the clock.
        idle(0);
    }

    /**
     * The grid of the puzzle in play, found the way WordActivity finds it.
     */
    private static WordGridView grid(WordActivity game) {
        ViewPager pager = (ViewPager) game.findViewById(R.id.pager);
        GamePagerAdapter adapter = (GamePagerAdapter) pager.getAdapter();
        // Reads the static page index the game itself uses, so the grid returned is the one in
        // play even after the pager has moved on.
        return (WordGridView) adapter.findFragment(WordActivity.wordIndex).getView().findViewById(R.id.grid);
    }

    private static int side(WordGridView grid) {
        // The grids are square, so the side is the square root of the cell count, e.g. 9 cells
        // give 3; rounding guards against floating-point error.
        return (int) Math.round(Math.sqrt(grid.getAdapter().getCount()));
    }

    private static char letter(WordGridView grid, int index) {
        return ((GridAdapter) grid.getAdapter()).getItemAt(index).getLetter();
    }

    /**
     * Indices come back in ascending grid order.
     */
    private static List<Integer> highlighted(WordGridView grid) {
        List<Integer> found = new ArrayList<Integer>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((GridAdapter) grid.getAdapter()).getItemAt(i).isFound()) {
                found.add(i);
            }
        }
        return found;
    }

    /**
     * Whether the highlighted cells, read in grid order, spell the word one way or the other.
     */
    private static boolean showsTheWord(WordGridView grid) {
        StringBuilder read = new StringBuilder();
        for (int cell : highlighted(grid)) {
            read.append(letter(grid, cell));
        }
        String word = grid.getWord();
        // Reading in grid order gives the word backwards when it runs right to left, bottom to top
        // or up-right, so both directions are accepted.
        return read.toString().equals(word) || read.reverse().toString().equals(word);
    }

    /**
     * Reads the grid as a player does and returns the cells of the word's first and last letters.
     */
    private static int[] findWord(WordGridView grid) {
        int side = side(grid);
        String word = grid.getWord();
        int last = word.length() - 1;
        // Each start is tried with the eight directions; column and row are the far cell's
        // coordinates, and checking only that cell keeps every cell in between on the grid.
        for (int start = 0; start < side * side; start++) {
            for (int dx = -1; dx <= 1; dx++) {
                for (int dy = -1; dy <= 1; dy++) {
                    int column = start % side + dx * last;
                    int row = start / side + dy * last;
                    if ((dx != 0 || dy != 0) && column >= 0 && column < side && row >= 0 && row < side) {
                        StringBuilder read = new StringBuilder();
                        for (int i = 0; i <= last; i++) {
                            // Row-major step per letter, e.g. side 4, start 5, dx = dy = 1 and 3
                            // letters read cells 5, 10 and 15.
                            read.append(letter(grid, start + dy * i * side + dx * i));
                        }
                        if (read.toString().equals(word)) {
                            // Returns the start cell and the far cell, whose index is rebuilt from
                            // its row and column.
                            return new int[] {start, row * side + column};
                        }
                    }
                }
            }
        }
        throw new AssertionError("word not on the grid: " + word);
    }

    /**
     * Puts a finger down on one cell and slides it to another, at the points where the screen
     * draws them; lifts it there if asked.
     */
    private static void drag(WordActivity game, WordGridView grid, int from, int to, boolean lift) {
        touch(game, grid, MotionEvent.ACTION_DOWN, from);
        touch(game, grid, MotionEvent.ACTION_MOVE, to);
        if (lift) {
            touch(game, grid, MotionEvent.ACTION_UP, to);
        }
    }

    /**
     * Draws a frame first, as the phone does before a finger lands, so that the pager has
     * scrolled to the page in play. The finger goes down on the first pixel of its cell as drawn
     * and moves or lifts on the last one, so the whole drawn cell must answer for its letter.
     */
    private static void touch(WordActivity game, WordGridView grid, int action, int cell) {
        View screen = game.getWindow().getDecorView();
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        // Children are numbered from the first visible position, so the cell must be on screen.
        View view = grid.getChildAt(cell - grid.getFirstVisiblePosition());
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Down lands on the cell's first pixel and move or up on its last; the same inset is used
        // on both axes, so the cells are taken to be square.
        int inset = action == MotionEvent.ACTION_DOWN ? 0 : view.getWidth() - 1;
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, at[0] + inset, at[1] + inset, 0);
        game.dispatchTouchEvent(event);
        event.recycle();
        // Lets the handlers the event started run before the next step.
        idle(10);
    }
}
