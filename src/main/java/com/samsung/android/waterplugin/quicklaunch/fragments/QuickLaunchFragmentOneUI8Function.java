/*
 * Wraps a QuickLaunchFragmentOneUI8 as a one-argument Kotlin function that takes a
 * QuickLaunchRadioItem and passes it to the fragment's item or settings handler, chosen by mode.
 */
package com.samsung.android.waterplugin.quicklaunch.fragments;

import com.samsung.android.waterplugin.quicklaunch.dynamiclist.radiolist.QuickLaunchRadioItem;

import kotlin.jvm.functions.Function1;

public final class QuickLaunchFragmentOneUI8Function implements Function1 {
    public final QuickLaunchFragmentOneUI8 fragment;
    public final int mode;

    public QuickLaunchFragmentOneUI8Function(QuickLaunchFragmentOneUI8 fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    public final Object invoke(Object argument) {
        // Mode 0 selects onRadioItemClick and any other value selects onRadioItemSettingClick; the
        // handler's own return value is passed back as the function result.
        switch (this.mode) {
            case 0:
                return QuickLaunchFragmentOneUI8.onRadioItemClick(this.fragment, (QuickLaunchRadioItem) argument);
            default:
                return QuickLaunchFragmentOneUI8.onRadioItemSettingClick(this.fragment, (QuickLaunchRadioItem) argument);
        }
    }
}
