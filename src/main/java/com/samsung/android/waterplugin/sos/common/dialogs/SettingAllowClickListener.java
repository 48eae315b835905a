/*
 * Handles the buttons of a ButtonDialogView. Type 0 only dismisses; any other type calls the
 * dialog's callback as a SettingAllowListener, if one is set, and then dismisses.
 */
package com.samsung.android.waterplugin.sos.common.dialogs;

import android.view.View;

public final class SettingAllowClickListener implements View.OnClickListener {
    // Selects which dialog button this listener handles
    public final int type;
    public final ButtonDialogView dialog;

    public SettingAllowClickListener(ButtonDialogView buttonDialogView, int type) {
        this.type = type;
        this.dialog = buttonDialogView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        switch (this.type) {
            case 0:
                this.dialog.dismiss();
                return;
            default: {
                ButtonDialogView buttonDialogView = this.dialog;
                // A null callback skips straight to dismiss, and a non-null callback of another
                // type makes the cast throw. The dismiss listener is not cleared on this path.
                SettingAllowListener settingAllowListener = (SettingAllowListener) buttonDialogView.getCallback();
                if (settingAllowListener != null) {
                    settingAllowListener.onSettingAllowed();
                }
                buttonDialogView.dismiss();
                return;
            }
        }
    }
}
