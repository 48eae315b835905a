/*
 * Sends screen, button and status events for the update flow; every public method routes to one of
 * three private senders that build a record and hand it on, printing and swallowing any exception
 * so logging never fails the caller. Button and entry events take their screen id from the current
 * activity reported by StateHandler, refined by overnight-install, notification and no-update
 * status; when no id maps, the event is dropped with a log line. Download, dialog and menu events
 * use fixed screen ids instead. One instance is created lazily through a holder class and reached
 * with getInstance.
 */
package com.samsung.android.companionapps.softwareupdate.util;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.softwareupdate.fumo.execute.StateHandler;
import com.samsung.android.companionapps.softwareupdate.ui.UIEventInterface;
import com.samsung.android.companionapps.softwareupdate.ui.activity.NoUpdatableVersion.NoUpdatableStatus;
import com.samsung.android.companionapps.softwareupdate.ui.activity.installconfirm.InstallOvernightStatus;
import com.samsung.android.companionapps.softwareupdate.ui.notification.NotificationId;
import com.samsung.android.companionapps.softwareupdate.ui.notification.NotificationType;
import com.samsung.android.companionapps.softwareupdate.util.log.Log;
import com.samsung.android.sdk.mobileservice.profile.d;
import com.samsung.android.waterplugin.sos.v5.dfemergencycall.EmergencyCallHandler;
import com.samsung.context.sdk.samsunganalytics.c;
import com.samsung.context.sdk.samsunganalytics.e_2;

import java.util.HashMap;
import java.util.Map;

public class SALogUtil {
    private static final String AUTO_UPDATE_STATUS_OFF = "Off";
    private static final String AUTO_UPDATE_STATUS_ON = "On";
    private static final String DIALOG_ERROR_MESSAGE_KEY = "Error message";
    private static final String ENTRY_POINT_KEY = "Entry point";
    private static final String ENTRY_POINT_VALUE_NOTIFICATION = "Noti";
    private static final String ENTRY_POINT_VALUE_SETTINGS = "Settings";
    private static final String EVENT_ID_ACTIVITY = "FOTA_ACTIVITY";
    private static final String EVENT_ID_DIALOG = "FOTA_DIALOG";
    private static final String EVENT_ID_FOTA_INSTALL_LATER = "FOTA3202";
    private static final String EVENT_ID_FOTA_INSTALL_NOW = "FOTA3003";
    private static final String EVENT_ID_FOTA_INSTALL_OVERNIGHT = "FOTA3002";
    private static final String EVENT_ID_FOTA_MENU_AUTO_UPDATE = "FOTA0012";
    private static final String EVENT_ID_FOTA_MENU_DOWNLOAD_AND_INSTALL = "FOTA0011";
    private static final String EVENT_ID_FOTA_START_DOWNLOAD = "FOTA2002";
    private static final String EVENT_ID_FOTA_UP_BUTTON = "1000";
    private static final String NETWORK_STATUS_KEY = "Network status";
    private static final String NETWORK_STATUS_VALUE_MOBILE_DATA = "Mobile data";
    private static final String NETWORK_STATUS_VALUE_WIFI = "WI-FI";
    private static final String SA_OPLUGIN_UI_VER = "2.8.1";
    private static final String SA_TRACKING_ID = "YOUR_SA_TRACKING_ID";
    private static final String SCREEN_ID_CHECKING_FOR_UPDATE = "FOTA102";
    private static final String SCREEN_ID_COPYING = "FOTA202";
    private static final String SCREEN_ID_DIALOG_ERROR_MESSAGE = "FOTA501";
    private static final String SCREEN_ID_DOWNLOAD = "FOTA200";
    private static final String SCREEN_ID_DOWNLOADING = "FOTA201";
    private static final String SCREEN_ID_FORCE_INSTALL = "FOTA310";
    private static final String SCREEN_ID_INSTALL = "FOTA300";
    private static final String SCREEN_ID_INSTALL_LATER = "FOTA321";
    private static final String SCREEN_ID_INSTALL_OVERNIGHT = "FOTA320";
    private static final String SCREEN_ID_LAST_UPDATE = "FOTA110";
    private static final String SCREEN_ID_MENU = "FOTA001";
    private static final String SCREEN_ID_NOT_SUPPORT = "FOTA111";
    private static final String SCREEN_ID_UP_TO_DATE = "FOTA100";
    /**
     * Holds the same string as EVENT_ID_FOTA_MENU_AUTO_UPDATE; loggingAutoUpdateStatus passes that
     * string as a status id rather than an event id.
     */
    private static final String SETTING_STATUS_ID_FOTA_MENU_AUTO_UPDATE = "FOTA0012";

    /**
     * Holder idiom: the JVM initializes INSTANCE on first access to this class, which is
     * thread-safe without explicit locking.
     */
    public static class InstanceLazyHolder {
        private static final SALogUtil INSTANCE = new SALogUtil();

        private InstanceLazyHolder() {
        }

        public static SALogUtil getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Private so the holder's instance is the only one.
     */
    private SALogUtil() {
    }

    /**
     * Used for button and menu events that carry only a screen id and an event id, with no custom
     * dimensions.
     */
    private void sendLog(@NonNull String screenID, @NonNull String eventId) {
        Log.I("screenID = " + screenID + " / event = " + eventId);
        try {
            e_2 analytics = e_2.a();
            c builder = new c(8);
            builder.i1(screenID);
            builder.h1(eventId);
            analytics.c(builder.J0());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendLog(@NonNull String screenID, String eventId, Map<String, String> customDimension) {
        // customDimension must be non-null, because toString is called on it here, before and
        // outside the try block.
        Log.I("screenID = " + screenID + " / event = " + eventId + " / customDimension = " + customDimension.toString());
        try {
            e_2 analytics = e_2.a();
            c builder = new c(8);
            builder.i1(screenID);
            builder.h1(eventId);
            builder.g1(customDimension);
            analytics.c(builder.J0());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static SALogUtil getInstance() {
        return InstanceLazyHolder.getInstance();
    }

    private String getScreenId(Context context) {
        // The screen id depends on which update activity StateHandler reports as current; any
        // activity not listed below yields null.
        UIEventInterface.UIACTIVITY activity = StateHandler.getInstance(context).getActivity();
        switch (activity) {
            case IDM_ACTIVITY_INSTALL_CONFIRM:
                // Overnight status is checked before the countdown notification, so it takes
                // precedence: SCHEDULED gives the overnight screen id, ONALARM the install-later
                // id, a countdown notification the force-install id, and anything else the plain
                // install id.
                if (InstallOvernightStatus.getInstallOvernightStatus() == InstallOvernightStatus.SCHEDULED) {
                    return "FOTA320";
                }
                if (InstallOvernightStatus.getInstallOvernightStatus() == InstallOvernightStatus.ONALARM) {
                    return "FOTA321";
                }
                if (NotificationId.IDM_NOTIFICATION_ID_COMMON.getNotificationType() == NotificationType.IDM_NOTIFICATION_INSTALL_COUNTDOWN) {
                    return "FOTA310";
                }
                return "FOTA300";
            case IDM_ACTIVITY_CHECKING_FOR_UPDATE:
                return "FOTA102";
            case IDM_ACTIVITY_NO_UPDATABLE_VERSION:
                // LAST_UPDATE and NOT_SUPPORT_VERSION get their own ids; every other status falls
                // back to the up-to-date screen id.
                switch (NoUpdatableStatus.getNoUpdatableStatus()) {
                    case LAST_UPDATE:
                        return "FOTA110";
                    case NOT_SUPPORT_VERSION:
                        return "FOTA111";
                    default:
                        return "FOTA100";
                }
            case IDM_ACTIVITY_DOWNLOAD_CONFIRM:
                return "FOTA200";
            case IDM_ACTIVITY_DOWNLOAD_PROGRESS:
                return "FOTA201";
            case IDM_ACTIVITY_COPY_PROGRESS:
                return "FOTA202";
            // Null tells callers there is no screen to attribute the event to.
            default:
                return null;
        }
    }

    private void loggingButtonEvent(Context context, String eventID) {
        String screenID = getScreenId(context);
        // A null id means the current activity has no screen id, so the button event is skipped
        // rather than sent under another screen.
        if (screenID == null) {
            Log.I("can't logging");
        } else {
            sendLog(screenID, eventID);
        }
    }

    private void loggingEnterActivityEvent(Context context, String value) {
        String screenID = getScreenId(context);
        if (screenID == null) {
            Log.I("screen id is empty, so can't logging");
            return;
        }
        Map<String, String> customDimension = new HashMap<>();
        // Entry point is the only dimension; the public wrappers pass
        // ENTRY_POINT_VALUE_NOTIFICATION or ENTRY_POINT_VALUE_SETTINGS.
        customDimension.put(ENTRY_POINT_KEY, value);
        sendLog(screenID, EVENT_ID_ACTIVITY, customDimension);
    }

    private void loggingStartDownloadEvent(String value) {
        Map<String, String> cd = new HashMap<>();
        cd.put(NETWORK_STATUS_KEY, value);
        // Always sent under the download screen id whatever the current activity is; the network
        // dimension carries WI-FI or Mobile data.
        sendLog(SCREEN_ID_DOWNLOAD, EVENT_ID_FOTA_START_DOWNLOAD, cd);
    }

    private void sendStatus(@NonNull String statusID, @NonNull String value) {
        Log.I("statusID = " + statusID + " / status = " + value);
        try {
            e_2 analytics = e_2.a();
            // Status records use a separate builder from events: one setting is added as statusID
            // with its value, and the built map is sent.
            EmergencyCallHandler statusBuilder = new EmergencyCallHandler(2);
            statusBuilder.putSetting(statusID, value);
            analytics.c(statusBuilder.buildStatsMap());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loggingAsUpEvent(Context context) {
        loggingButtonEvent(context, EVENT_ID_FOTA_UP_BUTTON);
    }

    public void loggingAutoUpdateEvent() {
        // Menu events use the fixed menu screen id, so they are logged even when no update
        // activity is current.
        sendLog("FOTA001", EVENT_ID_FOTA_MENU_AUTO_UPDATE);
    }

    public void loggingAutoUpdateStatus(boolean isOn) {
        // true sends "On" and false sends "Off" under the auto-update status id.
        sendStatus("FOTA0012", isOn ? AUTO_UPDATE_STATUS_ON : AUTO_UPDATE_STATUS_OFF);
    }

    public void loggingDialogEvent(String value) {
        // Null or empty messages are skipped, so no dialog event is sent without an error message.
        if (TextUtils.isEmpty(value)) {
            Log.I("value is empty, so can't logging");
            return;
        }
        Map<String, String> customDimension = new HashMap<>();
        customDimension.put(DIALOG_ERROR_MESSAGE_KEY, value);
        // Sent under the download screen id, not the current activity's id.
        sendLog(SCREEN_ID_DOWNLOAD, EVENT_ID_DIALOG, customDimension);
    }

    public void loggingDownloadAndInstallEvent() {
        sendLog("FOTA001", EVENT_ID_FOTA_MENU_DOWNLOAD_AND_INSTALL);
    }

    public void loggingEnterActivityByNotificationEvent(Context context) {
        loggingEnterActivityEvent(context, ENTRY_POINT_VALUE_NOTIFICATION);
    }

    public void loggingEnterActivityBySettingsEvent(Context context) {
        loggingEnterActivityEvent(context, ENTRY_POINT_VALUE_SETTINGS);
    }

    public void loggingInstallLaterEvent(Context context) {
        loggingButtonEvent(context, EVENT_ID_FOTA_INSTALL_LATER);
    }

    public void loggingInstallNowEvent(Context context) {
        loggingButtonEvent(context, EVENT_ID_FOTA_INSTALL_NOW);
    }

    public void loggingInstallOvernightEvent(Context context) {
        loggingButtonEvent(context, EVENT_ID_FOTA_INSTALL_OVERNIGHT);
    }

    public void loggingRejectwithMsgStatus(String value) {
        // The status id is the fixed string APP050 and the value is passed through unchanged;
        // nothing here filters empty or null values.
        Log.I("screenID = APP050 / value = " + value);
        sendStatus("APP050", value);
    }

    public void loggingStartDownloadViaMobileDataEvent() {
        loggingStartDownloadEvent(NETWORK_STATUS_VALUE_MOBILE_DATA);
    }

    public void loggingStartDownloadViaWifiEvent() {
        loggingStartDownloadEvent(NETWORK_STATUS_VALUE_WIFI);
    }

    public void setConfigurationForTest(@NonNull Application app) {
        // Builds a config from SA_TRACKING_ID and SA_OPLUGIN_UI_VER with its boolean field set to
        // true, then passes it with the application to the setup call.
        d config = new d();
        config.c = SA_TRACKING_ID;
        config.d = SA_OPLUGIN_UI_VER;
        config.a = true;
        e_2.d(app, config);
    }
}
