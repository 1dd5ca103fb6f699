/*
 * Page events of a snapping pager; ViewPagerLayoutManager calls onPageSelected.
 */
package com.fn.sdk.widget;

public interface OnViewPagerListener {

    void onInitComplete();

    void onPageRelease(boolean isNext, int position);

    void onPageSelected(int position, boolean isBottom, int oldIndex);
}
