/*
 * Dispatches view clicks to one of five static DoublePinchFragment handlers, each of which
 * receives the fragment captured at construction and the clicked View. The $r8$classId passed to
 * the constructor fixes the handler for the life of the listener.
 */
package com.samsung.android.waterplugin.settings.module.buttonsandgestures.doublepinch;

import android.view.View;

public final class DoublePinchClickListener implements View.OnClickListener {
    public final int $r8$classId;
    public final DoublePinchFragment f$0;

    public DoublePinchClickListener(DoublePinchFragment doublePinchFragment, int i) {
        this.$r8$classId = i;
        this.f$0 = doublePinchFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Id 0 goes to item, 1 to header, 2 to switch and 3 to row. Id 4, and any id outside 0 to
        // 3, reaches onButtonClicked.
        switch (this.$r8$classId) {
            case 0:
                DoublePinchFragment.onItemClicked(this.f$0, view);
                return;
            case 1:
                DoublePinchFragment.onHeaderClicked(this.f$0, view);
                return;
            case 2:
                DoublePinchFragment.onSwitchClicked(this.f$0, view);
                return;
            case 3:
                DoublePinchFragment.onRowClicked(this.f$0, view);
                return;
            default:
                DoublePinchFragment.onButtonClicked(this.f$0, view);
                return;
        }
    }
}
