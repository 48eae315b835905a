/*
 * Click listener bound to one adapter row. It stores the row position when it is created and
 * passes it, with the clicked view, to the adapter's primary or secondary click handler.
 */
package com.samsung.android.waterplugin.settings.module.advanced;

import android.view.View;

public final class AdvancedListAdapterClickListener
        implements View.OnClickListener {
    public final int caseId;
    public final AdvancedListAdapter adapter;
    /**
     * Captured when the listener is made, so it is not refreshed if the row later moves.
     */
    public final int position;

    public AdvancedListAdapterClickListener(
            AdvancedListAdapter adapter, int position, int caseId) {
        this.caseId = caseId;
        this.adapter = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0:
                AdvancedListAdapter.onPrimaryItemClick(this.adapter, this.position, view);
                break;
            default:
                AdvancedListAdapter.onSecondaryItemClick(this.adapter, this.position, view);
                break;
        }
    }
}
