package com.ixrivia.wordsearch.grid;

import java.util.ArrayList;
import java.util.List;

/**
 * Class to represent one word grid cell
 */
public class GridCell {

    /**
     * The character '0' marks a blank cell, so a real letter '0' could not be stored without
     * reading as blank.
     */
    private char letter = '0'; // '0' means the cell is blank
    private List<Placement> placements = null;
    private boolean found;

    /**
     * To get placements in the grid
     * @return List<Placement>
     */
    public List<Placement> getPlacements() {
        return placements;
    }

    /**
     * To store letter
     * @param letter
     */
    public void setLetter(char letter) {
        this.letter = letter;
    }

    /**
     * To add placement
     * @param placement
     */
    public void addPlacement(Placement placement) {
        // The list is created lazily, so a cell with no placements returns null from
        // getPlacements, not an empty list.
        if (placements == null) {
            placements = new ArrayList<Placement>();
        }
        placements.add(placement);
    }

    /**
     * Sets the found flag
     * @param found
     */
    public void setFound(boolean found) {
        this.found = found;
    }

    /**
     * To clear previous placements
     */
    public void clearPlacements() {
        // Drops the list, so getPlacements returns null until the next addPlacement.
        placements = null;
    }

    /**
     * Returns true if the cell has no letter otherwise false
     * @return boolean
     */
    public boolean isBlank() {
        return letter == '0';
    }

    /**
     * Getter for getting letter
     * @return char
     */
    public char getLetter() {
        return letter;
    }

    /**
     * @return boolean
     */
    public boolean isFound() {
        return found;
    }
}
