/*
 * Decides whether an update is major: it is major when its record is not marked minor and has a
 * non-empty summary description. FOR_WHATS_NEW checks the DownloadDescriptor singleton and
 * FOR_LAST_UPDATE checks the LastUpdateInfo singleton, each through a SwitchDelegate code.
 */
package com.samsung.android.companionapps.softwareupdate.fumo.whatsnew;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.softwareupdate.fumo.DownloadDescriptor;
import com.samsung.android.companionapps.softwareupdate.fumo.LastUpdateInfo;

public interface MajorUpdate {

    @NonNull String VALUE_ONE_UI_TYPE_MAJOR = "MAJOR";

    boolean isMajorUpdate(@NonNull Context context);


    static boolean isLastUpdateMajor(Context context) {

        return lastUpdateIsMajor(context);
    }

    static boolean isDownloadMajor(Context context) {

        return downloadIsMajor(context);
    }

    private static boolean downloadIsMajor(Context context) {

        // The minor flag wins over any summary, and TextUtils.isEmpty treats a null summary as
        // empty, so that case also gives false.
        if (DownloadDescriptor.getInstance().isMinor()) {
            return false;
        }

        return !TextUtils.isEmpty(DownloadDescriptor.getInstance().getSummaryDescription());
    }

    private static boolean lastUpdateIsMajor(Context context) {

        if (LastUpdateInfo.getInstance().isMinor()) {
            return false;
        }

        return !TextUtils.isEmpty(LastUpdateInfo.getInstance().getSummaryDescription());
    }

    /**
     * Code 2 makes SwitchDelegate.isMajorUpdate use the download check; code 3 takes its default
     * branch, which is the last-update check.
     */
    static MajorUpdate FOR_WHATS_NEW = new SwitchDelegate(2);

    static MajorUpdate FOR_LAST_UPDATE = new SwitchDelegate(3);

}
