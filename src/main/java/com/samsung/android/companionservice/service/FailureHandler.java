package com.samsung.android.companionservice.service;

// Task failure listener whose target is chosen by the class id given at construction.
public final class FailureHandler implements com.google.android.gms.tasks.OnFailureListener {
    public final int $r8$classId;

    public FailureHandler(int i) {
        this.$r8$classId = i;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        // Only id 0 reports to PackageManageCompanion; every other id, not just 1, reports the
        // failure to SettingsCompanion.
        switch (this.$r8$classId) {
            case 0:
                PackageManageCompanion.onTaskFailure(exc);
                break;
            default:
                SettingsCompanion.onTaskFailure(exc);
                break;
        }
    }
}
