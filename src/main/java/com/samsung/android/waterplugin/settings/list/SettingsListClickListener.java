/*
 * Click listener for the settings list view that picks among three static handlers by kind: 0 for
 * account, 1 for about, and anything else for help. Each handler gets the list view and the
 * clicked view.
 */
package com.samsung.android.waterplugin.settings.list;

import android.view.View;

public final class SettingsListClickListener implements View.OnClickListener {
    public final SettingsListView view;
    public final int kind;
    
    public SettingsListClickListener(SettingsListView view, int kind) {
        this.kind = kind;
        this.view = view;
    }
    
    @Override
    public final void onClick(View clickedView) {
        switch (kind) {
            case 0: SettingsListView.onAccountClick(view, clickedView);
            break;
            case 1: SettingsListView.onAboutClick(view, clickedView);
            break;
            default: SettingsListView.onHelpClick(view, clickedView);
        }
    }
}
