/*
 * Forwards a Unit signal to the reset activity's confirmed, completed or failed handler, chosen by
 * the action code given at construction.
 */
package com.samsung.android.companionapps.bixby.ui.settings.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ResetActivityAction implements Function1 {
    public final int action;
    public final BixbyResetActivity activity;

    public ResetActivityAction(BixbyResetActivity bixbyResetActivity, int action) {
        this.action = action;
        this.activity = bixbyResetActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Code 0 means confirmed and 1 means completed. Any other value, for example 2 or 7, is
        // handled as a failure.
        switch (this.action) {
            case 0:
                return BixbyResetActivity.onResetConfirmed(this.activity, (Unit) obj);
            case 1:
                return BixbyResetActivity.onResetCompleted(this.activity, (Unit) obj);
            default:
                return BixbyResetActivity.onResetFailed(this.activity, (Unit) obj);
        }
    }
}
