/*
 * Turns ManageCalendarPresenterImpl handlers into CleanObservable consumers, with one class
 * serving both value and no-value consumers. A kind number means different things in the two
 * accept methods, so create each instance with a kind that suits the interface it is used as.
 */
package com.samsung.android.companionapps.calendar.common.presenter;

import com.samsung.android.companionapps.calendar.common.rxbinding.CleanObservable;

import java.util.HashMap;
import java.util.List;

public final class ManageCalendarPresenterConsumer implements CleanObservable.Consumer, CleanObservable.VoidConsumer {
    public final int kind;
    public final ManageCalendarPresenterImpl presenter;

    public ManageCalendarPresenterConsumer(ManageCalendarPresenterImpl presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override // com.samsung.android.companionapps.calendar.common.rxbinding.CleanObservable.Consumer
    public void accept(Object value) {
        // Kind 0 casts the value to a List, kind 2 to a HashMap, and every other kind to
        // ManageCalendarView; a value of another type throws ClassCastException.
        switch (this.kind) {
            case 0:
                ManageCalendarPresenterImpl.handleCalendarList(this.presenter, (List) value);
                return;
            case 2:
                ManageCalendarPresenterImpl.handleCalendarMap(this.presenter, (HashMap) value);
                return;
            default:
                ManageCalendarPresenterImpl.handleBoundView(this.presenter, (ManageCalendarView) value);
                return;
        }
    }

    @Override // com.samsung.android.companionapps.calendar.common.rxbinding.CleanObservable.VoidConsumer
    public void accept() {
        // Kind 1 handles destroy, kind 4 the view-state event, and every other kind, 0 included,
        // the bind-view event.
        switch (this.kind) {
            case 1:
                ManageCalendarPresenterImpl.handleDestroyEvent(this.presenter);
                return;
            case 4:
                ManageCalendarPresenterImpl.handleViewStateEvent(this.presenter);
                return;
            default:
                ManageCalendarPresenterImpl.handleBindViewEvent(this.presenter);
                return;
        }
    }
}
