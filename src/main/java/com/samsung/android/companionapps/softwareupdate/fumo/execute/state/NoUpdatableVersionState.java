/*
 * Shows the no-updatable-version screen when the companion opens it, and overrides executeMessage
 * with an empty body so the base log call is skipped.
 */
package com.samsung.android.companionapps.softwareupdate.fumo.execute.state;

import android.content.Context;

import com.samsung.android.companionapps.softwareupdate.ui.UIEventInterface;

public class NoUpdatableVersionState extends FotaState {
    public NoUpdatableVersionState(Context context) {
        super(context, UIEventInterface.UIACTIVITY.IDM_ACTIVITY_NO_UPDATABLE_VERSION);
    }

    @Override
    public void companionInit() {
        super.companionInit();
        showUI();
    }

    @Override
    public void executeMessage() {

    }

    @Override
    public void showUI() {
        super.showUI();
    }
}
