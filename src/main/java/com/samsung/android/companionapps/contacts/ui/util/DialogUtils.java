/*
 * Positions an AlertDialog as a pop-over below an anchor view and keeps it there as the anchor's
 * layout changes, and supplies a dialog fragment base that clears the activity's dim when
 * dismissed. setDialogAnchorView places the dialog once, then an AnchorLayoutChangeListener calls
 * updateDialogAnchor on each layout change until the dialog's dismiss listener removes it.
 */
package com.samsung.android.companionapps.contacts.ui.util;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class DialogUtils {
    public static void updateDialogAnchor(AlertDialog alertDialog, View view, View changedView, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        applyDialogAnchor(alertDialog, view, changedView, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
    }

    /**
     * Layout bounds are ignored; only a showing dialog is moved, using the anchor's current screen
     * position.
     */
    private static void applyDialogAnchor(AlertDialog alertDialog, View view, View changedView, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (alertDialog.isShowing()) {
            setAnchor(alertDialog, view);
        }
    }

    /**
     * Places the dialog's window just below the anchor view, as a pop-over.
     */
    private static void setAnchor(AlertDialog dialog, View anchor) {
        Window window = dialog.getWindow();
        // A dialog without a window is left unplaced.
        if (window == null) {
            return;
        }
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        WindowManager.LayoutParams params = window.getAttributes();
        // With TOP and START gravity, x and y are offsets from the top-start corner, so an anchor
        // at (40, 300) that is 60 pixels tall puts the dialog at (40, 360).
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = location[0];
        params.y = location[1] + anchor.getHeight();
        window.setAttributes(params);
    }

    private static void onAnchorDialogDismissed(View view, View.OnLayoutChangeListener listener, DialogInterface.OnDismissListener onDismissListener, AlertDialog alertDialog, DialogInterface dialogInterface) {
        // Removing the layout listener first stops later layouts from moving a dismissed dialog;
        // the caller's listener, if any, then receives the dialog itself.
        view.removeOnLayoutChangeListener(listener);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(alertDialog);
        }
    }

    @Deprecated
    public static void setDialogAnchorView(@NonNull View anchorView, int anchorViewType, @NonNull AlertDialog dialog, @Nullable DialogInterface.OnDismissListener dismissListener) {
        AnchorLayoutChangeListener anchorLayoutChangeListener = new AnchorLayoutChangeListener(dialog, anchorView);
        anchorView.addOnLayoutChangeListener(anchorLayoutChangeListener);
        // A dialog keeps a single dismiss listener, so the caller's listener is chained through
        // this lambda rather than set separately.
        dialog.setOnDismissListener(dialogInterface -> onAnchorDialogDismissed(anchorView, anchorLayoutChangeListener, dismissListener, dialog, dialogInterface));
        setAnchor(dialog, anchorView);
    }

    public static abstract class PopOverDialogFragment extends DialogFragment {
        private void removeDimBehind() {
            if (getActivity() != null && getActivity().getWindow() != null) {
                WindowManager.LayoutParams attributes = getActivity().getWindow().getAttributes();
                // -3 is the complement of 2, so this clears FLAG_DIM_BEHIND and zeroes the dim on
                // the host activity's window.
                attributes.flags &= -3;
                attributes.dimAmount = 0.0f;
                getActivity().getWindow().setAttributes(attributes);
            }
        }

        public void applyDimBehind() {
            if (getActivity() != null && getActivity().getWindow() != null) {
                WindowManager.LayoutParams attributes = getActivity().getWindow().getAttributes();
                // Sets FLAG_DIM_BEHIND with a 0.45 dim on the activity window; onDismiss undoes
                // both before the base class dismisses.
                attributes.flags |= 2;
                attributes.dimAmount = 0.45f;
                getActivity().getWindow().setAttributes(attributes);
            }
        }

        @Override // androidx.fragment.app.DialogFragment, android.content.DialogInterface.OnDismissListener
        public void onDismiss(@NonNull DialogInterface dialog) {
            removeDimBehind();
            super.onDismiss(dialog);
        }
    }
}
