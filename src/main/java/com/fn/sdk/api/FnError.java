/*
 * Immutable pair of error code and message; i3 passes server codes through and uses -1 for
 * exceptions.
 */
package com.fn.sdk.api;

public class FnError {

    private int err;
    private String msg;

    public FnError(int err, String msg) {
        this.err = err;
        this.msg = msg;
    }

    public int getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }
}
