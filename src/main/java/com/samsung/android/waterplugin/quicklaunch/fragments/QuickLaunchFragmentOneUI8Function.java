package com.samsung.android.waterplugin.quicklaunch.fragments;

import com.samsung.android.waterplugin.quicklaunch.dynamiclist.radiolist.QuickLaunchRadioItem;

import kotlin.jvm.functions.Function1;

public final class QuickLaunchFragmentOneUI8Function implements Function1 {
    public final QuickLaunchFragmentOneUI8 fragment;
    public final int mode;

    public QuickLaunchFragmentOneUI8Function(QuickLaunchFragmentOneUI8 quickLaunchFragmentOneUI8, int i) {
        this.mode = i;
        this.fragment = quickLaunchFragmentOneUI8;
    }

    /**
     * The argument must be a QuickLaunchRadioItem or the cast throws. Mode 0 handles the item
     * click, every other mode the setting click.
     */
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                return QuickLaunchFragmentOneUI8.onRadioItemClick(this.fragment, (QuickLaunchRadioItem) obj);
            default:
                return QuickLaunchFragmentOneUI8.onRadioItemSettingClick(this.fragment, (QuickLaunchRadioItem) obj);
        }
    }
}
