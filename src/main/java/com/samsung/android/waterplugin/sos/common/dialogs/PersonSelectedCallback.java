/*
 * Receives the int index of the person the user selected.
 */
package com.samsung.android.waterplugin.sos.common.dialogs;

public interface PersonSelectedCallback {
    void onPersonIndexSelected(int i);
}
