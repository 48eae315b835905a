/*
 * Sends a click to one of two BixbyHistoryFragment handlers, chosen by the mode fixed at
 * construction.
 */
package com.samsung.android.companionapps.bixby.ui.history.view;

import android.view.View;

/** 依 {@code mode} 將 {@code View.OnClickListener#onClick} 轉呼 {@link BixbyHistoryFragment} 的對應處理器（以一顆類別承載兩個分派）。 */
public final class HistoryClickListener implements View.OnClickListener {
    public final int mode;
    public final BixbyHistoryFragment fragment;

    public HistoryClickListener(BixbyHistoryFragment fragment2, int i) {
        this.mode = i;
        this.fragment = fragment2;
    }

    @Override
    public final void onClick(View v) {
        // Only mode 0 reaches the delete handler. Every other value, negatives included, goes to
        // refresh.
        switch (this.mode) {
            case 0:
                BixbyHistoryFragment.onDeleteClicked(this.fragment, v);
                return;
            default:
                BixbyHistoryFragment.onRefreshClicked(this.fragment, v);
                return;
        }
    }
}
