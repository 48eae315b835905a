/*
 * Wraps one of two GroupCalendarDataModelImpl loading routines as a Callable, so the work can run
 * later wherever a Callable is accepted, using the model and observer captured at construction.
 */
package com.samsung.android.companionapps.calendar.common.model.groupcalendar;

import com.samsung.android.companionapps.calendar.common.rxbinding.CleanObserver;

import java.util.concurrent.Callable;

public final class GroupCalendarTask implements Callable {
    public final int kind;
    public final GroupCalendarDataModelImpl model;
    public final CleanObserver observer;

    public GroupCalendarTask(GroupCalendarDataModelImpl groupCalendarDataModelImpl, CleanObserver cleanObserver, int i) {
        this.kind = i;
        this.model = groupCalendarDataModelImpl;
        this.observer = cleanObserver;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Kind 0 loads the group calendar and any other value requests the group list; the
        // routine's return value becomes the result of call.
        switch (this.kind) {
            case 0:
                return GroupCalendarDataModelImpl.loadGroupCalendar(this.model, this.observer);
            default:
                return GroupCalendarDataModelImpl.requestGroupListAsync(this.model, this.observer);
        }
    }
}
