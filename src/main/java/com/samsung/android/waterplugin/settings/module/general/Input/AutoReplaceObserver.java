/*
 * Relays observed changes to one of three static list callbacks on AutoReplaceFragment, chosen by
 * the type set at construction.
 */
package com.samsung.android.waterplugin.settings.module.general.Input;

import androidx.lifecycle.Observer;

import java.util.List;

public final class AutoReplaceObserver implements Observer {
    // Selects which fragment callback onChanged forwards to
    public final int type;
    public final AutoReplaceFragment fragment;

    public AutoReplaceObserver(AutoReplaceFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        // The value is cast to List, so a non-list value throws ClassCastException and null passes
        // through. Types 0 and 1 pick the first two callbacks; any other value, e.g. 2 or 9,
        // reaches onThirdListChanged.
        switch (type) {
            case 0:
                AutoReplaceFragment.onFirstListChanged(fragment, (List) value);
                return;
            case 1:
                AutoReplaceFragment.onSecondListChanged(fragment, (List) value);
                return;
            default:
                AutoReplaceFragment.onThirdListChanged(fragment, (List) value);
                return;
        }
    }
}
