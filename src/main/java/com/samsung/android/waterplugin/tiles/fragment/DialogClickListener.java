/*
 * Dismisses a dialog when one of its buttons is clicked, then acts on the tile list fragment
 * according to the mode given at construction. Mode 0 applies the pending edit, and any other
 * value closes the host activity.
 */
package com.samsung.android.waterplugin.tiles.fragment;

import android.app.Activity;
import android.view.View;

import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog;

public final class DialogClickListener implements View.OnClickListener {

    public final int mode;
    public final CommonDialog dialog;
    public final TilesFragment2 tileListFragment;

    public DialogClickListener(
        CommonDialog dialog,
        TilesFragment2 tileListFragment,
        int mode) {
        this.mode = mode;
        this.dialog = dialog;
        this.tileListFragment = tileListFragment;
    }

    @Override
    public void onClick(View view) {

        // Both branches dismiss the dialog before acting, so it is already gone when the edit runs
        // or the activity finishes.
        switch (mode) {
            case 0:
                dialog.dismiss();
                tileListFragment.applyEdit();
                return;
            default:
                dialog.dismiss();
                Activity activity = tileListFragment.getActivity();
                // The activity is finished only when the fragment returns one.
                if (activity != null) {
                    activity.finish();
                }
                return;
        }
    }
}
