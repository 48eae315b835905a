/*
 * Relays observed boolean changes to one of four static callbacks on SystemVibrationFragment,
 * chosen by the type set at construction.
 */
package com.samsung.android.waterplugin.settings.module.soundsettings;

import androidx.lifecycle.Observer;

public final class SystemVibrationObserver implements Observer {
    // Selects which fragment callback onChanged forwards to
    public final int type;
    public final SystemVibrationFragment fragment;

    public SystemVibrationObserver(SystemVibrationFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        // Every branch casts to Boolean, so only the type decides the callback. Types 0, 1 and 2
        // pick the first three, and any other value, e.g. 3 or 7, reaches onFourthBooleanChanged.
        // A non-Boolean value throws ClassCastException.
        switch (type) {
            case 0:
                SystemVibrationFragment.onFirstBooleanChanged(fragment, (Boolean) value);
                return;
            case 1:
                SystemVibrationFragment.onSecondBooleanChanged(fragment, (Boolean) value);
                return;
            case 2:
                SystemVibrationFragment.onThirdBooleanChanged(fragment, (Boolean) value);
                return;
            default:
                SystemVibrationFragment.onFourthBooleanChanged(fragment, (Boolean) value);
                return;
        }
    }
}
