/*
 * Click handler that routes a popup button press to the PopupActionListener held in the holder's
 * secondaryUseCase field. The action code decides which callback runs.
 */
package com.samsung.android.waterplugin.watchapps.helper;

import android.view.View;

import com.samsung.android.waterplugin.sos.v5.detectfalls.FallDetectionDialogHolder;
import com.samsung.android.waterplugin.watchapps.common.listener.PopupActionListener;

public final class PopupActionClickListener implements View.OnClickListener {
    public final FallDetectionDialogHolder popup;
    public final int action;
    public PopupActionClickListener(FallDetectionDialogHolder popup, int action) {
        this.action = action;
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            // Action 0 calls onSecondaryAction, and any other code calls onPrimaryAction.
            case 0:
                // The field is read at click time. A null value makes the click a no-op, and a
                // value that is not a PopupActionListener fails the cast.
                PopupActionListener secondaryUseCase = (PopupActionListener)popup.secondaryUseCase;
                if (secondaryUseCase != null) {
                    secondaryUseCase.onSecondaryAction();
                }
                break;
            default:
                PopupActionListener primaryUseCase = (PopupActionListener)popup.secondaryUseCase;
                if (primaryUseCase != null) {
                    primaryUseCase.onPrimaryAction();
                }
        }

    }
}
