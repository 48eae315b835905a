package com.samsung.android.waterplugin.aboutgalaxywearable.fragments;

import android.view.View;

/**
 * Routes a view click, with the stored PermissionMainFragment, to one of two static handlers on
 * that fragment class.
 */
public final class PermissionMainClickRouter implements View.OnClickListener {

    public final int index;
    public final PermissionMainFragment fragment;

    public PermissionMainClickRouter(PermissionMainFragment fragment, int i) {
        this.index = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 selects the primary handler, and any other value selects the secondary one.
        switch (index) {
            case 0:
                PermissionMainFragment.handlePrimaryClick(fragment, view);
                break;
            default:
                PermissionMainFragment.handleSecondaryClick(fragment, view);
                break;
        }
    }
}
