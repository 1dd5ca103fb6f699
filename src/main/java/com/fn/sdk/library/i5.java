/*
 * Returns the display width in pixels from the context's resources.
 */
package com.fn.sdk.library;

import android.content.Context;

public class i5 {

    public static int d(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
