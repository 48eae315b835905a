/*
 * Relays observed list changes to one of two static callbacks on AutoSpacingFragment, chosen by
 * the type set at construction.
 */
package com.samsung.android.waterplugin.settings.module.general.Input;

import androidx.lifecycle.Observer;

import java.util.List;

public final class AutoSpacingObserver implements Observer {
    // Selects which fragment callback onChanged forwards to
    public final int type;
    public final AutoSpacingFragment fragment;

    public AutoSpacingObserver(AutoSpacingFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        // Type 0 goes to onFirstListChanged and any other type to onSecondListChanged. A value
        // that is not a List throws ClassCastException at the cast.
        switch (type) {
            case 0:
                AutoSpacingFragment.onFirstListChanged(fragment, (List) value);
                return;
            default:
                AutoSpacingFragment.onSecondListChanged(fragment, (List) value);
                return;
        }
    }
}
