// Stand-in for androidx.viewpager.widget.PagerAdapter (androidx is served only by Google's Maven):
// the members that MainActivity's adapter implements and the ViewPager stand-in calls.
package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {

    /**
     * Abstract here; androidx gives it a default body that throws unless a subclass overrides it.
     */
    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract void destroyItem(ViewGroup container, int position, Object object);

    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object object);
}
