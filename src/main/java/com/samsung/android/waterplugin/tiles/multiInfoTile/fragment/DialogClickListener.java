/*
 * Click listener for the buttons of a common dialog shown by the tile fragment. Type 0 confirms:
 * it closes the dialog and hands control to the fragment. Any other type cancels: it closes the
 * dialog and finishes the host activity.
 */
package com.samsung.android.waterplugin.tiles.multiInfoTile.fragment;

import android.app.Activity;
import android.view.View;

import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog;

public final class DialogClickListener implements View.OnClickListener {
    public final int type;
    public final CommonDialog dialog;
    public final MultiInfoTileFragment fragment;

    public DialogClickListener(CommonDialog commonDialog, MultiInfoTileFragment multiInfoTileFragment, int i) {
        this.type = i;
        this.dialog = commonDialog;
        this.fragment = multiInfoTileFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // The dialog is dismissed before onDialogConfirmed runs, so whatever the fragment
                // does next happens with the dialog already gone.
                this.dialog.dismiss();
                this.fragment.onDialogConfirmed();
                break;
            default:
                this.dialog.dismiss();
                // getActivity is null when the fragment is detached, and in that case only the
                // dialog is closed.
                Activity activity = this.fragment.getActivity();
                if (activity != null) {
                    activity.finish();
                }
                break;
        }
    }
}
