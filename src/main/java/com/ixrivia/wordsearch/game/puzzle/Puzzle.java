package com.ixrivia.wordsearch.game.puzzle;

import com.ixrivia.wordsearch.grid.GridCell;
import com.ixrivia.wordsearch.grid.GridPoint;
import com.ixrivia.wordsearch.grid.Placement;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A width by height grid holding one word in a straight line, its other cells filled from the
 * word's own letters ("CW").
 */
public class Puzzle {

    /**
     * Column and row steps of the direction codes: across, down, down-right and up-right.
     */
    private static final int[][] DIRECTIONS = {{1, 0}, {0, 1}, {1, 1}, {1, -1}};

    private int width;
    private int height;
    private String word;
    private GridCell[] grid;
    private List<GridPoint> wordPoints;
    private Random random = new Random();

    public Puzzle(int width, int height, String word, String fill) {
        this.width = width;
        this.height = height;
        this.word = word;
    }

    /**
     * Places the word once, either way round, at a random place where it fits, then fills every
     * blank cell.
     */
    public void generate() {

        // Each call builds a fresh grid, so generating again drops the previous word and letters.
        grid = new GridCell[width * height];
        for (int i = 0; i < grid.length; i++) {
            grid[i] = new GridCell();
        }

        int direction = random.nextInt(DIRECTIONS.length);
        boolean reversed = random.nextBoolean();
        int dx = DIRECTIONS[direction][0];
        int dy = DIRECTIONS[direction][1];
        int last = word.length() - 1;

        // The start is picked among the cells from which the whole line stays on the grid.
        int column = random.nextInt(width - dx * last);
        // Up-right climbs rows, so its start must be at least last rows down: height 5 and a
        // 3-letter word give rows 2 to 4. Both sides must be at least the word's length, or some
        // direction gives nextInt a bound of zero or less and it throws.
        int row = dy < 0 ? last + random.nextInt(height - last) : random.nextInt(height - dy * last);

        String letters = reversed ? WordUtils.reverse(word) : word;
        for (int i = 0; i <= last; i++) {
            // Cells are stored row by row: index = row * width + column.
            GridCell cell = grid[(row + dy * i) * width + column + dx * i];
            cell.setLetter(letters.charAt(i));
            cell.addPlacement(new Placement(0, reversed, direction));
        }

        GridPoint lineStart = new GridPoint(column, row);
        GridPoint lineEnd = new GridPoint(column + dx * last, row + dy * last);
        wordPoints = new ArrayList<GridPoint>(2);
        // Laid reversed, the word's first letter sits on the line's far end, so the two points
        // swap.
        wordPoints.add(reversed ? lineEnd : lineStart);
        wordPoints.add(reversed ? lineStart : lineEnd);

        // Runs after the word's cells are set, so only the cells around it get filler.
        for (GridCell cell : grid) {
            if (cell.isBlank()) {
                cell.setLetter(word.charAt(random.nextInt(word.length())));
            }
        }
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getWord() {
        return word;
    }

    public GridCell[] getGrid() {
        return grid;
    }

    /**
     * The cell of the word's first letter, then of its last.
     */
    public List<GridPoint> getWordPoints() {
        return wordPoints;
    }
}
