/*
 * Records the outcome of an eSIM activity as a scenario type and a report result code in the
 * per-device EsimModuleData, then asks CsEsimManagerRequest to send a report. Each public send
 * method pairs one private setter with requestSendBigData, running the setter first so the fields
 * are already set when sending is requested. Activation-done reports are skipped for two phone
 * scenario values; the other send methods always send.
 */
package com.samsung.android.companionservice.esim.manager;

import android.content.Context;

import com.samsung.android.companionservice.HMApplication;
import com.samsung.android.companionservice.aidl.esim.EsimModuleData;
import com.samsung.android.companionservice.aidl.esim.constant.EsimConstants;
import com.samsung.android.companionservice.common.LogHelper;
import com.samsung.android.companionservice.esim.backend.CsEsimManagerRequest;
import com.samsung.android.companionservice.esim.model.CsEsimDataInterface;
import com.samsung.android.companionservice.esim.utils.CsEsimLog;
import com.samsung.android.companionservice.esim.utils.CsEsimManagerUtil;
import com.samsung.android.companionservice.esim.utils.CsEsimPrefUtils;
import com.samsung.android.companionservice.esim.utils.CsEsimUtil;

public class CsEsimBigDataManager {
    private static final String TAG = CsEsimBigDataManager.class.getSimpleName();
    /**
     * Created lazily on the first getInstance call, with no synchronisation.
     */
    private static CsEsimBigDataManager mCsEsimBigDataManager;
    private CsEsimManagerRequest mCsEsimManagerRequest;
    private Context mContext;

    private CsEsimBigDataManager() {
        mCsEsimManagerRequest = CsEsimManagerRequest.getInstance();
        mContext = HMApplication.INSTANCE.getAppContext();
    }

    public static CsEsimBigDataManager getInstance() {
        if (mCsEsimBigDataManager == null) {
            mCsEsimBigDataManager = new CsEsimBigDataManager();
        }

        return mCsEsimBigDataManager;
    }

    /**
     * Maps the stored subscription type "oda", "qr" or "offline" to its ScenarioType; null or any
     * other string gives null, which is stored as is.
     */
    private EsimConstants.ScenarioType getScenarioType(String type) {
        LogHelper.logString("getScenarioType() - subscriptionType : ", type, TAG);
        if (type == null) return null;

        switch (type) {
            case "oda": {
                return EsimConstants.ScenarioType.ODA;
            }

            case "qr": {
                return EsimConstants.ScenarioType.QR_CODE;
            }

            case "offline": {
                return EsimConstants.ScenarioType.OFFLINE;
            }
        }
        return null;
    }

    /**
     * Case-sensitive: "SUCCESS" maps to SUCCESS and "FAIL" to ODA_ERROR; any other string gives a
     * null code.
     */
    private EsimConstants.ReportResultCode getResult(String result) {
        CsEsimLog.d(TAG, "setCheckOnenumberDone() - result : " + result);

        switch (result) {
            case "SUCCESS" : {
                return EsimConstants.ReportResultCode.SUCCESS;
            }
            case "FAIL" : {
                return EsimConstants.ReportResultCode.ODA_ERROR;
            }
        }
        return null;
    }

    /**
     * The scenario comes from the "profile_download_subscription" value in the device's
     * "esim_activation" preference file; for example "qr" yields QR_CODE with SUCCESS.
     */
    private void setActivationDone(String deviceID) {
        String subscriptionType = CsEsimPrefUtils.getString(CsEsimUtil.getSharedPreferenceFileName(deviceID, "esim_activation"),
                "profile_download_subscription");
        CsEsimLog.d(TAG, "setActivationDone() - subscriptionType : " + subscriptionType);

        EsimModuleData esimModuleData = CsEsimDataInterface.getInstance(deviceID);
        esimModuleData.setScenarioType(getScenarioType(subscriptionType));
        esimModuleData.setReportResultCode(EsimConstants.ReportResultCode.SUCCESS);
    }

    /**
     * Unlike the other setters, this one reads no preferences: the scenario is always ODA and the
     * code ODA_ERROR.
     */
    private void setODAFail(String deviceID) {
        EsimModuleData esimModuleData = CsEsimDataInterface.getInstance(deviceID);
        esimModuleData.setScenarioType(EsimConstants.ScenarioType.ODA);
        esimModuleData.setReportResultCode(EsimConstants.ReportResultCode.ODA_ERROR);
    }

    /**
     * Reads the same preference as setActivationDone, so a failed "offline" download is reported
     * as OFFLINE with WATCH_ERROR.
     */
    private void setWatchFail(String deviceID) {
        String subscriptionType = CsEsimPrefUtils.getString(CsEsimUtil.getSharedPreferenceFileName(deviceID, "esim_activation"),
                "profile_download_subscription");
        CsEsimLog.d(TAG, "setActivationDone() - subscriptionType : " + subscriptionType);

        EsimModuleData esimModuleData = CsEsimDataInterface.getInstance(deviceID);
        esimModuleData.setScenarioType(getScenarioType(subscriptionType));
        esimModuleData.setReportResultCode(EsimConstants.ReportResultCode.WATCH_ERROR);
    }

    /**
     * The code comes from the module data's own result string through getResult. Subscription type
     * 0 gives MANAGE_SUBSCRIPTION and 1 gives UNSUBSCRIBE; any other value leaves the scenario
     * null.
     */
    private void setChangeSubscriptionDone(String deviceID) {
        EsimModuleData esimModuleData = CsEsimDataInterface.getInstance(deviceID);
        esimModuleData.setReportResultCode(getResult(esimModuleData.getResult()));

        int changeSubscriptionType = esimModuleData.getSubscriptionType();
        LogHelper.logInt(changeSubscriptionType, "setChangeSubscriptionDone() - changeSubscriptionType : ", TAG);

        EsimConstants.ScenarioType scenarioType = null;
        switch (changeSubscriptionType) {
            case 0 : {
                scenarioType = EsimConstants.ScenarioType.MANAGE_SUBSCRIPTION;
                break;
            }

            case 1 :{
                scenarioType = EsimConstants.ScenarioType.UNSUBSCRIBE;
                break;
            }
        }
        esimModuleData.setScenarioType(scenarioType);
    }

    /**
     * The scenario is fixed at CHECK_ONE_NUMBER, while the code follows the stored result, so
     * "FAIL" is reported as ODA_ERROR.
     */
    private void setCheckOnenumber(String deviceID) {
        CsEsimLog.d(TAG, "setCheckOnenumberDone()");

        EsimModuleData esimModuleData = CsEsimDataInterface.getInstance(deviceID);
        esimModuleData.setReportResultCode(getResult(esimModuleData.getResult()));
        esimModuleData.setScenarioType(EsimConstants.ScenarioType.CHECK_ONE_NUMBER);
    }

    /**
     * Phone scenario 0 or 3 suppresses both the fields and the request; any other value, such as
     * 1, records SUCCESS and sends.
     */
    public void sendBigDataForActivationDone(String deviceID) {
        CsEsimLog.d(TAG, "sendBigDataForActivationDone()");

        int phoneScenarioType = CsEsimManagerUtil.getInstance().getPhoneScenarioType(deviceID);
        if (phoneScenarioType != 0
                && phoneScenarioType != 3) {
            setActivationDone(deviceID);
            mCsEsimManagerRequest.requestSendBigData(mContext, deviceID);
        } else {
            CsEsimLog.d(TAG, "sendBigDataForActivationDone() - do not send bigdata");
        }
    }

    public void sendBigDataForWatchFail(String deviceID) {
        CsEsimLog.d(TAG, "sendBigDataForWatchFail()");
        setWatchFail(deviceID);
        mCsEsimManagerRequest.requestSendBigData(mContext, deviceID);
    }

    public void sendBigDataForChangeSubscription(String deviceID) {
        CsEsimLog.d(TAG, "sendBigDataForChangeSubscription()");
        setChangeSubscriptionDone(deviceID);
        mCsEsimManagerRequest.requestSendBigData(mContext, deviceID);
    }

    public void sendBigDataForCheckOnenumber(String deviceID) {
        CsEsimLog.d(TAG, "sendBigDataForCheckOnenumber()");
        setCheckOnenumber(deviceID);
        mCsEsimManagerRequest.requestSendBigData(mContext, deviceID);
    }

    public void sendBigDataForODAFail(String deviceID) {
        CsEsimLog.d(TAG, "sendBigDataForODAFail()");
        setODAFail(deviceID);
        mCsEsimManagerRequest.requestSendBigData(mContext, deviceID);
    }
}
