/*
 * Routes a view click to a static handler of RejectMsgEditFragment chosen by a fixed kind: kind 0
 * runs the cancel handler, and any other value runs the save handler, each with the stored
 * fragment and the clicked view.
 */
package com.samsung.android.companionapps.rejectmsg.fragment;

import android.view.View;

public final class EditFragmentClickListener implements View.OnClickListener {
    /**
     * Only 0 selects cancel; every other value falls through to save.
     */
    public final int kind;
    public final RejectMsgEditFragment fragment;

    public EditFragmentClickListener(RejectMsgEditFragment rejectMsgEditFragment, int i) {
        this.kind = i;
        this.fragment = rejectMsgEditFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                RejectMsgEditFragment.onCancelClick(this.fragment, view);
                return;
            default:
                RejectMsgEditFragment.onSaveClick(this.fragment, view);
                return;
        }
    }
}
