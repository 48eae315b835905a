/*
 * Fallback handler for any action the factory does not recognize, including a missing one; it only
 * logs the action, which may be null here.
 */
package com.samsung.android.companionapps.callservice.intentaction;

import android.content.Intent;

import com.samsung.android.companionapps.callservice.utils.CallServiceLogger;

class CallServiceIntentActionDefault implements CallServiceIntentAction {
    private static final String TAG = CallServiceIntentActionDefault.class.getSimpleName();

    public CallServiceIntentActionDefault() {}

    @Override
    public void action(Intent intent) {
        CallServiceLogger.i(TAG,"action, Do nothing " + intent.getAction());
    }
}
