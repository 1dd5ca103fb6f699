package com.dormelor.sdk.api;

import android.app.Activity;
import android.view.ViewGroup;

public class FnBanner {

    public static FnBanner instance;

    /**
     * Lazily creates one shared instance on the first call and returns it afterwards.
     */
    public static FnBanner getInstance() {
        if (instance == null) {
            instance = new FnBanner();
        }
        return instance;
    }

    public void loadAd(Activity activity, ViewGroup adContainer, String posId, FnBaseListener listener) {

    }
}
