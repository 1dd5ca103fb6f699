/*
 * Singleton that passes a position id to i3.a with a callback: on success it adds the view built
 * by i3.a from the first list element's d field to the caller's container and reports onLoad, and
 * on failure it forwards the FnError to onLoadError.
 */
package com.dormelor.sdk.api;

import android.app.Activity;
import android.view.ViewGroup;

import com.dormelor.sdk.library.i3;
import com.dormelor.sdk.library.t4;
import com.fn.sdk.api.FnError;

import java.util.List;

public class FnBanner {

    public static FnBanner instance;

    public static FnBanner getInstance() {
        if (instance == null) {
            instance = new FnBanner();
        }
        return instance;
    }

    public void loadAd(final Activity activity, final ViewGroup adContainer, String posId, final FnBaseListener listener) {
        i3.a(activity, posId, 1, new i3.c() {
            @Override
            public void a(List<t4> list) {
                // Only the first element is used, and list.get(0) throws if the callback ever
                // receives an empty list.
                adContainer.addView(i3.a(activity, list.get(0).d));
                listener.onLoad();
            }

            @Override
            public void a(FnError error) {
                listener.onLoadError(error);
            }
        });
    }
}
