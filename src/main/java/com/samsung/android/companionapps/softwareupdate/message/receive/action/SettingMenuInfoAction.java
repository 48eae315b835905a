/*
 * Handles a "setting_menu_info" message. It first removes any pending AUTO_INSTALL_TIME_OUT
 * message from MessageHandler. It then stores the overnight-install summary, the last-checked
 * date, the sales code and the modem flag, and tells SettingMenuInfo that the menu status arrived.
 * Last, it fires a one-shot listener. The listener is a static shared by all instances, and
 * setListener and callback lock the same class object, so each listener fires at most once.
 */
package com.samsung.android.companionapps.softwareupdate.message.receive.action;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.softwareupdate.message.MessageEvent;
import com.samsung.android.companionapps.softwareupdate.message.MessageHandler;
import com.samsung.android.companionapps.softwareupdate.ui.activity.installconfirm.InstallOvernightInfo;
import com.samsung.android.companionapps.softwareupdate.ui.activity.setting.SettingMenuInfo;
import com.samsung.android.companionapps.softwareupdate.util.SharedPreferenceUtil;
import com.samsung.android.companionapps.softwareupdate.util.log.Log;

import org.json.JSONObject;

public class SettingMenuInfoAction extends MessageAction {
    private static final String DATA_SUB_KEY_TIME_RANGE_FROM = "time_range_from";
    private static final String DATA_SUB_KEY_TIME_RANGE_TO = "time_range_to";
    private static final String DATA_SUB_KEY_MINIMUM_BATTERY_LEVEL = "minimum_battery_level";
    private static final String DATA_SUB_KEY_LAST_CHECKED_DATE = "last_checked_date";
    private static final String DATA_SUB_KEY_SALES_CODE = "sales_code";
    private static final String DATA_SUB_KEY_EXIST_MODEM = "exist_modem";

    /**
     * Holds at most one listener. A second setListener call replaces the first one without ever
     * calling it.
     */
    private static volatile Listener listener;

    @Override
    public void doExecute(@NonNull Context appContext, @NonNull JSONObject messageData) {
        // Runs on every message with this id, before any field is read or stored.
        MessageHandler.getInstance(appContext).removeMessage(MessageEvent.AUTO_INSTALL_TIME_OUT);

        setSummary(messageData);
        setLastCheckedDate(messageData);
        setWatchSalesCode(appContext, messageData);
        setExistModemOfWatch(appContext, messageData);
        Log.I("watch menu status received");
        // Runs after all four setters, so SettingMenuInfo sees this message's values.
        SettingMenuInfo.watchMenuStatusReceived(appContext);
        callback();
    }

    @NonNull
    @Override
    public String getMsgId() {
        return "setting_menu_info";
    }

    /**
     * One-shot: the listener is cleared after it fires. Without a new setListener call, later
     * messages notify no one. A listener set from inside onReceived waits for the next message.
     */
    private static void callback() {
        Listener current;
        // Reading and clearing under the same lock as setListener keeps two messages handled at
        // once from firing the same listener. A racing setListener lands either before the swap,
        // and fires now, or after it, and waits.
        synchronized (SettingMenuInfoAction.class) {
            current = listener;
            listener = null;
        }
        // onReceived runs outside the lock, so other threads calling setListener are not blocked
        // while it runs.
        if (current != null) {
            Log.I("");
            current.onReceived();
        }
    }

    private void setExistModemOfWatch(@NonNull Context appContext, @NonNull JSONObject messageData) {
        // A missing "exist_modem" key yields false, which is stored. A message without the key
        // therefore clears the flag.
        SharedPreferenceUtil.setExistModemOfWatch(appContext, messageData.optBoolean(DATA_SUB_KEY_EXIST_MODEM));
    }

    private void setWatchSalesCode(@NonNull Context appContext, @NonNull JSONObject messageData) {
        String salesCode = messageData.optString(DATA_SUB_KEY_SALES_CODE);
        // A missing or empty sales code keeps the stored value, unlike the modem flag above.
        if (TextUtils.isEmpty(salesCode)) {
            return;
        }

        SharedPreferenceUtil.setSalesCodeOfWatch(appContext, salesCode);
    }

    private void setLastCheckedDate(@NonNull JSONObject messageData) {
        // A missing date yields 0, which is passed on as is.
        SettingMenuInfo.setLastCheckedDate(messageData.optLong(DATA_SUB_KEY_LAST_CHECKED_DATE));
    }

    private void setSummary(@NonNull JSONObject messageData) {
        // Each missing key falls back to what the matching InstallOvernightInfo getter returns. A
        // message with only time_range_to = 6 therefore changes just that field and keeps the
        // other two. No range checks are made.
        InstallOvernightInfo.setAutoInstallSummary(
                messageData.optInt(DATA_SUB_KEY_TIME_RANGE_FROM, InstallOvernightInfo.getTimeRangeFrom()),
                messageData.optInt(DATA_SUB_KEY_TIME_RANGE_TO, InstallOvernightInfo.getTimeRangeTo()),
                messageData.optInt(DATA_SUB_KEY_MINIMUM_BATTERY_LEVEL, InstallOvernightInfo.getMinBatteryLevel()));
    }

    /**
     * Passing null clears any pending listener.
     */
    public static void setListener(Listener listener) {
        synchronized (SettingMenuInfoAction.class) {
            SettingMenuInfoAction.listener = listener;
        }
    }

    public interface Listener {
        void onReceived();
    }
}
