package com.samsung.android.companionapps.stfinder.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

/**
 * Answers to the Find My Mobile app that carry no data of their own beyond the watch's state:
 * connection changes, ring state, device info, a detached watch and a failed request. Each is
 * broadcast to the app as an operation response.
 */
public final class STFSimpleResponse {
    public static final STFSimpleResponse INSTANCE = new STFSimpleResponse();
    /** How long a request sent to the watch may stay unanswered before it is answered as timed out. */
    private static final long REQUEST_TIMEOUT_MS = 30000;

    private STFSimpleResponse() {
    }

    /** A response that is only its operation and result. */
    private static final class Plain extends STFJsonModel.AbsJsonModel {
        Plain(String uId, String operation) {
            super(uId, operation);
        }

        @Override
        public JSONObject getExtraJsonData() {
            return null;
        }
    }

    public void sendConnectionChange(Context context, String uid, int connectionState, int prevConnectionState,
            boolean isFromGearSwitch) {
        STFJsonModel.Connection.getConnectionChange(context, uid, connectionState, prevConnectionState,
                isFromGearSwitch).sendBroadcast(context);
    }

    public void sendRingStatus(Context context, String uid, boolean isRinging) {
        new STFJsonModel.RingStatus(context, uid, isRinging).sendBroadcast(context);
    }

    /** Tells the app that the watch was detached from this phone. */
    public void sendDetachedDevice(Context context, String uid) {
        new Plain(uid, STFConstant.Operation.REMOVE).sendBroadcast(context);
    }

    /**
     * Answers a connection check with the watch's present connection; isBatteryFailed tells that
     * the watch did not answer the battery request in time.
     */
    public static void sendConnectionCheck(Context context, String uid, boolean isBatteryFailed) {
        STFJsonModel.Connection.getConnectionCheck(uid, isBatteryFailed).sendBroadcast(context);
    }

    /** Answers a device info request without asking the watch (first connection or kids mode). */
    public static void sendDeviceInfoCheck(Context context, String uid) {
        new STFJsonModel.GearInfo(context, uid).sendBroadcast(context);
    }

    /** Answers the watch's device info, with the configuration data it sent. */
    public static void sendDeviceInfoCheck(Context context, String uid, String configData) {
        new STFJsonModel.GearInfo(context, uid, configData).sendBroadcast(context);
    }

    /**
     * A request (its "operation" and "uid" extras) went to the watch: if it is still unanswered
     * after REQUEST_TIMEOUT_MS, it is answered as timed out.
     */
    public static void handleTimeoutRequest(Intent request) {
        String uid = request.getStringExtra("uid");
        String operation = request.getStringExtra("operation");
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (STFPrefUtils.getInstance().isValidSendResponse(uid, operation)) {
                STFLog.i("STFSimpleResponse", "request timed out: " + operation);
                Plain response = new Plain(uid, operation);
                response.setResultCode(STFConstant.ResultCode.TIMEOUT);
                response.sendBroadcast(STFinderCompanion.getInstance().getContext());
            }
        }, REQUEST_TIMEOUT_MS);
    }

    /**
     * Answers a request (its "operation" and "uid" extras) as failed with the code: for example a
     * location the watch could not give.
     */
    public static void handleRequestFail(Intent request, int resultCode) {
        Plain response = new Plain(request.getStringExtra("uid"), request.getStringExtra("operation"));
        response.setResultCode(resultCode);
        response.sendBroadcast(STFinderCompanion.getInstance().getContext());
    }
}
