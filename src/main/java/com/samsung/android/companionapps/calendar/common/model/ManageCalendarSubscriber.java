/*
 * Supplies the subscribe step of a CleanObservable for ManageCalendarModelImpl. When given an
 * observer, it passes the model and that observer to one of two static subscribe routines, so the
 * routine can push data-change or grouped-calendar results into the observer.
 */
package com.samsung.android.companionapps.calendar.common.model;

import com.samsung.android.companionapps.calendar.common.rxbinding.CleanObservable;
import com.samsung.android.companionapps.calendar.common.rxbinding.CleanObserver;

public final class ManageCalendarSubscriber implements CleanObservable.ObservableOnSubscribe {
    public final int kind;
    public final ManageCalendarModelImpl model;

    public ManageCalendarSubscriber(ManageCalendarModelImpl manageCalendarModelImpl, int i) {
        this.kind = i;
        this.model = manageCalendarModelImpl;
    }

    @Override // com.samsung.android.companionapps.calendar.common.rxbinding.CleanObservable.ObservableOnSubscribe
    public final void subscribe(CleanObserver cleanObserver) {
        // Kind 0 selects the data-change routine; every other value selects the grouped-calendars
        // routine.
        switch (this.kind) {
            case 0:
                ManageCalendarModelImpl.onDataChangedSubscribe(this.model, cleanObserver);
                return;
            default:
                ManageCalendarModelImpl.onCalendarsByGroupSubscribe(this.model, cleanObserver);
                return;
        }
    }
}
