/*
 * Receives activity results for the kids recipient fragment and hands each one, cast to
 * ActivityResult, to a static handler on the stored fragment. A result of any other type makes the
 * cast throw ClassCastException.
 */
package com.samsung.android.companionservice.oobe.sos.soskidsrecipient;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

// Dispatches an activity result to the fragment handler selected by action.
public final class SWSOSKidsRecipientActivityResultListener
implements ActivityResultCallback {
    public final int action;
    public final SWSOSKidsRecipientFragment fragment;

    public SWSOSKidsRecipientActivityResultListener(SWSOSKidsRecipientFragment sWSOSKidsRecipientFragment, int n) {
        this.action = n;
        this.fragment = sWSOSKidsRecipientFragment;
    }

    @Override
    public final void onActivityResult(Object object) {
        // Action 0 handles a picked contact; every other value, for example 1, handles an added
        // contact.
        switch (this.action) {
            default: {
                SWSOSKidsRecipientFragment.onAddContactResult(this.fragment, (ActivityResult)object);
                break;
            }
            case 0: {
                SWSOSKidsRecipientFragment.onPickContactResult(this.fragment, (ActivityResult)object);
            }
        }
    }
}
