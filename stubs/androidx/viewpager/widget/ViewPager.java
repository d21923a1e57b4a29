// Stand-in for androidx.viewpager.widget.ViewPager (androidx is served only by Google's Maven):
// a plain working pager with the members the app calls. It keeps the current page and its two
// neighbours, built and removed through the adapter; the current page fills the pager and the
// others lie beside it, the page margin apart. A horizontal swipe moves one page.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class ViewPager extends ViewGroup {

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private final SparseArray<Object> mItems = new SparseArray<>();
    private final int mTouchSlop;
    private PagerAdapter mAdapter;
    private OnPageChangeListener mOnPageChangeListener;
    private int mCurItem;
    private int mPageMargin;
    private float mDownX;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public PagerAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * A null adapter throws here in populate, whereas androidx accepts one.
     */
    public void setAdapter(PagerAdapter adapter) {
        mAdapter = adapter;
        populate();
    }

    public void setPageMargin(int marginPixels) {
        mPageMargin = marginPixels;
        requestLayout();
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    /**
     * smoothScroll is ignored and the jump is immediate, whereas androidx animates when it is
     * true. Only onPageSelected is ever sent here, never onPageScrolled or
     * onPageScrollStateChanged.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        item = Math.max(0, Math.min(item, mAdapter.getCount() - 1));
        if (item == mCurItem) {
            return;
        }
        mCurItem = item;
        populate();
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageSelected(item);
        }
    }

    private void populate() {
        for (int i = mItems.size() - 1; i >= 0; i--) {
            int position = mItems.keyAt(i);
            if (Math.abs(position - mCurItem) > 1) {
                Object object = mItems.valueAt(i);
                mItems.removeAt(i);
                mAdapter.destroyItem(this, position, object);
            }
        }
        int last = Math.min(mCurItem + 1, mAdapter.getCount() - 1);
        for (int position = Math.max(mCurItem - 1, 0); position <= last; position++) {
            if (mItems.get(position) == null) {
                mItems.put(position, mAdapter.instantiateItem(this, position));
            }
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            for (int j = 0; j < mItems.size(); j++) {
                if (mAdapter.isViewFromObject(child, mItems.valueAt(j))) {
                    int left = (mItems.keyAt(j) - mCurItem) * (width + mPageMargin);
                    child.layout(left, 0, left + width, b - t);
                }
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - mDownX) > mTouchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = ev.getX() - mDownX;
            // Any drag past the touch slop turns exactly one page, whereas androidx weighs fling
            // velocity and how far the page was dragged.
            if (Math.abs(dx) > mTouchSlop) {
                setCurrentItem(mCurItem + (dx < 0 ? 1 : -1), true);
            }
        }
        return true;
    }
}
