/*
 * Holds the settings for an eSIM test run in one shared instance. These are fake profile data as
 * JSON, a profile ID, carrier and PLMN, a fail reason, flow and battery flags, and the chosen
 * operator, subscription type and scenario name. The instance is built on the first call to
 * getInstance, and its constructor runs initialize to pick the starting profile JSON from the
 * profile count. Callers read the values through the getters and replace them through the setters.
 * getOperatorList stands apart: it derives operator names from the file names in an asset folder.
 */
package com.samsung.android.companionservice.esim.test.etc;

import android.content.res.AssetManager;

import com.samsung.android.companionservice.HMApplication;
import com.samsung.android.companionservice.esim.utils.CsEsimLog;

import java.io.IOException;

public class EsimTestInfo {
    /**
     * The simple class name, used as the tag for every log line written here.
     */
    private static final String TAG = EsimTestInfo.class.getSimpleName();
    /**
     * JSON array text with one profile object, chosen by initTestProfileData when the count is 1.
     */
    private static final String TEST_ONE_PROFILE = "[{"
            + "\"profileId\":\"0534F\""
            + ",\"profileName\":\"884V2\""
            + ",\"plmn\":45001"
            + ",\"providerName\":\"Samsung\""
            + ",\"enabled\":\"enabled\""
            + ",\"ppr\":0"
            + ",\"displayName\":\"Samsung-534F\""
            + "}]";
    /**
     * JSON array text with two profile objects: the first matches the single-profile entry and the
     * second is marked disabled.
     */
    private static final String TEST_TWO_PROFILE = "[{"
            + "\"profileId\":\"0534F\""
            + ",\"profileName\":\"884V2\""
            + ",\"plmn\":45001"
            + ",\"providerName\":\"Samsung\""
            + ",\"enabled\":\"enabled\""
            + ",\"ppr\":0"
            + ",\"displayName\":\"Samsung-534F\""
            + "},"
            + "{\"profileId\":\"0393F\""
            + ",\"profileName\":\"884V3\""
            + ",\"plmn\":\"45001\""
            + ",\"providerName\":\"Samsung\""
            + ",\"enabled\":\"disabled\""
            + ",\"ppr\":0"
            + ",\"displayName\":\"Samsung-393F\""
            + "}]";

    /**
     * Holder idiom: the JVM initializes this class, and so builds INSTANCE, only on first access,
     * and does so once, so no explicit locking is needed.
     */
    public static class SingleTonHolder {
        private SingleTonHolder() {}

        /**
         * The Constant INSTANCE.
         */
        public static final EsimTestInfo INSTANCE = new EsimTestInfo();
    }

    public static EsimTestInfo getInstance() {
        return SingleTonHolder.INSTANCE;
    }

    /**
     * Set first by initTestProfileData, then replaced as a whole by setEsimTestInfo, which stores
     * whatever string it is given, null included.
     */
    private String mTestProfileData;
    private boolean mIsInitialized = false;
    private String mTestProfileID = "89148000005173671827";
    private String mTestProfileCarrier = "Samsung";
    private String mTestProfilePLMN = "45001";
    /**
     * Read only by initialize; with no setter here it stays 1, so the data starts as the
     * one-profile array.
     */
    private int mTestProfileCount = 1;
    /**
     * Returned as is by getTestProfileFailReason; nothing in this class changes it.
     */
    private int mTestProfileFailReason = 102;
    /**
     * Both flags keep these starting values, since this class has no setters for them.
     */
    private boolean mIsSucceedFlow = true;
    private boolean mIsLowBattery = false;
    /**
     * These three start as empty strings rather than null, so callers get "" until a setter runs.
     */
    private String operatorName = "";
    private String subscriptionType = "";
    private String esScenarioName = "";

    private EsimTestInfo() {
        initialize();
    }

    /**
     * Maps a profile count to JSON text: 1 gives the one-profile array, 2 the two-profile array,
     * and any other value, such as 0 or 3, gives "".
     */
    private void initTestProfileData(int _count) {
        switch (_count) {
            case 1:
                mTestProfileData = TEST_ONE_PROFILE;
                break;
            case 2:
                mTestProfileData = TEST_TWO_PROFILE;
                break;
            default:
                mTestProfileData = "";
                break;
        }
    }

    /**
     * Runs once from the constructor, so it sets the flag, logs it, and seeds mTestProfileData
     * before any getter can be called.
     */
    private void initialize() {
        mIsInitialized = true;
        CsEsimLog.d(TAG, "eSim Test model initialize = " + mIsInitialized);

        initTestProfileData(mTestProfileCount);
    }

    public String getEsScenarioName() {
        return esScenarioName;
    }

    /**
     * Lists the entries of an asset folder and turns each file name into an operator name in
     * place. If the listing throws IOException, the trace is printed and null is returned, so
     * callers must handle null.
     */
    public String[] getOperatorList(String _sImgTestPath) {
        AssetManager assetManager = HMApplication.INSTANCE.getAppContext().getAssets();
        String[] strArray = null;
        try {
            strArray = assetManager.list(_sImgTestPath);
            for (int i = 0; i < strArray.length; i++) {
                // strip the asset file prefix and extension to get the operator name
                strArray[i] = strArray[i].replace("esimTest_", "");
                strArray[i] = strArray[i].replace(".xml", "");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return strArray;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getSubscriptionType() {
        return subscriptionType;
    }

    public String getTestProfileCarrier() {
        return mTestProfileCarrier;
    }

    public int getTestProfileCount() {
        return mTestProfileCount;
    }

    public String getTestProfileData() {
        return mTestProfileData;
    }

    public int getTestProfileFailReason() {
        return mTestProfileFailReason;
    }
    public String getTestProfileID() {
        return mTestProfileID;
    }

    public String getTestProfilePLMN() {
        return mTestProfilePLMN;
    }

    public boolean isLowBattery() {
        return mIsLowBattery;
    }

    public boolean isSucceedFlow() {
        return mIsSucceedFlow;
    }

    public void setEsScenarioName(String esScenarioName) {
        this.esScenarioName = esScenarioName;
    }

    /**
     * The log line prints the current values before they are overwritten, not the new arguments.
     */
    public void setEsimTestInfo(String testProfileID, String testProfileCarrier, String testProfilePLMN, String testProfileData) {
        CsEsimLog.d(TAG, "setEsimTestInfo() TestProfileID = " + mTestProfileID
                + " TestProfileCarrier = " + mTestProfileCarrier
                + " TestProfilePLMN = " + mTestProfilePLMN
                + " TestProfileData  = " + mTestProfileData);
        this.mTestProfileID = testProfileID;
        this.mTestProfileCarrier = testProfileCarrier;
        this.mTestProfilePLMN = testProfilePLMN;
        this.mTestProfileData = testProfileData;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public void setSubscriptionType(String subscriptionType) {
        this.subscriptionType = subscriptionType;
    }
}
