package com.samsung.android.waterplugin.backuprestore.utils;

import android.view.View;

/**
 * One listener class serves fourteen click actions of DataConnectionDialog. Types 0 to 12 call the
 * handleClick method with the same number.
 */
public final class DataConnectionDialogClickListener implements View.OnClickListener {
    public final int type;
    public final DataConnectionDialog dialog;

    public DataConnectionDialogClickListener(DataConnectionDialog dataConnectionDialog, int type) {
        this.type = type;
        this.dialog = dataConnectionDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                DataConnectionDialog.handleClick0(dialog, view);
                return;
            case 1:
                DataConnectionDialog.handleClick1(dialog, view);
                return;
            case 2:
                DataConnectionDialog.handleClick2(dialog, view);
                return;
            case 3:
                DataConnectionDialog.handleClick3(dialog, view);
                return;
            case 4:
                DataConnectionDialog.handleClick4(dialog, view);
                return;
            case 5:
                DataConnectionDialog.handleClick5(dialog, view);
                return;
            case 6:
                DataConnectionDialog.handleClick6(dialog, view);
                return;
            case 7:
                DataConnectionDialog.handleClick7(dialog, view);
                return;
            case 8:
                DataConnectionDialog.handleClick8(dialog, view);
                return;
            case 9:
                DataConnectionDialog.handleClick9(dialog, view);
                return;
            case 10:
                DataConnectionDialog.handleClick10(dialog, view);
                return;
            case 11:
                DataConnectionDialog.handleClick11(dialog, view);
                return;
            case 12:
                DataConnectionDialog.handleClick12(dialog, view);
                return;
            // Any type outside 0 to 12, negatives included, falls through to handleClick13. A new
            // action needs its own case, or it will quietly run this one.
            default:
                DataConnectionDialog.handleClick13(dialog, view);
                return;
        }
    }
}
