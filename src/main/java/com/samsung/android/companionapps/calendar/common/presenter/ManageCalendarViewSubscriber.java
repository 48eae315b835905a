/*
 * Provides the subscribe step for the three CleanObservables of ManageCalendarViewWrapperImpl. The
 * observer it receives is stored in the wrapper through a static setter, so show and the fragment
 * callbacks can push created, paused and resumed events into it later.
 */
package com.samsung.android.companionapps.calendar.common.presenter;

import com.samsung.android.companionapps.calendar.common.rxbinding.CleanObservable;
import com.samsung.android.companionapps.calendar.common.rxbinding.CleanObserver;

public final class ManageCalendarViewSubscriber implements CleanObservable.ObservableOnSubscribe {
    public final int kind;
    public final ManageCalendarViewWrapperImpl wrapper;

    public ManageCalendarViewSubscriber(ManageCalendarViewWrapperImpl manageCalendarViewWrapperImpl, int i) {
        this.kind = i;
        this.wrapper = manageCalendarViewWrapperImpl;
    }

    @Override // com.samsung.android.companionapps.calendar.common.rxbinding.CleanObservable.ObservableOnSubscribe
    public final void subscribe(CleanObserver cleanObserver) {
        // Kind 0 stores the created observer and kind 1 the paused observer; any other value, such
        // as the 2 used for resume, stores the resumed observer.
        switch (this.kind) {
            case 0:
                ManageCalendarViewWrapperImpl.setViewCreatedObserver(this.wrapper, cleanObserver);
                return;
            case 1:
                ManageCalendarViewWrapperImpl.setViewPausedObserver(this.wrapper, cleanObserver);
                return;
            default:
                ManageCalendarViewWrapperImpl.setViewResumedObserver(this.wrapper, cleanObserver);
                return;
        }
    }
}
