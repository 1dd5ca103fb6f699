/*
 * Linear layout manager that snaps to one page at a time and reports each newly settled page.
 * mPosition remembers the last page reported, so repeated idle states on the same page report
 * nothing.
 */
package com.fn.sdk.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ViewPagerLayoutManager extends LinearLayoutManager {

    private PagerSnapHelper mPagerSnapHelper = new PagerSnapHelper();
    private OnViewPagerListener mOnViewPagerListener;
    /**
     * NO_POSITION until the first report, which passes it on as oldIndex.
     */
    private int mPosition = RecyclerView.NO_POSITION;

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // The snap helper needs the RecyclerView, which is known only once the manager is
        // attached.
        mPagerSnapHelper.attachToRecyclerView(view);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        // No scroll happens on the first layout, so this reports the initial page without any user
        // input.
        if (mPosition == RecyclerView.NO_POSITION) onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    @Override
    public void onScrollStateChanged(int state) {
        View view = mPagerSnapHelper.findSnapView(this);
        // Without a listener mPosition stays unchanged, so the current page is still reported at
        // the next idle state after a listener is set.
        if (state == RecyclerView.SCROLL_STATE_IDLE && view != null && getPosition(view) != mPosition && mOnViewPagerListener != null) {
            int oldPosition = mPosition;
            mPosition = getPosition(view);
            // isBottom is true for the last item; for example, position 2 of 3 items.
            mOnViewPagerListener.onPageSelected(mPosition, mPosition == getItemCount() - 1, oldPosition);
        }
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        mOnViewPagerListener = listener;
    }
}
