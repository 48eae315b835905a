/*
 * Routes a view click to one of three static handlers chosen by the mode fixed at construction,
 * passing along the stored Function0 and the clicked view; the same class serves both the radio
 * item holder and CustomProgressDialog.
 */
package com.samsung.android.waterplugin.quicklaunch.dynamiclist.radiolist;

import android.view.View;

import com.samsung.android.waterplugin.watchstatus.utils.CustomProgressDialog;

import kotlin.jvm.functions.Function0;

public final class RadioItemHolderClickListener implements View.OnClickListener {
    public final Function0 holder;
    public final int mode;

    public RadioItemHolderClickListener(Function0 function0, int i) {
        this.mode = i;
        this.holder = function0;
    }

    public final void onClick(View view) {
        // Modes 0 and 1 pick the holder's action and click callbacks, and any other value, not
        // just 2, reaches CustomProgressDialog.onCancelClick.
        switch (this.mode) {
            case 0:
                QuickLaunchListRadioItemHolder.invokeActionCallback(this.holder, view);
                return;
            case 1:
                QuickLaunchListRadioItemHolder.invokeClickCallback(this.holder, view);
                return;
            default:
                CustomProgressDialog.onCancelClick(this.holder, view);
                return;
        }
    }
}
