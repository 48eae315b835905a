/*
 * Receives activity results and hands each one to the fragment's primary handler for case 0, or to
 * its secondary handler for any other case.
 */
package com.samsung.android.waterplugin.settings.module.advanced;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class ActionFragmentResultCallback
        implements ActivityResultCallback {
    public final int caseId;
    public final ActionFragment fragment;

    public ActionFragmentResultCallback(ActionFragment fragment, int caseId) {
        this.caseId = caseId;
        this.fragment = fragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object result) {
        switch (this.caseId) {
            case 0:
                ActionFragment.onPrimaryActivityResult(this.fragment, (ActivityResult) result);
                break;
            default:
                ActionFragment.onSecondaryActivityResult(this.fragment, (ActivityResult) result);
                break;
        }
    }
}
