package com.samsung.android.waterplugin.aboutgalaxywearable.fragments;

import android.view.View;

/**
 * Routes a view click, with the stored MobileWebStoreHiddenFragment, to one of two static handlers
 * on that fragment class.
 */
public final class MobileWebStoreClickRouter implements View.OnClickListener {

    public final int index;
    public final MobileWebStoreHiddenFragment fragment;

    public MobileWebStoreClickRouter(MobileWebStoreHiddenFragment fragment, int i) {
        this.index = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Only index 0 selects the primary handler; every other value, negatives included, falls
        // to the secondary one.
        switch (index) {
            case 0:
                MobileWebStoreHiddenFragment.handlePrimaryClick(fragment, view);
                break;
            default:
                MobileWebStoreHiddenFragment.handleSecondaryClick(fragment, view);
                break;
        }
    }
}
