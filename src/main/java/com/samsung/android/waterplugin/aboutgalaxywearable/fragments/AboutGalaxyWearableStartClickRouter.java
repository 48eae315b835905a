/*
 * Routes a view click to one of two static handlers on AboutGalaxyWearableStartFragment, handing
 * over the fragment stored at construction so the static code can act on that instance.
 */
package com.samsung.android.waterplugin.aboutgalaxywearable.fragments;

import android.view.View;

public final class AboutGalaxyWearableStartClickRouter implements View.OnClickListener {

    public final int index;
    public final AboutGalaxyWearableStartFragment fragment;

    public AboutGalaxyWearableStartClickRouter(AboutGalaxyWearableStartFragment fragment, int i) {
        this.index = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 reaches the primary handler; any other value, negative or large, reaches the
        // secondary one.
        switch (index) {
            case 0:
                AboutGalaxyWearableStartFragment.handlePrimaryClick(fragment, view);
                break;
            default:
                AboutGalaxyWearableStartFragment.handleSecondaryClick(fragment, view);
                break;
        }
    }
}
