/*
 * Forwards clicks on the China services access notice screen to the fragment's static handlers,
 * passing the fragment and the clicked view; kind 0 selects the next-button handler.
 */
package com.samsung.android.companionservice.oobe.steps.chinaservice;

import android.view.View;

public final class ChinaServicesClickListener implements View.OnClickListener {
    public final int kind;
    public final ChinaServicesAccessNoticeSetupFragment fragment;

    public ChinaServicesClickListener(ChinaServicesAccessNoticeSetupFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ChinaServicesAccessNoticeSetupFragment.onNextClick(this.fragment, view);
                return;
            // Every nonzero kind reaches the agree-to-all handler.
            default:
                ChinaServicesAccessNoticeSetupFragment.onAgreeToAllClick(this.fragment, view);
        }
    }

}
