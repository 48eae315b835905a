/*
 * Test-mode helpers for eSIM. The test-mode flag ("on"/"off") and the test profile count are
 * stored as strings through CsEsimPrefUtils. For a count of 1 or 2, getTestProfileList builds a
 * fixed JSON list of profiles from the mutable name and enabled fields. setTestMode stores the
 * flag, then shows or hides the ESIM_TEST_MODE notification with fixed test values;
 * EsimNotificationManager.onReceive calls setTestMode(false) and setProfileCount(0) to leave test
 * mode. When test mode is on, overrideOperatorInfoForManualTesting replaces fields of a
 * SetOperatorInfoResponse with values from the "esim_test_manual_lookup_setting" preferences.
 */
package com.samsung.android.companionservice.esim.test;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.samsung.android.companionservice.aidl.esim.server.SetOperatorInfoResponse;
import com.samsung.android.companionservice.common.LogHelper;
import com.samsung.android.companionservice.esim.model.ProfileInfo;
import com.samsung.android.companionservice.esim.notification.EsimNotification;
import com.samsung.android.companionservice.esim.notification.EsimNotification.Type;
import com.samsung.android.companionservice.esim.utils.CsEsimLog;
import com.samsung.android.companionservice.esim.utils.CsEsimPrefUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CsEsimTestUtil {

    private static final String TAG = CsEsimTestUtil.class.getSimpleName();

    /**
     * Enabled state inserted as a string into the first and second test profile; package-private
     * and mutable, so changes show up the next time the list is built.
     */
    static String mIsEnable_1 = "enabled";
    static String mIsEnable_2 = "enabled";

    /**
     * Preference file used by setProfileCount, getTestProfileCount and isTestMode through
     * CsEsimPrefUtils.
     */
    static String mPreferenceFileName = "esim_test";

    /**
     * Display names inserted into the test profiles without escaping: a double quote in one makes
     * the JSON fail to parse, and getTestProfileList then returns null.
     */
    static String mProfileName_1 = "Test Profile";
    static String mProfileName_2 = "Test Profile";


    /**
     * Builds the test profile list for the given profile count.
     *
     * @return JSONArray of test profiles, or null if there are none
     */
    public static JSONArray getTestProfileList(int mProfileCount) {
        LogHelper.logInt(mProfileCount, "getTestProfileList() - count : ", TAG);

        String profileTestListString = null;

        // 0 returns null at once; any count other than 1 or 2 leaves the string null, so
        // convertStringToJSONArray also returns null (for example, 3 gives null).
        switch (mProfileCount) {
            case 0:
                // doesn't have profile in test mode
                return null;
            case 1:
                profileTestListString
                        = "[{\"profileId\":\"0534F\",\"profileName\":\"884V2\",\"plmn\":45001,"
                        + "\"providerName\":\"ExampleMobile\",\"enabled\":\"" + mIsEnable_1
                        + "\",\"ppr\":0,\"displayName\":\"" + mProfileName_1 + "\"}]";
                break;
            case 2:
                // Two profiles with different IDs and names; the first takes mIsEnable_1 and
                // mProfileName_1, the second takes mIsEnable_2 and mProfileName_2.
                profileTestListString
                = "[{\"profileId\":\"0534F\",\"profileName\":\"884V2\",\"plmn\":45001,"
                        + "\"providerName\":\"ExampleMobile\",\"enabled\":\"" + mIsEnable_1
                        + "\",\"ppr\":0," + "\"displayName\":\"" + mProfileName_1 + "\"}," +
                  "{\"profileId\":\"0393F\",\"profileName\":\"884V3\",\"plmn\":\"45001\","
                        + "\"providerName\":\"ExampleMobile\",\"enabled\":\"" + mIsEnable_2
                        + "\",\"ppr\":0,\"displayName\":\"" + mProfileName_2 + "\"}]";
                break;
            default:
                break;
        }

        LogHelper.logString("getTestProfileList() - profileTestListString : ",
                profileTestListString, TAG);
        return convertStringToJSONArray(profileTestListString);
    }

    /**
     * Stored as its decimal string; getTestProfileCount parses it back.
     */
    public static void setProfileCount(int count) {
        CsEsimPrefUtils.setPreference(mPreferenceFileName,
                    "test_profile_count",
                    String.valueOf(count));
    }

    public static int getTestProfileCount() {
        int testProfileCount = 0;
        String sProfileCount = CsEsimPrefUtils.getString(
                                                mPreferenceFileName,
                                                "test_profile_count");
        // A missing or empty value means 0; any other non-numeric text makes Integer.parseInt
        // throw NumberFormatException, which is not caught here.
        if (!TextUtils.isEmpty(sProfileCount)) {
            testProfileCount = Integer.parseInt(sProfileCount);
        }
        return testProfileCount;
    }

    public static boolean isTestMode() {
        String automaticTestMode = CsEsimPrefUtils.getString(mPreferenceFileName,
                "key_test_mode");
        CsEsimLog.d(TAG, "Cs : isAutomaticTestModeOn() - automaticTestMode : "
                + automaticTestMode);
        // Only the exact string "on" counts; a missing value (null), "off" or "ON" all give false.
        return "on".equals(automaticTestMode);
    }

    /**
     * Stores the test mode flag and shows or hides the test mode notification.
     */
    public static void setTestMode(boolean isEnable) {
        // setProfileCount and isTestMode reach the same file through mPreferenceFileName instead
        // of this literal.
        CsEsimPrefUtils.setPreference("esim_test",
                "key_test_mode", isEnable ? "on" : "off");

        // getNotiType maps "NOTI_TEST_MODE" to Type.ESIM_TEST_MODE.
        Type type = getNotiType("NOTI_TEST_MODE");
        if (isEnable) {
            startEsimNotification(type);
        } else {
            stopEsimNotification(type);
        }
    }

    public static void startEsimNotification(Type type) {
        EsimNotification esimNotification = EsimNotification.getInstance(type);

        // Fixed device ID, carrier, profile ID and codes; show() comes last so the notification is
        // displayed with all of them set.
        esimNotification.
                create("00:00:5E:00:53:01")
                .setCarrier("SEC_TEST")
                .setProfileId("0534F")
                .setEsErrCode("1000")
                .setResultCode(2000)
                .setErrorReason("3000")
                .show();
    }

    public static void stopEsimNotification(Type type) {
        EsimNotification esimNotification = EsimNotification.getInstance(type);
        esimNotification.hide();
    }

    /**
     * Each name maps to the enum constant of the same name, except "NOTI_TEST_MODE", which maps to
     * ESIM_TEST_MODE; any other string returns null, and a null argument throws
     * NullPointerException at the first equals call.
     */
    public static Type getNotiType(String notiType) {
        if (notiType.equals("ACTIVATE_COMPLETED"))
            return Type.ACTIVATE_COMPLETED;
        else if (notiType.equals("ACTIVATING"))
            return Type.ACTIVATING;
        else if (notiType.equals("ACTIVATION_FAILED"))
            return Type.ACTIVATION_FAILED;
        else if (notiType.equals("SIM_CHANGE"))
            return Type.SIM_CHANGE;
        else if (notiType.equals("SETUP_NETWORK"))
            return Type.SETUP_NETWORK;
        else if (notiType.equals("REGISTER_ESIM_CHINA_APP"))
            return Type.REGISTER_ESIM_CHINA_APP;
        else if (notiType.equals("NOTI_TEST_MODE"))
            return Type.ESIM_TEST_MODE;
        else if (notiType.equals("BG_DOWNLOAD_PREPARING"))
            return Type.BG_DOWNLOAD_PREPARING;
        else if (notiType.equals("BG_DOWNLOAD_ADDING"))
            return Type.BG_DOWNLOAD_ADDING;
        else if (notiType.equals("BG_DOWNLOAD_ADDED"))
            return Type.BG_DOWNLOAD_ADDED;
        else if (notiType.equals("BG_DOWNLOAD_RECONNECT"))
            return Type.BG_DOWNLOAD_RECONNECT;
        else if (notiType.equals("BG_DOWNLOAD_ERROR"))
            return Type.BG_DOWNLOAD_ERROR;
        else if (notiType.equals("BG_DOWNLOAD_ES_ERROR"))
            return Type.BG_DOWNLOAD_ES_ERROR;
        else
            return null;
    }

    /**
     * In test mode, overrides the operator info fields with the values
     * stored in the manual lookup test settings.
     */
    public static void overrideOperatorInfoForManualTesting(Context context,
            SetOperatorInfoResponse response) {
        // Outside test mode the response is returned unchanged and the preferences are never
        // opened.
        boolean testMode = isTestMode();
        LogHelper.logBoolean("overrideOperatorInfoForManualTesting() - testMode : ", TAG, testMode);
        if (!testMode) return;

        CsEsimLog.d(TAG, "overriding operator response");
        // Dereferenced only in test mode, so the context must be non-null whenever test mode is
        // on.
        SharedPreferences prefs = context.getSharedPreferences(
                "esim_test_manual_lookup_setting", Context.MODE_PRIVATE);

        // Address lists are skipped only when the key is missing; an empty string is not filtered,
        // so "" becomes an empty list that replaces the real addresses.
        String testSmdpAddresses = prefs.getString("test_smdp_addresses", null);
        if(null != testSmdpAddresses){
            ArrayList<String> smdpAddress = convertToStringArrayList(testSmdpAddresses);
            CsEsimLog.d(TAG, "overriding smdpAddress real value :"
                    + response.getSmdpAddress() + " new value :"
                    + smdpAddress);
            response.setSmdpAddress(smdpAddress);
        }

        String testEsAddresses = prefs.getString("test_es_addresses", null);
        if(null != testEsAddresses){
            ArrayList<String> esAddress = convertToStringArrayList(testEsAddresses);
            CsEsimLog.d(TAG, "overriding esAddress real value :"
                    + response.getESAddress() + " new value :"
                    + esAddress);
            response.setESAddress(esAddress);
        }

        // Each flag is overridden only when it is non-empty, and Boolean.valueOf gives true only
        // for "true" in any case; "yes" or "1" sets the flag to false.
        String testEsSupport = prefs.getString("test_es_support", null);
        if(null != testEsSupport && !testEsSupport.isEmpty()) {
            CsEsimLog.d(TAG, "overriding esSupport real value :"
                    + response.getEsSupport() + " new value :"
                    + testEsSupport);
            response.setEsSupport(Boolean.valueOf(testEsSupport));
        }

        String testCallForkingSupport = prefs.getString("test_callforking_support", null);
        if(null != testCallForkingSupport && !testCallForkingSupport.isEmpty()){
            CsEsimLog.d(TAG, "overriding callForkingSupport real value :"
                    + response.getCallforking() + " new value :"
                    + testCallForkingSupport);
            response.setCallforking(Boolean.valueOf(testCallForkingSupport));
        }

        String testOnlineSupport = prefs.getString("test_online_support", null);
        if(null != testOnlineSupport && !testOnlineSupport.isEmpty()){
            CsEsimLog.d(TAG, "overriding onlineSupport real value :"
                    + response.getOnlineSupport() + " new value :"
                    + testOnlineSupport);
            response.setOnlineSupport(Boolean.valueOf(testOnlineSupport));
        }

        String testOfflineSupport = prefs.getString("test_offline_support", null);
        if(null != testOfflineSupport && !testOfflineSupport.isEmpty()){
            CsEsimLog.d(TAG, "overriding offlineSupport real value :"
                    + response.getOfflineSupport() + " new value :"
                    + testOfflineSupport);
            response.setOfflineSupport(Boolean.valueOf(testOfflineSupport));
        }

        String testQrSupport = prefs.getString("test_qr_support", null);
        if(null != testQrSupport && !testQrSupport.isEmpty()){
            CsEsimLog.d(TAG, "overriding qrSupport real value :"
                    + response.getQrSupport() + " new value :"
                    + testQrSupport);
            response.setQrSupport(Boolean.valueOf(testQrSupport));
        }

        String testExtendedAuthSupport = prefs.getString("test_extended_auth_support", null);
        if(null != testExtendedAuthSupport && !testExtendedAuthSupport.isEmpty()){
            CsEsimLog.d(TAG, "overriding extendedAuthSupport real value :"
                    + response.getExtendedAuthSupport() + " new value :"
                    + testExtendedAuthSupport);
            response.setExtendedAuthSupport(Boolean.valueOf(testExtendedAuthSupport));
        }

        String testOneNumberQueryAllowed = prefs.getString("test_one_number_query_allowed", null);
        if(null != testOneNumberQueryAllowed && !testOneNumberQueryAllowed.isEmpty()){
            CsEsimLog.d(TAG, "overriding oneNumberQueryAllowed real value :"
                    + response.getOneNumberQueryAllowed() + " new value :"
                    + testOneNumberQueryAllowed);
            response.setOneNumberQueryAllowed(Boolean.valueOf(testOneNumberQueryAllowed));
        }

        String testManagerSubscriptionSupport = prefs.getString("test_manage_subscription_support", null);
        if(null != testManagerSubscriptionSupport && !testManagerSubscriptionSupport.isEmpty()){
            CsEsimLog.d(TAG, "overriding managerSubscriptionSupport real value :"
                    + response.getManageSubscriptionSupport() + " new value :"
                    + testManagerSubscriptionSupport);
            response.setManageSubscriptionSupport(Boolean.valueOf(testManagerSubscriptionSupport));
        }

        String testUnSubscribeSupport = prefs.getString("test_unsubscribe_support", null);
        if(null != testUnSubscribeSupport && !testUnSubscribeSupport.isEmpty()){
            CsEsimLog.d(TAG, "overriding unSunscribeSupport real value :"
                    + response.getUnSubscribeSupport() + " new value :"
                    + testUnSubscribeSupport);
            response.setUnSubscribeSupport(Boolean.valueOf(testUnSubscribeSupport));
        }

        // The operator name and GM feature are copied as raw strings, with no conversion.
        String testCarrierName = prefs.getString("test_operator_name", null);
        if(null != testCarrierName && !testCarrierName.isEmpty()){
            CsEsimLog.d(TAG, "overriding operatorName real value :"
                    + response.getOperatorName() + " new value :"
                    + testCarrierName);
            response.setOperatorName(testCarrierName);
        }

        String testGmFeature = prefs.getString("test_gm_feature", null);
        if(null != testGmFeature && !testGmFeature.isEmpty()){
            CsEsimLog.d(TAG, "overriding gmFeature real value :"
                    + response.getGmFeature() + " new value :"
                    + testGmFeature);
            response.setGmFeature(testGmFeature);
        }

        // Checked after the GM feature override: "true" here sets the GM feature to "", even if
        // test_gm_feature was also set.
        String testDisableVersionControl = prefs.getString("test_disable_version_control",
                null);
        if(null != testDisableVersionControl && !testDisableVersionControl.isEmpty()){
            final Boolean isVersionControlDisabled = Boolean.valueOf(testDisableVersionControl);
            CsEsimLog.d(TAG, "isVersionControlDisabled value :"
                    + testDisableVersionControl);

            if (isVersionControlDisabled) {
                CsEsimLog.d(TAG, "deleting gmFeature value to support gear in versionControl check");
                response.setGmFeature("");
            }
        }
    }

    private static JSONArray convertStringToJSONArray(String jsonString) {
        JSONArray jsonArray = null;

        if (jsonString != null) {
            try {
                // On malformed text the error is logged and null is returned, the same result as a
                // null input.
                jsonArray = new JSONArray(jsonString);
            } catch (JSONException e) {
                CsEsimLog.d(TAG, "convertStringToJSONArray() - JSONArray has wrong value : "
                        + jsonString);
                e.printStackTrace();
            }
        } else {
            CsEsimLog.d(TAG, "convertStringToJSONArray() - JSONString is null.");
        }

        return jsonArray;
    }

    private static ArrayList<String> convertToStringArrayList (String commaSeparatedList) {
        ArrayList<String> outputArrayList = new ArrayList<>();

        if ((null != commaSeparatedList) && !commaSeparatedList.isEmpty()) {
            // Splits on a single space, a comma or a line break (optional CR before LF); runs of
            // separators produce empty pieces, which are dropped below: "a, b\r\nc" gives [a, b,
            // c].
            final String[] listItems = commaSeparatedList.split(" |\\,|\\r?\\n");
            for(String listItem:listItems){
                if(!listItem.isEmpty()){
                    outputArrayList.add(listItem);
                }
            }
        }

        return outputArrayList;
    }

    /**
     * Reads the seven fields in order. If a key is missing or "ppr" is not an int, reading stops
     * at that field: fields read before it keep their values, the rest stay at their defaults, and
     * the partly filled object is still returned.
     */
    private static ProfileInfo loadProfile(JSONObject object) {
        ProfileInfo profileInfo = new ProfileInfo();
        try {
            profileInfo.setProfileId(object.getString("profileId"));
            profileInfo.setProfileName(object.getString("profileName"));
            profileInfo.setCarrierName(object.getString("providerName"));
            profileInfo.setDisplayName(object.getString("displayName"));
            profileInfo.setPlmn(object.getString("plmn"));
            profileInfo.setEnabled(object.getString("enabled"));
            profileInfo.setPpr(object.getInt("ppr"));
        } catch (JSONException e) {
            CsEsimLog.d(TAG, "loadProfile() - Failed to get JSON : " + object);
            e.printStackTrace();
        }

        CsEsimLog.d(TAG, "loadProfile() - success");
        return profileInfo;
    }
}
