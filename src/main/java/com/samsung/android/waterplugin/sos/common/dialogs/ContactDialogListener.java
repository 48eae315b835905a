/*
 * Receives a cancel, create-contact or select-contact button press from a dialog.
 */
package com.samsung.android.waterplugin.sos.common.dialogs;

public interface ContactDialogListener {
    void onCancelButtonPressed();

    void onCreateContactButtonPressed();

    void onSelectContactButtonPressed();
}
