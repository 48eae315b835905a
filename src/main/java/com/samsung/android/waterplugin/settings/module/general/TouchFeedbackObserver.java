/*
 * Routes Boolean LiveData values to TouchFeedbackFragment for the fragment captured at
 * construction. Id 0 updates haptic feedback and any other id updates sound feedback.
 */
package com.samsung.android.waterplugin.settings.module.general;

import androidx.lifecycle.Observer;

public final class TouchFeedbackObserver implements Observer {
    public final int $r8$classId;
    public final TouchFeedbackFragment f$0;

    public TouchFeedbackObserver(TouchFeedbackFragment fragment, int classId) {
        this.$r8$classId = classId;
        this.f$0 = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        switch (this.$r8$classId) {
            case 0:
                TouchFeedbackFragment.onHapticFeedbackChanged(this.f$0, (Boolean) value);
                return;
            default:
                // Ids other than 0 come here, negative ones included.
                TouchFeedbackFragment.onSoundFeedbackChanged(this.f$0, (Boolean) value);
                return;
        }
    }
}
