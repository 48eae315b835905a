/*
 * Builds outgoing number sync replies through JSONUtil and hands them to NumbersyncMessageClient
 * as JSON strings for asynchronous sending. setNumbersyncMessageClient must be called first, since
 * both send methods dereference the client.
 */
package com.samsung.android.companionservice.numbersync;

import com.samsung.android.companionservice.esim.utils.CsEsimLog;
import com.samsung.android.companionservice.jsonmodel.JSONUtil;

import org.json.JSONObject;

public class NumbersyncJSONSender {
    private static final String TAG = NumbersyncJSONSender.class.getSimpleName();
    private NumbersyncMessageClient mNumbersyncMessageClient;
    /**
     * Registered as the client's send callback; the success flag it receives is discarded.
     */
    private NumbersyncMessageClient.OnSentListener onSentListener = new NumbersyncMessageClient.OnSentListener() {
        @Override
        public void onResult(boolean result) {
        }
    };

    public static class SingleTonHolder {
        public static final NumbersyncJSONSender INSTANCE = new NumbersyncJSONSender();

        private SingleTonHolder() {
        }
    }

    public static NumbersyncJSONSender getInstance() {
        return SingleTonHolder.INSTANCE;
    }

    /**
     * Sends MGR_NUMBERSYNC_PHONE_SIM_INFO_RES with mcc, mnc and number for the device; the call
     * returns before delivery, which runs on the client's executor.
     */
    public void sendNumbersyncPhoneSimInfoRes(String deviceId, String mcc, String mnc, String number) {
        CsEsimLog.d(TAG, "sendNumbersyncPhoneSimInfoRes()");
        JSONObject jsonObject = JSONUtil.toJSON(JSONUtil.HMMessage.MGR_NUMBERSYNC_PHONE_SIM_INFO_RES, deviceId, mcc, mnc, number);
        mNumbersyncMessageClient.sendOnMessage(jsonObject.toString());
    }

    /**
     * Sends the post-setup reply with a result string and code the same asynchronous way.
     */
    public void sendNumbersyncPostSetupRes(String deviceId, String result, int code) {
        CsEsimLog.d(TAG, "sendNumbersyncPostSetupRes()");
        JSONObject jsonObject = JSONUtil.toJSON(JSONUtil.HMMessage.MGR_NUMBERSYNC_POST_SETUP_RES, deviceId, result, code);
        mNumbersyncMessageClient.sendOnMessage(jsonObject.toString());
    }

    public void setNumbersyncMessageClient(NumbersyncMessageClient client) {
        CsEsimLog.d(TAG, "setNumbersyncMessageClient()");
        mNumbersyncMessageClient = client;
        mNumbersyncMessageClient.setOnSentListener(onSentListener);
    }
}
