/*
 * Relays observed changes to SoundSettingsMainFragment through eleven static callbacks taking a
 * String, booleans, integers and a ValueFrom. The type set at construction picks the callback and
 * so the value kind the instance must receive.
 */
package com.samsung.android.waterplugin.settings.module.soundsettings;

import androidx.lifecycle.Observer;

import com.samsung.android.waterplugin.settings.viewmodel.data.ValueFrom;

public final class SoundSettingsMainObserver implements Observer {
    // Selects which fragment callback onChanged forwards to
    public final int type;
    public final SoundSettingsMainFragment fragment;

    public SoundSettingsMainObserver(SoundSettingsMainFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        // The String arrives at type 0, booleans at 1, 2, 3 and 8, integers at 4, 5, 7, 9 and the
        // default, and the ValueFrom at 6. A value of another kind throws ClassCastException at
        // the cast.
        switch (type) {
            case 0:
                SoundSettingsMainFragment.onStringChanged(fragment, (String) value);
                return;
            case 1:
                SoundSettingsMainFragment.onFirstBooleanChanged(fragment, (Boolean) value);
                return;
            case 2:
                SoundSettingsMainFragment.onSecondBooleanChanged(fragment, (Boolean) value);
                return;
            case 3:
                SoundSettingsMainFragment.onThirdBooleanChanged(fragment, (Boolean) value);
                return;
            case 4:
                SoundSettingsMainFragment.onFirstIntegerChanged(fragment, (Integer) value);
                return;
            case 5:
                SoundSettingsMainFragment.onSecondIntegerChanged(fragment, (Integer) value);
                return;
            case 6:
                SoundSettingsMainFragment.onValueFromChanged(fragment, (ValueFrom) value);
                return;
            case 7:
                SoundSettingsMainFragment.onThirdIntegerChanged(fragment, (Integer) value);
                return;
            case 8:
                SoundSettingsMainFragment.onFourthBooleanChanged(fragment, (Boolean) value);
                return;
            case 9:
                SoundSettingsMainFragment.onFourthIntegerChanged(fragment, (Integer) value);
                return;
            // Every type above 9 or below 0, such as 10 or -1, reaches onFifthIntegerChanged.
            default:
                SoundSettingsMainFragment.onFifthIntegerChanged(fragment, (Integer) value);
                return;
        }
    }
}
