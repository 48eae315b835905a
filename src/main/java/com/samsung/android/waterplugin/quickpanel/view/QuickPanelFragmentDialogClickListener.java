/*
 * Ties a CommonDialog and a QuickPanelFragment to a view click, forwarding both with the clicked
 * view to a positive, negative or dismiss handler on the fragment. Which handler runs is fixed by
 * the mode chosen at construction.
 */
package com.samsung.android.waterplugin.quickpanel.view;

import android.view.View;

import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog;

public final class QuickPanelFragmentDialogClickListener implements View.OnClickListener {
    public final CommonDialog dialog;
    public final QuickPanelFragment fragment;
    public final int mode;

    /**
     * General constructor: mode 0 means positive, 1 means negative and anything else means
     * dismiss.
     */
    public QuickPanelFragmentDialogClickListener(QuickPanelFragment quickPanelFragment, CommonDialog commonDialog, int i) {
        this.mode = i;
        this.fragment = quickPanelFragment;
        this.dialog = commonDialog;
    }

    /**
     * Shorthand constructor with the arguments in the opposite order; it always fixes mode to 1,
     * so listeners built this way always take the negative branch.
     */
    public QuickPanelFragmentDialogClickListener(CommonDialog commonDialog, QuickPanelFragment quickPanelFragment) {
        this.mode = 1;
        this.dialog = commonDialog;
        this.fragment = quickPanelFragment;
    }

    public final void onClick(View view) {
        // Each branch hands over the same stored dialog and fragment; only the target handler
        // differs.
        switch (this.mode) {
            case 0:
                CommonDialog commonDialog = this.dialog;
                QuickPanelFragment.onDialogPositiveClick(this.fragment, commonDialog, view);
                return;
            case 1:
                CommonDialog commonDialog2 = this.dialog;
                QuickPanelFragment.onDialogNegativeClick(this.fragment, commonDialog2, view);
                return;
            default:
                CommonDialog commonDialog3 = this.dialog;
                QuickPanelFragment.onDialogDismissClick(this.fragment, commonDialog3, view);
                return;
        }
    }
}
