/*
 * Adapter that implements both store listener interfaces and passes each callback to the presenter
 * with the captured Context. Countdown changes go to forwardCountDownChanged and schedule-force
 * changes to forwardScheduleForceChanged; both repost the work onto the UI thread.
 */
package com.samsung.android.companionapps.softwareupdate.ui.activity.installconfirm;

import android.content.Context;

public final class PresenterChangeListener implements ScheduleForceInfo.OnInfoChangedListener, CountDownInfo.OnCountDownChangedListener {
    public final InstallConfirmPresenter presenter;
    public final Context context;

    public PresenterChangeListener(InstallConfirmPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void onCountDownChanged() {
        InstallConfirmPresenter.forwardCountDownChanged(this.presenter, this.context);
    }

    @Override
    public void onInfoChanged() {
        InstallConfirmPresenter.forwardScheduleForceChanged(this.presenter, this.context);
    }
}
