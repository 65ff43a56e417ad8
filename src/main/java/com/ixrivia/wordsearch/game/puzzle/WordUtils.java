package com.ixrivia.wordsearch.game.puzzle;

/**
 * String helpers for the puzzle words.
 */
public class WordUtils {

    /**
     * Surrogate pairs stay whole, as StringBuilder.reverse keeps them in order.
     */
    public static String reverse(String word) {
        return new StringBuilder(word).reverse().toString();
    }
}
