/*
 * Places a call requested by the watch through CallServiceCommandManager.requestCallForCompanion,
 * then deletes the dial data item. The number and the phone id are read from the DataMap and
 * passed on unchanged.
 */
package com.samsung.android.companionapps.callservice.command;

import android.content.Context;

import com.google.android.gms.wearable.DataMap;
import com.samsung.android.companionapps.callservice.common.CallServiceDataItemGenerator;
import com.samsung.android.companionapps.callservice.utils.CallServiceLogger;
import com.samsung.android.companionapps.callservice.utils.CallServiceUtils;

public class CallServiceCommandDial implements CallServiceCommand {
    private static final String TAG = CallServiceCommandDial.class.getSimpleName();

    @Override
    public void runCommand(Context context, DataMap dataMap) {
        String number = dataMap.getString("dial");
        // The phone id defaults to -1 when the key is absent, and that value is passed through as
        // is.
        int phoneId = dataMap.getInt("phone_id", -1);
        // The number is masked by pii before logging, while the phone id is logged as is.
        CallServiceLogger.i(TAG, "runCommand to - number : " + CallServiceLogger.pii(number) + " phoneId : " + phoneId);
        new CallServiceCommandManager(context, new CallServiceUtils()).requestCallForCompanion(number, phoneId);
        clearCommandDial(context);
    }

    private void clearCommandDial(Context context) {
        CallServiceLogger.d(TAG, "clearCommandDial");
        new CallServiceDataItemGenerator(context, "/w_callservice/dial").deleteDataItems();
    }
}
