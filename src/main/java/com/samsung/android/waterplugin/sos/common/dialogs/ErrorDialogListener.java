/*
 * Receives an error message string or a cancel press from a dialog.
 */
package com.samsung.android.waterplugin.sos.common.dialogs;

public interface ErrorDialogListener {
    void onErrorMessage(String str);

    void onCancelButtonPressed();
}
