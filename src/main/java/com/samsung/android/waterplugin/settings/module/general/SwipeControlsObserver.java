/*
 * Routes LiveData values to the settings screen held as GeneralSettings, casting it by id. Ids 0
 * and 1 give OrientationFragment Integer values for wrist and button position, and any other id
 * gives KeyboardSwipeControlsFragment a Boolean.
 */
package com.samsung.android.waterplugin.settings.module.general;

import androidx.lifecycle.Observer;

public final class SwipeControlsObserver implements Observer {
    public final int $r8$classId;
    public final GeneralSettings f$0;

    public SwipeControlsObserver(GeneralSettings generalSettings, int classId) {
        this.$r8$classId = classId;
        this.f$0 = generalSettings;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        // Both the fragment and the value casts depend on the id, so a mismatched pair fails with
        // ClassCastException on the first update.
        switch (this.$r8$classId) {
            case 0:
                OrientationFragment.onWristChanged((OrientationFragment) this.f$0, (Integer) value);
                return;
            case 1:
                OrientationFragment.onButtonPositionChanged((OrientationFragment) this.f$0, (Integer) value);
                return;
            default:
                KeyboardSwipeControlsFragment.onSwipeControlsChanged((KeyboardSwipeControlsFragment) this.f$0, (Boolean) value);
                return;
        }
    }
}
