package com.samsung.android.companionapps.cameracontroller.connections;

import android.content.DialogInterface;

import com.samsung.android.companionapps.contacts.ui.util.EditorDialogUtil;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final int kind;

    public DialogShowListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // Kind 0 goes to the ProviderServiceImpl$mInnerHandle$1 handler. Any other value goes to
        // EditorDialogUtil.
        switch (this.kind) {
            case 0:
                ProviderServiceImpl$mInnerHandle$1.onBlackDialogShown(dialogInterface);
                return;
            default:
                EditorDialogUtil.onBackDialogShown(dialogInterface);
                return;
        }
    }
}
