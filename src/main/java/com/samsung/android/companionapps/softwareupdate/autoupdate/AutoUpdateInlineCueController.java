/*
 * Schedules a one-shot wall-clock alarm one week ahead that broadcasts an internal action to
 * InternalEventReceiver. Separately, it marks the inline cue as ready in shared preferences, but
 * only while the auto-update switch is off. The two methods share nothing beyond the context given
 * to the constructor.
 */
package com.samsung.android.companionapps.softwareupdate.autoupdate;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.softwareupdate.internalintent.InternalEventReceiver;
import com.samsung.android.companionapps.softwareupdate.ui.activity.setting.AutoUpdateChangedInfo;
import com.samsung.android.companionapps.softwareupdate.util.SharedPreferenceUtil;
import com.samsung.android.companionapps.softwareupdate.util.log.Log;

import java.text.DateFormat;

public class AutoUpdateInlineCueController {

    @NonNull
    private final Context context;

    public AutoUpdateInlineCueController(@NonNull final Context context) {
        this.context = context;
    }

    public void setAlarmToShowAfter7days() {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            Log.W("AlarmManager is null");
            return;
        }
        Log.I("start alarm for auto update inline cue");
        Intent intent = new Intent(context, InternalEventReceiver.class);
        intent.setPackage(context.getPackageName());
        intent.setAction("com.samsung.android.companionapps.softwareupdate.alarm.TIME_TO_SHOW_AUTO_UPDATE_INLINE_CUE");
        // Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent on every call, so
        // scheduling again replaces the pending alarm instead of adding a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Example: a call at 12:00 on day 0 targets 12:00 on day 7. Because set with RTC is
        // inexact and does not wake the device, delivery can come later than that.
        long delay7days = System.currentTimeMillis() + DateUtils.WEEK_IN_MILLIS;

        Log.I("reserved time to show: "
                + DateFormat.getDateTimeInstance().format(delay7days));
        alarmManager.set(AlarmManager.RTC, delay7days, pendingIntent);
    }

    public void setReadyToShowIfAutoUpdateIsOff() {
        if (AutoUpdateChangedInfo.isCheckedAutoUpdate()) {
            Log.I("does not need to show inline cue because auto update is on");
            return;
        }
        Log.I("need to show inline cue because auto update is off");
        SharedPreferenceUtil.setReadyToShowInlineCue(context, true);
    }
}
