/*
 * Function over NameUriPair that forwards to the settings list view: kind 0 goes to the account
 * info handler and any other kind to the content handler, each returning the handler's result.
 */
package com.samsung.android.waterplugin.settings.list;

import com.samsung.android.waterplugin.samsungaccount.utils.NameUriPair;

import kotlin.jvm.functions.Function1;

public final class SettingsListCallback implements Function1<NameUriPair, Object> {
    public final SettingsListView view;
    public final int kind;
    
    public SettingsListCallback(SettingsListView view, int kind) {
        this.kind = kind;
        this.view = view;
    }
    
    @Override
    public final Object invoke(NameUriPair pair) {
        switch (kind) {
            case 0: return SettingsListView.onAccountInfoChanged(view, pair);
            default: return SettingsListView.onSaContentChanged(view, pair);
        }
    }
}
