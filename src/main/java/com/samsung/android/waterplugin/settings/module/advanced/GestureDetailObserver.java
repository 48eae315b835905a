/*
 * Routes Boolean LiveData values to one of three static GestureDetailPageFragment handlers, along
 * with the fragment captured at construction. Since every branch casts to Boolean, only
 * $r8$classId decides which state the value updates.
 */
package com.samsung.android.waterplugin.settings.module.advanced;

import androidx.lifecycle.Observer;

public final class GestureDetailObserver implements Observer {
    public final int $r8$classId;
    public final GestureDetailPageFragment f$0;

    public GestureDetailObserver(GestureDetailPageFragment gestureDetailPageFragment, int classId) {
        this.$r8$classId = classId;
        this.f$0 = gestureDetailPageFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Id 0 updates the enabled state and id 1 the available state. Every other id, negative
        // ones included, updates switch visibility.
        switch (this.$r8$classId) {
            case 0:
                GestureDetailPageFragment.onGestureEnabledChanged(this.f$0, (Boolean) obj);
                return;
            case 1:
                GestureDetailPageFragment.onGestureAvailableChanged(this.f$0, (Boolean) obj);
                return;
            default:
                GestureDetailPageFragment.onSwitchVisibilityChanged(this.f$0, (Boolean) obj);
                return;
        }
    }
}
