/*
 * Works out which phone SIM the eSIM activation flow should use and what its mobile country and
 * network codes are, using the Android telephony and subscription services. Most lookups need
 * READ_PHONE_STATE and return an empty or negative result when it is missing. The chosen slot is
 * kept per app id in the "esim_activation" preference file. getSelectedSimID and
 * getSelectedSimSlot check that the stored slot still holds an active subscription and may move it
 * to the other slot, then write the result back. MCC and MNC come first from the test file read by
 * TestCsSimCard and only fall back to the live SIM operator when that file gives nothing.
 */
package com.samsung.android.companionservice.esim.utils;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.samsung.android.companionservice.HMApplication;
import com.samsung.android.companionservice.common.LogHelper;
import com.samsung.android.companionservice.esim.model.SimInfo;
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils;

import java.util.ArrayList;
import java.util.List;

public class CsSimCardUtil {
    private static final String TAG = CsSimCardUtil.class.getSimpleName();

    /**
     * Counts active subscriptions, not physical slots, so it is 0 when permission is missing or no
     * SIM is active.
     */
    public static int getInsertedSimCount(Context context) {
        ArrayList<String> subIdlist = getSubscriptionIDList(context);
        CsEsimLog.d(TAG, "getInsertedSimCount() - sim count : " + subIdlist.size());
        return subIdlist.size();
    }

    /**
     * A non-empty test MCC wins; the live value is parsed from the operator code of the
     * subscription in slot simId, which is empty when that slot has no active subscription.
     */
    public static String getMCC(int simId) {
        String mcc = getTestMCC();
        if (mcc == null || mcc.isEmpty()) {
            // Uses the application context, not a caller's, so this works without a Context
            // argument.
            mcc = SharedCommonUtils.getMCC(getSimOperator(HMApplication.INSTANCE.getAppContext(), simId));
            LogHelper.logStringValue("getMCC() - mcc : ", mcc, TAG);
        }
        return mcc;
    }

    /**
     * Same lookup order as getMCC: test file first, then the live operator code for slot simId.
     */
    public static String getMNC(int simId) {
        String mnc = getTestMNC();
        if (mnc == null || mnc.isEmpty()) {
            mnc = SharedCommonUtils.getMNC(getSimOperator(HMApplication.INSTANCE.getAppContext(), simId));
            LogHelper.logStringValue("getMNC() - mnc : ", mnc, TAG);
        }
        return mnc;
    }

    /**
     * Returns the number of slots the device supports, whether or not they hold a SIM; callers
     * iterate slots 0 to this value minus one.
     */
    public static int getPhoneSimCount(Context context) {
        TelephonyManager telephonyManager =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int slotCount = telephonyManager.getPhoneCount();
        LogHelper.logIntValue(slotCount, "getPhoneSimCount() - slotCount : ", TAG);
        return slotCount;
    }

    /**
     * Builds one SimInfo per active subscription, keyed by slot index, and returns an empty list
     * without permission or when the service reports no list.
     */
    public static ArrayList<SimInfo> getPhoneSimList(Context context) {
        ArrayList<SimInfo> arrayList = new ArrayList<>();
        if (!isPermissionChecked(context)) {
            CsEsimLog.e(TAG, "getPhoneSimList() - permission is not granted.");
            return arrayList;
        }
        SubscriptionManager subscriptionManager =
                (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
        List<SubscriptionInfo> subscriptionInfoList = subscriptionManager.getActiveSubscriptionInfoList();
        if (subscriptionInfoList == null) {
            return arrayList;
        }
        int simSize = subscriptionInfoList.size();
        LogHelper.logIntValue(simSize, "getPhoneSimList() - simSize : ", TAG);
        // Despite its name, simSlot is only the list position; the real slot comes from
        // getSimSlotIndex below.
        for (int simSlot = 0; simSlot < simSize; simSlot++) {
            SubscriptionInfo subInfo = subscriptionInfoList.get(simSlot);
            if (subInfo == null) {
                CsEsimLog.e(TAG, "getPhoneSimList() - Subscription info not available");
            } else {
                int simId = subInfo.getSimSlotIndex();
                String number = subInfo.getNumber();
                String mcc;
                String mnc;
                // From Q on the codes are read as strings; before that the int getters are used,
                // and converting an int drops leading zeros, so an MNC of 05 becomes "5".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    mcc = subInfo.getMccString();
                    mnc = subInfo.getMncString();
                } else {
                    mcc = String.valueOf(subInfo.getMcc());
                    mnc = String.valueOf(subInfo.getMnc());
                }
                // A blank or whitespace-only number is replaced by the carrier name so the entry
                // still has a label.
                if (number == null || number.trim().isEmpty()) {
                    number = String.valueOf(subInfo.getCarrierName());
                }
                SimInfo simInfo = new SimInfo(String.valueOf(simId), number, mcc, mnc, null);
                arrayList.add(simInfo);
                CsEsimLog.d(TAG, "getPhoneSimList() - MCC : " + mcc + ", MNC : " + mnc);
            }
        }
        return arrayList;
    }

    /**
     * Thin wrappers so getSimInfo reads the same override-then-live codes as the public getters.
     */
    private static String getSelectedMcc(int simId) {
        return getMCC(simId);
    }

    private static String getSelectedMnc(int simId) {
        return getMNC(simId);
    }

    /**
     * With exactly one active SIM that SIM is returned at once, without reading or updating the
     * stored choice.
     */
    public static SimInfo getSelectedPhoneSimInfo(Context context, String deviceId) {
        ArrayList<SimInfo> phoneSimList = getPhoneSimList(context);
        if (phoneSimList.size() == 1) {
            CsEsimLog.d(TAG, "getSelectedPhoneSim() - Phone has only one SIM.");
            return phoneSimList.get(0);
        }
        // getSelectedSimID may move and persist the choice, so calling this has a side effect on
        // preferences.
        String selectedSim = String.valueOf(getSelectedSimID(context, deviceId));
        if (!TextUtils.isEmpty(selectedSim)) {
            // Matches on the slot index string that getPhoneSimList stored as the SimInfo id.
            for (SimInfo simInfo : phoneSimList) {
                if (selectedSim.equals(simInfo.getSimId())) {
                    CsEsimLog.d(TAG, "getSelectedPhoneSim() - find Sim Info. mcc : " + simInfo.getMcc() + " / mnc : " + simInfo.getMnc());
                    return simInfo;
                }
            }
        }
        LogHelper.logStringValue("getSelectedPhoneSim() - cannot find simID : ", selectedSim, TAG);
        // Null here means the chosen slot has no active subscription, including when the list is
        // empty.
        return null;
    }

    /**
     * The stored slot defaults to 0 when absent or empty; a non-numeric stored value makes
     * parseInt throw NumberFormatException, which is not caught here.
     */
    public static int getSelectedSimID(Context context, String appId) {
        int selectedSim;
        String fileName = CsEsimUtil.getSharedPreferenceFileName(appId, "esim_activation");
        String value = CsEsimPrefUtils.getString(fileName, "esim_selected_sim_slot");
        if (!TextUtils.isEmpty(value)) {
            selectedSim = Integer.parseInt(value);
        } else {
            selectedSim = 0;
        }
        // Example: stored "1", slot 1 has no active subscription and the phone has two slots, so
        // otherSim is 0 and becomes the choice if slot 0 is active; otherwise 1 is kept.
        if (!isSimInserted(context, selectedSim)) {
            CsEsimLog.d(TAG, "getSelectedSimID() - SIM doesn't exist at : " + selectedSim);
            int phoneSimCount = getPhoneSimCount(context);
            LogHelper.logIntValue(phoneSimCount, "getSelectedSimID() - SIM count: ", TAG);
            // On a two-slot phone the choice only changes when the other slot is active; any other
            // slot count resets to 0.
            if (phoneSimCount == 1) {
                //If there's only one sim, return slot 0.
                selectedSim = 0;
            } else if (phoneSimCount == 2) {
                //If there is inserted sim, return inserted slot.
                int otherSim = (selectedSim == 0) ? 1 : 0;
                if (isSimInserted(context, otherSim)) {
                    selectedSim = otherSim;
                }
            } else {
                //Otherwise fall back to slot 0.
                selectedSim = 0;
            }
        }
        LogHelper.logIntValue(selectedSim, "getSelectedSimID() - selectedSimID : ", TAG);
        // The result is always written back, even when unchanged, which also refreshes the saved
        // subscription id.
        updateSelectedSimSlotInfo(context, appId, selectedSim);
        return selectedSim;
    }

    /**
     * Reads the same key as getSelectedSimID but straight from SharedPreferences, falling back to
     * the application context when context is null.
     */
    public static int getSelectedSimSlot(String appId, Context context) {
        Context target = (context != null) ? context : HMApplication.INSTANCE.getAppContext();
        String fileName = CsEsimUtil.getSharedPreferenceFileName(appId, "esim_activation");
        SharedPreferences pref = target.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        int value = 0;
        String slot = pref.getString("esim_selected_sim_slot", "0");
        try {
            value = Integer.parseInt(slot);
            CsEsimLog.d(TAG, "getSelectedSimSlot() - value : " + value);
            // Only slots 0 and 1 are considered: a stored 2 that is empty is swapped to 0, and if
            // 0 is also empty it stays 0.
            if (isSimInserted(target, value)) {
                CsEsimLog.d(TAG, "Sim selected slot- " + (value + 1) + ". sim exist");
            } else {
                int usableSim = (value == 0) ? 1 : 0;
                if (isSimInserted(target, usableSim)) {
                    CsEsimLog.d(TAG, "Sim selected slot- " + (value + 1) + ". sim not exist. Changing to slot- " + (usableSim + 1));
                    value = usableSim;
                } else {
                    CsEsimLog.d(TAG, "Both slots are empty. Reset to default");
                    value = 0;
                }
                // Persisting happens only when the stored slot was empty, so a valid choice is
                // left untouched.
                updateSelectedSimSlotInfo(target, appId, value);
            }
        } catch (NumberFormatException e) {
            CsEsimLog.d(TAG, "getSelectedSimSlot() - parseException occurred" + e);
        }
        return value;
    }

    /**
     * Reports whether usable codes exist for the slot: both must be non-empty and the MCC must not
     * be "00".
     */
    private static boolean getSimInfo(int simId) {
        String mcc = getSelectedMcc(simId);
        String mnc = getSelectedMnc(simId);
        CsEsimLog.d(TAG, "getSimInfo() - simslot : " + simId + ", mcc : " + mcc + ", mnc : " + mnc);
        if (!TextUtils.isEmpty(mcc) && !TextUtils.isEmpty(mnc) && !mcc.equals("00")) {
            return true;
        }
        CsEsimLog.e(TAG, "getSimInfo() - mcc, mnc is empty");
        return false;
    }

    /**
     * Returns "" when permission is missing, no active subscription sits in the slot, or a
     * NullPointerException occurs.
     */
    private static String getSimOperator(Context context, int simSlot) {
        LogHelper.logIntValue(simSlot, "getSimOperator() - simId : ", TAG);
        String operatorCode = "";
        try {
            SubscriptionManager subscriptionManager =
                    (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
            if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) ==
                    PackageManager.PERMISSION_GRANTED) {
                SubscriptionInfo subInfo = subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(simSlot);
                if (subInfo != null) {
                    TelephonyManager telManager =
                            (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    // A TelephonyManager bound to that subscription id so getSimOperator reports
                    // this SIM rather than the default one.
                    telManager = telManager.createForSubscriptionId(subInfo.getSubscriptionId());
                    operatorCode = telManager.getSimOperator();
                }
            }
        } catch (NullPointerException ne) {
            CsEsimLog.e(TAG, "getSimOperator() exception: " + ne);
            ne.printStackTrace();
        }
        LogHelper.logStringValue("getSimOperator() - simOperator : ", operatorCode, TAG);
        return operatorCode;
    }

    /**
     * Returns the subscription id of the first active subscription in slot SimID as a string, or
     * null when the context is null, permission is missing or no subscription matches.
     */
    public static String getSubscriptionID(Context context, int SimID) {
        LogHelper.logIntValue(SimID, "getSubscriptionID() - simSlot : ", TAG);
        String SubID = null;
        if (context == null) {
            CsEsimLog.e(TAG, "getSubscriptionID() - context is null");
            return null;
        }
        if (!isPermissionChecked(context)) {
            CsEsimLog.e(TAG, "getSubscriptionID() - permission is not granted.");
            return null;
        }
        SubscriptionManager subscriptionManager =
                (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
        List<SubscriptionInfo> subscriptionInfoList = subscriptionManager.getActiveSubscriptionInfoList();
        if (subscriptionInfoList != null && subscriptionInfoList.size() > 0) {
            for (int i = 0; i < subscriptionInfoList.size(); i++) {
                SubscriptionInfo subInfo = subscriptionInfoList.get(i);
                if (subInfo.getSimSlotIndex() == SimID) {
                    SubID = Integer.toString(subInfo.getSubscriptionId());
                    break;
                }
            }
        }
        LogHelper.logStringValue("getSubscriptionID() - subscriptionId : ", SubID, TAG);
        return SubID;
    }

    /**
     * Collects the subscription id of every active subscription in list order; empty for a null
     * context, missing permission or no active SIM.
     */
    public static ArrayList<String> getSubscriptionIDList(Context context) {
        ArrayList<String> SubID = new ArrayList<>();
        if (context == null) {
            CsEsimLog.e(TAG, "getSubscriptionIDList() - context is null");
            return SubID;
        }
        if (!isPermissionChecked(context)) {
            CsEsimLog.e(TAG, "getSubscriptionIDList() - permission is not granted.");
            return SubID;
        }
        SubscriptionManager subscriptionManager =
                (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
        List<SubscriptionInfo> subscriptionInfo = subscriptionManager.getActiveSubscriptionInfoList();
        if (subscriptionInfo != null && subscriptionInfo.size() > 0) {
            for (int i = 0; i < subscriptionInfo.size(); i++) {
                SubscriptionInfo subInfo = subscriptionInfo.get(i);
                SubID.add(Integer.toString(subInfo.getSubscriptionId()));
            }
        }
        CsEsimLog.d(TAG, "getSubscriptionIDList() - subscriptionId : " + SubID);
        return SubID;
    }

    /**
     * Each call builds a new TestCsSimCard, so the test file is reread every time and edits take
     * effect without a restart.
     */
    public static String getTestMCC() {
        String testMCC = new TestCsSimCard().getMCC();
        LogHelper.logStringValue("getTestMCC() - testMCC : ", testMCC, TAG);
        return testMCC;
    }

    public static String getTestMNC() {
        String testMNC = new TestCsSimCard().getMNC();
        LogHelper.logStringValue("getTestMNC() - testMNC : ", testMNC, TAG);
        return testMNC;
    }

    /**
     * True only with permission and at least one active subscription.
     */
    public static boolean hasPhoneSimCard(Context context) {
        if (!isPermissionChecked(context)) {
            CsEsimLog.e(TAG, "hasPhoneSimCard() - permission is not granted.");
            return false;
        }
        SubscriptionManager subscriptionManager =
                (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
        List<SubscriptionInfo> subscriptionInfoList = subscriptionManager.getActiveSubscriptionInfoList();
        if (subscriptionInfoList == null) {
            CsEsimLog.e(TAG, "hasPhoneSimCard() - subInfoList is null");
            return false;
        }
        int simSize = subscriptionInfoList.size();
        LogHelper.logIntValue(simSize, "hasPhoneSimCard() - simSize : ", TAG);
        return (simSize > 0);
    }

    /**
     * Every slot holding an active subscription must have loaded codes; empty slots are skipped,
     * so with no SIM at all the result is true.
     */
    public static boolean isLoadedSimInfo(Context context) {
        boolean isExistedSim;
        boolean isLoadedSimInfo;
        int phoneSimCount = getPhoneSimCount(context);
        LogHelper.logIntValue(phoneSimCount, "isLoadedSimInfo() - phoneSimCount : ", TAG);
        for (int i = 0; i < phoneSimCount; i++) {
            isExistedSim = isSimInserted(context, i);
            CsEsimLog.d(TAG, "isLoadedSimInfo() - simslot : " + i + ", isExistedSim : " + isExistedSim);
            if (isExistedSim) {
                // Returns false at the first active slot whose codes are missing, without checking
                // later slots.
                isLoadedSimInfo = getSimInfo(i);
                CsEsimLog.d(TAG, "isLoadedSimInfo() - simslot : " + i + ", isLoadedSimInfo : " + isLoadedSimInfo);
                if (!isLoadedSimInfo) {
                    return false;
                }
            }
        }
        CsEsimLog.d(TAG, "isLoadedSimInfo() - sim info can be used.");
        return true;
    }

    /**
     * The single permission gate used by the subscription lookups in this class.
     */
    private static boolean isPermissionChecked(Context context) {
        int phoneState = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
        boolean readPhoneGranted = (phoneState == PackageManager.PERMISSION_GRANTED);
        CsEsimLog.i(TAG, "isPermissionChecked() - readPhoneGranted : " + readPhoneGranted);
        return readPhoneGranted;
    }

    /**
     * A slot counts as inserted only if an active subscription reports that slot index; null
     * entries are skipped.
     */
    public static boolean isSimInserted(Context context, int simSlot) {
        if (!isPermissionChecked(context)) {
            CsEsimLog.e(TAG, "isSimInserted() - permission is not granted.");
            return false;
        }
        SubscriptionManager subscriptionManager =
                (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
        List<SubscriptionInfo> subscriptionInfoList = subscriptionManager.getActiveSubscriptionInfoList();
        if (subscriptionInfoList == null) {
            CsEsimLog.e(TAG, "isSimInserted() - subInfoList is null");
            return false;
        }
        int subInfoListSize = subscriptionInfoList.size();
        CsEsimLog.e(TAG, "isSimInserted() - simId : " + simSlot + ", subInfoListSize : " + subInfoListSize);
        for (int index = 0; index < subInfoListSize; index++) {
            SubscriptionInfo subInfo = subscriptionInfoList.get(index);
            if (subInfo != null && subInfo.getSimSlotIndex() == simSlot) {
                return true;
            }
        }
        return false;
    }

    /**
     * Writes the given codes to the test file, so later getMCC and getMNC calls return them
     * instead of the live SIM values.
     */
    public static void setMobileCode(String mcc, String mnc) {
        TestCsSimCard testCsSimCard = new TestCsSimCard();
        testCsSimCard.setCallforwardData(mcc, mnc);
    }

    private static void updateSelectedSIMSlot(String appId, int slot) {
        CsEsimLog.d(TAG, "updateSelectedSIMSlot() - selectedSimSlot : " + slot);
        CsEsimPrefUtils.setPreference(CsEsimUtil.getSharedPreferenceFileName(appId, "esim_activation"), "esim_selected_sim_slot", String.valueOf(slot));
    }

    /**
     * The slot is saved first, so it is kept even when no subscription is found for it.
     */
    public static void updateSelectedSimSlotInfo(Context context, String appId, int simId) {
        LogHelper.logIntValue(simId, "updateSelectedSimSlotInfo() - selectedSimSlot : ", TAG);
        updateSelectedSIMSlot(appId, simId);
        String subID = getSubscriptionID(context, simId);
        // The subscription id is stored only when the slot has an active subscription; otherwise
        // the previous id stays in place.
        if (!TextUtils.isEmpty(subID)) {
            updateSubscriptionIDForSelectedSIM(subID);
        }
    }

    private static void updateSubscriptionIDForSelectedSIM(String subID) {
        LogHelper.logStringValue("updateSubscriptionIDForSelectedSIM() - subID : ", subID, TAG);
        CsEsimPrefUtils.setPreference("pref_phone_sim_info", "key_selected_sub_id", subID);
    }
}
