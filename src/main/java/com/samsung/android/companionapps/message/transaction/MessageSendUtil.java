/*
 * Chooses which SIM slot an outgoing message should use.
 */
package com.samsung.android.companionapps.message.transaction;

import android.content.Context;

import androidx.constraintlayout.widget.a_2;

import com.samsung.android.companionapps.message.common.util.MultiSimUtils;
import com.samsung.android.companionapps.message.common.util.PhoneDeviceConfig;
import com.samsung.android.companionapps.message.dbutil.telephony.TelephonyDbCommon;
import com.samsung.android.companionapps.message.dbutil.telephony.TelephonyDbThreads;

public class MessageSendUtil {

    private static final String TAG = "WMP/MessageSendUtil";

    /**
     * The order of precedence is the slot given by the caller, then the slot of the last message
     * in the existing thread for these recipients, then the device's own rule. Here -1 means no
     * slot was chosen.
     */
    public static int getSimSlotToSend(Context context, int simSlot, String[] mRecipients) {
        int slotToSend = simSlot;
        long threadId = TelephonyDbThreads.getThreadId(context, mRecipients);

        if (slotToSend == -1 && threadId != -1L) {
            slotToSend = TelephonyDbCommon.getLastMessageSimSlot(context, threadId);
        }

        // On a multi-SIM device, MultiSimUtils makes the final choice and may receive -1. On a
        // single-SIM device, an unresolved -1 becomes slot 0. For example, with -1, no thread and
        // a single SIM, the result is 0.
        if (PhoneDeviceConfig.isMultiSimDevice()) {
            slotToSend = MultiSimUtils.getSimSlotToSend(context, slotToSend);
        } else if (slotToSend == -1) {
            slotToSend = 0;
        }

        a_2.v(slotToSend, "simSlot to send : ", TAG);
        return slotToSend;
    }
}
