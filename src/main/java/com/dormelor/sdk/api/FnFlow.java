/*
 * Singleton wrapper that sets up and starts an FnFLowAd, converting a width in dp to pixels and
 * passing the ad count through before loading with a null container.
 */
package com.dormelor.sdk.api;

import android.app.Activity;

import com.fn.sdk.api.flow.FnFLowAd;

public class FnFlow {

    public static FnFlow instance;
    public int widthDp;
    public static boolean reward;
    public static FnFlow getInstance() {
        if (instance == null) {
            instance = new FnFlow();
        }
        // Every getInstance call resets the static reward flag to false, so setReward only sticks
        // if it is called after getInstance.
        reward=false;
        return instance;
    }

    public void setReward(boolean reward) {
        FnFlow.reward = reward;
    }

    public boolean isReward() {
        return reward;
    }

    public void loadAd(Activity activity, String posId, int adNum, FnFlowListener flowListener) {
        FnFLowAd fnFLowAd = new FnFLowAd();
        // Example: widthDp 360 at density 2.75 gives 990 px, and the int cast drops any fraction;
        // widthDp left at 0 gives width 0.
        fnFLowAd.setWidth((int) (widthDp * activity.getResources().getDisplayMetrics().density));
        fnFLowAd.adNum = adNum;
        fnFLowAd.loadAd(activity, null, posId, flowListener);
    }

    public void setWidthDp(int widthDp) {
        this.widthDp = widthDp;
    }

    public int getWidthDp() {
        return widthDp;
    }


}
