/*
 * Relays observed changes to PreferredEngineSettingsFragment through one of five static callbacks:
 * a ConnectionStatus, an ArrayList, a List and two integer values. The type set at construction
 * picks the callback, so each instance must observe a source of the matching kind.
 */
package com.samsung.android.waterplugin.settings.module.general.TTS;

import androidx.lifecycle.Observer;

import com.samsung.android.companionservice.aidl.connection.ConnectionStatus;

import java.util.ArrayList;
import java.util.List;

public final class PreferredEngineSettingsObserver implements Observer {
    // Selects which fragment callback onChanged forwards to
    public final int type;
    public final PreferredEngineSettingsFragment fragment;

    public PreferredEngineSettingsObserver(PreferredEngineSettingsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        // Type 1 narrows to ArrayList while type 2 accepts any List. Type 3 and every type of 4 or
        // more take an Integer; e.g. type 8 reaches onSecondIntegerChanged.
        switch (type) {
            case 0:
                PreferredEngineSettingsFragment.onConnectionStatusChanged(fragment, (ConnectionStatus) value);
                return;
            case 1:
                PreferredEngineSettingsFragment.onArrayListChanged(fragment, (ArrayList) value);
                return;
            case 2:
                PreferredEngineSettingsFragment.onListChanged(fragment, (List) value);
                return;
            case 3:
                PreferredEngineSettingsFragment.onFirstIntegerChanged(fragment, (Integer) value);
                return;
            default:
                PreferredEngineSettingsFragment.onSecondIntegerChanged(fragment, (Integer) value);
                return;
        }
    }
}
