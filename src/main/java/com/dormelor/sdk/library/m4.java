/*
 * Bitmap callback that sets the image as layout l's background and only then attaches view j to
 * container i.
 */
package com.dormelor.sdk.library;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class m4 implements i3.b {

    private o4 a;

    public m4(o4 a) {
        this.a = a;
    }

    @Override
    public void a(Bitmap bitmap) {
        a.l.setBackground(new BitmapDrawable(a.h.getResources(), bitmap));
        // addView throws if j already has a parent, so this may run only once per j.
        a.i.addView(a.j);
    }
}
