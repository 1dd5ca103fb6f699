/*
 * Flow-ad callbacks: load failure, loaded items, and close with the closed ad's title.
 */
package com.fn.sdk.api.flow;

import com.fn.sdk.api.FnError;
import com.fn.sdk.api.flow.model.FnFlowData;

import java.util.List;

public interface FnFlowListener {

    void onLoadError(FnError error);

    void onLoad(List<FnFlowData> list);

    void onClose(String msg);
}
