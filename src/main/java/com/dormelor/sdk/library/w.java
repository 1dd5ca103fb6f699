/*
 * Base type holding the ad item field e, which o4 inherits.
 */
package com.dormelor.sdk.library;

public class w {

    public t4 e;
}
