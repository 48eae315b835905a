/*
 * Publishes and removes a RAD choice dialog as a data item under /c_callservice/dialog, and turns
 * the chosen index back into phone broadcasts. sendRADPopup writes the dialog only when
 * CallServiceDeviceConnectionRepository reports Bluetooth as connected. clearRADPopup deletes the
 * data items under the same path, and selectRadPopupItem broadcasts the choice under two action
 * names. The sequence counter is shared across all calls on one instance.
 */
package com.samsung.android.companionapps.callservice.rad;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.callservice.common.CallServiceDataItemGenerator;
import com.samsung.android.companionapps.callservice.common.CallServiceDeviceConnectionRepository;
import com.samsung.android.companionapps.callservice.utils.CallServiceLogger;
import com.samsung.android.plugin.sharedlib.utils.BroadcastHelper;

public class CallServiceRADManager {
    private static final String TAG = CallServiceRADManager.class.getSimpleName();

    private final Context mContext;
    /**
     * Counts the popups published by this instance. It is pre-incremented, so the first popup
     * carries 1. It is never reset by clearRADPopup, so each later popup gets a higher number.
     */
    private int mDialogSequenceNumber = 0;

    public CallServiceRADManager(final Context context) {
        mContext = context;
    }

    public CallServiceDeviceConnectionRepository getCallServiceDeviceConnectionRepository() {
        return CallServiceDeviceConnectionRepository.getInstance();
    }

    public void clearRADPopup() {
        CallServiceLogger.d(TAG, "clearRADPopup");

        // Uses the same path as sendRADPopup, so the delete removes the dialog that was published
        // there.
        CallServiceDataItemGenerator callServiceDataItemGenerator = new CallServiceDataItemGenerator(mContext, "/c_callservice/dialog");
        callServiceDataItemGenerator.deleteDataItems();
    }

    public void sendRADPopup() {
        // When Bluetooth is not connected, nothing is published and the sequence counter stays
        // unchanged.
        if(!getCallServiceDeviceConnectionRepository().isBtConnected()){
            CallServiceLogger.d(TAG, "sendRADPopup, BT device is not connected");
            return;
        }

        // The order matters: index 0 holds the call_korea label and index 1 the call_abroad label.
        // selectRadPopupItem maps 0 to "kor" and 1 to "local".
        String[] items = new String[]{mContext.getString(R.string.call_korea), mContext.getString(R.string.call_abroad)};

        CallServiceDataItemGenerator callServiceDataItemGenerator =
                new CallServiceDataItemGenerator(mContext, "/c_callservice/dialog");
        callServiceDataItemGenerator.putInt("dialog_type", 1);
        callServiceDataItemGenerator.putString("dialog_title", mContext.getString(R.string.roaming_auto_dial));
        callServiceDataItemGenerator.putStringArray("dialog_items", items);
        callServiceDataItemGenerator.putInt("dialog_sequence_number", ++mDialogSequenceNumber);

        CallServiceLogger.d(TAG, "sendRADEvent: " + callServiceDataItemGenerator.toStringDataMap());

        callServiceDataItemGenerator.putDataItem();
    }

    public void selectRadPopupItem(int selectItem) {
        String popup;
        // Any other index, for example -1 or 2, is sent as "dismiss".
        switch(selectItem) {
            case 0:
                popup = "kor";
                break;
            case 1:
                popup = "local";
                break;
            default:
                popup = "dismiss";
        }

        CallServiceLogger.i(TAG, "selectRadPopupItem, " + popup + ", selectedItemIndex: " + selectItem);
        // The same extra and value go out under both the com.android.phone and the
        // com.samsung.phone action names, so a listener on either action receives the choice.
        Intent companionIntent = new Intent("com.android.phone.ACTION_RAD_SELECT");
        companionIntent.putExtra("android.phone.extra.RAD_POPUP_SELECT", popup);
        BroadcastHelper.sendBroadcast(mContext, companionIntent);

        Intent sihubiIntent = new Intent("com.samsung.phone.ACTION_RAD_SELECT");
        sihubiIntent.putExtra("android.phone.extra.RAD_POPUP_SELECT", popup);
        BroadcastHelper.sendBroadcast(mContext, sihubiIntent);
    }
}
