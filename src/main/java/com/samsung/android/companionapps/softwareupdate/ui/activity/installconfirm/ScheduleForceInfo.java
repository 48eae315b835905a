/*
 * Static store for a scheduled forced-install time, plus one optional change listener. Setting the
 * time notifies no one; a caller must call update afterwards for the registered presenter to
 * redraw. The presenter then reads the time back through isScheduledForce and getMainText.
 */
package com.samsung.android.companionapps.softwareupdate.ui.activity.installconfirm;

import android.content.Context;
import android.text.format.DateFormat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.companionapps.R;

public class ScheduleForceInfo {
    @Nullable
    private static volatile OnInfoChangedListener onInfoChangedListener;

    /**
     * Starts at 0, which isScheduledForce treats as no forced schedule.
     */
    private static long scheduleForceInstallTimeInMillis;

    public static void clearOnProgressChangedListener() {
        onInfoChangedListener = null;
    }

    /**
     * The template gets the local time first and the long date second, followed by a space and the
     * unscheduled guide text. Both formats follow the device's time and date preferences read
     * through the Context.
     */
    public static String getMainText(Context context) {
        StringBuilder builder = new StringBuilder();
        builder.append(String.format(context.getString(R.string.STR_COMPANION_INSTALL_GUIDE_TEXT_SCHEDULE_FORCE)
                , DateFormat.getTimeFormat(context).format(scheduleForceInstallTimeInMillis)
                , DateFormat.getLongDateFormat(context).format(scheduleForceInstallTimeInMillis)))
                .append(" ")
                .append(context.getString(R.string.STR_COMPANION_INSTALL_CONFIRM_INSTALL_GUIDE_TEXT_UNSCHEDULED));
        return builder.toString();
    }

    /**
     * Zero or negative means no forced schedule.
     */
    public static boolean isScheduledForce() {
        return scheduleForceInstallTimeInMillis > 0;
    }

    public static void setOnInfoChangedListener(@NonNull OnInfoChangedListener onInfoChangedListener) {
        ScheduleForceInfo.onInfoChangedListener = onInfoChangedListener;
    }

    public static void setScheduleForceInstallTimeInMillis(long scheduleForceInstallTimeInMillis) {
        ScheduleForceInfo.scheduleForceInstallTimeInMillis = scheduleForceInstallTimeInMillis;
    }

    public static void update() {
        // The local copy keeps the null check and the call on the same reference.
        OnInfoChangedListener listener = onInfoChangedListener;
        if (listener != null) {
            listener.onInfoChanged();
        }
    }

    public interface OnInfoChangedListener {
        void onInfoChanged();
    }
}
