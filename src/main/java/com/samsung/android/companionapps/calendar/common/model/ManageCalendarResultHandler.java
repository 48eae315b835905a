/*
 * Binds a CleanObserver into a Kotlin one-argument function so that a loaded calendar list or a
 * load error can be forwarded to ManageCalendarModelImpl together with that observer.
 */
package com.samsung.android.companionapps.calendar.common.model;

import com.samsung.android.companionapps.calendar.common.rxbinding.CleanObserver;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ManageCalendarResultHandler implements Function1 {
    public final int kind;
    public final CleanObserver observer;

    public ManageCalendarResultHandler(CleanObserver observer, int kind) {
        this.kind = kind;
        this.observer = observer;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        // Kind 0 expects a List and any other kind a Throwable; the argument is cast without a
        // check, so the wrong type throws ClassCastException.
        switch (this.kind) {
            case 0:
                return ManageCalendarModelImpl.onCalendarsLoaded(this.observer, (List) argument);
            default:
                return ManageCalendarModelImpl.handleLoadError(this.observer, (Throwable) argument);
        }
    }
}
