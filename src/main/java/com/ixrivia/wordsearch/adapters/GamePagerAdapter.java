/*
 * Feeds a practically endless pager in which every page is a fresh GameplayFragment created
 * without arguments. As pages are created, the tag each fragment receives is stored by position,
 * so later lookups can reach the live fragment through the fragment manager.
 */
package com.ixrivia.wordsearch.adapters;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.support.v13.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.ixrivia.wordsearch.ui.gameplay.GameplayFragment;

public class GamePagerAdapter extends FragmentPagerAdapter {

    private SparseArray<String> tags = new SparseArray<String>();
    private Context context;
    private FragmentManager fragmentManager;

    public GamePagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.fragmentManager = fm;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        return Fragment.instantiate(this.context, GameplayFragment.class.getName(), null);
    }

    @Override
    public int getCount() {
        // Integer.MAX_VALUE pages let the user keep swiping to new puzzles without reaching an
        // end.
        return Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object object = super.instantiateItem(container, position);
        if (object instanceof Fragment) {

            Fragment fragment = (Fragment) object;
            String tag = fragment.getTag();
            // The tag is recorded for fragments the manager reattaches as well as for new ones,
            // since both pass through the superclass call.
            this.tags.put(position, tag);

        }
        return object;
    }

    public Fragment findFragment(int position) {

        String tag = this.tags.get(position - 2);
        // Null when no tag was recorded or the manager no longer holds that fragment.
        return tag != null ? this.fragmentManager.findFragmentByTag(tag) : null;
    }
}
