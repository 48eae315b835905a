/*
 * Click listener shared by two QuickCommandListActivity actions, with the action picked by
 * selector.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.main.view;

import android.view.View;

public final class QuickCommandListClickListener implements View.OnClickListener {
    public final QuickCommandListActivity activity;
    public final int selector;

    public QuickCommandListClickListener(QuickCommandListActivity quickCommandListActivity, int i) {
        this.selector = i;
        this.activity = quickCommandListActivity;
    }

    @Override
    public final void onClick(View view) {
        // Selector 0 triggers the connection refresh; any other value, for example 1, triggers
        // back navigation.
        switch (this.selector) {
            case 0:
                QuickCommandListActivity.onConnectionRefreshClicked(this.activity, view);
                return;
            default:
                QuickCommandListActivity.onNavigationBackClicked(this.activity, view);
                return;
        }
    }
}
