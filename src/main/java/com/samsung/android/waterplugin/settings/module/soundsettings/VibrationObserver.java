/*
 * Relays observed changes to VibrationFragment through four static callbacks, two taking integers
 * and two taking ArrayLists, selected by the type set at construction.
 */
package com.samsung.android.waterplugin.settings.module.soundsettings;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

public final class VibrationObserver implements Observer {
    // Selects which fragment callback onChanged forwards to
    public final int type;
    public final VibrationFragment fragment;

    public VibrationObserver(VibrationFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Types 0 and 1 cast to Integer, while type 2 and any other value, e.g. 3, cast to
        // ArrayList. A List that is not an ArrayList throws ClassCastException there.
        switch (type) {
            case 0:
                VibrationFragment.onFirstIntegerChanged(fragment, (Integer) obj);
                return;
            case 1:
                VibrationFragment.onSecondIntegerChanged(fragment, (Integer) obj);
                return;
            case 2:
                VibrationFragment.onFirstListChanged(fragment, (ArrayList) obj);
                return;
            default:
                VibrationFragment.onSecondListChanged(fragment, (ArrayList) obj);
                return;
        }
    }
}
