/*
 * Routes eSIM notification broadcasts to the matching screen or background action. onReceive drops
 * intents with no action or no extras, logs the extras, reads the "deviceid" extra and fetches
 * that device's EsimDataInterface. It then switches on the action string. Error actions fill the
 * shared data object with error code, carrier, source and UI step before launching the mobile
 * network activity, which reads that state. Network selection and SIM-change actions wait for the
 * host manager connection. Popup actions are forwarded to EsimNotificationDialog or
 * EsimNotificationActivity, and RECONNECT starts a background download through the companion
 * service.
 */
package com.samsung.android.waterplugin.esim.notification;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder;
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface;
import com.samsung.android.companionservice.connection.bluetooth.work.ActionRunnable;
import com.samsung.android.uhm.framework.HostManagerConnector;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.WaterPluginApplication;
import com.samsung.android.waterplugin.esim.general.EsimActivityLauncher;
import com.samsung.android.waterplugin.esim.log.EsimLog;
import com.samsung.android.waterplugin.esim.model.EsimDataInterface;
import com.samsung.android.waterplugin.esim.model.SimInfo;
import com.samsung.android.waterplugin.esim.model.UIStep;
import com.samsung.android.waterplugin.esim.prefutil.EsimPrefUtils;
import com.samsung.android.waterplugin.esim.profilemanager.ProfileManageActivityConst;
import com.samsung.android.waterplugin.esim.utils.EsimUtil;
import com.samsung.android.waterplugin.esim.utils.SimCardUtil;

import java.util.ArrayList;

public class EsimNotificationActionReceiver extends BroadcastReceiver {
    private static final String TAG = EsimNotificationActionReceiver.class.getSimpleName();
    /**
     * Points the given intent at EsimNotificationDialog and starts it. NEW_TASK is needed because
     * a receiver context is not an activity. CLEAR_TASK clears the task the dialog would join, so
     * an earlier popup is replaced instead of stacked.
     */
    private void launchPopupActivity(Context context, Intent intent) {
        intent.setClass(context, EsimNotificationDialog.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK| Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void onReceive(final Context c, Intent i) {
        final Context appContext = c.getApplicationContext();
        String action = i.getAction();
        Bundle extras = i.getExtras();

        EsimLog.i(TAG, "onReceive() - action : " + action + " / bundle : " + extras);

        // Both are needed: the switch runs on the action, and every branch reads at least the
        // device id from the extras.
        if ((action == null) || (extras == null)) {
            return;
        }

        // Lets the bundle unparcel any Parcelable values with this app's classes when they are
        // read or logged below.
        extras.setClassLoader(getClass().getClassLoader());
        {
            // Dumps every extra to the debug log; extras.get forces each value to be unparcelled.
            for (String key : extras.keySet()) {
                EsimLog.d(TAG, "bundle - key : " + key + " = " + extras.get(key));
            }
        }

        // The id is null when the extra is absent, and it is passed on unchanged to getInstance
        // and to every launcher.
        final String deviceId = extras.getString("deviceid", null);
        // Fetched once before the switch; the ERROR and SHOW_ERROR_PAGE branches write into it so
        // the activity they launch can read this device's state.
        final EsimDataInterface eSimDataInterface = EsimDataInterface.getInstance(deviceId);

        switch (action) {
            case "com.samsung.android.companionservice.eSimManager.notification.EsimNotification.BG_DOWNLOAD_ADDED":
                // Clears the background-mode flag in the device's "esim_activation" preference
                // file and marks the background profile as not installed, then opens the completed
                // step.
                EsimPrefUtils.setPreference(EsimUtil.getSharedPreferenceFileName(deviceId,
                    "esim_activation"), "esim_bg_mode", false);
                EsimUtil.setBGProfileInstalled(deviceId, false);
                EsimActivityLauncher.launchMobileNetworkActivity(c,
                        deviceId,
                        "oobe",
                        UIStep.UI_MOBILE_NETWORKS_STEP_COMPLETED);
                break;

            case "com.samsung.android.companionservice.eSimManager.notification.EsimNotification.ERROR":
                // "reason" is a string extra; Integer.parseInt throws NumberFormatException if it
                // is missing or not numeric. The fields must be set before the launch below,
                // because the launched activity reads the error from this object.
                eSimDataInterface.setErrorCode(Integer.parseInt(extras.getString("reason")));
                eSimDataInterface.setCarrierName(extras.getString("carrier"));
                eSimDataInterface.setFrom("oobe");
                eSimDataInterface.setUIStep(UIStep.UI_MOBILE_NETWORKS_ERROR);
                EsimActivityLauncher.launchMobileNetworkActivity(c,
                        deviceId,
                        "oobe",
                        UIStep.UI_MOBILE_NETWORKS_ERROR);
                break;

            case "com.samsung.android.companionservice.eSimManager.notification.EsimNotification.ES_ERROR ":
                int reason = extras.getInt("result_code");
                String code = extras.getString("es_err_code");
                // The text shown combines both codes, e.g. result_code 5 with es_err_code "E7"
                // gives "5(E7)", and with no es_err_code it is just "5".
                String errCode = String.valueOf(reason);
                if (!TextUtils.isEmpty(code)) {
                    errCode = errCode + "(" + code + ")";
                }
                final EsimDataInterface dataInterface = EsimDataInterface.getInstance(deviceId);
                dataInterface.setErrorCode(reason);
                dataInterface.setErrorCodeText(errCode);
                dataInterface.setCarrierName(extras.getString("carrier"));
                dataInterface.setFrom("oobe");
                dataInterface.setUIStep(UIStep.UI_MOBILE_NETWORKS_ERROR);
                EsimActivityLauncher.launchMobileNetworkActivity(c,
                        deviceId,
                        "oobe",
                        UIStep.UI_MOBILE_NETWORKS_ERROR);
                break;

            case "com.samsung.android.companionservice.eSimManager.notification.EsimNotification.REGISTER_ESIM_CHINA_APP":
            case "com.samsung.android.companionservice.eSimManager.notification.EsimNotification.GO_MOBILE_NETWORK":
                // The number of SIMs in the phone picks the path. With none, the case is only
                // logged. With one, network selection opens directly once the host manager is
                // connected. With several, EsimNotificationDialog receives a fresh intent carrying
                // only the action and device id.
                ArrayList<SimInfo> simInfoArrayList = SimCardUtil.getPhoneSimList(c);
                if (simInfoArrayList.isEmpty()) {
                    EsimLog.ew(TAG, "EsimNotificationActionReceiver() - no sim case");
                } else if (simInfoArrayList.size() == 1) {
                    // Uses the application context because the runnable may run after onReceive
                    // returns, when the receiver's context is no longer usable.
                    EsimUtil.runWithHostManagerConnected(appContext, new Runnable() {
                        @Override
                        public void run() {
                            EsimActivityLauncher.launchSelectMobileNetworkActivity(appContext,
                                    deviceId,
                                    "showondevice",
                                    null);
                        }
                    });
                } else {
                    launchPopupActivity(c, new Intent().setAction(action)
                            .putExtra("deviceid", deviceId));
                }
                break;

            case "com.samsung.android.companionservice.eSimManager.notification.EsimNotification.SIM_CHANGED":
                // Deferred until the host manager is connected, like the single-SIM path above.
                EsimUtil.runWithHostManagerConnected(appContext, new Runnable() {
                    @Override
                    public void run() {
                        EsimActivityLauncher.launchMultiProfileSimChangeActivity(appContext, deviceId, true, "showondevice");
                    }
                });
                break;

            case "com.samsung.android.companionservice.eSimManager.notification.EsimNotification.SHOW_PROFILES":
                EsimActivityLauncher.launchManageMobileNetworkActivity(c,
                        deviceId, "showondevice");
                break;

            case "com.samsung.android.companionservice.eSimManager.notification.EsimNotification.ENABLE_PROFILE":
                // Opens the profile named by the "profile_id" extra in enable-request mode, with
                // "setting" as the source.
                EsimActivityLauncher.launchProfileInfoActivity(c,
                        deviceId, "setting",
                        extras.getString("profile_id"),
                        ProfileManageActivityConst.Mode.ENABLE_REQ);
                break;
            case "com.samsung.android.companionservice.eSimManager.SHOW_REQUEST_OPENID_POPUP":
            case "com.samsung.android.companionservice.eSimManager.SHOW_REQUEST_IP_AUTH_POPUP":
                // Reuses the incoming intent so all of its extras, such as request_api and webview
                // data, reach EsimNotificationActivity. NEW_TASK is required when starting an
                // activity from a receiver.
                i.setComponent(new ComponentName(c, EsimNotificationActivity.class));
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                c.startActivity(i);
                break;
            case "com.samsung.android.companionservice.eSimManager.notification.EsimNotification.SHOW_ACTIVATING_MESSAGE":
                launchPopupActivity(c, new Intent().setAction(action)
                        .putExtra("deviceid", deviceId));
                break;

            case "com.samsung.android.companionservice.eSimManager.notification.EsimNotification.RETRY_ACTIVATION":
                // Does nothing when no profile needs provisioning (null or empty id); otherwise it
                // opens the mobile network screen for that profile id.
                String esimId = EsimUtil.getProvisioningNeededProfileId(appContext);
                if (TextUtils.isEmpty(esimId)) {
                    break;
                }
                EsimActivityLauncher.launchMobileNetworkActivity(c, deviceId,
                        "showondevice", esimId);
                break;

            case "com.samsung.android.companionservice.eSimManager.notification.EsimNotification.SHOW_ERROR_PAGE":
                // Clearing first keeps stale fields from an earlier flow out of the webview. The
                // webview info is set next, and then the webview fields are copied from the
                // extras.
                eSimDataInterface.clear();
                eSimDataInterface.setWebviewInfo(4, 0);
                EsimUtil.setWebviewData(extras, eSimDataInterface);
                EsimActivityLauncher.launchWebviewSubscriptionActivity(c,
                        deviceId,
                        "showondevice",
                        false,
                        null);
                break;

            case "com.samsung.android.companionservice.eSimManager.notification.EsimNotification.RECONNECT": {
                // Start background download directly, or once the host manager is connected
                HostManagerConnector connector = CompanionServiceClient.connector;
                String tag = CompanionServiceClient.TAG;
                Log.i(tag, "startBGDownload()");
                try {
                    // If the companion service is bound, startBGdownload is called directly.
                    // Otherwise an ActionRunnable for this device is queued to run once the host
                    // manager connects. A RemoteException is only printed, and the broadcast ends
                    // there.
                    ICompanionServiceInterface companionService = connector.companionService;
                    if (companionService != null) {
                        companionService.startBGdownload(deviceId);
                    } else {
                        Log.e(tag, "startBGDownload : mICompanionService == null");
                        WaterPluginApplication application = WaterPluginApplication.instance;
                        EsimUtil.runWithHostManagerConnected(AppResourcesHolder.getAppContext(),
                                new ActionRunnable(deviceId, 3));
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            }

            default:
                // Unknown actions are only logged.
                EsimLog.d(TAG, "onReceive() - no matched action : " + action);
                break;
        }
    }
}
