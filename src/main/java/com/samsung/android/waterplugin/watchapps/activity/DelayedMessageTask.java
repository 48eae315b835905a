/*
 * Timer task that, when the timer fires, hands the stored message to the UI thread together with
 * the helper, the number 3 and false.
 */
package com.samsung.android.waterplugin.watchapps.activity;

import java.util.TimerTask;

public final class DelayedMessageTask extends TimerTask {
    public final AppsScreenHelper helper;
    public final String message;

    public DelayedMessageTask(AppsScreenHelper appsScreenHelper, String str) {
        this.helper = appsScreenHelper;
        this.message = str;
    }

    @Override
    public final void run() {
        AppsScreenHelper helper = this.helper;
        // TimerTask.run executes on the Timer's own thread, so the work is posted with
        // runOnUiThread.
        helper.activity.runOnUiThread(new com.google.android.material.navigation.i_2(helper, 3, this.message, false));
    }
}
