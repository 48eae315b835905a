/*
 * Supplies fake eSIM profile data and test-mode switches. The profile count and QR test flag
 * persist as strings in the "esim_test" preference file. Each profile's display name and enabled
 * value live in static fields, picked by position, which getTestProfileList splices into a JSON
 * array and parses through EsimUtil. init resets those fields, and setTestMode sends a message
 * through CompanionServiceClient rather than writing the "key_test_mode" preference that
 * isTestMode reads.
 */
package com.samsung.android.waterplugin.esim.utils;

import android.os.Bundle;
import android.text.TextUtils;

import com.samsung.android.watchfaces.premiumanalog.LogUtils;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.esim.log.EsimLog;
import com.samsung.android.waterplugin.esim.model.ProfileInfo;
import com.samsung.android.waterplugin.esim.prefutil.EsimPrefUtils;

import java.util.ArrayList;

public class EsimTestUtil {

    private static final String TAG = "EsimTestUtil";

    /**
     * Preference file name shared by every read and write in this class.
     */
    static String mPreferenceFileName = "esim_test";

    static String mProfileName_1 = "Test Profile";
    static String mProfileName_2 = "Test Profile";
    static String mIsEnable_1 = "enabled";
    static String mIsEnable_2 = "enabled";

    public static int ONE_PROFILE = 0;
    public static int TWO_PROFILE = 1;
    /**
     * Selects which profile setProfileName and setEnable change; any value other than ONE_PROFILE
     * selects the second profile.
     */
    public static int position = ONE_PROFILE;


    /**
     * Returns 0 when the stored count is missing or empty; a non-numeric stored value makes
     * parseInt throw NumberFormatException.
     */
    public static int getTestProfileCount() {
        String profileCount = EsimPrefUtils.getString(mPreferenceFileName, "test_profile_count");
        if(TextUtils.isEmpty(profileCount)) {
            return 0;
        }
        return Integer.parseInt(profileCount);
    }

    public static ArrayList<ProfileInfo> getTestProfileList(int count) {
        String profileTestListString = null;
        LogUtils.esimWarnInt(count, "getTestProfileList() - count : ", TAG);

        // A count of zero yields null, not an empty list.
        if(count==0){
            return null;
        }
        // Counts other than 1 and 2 reach default, leaving the string null when it is passed to
        // convertStringToJSONArray.
        switch (count) {
            case 1:
                profileTestListString = "[{" +
                        "\"profileId\":\"0534F\"," +
                        "\"profileName\":\"884V2\"," +
                        "\"plmn\":45001," +
                        "\"providerName\":\"ExampleCarrier\"," +
                        "\"enabled\":\"" + mIsEnable_1 + "\"," +
                        "\"ppr\":0," +
                        "\"displayName\":\"" + mProfileName_1 + "\"" +
                        "}" +
                        "]";
                break;
            case 2:
                // Here plmn is written as a quoted string, while the first profile writes it as a
                // number.
                profileTestListString = "[{" +
                        "\"profileId\":\"0534F\"," +
                        "\"profileName\":\"884V2\"," +
                        "\"plmn\":45001," +
                        "\"providerName\":\"ExampleCarrier\"," +
                        "\"enabled\":\"" + mIsEnable_1 + "\"," +
                        "\"ppr\":0," +
                        "\"displayName\":\"" + mProfileName_1 + "\"" +
                        "}," +
                        "{" +
                        "\"profileId\":\"0393F\"," +
                        "\"profileName\":\"884V3\"," +
                        "\"plmn\":\"45001\"," +
                        "\"providerName\":\"ExampleCarrier\"," +
                        "\"enabled\":\"" + mIsEnable_2 + "\"," +
                        "\"ppr\":0," +
                        "\"displayName\":\"" + mProfileName_2 + "\"" +
                        "}]";
                break;
            default:
                break;
        }
        EsimLog.dw(TAG, "getTestProfileList() - profileTestListString : " + profileTestListString);
        // Names and enabled values are read at call time, so setter changes made before this call
        // appear in the result.
        return EsimUtil.getEsimProfileList(EsimUtil.convertStringToJSONArray(profileTestListString));
    }

    /**
     * Restores both profiles to the default name and "enabled" state; position is left unchanged.
     */
    public static void init(){
        mIsEnable_1 = "enabled";
        mIsEnable_2 = "enabled";
        mProfileName_1 = "Test Profile";
        mProfileName_2 = "Test Profile";
    }

    public static void setTestMode(boolean value) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_test_mode", value);
        // Sends event 5 with the flag in the bundle; the local "key_test_mode" preference is not
        // written here.
        CompanionServiceClient.instance.sendEsimTestEventMessage(5, bundle);
    }

    public static void setQrTestMode(String value) {
        EsimPrefUtils.setPreference(mPreferenceFileName, "qr_test_mode", value);
    }

    public static boolean isQRTestModeOn() {
        String qrTestmode = EsimPrefUtils.getString(mPreferenceFileName, "qr_test_mode");
        EsimLog.dw(TAG, "isQRTestModeOn() - qrTestmode : " + qrTestmode);
        // Only the exact lowercase "on" counts as on; null or any other value returns false.
        return "on".equals(qrTestmode);
    }

    public static boolean isTestMode() {
        String automaticTestModeOn = EsimPrefUtils.getString(mPreferenceFileName, "key_test_mode");
        EsimLog.d(TAG, "isAutomaticTestModeOn() - automaticTestMode : " + automaticTestModeOn);
        return "on".equals(automaticTestModeOn);
    }

    public static void setProfileCount(int count){
        // Stored as text, so getTestProfileCount parses it back, for example 2 becomes "2" and
        // then 2 again.
        EsimPrefUtils.setPreference(mPreferenceFileName, "test_profile_count", String.valueOf(count));
    }


    /**
     * Set position before calling to choose which profile gets the name.
     */
    public static void setProfileName(String name){
        if(position == ONE_PROFILE){
            mProfileName_1 = name;
        }else {
            mProfileName_2 = name;
        }
    }

    public static void setEnable(String isEnable){
        if(position == ONE_PROFILE){
            mIsEnable_1 = isEnable;
        }else {
            mIsEnable_2 = isEnable;
        }
    }

}
