/*
 * Helpers that answer telephony questions for the call service: which platform level is running,
 * whether this device and its permissions allow answering calls, and which SIM slot, subscription
 * id or PhoneAccountHandle goes with a call. Slot and subscription lookups reach hidden
 * TelephonyManager and SubscriptionManager methods through reflection, and reflective failures are
 * logged or printed and turned into a fallback value (-1, CALL_STATE_IDLE or null) instead of
 * being thrown. getSubId and getPhoneId first require a recognised multi-SIM config value.
 * getPhoneAccountHandleBySlotId lists call-capable accounts from TelecomManager and matches them
 * to a slot, either by real slot index when an eSIM is present on API 34+ or by the sort-order
 * extra. The only instance state is the application-info helper built in the constructor.
 */
package com.samsung.android.companionapps.callservice.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import androidx.annotation.RequiresApi;

import com.samsung.context.sdk.samsunganalytics.internal.policy.a_2;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Optional;

public class CallServiceUtils {
    private static final String TAG = CallServiceUtils.class.getSimpleName();
    /**
     * Built once in the constructor and handed out unchanged by
     * getCallServiceApplicationInfoUtils; no other method here reads it.
     */
    private CallServiceApplicationInfoUtils mCallServiceApplicationInfoUtils = null;

    public CallServiceUtils() {
        mCallServiceApplicationInfoUtils = new CallServiceApplicationInfoUtils();
    }

    /**
     * True on API 29 and later; overRos, overSos and overUos use the same SDK_INT >= pattern for
     * API 30, 31 and 34.
     */
    public boolean overQos() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        }
        return false;
    }

    public boolean overRos() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return true;
        }
        return false;
    }

    public boolean overSos() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return true;
        }
        return false;
    }

    /**
     * getPhoneAccountHandleByPhoneId counts eSIMs only when this holds.
     */
    public boolean overUos() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return true;
        }
        return false;
    }

    public boolean overMos() {
        return true;
    }

    /**
     * Returns true with no SDK check, so isAcceptable always checks ANSWER_PHONE_CALLS for other
     * manufacturers and getPhoneAccountHandleBySlotId always takes the phone-id path.
     */
    public boolean overOos() {
        return true;
    }

    /**
     * Returns true with no SDK check, so getSubId chooses getSubIdOverPOS whenever isSamsungDevice
     * holds.
     */
    public boolean overPos() {
        return true;
    }

    public boolean overOHIO81() {
        return true;
    }

    /**
     * Exact, case-sensitive comparison with Build.MANUFACTURER; the same name in different letter
     * case gives false.
     */
    public boolean isSamsungDevice() {
        if ("samsung".equals(Build.MANUFACTURER)) {
            return true;
        }
        return false;
    }

    /**
     * A manufacturer match returns true with no permission check. Otherwise, because overOos never
     * returns false, the result is just whether ANSWER_PHONE_CALLS is granted, and the final
     * return false is not reached.
     */
    public boolean isAcceptable(Context context) {
        if (isSamsungDevice()) {
            return true;
        }
        if (overOos()) {
            if (context.checkSelfPermission(Manifest.permission.ANSWER_PHONE_CALLS) != PackageManager.PERMISSION_GRANTED) {
                CallServiceLogger.i(TAG, "isAcceptable, no permission for ANSWER_PHONE_CALLS");
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Any value other than RINGING or OFFHOOK, for example 7, falls through to the IDLE string.
     */
    public String convertCallStateIntToString(int callState) {
        switch (callState) {
            case TelephonyManager.CALL_STATE_RINGING:
                return TelephonyManager.EXTRA_STATE_RINGING;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                return TelephonyManager.EXTRA_STATE_OFFHOOK;
            case TelephonyManager.CALL_STATE_IDLE:
            default:
                return TelephonyManager.EXTRA_STATE_IDLE;
        }
    }

    /**
     * Null or unrecognised strings give CALL_STATE_IDLE, so a round trip with the method above is
     * lossless only for the three known states.
     */
    public int convertCallStateStringToInt(String callState) {
        if(TelephonyManager.EXTRA_STATE_RINGING.equals(callState)) {
            return TelephonyManager.CALL_STATE_RINGING;
        } else if(TelephonyManager.EXTRA_STATE_OFFHOOK.equals(callState)) {
            return TelephonyManager.CALL_STATE_OFFHOOK;
        } else {
            return TelephonyManager.CALL_STATE_IDLE;
        }
    }

    /**
     * Reads the sort-order extra as a String, giving "2" when the key is absent.
     */
    public static String getSortOrderString(Bundle bundle) {
        return bundle.getString("android.telecom.extra.SORT_ORDER", "2");
    }

    /**
     * Reads the same key as an int; Bundle.getInt returns 0 when the key is missing or holds
     * another type, and the int is boxed to Integer.
     */
    public static Integer getSortOrderInt(Bundle bundle) {
        return bundle.getInt("android.telecom.extra.SORT_ORDER");
    }

    /**
     * Uses the int reader on API 31+ and the String reader before that; both give 2 when
     * phoneAccount or its extras are null.
     */
    public int getSortOrderOfPhoneAccount(PhoneAccount phoneAccount) {
        if (overSos()) {
            return getSortOrderOverSOS(phoneAccount);
        } else {
            return getSortOrderOld(phoneAccount);
        }
    }

    /**
     * Parses the String extra, so a non-numeric value raises NumberFormatException out of this
     * method.
     */
    private int getSortOrderOld(PhoneAccount phoneAccount) {
        return Integer.parseInt(Optional.ofNullable(phoneAccount)
                .map(PhoneAccount::getExtras)
                .map(bundle -> getSortOrderString(bundle))
                .orElse("2"));

    }

    private int getSortOrderOverSOS(PhoneAccount phoneAccount) {
        return Optional.ofNullable(phoneAccount)
                .map(PhoneAccount::getExtras)
                .map(bundle -> getSortOrderInt(bundle))
                .orElse(2);
    }

    /**
     * Calls the hidden static SubscriptionManager.getPhoneId(int) with the id from getSubId; for a
     * static method the receiver passed to invoke is ignored. The result is -1 when the multi-SIM
     * config is off or reflection fails.
     */
    public int getPhoneId(Context context) {
        if (!isMultiSimConfigEnabled()) {
            CallServiceLogger.i(TAG, "getPhoneId, MultiSimConfig is disabled");
            return -1;
        }

        int phoneId = -1;
        try {
            Class PhoneIdClass = Class.forName("android.telephony.SubscriptionManager");
            Method PhoneId = PhoneIdClass.getDeclaredMethod("getPhoneId", new Class[] { int.class });
            PhoneId.setAccessible(true);
            phoneId = (int)PhoneId.invoke(PhoneIdClass, new Object[] { getSubId(context) });
            CallServiceLogger.i(TAG, "getPhoneId for multi sim, phoneId: " + phoneId);
        } catch (Exception e) {
            CallServiceLogger.i(TAG, "getPhoneId for multi sim, exception: " + e.toString());
            e.printStackTrace();
        }

        return phoneId;
    }

    /**
     * Returns -1 without a multi-SIM config. Otherwise it scans the slots when the manufacturer
     * matches, since overPos is always true, and uses the hidden no-arg getSubId in all other
     * cases.
     */
    public int getSubId(Context context) {
        if (!isMultiSimConfigEnabled()) {
            CallServiceLogger.i(TAG, "getSubId, MultiSimConfig is disabled");
            return -1;
        }

        int subId = -1;
        try {
            if (overPos() && isSamsungDevice()) {
                subId = getSubIdOverPOS(context);
            } else {
                subId = getSubIdOld(context);
            }
        } catch (Exception e) {
            CallServiceLogger.i(TAG, "getSubId, exception: " + e.toString());
            e.printStackTrace();
        }

        return subId;
    }

    /**
     * getDeclaredMethod looks only at the runtime TelephonyManager class itself, not its
     * superclasses; any failure leaves -1.
     */
    private int getSubIdOld(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            CallServiceLogger.i(TAG, "getSubIdOld, TelephonyManager is null");
            return -1;
        }

        int subId = -1;
        try {
            Method getSubId = Class.forName(telephonyManager.getClass().getName()).getDeclaredMethod("getSubId");
            getSubId.setAccessible(true);
            subId = (int)getSubId.invoke(telephonyManager);
            CallServiceLogger.i(TAG, "getSubIdOld for multi sim, subId: " + subId);
        } catch (Exception e) {
            CallServiceLogger.i(TAG, "getSubIdOld for multi sim, exception: " + e.toString());
            e.printStackTrace();
        }

        return subId;
    }

    /**
     * Looks at slots 0 and 1 and returns the subscription id of the first slot whose call state is
     * not IDLE, checking slot 0 first, or -1 when no slot has a call. Example: slot 0 holds sub 3
     * and is idle while slot 1 holds sub 5 and is offhook, giving 5; if both have calls, slot 0's
     * id wins.
     */
    private int getSubIdOverPOS(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            CallServiceLogger.i(TAG, "getSubIdOverPOS, TelephonyManager is null");
            return -1;
        }

        SubscriptionManager subscriptionManager = SubscriptionManager.from(context);
        if (subscriptionManager == null) {
            CallServiceLogger.d(TAG, "getSubIdOverPOS, SubscriptionManager is null");
            return -1;
        }

        SubscriptionInfo subscriptionInfo1 = subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(0);
        SubscriptionInfo subscriptionInfo2 = subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(1);

        int subId = -1;
        // With only one active slot, that slot's id is returned only if it has a call; with no
        // active slot the result is -1 at once.
        if (subscriptionInfo1 == null || subscriptionInfo2 == null) {
            if (subscriptionInfo1 != null) {
                int subId1 = subscriptionInfo1.getSubscriptionId();
                int callState1 = getCallStateOverPOS(telephonyManager, subId1);
                CallServiceLogger.d(TAG, "getSubIdOverPOS, subId1: "+ subId1 + ", callState: " + callState1);
                if (callState1 != TelephonyManager.CALL_STATE_IDLE) {
                    subId = subId1;
                }
            } else if (subscriptionInfo2 != null) {
                int subId2 = subscriptionInfo2.getSubscriptionId();
                int callState2 = getCallStateOverPOS(telephonyManager, subId2);
                CallServiceLogger.d(TAG, "getSubIdOverPOS, subId2: "+ subId2 + ", callState: " + callState2);
                if (callState2 != TelephonyManager.CALL_STATE_IDLE) {
                    subId = subId2;
                }
            } else {
                // both of subs are null
                return subId;
            }
        } else {
            int subId1 = subscriptionInfo1.getSubscriptionId();
            int subId2= subscriptionInfo2.getSubscriptionId();
            CallServiceLogger.d(TAG, "getSubIdOverPOS, subId1: "+ subId1
                    + " subId2: "+ subId2);

            int callState1 = getCallStateOverPOS(telephonyManager, subId1);
            CallServiceLogger.d(TAG, "getSubIdOverPOS, subId: "+ subId1
                    + ", callState: " + callState1);
            // Slot 1 is queried only when slot 0 is idle, which gives slot 0 priority.
            if (callState1 == TelephonyManager.CALL_STATE_IDLE) {
                int callState2 = getCallStateOverPOS(telephonyManager, subId2);
                CallServiceLogger.d(TAG, "getSubIdOverPOS, other subId: "+ subId2
                        + ", callState: " + callState2);
                if (callState2 == TelephonyManager.CALL_STATE_IDLE) {
                } else { // subId2(index=1) is not idle
                    subId = subId2;
                }
            } else { // subId1(index=0) is not idle
                subId = subId1;
            }
            CallServiceLogger.i(TAG, "getSubIdOverPOS, subId : "+ subId);
        }

        return subId;
    }

    /**
     * Invokes the hidden getCallState(int subId). A reflection failure leaves CALL_STATE_IDLE,
     * which getSubIdOverPOS reads as no call on that subscription.
     */
    private int getCallStateOverPOS(final TelephonyManager manager, int subId) {
        int callState = TelephonyManager.CALL_STATE_IDLE;

        try {
            Class<?> clazz = Class.forName(manager.getClass().getName());
            Method getCallState = clazz.getDeclaredMethod("getCallState", new Class[] { int.class });
            getCallState.setAccessible(true);
            callState = (int) getCallState.invoke(manager, subId);
        } catch (Exception e) {
            CallServiceLogger.i(TAG, "getCallStateOverPOS, exception: " + e.toString());
            e.printStackTrace();
        }

        return callState;
    }

    /**
     * Returns the no-arg declared method already made accessible, or null after logging when the
     * class or method can't be found.
     */
    public Method getDeclaredMethod(String clsName, String methodName) {
        Method m = null;
        try {
            m = Class.forName(clsName).getDeclaredMethod(methodName);
            m.setAccessible(true);
        }catch (Exception e) {
            CallServiceLogger.e(TAG, "getDeclaredMethod - Exception : " + e + " / cause : " + e.getCause());
            e.printStackTrace();
        }
        return m;
    }

    // Reads the multi-SIM configuration system property
    public String getMultiSimConfig() {
        return a_2.p().get("persist.radio.multisim.config");
    }

    /**
     * Only dsds, dsda and tsts count as multi-SIM; null or any other value makes getSubId and
     * getPhoneId return -1.
     */
    private boolean isMultiSimConfigEnabled() {
        String multiSimConfig = getMultiSimConfig();
        if ("dsds".equals(multiSimConfig) || "dsda".equals(multiSimConfig) || "tsts".equals(multiSimConfig)) {
            return true;
        }
        return false;
    }

    /**
     * Returns whatever getSystemService gives, which may be null; getEsimCount relies on Optional
     * to absorb that.
     */
    public static SubscriptionManager getSubscriptionManager(Context c) {
        SubscriptionManager subscriptionManager = null;
        subscriptionManager = (SubscriptionManager) c.getSystemService(
                Context.TELEPHONY_SUBSCRIPTION_SERVICE);
        return subscriptionManager;
    }

    /**
     * Counts entries whose isEmbedded is true. getEsimCount reaches it through Optional.map, which
     * skips a null list.
     */
    public static Long countEsims(List<SubscriptionInfo> subscriptionInfoList) {
        return subscriptionInfoList.stream()
                .filter(SubscriptionInfo::isEmbedded)
                .count();
    }

    /**
     * A null subscription manager or a null active list both give 0; the Long count is narrowed
     * with intValue.
     */
    private int getEsimCount(Context context) {
        CallServiceLogger.i(TAG, "getEsimCount : ");

        return ((Long)
                Optional.of(context)
                        .map(CallServiceUtils::getSubscriptionManager)
                        .map(SubscriptionManager::getActiveSubscriptionInfoList)
                        .map(CallServiceUtils::countEsims).orElse(0L))
                .intValue();
    }

    /**
     * Calls the hidden TelephonyManager.getSubIdForPhoneAccount(PhoneAccount) through reflection;
     * the result is -1 if it can't be found or invoked.
     */
    private int getSubIdForPhoneAccount(PhoneAccount phoneAccount, Context c) {
        TelephonyManager tm = getTelephonyManager(c);

        int subscriptionId = -1;
        try {
            Class<?> cls = Class.forName(tm.getClass().getName());
            Method m = cls.getDeclaredMethod("getSubIdForPhoneAccount", new Class[] { PhoneAccount.class });
            m.setAccessible(true);
            subscriptionId = (int)m.invoke(tm, phoneAccount);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return subscriptionId;
    }

    /**
     * Returns the SIM slot index of the active subscription, or -1 when there is no manager or no
     * active subscription for subId.
     */
    private int getPhoneIdBySubscriptionId(Context c, int subId) {
        return Optional.ofNullable(SubscriptionManager.from(c))
                .map(subscriptionManager ->
                        subscriptionManager.getActiveSubscriptionInfo(
                                subId))
                .map(subscriptionInfo ->
                        subscriptionInfo.getSimSlotIndex())
                .orElse(
                        -1);
    }

    /**
     * Prefers the vendor PHONE_ID int in the account extras when that key is present; otherwise it
     * resolves the subscription id and then the slot index. phoneAccount must be non-null.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public int getPhoneIdByPhoneAccount(Context c, PhoneAccount phoneAccount) {
        Bundle bundle = phoneAccount.getExtras();
        if (bundle != null && bundle.containsKey("com.samsung.telecom.extra.PHONE_ID")) {
            return bundle.getInt("com.samsung.telecom.extra.PHONE_ID");
        }
        return getPhoneIdBySubscriptionId(c, getSubIdForPhoneAccount(phoneAccount, c));
    }

    /**
     * Uses the public TelephonyManager.getSubscriptionId(PhoneAccountHandle); the -1 here comes
     * only from a missing service.
     */
    private int getSubscriptionId(PhoneAccountHandle phoneAccountHandle, Context c) {
        TelephonyManager telephonyManager = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
        if(telephonyManager == null)
        {
            CallServiceLogger.i(TAG, "getSubscriptionId :- geTelephonyManager is null");
            return -1;
        }
        return telephonyManager.getSubscriptionId(phoneAccountHandle);
    }

    /**
     * Chains getSubscriptionId and getPhoneIdBySubscriptionId, so a handle with no active
     * subscription ends as slot -1.
     */
    private int getSlotIdByAccount(PhoneAccountHandle accountHandle, Context context) {
        int subId = getSubscriptionId(accountHandle, context);
        int slotId = getPhoneIdBySubscriptionId(context, subId);
        CallServiceLogger.i(TAG, "getSlotIdByAccount, subId : "+ subId + "slotId :" +slotId);
        return slotId;
    }

    /**
     * Calls the hidden SubscriptionManager.getSubId(int slot) and returns the first id in the
     * array. The result is -1 when that call returns null or reflection fails before the array is
     * replaced.
     */
    private int getSubIdUsingPhoneId(int slotId, Context context) {

        int[] subIdList = new int[] {-1};

        SubscriptionManager subscriptionManager = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);

        try{
            Method getSubId = Class.forName(subscriptionManager.getClass().getName()).getDeclaredMethod("getSubId", new Class[] { int.class });
            getSubId.setAccessible(true);
            subIdList = (int[]) getSubId.invoke(subscriptionManager, slotId);

            if (subIdList == null) {
                return -1;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return subIdList[0];
    }

    /**
     * Reads phone1_on or phone2_on from Settings.System for slots 0 and 1 and counts a missing
     * setting as enabled (default 1); any other phoneId is reported enabled.
     */
    public boolean isSimEnabled(Context context, int phoneId) {
        switch(phoneId) {
            case 0:
                int phone1Status = Settings.System.getInt(context.getContentResolver(), "phone1_on", 1);
                if (phone1Status == 1) {
                    return true;
                } else {
                    return false;
                }
            case 1:
                int phone2Status = Settings.System.getInt(context.getContentResolver(), "phone2_on", 1);
                if (phone2Status == 1) {
                    return true;
                } else {
                    return false;
                }
        }
        return true;
    }

    public boolean hasReadPhoneStatePermission(Context context) {
        final int state = context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
        CallServiceLogger.d(TAG, "hasReadPhoneStatePermission : state = " + state);
        return (state == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * For each handle, compares the slot's subscription id with the account's subscription id and
     * returns the first match that has CAPABILITY_SIM_SUBSCRIPTION; getSubIdUsingPhoneId is called
     * again on every iteration.
     */
    private PhoneAccountHandle getPhoneAccountHandleBySubId(final List<PhoneAccountHandle> accounts, int phoneId, Context context) {
        CallServiceLogger.i(TAG, "getPhoneAccountHandleBySubId, phoneId : " + phoneId);
        if (accounts != null) {
            TelecomManager telecomManager = getTelecomManager(context);

            for (PhoneAccountHandle phoneAccountHandle : accounts) {
                PhoneAccount phoneAccount = telecomManager.getPhoneAccount(phoneAccountHandle);
                if (getSubIdUsingPhoneId(phoneId, context) == getSubIdForPhoneAccount(phoneAccount, context)) {
                    if (phoneAccount != null && phoneAccount.hasCapabilities(PhoneAccount.CAPABILITY_SIM_SUBSCRIPTION)) {
                        return phoneAccountHandle;
                    }
                }
            }
        }

        return null;
    }

    /**
     * With at least one eSIM on API 34+, accounts are matched by their real slot index; otherwise
     * by the sort-order extra, so an account whose sort order is 1 matches phoneId 1. The first
     * match that has CAPABILITY_SIM_SUBSCRIPTION wins, and the result is null when nothing matches
     * or accounts is null.
     */
    private PhoneAccountHandle getPhoneAccountHandleByPhoneId(final List<PhoneAccountHandle> accounts, int phoneId, Context context) {
        String tag = TAG;
        CallServiceLogger.i(tag, "getPhoneAccountHandleByPhoneId, phoneId : " + phoneId);
        if (accounts != null) {
            boolean isSupportEsimSwitch = false;

            TelecomManager telecomManager = getTelecomManager(context);
            // Below API 34 the eSIM count is never queried, so sort order is used for every
            // account.
            int count = overUos() ? getEsimCount(context) : 0;
            CallServiceLogger.i(TAG, "getPhoneAccountHandleByPhoneId, esimCount : " + count);
            if (count >= 1) {
                isSupportEsimSwitch = true;
            }
            for (PhoneAccountHandle phoneAccountHandle : accounts) {
                PhoneAccount phoneAccount = telecomManager.getPhoneAccount(phoneAccountHandle);
                if (isSupportEsimSwitch) {
                    CallServiceLogger.i(tag, "getSlotIdByAccount");
                    if (getSlotIdByAccount(phoneAccountHandle, context) == phoneId) {
                        if (phoneAccount != null
                                && phoneAccount.hasCapabilities(PhoneAccount.CAPABILITY_SIM_SUBSCRIPTION)) {
                            return phoneAccountHandle;
                        }
                    }
                } else {
                    CallServiceLogger.i(tag, "getSortOrderOfPhoneAccount");
                    if (getSortOrderOfPhoneAccount(phoneAccount) == phoneId) {
                        if (phoneAccount != null
                                && phoneAccount.hasCapabilities(PhoneAccount.CAPABILITY_SIM_SUBSCRIPTION)) {
                            return phoneAccountHandle;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Because overOos is always true, this always goes through getPhoneAccountHandleByPhoneId.
     */
    public PhoneAccountHandle getPhoneAccountHandleBySlotId(Context context, int slotId) {
        List<PhoneAccountHandle> accountHandles = getCallCapablePhoneAccounts(context);
        return overOos() ? getPhoneAccountHandleByPhoneId(accountHandles, slotId, context) : getPhoneAccountHandleBySubId(accountHandles, slotId, context);
    }

    /**
     * TelecomManager.getCallCapablePhoneAccounts needs READ_PHONE_STATE, which
     * hasReadPhoneStatePermission can check before calling.
     */
    public List<PhoneAccountHandle> getCallCapablePhoneAccounts(Context c) {
        TelecomManager telecomManager = getTelecomManager(c);
        List<PhoneAccountHandle> list = telecomManager.getCallCapablePhoneAccounts();
        return list;
    }

    public PhoneAccount getPhoneAccount(Context c, PhoneAccountHandle handler) {
        TelecomManager telecomManager = getTelecomManager(c);
        PhoneAccount phoneAccount = telecomManager.getPhoneAccount(handler);
        return phoneAccount;
    }

    private TelecomManager getTelecomManager(Context c) {
        TelecomManager telecomManager = (TelecomManager)c.getSystemService(Context.TELECOM_SERVICE);
        return telecomManager;
    }

    private TelephonyManager getTelephonyManager(Context c) {
        TelephonyManager telephonyManager = (TelephonyManager)c.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager;
    }

    public CallServiceApplicationInfoUtils getCallServiceApplicationInfoUtils() {
        return mCallServiceApplicationInfoUtils;
    }
}
