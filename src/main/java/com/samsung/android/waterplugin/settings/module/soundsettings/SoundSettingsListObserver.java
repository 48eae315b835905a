/*
 * Relays observed changes to SoundSettingsListFragment through thirteen static callbacks taking
 * integers, booleans, a String, a ValueFrom and a List. Each instance is built with one type,
 * which picks its callback and fixes the value kind it can accept, so one observer serves one
 * observed source.
 */
package com.samsung.android.waterplugin.settings.module.soundsettings;

import androidx.lifecycle.Observer;

import com.samsung.android.waterplugin.settings.viewmodel.data.ValueFrom;

import java.util.List;

public final class SoundSettingsListObserver implements Observer {
    // Selects which fragment callback onChanged forwards to
    public final int type;
    public final SoundSettingsListFragment fragment;

    public SoundSettingsListObserver(SoundSettingsListFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        // Integers arrive at types 0, 2, 6, 10 and the default, and booleans at 1, 4, 7, 9 and 11.
        // The String arrives at 3, the ValueFrom at 5 and the List at 8. A value of another kind
        // throws ClassCastException at the cast.
        switch (type) {
            case 0:
                SoundSettingsListFragment.onFirstIntegerChanged(fragment, (Integer) value);
                return;
            case 1:
                SoundSettingsListFragment.onFirstBooleanChanged(fragment, (Boolean) value);
                return;
            case 2:
                SoundSettingsListFragment.onSecondIntegerChanged(fragment, (Integer) value);
                return;
            case 3:
                SoundSettingsListFragment.onStringChanged(fragment, (String) value);
                return;
            case 4:
                SoundSettingsListFragment.onSecondBooleanChanged(fragment, (Boolean) value);
                return;
            case 5:
                SoundSettingsListFragment.onValueFromChanged(fragment, (ValueFrom) value);
                return;
            case 6:
                SoundSettingsListFragment.onThirdIntegerChanged(fragment, (Integer) value);
                return;
            case 7:
                SoundSettingsListFragment.onThirdBooleanChanged(fragment, (Boolean) value);
                return;
            case 8:
                SoundSettingsListFragment.onListChanged(fragment, (List) value);
                return;
            case 9:
                SoundSettingsListFragment.onFourthBooleanChanged(fragment, (Boolean) value);
                return;
            case 10:
                SoundSettingsListFragment.onFourthIntegerChanged(fragment, (Integer) value);
                return;
            case 11:
                SoundSettingsListFragment.onFifthBooleanChanged(fragment, (Boolean) value);
                return;
            // Any type from 12 up, or below 0, reaches onFifthIntegerChanged, so out-of-range
            // types are handled as the last integer source.
            default:
                SoundSettingsListFragment.onFifthIntegerChanged(fragment, (Integer) value);
                return;
        }
    }
}
