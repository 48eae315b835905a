/*
 * Stands in for the real eSIM JSON sender in test runs. Instead of sending requests to the watch,
 * each overridden request method that replies looks up a canned response by message id in an
 * XML-backed converter. It then delivers that response to EsimWatchTransaction after a two-second
 * delay. Before a scenario runs, esimTestGetConditionParse stores the operator and subscription
 * type in EsimTestInfo, registers an ODA scenario with the test ES server for online
 * subscriptions, and loads the matching XML. initESManager should run first so the server knows
 * the terminal, and destroyData clears the converter and unregisters the device.
 */
package com.samsung.android.companionservice.esim.test;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.samsung.android.companionservice.HMApplication;
import com.samsung.android.companionservice.esim.model.CsEsimDataInterface;
import com.samsung.android.companionservice.esim.test.etc.EsimTestInfo;
import com.samsung.android.companionservice.esim.transaction.ESimJSONSender;
import com.samsung.android.companionservice.esim.transaction.EsimWatchTransaction;
import com.samsung.android.companionservice.esim.utils.CsEsimLog;
import com.samsung.android.companionservice.jsonmodel.JSONUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ESimTestJSONSender extends ESimJSONSender {

    private static final String TAG = ESimTestJSONSender.class.getSimpleName();
    /**
     * Created on the first getInstance call; the Context passed then is the only one used, and
     * later arguments are ignored.
     */
    private static ESimTestJSONSender instance = null;

    // esim test utility
    private EsimTestMsgConvertor testMsgConvertor;
    /**
     * Talks to the test ES server and is kept for the sender's lifetime, unlike the converter,
     * which destroyData clears.
     */
    private EsimTestESManager esimTestESManager;

    /**
     * Delay in milliseconds before each simulated response is delivered on the main thread.
     */
    private final int DELAYED_TIME = 2000;

    public static String getTag() {
        return TAG;
    }

    private ESimTestJSONSender(Context context) {
        CsEsimLog.d(TAG, "ESimJSONTestSender()");
        esimTestESManager = new EsimTestESManager(context);
        testMsgConvertor = new EsimTestMsgConvertor(context);
    }

    public static ESimTestJSONSender getInstance(Context context) {
        if (instance == null) {
            instance = new ESimTestJSONSender(context);
        }

        return instance;
    }

    // ========================================================================================================
    // Methods for eSIM ODA test scenario
    // ========================================================================================================
    public void initESManager() {
        // Resolves this device's terminal id and registers it with the test ES server, blocking up
        // to 500 ms for the reply. registerScenario sends that id, so this should run before
        // esimTestGetConditionParse.
        esimTestESManager.registerTerminalDevice();
    }
    // ========================================================================================================

    private static EsimTestMsgConvertor getTestMsgConvertor(ESimTestJSONSender o) {
        // Used from the delayed Runnable; it reads the field when the Runnable runs, so a
        // converter cleared by destroyData during the delay is seen as null.
        return o.testMsgConvertor;
    }

    /**
     * Maps the display name of an ODA scenario to the server's scenario number and registers it,
     * returning true when registration did not succeed. Names other than the three listed fall
     * through with scenario 0, the same as Default.
     */
    private boolean esimTestIsEsRegitErr(String esScenarioName) {
        int resultScenario = 0;

        CsEsimLog.d(TAG, "esimTestIsEsRegitErr(esScenarioName) " + esScenarioName);
        boolean registScenario = true;

        switch (esScenarioName) {
            case "Default" :
                resultScenario = 0;
                break;
            case "Show Webview" :
                resultScenario = 13;
                break;
            case "No Webview" :
                resultScenario = 20;
                break;
        }
        // registerScenario waits at most 500 ms for the server, so a slower reply is not reflected
        // in this result.
        registScenario = esimTestESManager.registerScenario(resultScenario);
        if (registScenario == false) {
            CsEsimLog.e(TAG, "Need to register device");
            return true;
        } else {
            return false;
        }
    }
    /**
     * Rebuilds the converter after destroyData has cleared it, using the application context
     * because the constructor's context is not kept.
     */
    private void initTestConvertor() {
        if (testMsgConvertor == null) {
            testMsgConvertor = new EsimTestMsgConvertor(HMApplication.INSTANCE.getAppContext());
        }
    }

    /**
     * Returns true without loading when either name is empty, so ("", "online") reports success.
     * Otherwise the result is whatever loadXML reports for that operator and type.
     */
    private boolean loadXMLData(String opertorName, String subscriptionType) {
        CsEsimLog.d(TAG, "loadXMLData() operatorName : " + opertorName + " , subscriptionName : " + subscriptionType);

        boolean isLoading = true;
        initTestConvertor();

        if (!TextUtils.isEmpty(opertorName) && !TextUtils.isEmpty(subscriptionType)) {
            testMsgConvertor.setCovertorInfo(opertorName, subscriptionType);
            isLoading =  testMsgConvertor.loadXML();
        }
        return  isLoading;
    }

    public Bundle esimTestGetConditionParse(Bundle testInfo) {

        CsEsimLog.d(TAG, "esimTestGetConditionParse");

        boolean isEsRegisterError = false;
        String esScenarioName = "NONE";
        // These stored values are used only when testInfo is null; in that case no scenario is
        // registered and the name stays NONE.
        String operatorName = EsimTestInfo.getInstance().getOperatorName();
        String subscriptionName = EsimTestInfo.getInstance().getSubscriptionType();

        if (testInfo != null) {
            // With a bundle, its values replace the stored ones even when a key is missing. In
            // that case getString yields null and loadXMLData skips loading.
            operatorName = testInfo.getString("operator name");
            subscriptionName = testInfo.getString("subcription type");

            // Only the online subscription type has an ODA scenario to register; other types keep
            // isEsRegisterError false.
            if (TextUtils.equals(subscriptionName, "online")) {
                esScenarioName = testInfo.getString("oda scenario err");

                EsimTestInfo.getInstance().setEsScenarioName(esScenarioName);
                isEsRegisterError = esimTestIsEsRegitErr(esScenarioName);
            }

            EsimTestInfo.getInstance().setOperatorName(operatorName);
            EsimTestInfo.getInstance().setSubscriptionType(subscriptionName);
        }
        boolean isXMLLoading = loadXMLData(operatorName, subscriptionName);

        // The result uses the same key strings as the input bundle, so callers read it back with
        // those exact strings.
        Bundle scenarioCondition = new Bundle();
        scenarioCondition.putBoolean("oda scenario err", isEsRegisterError);
        scenarioCondition.putBoolean("xml load", isXMLLoading);
        scenarioCondition.putString("oda scenario name", esScenarioName);
        scenarioCondition.putString("operator name", operatorName);
        scenarioCondition.putString("subcription type", subscriptionName);
        return scenarioCondition;
    }

    // ========================================================================================================
    // Methods for eSIM test scenario
    // ========================================================================================================
    @Override
    public void sendJsonEsCheckServiceStatusReq(String deviceID, JSONArray gmFeature,
                                                String result, int resultCode, JSONArray checkServiceData,
                                                int phoneScenario) {
        CsEsimLog.d(TAG, "sendEsCheckServiceStatusReqMessage() - gmFeature : " + gmFeature + ", result : " + result + ", resultCode : " + resultCode + ", phoneScenario : " + phoneScenario);
        // Ignores all arguments and replies with the canned check-service-status response; each
        // method below that calls sendESimJSONReceiver works the same way.
        sendESimJSONReceiver(JSONUtil.HMMessage.MGR_ESIM2_ES_CHECK_SERVICE_STATUS_RES.getMsgId());
    }

    /**
     * No simulated response is produced here, so the caller receives nothing back.
     */
    @Override
    public void sendJsonProfileListReq(final String deviceID) {
    }

    /**
     * Only logs; no response follows.
     */
    @Override
    public void sendJsonShowOnDeviceEsim(String deviceID, String result, int reason) {
        CsEsimLog.d(TAG, "sendShowOnDeviceEsim()");
    }

    @Override
    public void sendJsonSGCServerReq(final String deviceID, int simSlot, String hostMCC, String hostMNC) {
        CsEsimLog.d(TAG, "sendJsonSGCServerReqMessage()");
        sendESimJSONReceiver(JSONUtil.HMMessage.MGR_ESIM2_SGC_SERVER_RES.getMsgId());
    }

    @Override
    public void sendJsonModemOnReq(final String deviceID) {
        CsEsimLog.d(TAG, "sendProfileActivateReqMessage()");
    }

    @Override
    public void sendJsonProfileSearchReq(final String deviceID, String type, String[] dataList, String subscriptionType) {
        CsEsimLog.d(TAG, "sendJsonProfileDownloadReqMessage()");
        sendESimJSONReceiver(JSONUtil.HMMessage.MGR_ESIM2_PROFILE_SEARCH_RES.getMsgId());
    }

    @Override
    public void sendJsonProfileInstallReq(final String deviceID, String result, String confirmationCode, boolean isOOBE) {
        CsEsimLog.d(TAG, "sendJsonProfileAgreeDownloadReqMessage()");
        sendESimJSONReceiver(JSONUtil.HMMessage.MGR_ESIM2_PROFILE_INSTALL_RES.getMsgId());
    }

    @Override
    public void sendJsonOneNumberStatusReq(boolean state) {
        CsEsimLog.d(TAG, "sendJsonOneNumberStatusReq()");
    }

    @Override
    public void sendJsonProfileNicknameSetReq(String deviceID, String profileID, String nickname) {
        CsEsimLog.d(TAG, "sendProfileNicknameSetRequestMessage()");
        sendESimJSONReceiver(JSONUtil.HMMessage.MGR_ESIM2_PROFILE_NICKNAME_SET_RES.getMsgId());
    }

    @Override
    public void sendJsonModifyProfileReq(final String deviceID, String profileId, final String type, boolean isOOBE) {
        CsEsimLog.d(TAG, "sendModifyProfileReqMessage() - type : " + type + ", isOOBE : " + isOOBE);

        // Each modify type has its own response message. An unknown type leaves this null, and
        // nothing is sent back.
        JSONUtil.HMMessage responseHmMsg = null;
        switch (type) {
            case "delete":
                responseHmMsg = JSONUtil.HMMessage.MGR_ESIM2_PROFILE_DELETE_RES;
                break;
            case "disable":
                responseHmMsg = JSONUtil.HMMessage.MGR_ESIM2_PROFILE_DISABLE_RES;
                break;
            case "enable":
                responseHmMsg = JSONUtil.HMMessage.MGR_ESIM2_PROFILE_ENABLE_RES;
                break;
            case "reset":
                responseHmMsg = JSONUtil.HMMessage.MGR_ESIM2_PROFILE_RESET_RES;
                break;
        }
        if (responseHmMsg != null) {
            sendESimJSONReceiver(responseHmMsg.getMsgId());
        }
    }

    /**
     * Schedules delivery of the canned response for hmMsgId on the main thread after DELAYED_TIME,
     * imitating a reply that arrives later from the watch. The converter is created here if needed
     * but checked again when the Runnable fires, because destroyData may have cleared it in
     * between.
     */
    private void sendESimJSONReceiver(final String hmMsgId) {
        initTestConvertor();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                String deviceId;

                if (getTestMsgConvertor(ESimTestJSONSender.this) == null) {
                    CsEsimLog.d(TAG, "sendESimJSONReceiver() > convertor is null");
                    return;
                }
                try {
                    // The model is reloaded before every lookup so each response reflects the
                    // currently loaded XML.
                    getTestMsgConvertor(ESimTestJSONSender.this).reloadRootModel();
                    JSONObject jsonobject = getTestMsgConvertor(ESimTestJSONSender.this).getJSONObjectMsg(hmMsgId);
                    // Responses are attributed to the latest known device, or to a fixed address
                    // in test mode.
                    deviceId = CsEsimDataInterface.getLatestDeviceId();
                    if (CsEsimTestUtil.isTestMode() == true) {
                        deviceId = "22:75:89:40:6E:59";
                    }
                    if (jsonobject == null) {
                        CsEsimLog.d(TAG, "sendESimJSONReceiver() > getJSONObjectMsg is null");
                    } else {
                        // Feeds the canned message into the transaction layer as if it had arrived
                        // from the watch.
                        EsimWatchTransaction.getInstance().esimTestReceiver(deviceId, hmMsgId, jsonobject);
                    }
                } catch (JSONException e) {
                    // A malformed canned message is only logged, and no response is delivered.
                    e.printStackTrace();
                }
            }
        }, DELAYED_TIME);
    }
    // ========================================================================================================

    @Override
    public void destroy() {
        destroyData();
    }

    /**
     * Clears the converter, which initTestConvertor rebuilds on next use, and asks the ES server
     * to delete the terminal. The ES manager itself is kept, so initESManager can register again.
     */
    public void destroyData() {
        CsEsimLog.d(TAG, "destroyData()");
        if (testMsgConvertor != null) {
            testMsgConvertor.destroyData();
            testMsgConvertor = null;
        }
        if (esimTestESManager != null) {
            esimTestESManager.deleteTerminalDevice();
        }
    }
}
