/*
 * Observer for the vibration watch fragment that routes by kind: 0 gets a Boolean, 1 and 3 an
 * Integer, and 2 or any other kind an ArrayList.
 */
package com.samsung.android.waterplugin.settings.module.accessibility;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

public final class VibrationWatchObserver implements Observer {
    public final VibrationWatchFragment fragment;
    public final int kind;
    
    public VibrationWatchObserver(VibrationWatchFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
    
    @Override
    public final void onChanged(Object data) {
        switch (kind) {
            case 0: VibrationWatchFragment.updateVibrationWatchEnabled(fragment, (Boolean) data);
            break;
            case 1: VibrationWatchFragment.updateVibrationStrength(fragment, (Integer) data);
            break;
            // The raw ArrayList cast checks only the list type; element types are not checked
            // here.
            case 2: VibrationWatchFragment.updateVibrationPatterns(fragment, (ArrayList) data);
            break;
            case 3: VibrationWatchFragment.updateVibrationLevel(fragment, (Integer) data);
            break;
            // Kind 4, and any out-of-range kind, lands here and expects an ArrayList.
            default: VibrationWatchFragment.updateVibrationItems(fragment, (ArrayList) data);
        }
    }
}
