/*
 * Routes a view click to a fragment's static click handler, which is chosen by a numeric selector
 * fixed at construction.
 */
package com.samsung.android.waterplugin.numbersync.fragment;

import android.view.View;

import com.samsung.android.uhm.framework.ui.base.BaseFragment;

public final class FragmentClickDispatcher implements View.OnClickListener {

    public final BaseFragment fragment;
    public final int type;

    public FragmentClickDispatcher(BaseFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Selector 0 casts the stored fragment to AuthenticationFailedFragment, and any other
        // value casts it to MobilePlanSyncedWatchListFragment. A fragment of the wrong class for
        // its selector throws ClassCastException on click.
        switch (type) {
            case 0: {
                AuthenticationFailedFragment.onViewClicked((AuthenticationFailedFragment) fragment, view);
                break;
            }
            default: {
                MobilePlanSyncedWatchListFragment.onViewClicked((MobilePlanSyncedWatchListFragment) fragment, view);
                break;
            }
        }
    }
}
