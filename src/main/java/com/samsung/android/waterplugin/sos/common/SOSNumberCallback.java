/*
 * Single-method callback that receives the number string to dial.
 */
package com.samsung.android.waterplugin.sos.common;

public interface SOSNumberCallback {
    void dialNumber(String str);
}
