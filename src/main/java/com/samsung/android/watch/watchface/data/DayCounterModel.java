/*
 * Keeps a day-counter target and title and sends them to listeners through dispatch. A single flag
 * records whether the receiver counts as registered. onCreate sets the fixed 56-day target and the
 * title, sends DAYCOUNT_DAY and DAYCOUNT_TITLE, then marks the receiver registered when the model
 * is notifying and started. onActive makes the same mark, and onInactive and onDestroy clear it
 * through unregisterReceiver. Registering and unregistering here consist of a log line and a
 * change of receiverRegistered.
 */
package com.samsung.android.watch.watchface.data;

import android.content.Context;

import com.hadoopz.MyDroidLib.orm.core.AppLog;

public final class DayCounterModel extends com.samsung.android.watch.watchface.data.DataModel2 {
    /**
     * Set by onCreate or onActive and cleared by unregisterReceiver; it makes repeated calls to
     * these do nothing after the first.
     */
    public boolean receiverRegistered;
    public int dDayTargetDays;
    public String dDayTitle;
    static final String TAG = "ModelDayCounter";

    public DayCounterModel(Context context, String name) {
        super(context, name);
    }

    @Override
    public final void onListenerAdded(com.samsung.android.watch.watchface.data.DataSourceType sourceType) {

    }

    @Override
    public final void onActiveChanged(boolean active) {

    }

    @Override
    public final void onInactive() {
        this.unregisterReceiver();
    }

    @Override
    public final void onActive() {
        // Marks the receiver registered only when both isNotifying() and started hold; otherwise a
        // later onActive or onCreate tries again.
        if (this.receiverRegistered) {
            return;
        }

        boolean notifying = this.isNotifying();
        if (notifying) {
            boolean started = this.started;
            if (started) {
                AppLog.log(TAG, "registerReceiver");
                this.receiverRegistered = true;
            }
        }
    }

    @Override
    public final void onCreate() {
        AppLog.log(TAG, "create");
        int targetDays = 56;
        String targetInfo = "targetRemainedTime[" + targetDays + "]";
        AppLog.log(TAG, targetInfo);
        // dDayTargetDays starts at 0, so the first onCreate always sends both values; a later
        // onCreate with the target already 56 sends nothing.
        if (targetDays != this.dDayTargetDays) {
            AppLog.log(TAG, "update targetRemainedTime");
            this.dDayTargetDays = 56;
            this.dDayTitle = "TEST D-DAY ";
            DataSourceKey dayKey = new DataSourceKey(com.samsung.android.watch.watchface.data.DataSourceType.DAYCOUNT_DAY);
            DataValue dayValue = new DataValue(56);
            this.dispatch(dayKey, dayValue);
            DataSourceKey titleKey = new DataSourceKey(com.samsung.android.watch.watchface.data.DataSourceType.DAYCOUNT_TITLE);
            DataValue titleValue = new DataValue(this.dDayTitle);
            this.dispatch(titleKey, titleValue);
        }

        // Same check as onActive, so creating the model while it is notifying and started sets the
        // flag without waiting for onActive.
        if (!this.receiverRegistered) {
            boolean notifying = this.isNotifying();
            if (notifying) {
                boolean started = this.started;
                if (started) {
                    AppLog.log(TAG, "registerReceiver");
                    this.receiverRegistered = true;
                }
            }
        }
    }

    @Override
    public final void onListenerRemoved(com.samsung.android.watch.watchface.data.DataSourceType sourceType) {

    }

    @Override
    public final void onDestroy() {
        AppLog.log(TAG, "destroy");
        this.unregisterReceiver();
    }

    @Override
    public final void onShow() {
    }

    @Override
    public final void onHide() {
    }

    /**
     * Calling this twice logs only once, and a cleared flag lets onActive or onCreate set it
     * again.
     */
    public final void unregisterReceiver() {
        try {
            if (!this.receiverRegistered) {
                return;
            }

            AppLog.log(TAG, "unregisterReceiver");
            this.receiverRegistered = false;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
