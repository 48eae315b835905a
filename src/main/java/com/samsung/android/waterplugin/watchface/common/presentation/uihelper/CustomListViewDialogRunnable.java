package com.samsung.android.waterplugin.watchface.common.presentation.uihelper;

/**
 * Runnable that lets a CustomListViewDialog queue one of two deferred steps. Mode 0 runs its
 * deferred action and any other mode runs its deferred update, each through a static method of the
 * dialog called with the dialog held at construction.
 */
public final class CustomListViewDialogRunnable implements Runnable {
    public final int mode;
    public final CustomListViewDialog dialog;

    public CustomListViewDialogRunnable(CustomListViewDialog customListViewDialog, int i) {
        this.mode = i;
        this.dialog = customListViewDialog;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                CustomListViewDialog.runDeferredAction(this.dialog);
                return;
            default:
                CustomListViewDialog.runDeferredUpdate(this.dialog);
                return;
        }
    }
}
