package com.google.firebase.iid;

import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.watch.watchface.data.BatteryModel2;
import com.samsung.android.watch.watchface.data.TimeModel2;

import android.icu.util.TimeZone;

/**
 * Minified helper of the project: one broadcast receiver class for several owners; the type given
 * with the owner says what a broadcast does. 5: the battery model's battery change (owner a
 * BatteryModel2); 6: the reminder model's alarm (owner an
 * OnAlarmListener); 7: a time model's time-zone change (owner a TimeModel2); 10: the slot manager's
 * user-unlocked wait (owner the Runnable to run); 12 and 13: the IMS restart broadcast for the legacy
 * vendor IMS manager (owner a com.sec.ims.f_2) and capability manager (owner a
 * com.sec.ims.options.d). The other types (the model manager's, the weather
 * model's and the event dispatcher's) are created but never registered, so they receive nothing.
 */
public final class h extends BroadcastReceiver {
    public final Object owner;
    public final int type;

    public h(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.type) {
            case 5:
                ((BatteryModel2) this.owner).handleBatteryIntent(intent);
                return;
            case 6:
                ((AlarmManager.OnAlarmListener) this.owner).onAlarm();
                return;
            case 7: {
                // The broadcast names the new zone; without it the default, which the system has
                // already changed, is taken.
                String id = intent == null ? null : intent.getStringExtra("time-zone");
                ((TimeModel2) this.owner).updateTimeZone(id == null ? TimeZone.getDefault() : TimeZone.getTimeZone(id));
                return;
            }
            case 10:
                ((Runnable) this.owner).run();
                return;
            case 12:
                ((com.sec.ims.f_2) this.owner).restart();
                return;
            case 13:
                ((com.sec.ims.options.d) this.owner).restart();
                return;
            default:
                AppLog.warn("h", "no action for receiver type " + this.type);
        }
    }
}
