/*
 * Dispatches a view click by index: 0 calls the detail fragment's click handler with target as
 * that fragment, and any other index calls the not-now handler with target as an AlertDialog.
 */
package com.samsung.android.waterplugin.cmc.fragment;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class FragmentClickListener implements View.OnClickListener {
    public final int index;
    /**
     * Its type depends on index, and a wrong pairing throws ClassCastException on click.
     */
    public final Object target;

    public FragmentClickListener(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                CmcPluginCallingDetailFragment.onDetailViewClick((CmcPluginCallingDetailFragment) this.target, view);
                return;
            default:
                CmcPluginFragment.onPhoneCmcNotNowClick((AlertDialog) this.target, view);
                return;
        }
    }
}
