/*
 * Wraps the Android TelephonyManager and SubscriptionManager for one SIM slot. The constructor
 * binds to that slot's active subscription, which sets mSubscriptionInfo, mSubId and a
 * subscription-scoped mTelephonyManager that every getter reads. When the slot has no active
 * subscription, it falls back to the unscoped manager. Identity getters branch on FlowManager's
 * info manager: on Samsung devices or below Android Q they read IMEI, ICCID and IMSI directly;
 * otherwise they return ANDROID_ID or null, or ask Play Services' EapAkaAuthClient and block up to
 * five seconds. getImsiEap joins the IMSI with a realm built from the primary MCC/MNC.
 */
package com.samsung.android.companionservice.esimmanager.subscription;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.google.android.gms.activeunlock.EapAkaAuthClient;
import com.google.android.gms.tasks.Task;
import com.samsung.android.companionservice.esim.backend.subscription.flow.FlowManager;
import com.samsung.android.companionservice.esimmanager.subscription.auth.exception.SimAuthResponseException;
import com.samsung.android.companionservice.esimmanager.subscription.util.StrUtils;
import com.samsung.android.companionservice.esimmanager.subscription.util.SubsLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

public class TelephonyManagerWrapper implements ITelephonyManagerWrapper {
    private static final int LTE_TYPE = 1;
    public static final int SINGLE_SLOT = 0;
    public static final int DUAL_SLOT = 1;
    private static final int BUILD_VERSION_CODES_Q = Build.VERSION_CODES.Q;
    /**
     * Subscriber IDs starting with this prefix are read again through the USIM-specific lookup in
     * getSubscriberId.
     */
    private static final String IMSI_TO_CHECK = "310000";
    /**
     * Upper bound for each blocking Tasks.await on the Play Services EAP-AKA calls.
     */
    private static final long EAPAKA_AUTH_TIMEOUT_MS = 5000;

    private TelephonyManager mTelephonyManager;
    private SubscriptionManager mSubscriptionManager;
    /**
     * Set only by the constructor; setTelephonyManagerWithSlotIndex does not change it, so getImei
     * and the slot check in getSubscriberId keep using the first slot.
     */
    private int mSimSlotId;
    /**
     * Stays 0 until a slot with an active subscription is bound; getSubscriberId passes it to the
     * slot-1 reflective lookup.
     */
    private int mSubId;
    private Context mContext;
    private SubscriptionInfo mSubscriptionInfo;

    public TelephonyManagerWrapper(Context context, int simSlotId) {
        this.mContext = context;
        this.mSimSlotId = simSlotId;

        // setTelephonyManagerWithSlotIndex throws IllegalArgumentException when the slot has no
        // active subscription; catching it leaves mSubscriptionInfo null and a
        // default-subscription manager, so getSubscriptionId falls back to the default id.
        try {
            setTelephonyManagerWithSlotIndex(simSlotId);
        } catch (Exception e) {
            SubsLog.d("TelephonyManager Setup exception occured : " + e.getMessage());
            this.mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        }
    }

    /**
     * Calls hidden TelephonyManager methods by reflection: USIM uses
     * getIccSimChallengeResponse(int, String) and converts its Base64 answer to hex, while ISIM
     * uses getIsimChallengeResponse(String) and returns its answer as is. Reflection errors become
     * SimAuthResponseException; other app types throw IllegalArgumentException.
     */
    private String getIccSimChallengeResponse(int appType, String data) {
        switch(appType) {
            case TelephonyManager.APPTYPE_USIM:
                SubsLog.d("Authentication API for USIM is called under Android_N");
                try {
                    Method method = mTelephonyManager.getClass().getMethod("getIccSimChallengeResponse", int.class, String.class);
                    String result = (String)method.invoke(mTelephonyManager, appType, data);
                    return StrUtils.base64ToHexString(result);
                } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException e) {
                    throw new SimAuthResponseException(e);
                }
            case TelephonyManager.APPTYPE_ISIM:
                SubsLog.d("Authentication API for ISIM is called under Android_N");
                try {
                    Method method = mTelephonyManager.getClass().getMethod("getIsimChallengeResponse", String.class);
                    return (String)method.invoke(mTelephonyManager, data);
                } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException e) {
                    throw new SimAuthResponseException(e);
                }
            default:
                throw new IllegalArgumentException("Do not support appType : " + appType);
        }
    }

    /**
     * primaryMccMnc needs at least three characters or substring throws. Example: "12345" gives
     * mnc "45", padded to "045", and the realm "nai.epc.mnc045.mcc123.3gppnetwork.org"; "123456"
     * keeps mnc "456".
     */
    private String getRealm(String primaryMccMnc) {
        StringBuilder mnc = new StringBuilder(primaryMccMnc.substring(3));
        if (mnc.length() == 2) {
            mnc.insert(0, "0");
        }

        // The test-server flag replaces the mnc with "077" whatever the input, and this happens
        // before the custom prefix is applied.
        if (FlowManager.getsInfoManager().isEricssonTestServer()) {
            mnc = new StringBuilder("077");
        }

        String strRealm = "nai.epc.mnc" + mnc + ".mcc" + primaryMccMnc.substring(0, 3) + ".3gppnetwork.org";
        String customRealmPrefix = FlowManager.getsInfoManager().getCustomRealm();
        // A custom prefix replaces only the "nai.epc" part; the padded mnc and the mcc stay the
        // same.
        if (!TextUtils.isEmpty(customRealmPrefix)) {
            strRealm = customRealmPrefix + ".mnc" + mnc + ".mcc" + primaryMccMnc.substring(0, 3) + ".3gppnetwork.org";
            SubsLog.d("customRealmPrefix : " + customRealmPrefix);
        }
        SubsLog.s("realm : " + strRealm);
        return strRealm;
    }

    @Override
    public int getDataState() {
        return mTelephonyManager.getDataState();
    }

    @Override
    public String getDeviceId() {
        // BUILD_VERSION_CODES_Q > SDK_INT means below Android Q; the same Samsung-or-pre-Q test
        // gates getIccid, getImsiEap and, negated, getSubscriberId.
        if (FlowManager.getsInfoManager().isSamsungDevice() || BUILD_VERSION_CODES_Q > Build.VERSION.SDK_INT) {
            return mTelephonyManager.getImei(mSimSlotId);
        } else {
            // Android Q or later on a non-Samsung device
            String androidId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            SubsLog.d("use Alternative terminal ID");
            SubsLog.s("Alternative terminal ID : " + androidId);
            return androidId;
        }
    }

    @Override
    @WorkerThread
    public String getEapAkaChallengeResponse(String data) {
        // Cannot throw NumberFormatException, because getSubscriptionId always returns
        // Integer.toString output, with -1 replaced by "0".
        int subId = Integer.parseInt(getSubscriptionId());
        SubsLog.d("getEapAkaChallengeResponse");

        Task waitTask = new EapAkaAuthClient(mContext).getEapAkaChallengeResponse(subId, data);

        // Stays empty when the await fails for any reason, including timeout, so callers get ""
        // instead of an exception.
        String ret = "";
        try {
            // Tasks.await blocks this thread for up to 5000 ms and throws IllegalStateException on
            // the main thread, which the catch below would swallow; hence the worker-thread
            // requirement.
            ret = (String) com.google.android.gms.tasks.Tasks.await(waitTask, EAPAKA_AUTH_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            // The exception is swallowed, so the interrupt flag is set again for callers that
            // check it.
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            SubsLog.e("Get EAP AKA challenge failed with" +  e.getMessage());
        }
        return ret;
    }

    @Override
    public String getGroupIdLevel1() {
        return mTelephonyManager.getGroupIdLevel1();
    }

    @Override
    public String getIccAuthentication(int appType, String data) {
        // The caller passes hex; it is converted to Base64 for the platform call, and the Base64
        // answer is converted back to hex.
        return StrUtils.base64ToHexString(mTelephonyManager.getIccAuthentication(appType, 129, StrUtils.hexStringToBase64(data)));
    }

    @Override
    public String getIccid() {
        // Returns null for the ICCID on non-Samsung devices at Android Q or later.
        return FlowManager.getsInfoManager().isSamsungDevice() || BUILD_VERSION_CODES_Q > Build.VERSION.SDK_INT ?
                mTelephonyManager.getSimSerialNumber() : null;
    }

    @Override
    public String getImsiEap() {
        if (FlowManager.getsInfoManager().isSamsungDevice() || BUILD_VERSION_CODES_Q > Build.VERSION.SDK_INT) {
            String primaryMccMnc = FlowManager.getsInfoManager().getPrimaryMccMnc();
            // With no primary MCC/MNC, null is returned before getRealm, which would otherwise
            // fail on substring.
            if (primaryMccMnc == null) {
                return null;
            }
            String strRealm = getRealm(primaryMccMnc);
            String imsi = getSubscriberId();
            String strImsiEap = null;
            if (null != imsi) {
                if (FlowManager.getsInfoManager().isNoZeroPrefixImsiEap()) {
                    // no leading zero before the IMSI
                    strImsiEap = imsi + "@" + strRealm;
                } else {
                    strImsiEap = "0" + imsi + "@" + strRealm;
                }
            }
            SubsLog.s("imsiEap : " + strImsiEap);
            return strImsiEap;
        } else {
            // Android Q or later on a non-Samsung device
            if (FlowManager.getsInfoManager().isThirdPartyDeviceAkaSupport()) {
                return getImsiEapOfThirdPartyDevice();
            } else {
                return null;
            }
        }
    }

    @WorkerThread
    public String getImsiEapOfThirdPartyDevice() {
        int subId = Integer.parseInt(getSubscriptionId());
        SubsLog.d("getImsiEapOfThirdPartyDevice()");

        // Uses the same blocking pattern as getEapAkaChallengeResponse and returns "" on timeout
        // or failure.
        Task waitTask = new EapAkaAuthClient(mContext).getImsiEap(subId);

        String ret="";
        try {
            ret = (String) com.google.android.gms.tasks.Tasks.await(waitTask, EAPAKA_AUTH_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            SubsLog.e("Get EAP ID failed with " +  e.getMessage());
        }
        return ret;
    }
    @Override
    public int getSimCarrierId() {
        return mTelephonyManager.getSimCarrierId();
    }

    @Override
    public int getSimState() {
        return mTelephonyManager.getSimState();
    }

    @Override
    public String getSubscriberId() {
        String subscriberId = null;
        String imsi = null;
        String strImsiToCheck = IMSI_TO_CHECK;
        // Returns null on non-Samsung devices at Android Q or later, matching the branches in
        // getImsiEap and getDeviceId.
        if (!FlowManager.getsInfoManager().isSamsungDevice() && (BUILD_VERSION_CODES_Q <= Build.VERSION.SDK_INT)) {
            return subscriberId;
        }

        // Slot 1 calls the hidden getSubscriberId(int) by reflection with mSubId, and any failure
        // leaves null. Other slots use the subscription-scoped manager directly.
        if (mSimSlotId == 1) {
            SubsLog.d("mSubId : " + mSubId);
            try {
                Method method = mTelephonyManager.getClass().getMethod("getSubscriberId", int.class);
                subscriberId = (String)method.invoke(mTelephonyManager, mSubId);
            } catch (Exception e) {
                SubsLog.d("getSubscriberId cannot be executed : " + e.toString());
            }
        } else {
            subscriberId = mTelephonyManager.getSubscriberId();
        }

        // For IDs with the IMSI_TO_CHECK prefix, the USIM value from the hidden
        // getSubscriberIdForUiccAppType is used; the original ID is kept when that call fails or
        // returns null.
        if (subscriberId != null && subscriberId.startsWith(strImsiToCheck)) {
            try {
                Method method = mTelephonyManager.getClass().getMethod("getSubscriberIdForUiccAppType", int.class);
                imsi = (String)method.invoke(mTelephonyManager, TelephonyManager.APPTYPE_USIM);
                SubsLog.d("subscriberId obtained from getSubscriberIdForUiccAppType : " + imsi);
            } catch (Exception e) {
                SubsLog.d("getSubscriberIdForUiccAppType cannot be executed : " + e.toString());
            }
            if (imsi != null) {
                subscriberId = imsi;
            }
        }
        return subscriberId;
    }

    @Override
    public String getSubscriptionId() {
        String strSubId;
        int subId;

        // The bound subscription wins; without it, the system default is used. Example: no active
        // subscription in the slot and a default of -1 gives "0".
        if (mSubscriptionInfo != null) {
            subId = mSubscriptionInfo.getSubscriptionId();
        } else {
            SubsLog.d("subscription info is null. try to get default subscription id");
            subId = SubscriptionManager.getDefaultSubscriptionId();
        }

        if (subId != -1) {
            SubsLog.d("getSubscriptionId : " + subId);
            strSubId = Integer.toString(subId);
        } else {
            SubsLog.d("getSubscriptionId : -1. return 0");
            strSubId = Integer.toString(0);
        }
        return strSubId;
    }

    @Override
    public void setTelephonyManagerWithSlotIndex(int simSlotId) {
        // Overwrites mSubscriptionInfo before checking it, so a failed rebind leaves it null while
        // mTelephonyManager and mSubId keep their earlier values.
        mSubscriptionManager = (SubscriptionManager) mContext.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
        mSubscriptionInfo = mSubscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(simSlotId);

        if (mSubscriptionInfo != null) {
            mSubId = mSubscriptionInfo.getSubscriptionId();
            // A manager created for this subscription id makes the id-less calls such as
            // getSimState, getGroupIdLevel1 and getSubscriberId answer for this slot.
            mTelephonyManager = ((TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE))
                    .createForSubscriptionId(mSubId);
            SubsLog.d("created telephonyManager. slotIndex : " + simSlotId +
                    "subscriptionId : " + mSubId);
        } else {
            throw new IllegalArgumentException("There is no TelephonyManager of slot[" + simSlotId + "]");
        }
    }
}
