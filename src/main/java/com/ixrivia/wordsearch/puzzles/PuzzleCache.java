/*
 * Builds word-search puzzles for the chosen difficulty and keeps two ready in a pair of slots, so
 * one can be handed out without waiting. setDifficulty must run first, since it creates the
 * WordSource and padding that every generation reads. preload then fills both slots in the
 * background, and each getPuzzle call with a non-negative id returns one slot's puzzle and starts
 * refilling it. The shared instance lives until reset clears it.
 */
package com.ixrivia.wordsearch.puzzles;

import android.content.Context;
import android.os.AsyncTask;

import com.ixrivia.wordsearch.game.puzzle.Puzzle;
import com.ixrivia.wordsearch.models.Difficulty;

import java.util.Random;
import java.util.concurrent.atomic.AtomicReferenceArray;

public class PuzzleCache {

    private static PuzzleCache instance;

    /**
     * Two slots indexed by id % 2, written by background tasks and read on the calling thread.
     */
    private AtomicReferenceArray<Puzzle> puzzles;

    private int minPadding;
    private int maxPadding;

    private Random random = new Random();

    private WordSource wordSource;
    private Difficulty difficulty;

    private PuzzleCache() {
        this.puzzles = new AtomicReferenceArray<Puzzle>(2);
    }

    public static PuzzleCache getInstance() {

        if (instance == null) {
            instance = new PuzzleCache();
        }

        return instance;
    }

    public static void reset() {
        instance = null;
    }

    private Puzzle generatePuzzle() {

        String word = null;
        // nextWord returns null until a background load has finished, and each call queues another
        // load, so this loop spins until a word arrives.
        while (word == null) {
            word = this.wordSource.nextWord();
        }

        // The grid side is the word length plus a padding in [minPadding, maxPadding]; on "A" a
        // 10-letter word gives 14 or 15.
        int size = word.length() + this.minPadding;
        int sizeSpan = this.maxPadding - this.minPadding;
        if (sizeSpan > 0) {
            size += this.random.nextInt(sizeSpan + 1);
        }

        Puzzle puzzle = new Puzzle(size, size, word, "CW");
        puzzle.generate();

        return puzzle;
    }

    public Puzzle getPuzzle(int id) {

        Puzzle puzzle;
        if (id < 0) {
            // Negative ids bypass the slots and generate synchronously on the calling thread.
            puzzle = generatePuzzle();
        } else {

            // The slot may still be null if its fill has not finished; the refill serves the next
            // id of the same parity.
            puzzle = this.puzzles.get(id % 2);
            new SlotFillTask(id % 2).execute();
        }

        return puzzle;
    }

    public void setDifficulty(Difficulty difficulty, Context context) {

        // An unrecognised code leaves the previous word source and padding in place.
        this.difficulty = difficulty;
        if (this.difficulty.getCode().equals("E")) {
            this.wordSource = new WordSource(context, 3, 3);
            this.minPadding = 0;
            this.maxPadding = 0;
        } else if (this.difficulty.getCode().equals("M")) {
            this.wordSource = new WordSource(context, 4, 5);
            this.minPadding = 1;
            this.maxPadding = 1;
        } else if (this.difficulty.getCode().equals("H")) {
            this.wordSource = new WordSource(context, 6, 7);
            this.minPadding = 3;
            this.maxPadding = 3;
        } else if (this.difficulty.getCode().equals("A")) {
            this.wordSource = new WordSource(context, 9, 11);
            this.minPadding = 4;
            this.maxPadding = 5;
        }
    }

    public void preload() {
        new PrefetchAllTask().execute();
    }

    public Difficulty getDifficulty() {
        return this.difficulty;
    }

    private class SlotFillTask extends AsyncTask<Void, Void, Void> {

        private int slot;

        public SlotFillTask(int slot) {
            this.slot = slot;
        }

        @Override
        protected Void doInBackground(Void... params) {

            // Add word to slot
            puzzles.set(this.slot, generatePuzzle());

            return null;
        }
    }

    private class PrefetchAllTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            // Add words to the slots
            for (int i = 0; i < 2; i++) {
                puzzles.set(i, generatePuzzle());
            }

            return null;
        }
    }
}
