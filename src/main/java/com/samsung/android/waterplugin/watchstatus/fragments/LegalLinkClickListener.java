/*
 * Stateless click listener that passes the clicked view to
 * LegalInformationFragment.handleViewClick.
 */
package com.samsung.android.waterplugin.watchstatus.fragments;

import android.view.View;

public final class LegalLinkClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        LegalInformationFragment.handleViewClick(view);
    }
}
