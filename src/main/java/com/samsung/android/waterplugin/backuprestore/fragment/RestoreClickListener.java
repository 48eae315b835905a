/*
 * Click listener for the restore screen. It covers the restore button, the cancel button,
 * select-all and backup info, choosing among them by the integer given at construction. The
 * clicked view is passed unchanged to the fragment's static handler.
 */
package com.samsung.android.waterplugin.backuprestore.fragment;

import android.view.View;

public final class RestoreClickListener implements View.OnClickListener {
    public final int classId;
    public final RestoreFragment fragment;

    public RestoreClickListener(RestoreFragment restoreFragment, int i) {
        this.classId = i;
        this.fragment = restoreFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.classId;
        RestoreFragment restoreFragment = this.fragment;
        switch (i) {
            case 0:
                RestoreFragment.onRestoreButtonClick(restoreFragment, view);
                break;
            case 1:
                RestoreFragment.onCancelButtonClick(restoreFragment, view);
                break;
            case 2:
                RestoreFragment.onSelectAllClick(restoreFragment, view);
                break;
            // 3 and every value outside 0 to 2 run the backup info handler, so there is no error
            // path for an unexpected id.
            default:
                RestoreFragment.onBackupInfoClick(restoreFragment, view);
                break;
        }
    }
}
