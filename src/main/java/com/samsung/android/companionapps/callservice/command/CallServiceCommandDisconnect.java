/*
 * Ends a call from a watch command and then deletes the disconnect data item. When the payload has
 * a positive call_id, that call is looked up in CallServiceCallRepository and disconnected.
 * Otherwise, including when the id matches no call, CallServiceCommandManager.endCallForCompanion
 * is used.
 */
package com.samsung.android.companionapps.callservice.command;

import android.content.Context;
import android.telecom.Call;

import com.google.android.gms.wearable.DataMap;
import com.samsung.android.companionapps.callservice.call.CallServiceCallRepository;
import com.samsung.android.companionapps.callservice.common.CallServiceDataItemGenerator;
import com.samsung.android.companionapps.callservice.utils.CallServiceLogger;
import com.samsung.android.companionapps.callservice.utils.CallServiceUtils;

public class CallServiceCommandDisconnect implements CallServiceCommand {
    private static final String TAG = CallServiceCommandDisconnect.class.getSimpleName();

    @Override
    public void runCommand(Context context, DataMap dataMap) {
        // A missing or zero call_id means no specific call is targeted, so the generic end is
        // used.
        int callId = dataMap.getInt("call_id", 0);
        if (callId > 0) {
            disconnectUsingCall(context, callId);
        } else {
            disconnectCommonType(context);
        }
        // The data item is deleted after either path.
        clearCommandDisconnect(context);
    }

    private void disconnectUsingCall(Context context, int callId) {
        Call call = getCallServiceCallRepository().findCallById(callId);
        if (call != null) {
            CallServiceLogger.i(TAG, "disconnectUsingCall, Call@" + callId);
            call.disconnect();
        } else {
            CallServiceLogger.i(TAG, "disconnectUsingCall, Call is unavailable, Call@" + callId);
            // An id that matches no call in the repository still ends a call, by falling back to
            // the generic end.
            disconnectCommonType(context);
        }
    }

    private void disconnectCommonType(Context context) {
        CallServiceLogger.i(TAG, "disconnectCommonType");
        new CallServiceCommandManager(context, new CallServiceUtils()).endCallForCompanion();
    }

    private void clearCommandDisconnect(Context context) {
        CallServiceLogger.d(TAG, "clearCommandDisconnect");
        new CallServiceDataItemGenerator(context, "/w_callservice/disconnect").deleteDataItems();
    }

    public CallServiceCallRepository getCallServiceCallRepository() {
        return CallServiceCallRepository.getInstance();
    }
}
