package com.ixrivia.wordsearch.grid;

/**
 * Class to represent the placement of a word on the grid
 */
public class Placement {
    
    /**
     * Index of the placed word, whether it reads backwards, and a direction code; fields are
     * public and mutable.
     */
    public int wordIndex;
    public boolean reversed;
    public int direction;

    public Placement(int wordIndex, boolean reversed, int direction) {
        this.wordIndex = wordIndex;
        this.reversed = reversed;
        this.direction = direction;
    }
}
