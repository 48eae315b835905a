/*
 * Relays observed changes to DefaultKeyboardFragment, sending a list or an integer to its matching
 * static callback according to the type set at construction.
 */
package com.samsung.android.waterplugin.settings.module.general.Input;

import androidx.lifecycle.Observer;

import java.util.List;

public final class DefaultKeyboardObserver implements Observer {
    // Selects which fragment callback onChanged forwards to
    public final int type;
    public final DefaultKeyboardFragment fragment;

    public DefaultKeyboardObserver(DefaultKeyboardFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        // The type must match what the observed source emits: type 0 expects a List and any other
        // type an Integer. A mismatch throws ClassCastException.
        switch (type) {
            case 0:
                DefaultKeyboardFragment.onListChanged(fragment, (List) value);
                return;
            default:
                DefaultKeyboardFragment.onIntegerChanged(fragment, (Integer) value);
                return;
        }
    }
}
