/*
 * Lets one click-listener class serve two controls on the now bar detail fragment by forwarding
 * each click to one of two static handlers. The final type chosen at construction decides which
 * handler runs.
 */
package com.samsung.android.waterplugin.nowbar.view;

import android.view.View;

// Routes a click to one of two fragment handlers, chosen by type.
public final class NowBarDetailClickListener implements View.OnClickListener {
    public final int type;
    public final NowBarDetailFragment fragment;

    public NowBarDetailClickListener(NowBarDetailFragment nowBarDetailFragment, int type) {
        this.type = type;
        this.fragment = nowBarDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 goes to the primary handler. Any other value falls through to the secondary
        // handler.
        switch (this.type) {
            case 0:
                NowBarDetailFragment.onPrimaryClick(this.fragment, view);
                return;
            default:
                NowBarDetailFragment.onSecondaryClick(this.fragment, view);
                return;
        }
    }
}
