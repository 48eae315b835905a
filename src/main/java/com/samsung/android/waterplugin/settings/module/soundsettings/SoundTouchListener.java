/*
 * Passes touch events, along with the isOpaque flag captured at construction, to an icon touch
 * handler on one of three sound fragments. The handler's result becomes onTouch's return value.
 */
package com.samsung.android.waterplugin.settings.module.soundsettings;

import android.view.MotionEvent;
import android.view.View;

public final class SoundTouchListener implements View.OnTouchListener {

    // Selects which fragment touch handler onTouch forwards to
    public final int type;
    public final boolean isOpaque;

    public SoundTouchListener(boolean isOpaque, int type) {
        this.type = type;
        this.isOpaque = isOpaque;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Type 2 reaches VolumeFragment's first handler. Any type other than 0, 1 or 2 reaches
        // VolumeFragment's second handler.
        switch (type) {
            case 0:
                return SoundSettingsListFragment.onIconTouch(isOpaque, v, event);
            case 1:
                return SystemSoundsFragment.onIconTouch(isOpaque, v, event);
            case 2:
                return VolumeFragment.onFirstIconTouch(isOpaque, v, event);
            default:
                return VolumeFragment.onSecondIconTouch(isOpaque, v, event);
        }
    }
}
