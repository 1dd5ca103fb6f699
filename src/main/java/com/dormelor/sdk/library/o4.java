/*
 * Holder of a context, a container, views and an ad item, shared through static t and read by the
 * callbacks l4 and m4.
 */
package com.dormelor.sdk.library;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class o4 extends w {

    public static o4 t = new o4();
    public Context h;
    public ViewGroup i;
    public View j;
    public ImageView k;
    public RelativeLayout l;
    public t4 p;
}
