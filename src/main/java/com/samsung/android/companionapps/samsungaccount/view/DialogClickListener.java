/*
 * Routes a dialog button click to the cancel or OK handler in LoginRelayActivity, passing along
 * the dialog given at construction.
 */
package com.samsung.android.companionapps.samsungaccount.view;

import android.view.View;

import com.samsung.android.companionapps.samsungaccount.utils.SaDialog;

/**
 * OnClickListener that forwards clicks to the LoginRelayActivity dialog handler selected by actionId.
 */

final public class DialogClickListener implements View.OnClickListener {
    public final SaDialog dialog;
    public final int actionId;

    public DialogClickListener(SaDialog dialog, int actionId) {
        this.actionId = actionId;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 means cancel; every other value, including negative ones, falls through to the OK
        // handler.
        switch (actionId) {
            case 0:
                LoginRelayActivity.onCancelButtonClicked(this.dialog, view);
                break;
            default:
                LoginRelayActivity.onOkButtonClicked(this.dialog, view);
                break;
        }
    }
}
