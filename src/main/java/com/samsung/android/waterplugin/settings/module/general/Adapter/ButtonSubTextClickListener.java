/*
 * Forwards a view click to one of two static handlers on ButtonMainSubTextAdapter, chosen by the
 * type fixed at construction.
 */
package com.samsung.android.waterplugin.settings.module.general.Adapter;

import android.view.View;

public final class ButtonSubTextClickListener implements View.OnClickListener {

    // Selects which adapter callback onClick forwards to
    public final int type;
    public final ButtonMainSubTextAdapter adapter;

    public ButtonSubTextClickListener(ButtonMainSubTextAdapter adapter, int type) {
        this.type = type;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        // Type 0 routes to onSubTextClicked. Any other value, such as 1 or -5, falls to
        // onMainTextClicked, so no type is ever rejected.
        switch (type) {
            case 0:
                ButtonMainSubTextAdapter.onSubTextClicked(adapter, v);
                return;
            default:
                ButtonMainSubTextAdapter.onMainTextClicked(adapter, v);
                return;
        }
    }
}
