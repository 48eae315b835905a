/*
 * Routes one-argument callbacks into a ManualActivity by kind: selected id arrays refresh the
 * menu, track lists are validated, a tab index picks the nav host, a Unit event shows the cool
 * down dialog and a Boolean may finish the screen.
 */
package com.samsung.android.companionapps.musictransfer.ui;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

// Runs the ManualActivity callback selected by kind.
public final class ManualActivityFunction implements Function1 {
    public final int kind;
    public final ManualActivity activity;

    public ManualActivityFunction(ManualActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.kind) {
            case 0:
                return ManualActivity.invalidateMenuOnSelection(this.activity, (long[]) argument);
            case 1:
                return ManualActivity.validateSelectedTracks(this.activity, (List) argument);
            case 2:
                // Unboxing means a null Integer throws NullPointerException before the activity is
                // reached.
                return ManualActivity.selectNavHostFromTab(this.activity, ((Integer) argument).intValue());
            case 3:
                return ManualActivity.showCoolDownDialog(this.activity, (Unit) argument);
            // Covers kind 4 and any value outside 0 to 3.
            default:
                return ManualActivity.finishIfRequested(this.activity, (Boolean) argument);
        }
    }
}
