package com.samsung.android.companionapps.stfinder.utils;

import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

/**
 * Answers to the Find My Mobile app that carry no data of their own beyond the watch's state:
 * connection changes, ring state, device info, a detached watch and a failed request. Each is
 * broadcast to the app as an operation response.
 */
public final class STFSimpleResponse {
    public static final STFSimpleResponse INSTANCE = new STFSimpleResponse();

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

    /** Answers the watch's device info, with the configuration data it sent. */
    public static void sendDeviceInfoCheck(Context context, String uid, String configData) {
        new STFJsonModel.GearInfo(context, uid, configData).sendBroadcast(context);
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
