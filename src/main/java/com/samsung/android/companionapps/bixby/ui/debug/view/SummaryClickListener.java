/*
 * Click handler for summary list items. It holds one BixbySummary and forwards the click, with the
 * clicked view, to one of two static handlers on SummaryListAdapter.
 */
package com.samsung.android.companionapps.bixby.ui.debug.view;

import android.view.View;

import com.samsung.android.companionapps.bixby.data.debug.BixbySummary;

public final class SummaryClickListener implements View.OnClickListener {
    public final int kind;
    public final SummaryListAdapter adapter;
    public final BixbySummary summary;


    public SummaryClickListener(SummaryListAdapter summaryListAdapter, BixbySummary bixbySummary, int i) {
        this.kind = i;
        this.adapter = summaryListAdapter;
        this.summary = bixbySummary;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only kind 0 reaches onFirstSummaryClick. Any other value, for example 1 or 7, goes to
        // onSecondSummaryClick.
        switch (this.kind) {
            case 0:
                SummaryListAdapter.onFirstSummaryClick(this.adapter, this.summary, view);
                return;
            default:
                SummaryListAdapter.onSecondSummaryClick(this.adapter, this.summary, view);
                return;
        }
    }
}
