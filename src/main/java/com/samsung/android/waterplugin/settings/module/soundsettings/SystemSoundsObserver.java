/*
 * Relays observed changes to SystemSoundsFragment through ten static callbacks: one for a String,
 * one for an Integer and eight for booleans. The type set at construction picks the callback, so
 * it must match the kind of value the observed source emits.
 */
package com.samsung.android.waterplugin.settings.module.soundsettings;

import androidx.lifecycle.Observer;

public final class SystemSoundsObserver implements Observer {
    // Selects which fragment callback onChanged forwards to
    public final int type;
    public final SystemSoundsFragment fragment;

    public SystemSoundsObserver(SystemSoundsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        // Type 0 casts to String and type 2 to Integer, while types 1 and 3 through 8, plus any
        // other type, cast to Boolean. A mismatched value throws ClassCastException, while null
        // passes straight to the callback.
        switch (type) {
            case 0:
                SystemSoundsFragment.onStringChanged(fragment, (String) value);
                return;
            case 1:
                SystemSoundsFragment.onFirstBooleanChanged(fragment, (Boolean) value);
                return;
            case 2:
                SystemSoundsFragment.onIntegerChanged(fragment, (Integer) value);
                return;
            case 3:
                SystemSoundsFragment.onSecondBooleanChanged(fragment, (Boolean) value);
                return;
            case 4:
                SystemSoundsFragment.onThirdBooleanChanged(fragment, (Boolean) value);
                return;
            case 5:
                SystemSoundsFragment.onFourthBooleanChanged(fragment, (Boolean) value);
                return;
            case 6:
                SystemSoundsFragment.onFifthBooleanChanged(fragment, (Boolean) value);
                return;
            case 7:
                SystemSoundsFragment.onSixthBooleanChanged(fragment, (Boolean) value);
                return;
            case 8:
                SystemSoundsFragment.onSeventhBooleanChanged(fragment, (Boolean) value);
                return;
            // Types 9 and up, and all negative types, share onEighthBooleanChanged.
            default:
                SystemSoundsFragment.onEighthBooleanChanged(fragment, (Boolean) value);
                return;
        }
    }
}
