/*
 * Stateless long-click listener for adapter views that hands every argument to
 * QuickPanelFragment.onPanelItemLongClick; its boolean result tells Android whether the long click
 * was consumed.
 */
package com.samsung.android.waterplugin.quickpanel.view;

import android.view.View;
import android.widget.AdapterView;

public final class QuickPanelFragmentItemLongClickListener implements AdapterView.OnItemLongClickListener {
    public final boolean onItemLongClick(AdapterView adapterView, View view, int i, long j) {
        return QuickPanelFragment.onPanelItemLongClick(adapterView, view, i, j);
    }
}
