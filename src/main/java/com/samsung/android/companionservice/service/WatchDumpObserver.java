/*
 * Lifecycle Observer that forwards each new value to the stored WatchDumpCompanion. For id 0 it
 * expects a File and forwards it as a screenshot; for any other id it expects a BugReport and
 * forwards it to the bug report handler.
 */
package com.samsung.android.companionservice.service;

import androidx.lifecycle.Observer;

import com.google.android.libraries.wear.companion.bugreport.BugReport;

import java.io.File;

// Forwards observed dump results to the companion; the target is chosen by the class id.
public final class WatchDumpObserver implements Observer {
    public final WatchDumpCompanion $tmp0;
    public final int $r8$classId;

    public WatchDumpObserver(WatchDumpCompanion watchDumpCompanion, int classId) {
        this.$r8$classId = classId;
        this.$tmp0 = watchDumpCompanion;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // A value of the wrong type for the id throws ClassCastException inside onChanged.
        switch (this.$r8$classId) {
            case 0:
                WatchDumpCompanion.forwardScreenshot(this.$tmp0, (File) obj);
                break;
            default:
                WatchDumpCompanion.forwardBugReportToGoogleApi(this.$tmp0, (BugReport) obj);
                break;
        }
    }
}
