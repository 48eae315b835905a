/*
 * Handles clicks on a switch list item of CmcPluginMainFragment. Index 0 routes to the switch
 * click handler, and any other index routes to the layout click handler. Each handler receives the
 * item, the fragment and the clicked view.
 */
package com.samsung.android.waterplugin.cmc.fragment;

import android.view.View;

import com.samsung.android.waterplugin.cmc.ui.CmcPluginDoubleTextWithSwitchItem;

public final class MainFragmentItemClickListener implements View.OnClickListener {
    public final int index;
    public final CmcPluginDoubleTextWithSwitchItem item;
    public final CmcPluginMainFragment fragment;

    /**
     * The index comes last here, after the item and the fragment.
     */
    public MainFragmentItemClickListener(CmcPluginDoubleTextWithSwitchItem cmcPluginDoubleTextWithSwitchItem, CmcPluginMainFragment cmcPluginMainFragment, int i) {
        this.index = i;
        this.item = cmcPluginDoubleTextWithSwitchItem;
        this.fragment = cmcPluginMainFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                CmcPluginMainFragment.onItemSwitchClick(this.item, this.fragment, view);
                return;
            default:
                CmcPluginMainFragment.onItemLayoutClick(this.item, this.fragment, view);
                return;
        }
    }
}
