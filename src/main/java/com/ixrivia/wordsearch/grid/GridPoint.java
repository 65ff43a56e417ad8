/*
 * Holds a mutable column and row pair naming one grid cell, with value equality so two separately
 * built points at the same position compare equal.
 */
package com.ixrivia.wordsearch.grid;

/**
 *  Class to represent the position of grid cells
 */
public class GridPoint {
    
    public int column;
    public int row;

    public GridPoint(int column, int row) {
        this.column = column;
        this.row = row;
    }

    @Override
	public boolean equals(Object obj) {
		boolean matched = false;
		// A null or a non-GridPoint argument gives false; the public fields are compared as they
		// are at the time of the call.
		if (obj != null && obj instanceof GridPoint) {
			GridPoint other = (GridPoint) obj;
            if (this.column == other.column && this.row == other.row) {
				matched = true;
			}
		}
		return matched;
	}
}
