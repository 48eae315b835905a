/*
 * Dispatches a click to one of BNRInlineCue's static handlers with the held cue and the clicked
 * view: $id 0 runs the primary handler, and any other id runs the secondary one.
 */
package com.samsung.android.waterplugin.activity.inlinecue.ui;

import android.view.View;

public final class BnrInlineCueClickListener implements View.OnClickListener {
    public final int $id;
    public final BNRInlineCue cue;

    public BnrInlineCueClickListener(BNRInlineCue bNRInlineCue, int i) {
        this.$id = i;
        this.cue = bNRInlineCue;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.$id) {
            case 0:
                BNRInlineCue.onPrimaryClick$lambda$2(this.cue, view);
                return;
            default:
                BNRInlineCue.onSecondaryClick$lambda$3(this.cue, view);
                return;
        }
    }
}
