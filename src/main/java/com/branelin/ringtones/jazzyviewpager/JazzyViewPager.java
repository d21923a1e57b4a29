/*
 * Adds to ViewPager a map from position to page object, and only callers fill it, through
 * setObjectForPosition. findViewFromObject reads that object back and scans the pager's current
 * children with the adapter's isViewFromObject. A lookup therefore finds a view only after
 * setObjectForPosition has run for that position and only while that page is still a child of the
 * pager.
 */
package com.branelin.ringtones.jazzyviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager that the layout inflates. It keeps each position's page object, so that the adapter
 * can find a page's view again by position.
 */
public class JazzyViewPager extends ViewPager {

    public enum TransitionEffect {
        Standard
    }

    /**
     * Entries are only put or replaced and never removed, so a position keeps its last object
     * after its page is gone, and the child scan then gives null.
     */
    private final SparseArray<Object> mObjs = new SparseArray<>();

    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Standard, the only effect, moves pages without a transition, so there is nothing to keep.
     */
    public void setTransitionEffect(TransitionEffect effect) {
    }

    public void setObjectForPosition(Object obj, int position) {
        mObjs.put(position, obj);
    }

    /**
     * The child view that the adapter matches to the object kept for this position, or null.
     */
    public View findViewFromObject(int position) {
        Object obj = mObjs.get(position);
        if (obj == null) {
            return null;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (getAdapter().isViewFromObject(child, obj)) {
                return child;
            }
        }
        return null;
    }
}
