/*
 * Timer task whose actionType picks what happens when it fires. For 0 it posts a
 * DelayedRevealTask, built with the helper and 19, to the helper activity's UI thread. For any
 * other value it sends empty message 8 through the object held in the target's field g. target
 * must match actionType, an AppsScreenHelper for 0 and a Ju otherwise, or the cast throws
 * ClassCastException.
 */
package com.samsung.android.waterplugin.watchapps.activity;

import app.core.task.runner.DelayedRevealTask;

import com.google.android.gms.internal.smartdevice.q;
import com.google.android.gms.internal.wear_companion.Ju;

import java.util.TimerTask;

public final class TimerRefreshTask extends TimerTask {
    public final int actionType;
    public final Object target;

    public TimerRefreshTask(Object target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.actionType) {
            case 0:
                AppsScreenHelper helper = (AppsScreenHelper) this.target;
                helper.activity.runOnUiThread(
                        new DelayedRevealTask(
                                helper,
                                19
                        )
                );
                return;
            default:
                ((q) ((Ju) this.target).g).sendEmptyMessage(8);
        }
    }
}
