package com.ixrivia.wordsearch.ui.gameplay;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrivia.wordsearch.R;

/**
 * One pager page: a grid that takes its puzzle from PuzzleCache as it is inflated, and the word
 * to find.
 */
public class GameplayFragment extends Fragment {

    private WordGridView gridView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.gameplay_fragment, container, false);

        // The grid takes its puzzle as it inflates, so its word can be read right after.
        gridView = (WordGridView) view.findViewById(R.id.grid);
        // The hosting activity must implement WordFoundListener; any other host fails here with a
        // ClassCastException.
        gridView.setWordFoundListener((WordGridView.WordFoundListener) getActivity());
        ((TextView) view.findViewById(R.id.tvWord)).setText(gridView.getWord());

        return view;
    }

    /**
     * Ends this puzzle: the answer shows and the grid takes no more touches.
     */
    public void onTimeUp() {
        // Only after onCreateView; before it gridView is null.
        gridView.showHint();
        gridView.solved = true;
    }
}
