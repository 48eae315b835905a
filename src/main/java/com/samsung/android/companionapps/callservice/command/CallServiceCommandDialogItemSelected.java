/*
 * Handles a dialog choice sent from the watch. Only dialog type 1 is acted on: its selection goes
 * to CallServiceRADManager and the popup is then cleared. The data item is deleted for every type.
 */
package com.samsung.android.companionapps.callservice.command;

import android.content.Context;

import com.google.android.gms.wearable.DataMap;
import com.samsung.android.companionapps.callservice.common.CallServiceDataItemGenerator;
import com.samsung.android.companionapps.callservice.rad.CallServiceRADManager;
import com.samsung.android.companionapps.callservice.utils.CallServiceLogger;

public class CallServiceCommandDialogItemSelected implements CallServiceCommand {
    private static final String TAG = CallServiceCommandDialogItemSelected.class.getSimpleName();

    @Override
    public void runCommand(Context context, DataMap dataMap) {
        // Both values default to 0 when absent, and 0 matches no handled type.
        int type = dataMap.getInt("dialog_type", 0);
        int selectedItemIndex = dataMap.getInt("dialog_selected_item_index", 0);

        CallServiceLogger.d(TAG, "runCommand - type: " + type + ", selectedItemIndex: " + selectedItemIndex);

        // Dialog type 1 is the RAD popup
        if (type == 1) {
            // The item is selected before the popup is cleared, both on the same manager instance.
            CallServiceRADManager callServiceRADManager = new CallServiceRADManager(context);
            callServiceRADManager.selectRadPopupItem(selectedItemIndex);
            callServiceRADManager.clearRADPopup();
        }

        // The data item is deleted for every dialog type, including types that are not handled.
        clearCommandDialogItemSelected(context);
    }

    private void clearCommandDialogItemSelected(Context context) {
        CallServiceLogger.d(TAG, "clearCommandDialogItemSelected");
        new CallServiceDataItemGenerator(context, "/w_callservice/dialog_selected_item").deleteDataItems();
    }
}
