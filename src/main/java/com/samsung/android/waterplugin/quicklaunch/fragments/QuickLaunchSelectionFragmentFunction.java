package com.samsung.android.waterplugin.quicklaunch.fragments;

import com.samsung.android.waterplugin.quicklaunch.dynamiclist.applist.QuickLaunchApp;
import com.samsung.android.waterplugin.quicklaunch.dynamiclist.featurelist.QuickLaunchFeatureItem;

import kotlin.jvm.functions.Function1;

public final class QuickLaunchSelectionFragmentFunction implements Function1 {
    public final QuickLaunchSelectionFragment fragment;
    public final int mode;

    public QuickLaunchSelectionFragmentFunction(QuickLaunchSelectionFragment quickLaunchSelectionFragment, int i) {
        this.mode = i;
        this.fragment = quickLaunchSelectionFragment;
    }

    /**
     * The expected argument type depends on mode: mode 0 casts to QuickLaunchFeatureItem, any
     * other mode to QuickLaunchApp. A mismatched type throws ClassCastException.
     */
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                return QuickLaunchSelectionFragment.onFeatureItemSelected(this.fragment, (QuickLaunchFeatureItem) obj);
            default:
                return QuickLaunchSelectionFragment.onAppSelected(this.fragment, (QuickLaunchApp) obj);
        }
    }
}
