/*
 * Provides a single shared instance that holds eSIM helper actions for a paired watch: reading and
 * writing the per-device phone scenario type, pushing a profile's activation state and a modem-on
 * request, recording a provisioning failure, and showing eSIM notifications. The "setup_network"
 * notification can be deferred through a 24-hour elapsed-time alarm whose broadcast reaches
 * alarmReceiver. That receiver either shows the notification and tears the alarm down, or re-arms
 * it for another day. The isAlarmReceiverRegistered flag is shared by the arm and cancel paths, so
 * cancel must only follow a registration.
 */
package com.samsung.android.companionservice.esim.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.samsung.android.companionservice.aidl.esim.EsimModuleData;
import com.samsung.android.companionservice.common.LogHelper;
import com.samsung.android.companionservice.esim.manager.CsProfileManager;
import com.samsung.android.companionservice.esim.model.CsEsimDataInterface;
import com.samsung.android.companionservice.esim.model.ProfileInfo;
import com.samsung.android.companionservice.esim.notification.EsimNotification;
import com.samsung.android.companionservice.esim.transaction.EsimWatchTransaction;
import com.samsung.android.companionservice.linker.ConnectionCompanionLinker;
import com.samsung.android.companionservice.utils.MccConstants;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class CsEsimManagerUtil {
    private static final String TAG = "CsEsimManagerUtil";
    private final String NOTIFICATION_ALARM = "NotificationAlarmService";
    /**
     * Set after the receiver is registered and cleared on cancel, so repeated re-arming from
     * onReceive does not register alarmReceiver a second time.
     */
    private boolean isAlarmReceiverRegistered = false;
    public CsEsimManagerUtil() {}

    /**
     * Builds a PendingIntent with the same action and request code 0 as the arming path; extras
     * are ignored when PendingIntents are matched, so this cancels the armed alarm.
     * unregisterReceiver throws IllegalArgumentException if alarmReceiver is not registered, so
     * this must run only after registerNotificationAlarmService.
     */
    private void cancelNotificationAlarmService(Context context) {
        CsEsimLog.d(TAG, "cancelNotificationAlarmService ends");
        Intent intent = new Intent("NotificationAlarmService");
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        alarmManager.cancel(sender);
        context.unregisterReceiver(alarmReceiver);
        isAlarmReceiverRegistered = false;
    }

    /**
     * Holder idiom: INSTANCE is created the first time getInstance touches this class, and the
     * JVM's class initialisation makes that creation happen once.
     */
    public static class InstanceHolder {
        private static final CsEsimManagerUtil INSTANCE = new CsEsimManagerUtil();

        private InstanceHolder() {}
    }
    public static CsEsimManagerUtil getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Returns the value under key as a string, or null when the JSON is malformed or the key is
     * absent, because JSONException is caught. For example, {"a":"x"} with key "a" gives "x", and
     * {"a":5} gives "5" because getString converts numbers.
     */
    public String getJsonData(String json, String key) {
        String data = null;
        try {
            JSONObject jsonMsg = new JSONObject(json);
            data = jsonMsg.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CsEsimLog.d(TAG, "requestDownloadProfile() - " + key + " : " + data);
        return data;
    }

    public int getPhoneScenarioType(String deviceId) {
        EsimModuleData esimModuleData = CsEsimDataInterface.getInstance(deviceId);
        int phoneScenarioType = esimModuleData.getPhoneScenarioType();

        LogHelper.logInt(phoneScenarioType,"getPhoneScenarioType() - phoneScenarioType : ", TAG);

        return phoneScenarioType;
    }

    /**
     * Runs when the 24-hour alarm fires, using the deviceId extra set at arming time. If the watch
     * is connected and the phone has a SIM, it shows the setup notification and cancels the alarm.
     * Otherwise it re-arms, so the check repeats daily until both hold.
     */
    private final BroadcastReceiver alarmReceiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            String deviceId = intent.getStringExtra("deviceId");
            LogHelper.logConcat("NotificationAlarmReceiver > ",deviceId, TAG);

            if(ConnectionCompanionLinker.INSTANCE.isConnected(deviceId).isConnected() && CsSimCardUtil.hasPhoneSimCard(context)) {
                CsEsimUtil.showSetupNetworkNotification(deviceId);
                cancelNotificationAlarmService(context);
            } else {
                registerNotificationAlarmService(context, deviceId);
            }
        }
    };

    /**
     * Arms a single alarm 24 hours ahead. Reusing request code 0 with FLAG_UPDATE_CURRENT replaces
     * any pending one, so only one alarm is ever pending, and it carries the latest deviceId.
     */
    public void registerNotificationAlarmService(Context context, String deviceId) {
        CsEsimLog.d(TAG, "startAlarmService");
        Intent intent = new Intent("NotificationAlarmService");
        intent.putExtra("deviceId", deviceId);

        int flag;
        flag = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, flag);

        // 24 hours is 86,400,000 ms, added to elapsedRealtime so that wall-clock changes do not
        // shift the trigger, and the WAKEUP type wakes the device.
        long triggerTime = TimeUnit.HOURS.toMillis(24L);
        long triggerTimeElapsed = SystemClock.elapsedRealtime() + triggerTime;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // On API 31 and above it uses the inexact variant, which needs no exact-alarm permission
        // but may be deferred by the system; older versions fire exactly.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            alarmManager.setAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP,triggerTimeElapsed, sender);
        } else {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerTimeElapsed, sender);
        }
        // The alarm is always re-armed above; only the receiver registration is skipped when it
        // already exists.
        if (isAlarmReceiverRegistered) {
            return;
        }
        // The receiver export flag exists from API 33. RECEIVER_NOT_EXPORTED blocks broadcasts
        // from other apps, while the alarm's PendingIntent comes from this app and still arrives.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(alarmReceiver, new IntentFilter("NotificationAlarmService"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(alarmReceiver, new IntentFilter("NotificationAlarmService"));
        }
        isAlarmReceiverRegistered = true;
    }

    /**
     * A stored status of "UNKNOWN" or an empty one is treated as "ACTIVATED". The status is saved
     * to the profile manager even when the watch is disconnected. The modem-on request is sent
     * only if the watch is connected, the profile exists and is enabled, and the status is
     * "ACTIVATED". For example, a stored "UNKNOWN" on an enabled profile sends the request, while
     * any other stored value is saved without one.
     */
    public void requestProfileActivateToWatch(String deviceId, String profileID){
        CsEsimLog.d(TAG, "requestProfileActivateToGear() - profileID : " + CsEsimUtil.convertLog(profileID));
        String activatedStateFromEsimModule = CsEsimPrefUtils.getString("esim_activated_status", profileID);
        CsEsimLog.d(TAG, "requestProfileActivateToGear() - activatedState : " + activatedStateFromEsimModule);

        if("UNKNOWN".equals(activatedStateFromEsimModule) || TextUtils.isEmpty(activatedStateFromEsimModule)) {
            activatedStateFromEsimModule = "ACTIVATED";
        }

        CsProfileManager.getInstance().updateActivatedState(profileID, activatedStateFromEsimModule);

        if (!ConnectionCompanionLinker.INSTANCE.isConnected(deviceId).isConnected()) {
            CsEsimLog.d(TAG, "requestProfileActivateToGear() - BT is not connected");
            return ;
        }

        ProfileInfo profileInfo = CsProfileManager.getInstance().getProfile(deviceId, profileID);
        if(profileInfo != null && profileInfo.isEnabled() && "ACTIVATED".equals(activatedStateFromEsimModule)) {
            EsimWatchTransaction.getInstance().sendJsonModemOnReq(deviceId);
        } else {
            CsEsimLog.d(TAG, "requestProfileActivateToGear() - profile is not enabled");
        }
    }

    /**
     * -1 means "no value"; it leaves the stored scenario type unchanged.
     */
    public void setPhoneScenarioType(String deviceId, int phoneScenarioType){
        LogHelper.logInt(phoneScenarioType, "setPhoneScenarioType() - phoneScenarioType : ", TAG);
        if (phoneScenarioType != -1){
            EsimModuleData esimModuleData = CsEsimDataInterface.getInstance(deviceId);
            esimModuleData.setPhoneScenarioType(phoneScenarioType);
        }
    }

    /**
     * notiAction must not be null, since a switch on a null String throws NullPointerException;
     * actions other than the two cases do nothing.
     */
    public void showEsimNotificationInternal(Context context, String deviceId, String notiAction) {
        EsimModuleData esimModuleData = CsEsimDataInterface.getInstance(deviceId);

        switch (notiAction) {
            case "setup_network" :
                int simID = CsSimCardUtil.getSelectedSimID(context, deviceId);
                String mcc = CsSimCardUtil.getMCC(simID);
                // For a Korean MCC whose operator supports neither ES nor online, the notification
                // is deferred to the daily alarm check instead of being shown now.
                if(MccConstants.MCC.KOREA_SOUTH.getCode().equals(mcc) && !esimModuleData.getESSupport() && !esimModuleData.getOnlineSupport()) {
                    registerNotificationAlarmService(context, deviceId);
                } else {
                    CsEsimUtil.showSetupNetworkNotification(deviceId);
                }
                break;

            case "bg_download_preparing" :
                EsimNotification.getInstance(EsimNotification.Type.BG_DOWNLOAD_PREPARING).create(deviceId).show();
                break;
        }
    }

    /**
     * An empty or null profileID returns without touching the profile. Otherwise the provisioning
     * state is set to "false", and the subscription ID of the device's selected SIM is stored as
     * the primary-device IMSI along with the failure type.
     */
    public void updateProvisioningFailed(Context context, String deviceID, String profileID, String type) {
        CsEsimLog.d(TAG, "updateProvisioningFailed()");
        if(TextUtils.isEmpty(profileID)) {
            CsEsimLog.e(TAG, "updateProvisioningFailed() - profileID is empty.");
            return;
        }
        CsProfileManager.getInstance().updateProvisioningState(profileID, "false");
        CsProfileManager.getInstance().updatePrimaryDeviceIMSI(profileID, CsSimCardUtil.getSubscriptionID(context, CsSimCardUtil.getSelectedSimID(context, deviceID)));
        CsProfileManager.getInstance().updateProvisioningType(profileID, type);
    }
}
