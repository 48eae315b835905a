/*
 * Holds the latest progress as process-wide static state. update turns a remaining time in
 * milliseconds and a percent into display strings, stores them and tells the one registered
 * listener, while the getters serve them to readers such as ProgressModel. initialize restores the
 * placeholder values the class starts with. Setting a listener replaces the earlier one, and
 * clearing removes whichever is set.
 */
package com.samsung.android.companionapps.softwareupdate.ui.activity.progress;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.softwareupdate.util.log.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class ProgressActivityInfo {

    public interface OnProgressChangedListener {
        void onProgressChanged();
    }

    /**
     * These placeholders are shown until the first update and again after initialize.
     */
    private static final String DEFAULT_FORMATTED_PERCENT = "--";
    private static final String DEFAULT_FORMATTED_REMAINING_TIME = "--:--:--";

    private static int percent;

    @Nullable
    private static volatile OnProgressChangedListener onProgressChangedListener;

    @NonNull
    private static String formattedRemainingTime;
    @NonNull
    private static String formattedPercent;

    static {
        formattedRemainingTime = DEFAULT_FORMATTED_REMAINING_TIME;
        percent = 0;
        formattedPercent = DEFAULT_FORMATTED_PERCENT;
    }

    public static void clearOnProgressChangedListener() {
        onProgressChangedListener = null;
    }

    @NonNull
    public static String getFormattedPercent() {
        return formattedPercent;
    }

    @NonNull
    public static String getFormattedRemainingTime() {
        return formattedRemainingTime;
    }

    public static int getPercent() {
        return percent;
    }

    public static void initialize() {
        formattedRemainingTime = DEFAULT_FORMATTED_REMAINING_TIME;
        percent = 0;
        formattedPercent = DEFAULT_FORMATTED_PERCENT;
    }

    public static void setOnProgressChangedListener(@NonNull final OnProgressChangedListener listener) {
        onProgressChangedListener = listener;
    }

    public static void update(final Context context, final long remainingTime, final int percent) {
        Log.I("remaining time: " + remainingTime + ", percent: " + percent);

        // HH:mm:ss in GMT prints a millisecond count as a duration, so 3725000 ms gives 01:02:05;
        // in the local zone the offset would be added. HH is the hour of day, so 25 hours
        // (90000000 ms) shows as 01:00:00.
        final DateFormat dateFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));

        ProgressActivityInfo.formattedRemainingTime = String.format(
            context.getString(R.string.STR_COMPANION_DOWNLOAD_TIME_LEFT),
            dateFormat.format(new Date(remainingTime)));
        ProgressActivityInfo.percent = percent;
        ProgressActivityInfo.formattedPercent = String.format(
            context.getString(R.string.STR_COMPANION_COMMON_PERCENT),
            percent);

        // The field is read once into a local so a clear on another thread between the null check
        // and the call cannot lead to a null call. The listener runs on the caller's thread.
        final OnProgressChangedListener listener = onProgressChangedListener;
        if (listener != null) {
            listener.onProgressChanged();
        }
    }
}
