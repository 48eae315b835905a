/*
 * Receives a select-contact or turn-off button press from a dialog.
 */
package com.samsung.android.waterplugin.sos.common.dialogs;

public interface ContactSelectionListener {
    void onSelectContactButtonPressed();

    void onTurnOffButtonPressed();
}
