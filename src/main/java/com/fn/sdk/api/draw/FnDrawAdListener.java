/*
 * Callbacks for a draw-ad request: a failure, or the loaded items.
 */
package com.fn.sdk.api.draw;

import com.fn.sdk.api.FnError;

import java.util.List;

public interface FnDrawAdListener {

    void onLoadError(FnError error);

    void onLoad(List<FnDrawData> list);
}
