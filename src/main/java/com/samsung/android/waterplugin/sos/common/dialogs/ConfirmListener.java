/*
 * Receives a confirm press or a cancel click from a dialog.
 */
package com.samsung.android.waterplugin.sos.common.dialogs;

public interface ConfirmListener {
    void cancelClicked();

    void onConfirmPressed();
}
