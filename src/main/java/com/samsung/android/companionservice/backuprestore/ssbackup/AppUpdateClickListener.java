/*
 * Forwards a view click to one of two static handlers on AppUpdateInstallationProcess, chosen by
 * the int given at construction, so one class serves both handlers.
 */
package com.samsung.android.companionservice.backuprestore.ssbackup;

import android.view.View;

public final /* synthetic */ class AppUpdateClickListener implements View.OnClickListener {
    public final /* synthetic */ int classId;
    public final /* synthetic */ AppUpdateInstallationProcess process;

    public /* synthetic */ AppUpdateClickListener(AppUpdateInstallationProcess appUpdateInstallationProcess, int i) {
        this.classId = i;
        this.process = appUpdateInstallationProcess;
    }

    public final void onClick(View view) {
        // classId 0 calls onCancelClick and any other value calls onDownloadClick; either way the
        // handler gets the process and the clicked view.
        switch (this.classId) {
            case 0:
                AppUpdateInstallationProcess.onCancelClick(this.process, view);
                return;
            default:
                AppUpdateInstallationProcess.onDownloadClick(this.process, view);
                return;
        }
    }
}
