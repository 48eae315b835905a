/*
 * Routes task callbacks to RichContentSynchronizer's static handlers, and $id picks the handler
 * differently for each callback. For e(), $id 1 goes to onSyncCanceled and any other $id to
 * onDataSyncCanceled. For onComplete, $id 2 goes to onSyncTaskCompleted and any other to
 * onDataSyncTaskCompleted. For onFailure, $id 0 goes to onDataSyncFailed and any other to
 * onSyncFailed. So $id 1 leads to onSyncCanceled, onDataSyncTaskCompleted and onSyncFailed.
 */
package com.samsung.android.companionapps.keyboard.richcontent.model;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.c;
import com.google.android.gms.tasks.d;
import com.google.android.gms.tasks.h;

public final class RichContentTaskListener implements OnFailureListener, c, d {
    public final int $id;
    public final RichContentSynchronizer synchronizer;

    public RichContentTaskListener(RichContentSynchronizer richContentSynchronizer, int i) {
        this.$id = i;
        this.synchronizer = richContentSynchronizer;
    }

    @Override
    public void e() {
        switch ($id) {
            case 1:
                RichContentSynchronizer.onSyncCanceled(synchronizer);
                return;
            default:
                RichContentSynchronizer.onDataSyncCanceled(synchronizer);
                return;
        }
    }

    @Override
    public void onComplete(h task) {
        switch ($id) {
            case 2:
                RichContentSynchronizer.onSyncTaskCompleted(synchronizer, task);
                return;
            default:
                RichContentSynchronizer.onDataSyncTaskCompleted(synchronizer, task);
                return;
        }
    }

    @Override
    public void onFailure(Exception exc) {
        switch ($id) {
            case 0:
                RichContentSynchronizer.onDataSyncFailed(synchronizer, exc);
                return;
            default:
                RichContentSynchronizer.onSyncFailed(synchronizer, exc);
                return;
        }
    }
}
