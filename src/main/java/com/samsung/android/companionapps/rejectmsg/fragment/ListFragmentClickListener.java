/*
 * Forwards a click to RejectMsgListFragment by kind: 0 runs onAddMessageClicked, and any other
 * value runs onSaveButtonClicked, both with the stored fragment and the clicked view.
 */
package com.samsung.android.companionapps.rejectmsg.fragment;

import android.view.View;

public final class ListFragmentClickListener implements View.OnClickListener {
    /**
     * Any value other than 0 reaches the save handler.
     */
    public final int kind;
    public final RejectMsgListFragment fragment;

    public ListFragmentClickListener(RejectMsgListFragment rejectMsgListFragment, int i) {
        this.kind = i;
        this.fragment = rejectMsgListFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                RejectMsgListFragment.onAddMessageClicked(this.fragment, view);
                return;
            default:
                RejectMsgListFragment.onSaveButtonClicked(this.fragment, view);
                return;
        }
    }
}
