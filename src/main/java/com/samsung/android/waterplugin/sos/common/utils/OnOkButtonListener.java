/*
 * Declares a one-method callback interface whose method takes no arguments and returns nothing.
 */
package com.samsung.android.waterplugin.sos.common.utils;

public interface OnOkButtonListener {
    public void onOkButtonPressed();
}
