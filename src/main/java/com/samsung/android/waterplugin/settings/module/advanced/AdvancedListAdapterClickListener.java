package com.samsung.android.waterplugin.settings.module.advanced;

import android.view.View;

/**
 * caseId 0 runs the primary item click and any other value the secondary one. The position is
 * captured at construction, not read at click time.
 */
public final class AdvancedListAdapterClickListener
        implements View.OnClickListener {
    public final int caseId;
    public final AdvancedListAdapter adapter;
    public final int position;

    /**
     * Position comes before caseId in the arguments.
     */
    public AdvancedListAdapterClickListener(
            AdvancedListAdapter advancedListAdapter, int i, int i2) {
        this.caseId = i2;
        this.adapter = advancedListAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.caseId;
        AdvancedListAdapter advancedListAdapter = this.adapter;
        switch (i) {
            case 0:
                AdvancedListAdapter.onPrimaryItemClick(advancedListAdapter, this.position, view);
                break;
            default:
                AdvancedListAdapter.onSecondaryItemClick(advancedListAdapter, this.position, view);
                break;
        }
    }
}
