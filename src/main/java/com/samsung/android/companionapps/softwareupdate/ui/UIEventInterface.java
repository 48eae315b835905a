package com.samsung.android.companionapps.softwareupdate.ui;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.samsung.android.companionapps.softwareupdate.fumo.CurrentInfo;
import com.samsung.android.companionapps.softwareupdate.fumo.DownloadDescriptor;
import com.samsung.android.companionapps.softwareupdate.fumo.LastUpdateInfo;
import com.samsung.android.companionapps.softwareupdate.fumo.execute.StateHandler;
import com.samsung.android.companionapps.softwareupdate.fumo.execute.state.CheckingForUpdateState;
import com.samsung.android.companionapps.softwareupdate.fumo.execute.state.NoUpdatableVersionState;
import com.samsung.android.companionapps.softwareupdate.fumo.execute.state.ReadyToDownloadState;
import com.samsung.android.companionapps.softwareupdate.fumo.execute.state.ReadyToInstallState;
import com.samsung.android.companionapps.softwareupdate.fumo.execute.state.UnknownState;
import com.samsung.android.companionapps.softwareupdate.ui.activity.NoUpdatableVersion.NoUpdatableStatus;
import com.samsung.android.companionapps.softwareupdate.ui.activity.NoUpdatableVersion.NoUpdatableVersionActivity;
import com.samsung.android.companionapps.softwareupdate.ui.activity.checkingforupdate.CheckingForUpdateActivity;
import com.samsung.android.companionapps.softwareupdate.ui.activity.downloadconfirm.DownloadConfirmActivity;
import com.samsung.android.companionapps.softwareupdate.ui.activity.installconfirm.InstallOvernightStatus;
import com.samsung.android.companionapps.softwareupdate.ui.activity.installconfirm.ScheduleForceInfo;
import com.samsung.android.companionapps.softwareupdate.ui.activity.progress.ProgressActivity;
import com.samsung.android.companionapps.softwareupdate.ui.activity.progress.ProgressActivityInfo;
import com.samsung.android.companionapps.softwareupdate.ui.dialog.buttonstrategy.ButtonStrategy;
import com.samsung.android.companionapps.softwareupdate.util.log.Log;

import org.json.JSONException;
import org.json.JSONObject;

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
        IDM_ACTIVITY_UNKNOWN(null, 0),
        IDM_ACTIVITY_CHECKING_FOR_UPDATE(CheckingForUpdateActivity.class, 1),
        IDM_ACTIVITY_NO_UPDATABLE_VERSION(NoUpdatableVersionActivity.class, 2),
        IDM_ACTIVITY_DOWNLOAD_CONFIRM(DownloadConfirmActivity.class, 2),
        IDM_ACTIVITY_DOWNLOAD_PROGRESS(ProgressActivity.class, 3),
        IDM_ACTIVITY_COPY_PROGRESS(ProgressActivity.class, 4),
        IDM_ACTIVITY_INSTALL_CONFIRM(DownloadConfirmActivity.class, 5);

        private static final String DATA_SUB_KEY_NO_UPDATABLE_STATUS = "no_updatable_status";
        private static final String DATA_SUB_KEY_INSTALL_OVERNIGHT_STATUS = "install_overnight_status";
        private static final String DATA_SUB_KEY_SCHEDULE_FORCE_INSTALL_TIME = "schedule_force_install_time";

        private final Class<? extends Activity> activityClass;
        private final int stateValue;

        UIACTIVITY(Class<? extends Activity> activityClass, int stateValue) {
            this.activityClass = activityClass;
            this.stateValue = stateValue;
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

        /**
         * The step of the update flow: StateHandler moves only to a later step. The two results of
         * a check (no update, an update to download) are one step.
         */
        public int getStateValue() {
            return stateValue;
        }

        /**
         * Progress of this screen's download or copy: the figures the progress screen shows.
         */
        public void updateUI(Context context, long remainingTime, int percent) {
            ProgressActivityInfo.update(context, remainingTime, percent);
        }

        /**
         * The reset (unknown, idle) and a new check may come at any step.
         */
        public boolean isAlwaysChangeableState() {
            return this == IDM_ACTIVITY_UNKNOWN || this == IDM_ACTIVITY_CHECKING_FOR_UPDATE;
        }

        /**
         * Takes the watch's "activity" message for this screen: keeps the information that the
         * screen shows and moves the update flow to the screen's state. The progress screens follow
         * their own download and copy messages, so they change nothing here. Bad data is logged and
         * the state is still changed.
         */
        public void handleMessage(Context context, JSONObject messageData) {
            StateHandler stateHandler = StateHandler.getInstance(context);
            try {
                switch (this) {
                    case IDM_ACTIVITY_UNKNOWN:
                        stateHandler.changeState(new UnknownState(context));
                        break;
                    case IDM_ACTIVITY_CHECKING_FOR_UPDATE:
                        stateHandler.changeState(new CheckingForUpdateState(context));
                        break;
                    case IDM_ACTIVITY_NO_UPDATABLE_VERSION:
                        NoUpdatableStatus status = NoUpdatableStatus.getBy(messageData.optString(DATA_SUB_KEY_NO_UPDATABLE_STATUS, null));
                        NoUpdatableStatus.setNoUpdatableStatus(status);
                        CurrentInfo.getInstance().setCurrentInfo(messageData);
                        if (status == NoUpdatableStatus.LAST_UPDATE) {
                            LastUpdateInfo.getInstance().setLastUpdateInfo(messageData);
                        }
                        stateHandler.changeState(new NoUpdatableVersionState(context));
                        break;
                    case IDM_ACTIVITY_DOWNLOAD_CONFIRM:
                        DownloadDescriptor.getInstance().setDownloadDescriptor(messageData);
                        stateHandler.changeState(new ReadyToDownloadState(context));
                        break;
                    case IDM_ACTIVITY_INSTALL_CONFIRM:
                        InstallOvernightStatus.setInstallOvernightStatus(InstallOvernightStatus.getBy(messageData.optString(DATA_SUB_KEY_INSTALL_OVERNIGHT_STATUS, null)));
                        ScheduleForceInfo.setScheduleForceInstallTimeInMillis(messageData.optLong(DATA_SUB_KEY_SCHEDULE_FORCE_INSTALL_TIME, 0));
                        ScheduleForceInfo.update();
                        stateHandler.changeState(new ReadyToInstallState(context));
                        break;
                    default:
                        break;
                }
            } catch (JSONException e) {
                Log.printStackTrace(e);
                if (this == IDM_ACTIVITY_NO_UPDATABLE_VERSION) {
                    stateHandler.changeState(new NoUpdatableVersionState(context));
                }
            }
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

        /**
         * Null: the buttons come from the watch's message.
         */
        public ButtonStrategy.Negative getAlternativeNegativeButton(Context context) {
            return null;
        }

        public ButtonStrategy.Positive getAlternativePositiveButton(Context context) {
            return null;
        }
    }
}
