/*
 * Supplies random words in a length range, read from the asset files words/words-length-N, through
 * two slots that background tasks keep filling. The constructor starts a load for each slot. Each
 * nextWord call returns the current slot's word while queuing a replacement for that same slot, so
 * callers may get null before the first loads finish.
 */
package com.ixrivia.wordsearch.puzzles;

import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Random;

public class WordSource {

    /**
     * Indexed by word length, bounding the random line picked from that length's file.
     */
    private static final int[] wordCounts = {0, 0, 0, 419, 1300, 1100, 1000, 1000, 1000, 800, 600, 300 };

    private Context context;
    private int minLength;
    private int lengthSpan;
    private Random random;

    private String[] words;
    private int nextIndex;

    public WordSource(Context context, int minLength, int maxLength) {

        this.context = context;

        this.minLength = minLength;
        this.lengthSpan = maxLength - minLength;

        this.random = new Random();

        // Set up our word slots
        this.words = new String[2];
        this.nextIndex = 0;

        // Start by filling up the first slots
        for (int i = 0; i < 2; i++) {

            int length = this.randomLength();
            new WordLoadTask(i, length, this.randomWordIndex(length)).execute();
        }
    }

    private int randomWordIndex(int length) {
        return this.random.nextInt(wordCounts[length]);
    }

    private int randomLength() {
        return this.minLength + this.random.nextInt(this.lengthSpan + 1);
    }

    public String nextWord() {

        // Asynchronously load another word into the word cache
        int length = this.randomLength();
        // The load targets slot nextIndex % 2, the one about to be returned, so it refills that
        // slot for use two calls later.
        new WordLoadTask(this.nextIndex, length, this.randomWordIndex(length)).execute();

        // Retrieve the next word
        return this.words[this.nextIndex++ % 2];
    }

    private class WordLoadTask extends AsyncTask<Void, Void, Void> {

        private int slot;
        private int wordLength;
        private int wordIndex;

        private WordLoadTask(int slot, int wordLength, int wordIndex) {

            this.slot = slot;
            this.wordLength = wordLength;
            this.wordIndex = wordIndex;
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {

                BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("words/words-length-" + this.wordLength)));

                int i = 0;
                String inputLine = null;
                while ((inputLine = reader.readLine()) != null && i++ < this.wordIndex);

                reader.close();

                if (inputLine != null) {
                    words[this.slot % 2] = inputLine;
                }

            } catch (Exception exception) {
                exception.printStackTrace();
            }

            return null;
        }
    }
}
