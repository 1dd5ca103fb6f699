/*
 * Singleton that, when its callback receives a list of t4, shows the view that i3.a builds from
 * the first element's d field in an AlertDialog and reports onLoad. Dismissing the dialog later
 * calls onClose with that element's h field, and a failure goes to onLoadError.
 */
package com.dormelor.sdk.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.dormelor.sdk.library.i3;
import com.dormelor.sdk.library.t4;
import com.fn.sdk.api.FnError;

import java.util.List;

public class FnInterstitial {

    public static FnInterstitial instance;

    public static FnInterstitial getInstance() {
        if (instance == null) {
            instance = new FnInterstitial();
        }
        return instance;
    }

    public void loadAd(final Activity activity, String  posId, final FnBaseListener listener) {
        i3.a(activity, posId, 1, new i3.c() {
            @Override
            public void a(List<t4> list) {
                final t4 ad = list.get(0);
                new AlertDialog.Builder(activity).setView(i3.a(activity, ad.d)).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        listener.onClose(ad.h);
                    }
                }).show();
                // onLoad fires right after show(), so it always comes before the onClose that the
                // dismissal triggers.
                listener.onLoad();
            }

            @Override
            public void a(FnError error) {
                listener.onLoadError(error);
            }
        });
    }
}
