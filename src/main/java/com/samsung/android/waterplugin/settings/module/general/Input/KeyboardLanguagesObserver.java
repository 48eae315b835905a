/*
 * Relays observed changes to KeyboardLanguagesFragment through one of six static callbacks, five
 * taking lists and one taking a LanguageDownloadStatus. The type set at construction picks the
 * callback, so each instance serves one observed source whose value kind must match it.
 */
package com.samsung.android.waterplugin.settings.module.general.Input;

import androidx.lifecycle.Observer;

import com.samsung.android.companionservice.aidl.settings.general.LanguageDownloadStatus;

import java.util.List;

public final class KeyboardLanguagesObserver implements Observer {
    // Selects which fragment callback onChanged forwards to
    public final int type;
    public final KeyboardLanguagesFragment fragment;

    public KeyboardLanguagesObserver(KeyboardLanguagesFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        // Type 3 is the only branch that expects a LanguageDownloadStatus, while types 0, 1, 2 and
        // 4 expect lists. Any value outside 0 to 4, e.g. 5 or 12, goes to onFifthListChanged.
        switch (type) {
            case 0:
                KeyboardLanguagesFragment.onFirstListChanged(fragment, (List) value);
                return;
            case 1:
                KeyboardLanguagesFragment.onSecondListChanged(fragment, (List) value);
                return;
            case 2:
                KeyboardLanguagesFragment.onThirdListChanged(fragment, (List) value);
                return;
            case 3:
                KeyboardLanguagesFragment.onDownloadStatusChanged(fragment, (LanguageDownloadStatus) value);
                return;
            case 4:
                KeyboardLanguagesFragment.onFourthListChanged(fragment, (List) value);
                return;
            default:
                KeyboardLanguagesFragment.onFifthListChanged(fragment, (List) value);
                return;
        }
    }
}
