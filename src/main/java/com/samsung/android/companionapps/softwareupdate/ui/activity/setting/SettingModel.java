/*
 * Builds the summary text for the download-and-install setting and turns the screen's setting
 * actions into update and logging calls. getSummary joins an optional last-checked date line with
 * an optional data-charge warning line. downloadAndInstall and switchAutoUpdate each log an
 * analytics event first, then hand off to SoftwareUpdateEventHandler or a new AutoUpdateManager.
 * No state is kept between calls.
 */
package com.samsung.android.companionapps.softwareupdate.ui.activity.setting;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.softwareupdate.SoftwareUpdateEventHandler;
import com.samsung.android.companionapps.softwareupdate.autoupdate.AutoUpdateManager;
import com.samsung.android.companionapps.softwareupdate.util.DeviceUtils;
import com.samsung.android.companionapps.softwareupdate.util.SALogUtil;
import com.samsung.android.companionapps.softwareupdate.util.SharedPreferenceUtil;
import com.samsung.android.companionapps.softwareupdate.util.log.Log;

public class SettingModel {
    /**
     * The warning appears only when isZeroBilling is false; otherwise the charge part of the
     * summary is empty.
     */
    private String getChargeSummary(@NonNull Context context) {
        if (isZeroBilling(context)) {
            return "";
        }
        return context.getString(R.string.STR_FOTA_DOWNLOAD_CONFIRM_MOBILE_WARNING_AND_WIFI_RECOMMENDATION);
    }

    private String getLastCheckedDateSummary(@NonNull Context context) {
        long time = SettingMenuInfo.getLastCheckedDate();
        // Zero means no check has been recorded, and a time later than now is dropped as well;
        // both cases give an empty string instead of a date.
        if (time == 0 || time > System.currentTimeMillis()) {
            return "";
        }

        String lastDate = context.getString(R.string.STR_COMPANION_SETTING_LAST_CHECKED_ON);
        // Formats with the locale's long date pattern, so the text follows the device language and
        // region settings.
        String date = DateFormat.getLongDateFormat(context).format(time);
        return lastDate + " " + date;
    }

    /**
     * False only for a Koo operator device with no watch modem recorded. For example, operator
     * true and modem false gives false, so the warning is shown.
     */
    private boolean isZeroBilling(@NonNull Context context) {
        return !DeviceUtils.isKooOperator(context) || SharedPreferenceUtil.existModemOfWatch(context);
    }

    public void downloadAndInstall(Context context) {
        Log.I("download and install in setting");

        SALogUtil.getInstance().loggingDownloadAndInstallEvent();

        SoftwareUpdateEventHandler.softwareUpdate(context);
    }

    public String getSummary(@NonNull Context context) {
        String lastDateSummary = getLastCheckedDateSummary(context);
        String chargeSummary = getChargeSummary(context);

        String summary = lastDateSummary;
        // Adds the newline only when both parts are non-empty. A date alone gives no trailing
        // newline; a warning alone gives no leading newline; both give "date line\nwarning".
        if (!TextUtils.isEmpty(summary) && !TextUtils.isEmpty(chargeSummary)) {
            summary += "\n";
        }
        summary += chargeSummary;

        return summary;
    }

    public void switchAutoUpdate(Context context, boolean checked) {
        SALogUtil.getInstance().loggingAutoUpdateEvent();

        // A fresh manager is made on each call, and the caller's checked value is passed straight
        // on to the watch sync.
        AutoUpdateManager autoUpdateManager = new AutoUpdateManager(context);
        autoUpdateManager.syncAutoUpdateSwitchToWatch(checked);
    }
}
