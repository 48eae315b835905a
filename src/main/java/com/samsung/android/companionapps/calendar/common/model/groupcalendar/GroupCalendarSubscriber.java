/*
 * Gives GroupCalendarDataModelImpl the subscribe step of a CleanObservable. Once an observer
 * arrives, it is passed with the model to a static routine that either handles a group calendar or
 * all groups, depending on the kind fixed at construction.
 */
package com.samsung.android.companionapps.calendar.common.model.groupcalendar;

import com.samsung.android.companionapps.calendar.common.rxbinding.CleanObservable;
import com.samsung.android.companionapps.calendar.common.rxbinding.CleanObserver;

public final class GroupCalendarSubscriber implements CleanObservable.ObservableOnSubscribe {
    public final int kind;
    public final GroupCalendarDataModelImpl model;

    public GroupCalendarSubscriber(GroupCalendarDataModelImpl groupCalendarDataModelImpl, int i) {
        this.kind = i;
        this.model = groupCalendarDataModelImpl;
    }

    @Override // com.samsung.android.companionapps.calendar.common.rxbinding.CleanObservable.ObservableOnSubscribe
    public final void subscribe(CleanObserver cleanObserver) {
        // Only kind 0 means the single group calendar; any other value subscribes to all groups.
        switch (this.kind) {
            case 0:
                GroupCalendarDataModelImpl.onGroupCalendarSubscribe(this.model, cleanObserver);
                return;
            default:
                GroupCalendarDataModelImpl.onAllGroupsSubscribe(this.model, cleanObserver);
                return;
        }
    }
}
