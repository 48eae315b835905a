/*
 * Relays observed changes to PreferredEngineFragment, sending an ArrayList or an Integer to the
 * static callback picked by the type set at construction.
 */
package com.samsung.android.waterplugin.settings.module.general.TTS;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

public final class PreferredEngineObserver implements Observer {
    // Selects which fragment callback onChanged forwards to
    public final int type;
    public final PreferredEngineFragment fragment;

    public PreferredEngineObserver(PreferredEngineFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        // Type 0 requires an ArrayList specifically, not just any List, and every other type casts
        // to Integer. Either mismatch throws ClassCastException.
        switch (type) {
            case 0:
                PreferredEngineFragment.onListChanged(fragment, (ArrayList) value);
                return;
            default:
                PreferredEngineFragment.onIntegerChanged(fragment, (Integer) value);
                return;
        }
    }
}
