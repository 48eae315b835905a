/*
 * Passes each dynamic-animation frame update, with its value and velocity, to an icon update
 * handler on one of three sound fragments, together with the ImageView captured at construction.
 */
package com.samsung.android.waterplugin.settings.module.soundsettings;

import android.widget.ImageView;

import androidx.dynamicanimation.animation.DynamicAnimation;

public final class SoundAnimationUpdateListener implements DynamicAnimation.OnAnimationUpdateListener {

    // Selects which fragment handler onAnimationUpdate forwards to
    public final int type;
    public final ImageView view;

    public SoundAnimationUpdateListener(ImageView view, int type) {
        this.type = type;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(DynamicAnimation animation, float value, float velocity) {
        // The type picks the fragment class, not a callback on one instance: 0 for
        // SoundSettingsListFragment, 1 for SystemSoundsFragment, anything else for VolumeFragment.
        // The handlers are static and receive only the view.
        switch (type) {
            case 0:
                SoundSettingsListFragment.onIconAnimationUpdate(view, animation, value, velocity);
                return;
            case 1:
                SystemSoundsFragment.onIconAnimationUpdate(view, animation, value, velocity);
                return;
            default:
                VolumeFragment.onIconAnimationUpdate(view, animation, value, velocity);
                return;
        }
    }
}
