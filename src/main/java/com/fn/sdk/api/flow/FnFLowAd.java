/*
 * Loads flow ads. It asks i3 for adNum items at a position id and wraps each item in an FnFlowData
 * bound to the same listener, or passes the error on.
 */
package com.fn.sdk.api.flow;

import android.app.Activity;
import android.view.ViewGroup;

import com.dormelor.sdk.library.i3;
import com.dormelor.sdk.library.t4;
import com.fn.sdk.api.FnError;
import com.fn.sdk.api.flow.model.FnFlowData;

import java.util.ArrayList;
import java.util.List;

public class FnFLowAd {

    private int width;
    public int adNum = 1;

    public void setWidth(int width) {
        this.width = width;
    }

    public void loadAd(final Activity activity, ViewGroup container, String posId, final FnFlowListener listener) {
        // width is read when the response arrives, so a setWidth made before then still applies;
        // adNum is read at call time.
        i3.a(activity, posId, adNum, new i3.c() {
            @Override
            public void a(List<t4> ads) {
                List<FnFlowData> list = new ArrayList<>();
                for (t4 ad : ads) {
                    list.add(new FnFlowData(activity, ad, width, listener));
                }
                listener.onLoad(list);
            }

            @Override
            public void a(FnError error) {
                listener.onLoadError(error);
            }
        });
    }
}
