/*
 * Relays observed changes to VolumeFragment through eleven static callbacks: six for integers,
 * four for booleans and one for a String. The type set at construction picks the callback, so each
 * instance must observe a source emitting the matching kind.
 */
package com.samsung.android.waterplugin.settings.module.soundsettings;

import androidx.lifecycle.Observer;

public final class VolumeObserver implements Observer {
    // Selects which fragment callback onChanged forwards to
    public final int type;
    public final VolumeFragment fragment;

    public VolumeObserver(VolumeFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        // Integers arrive at types 0 to 3, 9 and the default, the String at 4, and booleans at 5
        // to 8. A value of another kind throws ClassCastException at the cast.
        switch (type) {
            case 0:
                VolumeFragment.onFirstIntegerChanged(fragment, (Integer) value);
                return;
            case 1:
                VolumeFragment.onSecondIntegerChanged(fragment, (Integer) value);
                return;
            case 2:
                VolumeFragment.onThirdIntegerChanged(fragment, (Integer) value);
                return;
            case 3:
                VolumeFragment.onFourthIntegerChanged(fragment, (Integer) value);
                return;
            case 4:
                VolumeFragment.onStringChanged(fragment, (String) value);
                return;
            case 5:
                VolumeFragment.onFirstBooleanChanged(fragment, (Boolean) value);
                return;
            case 6:
                VolumeFragment.onSecondBooleanChanged(fragment, (Boolean) value);
                return;
            case 7:
                VolumeFragment.onThirdBooleanChanged(fragment, (Boolean) value);
                return;
            case 8:
                VolumeFragment.onFourthBooleanChanged(fragment, (Boolean) value);
                return;
            case 9:
                VolumeFragment.onFifthIntegerChanged(fragment, (Integer) value);
                return;
            // Any type above 9 or below 0, such as 10, reaches onSixthIntegerChanged.
            default:
                VolumeFragment.onSixthIntegerChanged(fragment, (Integer) value);
                return;
        }
    }
}
