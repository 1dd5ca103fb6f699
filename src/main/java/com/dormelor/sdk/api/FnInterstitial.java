package com.dormelor.sdk.api;

import android.app.Activity;

public class FnInterstitial {

    public static FnInterstitial instance;

    /**
     * Returns one shared instance, created on the first call.
     */
    public static FnInterstitial getInstance() {
        if (instance == null) {
            instance = new FnInterstitial();
        }
        return instance;
    }

    public void loadAd(Activity activity, String  posId, FnBaseListener listener) {

    }
}
