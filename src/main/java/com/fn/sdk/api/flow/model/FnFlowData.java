/*
 * One flow ad that builds its view on demand. render stacks the picture, the title and a close
 * label vertically, and clicking the label detaches the view and reports the title. getViews is
 * null until render runs, and each render builds a new layout.
 */
package com.fn.sdk.api.flow.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormelor.sdk.library.i3;
import com.dormelor.sdk.library.t4;
import com.fn.sdk.api.flow.FnFlowListener;

public class FnFlowData implements View.OnClickListener {

    private Context context;
    private t4 ad;
    private int width;
    private FnFlowListener listener;
    private LinearLayout view;

    public FnFlowData(Context context, t4 ad, int width, FnFlowListener listener) {
        this.context = context;
        this.ad = ad;
        this.width = width;
        this.listener = listener;
    }

    public void render() {
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        // width is in pixels: 600 gives a 600 px wide image, while 0 or less fills the parent's
        // width.
        view.addView(i3.a(context, ad.d), width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView title = new TextView(context);
        title.setText(ad.h);
        view.addView(title);
        TextView close = new TextView(context);
        close.setText("关闭");
        close.setOnClickListener(this);
        view.addView(close);
    }

    /**
     * The view must be attached when the label is clicked; otherwise getParent() is null and the
     * cast call fails.
     */
    @Override
    public void onClick(View v) {
        ((ViewGroup) view.getParent()).removeView(view);
        listener.onClose(ad.h);
    }

    public View getViews() {
        return view;
    }
}
