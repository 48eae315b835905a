/*
 * Answers an incoming call from a watch command and then deletes the answer data item. The video
 * state is read from the "answer" key and an optional call id from "call_id". There are three
 * paths: a call looked up by id, the foreground call answered directly when it is non-telephony on
 * Android S or later, or the generic companion answer through CallServiceCommandManager.
 */
package com.samsung.android.companionapps.callservice.command;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.telecom.Call;
import android.telecom.PhoneAccountHandle;

import com.google.android.gms.wearable.DataMap;
import com.samsung.android.companionapps.callservice.call.CallServiceCallRepository;
import com.samsung.android.companionapps.callservice.common.CallServiceDataItemGenerator;
import com.samsung.android.companionapps.callservice.utils.CallServiceLogger;
import com.samsung.android.companionapps.callservice.utils.CallServiceUtils;

public class CallServiceCommandAnswer implements CallServiceCommand {
    private static final String TAG = CallServiceCommandAnswer.class.getSimpleName();

    @Override
    public void runCommand(Context context, DataMap dataMap) {
        // The "answer" value is the video state passed to Call.answer, defaulting to 0.
        int videoState = dataMap.getInt("answer", 0);
        // A missing call_id or a value of 0 means no specific call is targeted.
        int callId = dataMap.getInt("call_id", 0);
        Call call = getCallServiceCallRepository().getForegroundCall();
        CallServiceLogger.i(TAG, "runCommand call : " + call);
        // This stays null when there is no foreground call, which rules out the direct foreground
        // branch.
        String callComponentPackageName = null;
        if (null != call) {
            callComponentPackageName = getCallComponentPackageName(call.getDetails());
            CallServiceLogger.i(TAG, "callComponentPackageName: " + callComponentPackageName);
        }

        // For example, callId 5 answers call 5. With callId 0 on S or later, a foreground call
        // whose package is not "com.android.phone", including an empty name, is answered directly.
        // Every other case takes the common path.
        if (callId > 0) {
            answerUsingCall(context, callId, videoState);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && call != null && !"com.android.phone".equals(callComponentPackageName)) {
            answerUsingCallForVoipCall(call, videoState);
        } else {
            answerCommonType(context, videoState);
        }
        // The data item is deleted after every path, whether or not the answer succeeded.
        clearCommandAnswer(context);
    }

    private void answerUsingCall(Context context, int callId, int videoState) {
        Call call = getCallServiceCallRepository().findCallById(callId);
        if (call != null) {
            CallServiceLogger.i(TAG, "answerUsingCall with videoState " + videoState + ", Call@" + callId);
            answerUsingCall(call, videoState);
        } else {
            CallServiceLogger.i(TAG, "answerUsingCall, Call is unavailable, Call@" + callId);
            // An id that matches no call in the repository still answers, by falling back to the
            // common path.
            answerCommonType(context, videoState);
        }
    }

    private void answerUsingCall(Call call, int videoState) {
        call.answer(videoState);
    }

    private void answerCommonType(Context context, int videoState) {
        CallServiceLogger.i(TAG, "answerCommonType with videoState " + videoState);
        new CallServiceCommandManager(context, new CallServiceUtils()).answerCallForCompanion(videoState);
    }

    private void answerUsingCallForVoipCall(Call call, int videoState) {
        CallServiceLogger.i(TAG, "answerUsingCallForVoipCall with videoState " + videoState);
        answerUsingCall(call, videoState);
    }

    private void clearCommandAnswer(Context context) {
        CallServiceLogger.d(TAG, "clearCommandAnswer");
        new CallServiceDataItemGenerator(context, "/w_callservice/answer").deleteDataItems();
    }

    /**
     * Returns an empty string rather than null when the handle or the component is missing. An
     * empty string does not equal "com.android.phone", so on S or later such a call is answered
     * directly.
     */
    private String getCallComponentPackageName(Call.Details callDetails) {
        PhoneAccountHandle phoneAccountHandle = callDetails.getAccountHandle();
        if (null == phoneAccountHandle) {
            CallServiceLogger.i(TAG, "getCallComponentPackageName, PhoneAccountHandle is null");
            return "";
        }

        ComponentName callComponentName = phoneAccountHandle.getComponentName();
        if (null == callComponentName) {
            CallServiceLogger.i(TAG, "getCallComponentPackageName, ComponentName is null");
            return "";
        }

        return callComponentName.getPackageName();
    }

    public CallServiceCallRepository getCallServiceCallRepository() {
        return CallServiceCallRepository.getInstance();
    }
}
