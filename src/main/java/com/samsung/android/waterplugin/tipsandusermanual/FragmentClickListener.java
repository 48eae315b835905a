/*
 * Routes a view click to one of three fragment click handlers, chosen by kind. It passes the
 * stored fragment, cast to the type that handler expects, along with the clicked view.
 */
package com.samsung.android.waterplugin.tipsandusermanual;

import android.view.View;

import androidx.fragment.app.Fragment;

public final class FragmentClickListener implements View.OnClickListener {

    public final int kind;
    public final Fragment target;

    public FragmentClickListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.target = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The cast must match the kind: kind 0 needs a TipsAndUserManualBannerFragment, kind 1 a
        // TipsAndUserManualBaseFragment, and any other value a
        // TipsAndUserManualTutorialSmallTipFragment. A mismatch throws ClassCastException at click
        // time, not at construction.
        switch (this.kind) {
            case 0:
                TipsAndUserManualBannerFragment.onBannerViewClick((TipsAndUserManualBannerFragment) this.target, view);
                return;
            case 1:
                TipsAndUserManualBaseFragment.onBaseViewClick((TipsAndUserManualBaseFragment) this.target, view);
                return;
            default:
                TipsAndUserManualTutorialSmallTipFragment.onSmallTipViewClick((TipsAndUserManualTutorialSmallTipFragment) this.target, view);
                return;
        }
    }
}
