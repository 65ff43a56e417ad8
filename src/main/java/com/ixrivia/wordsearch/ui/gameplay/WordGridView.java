/*
 * Shows one puzzle's letter grid and turns touch drags into straight-line selections checked
 * against the puzzle's word. The constructor takes the next non-null puzzle from the cache using
 * WordActivity's static wordIndex, advancing it past each index it reads, and sizes square cells
 * from the screen width. A press sets the anchor cell; moves highlight every cell from the anchor
 * to the touched cell along a row, column or diagonal by flagging them found for the adapter to
 * draw; release compares the letters with the word read either way. On a match the highlight
 * stays, touches are ignored and the listener is told.
 */
package com.ixrivia.wordsearch.ui.gameplay;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.GridView;

import com.ixrivia.wordsearch.R;
import com.ixrivia.wordsearch.adapters.GridAdapter;
import com.ixrivia.wordsearch.grid.GridCell;
import com.ixrivia.wordsearch.grid.GridPoint;
import com.ixrivia.wordsearch.game.puzzle.Puzzle;
import com.ixrivia.wordsearch.game.puzzle.WordUtils;
import com.ixrivia.wordsearch.puzzles.PuzzleCache;

import java.util.ArrayList;
import java.util.List;

/**
 *  GridView class manages the logic behind displaying grids
 */
public class WordGridView extends GridView {

    /**
     * Once true, onTouchEvent ignores all input, so the found word stays highlighted.
     */
    public boolean solved = false;
    private List<GridCell> selectedCells;
    /**
     * Row-major: the cell at column c and row r is at index r * gridWidth + c.
     */
    private GridCell[] cells;
    private GridAdapter adapter;
    private WordFoundListener wordFoundListener;
    private int marginX;
    private int marginY;
    private int cellSize;
    private int gridWidth, gridHeight;
    private String targetWord, reversedWord;
    /**
     * anchor is where the press began and current the last in-bounds cell reached; wordStart and
     * wordEnd are the word's two end cells, used by showHint.
     */
    private GridPoint current, anchor, wordStart, wordEnd;

    public interface WordFoundListener {
        void onWordFound();
    }

    /**
     * Constructor for the class is used by android to instantiate view class,
     * context and attrs both arguments are required for the super class.
     * @param context
     * @param attrs
     */
    public WordGridView(Context context, AttributeSet attrs) {
        super(context, attrs);

        PuzzleCache puzzleCache = PuzzleCache.getInstance();
        // Every read advances the shared index, including reads that return null, so the next grid
        // view built gets the following available puzzle.
        Puzzle puzzle = puzzleCache.getPuzzle(WordActivity.wordIndex);
        WordActivity.wordIndex++;

        while (puzzle == null) {
            puzzle = puzzleCache.getPuzzle(WordActivity.wordIndex);
            WordActivity.wordIndex++;
        }

        gridWidth = puzzle.getWidth();
        gridHeight = puzzle.getHeight();
        targetWord = puzzle.getWord();
        reversedWord = WordUtils.reverse(targetWord);

        List<GridPoint> wordPoints = puzzle.getWordPoints();
        wordStart = new GridPoint(wordPoints.get(0).column, wordPoints.get(0).row);
        wordEnd = new GridPoint(wordPoints.get(1).column, wordPoints.get(1).row);

        cells = puzzle.getGrid();
        selectedCells = new ArrayList<GridCell>(gridWidth);

        marginX = (int)getResources().getDimension(R.dimen.grid_horizontal_margin);
        marginY=(int)getResources().getDimension(R.dimen.grid_horizontal_margin);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The margin is a dimension already in pixels; with width 1080, a 16dp margin and density
        // 3, a 10-wide grid gives (1080 - 96) / 10 = 98 px cells.
        cellSize = (displayMetrics.widthPixels - 2 * marginX) / gridWidth;
        setColumnWidth(cellSize);

        adapter = new GridAdapter(context, cells, cellSize, gridWidth);
        setAdapter(adapter);
    }

    /**
     * Java integer division truncates toward zero: with marginX 48 and cellSize 98, x = 300 gives
     * (300 - 48) / 98 = 2, and x = 40 gives -8 / 98 = 0. Results past the last column are rejected
     * by selectTo.
     */
    private int columnAt (int x) {
        // The same margin is subtracted, so touches map onto the same cells the layout used.
        return (x - marginX) / cellSize;
    }

    private int rowAt (int y) {
        return (y - marginY) / cellSize;
    }

    private void selectTo (GridPoint pt) {
        // if out of bounds or if the current is selected return
        if (pt.row < 0 || pt.row >= gridHeight || pt.column < 0
                || pt.column >= gridWidth   || pt.equals(current)){
            return;
        }
        current = pt;

        // if selection is on along horizontal/vertical/diagonal line
        boolean validSelection = Math.abs(current.column - anchor.column)
                        == Math.abs(current.row - anchor.row)
                || (current.column - anchor.column == 0)
                || (current.row - anchor.row == 0);

        if (validSelection) {

             // clear the selection for redrawing
             clearHighlight();

             int xDiff = current.column - anchor.column;
             int yDiff = current.row - anchor.row;
             int diff = 0;

             // set the iteration length based on diff value
             if(xDiff != 0){
                 diff = Math.abs(xDiff);
             }
             if(yDiff != 0){
                 diff = Math.abs(yDiff);
             }
            
            // iterate over the range and record cells selected
            GridPoint temp;
            GridCell cell;
            int index;
            // Steps each axis by -1, 0 or +1 per cell from the anchor; every cell reached is
            // flagged found and kept in selectedCells so the next move or release can unflag it.
            for(int i = 0; i < diff + 1; i++){
                temp = new GridPoint(anchor.column, anchor.row);

                if(xDiff != 0){
                    temp.column += (xDiff > 0) ? i : -i;
                }
                if(yDiff != 0){
                    temp.row += (yDiff > 0) ? i : -i;
                }
                
                index = temp.row * gridWidth + temp.column;
                if (index >= 0 && index < cells.length) {
                    cell = cells[index];
                    selectedCells.add(cell);
                    cell.setFound(true);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A drag from either end of the word solves it; solved is set before the listener is called,
     * and the listener must already be registered.
     */
    private void checkSelection() {

        String str = getSelectedString();
        if (str != null && targetWord.equals(str) || reversedWord.equals(str)) {
            solved = true;
            wordFoundListener.onWordFound();
        }
    }

    /**
     * Unflags without redrawing because selectTo redraws after rebuilding the selection;
     * clearHighlightAndRefresh is the version that redraws at once.
     */
    private void clearHighlight () {
        for (GridCell _cell : selectedCells) {
            _cell.setFound(false);
        }
        selectedCells.clear();
    }

    private void clearHighlightAndRefresh() {
        for (GridCell _cell : selectedCells) {
            _cell.setFound(false);
        }
        selectedCells.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * Walks from anchor to current with the same stepping as selectTo; returns null until both
     * points have been set.
     */
    private String getSelectedString() {

        String str = null;

        if(current != null && anchor != null) {
            int xDiff = current.column - anchor.column;
            int yDiff = current.row - anchor.row;

            // set the iteration length based on diffe value
            int diff = 0;
            if(xDiff != 0){
                diff = Math.abs(xDiff);
            }
            if(yDiff != 0){
                diff = Math.abs(yDiff);
            }

            // iterate over the range and record cells selected
            StringBuilder wordBuilder = new StringBuilder();
            GridPoint temp;
            GridCell cell;
            int index;
            for(int i = 0; i < diff + 1; i++){
                temp = new GridPoint(anchor.column, anchor.row);

                if(xDiff != 0){
                    temp.column += (xDiff > 0) ? i : -i;
                }
                if(yDiff != 0){
                    temp.row += (yDiff > 0) ? i : -i;
                }
                
                index = temp.row * gridWidth + temp.column;
                if (index >= 0 && index < cells.length) {
                    cell = cells[index];
                    wordBuilder.append(cell.getLetter());
                }
            }
            str = wordBuilder.toString();
        }
        return str;
    }

    /**
     * Highlights the whole word from its start to its end cell without setting solved or calling
     * the listener.
     */
    public void showHint() {
        anchor = wordStart;
        selectTo(wordEnd);
    }

    public String getWord () {
        return targetWord;
    }

    /**
     * Down only records the anchor, moves update the highlight, and up checks the selection; a
     * cancel is not handled and returns false, leaving any highlight as it is.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = false;
        if (!solved) {
            int x, y;

            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    x = (int) ev.getX();
                    y = (int) ev.getY();
                    anchor = new GridPoint(columnAt(x), rowAt(y));
                    handled = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    x = (int) ev.getX();
                    y = (int) ev.getY();
                    selectTo(new GridPoint(columnAt(x), rowAt(y)));
                    handled = true;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    break;
                case MotionEvent.ACTION_UP:
                    checkSelection();
                    // On a miss the highlight is cleared and redrawn; on a match it stays as the
                    // found word.
                    if (!solved) {
                        clearHighlightAndRefresh();
                    }
                    handled = true;
                    break;
            }
            if (handled) {
                invalidate();
            }
        }
        return handled;
    }

    /**
     * checkSelection calls this listener without a null check, so it must be set before the user
     * can release on the word.
     */
    public void setWordFoundListener(WordFoundListener listener) {
        this.wordFoundListener = listener;
    }
}
