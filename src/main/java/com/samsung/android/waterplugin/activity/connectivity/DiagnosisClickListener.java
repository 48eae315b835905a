/*
 * Forwards a click to a static handler of DiagnosisFragment with the held fragment and the clicked
 * view; $id 0 selects onPrimaryClick, and every other value selects onSecondaryClick.
 */
package com.samsung.android.waterplugin.activity.connectivity;

import android.view.View;

public final class DiagnosisClickListener implements View.OnClickListener {
    public final int $id;
    public final DiagnosisFragment fragment;

    public DiagnosisClickListener(DiagnosisFragment diagnosisFragment, int i) {
        this.$id = i;
        this.fragment = diagnosisFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.$id) {
            case 0:
                DiagnosisFragment.onPrimaryClick(this.fragment, view);
                return;
            default:
                DiagnosisFragment.onSecondaryClick(this.fragment, view);
                return;
        }
    }
}
