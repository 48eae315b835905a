/*
 * Holds reminder state and keeps a ContentChangeWatcher keyed "reminder" feeding its ModelLoader.
 * onCreate builds the monitor and the watcher. onInactive unregisters the watcher, and onDestroy
 * detaches the loader and cancels any alarm, so onCreate must run before either. The model also
 * serves as its own AlarmManager listener, and its onAlarm only logs.
 */
package com.samsung.android.watch.watchface.data;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.watch.watchface.util.SystemReadyMonitor;
import com.samsung.android.watch.watchface.util.WatchUtils;

import java.util.ArrayList;

public final class ReminderModel extends DataModel2 implements AlarmManager.OnAlarmListener {
	public ContentChangeWatcher timer = null;
	public final ModelLoader loader;
	public final ReminderItem item;
	public final ArrayList queued;
	public final ArrayList scheduled;
	public int count;
	public long nextTime;
	/**
	 * True while receiver is registered; cancelAlarm checks it before unregistering.
	 */
	public boolean alarmSet;
	public final com.google.firebase.iid.h receiver;
	public SystemReadyMonitor monitor;
	public PendingIntent pendingIntent;

	@Override
	public final void onCreate() {
		AppLog.info("ModelReminders", "create");
		Context ctx = this.context;
		this.monitor = new SystemReadyMonitor(ctx);
		this.timer = new ContentChangeWatcher(ctx, "reminder", this.getExecutor());
		this.timer.addListener(this.loader);
	}

	@Override
	public final void onListenerAdded(DataSourceType unused) {
	}

	@Override
	public final void onListenerRemoved(DataSourceType unused) {
	}

	@Override
	public final void onActive() {
	}

	@Override
	public final void onInactive() {
		if (this.timer.registered) {
			this.timer.unregister();
		}
	}

	@Override
	public final void onActiveChanged(boolean unused) {
	}

	@Override
	public final void onHide() {
	}

	@Override
	public final void onShow() {
	}

	@Override
	public final void onDestroy() {
		AppLog.info("ModelReminders", "destroy");
		this.monitor = null;
		this.timer.removeListener(this.loader);
		this.cancelAlarm();
	}

	public final void cancelAlarm() {
		// The receiver is unregistered only if alarmSet records it as registered, and the flag is
		// cleared first.
		if (this.alarmSet) {
			this.alarmSet = false;
			WatchUtils.unregisterReceiverSafely(this.context, this.receiver);
		}

		// Cancels both forms an alarm may take: the listener form keyed by this object, and the
		// PendingIntent form. The PendingIntent is also cancelled itself and dropped, so a later
		// call skips it.
		AlarmManager alarm = (AlarmManager)this.context.getSystemService("alarm");
		alarm.cancel((AlarmManager.OnAlarmListener)this);
		if (this.pendingIntent != null) {
			alarm.cancel(this.pendingIntent);
			this.pendingIntent.cancel();
			this.pendingIntent = null;
		}
	}

	@Override
	public final void onAlarm() {
		AppLog.debug("ModelReminders", "onAlarm");
	}

	public ReminderModel(Context context, String filter) {
		super(context, filter);
		this.timer = null;
		this.loader = new ModelLoader(this, 2);
		this.item = new ReminderItem();
		this.queued = new ArrayList();
		this.scheduled = new ArrayList();
		this.count = 0;
		this.nextTime = 0L;
		this.alarmSet = false;
		this.receiver = new com.google.firebase.iid.h(this, 6);
		this.monitor = null;
	}
}
