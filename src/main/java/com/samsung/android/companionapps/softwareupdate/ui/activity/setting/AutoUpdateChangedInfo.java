/*
 * Keeps the auto update switch state in a static field and tells one registered listener when
 * update changes it. setCheckedAutoUpdate sets the value quietly, with no log and no callback.
 */
package com.samsung.android.companionapps.softwareupdate.ui.activity.setting;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.companionapps.softwareupdate.util.SALogUtil;
import com.samsung.android.companionapps.softwareupdate.util.log.Log;

public class AutoUpdateChangedInfo {

    public interface OnClickChangedListener {
        void onClickChanged();
    }

    private static boolean checkedAutoUpdate;

    @Nullable
    private static volatile OnClickChangedListener onClickChangedListener;

    public static void clearOnClickChangedListener() {
        onClickChangedListener = null;
    }

    public static boolean isCheckedAutoUpdate() {
        return checkedAutoUpdate;
    }

    public static void setCheckedAutoUpdate(boolean isChecked) {
        checkedAutoUpdate = isChecked;
    }

    public static void setOnClickChangedListener(@NonNull OnClickChangedListener listener) {
        onClickChangedListener = listener;
    }

    /**
     * Every call logs the status, but the listener runs only on a real change. With the value
     * true, update(true) logs and returns, while update(false) stores false and notifies. The
     * listener is read once into a local so a concurrent clear cannot null it between the check
     * and the call.
     */
    public static void update(final boolean isChecked) {
        Log.I("");
        SALogUtil.getInstance().loggingAutoUpdateStatus(isChecked);

        if (checkedAutoUpdate != isChecked) {
            checkedAutoUpdate = isChecked;

            final OnClickChangedListener listener = onClickChangedListener;
            if (listener != null) {
                listener.onClickChanged();
            }
        }
    }
}
