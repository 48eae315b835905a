/*
 * Reads the phone's active SIM subscriptions through Android's SubscriptionManager and
 * TelephonyManager, and turns them into SimInfo entries, operator codes and names. The user's
 * chosen SIM slot is kept in a preference file named per device ID. getSelectedPhoneSimID parses
 * that slot, getSelectedTelephonyManager maps it to a subscription-scoped TelephonyManager, and
 * getPLMN, getMCC, getMNC and getSIMOperatorName read from that manager. Test values from
 * TestSimCard take priority: getMCC and getMNC return them directly, and in test mode
 * getPhoneSimList swaps the real list for fake entries. Without READ_PHONE_STATE, every lookup
 * falls back to an empty list, empty string, false or null.
 */
package com.samsung.android.waterplugin.esim.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.samsung.android.heartplugin.R;
import com.samsung.android.numbersync.common.NSLog;
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils;
import com.samsung.android.waterplugin.esim.log.EsimLog;
import com.samsung.android.waterplugin.esim.model.SimInfo;
import com.samsung.android.waterplugin.esim.prefutil.EsimPrefUtils;
import com.samsung.android.watchfaces.premiumanalog.LogUtils;
import unnamed.StringFormatter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SimCardUtil {

    private static final String TAG = "SimCardUtil";
    public static final int SIM_ID_0 = 0;

    /**
     * Masks every digit except those in the last three positions and keeps other characters. For
     * example, "+1 555-1234" has length 11, so indexes 0 to 7 are checked and the result is "+X
     * XXX-X234". Null or empty input is returned unchanged.
     */
    private static String getHiddenPhoneNumber(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return phoneNumber;
        }
        StringBuilder phoneNumStringBuilder = new StringBuilder(phoneNumber);
        int phoneNumLen = phoneNumber.length();
        int i = 0;
        // The bound keeps the last three characters visible; for input of three characters or
        // fewer it is zero or less, so nothing is masked.
        while (i < phoneNumLen - 3) {
            if (phoneNumber.charAt(i) >= '0' && phoneNumber.charAt(i) <= '9') {
                phoneNumStringBuilder.setCharAt(i, 'X');
            }
            i++;
        }
        return phoneNumStringBuilder.toString();
    }

    /**
     * A non-empty test MCC from the test file wins; otherwise the MCC is taken from the selected
     * SIM's PLMN by SharedCommonUtils. Each call builds a new TestSimCard manager, so the file is
     * read again every time.
     */
    public static String getMCC(Context context, String deviceID) {
        String testMCC = TestSimCard.getTestMCC(context);
        if (testMCC != null && !testMCC.isEmpty()) {
            return testMCC;
        }
        String str = SharedCommonUtils.getMCC(getPLMN(context, deviceID));
        LogUtils.esimDebugString("getMCC() - mcc : ", str, TAG);
        return str;
    }

    /**
     * Same precedence as getMCC: a non-empty test MNC wins over the PLMN of the selected SIM.
     */
    public static String getMNC(Context context, String deviceID) {
        String testMNC = TestSimCard.getTestMNC(context);
        if (testMNC != null && !testMNC.isEmpty()) {
            return testMNC;
        }
        String str = SharedCommonUtils.getMNC(getPLMN(context, deviceID));
        LogUtils.esimDebugString("getMNC() - mnc : ", str, TAG);
        return str;
    }

    /**
     * Returns an empty string when no TelephonyManager can be built, for example without
     * READ_PHONE_STATE or with no active subscription in the stored slot.
     */
    public static String getPLMN(Context context, String deviceID) {
        TelephonyManager selectedTelephonyManager = getSelectedTelephonyManager(context, deviceID);
        String simOperator = selectedTelephonyManager == null ? "" : selectedTelephonyManager.getSimOperator();
        EsimLog.d(TAG, "getPLMN() - simOperator : " + simOperator);
        return simOperator;
    }

    /**
     * Comes from a stored preference, not from telephony, so it reflects whatever was last saved
     * under esim_operator_info.
     */
    public static String getPhoneOperatorName() {
        String performedPrefString = EsimPrefUtils.getString("esim_operator_info", "operator_name");
        LogUtils.esimWarnString("getOperatorName() - operatorName : ", performedPrefString, TAG);
        return performedPrefString;
    }

    /**
     * Returns an empty list without READ_PHONE_STATE or when the platform gives no subscription
     * list. In those cases test mode is not applied either, because the method returns before
     * reaching that check.
     */
    public static ArrayList<SimInfo> getPhoneSimList(Context context) {
        SimInfo simInfo;
        ArrayList<SimInfo> phoneSimInfoList = new ArrayList<>();
        if (!isPermissionChecked(context)) {
            EsimLog.e(TAG, "getPhoneSimList() - permission is not granted.");
            return phoneSimInfoList;
        }
        SubscriptionManager subscriptionManager = (SubscriptionManager) context.getSystemService("telephony_subscription_service");
        List<SubscriptionInfo> activeSubscriptionInfoList = subscriptionManager.getActiveSubscriptionInfoList();
        if (activeSubscriptionInfoList == null) {
            return phoneSimInfoList;
        }
        int size = activeSubscriptionInfoList.size();
        LogUtils.esimWarnInt(size, "getPhoneSimList() - simSize : ", TAG);
        // Null entries are skipped but still count in size, which the test-mode branch reads.
        for (int i = 0; i < size; i++) {
            SubscriptionInfo subscriptionInfo = activeSubscriptionInfoList.get(i);
            if (subscriptionInfo == null) {
                EsimLog.ew(TAG, "getPhoneSimList() - Subscription info not available");
            } else {
                int simSlotIndex = subscriptionInfo.getSimSlotIndex();
                String simName;
                // Fallback names depend only on the slot: slot 0 gets the first SIM name, and any
                // other slot gets the second.
                if (subscriptionInfo.getDisplayName() == null) {
                    EsimLog.ew(TAG, "getDisplayName() is null");
                    if (simSlotIndex == 0) {
                        simName = context.getResources().getString(R.string.esim_sim_1_name);
                    } else {
                        simName = context.getResources().getString(R.string.esim_sim_2_name);
                    }
                } else {
                    simName = activeSubscriptionInfoList.get(i).getDisplayName().toString();
                }
                String phoneNumber = subscriptionInfo.getNumber();
                String mcc;
                String mnc;
                // On Q and later the string getters are used. Before that, the int getters are
                // turned into strings, so a code with a leading zero such as MNC "05" becomes "5".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    mcc = subscriptionInfo.getMccString();
                    mnc = subscriptionInfo.getMncString();
                } else {
                    mcc = String.valueOf(subscriptionInfo.getMcc());
                    mnc = String.valueOf(subscriptionInfo.getMnc());
                }
                Bitmap iconBitmap = subscriptionInfo.createIconBitmap(context);
                // When no number is reported, SDK 33 and later with READ_PHONE_NUMBERS asks
                // SubscriptionManager for it. In every other case the carrier name is stored in
                // the number field, and a null carrier name becomes the text "null" through
                // String.valueOf.
                if (phoneNumber == null || phoneNumber.trim().isEmpty()) {
                    if (ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_NUMBERS") == PackageManager.PERMISSION_GRANTED) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            phoneNumber = subscriptionManager.getPhoneNumber(subscriptionInfo.getSubscriptionId());
                            LogUtils.esimWarnString("getPhoneSimList(), Sim number from subscription manager: ", getHiddenPhoneNumber(phoneNumber), TAG);
                        } else {
                            EsimLog.dw(TAG, "getPhoneSimList(), SDK version is less than 33");
                            phoneNumber = String.valueOf(subscriptionInfo.getCarrierName());
                        }
                    } else {
                        EsimLog.dw(TAG, "getPhoneSimList(), READ_PHONE_NUMBERS is not granted");
                        phoneNumber = String.valueOf(subscriptionInfo.getCarrierName());
                    }
                }
                // The slot index, as a string, becomes the SIM id that getSelectedPhoneSimInfo
                // later matches against the stored selection.
                simInfo = new SimInfo(String.valueOf(simSlotIndex), simName, phoneNumber, mcc, mnc, iconBitmap);
                phoneSimInfoList.add(simInfo);
                // Only the masked number goes to the log.
                StringBuilder builder = StringFormatter.newBuilder("getPhoneSimList() - simName : ", simName, ", simNumber : ");
                androidx.media3.session.legacy.a_2.D(builder, getHiddenPhoneNumber(phoneNumber), ", MCC : ", mcc, ", MNC : ");
                LogUtils.appendAndLogEsim(builder, mnc, TAG);
            }
        }
        // When either test code is set, the real SIMs are discarded. One fake SIM with id "0" is
        // added, and a second with id "1" only when the platform list had exactly two entries.
        if (EsimTestUtil.isTestMode()) {
            String testMCC = TestSimCard.getTestMCC(context);
            String testMNC = TestSimCard.getTestMNC(context);
            if (!TextUtils.isEmpty(testMCC) || !TextUtils.isEmpty(testMNC)) {
                phoneSimInfoList = new ArrayList<>();
                EsimLog.ew(TAG, "Test Mode");
                phoneSimInfoList.add(new SimInfo("0", "Test SIM", "1234567890", testMCC, testMNC, null));
                if (size == 2) {
                    phoneSimInfoList.add(new SimInfo("1", "Test SIM2", "0987654321", testMCC, testMNC, null));
                }
            }
        }
        return phoneSimInfoList;
    }

    public static String getSIMOperatorName(Context context, String deviceID) {
        TelephonyManager selectedTelephonyManager = getSelectedTelephonyManager(context, deviceID);
        String simOperatorName = selectedTelephonyManager == null ? "" : selectedTelephonyManager.getSimOperatorName();
        EsimLog.d(TAG, "getSIMOperatorName() - simOperatorName : " + simOperatorName);
        return simOperatorName;
    }

    /**
     * A null or empty stored slot becomes 0. A stored value that is not an integer makes parseInt
     * throw NumberFormatException.
     */
    public static int getSelectedPhoneSimID(String deviceID) {
        String selectedSimID = getSelectedSimID(deviceID);
        EsimLog.dw(TAG, "getSelectedPhoneSimID() - simSelectedId : " + selectedSimID);
        return TextUtils.isEmpty(selectedSimID) ? 0 : Integer.parseInt(selectedSimID);
    }

    /**
     * A phone with a single SIM returns it whatever the stored selection is. Otherwise the stored
     * slot string is compared with each entry's SIM id. The result is null when there is no stored
     * selection, no match, or an empty list.
     */
    public static SimInfo getSelectedPhoneSimInfo(Context context, String deviceID) {
        EsimLog.dw(TAG, "getSelectedPhoneSim() - deviceID: " + deviceID);
        NSLog.i(TAG, "getSelectedPhoneSim()", "deviceID: " + deviceID);
        ArrayList<SimInfo> phoneSimList = getPhoneSimList(context);
        if (phoneSimList.size() == 1) {
            EsimLog.dw(TAG, "getSelectedPhoneSim() - Phone has only one SIM.");
            return phoneSimList.get(0);
        }
        String simSelectedId = getSelectedSimID(deviceID);
        if (!TextUtils.isEmpty(simSelectedId)) {
            Iterator it = phoneSimList.iterator();
            while (it.hasNext()) {
                SimInfo simInfo = (SimInfo) it.next();
                if (simSelectedId.equals(simInfo.getSimId())) {
                    StringBuilder indentationPaddingString = new StringBuilder("getSelectedPhoneSim() - find Sim Info. mcc : ");
                    indentationPaddingString.append(simInfo.getMcc());
                    indentationPaddingString.append(" / mnc : ");
                    indentationPaddingString.append(simInfo.getMnc());
                    EsimLog.dw(TAG, indentationPaddingString.toString());
                    return simInfo;
                }
            }
        }
        LogUtils.esimWarnString("getSelectedPhoneSim() - cannot find simID : ", simSelectedId, TAG);
        return null;
    }

    /**
     * The preference file name is derived from the device ID, so each device keeps its own
     * selected slot.
     */
    private static String getSelectedSimID(String deviceID) {
        String performedPrefString = EsimPrefUtils.getString(EsimUtil.getSharedPreferenceFileName(deviceID, "esim_activation"), "esim_selected_sim_slot");
        LogUtils.esimWarnString("getSelectedSimID() - simID : ", performedPrefString, TAG);
        return performedPrefString;
    }

    /**
     * Maps the stored slot index to its active subscription, then builds a TelephonyManager scoped
     * to that subscription ID. The result is null without READ_PHONE_STATE or when the slot has no
     * active subscription. A NullPointerException, such as a missing system service, is logged and
     * also yields null.
     */
    private static TelephonyManager getSelectedTelephonyManager(Context context, String deviceID) {
        TelephonyManager telephonyManager = null;
        int selectedPhoneSimID = getSelectedPhoneSimID(deviceID);
        EsimLog.d(TAG, "getSelectedTelephonyManager() - simId : " + selectedPhoneSimID);
        try {
            SubscriptionManager sm = (SubscriptionManager) context.getSystemService("telephony_subscription_service");
            if (context.checkCallingOrSelfPermission("android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
                SubscriptionInfo activeSubscriptionInfoForSimSlotIndex = sm.getActiveSubscriptionInfoForSimSlotIndex(selectedPhoneSimID);
                if (activeSubscriptionInfoForSimSlotIndex != null) {
                    int subscriptionId = activeSubscriptionInfoForSimSlotIndex.getSubscriptionId();
                    telephonyManager = (TelephonyManager) context.getSystemService("phone");
                    telephonyManager = telephonyManager.createForSubscriptionId(subscriptionId);
                }
            }
        } catch (NullPointerException e) {
            EsimLog.e(TAG, "getSelectedTelephonyManager() exception: " + e);
            e.printStackTrace();
        }
        return telephonyManager;
    }

    /**
     * Unlike getPhoneSimList, this returns subscription IDs rather than slot indexes. The list is
     * empty for a null context, a missing permission, or a null or empty subscription list.
     */
    public static ArrayList<String> getSubscriptionIDList(Context context) {
        ArrayList<String> arrayList = new ArrayList<>();
        if (context == null) {
            EsimLog.e(TAG, "getSubscriptionIDList() - context is null");
            return arrayList;
        } else if (!isPermissionChecked(context)) {
            EsimLog.e(TAG, "getSubscriptionIDList() - permission is not granted.");
            return arrayList;
        } else {
            List<SubscriptionInfo> activeSubscriptionInfoList = ((SubscriptionManager) context.getSystemService("telephony_subscription_service")).getActiveSubscriptionInfoList();
            if (activeSubscriptionInfoList != null && activeSubscriptionInfoList.size() > 0) {
                for (int i = 0; i < activeSubscriptionInfoList.size(); i++) {
                    arrayList.add(Integer.toString(activeSubscriptionInfoList.get(i).getSubscriptionId()));
                }
            }
            EsimLog.d(TAG, "getSubscriptionIDList() - subscriptionIdList : " + arrayList);
            return arrayList;
        }
    }

    /**
     * True only with READ_PHONE_STATE granted and at least one active subscription.
     */
    public static boolean hasPhoneSimCard(Context context) {
        if (!isPermissionChecked(context)) {
            EsimLog.e(TAG, "hasPhoneSimCard() - permission is not granted.");
            return false;
        }
        List<SubscriptionInfo> activeSubscriptionInfoList = ((SubscriptionManager) context.getSystemService("telephony_subscription_service")).getActiveSubscriptionInfoList();
        if (activeSubscriptionInfoList == null) {
            EsimLog.e(TAG, "hasPhoneSimCard() - subInfoList is null");
            return false;
        }
        int simSize = activeSubscriptionInfoList.size();
        EsimLog.d(TAG, "hasPhoneSimCard() - simSize : " + simSize);
        if (simSize > 0) {
            return true;
        }
        return false;
    }

    /**
     * Checks READ_PHONE_STATE only. Reading phone numbers needs
     * isReadPhoneNumbersGranted as well.
     */
    public static boolean isPermissionChecked(Context context) {
        boolean readPhoneGranted = false;
        if (ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
            readPhoneGranted = true;
        }
        EsimLog.i(TAG, "isPermissionChecked() - readPhoneGranted : " + readPhoneGranted);
        return readPhoneGranted;
    }

    /**
     * getPhoneSimList checks READ_PHONE_NUMBERS inline rather than calling this method.
     */
    public static boolean isReadPhoneNumbersGranted(Context context) {
        boolean readPhoneNumbersGranted = false;
        if (ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_NUMBERS") == PackageManager.PERMISSION_GRANTED) {
            readPhoneNumbersGranted = true;
        }
        EsimLog.i(TAG, "isReadPhoneNumberGranted() - readPhoneNumbersGranted: " + readPhoneNumbersGranted);
        return readPhoneNumbersGranted;
    }
}
