/*
 * Routes Boolean LiveData values to TouchBezelFragment for the fragment captured at construction.
 * Id 0 updates the enabled state and any other id updates availability.
 */
package com.samsung.android.waterplugin.settings.module.general;

import androidx.lifecycle.Observer;

public final class TouchBezelObserver implements Observer {
    public final int $r8$classId;
    public final TouchBezelFragment f$0;

    public TouchBezelObserver(TouchBezelFragment touchBezelFragment, int classId) {
        this.$r8$classId = classId;
        this.f$0 = touchBezelFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        switch (this.$r8$classId) {
            case 0:
                TouchBezelFragment.onTouchBezelEnabledChanged(this.f$0, (Boolean) value);
                return;
            default:
                // Ids other than 0 come here, negative ones included.
                TouchBezelFragment.onTouchBezelAvailableChanged(this.f$0, (Boolean) value);
                return;
        }
    }
}
