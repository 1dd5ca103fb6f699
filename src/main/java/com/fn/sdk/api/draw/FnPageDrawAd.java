/*
 * Process-wide settings for the draw page: position id, reward and flow-ad switches, a show time,
 * the flow position id and the result listener. It only stores values, and the shared instance
 * keeps them across screens and tests until they are changed.
 */
package com.fn.sdk.api.draw;

public class FnPageDrawAd {

    public static FnPageDrawAd instance;
    private String posId;
    private boolean showReward;
    private int nativeShowTime;
    private boolean showFlow;
    private String flowId;
    private FnDrawAdListener fnDrawAdListener;

    /**
     * Created lazily on the first call. Because instance is a public field, setting it to null
     * makes the next call start again with defaults (false, 0, null).
     */
    public static FnPageDrawAd getInstance() {
        if (instance == null) {
            instance = new FnPageDrawAd();
        }
        return instance;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public String getPosId() {
        return posId;
    }

    public void setShowReward(boolean showReward) {
        this.showReward = showReward;
    }

    public boolean isShowReward() {
        return showReward;
    }

    public void setNativeShowTime(int nativeShowTime) {
        this.nativeShowTime = nativeShowTime;
    }

    public int getNativeShowTime() {
        return nativeShowTime;
    }

    public void setShowFlow(boolean showFlow) {
        this.showFlow = showFlow;
    }

    public boolean isShowFlow() {
        return showFlow;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public String getFlowId() {
        return flowId;
    }

    public void setFnDrawAdListener(FnDrawAdListener fnDrawAdListener) {
        this.fnDrawAdListener = fnDrawAdListener;
    }

    public FnDrawAdListener getFnDrawAdListener() {
        return fnDrawAdListener;
    }
}
