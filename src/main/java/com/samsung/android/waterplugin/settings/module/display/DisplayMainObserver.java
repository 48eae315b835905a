/*
 * Routes LiveData values for display settings to static DisplayMainFragment handlers, passing the
 * fragment captured at construction. The $r8$classId chooses among twelve handlers and also fixes
 * the value type each one expects. A value of the wrong type for its id fails at the cast instead
 * of reaching the fragment.
 */
package com.samsung.android.waterplugin.settings.module.display;

import androidx.lifecycle.Observer;

public final class DisplayMainObserver implements Observer {
    public final int $r8$classId;
    public final DisplayMainFragment f$0;

    public DisplayMainObserver(DisplayMainFragment displayMainFragment, int classId) {
        this.$r8$classId = classId;
        this.f$0 = displayMainFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Ids 0, 3 and 4 carry Integer values (brightness, screen timeout and show last app). Ids
        // 1, 2, 5 through 10 and the default carry Boolean flags.
        switch (this.$r8$classId) {
            case 0:
                DisplayMainFragment.onBrightnessChanged(this.f$0, (Integer) obj);
                return;
            case 1:
                DisplayMainFragment.onWakeOnTurningBezelChanged(this.f$0, (Boolean) obj);
                return;
            case 2:
                DisplayMainFragment.onAutoLaunchMediaControlChanged(this.f$0, (Boolean) obj);
                return;
            case 3:
                // An Integer id, so observing a Boolean source with id 3 throws ClassCastException
                // on the first update.
                DisplayMainFragment.onScreenTimeoutChanged(this.f$0, (Integer) obj);
                return;
            case 4:
                DisplayMainFragment.onShowLastAppChanged(this.f$0, (Integer) obj);
                return;
            case 5:
                DisplayMainFragment.onShowChargingInfoChanged(this.f$0, (Boolean) obj);
                return;
            case 6:
                DisplayMainFragment.onTouchSensitivityChanged(this.f$0, (Boolean) obj);
                return;
            case 7:
                // Id 7 carries whether brightness can be changed, separately from the brightness
                // level that id 0 carries.
                DisplayMainFragment.onBrightnessEnabledChanged(this.f$0, (Boolean) obj);
                return;
            case 8:
                DisplayMainFragment.onAutoLowBrightnessChanged(this.f$0, (Boolean) obj);
                return;
            case 9:
                DisplayMainFragment.onAlwaysOnDisplayChanged(this.f$0, (Boolean) obj);
                return;
            case 10:
                DisplayMainFragment.onWakeOnWristRaisedChanged(this.f$0, (Boolean) obj);
                return;
            // Id 11, and any id above 11 or below 0, falls through to the wake-on-touch-screen
            // handler.
            default:
                DisplayMainFragment.onWakeOnTouchScreenChanged(this.f$0, (Boolean) obj);
                return;
        }
    }
}
