/*
 * Routes a view click to one of two static ChildHolder handlers. The kind given at construction
 * picks the handler, so one listener class serves both click targets of a holder.
 */
package com.samsung.android.companionapps.calendar.common.account.holder;

import android.view.View;

public final class ChildHolderClickListener implements View.OnClickListener {
    public final int kind;
    public final ChildHolder holder;

    public ChildHolderClickListener(ChildHolder childHolder, int i) {
        this.kind = i;
        this.holder = childHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only kind 0 reaches the child handler; every other value falls through to
        // onItemSelectClick.
        switch (this.kind) {
            case 0:
                ChildHolder.onItemSelectChildClick(this.holder, view);
                return;
            default:
                ChildHolder.onItemSelectClick(this.holder, view);
                return;
        }
    }
}
