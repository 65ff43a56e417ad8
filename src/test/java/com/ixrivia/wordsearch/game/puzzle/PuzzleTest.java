/*
 * Two checks. Puzzle.generate must lay its word on one straight line between the two points it
 * reports and fill every other cell with letters of the word. The bundled per-length word lists
 * must hold their expected counts of uppercase words, and WordSource must hand out only words from
 * them within the asked lengths.
 */
package com.ixrivia.wordsearch.game.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ixrivia.wordsearch.grid.GridCell;
import com.ixrivia.wordsearch.grid.GridPoint;
import com.ixrivia.wordsearch.puzzles.WordSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PuzzleTest {

    @Test
    public void theWordLiesOnOneStraightLineBetweenItsPointsAndTheRestIsItsLetters() {
        // Placement is random, so it runs 200 rounds; i alternates the word and adds 0 to 3 to the
        // side, e.g. i=5 gives PLANETS on an 8 by 8 grid.
        for (int i = 0; i < 200; i++) {
            String word = i % 2 == 0 ? "CAT" : "PLANETS";
            int side = word.length() + i % 4;
            Puzzle puzzle = new Puzzle(side, side, word, "CW");
            puzzle.generate();
            GridCell[] grid = puzzle.getGrid();
            assertEquals(side * side, grid.length);

            List<GridPoint> points = puzzle.getWordPoints();
            int column = points.get(0).column, row = points.get(0).row;
            // signum turns the span between the two points into a unit step, e.g. CAT written
            // backwards across from column 5 to column 3 gives dx = -1 and dy = 0.
            int dx = Integer.signum(points.get(1).column - column);
            int dy = Integer.signum(points.get(1).row - row);
            // The far point must lie exactly length - 1 steps away, so a point that is off by one
            // or lies off the line fails here.
            assertEquals(points.get(1).column, column + dx * (word.length() - 1));
            assertEquals(points.get(1).row, row + dy * (word.length() - 1));

            StringBuilder read = new StringBuilder();
            for (int k = 0; k < word.length(); k++) {
                // Row-major indexing, the same layout Puzzle uses: row times side plus column.
                read.append(grid[(row + dy * k) * side + column + dx * k].getLetter());
            }
            assertEquals(word, read.toString());
            for (GridCell cell : grid) {
                // Every cell, word or fill, must hold a letter that occurs in the word.
                assertTrue(word.indexOf(cell.getLetter()) >= 0);
            }
        }
    }

    @Test
    public void theWordListsHoldTheirCountsAndWordSourceHandsOutTheAskedLengths() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Indexed by word length; entries 0 to 2 are unused because the loop starts at 3.
        int[] counts = {0, 0, 0, 419, 1300, 1100, 1000, 1000};
        List<String> all = new ArrayList<String>();
        for (int length = 3; length <= 7; length++) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    context.getAssets().open("words/words-length-" + length)));
            int lines = 0;
            // The line count advances in the for header, so it counts every line read, including
            // one that then fails.
            for (String line; (line = reader.readLine()) != null; lines++) {
                // For length 4 the pattern is [A-Z]{4}; the offending line is the failure message.
                assertTrue(line, line.matches("[A-Z]{" + length + "}"));
                all.add(line);
            }
            reader.close();
            assertEquals(counts[length], lines);
        }

        // Runs each AsyncTask on the calling thread as it is executed, so anything the source
        // loads that way is done before the first nextWord.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The two numbers are the shortest and longest word lengths, as the check below confirms.
        WordSource source = new WordSource(context, 4, 5);
        for (int i = 0; i < 50; i++) {
            String word = source.nextWord();
            assertTrue(word, all.contains(word) && word.length() >= 4 && word.length() <= 5);
        }
    }
}
