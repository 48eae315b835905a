/*
 * Static helpers for CMC status, SIM and network checks, each taking a Context or plain values.
 * Most settings queries open a CmcSettingWrapper in try-with-resources for that one call, so it is
 * closed before returning, and the methods that catch turn an exception into a logged default such
 * as an empty list, false, true or null. isCmcSupported gates the slot and PLMN queries, which run
 * from getMobilePlmns through getLineSelectedPlmns or getLineActivePlmn down to
 * getActiveSubscriptionPlmn, which needs isAvailableSimState. Device ids are salted hashes from
 * getDeviceId, which isEnrolled and isCmcCallActivated pass to settings lookups through
 * CmcModeFunction and CmcWrapperFunction.
 */
package com.samsung.android.plugin.sharedlib.cmc.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.provider.Settings;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.samsung.android.plugin.sharedlib.cmc.constant.FeatureConstant;
import com.samsung.android.plugin.sharedlib.cmc.log.Logger;
import com.samsung.android.plugin.sharedlib.cmc.setting.CmcSettingWrapper;
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils;
import com.samsung.context.sdk.samsunganalytics.internal.policy.a_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.regex.Pattern;

public class CmcSharedUtil {
    private static final String TAG = CmcSharedUtil.class.getSimpleName();
    private static final String CC_KOREA_UPPER = "KR";
    private static final String CC_CHINA_UPPER = "CN";
    /**
     * Matches strings made only of ASCII letters, the empty string included; getActivePhoneNumber
     * uses it to drop a stored number such as "abc".
     */
    private static final Pattern patternAlphabet = Pattern.compile("^[a-zA-Z]*$");

    private CmcSharedUtil() {
    }

    private static Boolean deviceInfoPresent(CmcSettingWrapper wrapper, String deviceId) {
        return wrapper.getDeviceInfo(deviceId) != null;
    }

    public static Boolean hasDeviceInfo(CmcSettingWrapper wrapper, String deviceId) {
        return deviceInfoPresent(wrapper, deviceId);
    }

    private static String callDeviceId(String deviceId, String salt) {
        return getDeviceId(deviceId, salt);
    }

    /**
     * The call and enroll variants both reduce to getDeviceId with the same arguments, so equal
     * inputs give the same hash.
     */
    public static String getDeviceIdForCall(String deviceId, String salt) {
        return callDeviceId(deviceId, salt);
    }

    private static String enrolledDeviceId(String deviceId, String salt) {
        return getDeviceId(deviceId, salt);
    }

    public static String getDeviceIdForEnroll(String deviceId, String salt) {
        return enrolledDeviceId(deviceId, salt);
    }

    public static int getActiveModemCount(Context context) {
        // "phone" is the value of Context.TELEPHONY_SERVICE; a count of 2 or more is what
        // getSimState and getLineActivePlmn treat as multi-SIM.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? telephonyManager.getActiveModemCount() : telephonyManager.getPhoneCount();
    }

    /**
     * Returns "" for slot -1, for a slot with no active subscription, or on any exception. The
     * subscription's own number wins; only when it is empty is the number stored in the CMC
     * settings for that slot used.
     */
    public static String getActivePhoneNumber(Context context, int simSlotIndex) {
        String phoneNumberOnPd = "";
        if (simSlotIndex != -1) {
            try {
                SubscriptionManager sm = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
                SubscriptionInfo info = sm.getActiveSubscriptionInfoForSimSlotIndex(simSlotIndex);
                if (info != null) {
                    String phoneNumber = info.getNumber();
                    boolean isPhoneNumberOnPd = TextUtils.isEmpty(phoneNumber);

                    if (isPhoneNumberOnPd) {
                        String numberOnPd;
                        try (CmcSettingWrapper wrapper = new CmcSettingWrapper(context)) {
                            numberOnPd = wrapper.getPhoneNumberOnPd(simSlotIndex);
                            // A null stored number makes matcher throw NullPointerException, which
                            // the outer catch logs, leaving the result "".
                            boolean isAlphabetNumberOnPd = patternAlphabet.matcher(numberOnPd).matches();
                            if (isAlphabetNumberOnPd) {
                                numberOnPd = "";
                            }
                        }
                        phoneNumberOnPd = numberOnPd;
                    } else {
                        phoneNumberOnPd = phoneNumber;
                    }
                }
                // Also runs when info is null, in which case the result stays "".
                Logger.d(TAG, "[" + phoneNumberOnPd + "] " + info);
            } catch (Exception e) {
                Logger.e(TAG, "exception=" + e.getMessage());
            }
        }
        return phoneNumberOnPd;
    }

    /**
     * Dual-SIM devices return the slot list selected in the settings; otherwise a one-item list
     * holds the line active slot. Unsupported devices and exceptions give an empty list.
     */
    public static List<Integer> getActiveSimSlots(Context context) {
        if (!isCmcSupported(context)) {
            return Collections.emptyList();
        }

        try (CmcSettingWrapper wrapper = new CmcSettingWrapper(context)) {
            return wrapper.isDualSimSupported() ?
                    wrapper.getSelectedSimSlotsOnPd() :
                    Collections.singletonList(wrapper.getLineActiveSimSlot());
        } catch (Exception e) {
            Logger.e(TAG, "exception=" + e.getMessage(), e);
            return Collections.emptyList();
        }
    }

    /**
     * Returns MCC followed by MNC, or null when the slot is -1, not available, has no active
     * subscription, or either part is empty. Example: MCC "450" and MNC "05" give "45005".
     */
    public static String getActiveSubscriptionPlmn(Context context, int simSlotIndex) {
        if (simSlotIndex == -1) {
            Logger.w(TAG, "line active slot index=" + simSlotIndex);
            return null;
        }
        if (!isAvailableSimState(context, simSlotIndex)) {
            Logger.w(TAG, "not available SimState for " + simSlotIndex);
            return null;
        }
        SubscriptionManager subscriptionManager =
                (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
        SubscriptionInfo subscriptionInfo =
                subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(simSlotIndex);
        if (subscriptionInfo == null) {
            Logger.w(TAG, "null subscription for " + simSlotIndex);
            return null;
        }

        String mcc;
        String mnc;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mcc = subscriptionInfo.getMccString();
            mnc = subscriptionInfo.getMncString();
        } else {
            mcc = String.valueOf(subscriptionInfo.getMcc());
            mnc = String.valueOf(subscriptionInfo.getMnc());
            // The int getters drop a leading zero, so the MNC is taken from the subscription's
            // SIM operator string when it can be read.
            String simOperator = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
                    .createForSubscriptionId(subscriptionInfo.getSubscriptionId()).getSimOperator();
            // Example: an int MNC of 5 gives "5"; with SIM operator "45005" and MCC "450" the
            // suffix "05" replaces it. An operator that does not start with the MCC or is no
            // longer than it keeps the int value.
            if (simOperator != null && simOperator.startsWith(mcc) && simOperator.length() > mcc.length()) {
                mnc = simOperator.substring(mcc.length());
            }
        }

        // TextUtils.isEmpty is also true for null, which the string getters can return.
        if (TextUtils.isEmpty(mcc) || TextUtils.isEmpty(mnc)) {
            return null;
        }
        return mcc + mnc;
    }

    /**
     * plmn must be non-null and is compared as a three-letter code: "kor" picks one of two
     * addresses by hideCheckbox, "bra" has its own, a key of FeatureConstant.GDPR_COUNTRIES
     * (looked up lowercased) builds one from the mapped value, and anything else builds one from
     * the default locale's lowercased country and its language.
     */
    public static String getCmcPrivacyNoticeUrl(String plmn, boolean hideCheckbox) {
        if (plmn.equalsIgnoreCase("kor")) {
            return hideCheckbox ?
                    "https://privacy.example/ko/pn" :
                    "https://privacy.example/kc/pn";
        }
        if (plmn.equalsIgnoreCase("bra")) {
            return "https://notice.example/pt_BR/pn";
        }



        // Built for every input, but returned only when the lowercased plmn is a key.
        String newUrl = "https://notice.example/"
                + FeatureConstant.GDPR_COUNTRIES.get(plmn.toLowerCase())
                + "/pn";
        return FeatureConstant.GDPR_COUNTRIES.containsKey(plmn.toLowerCase())
                ? newUrl
                : "https://static.example/contents/legal/"
                + Locale.getDefault().getCountry().toLowerCase(Locale.ROOT)
                + "/" + Locale.getDefault().getLanguage() + "/globalpp.html";
    }

    // SHA-256 of the device id with the given salt; null when there is no salt.
    public static String getDeviceId(String pd_deviceId, String salt) {
        // A null or empty salt gives null, which empties the Optional in isEnrolled and
        // isCmcCallActivated so they return false.
        if (salt == null || TextUtils.isEmpty(salt)) return null;
        return HashUtil.generateSHA256(pd_deviceId, salt);
    }

    /**
     * Single-modem devices read the default SIM operator directly, skipping the slot checks;
     * others resolve the settings' line active slot through getActiveSubscriptionPlmn. Unsupported
     * devices and exceptions give null.
     */
    private static String getLineActivePlmn(Context context) {
        if (!isCmcSupported(context)) {
            return null;
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
        if (getActiveModemCount(context) < 2) {
            return telephonyManager.getSimOperator();
        }
        try (CmcSettingWrapper wrapper = new CmcSettingWrapper(context)) {
            return getActiveSubscriptionPlmn(context, wrapper.getLineActiveSimSlot());
        } catch (Exception e) {
            Logger.e(TAG, "exception=" + e.getMessage(), e);
            return null;
        }
    }

    /**
     * Keeps slot order and skips slots whose PLMN is null, so the result can be shorter than
     * simSlots or empty.
     */
    private static List<String> getLineSelectedPlmns(Context context, List<Integer> simSlots) {
        ArrayList<String> list = new ArrayList<>();
        for (Integer num : simSlots) {
            int slotIndex = num.intValue();
            String plmn = getActiveSubscriptionPlmn(context, slotIndex);
            if (plmn != null) {
                list.add(plmn);
            }
        }
        return list;
    }

    /**
     * Dual-SIM devices get the selected slots' list as is, even when empty; otherwise a one-item
     * list holds the line active PLMN, and a null PLMN, an unsupported device or an exception
     * gives an empty list.
     */
    public static List<String> getMobilePlmns(Context context) {
        if (!isCmcSupported(context)) {
            return Collections.emptyList();
        }
        String lineActivePlmn;
        try (CmcSettingWrapper wrapper = new CmcSettingWrapper(context)) {
            if (wrapper.isDualSimSupported()) {
                return getLineSelectedPlmns(context, wrapper.getSelectedSimSlotsOnPd());
            }
            lineActivePlmn = getLineActivePlmn(context);
            if (lineActivePlmn != null) {
                return Collections.singletonList(lineActivePlmn);
            }
        } catch (Exception e) {
            Logger.e(TAG, "exception=" + e.getMessage(), e);
        }
        return Collections.emptyList();
    }

    /**
     * Returns "" unless the device check in SharedCommonUtils passes; isKoreaIso and isChinaIso
     * compare the result with "KR" and "CN" ignoring case.
     */
    public static String getPhoneDeviceCountryIsoCode() {
        if (SharedCommonUtils.isSamsungDevice()) {
            return a_2.p().get("ro.csc.countryiso_code", "");
        }
        return "";
    }

    private static int getSimState(Context context, int simSlotIndex) {
        TelephonyManager telephonyManager = (TelephonyManager)
                context.getSystemService(Context.TELEPHONY_SERVICE);
        // On single-modem devices simSlotIndex is ignored and the default SIM's state is returned.
        return getActiveModemCount(context) >= 2 ?
                telephonyManager.getSimState(simSlotIndex) : telephonyManager.getSimState();
    }

    private static boolean isAvailableSimState(Context context, int simSlotIndex) {
        int simState = getSimState(context, simSlotIndex);
        // The slot must also pass isSimActive.
        return isSimActive(context, simSlotIndex) && simState != TelephonyManager.SIM_STATE_ABSENT;
    }

    private static boolean isChinaIso() {
        return getPhoneDeviceCountryIsoCode().equalsIgnoreCase(CC_CHINA_UPPER);
    }

    /**
     * The SA user id is the salt: a null id, or an empty one whose hash is null, gives false;
     * otherwise the stored call activation for the hashed device id is returned, and a null
     * activation also ends as false because map turns null into an empty Optional.
     */
    public static boolean isCmcCallActivated(Context context, String deviceId) {
        try (CmcSettingWrapper wrapper = new CmcSettingWrapper(context)) {
            return (Boolean) Optional.ofNullable(wrapper.getSaUserId())
                    .map(new CmcModeFunction(deviceId, 1))
                    .map(new CmcWrapperFunction(wrapper, 1))
                    .orElse(Boolean.FALSE);
        } catch (Exception e) {
            Logger.e(TAG, "exception=" + e.getMessage(), e);
            return false;
        }
    }

    /**
     * Empty means a blank line id or a null or empty device id list; an exception also counts as
     * empty. The line id is passed through Logger.hide before logging.
     */
    public static boolean isCmcLineEmpty(Context context) {
        try (CmcSettingWrapper wrapper = new CmcSettingWrapper(context)) {
            String lineId = wrapper.getLineId();
            List<String> lineDeviceIdList = wrapper.getDeviceIdList();
            boolean lineInfoEmpty = (TextUtils.isEmpty(lineId) || lineDeviceIdList == null || lineDeviceIdList.isEmpty());
            String str = TAG;
            StringBuilder sb = new StringBuilder();
            sb.append(lineInfoEmpty ? "Empty" : "NotEmpty ");
            sb.append(lineInfoEmpty ? "" : Logger.hide(lineId));
            sb.append(" size=");
            sb.append(lineDeviceIdList != null ? lineDeviceIdList.size() : 0);
            Logger.i(str, sb.toString());
            return TextUtils.isEmpty(lineId) || lineDeviceIdList == null || lineDeviceIdList.isEmpty();
        } catch (Exception e) {
            Logger.e(TAG, "exception=" + e.getMessage(), e);
            return true;
        }
    }

    /**
     * Exact, case-sensitive match against the entries of FeatureConstant.SUPPORT_CMC_PLMN.
     */
    public static boolean isCmcSupportPlmn(String str) {
        return Arrays.asList(FeatureConstant.SUPPORT_CMC_PLMN).contains(str);
    }

    /**
     * All three must hold: the device check, the required service package installed, and a country
     * ISO other than "CN".
     */
    public static boolean isCmcSupported(Context context) {
        return SharedCommonUtils.isSamsungDevice() &&
                SharedCommonUtils.isPackageInstalled(context, "com.samsung.android.mdecservice") &&
                !isChinaIso();
    }

    /**
     * Same chain as isCmcCallActivated with mode 0: true only when the settings hold device info
     * for the device id hashed with the SA user id.
     */
    public static boolean isEnrolled(Context context, String deviceId) {
        try (CmcSettingWrapper wrapper = new CmcSettingWrapper(context)) {
            return (Boolean) Optional.ofNullable(wrapper.getSaUserId())
                    .map(new CmcModeFunction(deviceId, 0))
                    .map(new CmcWrapperFunction(wrapper, 0))
                    .orElse(Boolean.FALSE);
        } catch (Exception e) {
            Logger.e(TAG, "exception=" + e.getMessage(), e);
            return false;
        }
    }

    public static boolean isEsimOnPd(Context context, int simSlot) {
        try (CmcSettingWrapper wrapper = new CmcSettingWrapper(context)) {
            return wrapper.isEsimCardOnPd(simSlot);
        } catch (Exception e) {
            Logger.e(TAG, "exception=" + e.getMessage(), e);
            return false;
        }
    }

    public static boolean isGDPRModel(String plmn) {
        // Lowercases plmn before the key lookup, so case is ignored; plmn must not be null.
        return FeatureConstant.GDPR_COUNTRIES.containsKey(plmn.toLowerCase());
    }

    public static boolean isGdprOrLgpdModel(String plmn) {
        return isGDPRModel(plmn) || isLGPDModel(plmn);
    }

    /**
     * str is only logged. True when the sign-in package's TNC_SYS_VER meta-data is at least 2.0,
     * e.g. 2.1 gives true and 1.5 false; a missing key reads as 0.0 and a missing package gives
     * false.
     */
    public static boolean isIntegratedPNSupported(Context context, String str) {
        ApplicationInfo applicationInfo;
        try {
            applicationInfo = context.getPackageManager().getApplicationInfo("com.osp.app.signin", PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(TAG, "exception=" + e.getMessage(), e);
            return false;
        }
        float tncVersion = applicationInfo.metaData.getFloat("TNC_SYS_VER");
        boolean bool = tncVersion >= 2.0f;
        Logger.i(TAG, "countryCode=" + str + " integratedPNSupported=" + bool + " tncVersion=" + tncVersion);
        return bool;
    }

    public static boolean isKoreaIso() {
        return getPhoneDeviceCountryIsoCode().equalsIgnoreCase(CC_KOREA_UPPER);
    }

    public static boolean isLGPDModel(String plmn) {
        return plmn.equalsIgnoreCase("bra");
    }

    /**
     * Looks only at the active network, so a cellular link that is not the active one gives false;
     * runtime errors such as a SecurityException are logged and give false.
     */
    public static boolean isMobileDataConnected(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            // No active network gives null capabilities and false.
            return networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
        } catch (RuntimeException e) {
            Logger.e(TAG, "exception=" + e.getMessage(), e);
            return false;
        }
    }

    /**
     * True when the settings' getFre flag is false, and also when reading it fails.
     */
    public static boolean isPdNotOobe(Context context) {
        try (CmcSettingWrapper wrapper = new CmcSettingWrapper(context)) {
            return !wrapper.getFre();
        } catch (Exception e) {
            Logger.e(TAG, "exception=" + e.getMessage(), e);
            return true;
        }
    }

    /**
     * Up to Android 13 the flag comes from Settings.System: "phone1_on" for slot 0 and "phone2_on"
     * for any other slot; only 1 counts, and a missing key reads as -1.
     */
    public static boolean isSimActive(Context context, int simSlotIndex) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU) {
            return Settings.System.getInt(context.getContentResolver(), simSlotIndex == 0 ? "phone1_on" : "phone2_on", -1) == 1;
        }

        // Read before the subscription check, but used only for an eSIM.
        int simState = getSimState(context, simSlotIndex);

        SubscriptionManager subscriptionManager = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
        SubscriptionInfo subscriptionInfo = subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(simSlotIndex);

        if (subscriptionInfo == null) {
            return false;
        }
        if (subscriptionInfo.isEmbedded()) {
            // An eSIM counts as active in any other state.
            return simState != TelephonyManager.SIM_STATE_NOT_READY;
        }
        // A physical SIM reads Settings.Global under "phone", slot+1 and "_on", e.g. slot 1 reads
        // "phone2_on"; only 1 counts.
        ContentResolver resolver = context.getContentResolver();
        StringBuilder sb = new StringBuilder();
        sb.append("phone");
        sb.append(simSlotIndex + 1);
        sb.append("_on");
        return Settings.Global.getInt(resolver, sb.toString(), -1) == 1;
    }

    /**
     * Same check as isMobileDataConnected, with the Wi-Fi transport.
     */
    public static boolean isWIFIConnected(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            return networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
        } catch (RuntimeException e) {
            Logger.e(TAG, "exception=" + e.getMessage(), e);
            return false;
        }
    }
}
