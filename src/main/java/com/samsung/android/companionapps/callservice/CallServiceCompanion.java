/*
 * Builds the call-service components from one Context and hands them to a
 * CallServiceCompanionAppManager, whose init registers receivers and listeners straight away, so
 * constructing this object starts call handling. One CallServiceUtils and one
 * CallServiceNotificationSettingManager are shared by every manager that takes them. tearDown
 * forwards to the app manager to unregister what init set up.
 */
package com.samsung.android.companionapps.callservice;

import android.content.Context;

import com.samsung.android.companionapps.callservice.audio.CallServiceAudioManager;
import com.samsung.android.companionapps.callservice.call.CallServiceCallManager;
import com.samsung.android.companionapps.callservice.common.CallServiceDeviceConnectionManager;
import com.samsung.android.companionapps.callservice.common.CallServiceNotificationSettingManager;
import com.samsung.android.companionapps.callservice.phoneaccount.CallServicePhoneAccountManager;
import com.samsung.android.companionapps.callservice.rad.CallServiceRADManager;
import com.samsung.android.companionapps.callservice.utils.CallServiceUtils;
import com.samsung.android.companionapps.callservice.voicemail.CallServiceVoiceMailManager;

public class CallServiceCompanion {
    private CallServiceCompanionAppManager mCallServiceCompanionAppManager;

    public CallServiceCompanion(Context context) {
        CallServiceUtils callServiceUtils = new CallServiceUtils();
        CallServiceAudioManager callServiceAudioManager = new CallServiceAudioManager(context, callServiceUtils);
        CallServiceNotificationSettingManager callServiceNotificationSettingManager = new CallServiceNotificationSettingManager(context);
        mCallServiceCompanionAppManager = new CallServiceCompanionAppManager();
        // init registers everything before returning. Pair each construction with a single
        // tearDown, because a second tearDown would unregister receivers that are already gone.
        mCallServiceCompanionAppManager.init(
                context,
                callServiceUtils,
                new CallServiceAudioManager(context, callServiceUtils),
                new CallServiceCallManager(context, callServiceUtils, callServiceAudioManager, callServiceNotificationSettingManager),
                new CallServiceRADManager(context),
                new CallServicePhoneAccountManager(context, callServiceUtils),
                new CallServiceVoiceMailManager(context, callServiceNotificationSettingManager),
                callServiceNotificationSettingManager,
                new CallServiceDeviceConnectionManager()
        );
    }

    public void tearDown() {
        mCallServiceCompanionAppManager.tearDown();
    }
}
