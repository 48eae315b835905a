/*
 * Click listener that sends a view click to one of two static handlers on an auto-backup fragment.
 * The fragment and the clicked view are passed straight through, and the integer given at
 * construction picks which handler runs.
 */
package com.samsung.android.waterplugin.backuprestore.fragment;

import android.view.View;

public final class AutoBackupClickListener implements View.OnClickListener {
    public final AutoBackupFragment fragment;
    public final int classId;

    public AutoBackupClickListener(AutoBackupFragment autoBackupFragment, int i) {
        this.classId = i;
        this.fragment = autoBackupFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.classId;
        AutoBackupFragment autoBackupFragment = this.fragment;
        switch (i) {
            case 0:
                AutoBackupFragment.onSwitchClick(autoBackupFragment, view);
                break;
            // Every classId except 0 is treated as the settings click.
            default:
                AutoBackupFragment.onSettingClick(autoBackupFragment, view);
                break;
        }
    }
}
