package com.samsung.android.watch.watchface.data;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.samsung.android.companionapps.cameracontroller.interfaceconnection.MessageDispatchHandler;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

/**
 * Hands the records read for one source (alarm, reminder, pressure or altitude unit) to the
 * models' record stores. Records are posted to the main thread (message 1, handled by
 * MessageDispatchHandler kind 2), which gives each to every listener; a listener removed while
 * that runs is cleared and swept out afterwards.
 */
public final class ContentChangeWatcher {
    public final Context context;
    public final String name;
    public final ExecutorService executor;
    public final ArrayList listeners = new ArrayList();
    public final Handler handler;
    public boolean dispatching = false;
    public boolean registered = false;

    public ContentChangeWatcher(Context context, String name, ExecutorService executor) {
        this.context = context;
        this.name = name;
        this.executor = executor;
        this.handler = new Handler(Looper.getMainLooper(), new MessageDispatchHandler(this, 2));
    }

    public void addListener(RecordStore listener) {
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    public void removeListener(RecordStore listener) {
        int index = this.listeners.indexOf(listener);
        if (index < 0) {
            return;
        }
        if (this.dispatching) {
            this.listeners.set(index, null);
        } else {
            this.listeners.remove(index);
        }
    }

    public void unregister() {
        this.registered = false;
        this.handler.removeMessages(1);
    }
}
