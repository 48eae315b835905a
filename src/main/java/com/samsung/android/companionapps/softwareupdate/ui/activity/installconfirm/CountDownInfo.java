/*
 * Static store for the install countdown's remaining count, with one optional observer. update
 * records the new count first and then notifies, so a listener that calls getCount sees the new
 * value. Only the most recently set listener is notified.
 */
package com.samsung.android.companionapps.softwareupdate.ui.activity.installconfirm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CountDownInfo {
    @Nullable
    private static volatile OnCountDownChangedListener onCountDownChangedListener;

    /**
     * Holds 0 until update is first called.
     */
    private static int count;

    public static void clearOnProgressChangedListener() {
        onCountDownChangedListener = null;
    }

    public static int getCount() {
        return count;
    }

    public static void setOnProgressChangedListener(@NonNull OnCountDownChangedListener onProgressChangedListener) {
        CountDownInfo.onCountDownChangedListener = onProgressChangedListener;
    }

    public static void update(int remainingCount) {
        count = remainingCount;
        OnCountDownChangedListener listener = onCountDownChangedListener;
        if (listener != null) {
            listener.onCountDownChanged();
        }
    }

    public interface OnCountDownChangedListener {
        void onCountDownChanged();
    }
}
