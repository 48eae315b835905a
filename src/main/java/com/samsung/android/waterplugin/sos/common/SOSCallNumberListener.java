/*
 * Single-method callback that receives the number string to call.
 */
package com.samsung.android.waterplugin.sos.common;

public interface SOSCallNumberListener {
    void callNumber(String str);
}
