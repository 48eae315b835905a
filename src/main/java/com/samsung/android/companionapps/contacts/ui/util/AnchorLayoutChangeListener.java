/*
 * Keeps an anchored dialog placed when its anchor is laid out again;
 * DialogUtils.setDialogAnchorView registers it and removes it on dismiss.
 */
package com.samsung.android.companionapps.contacts.ui.util;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class AnchorLayoutChangeListener implements View.OnLayoutChangeListener {
    public final View anchorView;
    public final AlertDialog dialog;

    public AnchorLayoutChangeListener(AlertDialog alertDialog, View view) {
        this.dialog = alertDialog;
        this.anchorView = view;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Old and new bounds are forwarded, but the new position comes from the anchor alone.
        DialogUtils.updateDialogAnchor(this.dialog, this.anchorView, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
    }
}
