/*
 * Forwards a click together with the held Function1 callback to SettingsGeneralItem: $id 0 goes to
 * invokeIconEndOnClick and any other value to invokeOnClick.
 */
package com.samsung.android.waterplugin.activity.setting.generalitem;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class SettingsGeneralItemClickListener implements View.OnClickListener {
    public final int $id;
    /**
     * Passed through unchanged; this class never invokes it itself.
     */
    public final Function1 callback;

    public SettingsGeneralItemClickListener(int i, Function1 function1) {
        this.$id = i;
        this.callback = function1;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.$id) {
            case 0:
                SettingsGeneralItem.invokeIconEndOnClick(this.callback, view);
                return;
            default:
                SettingsGeneralItem.invokeOnClick(this.callback, view);
                return;
        }
    }
}
