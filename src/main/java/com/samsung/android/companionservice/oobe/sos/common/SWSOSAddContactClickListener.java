/*
 * Forwards a click on the add-contact popup to a static handler on the popup, passing the stored
 * popup and the clicked view.
 */
package com.samsung.android.companionservice.oobe.sos.common;

import android.view.View;

// Dispatches a click to the popup handler selected by action.
public final class SWSOSAddContactClickListener
implements View.OnClickListener {
    public final int action;
    public final SWSOSAddContactPopUp popUp;

    public SWSOSAddContactClickListener(SWSOSAddContactPopUp popUp, int n) {
        this.action = n;
        this.popUp = popUp;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 selects a contact; every other value, such as 1 or -1, reaches default and
        // creates one.
        switch (this.action) {
            default: {
                SWSOSAddContactPopUp.onCreateContactClicked(this.popUp, view);
                break;
            }
            case 0: {
                SWSOSAddContactPopUp.onSelectContactClicked(this.popUp, view);
            }
        }
    }
}
