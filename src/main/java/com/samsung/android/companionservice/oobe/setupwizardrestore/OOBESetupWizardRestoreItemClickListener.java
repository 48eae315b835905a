/*
 * Forwards list item clicks to the stored OOBESetupWizardRestoreFragment with all four listener
 * arguments: the adapter view, the clicked row, its position and its row id. Code 0 calls
 * onRestoreDeviceSelected and any other code calls onListItemClicked, so only code 0 reaches the
 * device selection handler.
 */
package com.samsung.android.companionservice.oobe.setupwizardrestore;

import android.view.View;
import android.widget.AdapterView;

public final class OOBESetupWizardRestoreItemClickListener implements AdapterView.OnItemClickListener {
    // Selects which callback runs
    public final int type;
    public final OOBESetupWizardRestoreFragment fragment;

    public OOBESetupWizardRestoreItemClickListener(OOBESetupWizardRestoreFragment oOBESetupWizardRestoreFragment, int i) {
        this.type = i;
        this.fragment = oOBESetupWizardRestoreFragment;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        switch (this.type) {
            case 0:
                OOBESetupWizardRestoreFragment.onRestoreDeviceSelected(this.fragment, adapterView, view, i, j);
                return;
            default:
                OOBESetupWizardRestoreFragment.onListItemClicked(this.fragment, adapterView, view, i, j);
                return;
        }
    }
}
