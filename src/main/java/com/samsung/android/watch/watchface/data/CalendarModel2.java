/*
 * Calendar data model whose lifecycle hooks manage one registration. onCreate lazily builds the
 * SystemReadyMonitor helper and adds the observer to the items list of an EventDispatcher reached
 * through eventCache. onDestroy undoes this: it cancels any AlarmManager alarm aimed at this
 * listener, removes the observer and releases the dispatcher. Most other hooks are empty, and
 * onAlarm and onSuspend only log. hasNoEvents inspects calendarInfo, while eventList, upcomingList
 * and the seven dayBuckets are allocated up front.
 */
package com.samsung.android.watch.watchface.data;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.internal.measurement.b1;
import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.watch.watchface.data.calendar.CalendarEventData;
import com.samsung.android.watch.watchface.util.EventDispatcher;
import com.samsung.android.watch.watchface.util.SystemReadyMonitor;

import java.util.ArrayList;

public final class CalendarModel2 extends DataModel2 implements AlarmManager.OnAlarmListener {
    public final CalendarEventData calendarInfo = new CalendarEventData();
    /**
     * Field initializers run after super(context, str) returns, so this.context is read once the
     * DataModel2 constructor has finished.
     */
    public final com.bumptech.glide.load.engine.I eventCache = new com.bumptech.glide.load.engine.I(this.context);
    public SystemReadyMonitor helper = null;
    public final ListenerRef observer = new ListenerRef(this, 0);
    public final ArrayList eventList = new ArrayList();
    public final ArrayList upcomingList = new ArrayList();
    public final ArrayList[] dayBuckets = new ArrayList[7];

    public CalendarModel2(Context context, String str) {
        super(context, str);
        new b1(this, new Handler(Looper.getMainLooper()), 3);
        int i = 0;
        // Fills all seven slots, so every bucket is an empty list once construction ends.
        while (i < 7) {
            this.dayBuckets[i] = new ArrayList();
            i++;
        }
    }

    @Override
    public final void onListenerAdded(DataSourceType dataSourceType) {
    }

    @Override
    public final void onListenerRemoved(DataSourceType dataSourceType) {
    }

    @Override
    public final void onActiveChanged(boolean z) {
    }

    @Override
    public final void onActive() {
    }

    @Override
    public final void onHide() {
    }

    @Override
    public final void onShow() {
    }

    @Override
    public final void onSuspend() {
        AppLog.d("ModelCalendar", "onUpdateLocale");
    }

    @Override
    public final void onInactive() {
    }

    @Override
    public final void onCreate() {
        // The helper is created only when absent, so a repeated onCreate keeps the existing
        // monitor.
        if (this.helper == null) {
            this.helper = new SystemReadyMonitor(this.context);
        }
        this.helper.getClass();
        this.helper.getClass();
        this.helper.getClass();
        com.bumptech.glide.load.engine.I i = this.eventCache;
        // The dispatcher is acquired before its items list is touched, and onDestroy releases it
        // after removing the observer, so these two calls must stay paired.
        EventDispatcher.acquire(i);
        ArrayList arrayList = ((EventDispatcher) i.c_3).items;
        ListenerRef listenerRef = this.observer;
        // The contains check keeps the observer from being added twice when onCreate runs again
        // before onDestroy.
        if (!arrayList.contains(listenerRef)) {
            arrayList.add(listenerRef);
        }
    }

    @Override
    public final void onDestroy() {
        // Calling getClass() on a null helper throws NullPointerException, so onDestroy needs a
        // preceding onCreate.
        this.helper.getClass();
        this.helper.getClass();
        // After the helper is dropped, the next step cancels any pending alarm registered with
        // this model as its OnAlarmListener; with none pending, the cancel has no effect.
        this.helper = null;
        ((AlarmManager) this.context.getSystemService("alarm")).cancel(this);
        com.bumptech.glide.load.engine.I i = this.eventCache;
        EventDispatcher dispatcher = (EventDispatcher) i.c_3;
        ArrayList arrayList = dispatcher.items;
        // indexOf returns -1 when the observer was never added, and the list is then left
        // untouched.
        int indexOf = arrayList.indexOf(this.observer);
        if (indexOf >= 0) {
            // While the dispatcher is busy the slot is cleared instead of shifting the list
            if (dispatcher.ready) {
                arrayList.set(indexOf, null);
            } else {
                // Otherwise the entry is removed and every later entry shifts down by one index.
                arrayList.remove(indexOf);
            }
        }
        EventDispatcher.release(i);
    }

    @Override
    public final void onAlarm() {
        AppLog.d("ModelCalendar", "onAlarm");
    }

    public final boolean hasNoEvents() {
        CalendarEventData calendarEventData = this.calendarInfo;
        // Both conditions must hold. A title of "Lunch" with startTime 0 returns false, and so
        // does a null or empty title with a nonzero startTime.
        return TextUtils.isEmpty(calendarEventData.title) && calendarEventData.startTime == 0;
    }
}
