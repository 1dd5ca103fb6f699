/*
 * One ad item read from JSON; optString turns a missing key into an empty string, not an error.
 */
package com.dormelor.sdk.library;

import org.json.JSONObject;

public class t4 {

    public String d, e, f, h;

    public t4(JSONObject json) {
        d = json.optString("image");
        e = json.optString("icon");
        f = json.optString("video");
        h = json.optString("title");
    }
}
