/*
 * Relays observed changes to TTSAvailableLanguageFragment, sending an ArrayList or an Integer to
 * the static callback picked by the type set at construction.
 */
package com.samsung.android.waterplugin.settings.module.general.TTS;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

public final class TTSAvailableLanguageObserver implements Observer {
    // Selects which fragment callback onChanged forwards to
    public final int type;
    public final TTSAvailableLanguageFragment fragment;

    public TTSAvailableLanguageObserver(TTSAvailableLanguageFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        // Type 0 casts to ArrayList and any other type, such as 1 or 3, casts to Integer. A value
        // of the wrong kind throws ClassCastException, while null is passed on.
        switch (type) {
            case 0:
                TTSAvailableLanguageFragment.onListChanged(fragment, (ArrayList) value);
                return;
            default:
                TTSAvailableLanguageFragment.onIntegerChanged(fragment, (Integer) value);
                return;
        }
    }
}
