/*
 * Click listener for the account detail screen. It sends the clicked view to the fragment's
 * account, backup-now or restore handler, picked by the integer given at construction. The
 * fragment reference is fixed when the listener is built, so each view that needs a different
 * action gets its own instance with its own id.
 */
package com.samsung.android.waterplugin.backuprestore.fragment;

import android.view.View;

public final class GoogleAccountDetailClickListener implements View.OnClickListener {
    public final int classId;
    public final GoogleAccountDetailFragment fragment;

    public GoogleAccountDetailClickListener(GoogleAccountDetailFragment googleAccountDetailFragment, int i) {
        this.classId = i;
        this.fragment = googleAccountDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.classId;
        GoogleAccountDetailFragment googleAccountDetailFragment = this.fragment;
        switch (i) {
            case 0:
                GoogleAccountDetailFragment.onAccountClick(googleAccountDetailFragment, view);
                break;
            case 1:
                GoogleAccountDetailFragment.onBackupNowClick(googleAccountDetailFragment, view);
                break;
            // Any classId other than 0 and 1 runs the restore handler.
            default:
                GoogleAccountDetailFragment.onRestoreClick(googleAccountDetailFragment, view);
                break;
        }
    }
}
