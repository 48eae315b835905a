/*
 * Describes a host for the calendar settings view: three observables report creation, pause and
 * resume, and show puts the view on screen.
 */
package com.samsung.android.companionapps.calendar.common.presenter;

import com.samsung.android.companionapps.calendar.common.rxbinding.CleanObservable;

public interface ManageCalendarViewWrapper {
    CleanObservable<ManageCalendarView> getViewCreatedObservable();

    CleanObservable<Void> getViewPausedObservable();

    CleanObservable<Void> getViewResumedObservable();

    void show();
}
