package com.samsung.android.companionapps.softwareupdate.ui;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.samsung.android.companionapps.softwareupdate.ui.activity.NoUpdatableVersion.NoUpdatableVersionActivity;
import com.samsung.android.companionapps.softwareupdate.ui.activity.checkingforupdate.CheckingForUpdateActivity;
import com.samsung.android.companionapps.softwareupdate.ui.activity.downloadconfirm.DownloadConfirmActivity;
import com.samsung.android.companionapps.softwareupdate.ui.activity.progress.ProgressActivity;

/**
 * The update screens and dialogs the watch asks the phone to show, by the names its messages use.
 */
public interface UIEventInterface {

    /**
     * A screen of the update flow and the activity that shows it. The key is the activity's class
     * name, the key UiManager keeps live activities under. Download and install confirmation share
     * one activity, as do the download and copy progress.
     */
    enum UIACTIVITY {
        IDM_ACTIVITY_UNKNOWN(null),
        IDM_ACTIVITY_CHECKING_FOR_UPDATE(CheckingForUpdateActivity.class),
        IDM_ACTIVITY_NO_UPDATABLE_VERSION(NoUpdatableVersionActivity.class),
        IDM_ACTIVITY_DOWNLOAD_CONFIRM(DownloadConfirmActivity.class),
        IDM_ACTIVITY_DOWNLOAD_PROGRESS(ProgressActivity.class),
        IDM_ACTIVITY_COPY_PROGRESS(ProgressActivity.class),
        IDM_ACTIVITY_INSTALL_CONFIRM(DownloadConfirmActivity.class);

        private final Class<? extends Activity> activityClass;

        UIACTIVITY(Class<? extends Activity> activityClass) {
            this.activityClass = activityClass;
        }

        public Class<? extends Activity> getActivityClass() {
            return activityClass;
        }

        /**
         * Empty for IDM_ACTIVITY_UNKNOWN, which has no screen.
         */
        public String getKey() {
            return activityClass == null ? "" : activityClass.getName();
        }
    }

    /**
     * A dialog the watch asks for; its title and message come in the watch's message.
     */
    enum UIDIALOG {
        IDM_DIALOG_UNKNOWN,
        IDM_DIALOG_INSTALL_PLEASE_WAIT;

        /**
         * The dialog of that name, or IDM_DIALOG_UNKNOWN for an empty or unknown name.
         */
        public static UIDIALOG getBy(String name) {
            if (!TextUtils.isEmpty(name)) {
                for (UIDIALOG dialog : values()) {
                    if (dialog.name().equals(name)) {
                        return dialog;
                    }
                }
            }
            return IDM_DIALOG_UNKNOWN;
        }

        public String getAlternativeTitle(Context context, String title) {
            return title;
        }

        public String getAlternativeMessage(Context context, String message) {
            return message;
        }
    }
}
