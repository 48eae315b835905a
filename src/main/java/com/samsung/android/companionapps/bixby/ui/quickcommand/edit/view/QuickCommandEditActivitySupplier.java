/*
 * Function0 that runs a QuickCommandEditActivity action when invoked and returns its result. Case
 * 0 finishes the activity, and any other id clears the current focus.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.edit.view;

import kotlin.jvm.functions.Function0;

// Shared supplier; caseId selects which activity action runs.
public final class QuickCommandEditActivitySupplier implements Function0 {
    public final int caseId;
    public final QuickCommandEditActivity activity;

    public QuickCommandEditActivitySupplier(QuickCommandEditActivity activity, int caseId) {
        this.caseId = caseId;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                return QuickCommandEditActivity.finishActivity(this.activity);
            // Any caseId besides 0, including unexpected values, falls through to clearing focus.
            default:
                return QuickCommandEditActivity.clearCurrentFocus(this.activity);
        }
    }
}
