/*
 * Bitmap callback that shows a downloaded image in the holder's ImageView k.
 */
package com.dormelor.sdk.library;

import android.graphics.Bitmap;

public class l4 implements i3.b {

    private o4 a;

    public l4(o4 a) {
        this.a = a;
    }

    @Override
    public void a(Bitmap bitmap) {
        a.k.setImageBitmap(bitmap);
    }
}
