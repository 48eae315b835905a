/*
 * Fallback for paths the factory does not recognise: runCommand only logs, leaving the payload and
 * its data item untouched.
 */
package com.samsung.android.companionapps.callservice.command;

import android.content.Context;

import com.google.android.gms.wearable.DataMap;
import com.samsung.android.companionapps.callservice.utils.CallServiceLogger;

public class CallServiceCommandDefault implements CallServiceCommand {
    private static final String TAG = CallServiceCommandDefault.class.getSimpleName();

    @Override
    public void runCommand(Context context, DataMap dataMap) {
        /* do nothing */
        CallServiceLogger.i(TAG, "runCommand, Do nothing");
    }
}
