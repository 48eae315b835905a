/*
 * Forwards clicks from the kids recipient screen to static handlers on the stored fragment,
 * passing the clicked view along.
 */
package com.samsung.android.companionservice.oobe.sos.soskidsrecipient;

import android.view.View;

// Dispatches a click to the fragment handler selected by action.
public final class SWSOSKidsRecipientClickListener
implements View.OnClickListener {
    public final int action;
    public final SWSOSKidsRecipientFragment fragment;

    public SWSOSKidsRecipientClickListener(SWSOSKidsRecipientFragment sWSOSKidsRecipientFragment, int n) {
        this.action = n;
        this.fragment = sWSOSKidsRecipientFragment;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 means adding a recipient; every other value, for example 1, means a recipient
        // item was clicked.
        switch (this.action) {
            default: {
                SWSOSKidsRecipientFragment.onRecipientItemClicked(this.fragment, view);
                break;
            }
            case 0: {
                SWSOSKidsRecipientFragment.onAddRecipientClicked(this.fragment, view);
            }
        }
    }
}
