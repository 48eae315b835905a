/*
 * Wraps a fragment and a mode number as a Kotlin one-argument function that hands an
 * OnViewStatusObserver to one of two static notifiers on CalendarSettingFragment.
 */
package com.samsung.android.companionapps.calendar.common.account;

import kotlin.jvm.functions.Function1;

public final class CalendarSettingFragmentCallback implements Function1 {
    public final int mode;
    public final CalendarSettingFragment fragment;

    public CalendarSettingFragmentCallback(CalendarSettingFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p0) {
        // Mode 0 selects notifyViewClicked, and every other value, such as 1 or -5, selects
        // notifyViewCreated. An argument that is not an OnViewStatusObserver throws
        // ClassCastException at the cast.
        switch (this.mode) {
            case 0:
                return CalendarSettingFragment.notifyViewClicked(this.fragment,
                        (CalendarSettingFragment.OnViewStatusObserver) p0);
            default:
                return CalendarSettingFragment.notifyViewCreated(this.fragment,
                        (CalendarSettingFragment.OnViewStatusObserver) p0);
        }
    }
}
