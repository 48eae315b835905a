/*
 * Rejects a call on request. A positive "call_id" targets that call in CallServiceCallRepository,
 * while a missing or non-positive id, or one the repository does not hold, falls back to
 * CallServiceCommandManager.endCallForCompanion. Afterwards the /w_callservice/reject data items
 * are deleted.
 */
package com.samsung.android.companionapps.callservice.command;

import android.content.Context;
import android.telecom.Call;

import com.google.android.gms.wearable.DataMap;
import com.samsung.android.companionapps.callservice.call.CallServiceCallRepository;
import com.samsung.android.companionapps.callservice.common.CallServiceDataItemGenerator;
import com.samsung.android.companionapps.callservice.utils.CallServiceLogger;
import com.samsung.android.companionapps.callservice.utils.CallServiceUtils;

public class CallServiceCommandReject implements CallServiceCommand {

    private static final String TAG = CallServiceCommandReject.class.getSimpleName();

    private void clearCommandReject(Context context) {
        CallServiceLogger.d(TAG, "clearCommandReject");

        CallServiceDataItemGenerator dataItemGen = new CallServiceDataItemGenerator(context,
                "/w_callservice/reject");
        dataItemGen.deleteDataItems();
    }

    private void rejectCommonType(Context context) {
        CallServiceLogger.i(TAG, "rejectCommonType");

        new CallServiceCommandManager(context, new CallServiceUtils()).endCallForCompanion();
    }

    private void rejectUsingCall(Context context, int id) {
        CallServiceCallRepository callRepository = getCallServiceCallRepository();
        Call call = callRepository.findCallById(id);
        if (call != null) {
            CallServiceLogger.i(TAG, "rejectUsingCall, Call@" + id);
            // Passing false with a null message rejects the call without sending a text reply.
            call.reject(false /* rejectWithMessage */, null);
        } else {
            CallServiceLogger.i(TAG, "rejectUsingCall, Call is unavailable, Call@" + id);
            rejectCommonType(context);
        }
    }

    public CallServiceCallRepository getCallServiceCallRepository() {
        // Returns the shared singleton instance that rejectUsingCall searches by id.
        return CallServiceCallRepository.getInstance();
    }

    @Override
    public void runCommand(Context context, DataMap data) {
        // An absent key reads as 0, so ids such as 0 or -3 both take the common path.
        int callUuId = data.getInt("call_id", 0);
        if (callUuId > 0) {
            rejectUsingCall(context, callUuId);
        } else {
            rejectCommonType(context);
        }
        // Runs after both branches; an exception from either branch skips it.
        clearCommandReject(context);
    }
}
