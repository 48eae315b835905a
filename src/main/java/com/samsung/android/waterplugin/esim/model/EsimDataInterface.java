/*
 * Keeps one shared set of eSIM flow state for the plugin. It extends EsimModuleData with the
 * current device id, origin, error code and text, UI step, PPR requirement, profile id, search
 * flag, activation way and subscription category. Every getInstance call rebinds the device id and
 * then returns the same holder instance. All callers therefore read and write the same fields,
 * whatever device id they pass. A static last-used id fills in when a caller passes no id.
 */
package com.samsung.android.waterplugin.esim.model;

import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.companionservice.aidl.esim.EsimModuleData;
import com.samsung.android.waterplugin.esim.log.EsimLog;
import com.samsung.android.waterplugin.esim.prefutil.EsimPrefUtils;

public class EsimDataInterface extends EsimModuleData {
    private static EsimDataInterface instance;
    /**
     * Static, so it survives across getInstance calls; outside test mode, getLatestDeviceId
     * reports this value.
     */
    private static String latestDeviceId = null;
    private String mDeviceId = null;
    private String mFrom = null;
    private int mErrorCode;
    private String mErrorCodeText;
    private UIStep mUIStep = UIStep.UI_STEP_NONE;
    private PprType mPprRequireType = PprType.NONE;
    private String mProfileId;
    private boolean isSearchingProfile;
    private int mEsimActivationWay = 0;
    private String subscriptionCategory = null;

    /**
     * The instance is created the first time this holder is touched, which happens inside
     * getInstance.
     */
    public static class SingleTonHolder {
        public static final EsimDataInterface INSTANCE = new EsimDataInterface();

        private SingleTonHolder() {
        }
    }

    public static EsimDataInterface getInstance(String deviceId) {
        Log.i("[E]", "deviceId : " + deviceId);
        // An empty or null id falls back to the last id used: getInstance("A") followed by
        // getInstance(null) binds "A". If no id was ever given, the empty value is kept and stored
        // as the latest.
        if (TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(latestDeviceId)) {
            Log.e("[E]", "deviceId is null");
            deviceId = latestDeviceId;
        }
        latestDeviceId = deviceId;
        // The same object is returned for every device id. Switching ids does not clear the error
        // code, UI step or profile id; those keep their values until a setter changes them.
        EsimDataInterface esimDataInterface = SingleTonHolder.INSTANCE;
        esimDataInterface.mDeviceId = deviceId;
        esimDataInterface.TAG = "EsimDataInterface";
        return esimDataInterface;
    }

    public static String getLatestDeviceId() {
        String deviceId = latestDeviceId;
        // In test mode a fixed id replaces the stored one.
        return EsimPrefUtils.isTestMode() ? "22:75:89:40:6E:59" : deviceId;
    }

    public int getErrorCode() {
        return this.mErrorCode;
    }

    public String getErrorCodeText() {
        return this.mErrorCodeText;
    }

    public int getEsimActivationWay() {
        return this.mEsimActivationWay;
    }

    public String getFrom() {
        return this.mFrom;
    }

    public PprType getPprRequireType() {
        return this.mPprRequireType;
    }

    public String getProfileId() {
        Log.i("[E]", "getProfileId : " + EsimLog.convertLog(this.mProfileId));
        return this.mProfileId;
    }

    public String getSubscriptionCategory() {
        return this.subscriptionCategory;
    }

    public UIStep getUIStep() {
        Log.i(this.TAG, "getUIStep() - step : " + this.mUIStep);
        return this.mUIStep;
    }

    public boolean isSearchingProfile() {
        return this.isSearchingProfile;
    }

    public void setDeviceId(String deviceId) {
        this.mDeviceId = deviceId;
    }

    public void setErrorCode(int errorCode) {
        this.mErrorCode = errorCode;
    }

    public void setErrorCodeText(String errorCodeText) {
        this.mErrorCodeText = errorCodeText;
    }

    public void setEsimActivationWay(int esimActivationWay) {
        this.mEsimActivationWay = esimActivationWay;
    }

    public void setFrom(String from) {
        this.mFrom = from;
    }

    public void setPprRequireType(PprType pprType) {
        this.mPprRequireType = pprType;
    }

    public void setProfileId(String profileId) {
        Log.i("[E]", "setProfileId : " + EsimLog.convertLog(profileId));
        this.mProfileId = profileId;
    }

    public void setSearchingProfile(boolean searchingProfile) {
        this.isSearchingProfile = searchingProfile;
    }

    public void setSubscriptionCategory(String subscriptionCategory) {
        this.subscriptionCategory = subscriptionCategory;
    }

    public void setUIStep(UIStep uIStep) {
        EsimLog.iw(this.TAG, "setUIStep() - step : " + uIStep);
        // A null step is logged but ignored, so the previous step stays in place.
        if (uIStep != null) {
            this.mUIStep = uIStep;
        }
    }
}
