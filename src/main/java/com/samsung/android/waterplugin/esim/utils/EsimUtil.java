/*
 * Static helpers for the eSIM state of a paired device, most of it kept in SharedPreferences
 * through EsimPrefUtils. The device's profile list is stored as a JSON string in a per-device
 * file. getEsimProfileList parses it into ProfileInfo objects and adds per-profile values read
 * from global files keyed by profile ID. The lookup methods (enabled profile, profile by ID, first
 * ICCID, provisioning check) rebuild that list on every call, and test mode replaces it with
 * generated profiles. The remaining helpers read or write single flags, query the companion
 * connector, pass enable, disable, delete and reset actions to EsimPluginRequest, hash the app's
 * signing certificate, and mask values for logs.
 */
package com.samsung.android.waterplugin.esim.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.samsung.android.companionservice.aidl.ICompanionServiceInterface;
import com.samsung.android.companionservice.aidl.esim.EsimModuleData;
import com.samsung.android.companionservice.aidl.esim.server.WebviewDataCookies;
import com.samsung.android.companionservice.aidl.esim.server.WebviewDataHeaders;
import com.samsung.android.numbersync.common.NSLog;
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils;
import com.samsung.android.uhm.framework.HostManagerConnector;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.esim.log.EsimLog;
import com.samsung.android.waterplugin.esim.model.EsimDataInterface;
import com.samsung.android.waterplugin.esim.model.GMFeatureInfo;
import com.samsung.android.waterplugin.esim.model.ProfileInfo;
import com.samsung.android.waterplugin.esim.pluginrequest.EsimPluginRequest;
import com.samsung.android.waterplugin.esim.prefutil.EsimPrefUtils;
import com.samsung.android.waterplugin.utils.HostManagerUtils;
import com.samsung.android.plugin.sharedlib.log.Log;
import com.samsung.android.watchfaces.premiumanalog.LogUtils;

import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EsimUtil {
    private static final String TAG = EsimUtil.class.getSimpleName();
    /**
     * Static and mutable, so a single value is shared by every caller in the process; nothing in
     * this class reads or writes it.
     */
    public static boolean isFromEsimAddProfile;

    /**
     * Builds one ProfileInfo from a stored JSON entry. Every listed key must be present and "ppr"
     * must be an int, or getString/getInt throws. The kids flag and GID do not come from the JSON;
     * they are looked up in preferences keyed by the profile ID parsed just above.
     */
    private static ProfileInfo loadProfile(JSONObject obj) {
        ProfileInfo profileInfo = new ProfileInfo();
        try {
            profileInfo.setProfileId(obj.getString("profileId"));
            profileInfo.setProfileName(obj.getString("profileName"));
            profileInfo.setCarrierName(obj.getString("providerName"));
            profileInfo.setDisplayName(obj.getString("displayName"));
            profileInfo.setPlmn(obj.getString("plmn"));
            profileInfo.setEnabled(obj.getString("enabled"));
            profileInfo.setPprType(obj.getInt("ppr"));
            profileInfo.setKidsProfile(EsimPrefUtils.getBoolean("kids_profile_status", profileInfo.getProfileId()));
            profileInfo.setGID(EsimPrefUtils.getString("gid", profileInfo.getProfileId()));
        } catch (JSONException e) {
            EsimLog.dw(TAG, "loadProfile() - Failed to get JSON : " + obj);
            e.printStackTrace();
        }
        EsimLog.dw(TAG, "loadProfile() - success");
        return profileInfo;
    }

    /**
     * Returns null for a null array and an empty list for an empty one. Each element goes through
     * loadProfile, so entries that lack some keys are still added with partial data.
     */
    public static ArrayList<ProfileInfo> getEsimProfileList(JSONArray jArray) {
        if (jArray == null) {
            return null;
        }
        ArrayList<ProfileInfo> profileInfoList = new ArrayList<>();
        ProfileInfo profileInfo;
        int count = jArray.length();

        for (int i = 0; i < count; i++) {
            try {
                profileInfo = loadProfile(jArray.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
                continue;
            }
            profileInfoList.add(profileInfo);
        }
        EsimLog.dw(TAG, "getEsimProfileList() - Getting ProfileList completed : " + profileInfoList.size());
        return profileInfoList;
    }

    /**
     * Returns null when the stored count is zero or less, or when the stored list string is
     * missing or cannot be parsed. In test mode the stored data is ignored and EsimTestUtil builds
     * the list.
     */
    public static ArrayList<ProfileInfo> getEsimProfileList(String deviceId) {
        ArrayList<ProfileInfo> profileList;

        if (EsimTestUtil.isTestMode()) {
            int testProfileCount = EsimTestUtil.getTestProfileCount();
            EsimLog.dw(TAG, "getEsimProfileList() - testProfileCount : " + testProfileCount);
            profileList = EsimTestUtil.getTestProfileList(testProfileCount);
        } else {
            int profileCount = getESIMProfileCount(deviceId);

            // The separately stored "profile_count" acts as the gate: if it is 0 the list string
            // is not parsed even when one is stored.
            if (profileCount <= 0) {
                EsimLog.dw(TAG, "getEsimProfileList() - No Profile List");
                return null;
            }

            profileList = getEsimProfileList(getEsimProfileListJsonArray(deviceId));
        }
        return profileList;
    }

    /**
     * Reads from the per-device file, for example "AB_esim_activation" for device "AB", under the
     * key "esim_profile_list".
     */
    private static JSONArray getEsimProfileListJsonArray(String deviceId) {
        String strEsimProfileList = EsimPrefUtils.getString(getSharedPreferenceFileName(deviceId, "esim_activation"),
                "esim_profile_list");
        return convertStringToJSONArray(strEsimProfileList);
    }

    public static boolean checkMobileDataConnection(Context context) {
        boolean mobileDataEnabled = false;
        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService("connectivity");

        try {
            // The hidden getMobileDataEnabled method is reached by reflection on the runtime class
            // of the manager. getDeclaredMethod finds only methods declared on that exact class.
            // Any failure here, including a null manager, is caught and leaves the result false.
            Class cmClass = Class.forName(cm.getClass().getName());
            Method method = cmClass.getDeclaredMethod("getMobileDataEnabled");
            method.setAccessible(true); // Make the method callable
            // get the setting for "mobile data"
            mobileDataEnabled = (Boolean) method.invoke(cm);
        } catch (Exception e) {
            EsimLog.e(TAG, e.toString());
        }
        LogUtils.esimDebugBool("mobileDataEnabled : ", TAG, mobileDataEnabled);
        return mobileDataEnabled;
    }

    /**
     * Two values match if they are equal as strings or equal as integers, so "01" and "1" match. A
     * null or empty value on either side never matches, and "abc" against "abd" fails the parse
     * and returns false.
     */
    public static boolean compareValue(String v1, String v2) {
        if (TextUtils.isEmpty(v1) || TextUtils.isEmpty(v2)) {
            return false;
        }
        if (v1.equals(v2)) {
            return true;
        }
        try {
            return (Integer.parseInt(v1) == Integer.parseInt(v2));
        } catch (NumberFormatException e) {
            Log.d(TAG, "compareValue() - v1, v2 has wrong number format : " + v1 + " / " + v2);
            return false;
        }
    }

    /**
     * In debuggable builds the input is returned unchanged, even when it is null or empty.
     * Otherwise an empty or null input gives null.
     */
    public static String convertLog(String input) {
        if (SharedCommonUtils.DEBUGGABLE()) {
            return input;
        }
        if (TextUtils.isEmpty(input)) {
            return null;
        }
        StringBuilder sb = new StringBuilder(input);
        int len = sb.length();
        // keep the last 4 characters visible
        if (len > 4) {
            len -= 4;
        }
        // Masks the first len characters: "12345678" becomes "****5678", while a short value such
        // as "abc" is fully masked as "***" because len was not reduced.
        for (int i = 0; i < len; i++) {
            sb.setCharAt(i, '*');
        }
        return sb.toString();
    }

    /**
     * Returns null both for a null string and for text that is not a JSON array, so callers cannot
     * tell these two cases apart.
     */
    public static JSONArray convertStringToJSONArray(String strProfiles) {
        JSONArray jArray;
        if (strProfiles != null) {
            try {
                jArray = new JSONArray(strProfiles);
            } catch (JSONException e) {
                EsimLog.dw(TAG, "convertStringToJSONArray() - JSONArray has wrong value : " + strProfiles);
                e.printStackTrace();
                return null;
            }
        } else {
            EsimLog.dw(TAG, "convertStringToJSONArray() - JSONString is null.");
            return null;
        }
        return jArray;
    }

    /**
     * A missing or empty stored count counts as 0.
     */
    public static int getESIMProfileCount(String deviceId) {
        int profileCount;
        if (EsimTestUtil.isTestMode()) {
            return EsimTestUtil.getTestProfileCount();
        }
        String strProfileCount = EsimPrefUtils.getString(
                getSharedPreferenceFileName(deviceId, "esim_activation"),
                "profile_count");
        if (TextUtils.isEmpty(strProfileCount)) {
            profileCount = 0;
        } else {
            // A stored count that is not a number makes parseInt throw NumberFormatException,
            // which is not caught here or in getEsimProfileList.
            profileCount = Integer.parseInt(strProfileCount);
        }
        LogUtils.esimWarnInt(profileCount, "getESIMProfileCount() - profileCount : ", TAG);
        return profileCount;
    }

    /**
     * The ICCID is the profile ID of the first enabled profile, or null when there is none.
     */
    public static String getEnabledProfileICCID(String deviceId) {
        ProfileInfo profile = getEnabledProfileInfo(deviceId);
        if (profile != null) {
            return profile.getProfileId();
        } else {
            return null;
        }
    }

    /**
     * Rebuilds the profile list and returns the first enabled profile in stored order. If several
     * are marked enabled, only the first is seen.
     */
    public static ProfileInfo getEnabledProfileInfo(String deviceId) {
        EsimLog.dw(TAG, "getEnabledProfileInfo() - deviceID: " + deviceId);
        NSLog.i(TAG, "getEnabledProfileInfo()", "deviceID: " + deviceId);

        ArrayList<ProfileInfo> profiles = getEsimProfileList(deviceId);
        if (profiles == null) {
            return null;
        }
        int count = profiles.size();
        ProfileInfo profile;
        for (int i = 0; i < count; i++) {
            profile = profiles.get(i);
            if ((profile != null) && profile.isEnabled()) {
                return profile;
            }
        }
        return null;
    }

    /**
     * Returns the SHA-1 of the app's signing certificate as lowercase hex: 20 bytes, so 40
     * characters. It returns "" if the certificate history is empty or the package is not found;
     * any other failure is rethrown as RuntimeException.
     */
    public static String getFingerPrint(Context context) {
        Signature[] signatureHistory;
        String appCertificateFingerprint = "";
        String packageName = context.getPackageName();
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager
                    .GET_SIGNING_CERTIFICATES);
            SigningInfo signingInfo = packageInfo.signingInfo;
            signatureHistory = signingInfo.getSigningCertificateHistory();
            if ((signatureHistory != null) && (signatureHistory.length != 0)) {
                // The signing certificate history is ordered from the original certificate to the
                // current one, so the last entry is the certificate the package is signed with
                // now.
                Signature signature = signatureHistory[signatureHistory.length - 1];
                MessageDigest md = MessageDigest.getInstance(/* algorithm */ "SHA-1");
                byte[] digestBytes = md.digest(signature.toByteArray());
                // HexFormat exists only from API 34. Both branches give the same lowercase
                // two-digit-per-byte text, so the fingerprint does not depend on OS version.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    appCertificateFingerprint = HexFormat.of().formatHex(digestBytes);
                } else {
                    appCertificateFingerprint = toHex(digestBytes);
                }
            } else {
                EsimLog.d(TAG, "getAppCertificateFingerprint Signature is null");
            }
        } catch (final PackageManager.NameNotFoundException e) {
            EsimLog.d(TAG, "getAppCertificateFingerprint packageManager not found");
        } catch (Exception e) {
            EsimLog.d(TAG, "getAppCertificateFingerprint Exception: " + e);
            throw new RuntimeException(e);
        }
        return appCertificateFingerprint;
    }

    /**
     * Sets the activation status lazily. If no status is stored for the profile, it picks
     * "UNKNOWN" when the device data reports ES support and one-number queries are allowed,
     * otherwise "ACTIVATED".
     */
    public static String getNetworkActivated(String deviceId, String profileId) {
        EsimModuleData esimModuleData = EsimDataInterface.getInstance(deviceId);
        String netActivated = EsimPrefUtils.getString("esim_activated_status", profileId);
        if (netActivated == null) {
            EsimLog.dw(TAG, "getOneNumberQueryAllowed - " + esimModuleData.getOneNumberQueryAllowed());
            if (EsimDataInterface.getInstance(deviceId).getESSupport() && esimModuleData.getOneNumberQueryAllowed()) {
                netActivated = "UNKNOWN";
            } else {
                netActivated = "ACTIVATED";
            }
            // The derived value is saved, so later calls return it without checking the device
            // data again, even if that data changes.
            EsimPrefUtils.setPreference("esim_activated_status", profileId, netActivated);
        }
        return netActivated;
    }

    /**
     * Returns the raw stored value, or null when none is stored; isOneNumberActivated treats null
     * and empty as a cue to use operator info.
     */
    public static String getOneNumberActivated(String profileId) {
        String oneNumberActivated = EsimPrefUtils.getString("esim_onenumber_status", profileId);
        return oneNumberActivated;
    }

    /**
     * Reads the value that setPrefActivationWay stores under "<profileId>_esim_activation_way" in
     * the per-device file.
     */
    public static int getPrefActivationWay(String deviceId, String profileId) {
        int activationWay = EsimPrefUtils.getInteger(
                getSharedPreferenceFileName(deviceId, "esim_activation"), profileId + "_esim_activation_way");
        return activationWay;
    }

    public static String getPreferenceStringForSA(String key) {
        String value
                = EsimPrefUtils.getString("esim_sa_login_info", key);
        return value;
    }

    /**
     * A null deviceId falls back to the latest device known to EsimDataInterface. A profile ID of
     * null or the literal text "null" gives null before the list is searched.
     */
    public static ProfileInfo getProfile(String profileId, String deviceId) {
        if (deviceId == null) {
            deviceId = EsimDataInterface.getLatestDeviceId();
        }
        ArrayList<ProfileInfo> profiles = getEsimProfileList(deviceId);
        if ((profiles == null) || (profileId == null) || "null".equals(profileId)) {
            EsimLog.ew(TAG, "getProfile() - null value : " + profileId);
            return null;
        }

        for (ProfileInfo newProfile : profiles) {
            if (profileId.equals(newProfile.getProfileId())) {
                return newProfile;
            }
        }
        EsimLog.ew(TAG, "getProfile() - cannot find matched profile : " + profileId);
        return null;
    }

    /**
     * Returns the ID of the first non-null profile in the list, whether or not it is enabled.
     */
    public static String getProfileICCID(String deviceId) {
        EsimLog.dw(TAG, "getProfileICCID()");
        ArrayList<ProfileInfo> profiles = getEsimProfileList(deviceId);
        if (profiles == null) {
            return null;
        }
        int count = profiles.size();
        for (int i = 0; i < count; i++) {
            ProfileInfo profile = profiles.get(i);
            if (profile != null) {
                return profile.getProfileId();
            }
        }
        return null;
    }

    /**
     * The device ID is taken from HostManagerUtils.getAddressPath. The method returns the first
     * profile for which isProvisioningProfile is false, which means a profile whose stored status
     * is not "true" and whose stored primary IMSI matches a current subscription.
     */
    public static String getProvisioningNeededProfileId(Context context) {
        ArrayList<ProfileInfo> profiles = getEsimProfileList(HostManagerUtils.getAddressPath(context, false));
        if (profiles == null) {
            EsimLog.dw(TAG, "getProvisioningProfileId() - profileList is null");
            return null;
        }
        for (ProfileInfo profile : profiles) {
            if (!isProvisioningProfile(context, profile.getProfileId())) {
                EsimLog.dw(TAG, "getProvisioningProfileId() - find profileid : " + convertLog(profile
                        .getProfileId()));
                return profile.getProfileId();
            }
        }
        EsimLog.dw(TAG, "getProvisioningProfileId() - not find matched id");
        return null;
    }

    /**
     * Asks the companion service for the watch EID. It returns "" if the service is not bound,
     * returns null, or throws.
     */
    public static String getSecondaryDeviceEID(String deviceId) {
        EsimLog.dw(TAG, "getSecondaryDeviceEID()");
        HostManagerConnector connector = CompanionServiceClient.connector;
        String eid = "";
        try {
            ICompanionServiceInterface companionService = connector.companionService;
            if (companionService != null) {
                String watchEid = companionService.getWatchEid(deviceId);
                if (watchEid != null) {
                    eid = watchEid;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return eid;
    }

    /**
     * Joins the two names with an underscore; device "AB" with "esim_activation" gives
     * "AB_esim_activation", and a null deviceId gives "null_esim_activation".
     */
    public static String getSharedPreferenceFileName(String deviceId, final String fileName) {
        String deviceFileName = deviceId + "_" + fileName;
        Log.i("[E]", "getSharedPreferenceFileName : " + deviceFileName);
        return deviceFileName;
    }

    /**
     * A missing status becomes "UNKNOWN", so callers never get null here.
     */
    public static String getSubscriptionStatus(String profileId) {
        String subscriptionStatus = EsimPrefUtils.getString("esim_subscription_status", profileId);
        if (subscriptionStatus == null) {
            subscriptionStatus = "UNKNOWN";
        }
        return subscriptionStatus;
    }

    /**
     * Per-device flag stored by setWaitForResponseFromGmsInOOBE.
     */
    public static boolean getWaitForResponseFromGmsInOOBE(String deviceId) {
        boolean isWaitResponseFromGMS = EsimPrefUtils.getBoolean(getSharedPreferenceFileName(deviceId, "esim_activation"),
                "key_oobe_wait_response_from_gms");
        return isWaitResponseFromGMS;
    }

    /**
     * Flags 0 is enough because only the lookup's success matters; NameNotFoundException means the
     * package is not installed.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            packageManager.getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * These three background-download flags live in the per-device file; setBGProfileInstalled
     * writes the "esim_bg_downloaded" key read by isBGProfileInstalled.
     */
    public static boolean isBGDownloadMode(String deviceId) {
        return EsimPrefUtils.getBoolean(getSharedPreferenceFileName(deviceId, "esim_activation"),
                "esim_bg_mode");
    }

    public static boolean isBGPrepare(String deviceId) {
        return EsimPrefUtils.getBoolean(getSharedPreferenceFileName(deviceId, "esim_activation"),
                "esim_bg_prepare");
    }

    public static boolean isBGProfileInstalled(String deviceId) {
        return EsimPrefUtils.getBoolean(getSharedPreferenceFileName(deviceId, "esim_activation"),
                "esim_bg_downloaded");
    }

    /**
     * Cached operator data counts as usable only when the raw data is non-empty and is not the
     * marker string that flags an update after a SIM change.
     */
    public static boolean isCacheLookupData() {
        String lookuptime = EsimPrefUtils.getString("esim_operator_info", "operator_info_raw_data");

        boolean isValidRawData = ((!TextUtils.isEmpty(lookuptime)) && (!"operator_info_need_update_from_sim_changed"
                .equals(lookuptime)));

        LogUtils.esimWarnBool("isCacheLookupData() - isValidRawData : ", TAG, isValidRawData);

        return isValidRawData;
    }

    /**
     * True only when the kids eSIM feature is supported and the watch is in kids mode; compare
     * isSupportKidsModeInKidsWatchMode, which needs kids mode without feature support.
     */
    public static boolean isKidsEsimMode(final Context context, String deviceId) {
        final boolean result = GMFeatureInfo.getInstance().isSupportKidsEsim(context, deviceId)
                && isKidsWatchMode(deviceId);

        LogUtils.esimDebugBool("isKidsEsimMode : ", TAG, result);
        return result;
    }

    public static boolean isKidsWatchMode(String deviceId) {
        boolean isKidsMode = CompanionServiceClient.connector.isSetupWizardKidsMode(deviceId);
        LogUtils.esimDebugBool("isKidsMode : ", TAG, isKidsMode);
        return isKidsMode;
    }

    /**
     * A stored one-number status decides the result: "SUPPORT" in any case means true, and any
     * other non-empty value means false. With no stored status, the phone's MCC/MNC are compared
     * with the profile's.
     */
    public static boolean isOneNumberActivated(Context context, String deviceId, String profileId) {
        String oneNumberState = getOneNumberActivated(profileId);
        if (TextUtils.isEmpty(oneNumberState)) {
            EsimLog.dw(TAG, "isOneNumberActivated() - state is null. get value from operator info");

            String mcc = SimCardUtil.getMCC(context, deviceId);
            String mnc = SimCardUtil.getMNC(context, deviceId);
            ProfileInfo profile = getProfile(profileId, deviceId);
            if (profile == null) {
                LogUtils.esimWarnString("isOneNumberActivated() - wrong profile : ", profileId, TAG);
                return false;
            }
            // compareValue treats numeric forms as equal, so MNC "01" on the phone matches "1" on
            // the profile. A missing value on either side counts as a different operator.
            if (compareValue(mcc, profile.getMcc()) && compareValue(mnc, profile.getMnc())) {
                String callforkSupport = EsimPrefUtils.getString("esim_operator_info", "callforking_support");
                EsimLog.dw(TAG,
                        "isOneNumberActivated() - same operator. return from operator callforkSupport value : " + callforkSupport);
                // parseBoolean yields true only for "true" in any case, so a missing callforking
                // entry means false.
                return Boolean.parseBoolean(callforkSupport);
            }
            EsimLog.dw(TAG, "isOneNumberActivated() - different operator from phone.");
            return false;
        }
        EsimLog.dw(TAG, "isOneNumberActivated() - state : " + oneNumberState);

        return "SUPPORT".equalsIgnoreCase(oneNumberState);
    }

    /**
     * Works like isOneNumberActivated, but "UNKNOWN" is also treated as no status, and the MCC/MNC
     * come from the caller instead of SimCardUtil.
     */
    public static boolean isOneNumberActivatedMatchWithSim(String deviceId, String profileId, String mcc, String mnc) {
        String oneNumberState = EsimPrefUtils.getString("esim_onenumber_status", profileId);

        if (TextUtils.isEmpty(oneNumberState) || "UNKNOWN".equalsIgnoreCase(oneNumberState)) {
            EsimLog.dw(TAG, "isOneNumberActivated() - state is null. get value from operator info");
            ProfileInfo profile = getProfile(profileId, deviceId);
            if (profile == null) {
                LogUtils.esimWarnString("isOneNumberActivated() - wrong profile : ", profileId, TAG);
                return false;
            }
            if (compareValue(mcc, profile.getMcc()) && compareValue(mnc, profile.getMnc())) {
                String callforkSupport = EsimPrefUtils.getString("esim_operator_info", "callforking_support");
                EsimLog.dw(TAG,
                        "isOneNumberActivatedMatchWithSim() - same operator. return from " +
                                "operator callforkSupport value : " + callforkSupport);
                return Boolean.parseBoolean(callforkSupport);
            }
            EsimLog.dw(TAG, "isOneNumberActivatedMatchWithSim() - different operator from phone.");
            return false;
        }
        EsimLog.dw(TAG, "isOneNumberActivatedMatchWithSim() - state : " + oneNumberState);

        return "SUPPORT".equalsIgnoreCase(oneNumberState);
    }

    /**
     * Any empty input gives false. Otherwise the result is true only for the exact triple "310",
     * "240", "4280", compared without regard to case.
     */
    public static boolean isProfileSpacetime(String mcc, String mnc, String gid) {
        if (TextUtils.isEmpty(mcc) || TextUtils.isEmpty(mnc) || TextUtils.isEmpty(gid)) {
            EsimLog.d(TAG, "profile is not Spacetime");
            return false;
        }
        EsimLog.d(TAG, "isProfileSpacetime mcc: " + mcc
                + " mnc: " + mnc
                + " gid: " + gid);
        if (mcc.equalsIgnoreCase("310") && mnc.equalsIgnoreCase("240") && gid.equalsIgnoreCase("4280")) {
            return true;
        }
        return false;
    }

    /**
     * Returns false only when both values are stored, the status is not "true", and the stored
     * primary device IMSI equals one of the IDs from SimCardUtil.getSubscriptionIDList. A missing
     * value, a "true" status or no matching ID all give true.
     */
    public static boolean isProvisioningProfile(Context context, String profileId) {
        String provisioningStatus = EsimPrefUtils.getString("esim_provisioning_status", profileId);
        String phoneId = EsimPrefUtils.getString("esim_primary_device_IMSI", profileId);

        if (TextUtils.isEmpty(provisioningStatus) || TextUtils.isEmpty(phoneId)) {
            EsimLog.dw(TAG, "isProvisioningProfile() - no checking provisioning");
            return true;
        }
        if ("true".equalsIgnoreCase(provisioningStatus)) {
            EsimLog.dw(TAG, "isProvisioningProfile() - profile is provisioning.");
            return true;
        }
        // Matching uses exact string equality, so the stored ID and the listed IDs must use the
        // same format.
        List<String> subscriberIdList = SimCardUtil.getSubscriptionIDList(context);
        for (String subscriberId: subscriberIdList) {
            if (subscriberId.equals(phoneId)) {
                EsimLog.dw(TAG, "isProvisioningProfile() - find matching primary device IMSI.");
                return false;
            }
        }
        EsimLog.dw(TAG, "isProvisioningProfile() - no matching primary device IMSI");
        return true;
    }

    /**
     * Passes through the connector's answer for this device, with no caching.
     */
    public static boolean isSupportESIM2Activation(String deviceId) {
        boolean supportESIM2 = CompanionServiceClient.connector.isWatchEsimSupport(deviceId);
        EsimLog.dw(TAG, "isSupportESIM2Activation() - result : " + supportESIM2 + ", deviceID : " + deviceId);
        return supportESIM2;
    }

    /**
     * Truth table: kids mode with no feature support gives true; feature support gives false
     * whatever the mode; no kids mode gives false.
     */
    public static boolean isSupportKidsModeInKidsWatchMode(final Context context, String deviceId) {
        final boolean isSupportKids = GMFeatureInfo.getInstance().isSupportKidsEsim(context, deviceId);
        final boolean isKids = isKidsWatchMode(deviceId);
        EsimLog.d(TAG, "isSupportKidsModeInKidsWatchMode() isSupportKidsEsim: " + isSupportKids
                + " isKidsWatchMode: " + isKids);
        return !(isSupportKids) && isKids;
    }

    /**
     * These four operator checks return true only when the stored value is "true" in any case; a
     * missing entry gives false.
     */
    public static boolean isSupportedES() {
        String es_support = EsimPrefUtils.getString("esim_operator_info", "es_support");
        return "true".equalsIgnoreCase(es_support);
    }

    public static boolean isSupportedODA() {
        String oda_support = EsimPrefUtils.getString("esim_operator_info", "online_support");
        return "true".equalsIgnoreCase(oda_support);
    }

    public static boolean isSupportedOffline() {
        String offline_support = EsimPrefUtils.getString("esim_operator_info", "offline_support");
        return "true".equalsIgnoreCase(offline_support);
    }

    public static boolean isSupportedQR() {
        String qr_support = EsimPrefUtils.getString("esim_operator_info", "qr_support");
        return "true".equalsIgnoreCase(qr_support);
    }

    /**
     * Clears the stored one-number status of every listed profile, so the next
     * isOneNumberActivated call works it out from operator info. Profiles with a null ID are
     * skipped.
     */
    public static void resetOneNumberInfo(String mDeviceId) {
        ArrayList<ProfileInfo> profileList = getEsimProfileList(mDeviceId);
        EsimLog.dw(TAG, "resetOneNumberInfo()");

        if (profileList == null) {
            EsimLog.dw(TAG, "resetOneNumberInfo() profileList is empty");
            return;
        }
        for (ProfileInfo profile : profileList) {
            if (profile.getProfileId() != null) {
                EsimPrefUtils.removeValue("esim_onenumber_status", profile.getProfileId());
            }
        }
    }

    /**
     * If the connector is available, the task runs at once on the caller's thread. Otherwise it is
     * deferred until the connection completes.
     */
    public static void runWithHostManagerConnected(Context context, final Runnable task) {
        HostManagerConnector connector = CompanionServiceClient.connector;
        if (connector.isAvailable()) {
            task.run();
        } else {
            EsimLog.d(TAG, "runWithHostManagerConnected() - HostManager is not connected. try reconnect");
            // The callback is registered before init2 starts the connection, so it is already in
            // place when the connection completes.
            connector.addConnCallback(() -> {
                EsimLog.d(TAG, "runWithHostManagerConnected() - reconnect completed. run the task");
                task.run();
            });
            connector.init2(context);
        }
    }

    /**
     * A null profile ID sends nothing. The enable, disable and delete helpers below follow the
     * same pattern and differ only in the action string.
     */
    public static void sendDeleteProfileRequest(String deviceId, String profileId, boolean isOOBE) {
        if (profileId == null) {
            EsimLog.dw(TAG, "sendDeleteProfileRequest() - profileId is null");
            return;
        }
        EsimPluginRequest.sendModifyProfileRequest(deviceId, profileId, "delete", isOOBE);
    }

    public static void sendDisableProfileRequest(String deviceId, String profileId, boolean isOOBE) {
        if (profileId == null) {
            EsimLog.dw(TAG, "sendDisableProfileRequest() - profileId is null");
            return;
        }
        EsimPluginRequest.sendModifyProfileRequest(deviceId, profileId, "disable", isOOBE);
    }

    public static void sendEnableProfileRequest(String deviceId, String profileId, boolean isOOBE) {
        if (profileId == null) {
            EsimLog.dw(TAG, "sendEnableProfileRequest() - profileId is null");
            return;
        }
        EsimPluginRequest.sendModifyProfileRequest(deviceId, profileId, "enable", isOOBE);
    }

    /**
     * Reset targets the whole device, so a null profile ID is passed on purpose and is not
     * checked.
     */
    public static void sendResetProfileRequest(String deviceId, boolean isOOBE) {
        EsimPluginRequest.sendModifyProfileRequest(deviceId, null, "reset", isOOBE);
    }

    public static void setBGProfileInstalled(String deviceId, boolean isDownloaded) {
        EsimPrefUtils.setPreference(getSharedPreferenceFileName(deviceId, "esim_activation"),
                "esim_bg_downloaded", isDownloaded);
    }

    /**
     * Copies the device's current activation way from EsimDataInterface into the per-device file.
     * For profile "P1" the key is "P1_esim_activation_way", which getPrefActivationWay reads back.
     */
    public static void setPrefActivationWay(String deviceId, String profileId) {
        EsimPrefUtils.setPreference(getSharedPreferenceFileName(deviceId, "esim_activation"),
                profileId + "_esim_activation_way",
                EsimDataInterface.getInstance(deviceId).getEsimActivationWay());
    }

    /**
     * Writes to the same global file that getPreferenceStringForSA reads.
     */
    public static void setPreferenceStringForSA(String key, String data) {
        EsimPrefUtils.setPreference("esim_sa_login_info", key, data);
    }

    public static void setWaitForResponseFromGmsInOOBE(String deviceId, boolean isWaitResponseFromGMS) {
        EsimLog.d(TAG, "setWaitForResponseFromGmsInOOBE : " + isWaitResponseFromGMS);

        EsimPrefUtils.setPreference(getSharedPreferenceFileName(deviceId, "esim_activation"),
                "key_oobe_wait_response_from_gms", isWaitResponseFromGMS);
    }

    /**
     * Unpacks a webview request Bundle and stores it with one setWebviewURLData call. Missing
     * header or cookie lists become empty collections instead of null.
     */
    public static void setWebviewData(Bundle webviewData, EsimDataInterface data) {
        EsimLog.dw(TAG, "setWebviewData()");
        String methodType = webviewData.getString("methodType");
        String url = webviewData.getString("url");

        ArrayList<WebviewDataHeaders> webviewDataList = webviewData.getParcelableArrayList(
                "headers");
        HashMap<String, String> headers = new HashMap<>();
        if (webviewDataList != null) {
            for (WebviewDataHeaders wvHeaders : webviewDataList) {
                // If two headers share a key, the later one overwrites the earlier one in the map.
                headers.put(wvHeaders.getKey(), wvHeaders.getValue());
            }
        }

        String body = webviewData.getString("body");

        ArrayList<WebviewDataCookies> webviewDataCookiesList = webviewData.getParcelableArrayList(
                "cookies");
        HashSet<String> cookies = new HashSet<>();
        if (webviewDataCookiesList != null) {
            for (WebviewDataCookies wvCookies : webviewDataCookiesList) {
                // Only cookie values are kept, and duplicate values collapse into one entry in the
                // set.
                cookies.add(wvCookies.getValue());
            }
        }

        data.setWebviewURLData(methodType, url, headers, body, cookies);

    }

    /**
     * The decision rests on EsimOperatorUtil.isProfileFromKoreanOperator; this method only adds
     * logging.
     */
    public static boolean shouldHideRemovingProfile(ProfileInfo profile) {
        if (EsimOperatorUtil.isProfileFromKoreanOperator(profile)) {
            EsimLog.dw(TAG, "shouldHideRemovingProfile() - Korean profile");
            return true;
        }
        EsimLog.dw(TAG, "shouldHideRemovingProfile() - false");
        return false;
    }

    /**
     * The Formatter renders a negative byte as its unsigned value, so (byte) -1 becomes "ff" and
     * each byte always gives exactly two characters.
     */
    private static String toHex(byte[] a) {
        StringBuilder sb = new StringBuilder();
        for (byte b : a) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

}
