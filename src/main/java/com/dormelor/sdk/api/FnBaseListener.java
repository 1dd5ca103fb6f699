/*
 * Callbacks for an ad's load failure, successful load and close.
 */
package com.dormelor.sdk.api;

import com.fn.sdk.api.FnError;

public interface FnBaseListener {

    void onLoadError(FnError error);

    void onLoad();

    void onClose(String msg);
}
