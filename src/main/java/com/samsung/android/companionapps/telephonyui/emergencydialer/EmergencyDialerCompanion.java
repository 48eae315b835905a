/*
 * Registers EmergencyNumberListSimChangeReceiver at runtime for SIM state and airplane mode
 * broadcasts, and unregisters it in tearDown. Any exception during setup is logged and swallowed.
 * The object is then still built but with no receiver active, and a later tearDown takes its
 * exception path.
 */
package com.samsung.android.companionapps.telephonyui.emergencydialer;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import com.samsung.android.companionapps.telephonyui.emergencydialer.receiver.EmergencyNumberListSimChangeReceiver;

public class EmergencyDialerCompanion {
    private static final String TAG = "EmergencyDialerCompanion";
    private static final String ACTION_SIM_STATE_CHANGED =
            "android.intent.action.SIM_STATE_CHANGED";
    /**
     * Same action value as ACTION_AIRPLANE_MODE_CHANGED in EmergencyNumberListConstants.
     */
    private static final String ACTION_AIRPLANE_MODE_CHANGED =
            "android.intent.action.AIRPLANE_MODE";
    private Context mContext;
    private EmergencyNumberListSimChangeReceiver mEmergencyNumberListSimChangeReceiver;

    public EmergencyDialerCompanion(Context context) {
        try {
            mContext = context;
            mEmergencyNumberListSimChangeReceiver = new EmergencyNumberListSimChangeReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ACTION_SIM_STATE_CHANGED);
            intentFilter.addAction(ACTION_AIRPLANE_MODE_CHANGED);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // On API 33 and up the overload that takes an export flag is used, marking the
                // receiver exported. Older levels have no such parameter.
                mContext.registerReceiver(mEmergencyNumberListSimChangeReceiver, intentFilter, Context.RECEIVER_EXPORTED);
            } else {
                mContext.registerReceiver(mEmergencyNumberListSimChangeReceiver, intentFilter);
            }
            Log.d(TAG, "register receiver");
        } catch (Exception e) {
            Log.d(TAG, "Exception " + e.getMessage());
        }
    }

    public void tearDown() {
        try {
            mContext.unregisterReceiver(mEmergencyNumberListSimChangeReceiver);
            Log.d(TAG, "unregister receiver");
        } catch (Exception e) {
            Log.d(TAG, "tearDown() Exception " + e.getMessage());
        }
    }
}
