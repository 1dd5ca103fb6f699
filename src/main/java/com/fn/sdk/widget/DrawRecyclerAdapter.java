/*
 * Pager adapter that gives each FnDrawData a full-size FrameLayout page and moves that item's
 * single VideoView into whichever page is being bound.
 */
package com.fn.sdk.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.fn.sdk.api.draw.FnDrawData;

import java.util.List;

public class DrawRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<FnDrawData> mList;

    public DrawRecyclerAdapter(Context context, List<FnDrawData> list) {
        // The list is kept by reference, so changes to it show only after the usual notify calls.
        mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout page = new FrameLayout(parent.getContext());
        page.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new RecyclerView.ViewHolder(page) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = mList.get(position).getView();
        // A view can have only one parent, so the VideoView is detached from its previous page
        // first; otherwise addView would throw. removeAllViews then drops whatever video the
        // recycled page held.
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        ((FrameLayout) holder.itemView).removeAllViews();
        ((FrameLayout) holder.itemView).addView(view);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
