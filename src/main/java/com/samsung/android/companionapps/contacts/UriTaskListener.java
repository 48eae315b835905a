/*
 * Task listener bound to a Uri and a mode that can serve as either a completion listener or a
 * failure listener. onComplete reports a finished Task to the contact or kids-contact provider,
 * while onFailure reports an exception to one of three quick-launch senders, and both pass the
 * stored Uri along.
 */
package com.samsung.android.companionapps.contacts;

import android.net.Uri;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.samsung.android.companionservice.quicklaunch.QuickLaunchDataSender;

public final class UriTaskListener implements OnCompleteListener, OnFailureListener {
    public final int mode;
    public final Uri uri;

    public UriTaskListener(Uri uri, int i) {
        this.mode = i;
        this.uri = uri;
    }

    @Override
    public void onComplete(Task task) {
        // Mode 0 logs a transfer start, and any other mode goes to the kids-contact provider's
        // completion handler.
        switch (this.mode) {
            case 0:
                SaContactB2ContactProviderImpl.logTransferStart(this.uri, task);
                return;
            default:
                SaContactB2KidsContactProviderImpl.handleUriTaskComplete(this.uri, task);
                return;
        }
    }

    @Override
    public void onFailure(Exception exc) {
        // Modes 2 and 3 pick the package-name and quick-launch failure reports, while 0, 1 and any
        // other value report an exercise failure.
        switch (this.mode) {
            case 2:
                QuickLaunchDataSender.reportPackageNameFailure(this.uri, exc);
                return;
            case 3:
                QuickLaunchDataSender.reportQuickLaunchOnFailure(this.uri, exc);
                return;
            default:
                QuickLaunchDataSender.reportExerciseFailure(this.uri, exc);
                return;
        }
    }
}
