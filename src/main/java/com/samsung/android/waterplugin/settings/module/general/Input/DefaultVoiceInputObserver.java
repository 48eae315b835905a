/*
 * Relays observed changes to DefaultVoiceInputFragment, routing a list or an integer to the static
 * callback picked by the type set at construction.
 */
package com.samsung.android.waterplugin.settings.module.general.Input;

import androidx.lifecycle.Observer;

import java.util.List;

public final class DefaultVoiceInputObserver implements Observer {
    // Selects which fragment callback onChanged forwards to
    public final int type;
    public final DefaultVoiceInputFragment fragment;

    public DefaultVoiceInputObserver(DefaultVoiceInputFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        // Type 0 casts the value to List and any other type casts it to Integer. Pairing a type
        // with a source of the other kind throws ClassCastException, while null reaches the
        // callback unchanged.
        switch (type) {
            case 0:
                DefaultVoiceInputFragment.onListChanged(fragment, (List) value);
                return;
            default:
                DefaultVoiceInputFragment.onIntegerChanged(fragment, (Integer) value);
                return;
        }
    }
}
