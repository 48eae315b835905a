/*
 * Receives a cancel click or a turn-on click from a dialog.
 */
package com.samsung.android.waterplugin.sos.common.dialogs;

public interface TurnOnListener {
    void cancelClicked();

    void turnOnClicked();
}
