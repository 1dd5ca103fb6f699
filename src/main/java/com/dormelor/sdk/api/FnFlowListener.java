/*
 * Re-exports the flow-ad callbacks in this package and adds no methods.
 */
package com.dormelor.sdk.api;

public interface FnFlowListener extends com.fn.sdk.api.flow.FnFlowListener {
}
