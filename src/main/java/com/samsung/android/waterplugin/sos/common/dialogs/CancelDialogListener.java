/*
 * Receives the confirm or cancel button press from a dialog.
 */
package com.samsung.android.waterplugin.sos.common.dialogs;

public interface CancelDialogListener {
    void onConfirmButtonPressed();

    void onCancelButtonPressed();
}
