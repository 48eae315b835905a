/*
 * Turns a QuickLaunchSelectionFragment into a one-argument Kotlin function that reports a
 * selection. The argument is cast to a feature item or to an app according to mode, then passed to
 * the matching instance method.
 */
package com.samsung.android.waterplugin.quicklaunch.fragments;

import kotlin.Unit;

import com.samsung.android.waterplugin.quicklaunch.dynamiclist.applist.QuickLaunchApp;
import com.samsung.android.waterplugin.quicklaunch.dynamiclist.featurelist.QuickLaunchFeatureItem;

import kotlin.jvm.functions.Function1;

public final class QuickLaunchSelectionFragmentFunction implements Function1 {
    public final QuickLaunchSelectionFragment fragment;
    public final int mode;

    public QuickLaunchSelectionFragmentFunction(QuickLaunchSelectionFragment quickLaunchSelectionFragment, int mode) {
        this.mode = mode;
        this.fragment = quickLaunchSelectionFragment;
    }

    public final Object invoke(Object obj) {
        // The argument must match the mode: mode 0 expects QuickLaunchFeatureItem and any other
        // mode expects QuickLaunchApp, and a mismatch throws ClassCastException. Unit is returned
        // whatever the handler does.
        switch (this.mode) {
            case 0:
                this.fragment.onFeatureItemSelected((QuickLaunchFeatureItem) obj);
                return Unit.INSTANCE;
            default:
                this.fragment.onAppSelected((QuickLaunchApp) obj);
                return Unit.INSTANCE;
        }
    }
}
