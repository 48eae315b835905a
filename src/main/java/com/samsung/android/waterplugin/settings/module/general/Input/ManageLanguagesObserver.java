/*
 * Relays observed changes to ManageLanguagesFragment through one of six static callbacks covering
 * three lists, a LanguageDownloadStatus, an Integer and a ConnectionStatus. The type set at
 * construction picks the callback and so fixes the value kind each instance can accept.
 */
package com.samsung.android.waterplugin.settings.module.general.Input;

import androidx.lifecycle.Observer;

import com.samsung.android.companionservice.aidl.connection.ConnectionStatus;
import com.samsung.android.companionservice.aidl.settings.general.LanguageDownloadStatus;

import java.util.List;

public final class ManageLanguagesObserver implements Observer {
    // Selects which fragment callback onChanged forwards to
    public final int type;
    public final ManageLanguagesFragment fragment;

    public ManageLanguagesObserver(ManageLanguagesFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        // Each branch does its own cast. Type 2 expects a LanguageDownloadStatus, type 4 an
        // Integer, types 0, 1 and 3 lists, and any other type, e.g. 5, a ConnectionStatus. A
        // mismatched value throws ClassCastException.
        switch (type) {
            case 0:
                ManageLanguagesFragment.onFirstListChanged(fragment, (List) value);
                return;
            case 1:
                ManageLanguagesFragment.onSecondListChanged(fragment, (List) value);
                return;
            case 2:
                ManageLanguagesFragment.onDownloadStatusChanged(fragment, (LanguageDownloadStatus) value);
                return;
            case 3:
                ManageLanguagesFragment.onThirdListChanged(fragment, (List) value);
                return;
            case 4:
                ManageLanguagesFragment.onIntegerChanged(fragment, (Integer) value);
                return;
            default:
                ManageLanguagesFragment.onConnectionStatusChanged(fragment, (ConnectionStatus) value);
                return;
        }
    }
}
