/*
 * A ViewPager whose swipe flag is always false, so it neither intercepts nor handles touches and
 * pages change only through setCurrentItem.
 */
package com.ixrivia.wordsearch.ui.gameplay;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * View pager with swiping disabled
 */
public class WordViewPager extends ViewPager {
	private boolean swipeEnabled = false;
	public WordViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

    /**
     * With the flag false, && short-circuits and the superclass handler never runs, leaving
     * touches to child views such as the grid.
     */
    @Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return swipeEnabled && super.onInterceptTouchEvent(event);
	}

    @Override
	public boolean onTouchEvent(MotionEvent event) {
        return swipeEnabled && super.onTouchEvent(event);
	}
}
