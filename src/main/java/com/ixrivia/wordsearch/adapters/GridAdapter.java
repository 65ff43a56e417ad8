/*
 * Supplies the letter cells of a word-search grid to an adapter view, one TextView per cell. Views
 * are recycled through a holder stored as the view tag. New views get the fixed cell height and a
 * text size chosen from the grid size and the device class. Every bound view gets its letter,
 * colour and found-highlight refreshed.
 */
package com.ixrivia.wordsearch.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrivia.wordsearch.R;
import com.ixrivia.wordsearch.grid.GridCell;
import com.ixrivia.wordsearch.util.DeviceUtils;

public class GridAdapter extends BaseAdapter {

    private Context context;
    private int cellHeight;
    /**
     * Positions index straight into this array, so the adapter shows exactly cells.length items.
     */
    private GridCell[] cells;
    private LayoutInflater inflater;
    private int gridSize;
    private boolean tablet;
    private boolean narrow;

    public GridAdapter(Context context, GridCell[] cells, int cellHeight, int gridSize) {
        super();

        this.context = context;
        this.cells = cells;
        this.cellHeight = cellHeight;
        this.gridSize = gridSize;

        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Both checks are cached process-wide after their first call, so every grid uses the same
        // device class.
        this.tablet = DeviceUtils.isTablet(context);
        this.narrow = DeviceUtils.isNarrowScreen(context);
    }

    public GridCell getItemAt(int position) {
        return this.cells[position];
    }

    @Override
    public int getCount() {
        return this.cells.length;
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        GridItemHolder holder;
        GridCell cell = this.cells[position];

        // Size and height are set only when a new view is inflated, as they are the same for every
        // cell; the letter is set below for new and recycled views alike.
        if (convertView == null) {

            holder = new GridItemHolder();
            view = inflater.inflate(R.layout.grid_item, null);

            holder.text = (TextView) view;
            view.setTag(holder);

            holder.text.setHeight(this.cellHeight);

            // Set the size of the text to fit the display and grid size
            int textSize = 36;
            if (3 <= gridSize && gridSize < 5) {
                textSize = 36;
            } else if (5 <= gridSize && gridSize < 7) {
                textSize = 34;
            } else if (7 <= gridSize && gridSize < 9) {
                textSize = 30;
            } else if (9 <= gridSize && gridSize < 11) {
                textSize = 28;
            } else if (11 <= gridSize && gridSize < 13) {
                textSize = 24;
            } else {
                if (narrow) {
                    textSize = 20;
                } else {
                    textSize = 21;
                }
            }

            // Increase text size on a tablet, decrease it on a narrow screen
            if (tablet) {
                // Compound assignment truncates back to int. So 28 becomes 42 on a tablet, while
                // on a narrow phone 28 / 1.1 gives 25 and 20 / 1.1 gives 18.
                textSize *= 1.5;
            } else if (narrow) {
                textSize /= 1.1;
            }

            holder.text.setTextSize(textSize);
        } else {
            holder = (GridItemHolder) convertView.getTag();
        }
        // The letter is rebound on every call because a recycled view may still show another
        // cell's letter.
        holder.text.setText(cell.getLetter() + "");

        int textColor;
        if("SB".equals("SB")) {
            textColor = this.context.getResources().getColor(R.color.red);
        } else {

            if(position / gridSize % 2 == 0) {

                if(position % 2 == 0) {
                    textColor = this.context.getResources().getColor(R.color.red);
                } else {
                    textColor = this.context.getResources().getColor(R.color.green);
                }
            } else {

                if((position - gridSize) % 2 == 0) {
                    textColor = this.context.getResources().getColor(R.color.green);
                } else {
                    textColor = this.context.getResources().getColor(R.color.red);
                }
            }
        }
        holder.text.setTextColor(textColor);

        // Found cells get a highlight background and green text, which overrides the colour set
        // above. Other cells clear the background with 0, since a recycled view may still carry a
        // previous cell's highlight.
        if (cell.isFound()) {

            if("bgc".equals("fpc")) {
                holder.text.setBackgroundResource(R.drawable.grid_item_highlight_purple);
            } else {
                holder.text.setBackgroundResource(R.drawable.grid_item_highlight_green);
                holder.text.setTextColor(this.context.getResources().getColor(R.color.green));
            }
        } else {
            holder.text.setBackgroundResource(0);
        }

        return view;
    }

    /**
     * Keeps the cell's TextView on the view's tag; the inflated layout root is itself that
     * TextView.
     */
    static class GridItemHolder {
        TextView text;
    }
}
