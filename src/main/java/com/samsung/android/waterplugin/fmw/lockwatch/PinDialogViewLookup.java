/*
 * Finds one view of the set-PIN dialog each time invoke() runs, chosen by a fixed index: 0 is the
 * cancel button, 1 the PIN field, 2 the done button, and any other value the error message.
 */
package com.samsung.android.waterplugin.fmw.lockwatch;

import com.samsung.android.heartplugin.R;

public final class PinDialogViewLookup<T extends android.view.View> implements kotlin.jvm.functions.Function0<T>
{
    public final int index;
    public final SetPinDialog dialog;

    public PinDialogViewLookup(SetPinDialog setPinDialog, int i) {
        this.index = i;
        this.dialog = setPinDialog;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final T invoke()
    {
        // The cast to T is unchecked, so a T that does not match the found view fails only where
        // the caller uses the result.
        switch (this.index)
        {
            case 0:
                return (T) this.dialog.findViewById(R.id.fmw_lock_watch_set_pin_dialog_cancel_button);
            case 1:
                return (T) this.dialog.findViewById(R.id.fmw_lock_watch_set_pin_dialog_pin);
            case 2:
                return (T) this.dialog.findViewById(R.id.fmw_lock_watch_set_pin_dialog_done_button);
            default:
                return (T) this.dialog.findViewById(R.id.fmw_lock_watch_set_pin_error_msg);
        }
    }
}
