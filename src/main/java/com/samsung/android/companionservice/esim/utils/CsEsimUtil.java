/*
 * Static helpers for the eSIM companion flow, all addressed by a watch device ID. Most methods
 * read or write small preference files whose names come from getSharedPreferenceFileName, plus the
 * shared "esim_operator_info" file; show and hide helpers drive EsimNotification instances by
 * type. A task list stored in "esim_fbe_status" lets callers queue named tasks with string values:
 * addTaskAfterUnlocked or removeTaskAfterUnlocked edit it, getTasksAfterUnlocked and
 * getTaskValueAfterUnlocked read it, and clearTasksAfterUnlocked wipes it. Watch identity data
 * (EID, IMEI, software version, eSIM support) comes from the capability category of WearData, with
 * status-exchange fallbacks for EID and IMEI.
 */
package com.samsung.android.companionservice.esim.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import _COROUTINE.ContextHelper;

import com.samsung.android.basicdata.WearData;
import com.samsung.android.basicdata.capability.CapabilityDataCategory;
import com.samsung.android.companionservice.HMApplication;
import com.samsung.android.companionservice.aidl.esim.constant.EsimConstants;
import com.samsung.android.companionservice.common.LogHelper;
import com.samsung.android.companionservice.esim.delta.CsEsimDeltaFactory;
import com.samsung.android.companionservice.esim.manager.CsProfileManager;
import com.samsung.android.companionservice.esim.manager.EsimListenerManager;
import com.samsung.android.companionservice.esim.model.CsEsimDataInterface;
import com.samsung.android.companionservice.esim.model.CsGMFeatureInfo;
import com.samsung.android.companionservice.esim.model.ProfileInfo;
import com.samsung.android.companionservice.esim.notification.EsimNotification;
import com.samsung.android.companionservice.esim.notification.EsimNotificationManager;
import com.samsung.android.companionservice.esim.test.CsEsimTestUtil;
import com.samsung.android.companionservice.linker.SetupWizardCompanionLinker;
import com.samsung.android.companionservice.linker.WatchStatusCompanionLinker;
import com.samsung.android.companionservice.service.WRCompanionServiceInterface;
import com.samsung.android.companionservice.utils.CommonUtils;
import com.samsung.android.companionservice.utils.PrefUtils;
import com.samsung.android.plugin.sharedlib.utils.BroadcastHelper;
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

public class CsEsimUtil {
    private static final String TAG = CsEsimUtil.class.getSimpleName();
    // Masks the first four octets of a Bluetooth address separated by ':', '_' or '-'
    private static final Pattern btAddressPattern = Pattern.compile("([0-9A-Fa-f]{2}[:_-]){4}");

    /**
     * Chooses between two failure notifications: with no "url" in the bundle it falls back to the
     * carrier-only overload. Otherwise the notification carries the request details needed to
     * reach that URL later: method type, headers, body and cookies.
     */
    public static void showActivationFailedNotification(String deviceID, Bundle info) {
        // Read before the URL check because both branches need the carrier name.
        String carrierName = info.getString("operator_name");

        String url = info.getString("url");
        CsEsimLog.d(TAG, "showActivationFailedNotification() - url : " + url);

        if (TextUtils.isEmpty(url)) {
            showActivationFailedNotification(deviceID, carrierName);
        } else {
            // Each extra is copied from the bundle under the same key it was read from, so a
            // missing entry is passed on as null.
            EsimNotification.getInstance(EsimNotification.Type.ACTIVATION_FAILED)
                    .create(deviceID).setCarrier(carrierName)
                    .putExtra("methodType", info.getString("methodType"))
                    .putExtra("url", url)
                    .putParcelableArrayList("headers", info.getParcelableArrayList("headers"))
                    .putExtra("body", info.getString("body"))
                    .putParcelableCookieArrayList("cookies",
                            info.getParcelableArrayList("cookies")).show();
        }
    }

    /**
     * Plain failure notification showing only the carrier name, with no URL or request details
     * attached.
     */
    public static void showActivationFailedNotification(String deviceID, String operatorName) {
        LogHelper.logWithValue("showActivationFailedNotification() - operatorName : ", operatorName, TAG);
        EsimNotification.getInstance(EsimNotification.Type.ACTIVATION_FAILED)
                .create(deviceID).setCarrier(operatorName).show();
    }

    /**
     * Reports whether full, unmasked logging is allowed; it is true only on an "eng" build.
     */
    private static boolean DEBUGGABLE() {
        boolean debuggable = false;
        // A NoSuchMethodError is caught and logged, and the method then returns false, so logging
        // stays masked.
        try {
            debuggable = CsEsimUtil.isEngBuild();
        } catch (NoSuchMethodError e) {
            CsEsimLog.d(TAG, "DEBUGGABLE() - error : " + e);
        }
        return debuggable;
    }

    /**
     * Guards against null because modifyTaskAfterUnlocked treats a null value as a removal;
     * without this check an add with no value would delete an existing task.
     */
    public static void addTaskAfterUnlocked(Context context, String task, String value) {
        if (value == null) {
            CsEsimLog.e(TAG, "addTaskAfterUnlocked() - value is null");
            return;
        }

        modifyTaskAfterUnlocked(context, task, value);
    }

    /**
     * Masks a Bluetooth address for logging on non-eng builds. The pattern replaces a run of four
     * two-hex-digit groups and their separators with "##:##:##:##:", leaving the last two octets
     * readable.
     */
    public static String checkAddress(String address) {
        // Returns the input unchanged on an eng build or when it is empty or null, so callers get
        // null back for a null address.
        if (!(!isEngBuild() && !TextUtils.isEmpty(address))) {
            return address;
        }
        return btAddressPattern.matcher(address).replaceAll("##:##:##:##:");
    }

    /**
     * Delegates to EsimNotificationManager.clear for this device.
     */
    public static void clearEsimNotificationManager(Context context, String deviceID) {
        EsimNotificationManager.clear(context, deviceID);
    }

    /**
     * Wipes the queued task list and each per-task value whose key appears in
     * EsimConstants.TASKS_AFTER_UNLOCKED. All edits are committed together by the single apply at
     * the end.
     */
    public static void clearTasksAfterUnlocked(Context context) {
        CsEsimLog.i(TAG, "clearTasksAfterUnlocked()");
        // The same storage context and file name are used by every task method, so all of them see
        // one shared store.
        Context storage = ContextHelper.getStorageContext(context);
        SharedPreferences tasksPref = storage.getSharedPreferences("esim_fbe_status", Context.MODE_PRIVATE);
        if (tasksPref == null) {
            CsEsimLog.e(TAG, "clearTasksAfterUnlocked() - preference is null");
            return;
        }

        SharedPreferences.Editor editor = tasksPref.edit();
        if (editor == null) {
            CsEsimLog.e(TAG, "clearTasksAfterUnlocked() - preference editor is null");
            return;
        }

        // The task set and the task values are separate keys, so both kinds must be removed.
        if (tasksPref.contains("tasks_after_unlocked")) {
            editor.remove("tasks_after_unlocked");
        }

        // Only task names listed in the constant are removed here; value keys under any other name
        // stay in the file.
        for (String task : EsimConstants.TASKS_AFTER_UNLOCKED) {
            if (tasksPref.contains(task)) {
                editor.remove(task);
            }
        }

        // apply writes asynchronously; a read right after this call still sees the in-memory
        // result.
        editor.apply();
    }

    /**
     * Compares two numeric strings, such as MCC or MNC codes, so that equal numbers written
     * differently still match. Empty or null on either side is never a match.
     */
    public static boolean compareValue(String value1, String value2) {
        if (TextUtils.isEmpty(value1) || TextUtils.isEmpty(value2)) {
            return false;
        } else if (value1.equals(value2)) {
            return true;
        }
        // Parsing drops leading zeros, so "01" and "1" compare equal. Input that is not a number
        // throws NumberFormatException to the caller.
        return Integer.parseInt(value1) == Integer.parseInt(value2);
    }

    /**
     * Masks sensitive log text on non-eng builds by replacing every character except the last four
     * with '*'. For example, "12345678" becomes "****5678".
     */
    public static String convertLog(String log) {
        // On an eng build the text is returned unmasked, even when it is null or empty.
        if (DEBUGGABLE()) {
            return log;
        } else if (TextUtils.isEmpty(log)) {
            return null;
        }

        StringBuilder maskLog = new StringBuilder(log);
        int length = maskLog.length();
        // With four or fewer characters nothing is kept: "abc" becomes "***".
        if (length > 4) {
            length = length - 4;
        }

        for (int i = 0; i < length; ++i) {
            maskLog.setCharAt(i, '*');
        }

        return maskLog.toString();
    }

    /**
     * Returns the first Bluetooth-connected device ID reported by the service, or null when the
     * list is empty.
     */
    public static String getBtConnectedDeviceID() {
        ArrayList<String> connectedDeviceIDs = WRCompanionServiceInterface.INSTANCE.getBtConnectedDeviceList();
        // Order in the list decides which device is used when several are connected.
        String deviceID = connectedDeviceIDs.size() >= 1 ? connectedDeviceIDs.get(0) : null;
        LogHelper.logWithValue("getBtConnectedDeviceID() - deviceID : ", deviceID, TAG);
        return deviceID;
    }

    /**
     * Returns "1.0" when any of the three SharedCommonUtils model checks is true, and "1.2"
     * otherwise.
     */
    public static String getCMCCSpecVersion() {
        if (SharedCommonUtils.isWatch4() || SharedCommonUtils.isWatch5() || SharedCommonUtils.isWatch6()) {
            return "1.0";
        }
        return "1.2";
    }

    /**
     * Prefers the carrier name stored on the profile itself; when that is empty or null it uses
     * the operator name held in CsEsimDataInterface for the device.
     */
    private static String getCarrierNameForNotification(String deviceID, String profileID) {
        String carrierName = CsProfileManager.getInstance().getProfileCarrierName(deviceID, profileID);
        if (TextUtils.isEmpty(carrierName)) {
            carrierName = CsEsimDataInterface.getInstance(deviceID).getOperatorName();
        }
        LogHelper.logWithValue("getCarrierNameForNotification() - carrierName : ", carrierName, TAG);
        return carrierName;
    }

    /**
     * Reads the profile count, which is stored as a string in the device's "esim_activation" file.
     */
    public static int getESIMProfileCount(String deviceID) {
        String profileCount =
                CsEsimPrefUtils.getString(getSharedPreferenceFileName(deviceID, "esim_activation"), "profile_count");
        int count = 0;

        // Empty, missing or the literal "null" all count as zero profiles. Any other text that is
        // not a number makes parseInt throw.
        if (!TextUtils.isEmpty(profileCount) && !"null".equals(profileCount)) {
            count = Integer.parseInt(profileCount);
        }
        LogHelper.logInt(count, "getESIMProfileCount() - profileCount : ", TAG);
        return count;
    }

    /**
     * Looks up the watch's Bluetooth name for display. It returns null at once when there is no
     * adapter or Bluetooth is off, and otherwise falls back to the model name from capability data
     * when the name cannot be read.
     */
    public static String getOriginalBTName(Context context, String deviceID) {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        String originalName = null;
        if (bluetoothAdapter == null) {
            return null;
        } else if (!bluetoothAdapter.isEnabled()) {
            return null;
        }

        // getRemoteDevice throws IllegalArgumentException for a malformed address; that case is
        // only logged, so the model-name fallback still runs.
        try {
            BluetoothDevice bluetoothDevice = bluetoothAdapter.getRemoteDevice(deviceID);
            // Without the BLUETOOTH_CONNECT grant the name stays null, which also leads to the
            // fallback below.
            if (ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH_CONNECT")
                    == PackageManager.PERMISSION_GRANTED) {
                originalName = bluetoothDevice.getName();
            }
        } catch (IllegalArgumentException e) {
            CsEsimLog.e(TAG, "getOriginalBTName() - IllegalArgumentException");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(originalName)) {
            CsEsimLog.e(TAG, "getOriginalBTName() - original name is null");
            // Category 1 is read as CapabilityDataCategory here and in the other watch-data
            // getters.
            CapabilityDataCategory capabilityData = (CapabilityDataCategory) new WearData().getWatchData(deviceID)
                    .getDataCategory(1);
            originalName = capabilityData.getModelName(HMApplication.INSTANCE.getAppContext());
        }
        LogHelper.logWithValue("getOriginalBTName() - originalName : ", originalName, TAG);
        return originalName;
    }

    /**
     * Reads the phone operator name cached in "esim_operator_info"; this is not a live telephony
     * query.
     */
    public static String getPhoneOperatorName() {
        String operatorName = CsEsimPrefUtils.getString("esim_operator_info", "operator_name");
        LogHelper.logWithValue("getPhoneOperatorName() - operatorName : ", operatorName, TAG);
        return operatorName;
    }

    /**
     * Returns the stored push type written by setPushNotification for this device.
     */
    public static String getPushNotification(String deviceID) {
        return CsEsimPrefUtils.getString(getSharedPreferenceFileName(deviceID, "esim_activation"), "pushType");
    }

    /**
     * Reads the carrier name of the SIM selected for this device from the phone's active
     * subscriptions. It returns null with no context, no READ_PHONE_STATE grant, no subscription
     * list, or a selected slot beyond the list.
     */
    public static String getSIMOperatorName(Context context, String deviceID) {
        if (context == null) {
            CsEsimLog.d(TAG, "getOperatorName() - context is null");
            return null;
        }

        String operatorName = null;
        SubscriptionManager subscriptionManager =
                (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
        // The subscription manager is fetched before the permission check, but it is only used
        // once the permission is granted.
        if (ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
            List<SubscriptionInfo> subscriptionInfos = subscriptionManager.getActiveSubscriptionInfoList();
            if (subscriptionInfos != null) {
                int simSize = subscriptionInfos.size();
                // The selected SIM ID is used directly as an index into the active list, so slot 1
                // with only one active SIM gives null.
                int simSlot = CsSimCardUtil.getSelectedSimID(context, deviceID);
                CsEsimLog.d(TAG, "getOperatorName() - simSize : " + simSize + ", simSlot : " + simSlot);
                // Only the upper bound is checked before indexing.
                if (simSlot < simSize) {
                    operatorName = String.valueOf(subscriptionInfos.get(simSlot).getCarrierName());
                }
            }
        }
        LogHelper.logWithValue("getOperatorName() - operatorName : ", operatorName, TAG);
        return operatorName;
    }

    /**
     * Turns the numeric scenario type into a readable name for logs. For example, 4 gives
     * "PUSH_NOTIFICATION", while 5, 0 and any other unlisted value give "SCENARIO_NONE".
     */
    public static String getScenarioTypeString(String deviceId) {
        int scnarioID = CsEsimManagerUtil.getInstance().getPhoneScenarioType(deviceId);

        switch (scnarioID) {
            case -1:
                return "NO_DATA";
            case 1:
                return "ESIM_ACTIVATION";
            case 2:
                return "SIM_CHANGED";
            case 3:
                return "OOBE_CHECK_SERVICE_STATUS";
            case 4:
                return "PUSH_NOTIFICATION";
            case 6:
                return "ELIGIBILITY_CHECK";
            case 7:
                return "MANAGE_SUBSCRIPTION";
            case 8:
                return "POLLING";
            case 9:
                return "INITIALIZE";
            case 10:
                return "RETRY_INITIALIZE";
            case 11:
                return "CHECK_LOOKUP_BY_SIM_CHANGED";
            // Unlike -1, which means "NO_DATA", unknown values fall through to this default.
            default:
                return "SCENARIO_NONE";
        }
    }

    /**
     * Reads the watch EID from capability data and falls back to the status-exchange copy when
     * that is empty or null.
     */
    public static String getSecondaryDeviceEID(Context context, String deviceID) {
        CsEsimLog.d(TAG, "getSecondaryDeviceEID()");
        CapabilityDataCategory capabilityData = (CapabilityDataCategory) new WearData().getWatchData(deviceID)
                .getDataCategory(1);
        String eid = capabilityData.getEid(context);
        if (TextUtils.isEmpty(eid)) {
            eid = WatchStatusCompanionLinker.INSTANCE.getWatchEidFromStatusExchange(deviceID);
        }
        return eid;
    }

    /**
     * Same two-step lookup as the EID: capability data first, then status exchange. The fallback
     * value is logged masked through convertLog.
     */
    public static String getSecondaryDeviceIMEI(Context context, String deviceID) {
        CsEsimLog.d(TAG, "getSecondaryDeviceIMEI()");

        CapabilityDataCategory capabilityData = (CapabilityDataCategory) new WearData().getWatchData(deviceID)
                .getDataCategory(1);
        String imei = capabilityData.getImei(context);
        if (TextUtils.isEmpty(imei)) {
            imei = WatchStatusCompanionLinker.INSTANCE.getWatchIMEIFromStatusExchange(deviceID);
            CsEsimLog.e(TAG, "get IMEI is null from capabilityData, so try to get from status exchange >> imei : " + CsEsimLog.convertLog(imei));
        }
        return imei;
    }

    /**
     * Returns the watch model number from the service; in test mode a fixed model string replaces
     * it.
     */
    public static String getSecondaryDeviceModelName(String deviceID) {
        CsEsimLog.d(TAG, "getSecondaryDeviceModelName()");
        String modelName = WRCompanionServiceInterface.INSTANCE.getWatchModelNumber(deviceID);

        if (CsEsimTestUtil.isTestMode()) {
            modelName = "SM-R945U";
        }

        return modelName;
    }

    /**
     * Reads the watch software version from capability data, with no fallback source.
     */
    public static String getSecondaryDeviceSwVersion(Context context, String deviceID) {
        CsEsimLog.d(TAG, "getSecondaryDeviceSwVersion()");
        CapabilityDataCategory capabilityData = (CapabilityDataCategory) new WearData().getWatchData(deviceID)
                .getDataCategory(1);
        return capabilityData.getSoftwareVersion(context);
    }

    /**
     * Returns the ES address saved by setSelectedESAddress for this device.
     */
    public static String getSelectedESAddress(String deviceID) {
        return CsEsimPrefUtils.getString(getSharedPreferenceFileName(deviceID, "esim_activation"),
                "selected_es_address");
    }

    /**
     * Builds a per-device preference file name, e.g. deviceID "dev1" with "esim_activation" gives
     * "dev1_esim_activation". Every per-device setter and getter here relies on this exact format
     * to find the same file.
     */
    public static String getSharedPreferenceFileName(String deviceID, String fileName) {
        return deviceID + "_" + fileName;
    }

    /**
     * Returns the value queued for a task, or null when the task has no value key or the store is
     * unavailable.
     */
    public static String getTaskValueAfterUnlocked(Context context, String task) {
        Context storage = ContextHelper.getStorageContext(context);
        SharedPreferences tasksPref = storage.getSharedPreferences("esim_fbe_status", Context.MODE_PRIVATE);
        if (tasksPref == null) {
            CsEsimLog.e(TAG, "getTaskValueAfterUnlocked() - preference is null");
            return null;
        }

        // The value key is checked on its own; a task name can be in the set while its value key
        // is absent, for example after clearTasksAfterUnlocked.
        if (tasksPref.contains(task)) {
            CsEsimLog.i(TAG, "getTaskValueAfterUnlocked() - task : " + task);
            return tasksPref.getString(task, null);
        } else {
            CsEsimLog.i(TAG, "getTaskValueAfterUnlocked() - task : " + task + " has no value");
        }

        return null;
    }

    /**
     * Returns the queued task names as an array in set order, which is not guaranteed; an empty
     * store gives an empty array. Null comes back only when the preference object is null.
     */
    public static String[] getTasksAfterUnlocked(Context context) {
        CsEsimLog.i(TAG, "getTasksAfterUnlocked()");
        Context storage = ContextHelper.getStorageContext(context);
        SharedPreferences tasksPref = storage.getSharedPreferences("esim_fbe_status", Context.MODE_PRIVATE);
        if (tasksPref == null) {
            CsEsimLog.e(TAG, "getTasksAfterUnlocked() - preference is null");
            return null;
        }

        // The default empty set means callers never need to handle a missing key.
        Set<String> tasks = tasksPref.getStringSet("tasks_after_unlocked", new HashSet<>());
        CsEsimLog.d(TAG, "getTasksAfterUnlocked() - tasks : " + tasks);
        return tasks.toArray(new String[tasks.size()]);
    }

    /**
     * Returns false when the flag has never been written, assuming the boolean getter defaults to
     * false.
     */
    public static boolean getWaitForResponseFromGmsInOOBE(String deviceId) {
        boolean result = CsEsimPrefUtils.getBoolean(getSharedPreferenceFileName(deviceId, "esim_activation"),
                "key_oobe_wait_response_from_gms");
        LogHelper.logBoolean("getWaitForResponseFromGmsInOOBE : ", TAG, result);
        return result;
    }

    /**
     * Hides whatever ACTIVATING notification is shown; it takes no device ID, so it is not limited
     * to one device.
     */
    public static void hideActivatingNotification() {
        CsEsimLog.d(TAG, "hideActivatingNotification()");
        EsimNotification.getInstance(EsimNotification.Type.ACTIVATING).hide();
    }

    public static void hideActivationFailedNotification() {
        CsEsimLog.d(TAG, "hideActivationFailedNotification()");
        EsimNotification.getInstance(EsimNotification.Type.ACTIVATION_FAILED).hide();
    }

    public static void hideCompletedNotification() {
        CsEsimLog.d(TAG, "hideCompletedNotification()");
        EsimNotification.getInstance(EsimNotification.Type.ACTIVATE_COMPLETED).hide();
    }

    /**
     * Delegates to EsimNotificationManager.hide for this device.
     */
    public static void hideEsimNotificationManager(Context context, String deviceID) {
        EsimNotificationManager.hide(context, deviceID);
    }

    /**
     * Hides the notification tied to a single profile rather than to a device.
     */
    public static void hideNotificationForProfile(String profileID) {
        EsimNotificationManager.hideProfile(profileID);
    }

    /**
     * Resets only the kids profile status file at present.
     */
    public static void initEsimPreference() {
        resetKidsProfileStatus();
    }

    /**
     * True only when both operator flags are stored as "true" in any letter case; missing values
     * count as false. The log tag names isSupportedES although this method is
     * isCheckServiceOneNumber.
     */
    public static boolean isCheckServiceOneNumber() {
        String esSupport = CsEsimPrefUtils.getString("esim_operator_info", "es_support");
        String oneNumberQueryAllowed = CsEsimPrefUtils.getString("esim_operator_info", "one_number_query_allowed");
        CsEsimLog.d(TAG, "isSupportedES() - es_support : " + esSupport +
                ", oneNumberQueryAllowed : " + oneNumberQueryAllowed);

        return "TRUE".equalsIgnoreCase(esSupport) && "TRUE".equalsIgnoreCase(oneNumberQueryAllowed);
    }

    /**
     * Checks whether the eligibility date stored in "esim_operator_info" is today's, using a
     * day-month-year string in UK locale.
     */
    public static boolean isEligibilityCheckDone() {
        Date currentTime = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.UK);
        String dateStr = sdf.format(currentTime);
        String savedDateStr = CsEsimPrefUtils.getString("esim_operator_info", "check_eligibility_date");
        // On the first call there is no stored date, so today is saved and the method returns
        // true. Later calls are true only on the same calendar day.
        if (TextUtils.isEmpty(savedDateStr)) {
            CsEsimPrefUtils.setPreference("esim_operator_info", "check_eligibility_date", dateStr);
            savedDateStr = dateStr;
        }
        // The comparison is a plain string match, so only the date string written by this class or
        // updateEligibilityDone can match.
        return dateStr.equals(savedDateStr);
    }

    /**
     * Compares Build.TYPE against "eng" exactly.
     */
    private static boolean isEngBuild() {
        return Build.TYPE.equals("eng");
    }

    /**
     * Both checks must pass: the kids-eSIM feature flag in the stored "gm_feature" value and the
     * setup wizard reporting kids mode for this device.
     */
    public static boolean isKidsEsimMode(String deviceId) {
        boolean result = CsGMFeatureInfo.isSupportKidsEsim(deviceId, PrefUtils.getPreferenceStringFromCe("esim_operator_info", "gm_feature"))
                && SetupWizardCompanionLinker.INSTANCE.isSetupWizardKidsMode(deviceId);
        LogHelper.logBoolean("isKidsEsimMode : ", TAG, result);
        return result;
    }

    /**
     * Checks, in order: the watch supports eSIM, the phone has a SIM inserted, and the phone does
     * not hold a SIM for which CsEsimOperatorUtil.isHavingChinaSim is true. The first failing
     * check returns false.
     */
    public static boolean isLaunchMobilePlanInOOBE(Context context, String deviceID) {
        if (!isSupportESIM2Activation(context, deviceID)) {
            CsEsimLog.d(TAG, "isLaunchMobilePlanInOOBE() - esim feature is not supported.");
            return false;
        } else if (!CsSimCardUtil.hasPhoneSimCard(context)) {
            CsEsimLog.d(TAG, "isLaunchMobilePlanInOOBE() - primary SIM is not inserted.");
            return false;
        } else if (CsEsimOperatorUtil.isHavingChinaSim(context)) {
            return false;
        }

        CsEsimLog.d(TAG, "isLaunchMobilePlanInOOBE()");
        return true;
    }

    /**
     * True when stored raw operator data exists and is not the update-needed marker.
     */
    public static boolean isOperatorInfoAvailable() {
        String rawData = CsEsimPrefUtils.getString("esim_operator_info", "operator_info_raw_data");
        CsEsimLog.d(TAG, "isOperatorInfoAvailable() - raw_data : " + rawData);
        return !isOperatorRawDataEmpty(rawData);
    }

    /**
     * Treats a special marker string, in any letter case, the same as empty data, so operator info
     * flagged for refresh after a SIM change counts as not available.
     */
    public static boolean isOperatorRawDataEmpty(String raw_data) {
        return TextUtils.isEmpty(raw_data) ||
                "operator_info_need_update_from_sim_changed".equalsIgnoreCase(raw_data);
    }

    /**
     * On devices without FBE this always returns false; with FBE, the store is locked until the
     * user has unlocked.
     */
    public static boolean isPreferenceLocked(Context context) {
        boolean result = false;
        if (ContextHelper.isFbeSupported(context)) {
            result = !ContextHelper.isUserUnlocked(context);
            CsEsimLog.i(TAG, "isPreferenceLocked() - locked : " + result);
        } else {
            CsEsimLog.i(TAG, "isPreferenceLocked() - device isn't support FBE.");
        }

        return result;
    }

    /**
     * Decides whether a watch profile belongs to the phone's carrier. A matching carrier name is
     * enough; otherwise MCC and MNC of the selected SIM must both match the profile's values.
     */
    public static boolean isProfileSameCarrierWithPhone(Context context, String deviceID,
                                                        String phoneOperatorName, ProfileInfo profile) {
        // A null profile or operator name is never a match.
        if (profile == null || phoneOperatorName == null) {
            return false;
        }

        boolean result = false;
        final int simSlot = CsSimCardUtil.getSelectedSimID(context, deviceID);
        final String mcc = CsSimCardUtil.getMCC(simSlot);
        final String mnc = CsSimCardUtil.getMNC(simSlot);

        CsEsimLog.d(TAG, "isProfileSameCarrierWithPhone() - mcc : " + mcc +
                ", mnc : " + mnc + " / " + phoneOperatorName + " / profile : " + profile);

        // Exact, case-sensitive name match.
        if (phoneOperatorName.equals(profile.getCarrierName())) {
            result = true;
        } else if (mcc != null && mnc != null && profile.getMcc() != null && profile.getMnc() != null) {
            result = compareValue(mcc, profile.getMcc()) && compareValue(mnc, profile.getMnc());
            LogHelper.logBoolean("isProfileSameCarrierWithPhone() - result : ", TAG, result);
        }

        return result;
    }

    /**
     * True only when the profile has a provisioning value other than "true" (any case) and its
     * primary device IMSI equals one of the entries from CsSimCardUtil.getSubscriptionIDList.
     */
    public static boolean isProvisioningNeededProfile(Context context, ProfileInfo profileInfo) {
        if (profileInfo == null) {
            CsEsimLog.e(TAG, "isProvisioningNeededProfile() - profileInfo is null");
            return false;
        } else if (TextUtils.isEmpty(profileInfo.getProvisioning())
                || TextUtils.isEmpty(profileInfo.getPrimaryDeviceIMSI())) {
            CsEsimLog.d(TAG, "isProvisioningNeededProfile() - no checking provisioning");
            return false;
        } else if (true == "true".equalsIgnoreCase(profileInfo.getProvisioning())) {
            CsEsimLog.d(TAG, "isProvisioningNeededProfile() - profile is provisioning.");
            return false;
        }

        // The match is an exact string comparison against each entry; an empty list gives false.
        List<String> simImsis = CsSimCardUtil.getSubscriptionIDList(context);
        for (String imsi : simImsis) {
            if (profileInfo.getPrimaryDeviceIMSI().equals(imsi)) {
                CsEsimLog.d(TAG, "isProvisioningNeededProfile() - find matching primary device IMSI.");
                return true;
            }
        }

        CsEsimLog.d(TAG, "isProvisioningNeededProfile() - no matching primary device IMSI");
        return false;
    }

    /**
     * Reads the eSIM support flag from the watch's capability data; every caller that gates eSIM
     * flows on this method depends on that data being present.
     */
    public static boolean isSupportESIM2Activation(Context context, String deviceID) {
        CapabilityDataCategory capabilityData = (CapabilityDataCategory) new WearData().getWatchData(deviceID)
                .getDataCategory(1);
        boolean result = capabilityData.isEsimSupport(context);
        CsEsimLog.d(TAG, "isSupportESIM2Activation() " + result + ", deviceID : " + deviceID);
        return result;
    }

    /**
     * Asks the mobile plan screen to open by broadcasting an intent with the device ID, the launch
     * type and whether the phone has a SIM.
     */
    public static void launchMobilePlan(Context context, String type, String deviceID) {
        // The screen is woken before the broadcast so the launched UI can be seen.
        CommonUtils.wakeUpScreen(context);
        Intent intent = new Intent("com.samsung.android.companionservice.ACTION_ESIM2_LAUNCH");

        CsEsimLog.d(TAG, "launchMobilePlan() - type : " + type);
        Bundle bundle = new Bundle();
        bundle.putString("deviceid", deviceID);
        bundle.putString("type", type);
        // SIM presence is sampled at send time; later changes are not reflected in this intent.
        bundle.putBoolean("insertedSIM", CsSimCardUtil.hasPhoneSimCard(context));
        intent.putExtras(bundle);
        BroadcastHelper.sendBroadcast(context, intent);
    }

    /**
     * Single writer for the task store. It always removes the task's old value and set entry, then
     * adds them back only when a value is given, so null means remove. For example, set {A} with
     * (B, "x") gives set {A, B} and B = "x"; then (A, null) gives set {B} with A's value removed.
     */
    private static void modifyTaskAfterUnlocked(Context context, String task, String value) {
        CsEsimLog.i(TAG, "modifyTaskAfterUnlocked() - task : " + task + " value : " + value);
        Context storage = ContextHelper.getStorageContext(context);
        SharedPreferences tasksPref = storage.getSharedPreferences("esim_fbe_status", Context.MODE_PRIVATE);
        if (tasksPref == null) {
            CsEsimLog.e(TAG, "modifyTaskAfterUnlocked() - preference is null");
            return;
        }

        SharedPreferences.Editor editor = tasksPref.edit();
        if (editor == null) {
            CsEsimLog.e(TAG, "modifyTaskAfterUnlocked() - preference editor is null");
            return;
        }

        // The set is edited in memory and rewritten in full below.
        Set<String> tasks = tasksPref.getStringSet("tasks_after_unlocked", new HashSet<>());
        if (tasksPref.contains(task)) {
            editor.remove(task);
        }

        // Taking the task out first means a re-add with a new value leaves one entry, not a
        // duplicate.
        if (tasks.contains(task)) {
            tasks.remove(task);
        }

        // The set key is removed and then written again in the same editor, so the final put
        // decides what is stored.
        if (tasksPref.contains("tasks_after_unlocked")) {
            editor.remove("tasks_after_unlocked");
        }

        // With a null value, the task is left out of both the set and the value keys.
        if (value != null) {
            editor.putString(task, value);
            tasks.add(task);
        }

        // The set is written even when empty, so the key exists after any modify call.
        editor.putStringSet("tasks_after_unlocked", tasks);
        editor.apply();
    }

    /**
     * Passing null makes modifyTaskAfterUnlocked delete both the value and the set entry.
     */
    public static void removeTaskAfterUnlocked(Context context, String task) {
        modifyTaskAfterUnlocked(context, task, null);
    }

    /**
     * Clears the whole "kids_profile_status" file.
     */
    public static void resetKidsProfileStatus() {
        CsEsimLog.d(TAG, "resetKidsProfileStatus()");
        CsEsimPrefUtils.clearPreference("kids_profile_status");
    }

    /**
     * Clears the whole "esim_onenumber_status" file.
     */
    public static void resetOneNumberInfo() {
        CsEsimLog.d(TAG, "resetOneNumberInfo()");
        CsEsimPrefUtils.clearPreference("esim_onenumber_status");
    }

    /**
     * Clears both the in-memory operator data for the device and the shared "esim_operator_info"
     * file, which is not per-device, so other devices' operator info is cleared too.
     */
    public static void resetOperatorInfo(String deviceID) {
        CsEsimLog.d(TAG, "resetOperatorInfo()");
        // In-memory data is cleared first; getters such as getOperatorName read this object rather
        // than the file.
        CsEsimDataInterface.getInstance(deviceID).clear();
        CsEsimPrefUtils.clearPreference("esim_operator_info");
    }

    /**
     * Stores the background-prepare flag in the device's "esim_activation" file.
     */
    public static void setBGPrepare(String deviceID, boolean bgPrepare) {
        CsEsimPrefUtils.setPreference(getSharedPreferenceFileName(deviceID, "esim_activation"),
                "esim_bg_prepare", bgPrepare);
    }

    /**
     * Sets the network-unavailable tip flag and resets its "_close" companion to false.
     */
    public static void setEligibilityTips(String deviceID, boolean eligibilityTips) {
        CsEsimPrefUtils.setPreference(getSharedPreferenceFileName(deviceID, "pref_esim_inlinecue"),
                "networkNotAvailableTip", eligibilityTips);
        // The close flag is reset to false whichever value the tip flag gets.
        CsEsimPrefUtils.setPreference(getSharedPreferenceFileName(deviceID, "pref_esim_inlinecue"),
                "networkNotAvailableTip_close", false);
    }

    /**
     * Stores the eligibility URL alongside the tip flags in the device's inline-cue file.
     */
    public static void setEligibilityURL(String deviceID, String url) {
        CsEsimPrefUtils.setPreference(getSharedPreferenceFileName(deviceID, "pref_esim_inlinecue"),
                "url", url);
    }

    /**
     * Records which profile the deactivated tip refers to, resets its close flag, then sets the
     * tip flag last.
     */
    public static void setEsimDeactivatedTips(String deviceID, String profileId, boolean esimDeactivatedTips) {
        CsEsimPrefUtils.setPreference(getSharedPreferenceFileName(deviceID, "pref_esim_inlinecue"),
                "profile_id", profileId);
        CsEsimPrefUtils.setPreference(getSharedPreferenceFileName(deviceID, "pref_esim_inlinecue"),
                "esimDeactivatedTip_close", false);
        CsEsimPrefUtils.setPreference(getSharedPreferenceFileName(deviceID, "pref_esim_inlinecue"),
                "esimDeactivatedTip", esimDeactivatedTips);
    }

    /**
     * Stores the push type read back by getPushNotification.
     */
    public static void setPushNotification(String deviceID, String pushType) {
        CsEsimPrefUtils.setPreference(getSharedPreferenceFileName(deviceID, "esim_activation"), "pushType",
                pushType);
    }

    /**
     * Stores the ES address read back by getSelectedESAddress.
     */
    public static void setSelectedESAddress(String deviceID, String esAddress) {
        CsEsimPrefUtils.setPreference(getSharedPreferenceFileName(deviceID, "esim_activation"),
                "selected_es_address", esAddress);
    }

    /**
     * Picks which tip key to write based on the flag and the stored profile count, and resets that
     * tip's close flag.
     */
    public static void setSimChangeDetectedTips(String deviceID, boolean simChangeDetectedTips) {
        // A true flag, or a device with zero profiles, writes the no-eSIM tip. For example, true
        // with 2 profiles sets noEsimTip to true, and false with 0 profiles sets noEsimTip to
        // false.
        if (simChangeDetectedTips || getESIMProfileCount(deviceID) == 0) {
            CsEsimPrefUtils.setPreference(getSharedPreferenceFileName(deviceID, "pref_esim_inlinecue"),
                    "noEsimTip", simChangeDetectedTips);
            CsEsimPrefUtils.setPreference(getSharedPreferenceFileName(deviceID, "pref_esim_inlinecue"),
                    "noEsimTip_close", false);
        } else {
            // Reached only when the flag is false and at least one profile exists, so
            // simChangeDetectedTip is always set to false here.
            CsEsimPrefUtils.setPreference(getSharedPreferenceFileName(deviceID, "pref_esim_inlinecue"),
                    "simChangeDetectedTip", simChangeDetectedTips);
            CsEsimPrefUtils.setPreference(getSharedPreferenceFileName(deviceID, "pref_esim_inlinecue"),
                    "simChangeDetectedTip_close", false);
        }
    }

    /**
     * Stores the flag read back by getWaitForResponseFromGmsInOOBE.
     */
    public static void setWaitForResponseFromGmsInOOBE(String deviceId, boolean waitForResponse) {
        CsEsimLog.d(TAG, "setWaitForResponseFromGmsInOOBE : " + waitForResponse);
        CsEsimPrefUtils.setPreference(getSharedPreferenceFileName(deviceId, "esim_activation"),
                "key_oobe_wait_response_from_gms", waitForResponse);
    }

    /**
     * Shows the ACTIVATING notification tied to both the device and the profile.
     */
    public static void showActivatingNotification(String deviceID, String profileID) {
        CsEsimLog.d(TAG, "showActivatingNotification()");
        EsimNotification.getInstance(EsimNotification.Type.ACTIVATING)
                .create(deviceID).setProfileId(profileID).show();
    }

    /**
     * Ends an activation: any visible failure notification is hidden first, then the result is
     * reported either to the background listener or as a completed notification.
     */
    public static void showCompletedNotification(String deviceID, String profileID) {
        CsEsimLog.d(TAG, "showCompletedNotification()");

        // Hiding the failure notice first keeps both a failed and a completed notice from showing
        // at once.
        EsimNotification activationFailedNoti =
                EsimNotification.getInstance(EsimNotification.Type.ACTIVATION_FAILED);
        if (activationFailedNoti.isShowing()) {
            activationFailedNoti.hide();
        }

        // Background mode is read from the device's "esim_bg_mode" key; getBoolean is expected to
        // return false when the key is unset.
        boolean bgMode = CsEsimPrefUtils.getBoolean(getSharedPreferenceFileName(deviceID, "esim_activation"),
                "esim_bg_mode");
        String carrierName = getCarrierNameForNotification(deviceID, profileID);

        // In background mode no notification is shown; only the carrier name is handed to the
        // listener manager.
        if (bgMode) {
            EsimListenerManager.INSTANCE.finishEsimBGSubscription(carrierName);
        } else {
            // Runs the "PROFILE_ENABLE_WHEN_ACTIVATED" delta for operator "EE" before the
            // completed notification is shown.
            CsEsimDeltaFactory.Companion.operatorName("EE").executor("PROFILE_ENABLE_WHEN_ACTIVATED", profileID);
            EsimNotification.getInstance(EsimNotification.Type.ACTIVATE_COMPLETED)
                    .create(deviceID).setCarrier(carrierName).setProfileId(profileID).show();
        }
    }

    /**
     * Delegates to EsimNotificationManager.show for this device.
     */
    public static void showEsimNotificationManager(Context context, String deviceID) {
        EsimNotificationManager.show(context, deviceID);
    }

    /**
     * Shows the PHONE_SWITCHING notification for the device.
     */
    public static void showPhoneSwitchingNotification(String deviceId) {
        EsimNotification.getInstance(EsimNotification.Type.PHONE_SWITCHING)
                .create(deviceId).show();
    }

    public static void showSetupNetworkNotification(String deviceID) {
        EsimNotification.getInstance(EsimNotification.Type.SETUP_NETWORK).create(deviceID).show();
    }

    public static void showSimChangedNotification(String deviceID) {
        CsEsimLog.d(TAG, "showSimChangedNotification()");
        EsimNotification.getInstance(EsimNotification.Type.SIM_CHANGE).create(deviceID).show();
    }

    /**
     * Generic tip switch: sets the given key to true and its "_close" companion to false. It
     * writes through PrefUtils' CE setter into the same per-device file that the other tip setters
     * fill through CsEsimPrefUtils.
     */
    public static void showTipsCard(String deviceID, String tipsCardKey) {
        String prefName = getSharedPreferenceFileName(deviceID, "pref_esim_inlinecue");
        PrefUtils.setPreferenceToCe(prefName, tipsCardKey, true);
        // The companion key is built by adding "_close", the same naming the specific tip setters
        // use.
        PrefUtils.setPreferenceToCe(prefName, tipsCardKey + "_close", false);
    }

    /**
     * Saves today's day-month-year string, so isEligibilityCheckDone returns true until the date
     * changes.
     */
    public static void updateEligibilityDone() {
        Date currentTime = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.UK);
        String dateStr = sdf.format(currentTime);
        CsEsimPrefUtils.setPreference("esim_operator_info", "check_eligibility_date", dateStr);
        LogHelper.logWithValue("updateEligibilityDone() - dateStr ", dateStr, TAG);
    }

    /**
     * Returns "SUPPORT" only when the profile matches the phone's carrier and the device data
     * reports call-forking support; otherwise "NOT_SUPPORT".
     */
    public static String useSGCCallforking(Context context, String deviceID, ProfileInfo profile) {
        boolean callforking = CsEsimUtil.isProfileSameCarrierWithPhone(context, deviceID,
                CsEsimUtil.getPhoneOperatorName(), profile) &&
                CsEsimDataInterface.getInstance(deviceID).getCallforkingSupport();
        // Callers get a string state, not a boolean.
        String oneNumberState = callforking ? "SUPPORT" : "NOT_SUPPORT";
        CsEsimLog.d(TAG, "useSGCCallforking() - oneNumberState : " + oneNumberState);
        return oneNumberState;
    }
}
