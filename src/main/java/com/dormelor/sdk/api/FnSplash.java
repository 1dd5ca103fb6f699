/*
 * Two-step splash flow that keeps its state in the static o4.t. loadAd records the activity,
 * clears p and then stores the first element the callback receives. show binds the container and,
 * when p is set and its h field is not empty, inflates the splash layout into o4.t. It then passes
 * each non-empty URL, e and then d, to i3.a with an l4 or m4 wrapper. Calling show before loadAd
 * succeeds only records the container.
 */
package com.dormelor.sdk.api;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dormelor.sdk.R;
import com.dormelor.sdk.library.i3;
import com.dormelor.sdk.library.l4;
import com.dormelor.sdk.library.m4;
import com.dormelor.sdk.library.o4;
import com.dormelor.sdk.library.t4;
import com.fn.sdk.api.FnError;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class FnSplash {

    public static FnSplash instance;

    public static FnSplash getInstance() {
        if (instance == null) {
            instance = new FnSplash();
        }
        return instance;
    }

    public void loadAd(Activity activity, String posId, final FnBaseListener listener) {
        // o4.t is used here without the null check that show performs, so it must already be
        // non-null when loadAd runs.
        o4.t.h = activity;
        o4.t.p = null;
        i3.a(activity, posId, 1, new i3.c() {
            @Override
            public void a(List<t4> list) {
                o4.t.p = list.get(0);
                listener.onLoad();
            }

            @Override
            public void a(FnError error) {
                listener.onLoadError(error);
            }
        });
    }


    public void show(ViewGroup adContainer) {
        if (o4.t == null) {
            o4.t = new o4();
        }
        o4 splash = o4.t;
        splash.i = adContainer;
        t4 adInfo = splash.p;
        // If the load has not finished, has failed, or h is empty, nothing is inflated.
        if (adInfo != null && !TextUtils.isEmpty(adInfo.h)) {
            // inflate the splash layout, then load its two images from their URLs
            splash.j = LayoutInflater.from(splash.h).inflate(R.layout.fn_view_splash, null);
            splash.k = splash.j.findViewById(R.id.imageShakeHand);
            splash.l = splash.j.findViewById(R.id.shakeLayout);
            String firstUrl = splash.p.e;
            try {
                if (!TextUtils.isEmpty(firstUrl)) {
                    i3.a(new URL(firstUrl), 0, 0, new l4(splash));
                }
            } catch (MalformedURLException e) {
                // A malformed first URL is only logged, and the second URL is still tried.
                e.printStackTrace();
            }
            String secondUrl = splash.p.d;
            try {
                if (!TextUtils.isEmpty(secondUrl)) {
                    i3.a(new URL(secondUrl), 0, 0, new m4(splash));
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            splash.e = splash.p;
        }
    }
}
