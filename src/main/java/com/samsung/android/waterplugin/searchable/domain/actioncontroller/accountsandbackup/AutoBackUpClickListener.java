/*
 * Routes a click to one of two static controller handlers, passing along the controller, the list
 * position captured at construction and the clicked view.
 */
package com.samsung.android.waterplugin.searchable.domain.actioncontroller.accountsandbackup;

import android.view.View;

public final class AutoBackUpClickListener implements View.OnClickListener {
    public final AutoBackUpController controller;
    public final int operation;
    public final int position;

    public AutoBackUpClickListener(AutoBackUpController autoBackUpController, int position, int operation) {
        this.operation = operation;
        this.controller = autoBackUpController;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Code 0 means retry; every other code, not just 1, goes to the OK handler.
        switch (this.operation) {
            case 0:
                AutoBackUpController.onRetryClick(this.controller, this.position, view);
                return;
            default:
                AutoBackUpController.onOkClick(this.controller, this.position, view);
                return;
        }
    }
}
