package com.samsung.android.watch.watchface.data;

import android.content.Context;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.config.Target;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class DataModel2
{
    public static ExecutorService sharedExecutor;
    public static int sharedExecutorCount;
    public final Context context;
    public ExecutorService executor;
    /**
     * Maps each DataSourceType to its listener list; a type with no listeners has no entry.
     */
    public final EnumMap listeners;
    public int notifyCount;
    public final String name;
    public boolean paused;
    public boolean started;

    public DataModel2(Context context, String name) {
        this.started = false;
        this.paused = false;
        this.notifyCount = 0;
        this.executor = null;
        this.listeners = new EnumMap(DataSourceType.class);
        this.context = context;
        this.name = name;
    }

    /**
     * Only NORMAL targets count. onInactive runs on the step from 1 to 0; a drop below zero is
     * reset to 0 and logged with a stack trace instead.
     */
    public static void endChangeNotify(DataModel2 dataModel2, Target target) {
        if (target != Target.NORMAL) {
            return;
        }
        int count = dataModel2.notifyCount;
        dataModel2.notifyCount = count + -1;
        WatchFaceUtils.logAppendedInt(new StringBuilder("requestChangeNotifyCount:"), "Model", count + -1);
        int count2 = dataModel2.notifyCount;
        if (count2 == 0) {
            dataModel2.notifyCount = 0;
            dataModel2.onInactive();
            return;
        }
        if (count2 < 0) {
            dataModel2.notifyCount = 0;
            AppLog.error("Model", "wrong requestChangeNotifyCount[" + count2 + "] reset to 0!!");
            new Exception().printStackTrace();
        }
    }

    /**
     * Only NORMAL targets count. onActive runs once, on the step from 0 to 1, and later requests
     * just raise the count.
     */
    public static void beginChangeNotify(DataModel2 dataModel2, Target target) {
        if (target != Target.NORMAL) {
            return;
        }
        int count = dataModel2.notifyCount;
        dataModel2.notifyCount = count + 1;
        WatchFaceUtils.logAppendedInt(new StringBuilder("requestChangeNotifyCount:"), "Model", dataModel2.notifyCount);
        if (dataModel2.notifyCount == 1) {
            dataModel2.onActive();
            return;
        }

    }

    /**
     * A listener is stored once per type, but onListenerAdded is called on every add, duplicate or
     * not.
     */
    public final void addListener(DataSourceType type, DataListener listener) {
        DataSourceType listenType = type;
        DataListener dataListener = listener;
        List list = (List)this.listeners.get(listenType);
        if (list == null) {
            list = new ArrayList();
            this.listeners.put(listenType, list);
        }
        if (!list.contains(dataListener)) {
            list.add(dataListener);
        }
        this.onListenerAdded(listenType);
    }

    /** All models share one single-thread executor, created on first use. */
    public final ExecutorService getExecutor() {
        if (this.executor == null) {
            if (sharedExecutor == null) {
                sharedExecutor = Executors.newSingleThreadExecutor();
                sharedExecutorCount = 0;
                AppLog.debug("Model", "modelExecutorService created!!");
            }
            // Counts the models that took the shared executor; each model adds one only, because
            // it keeps the reference.
            sharedExecutorCount++;
            WatchFaceUtils.logAppendedInt(new StringBuilder("modelExecutorServiceCount:"), "Model", sharedExecutorCount);
            this.executor = sharedExecutor;
        }
        return this.executor;
    }

    public final boolean isNotifying() {
        return this.notifyCount > 0;
    }

    public abstract void onActive();

    public abstract void onActiveChanged(boolean active);

    public void onCreate() {
    }

    public void onDestroy() {
    }

    public abstract void onHide();

    public abstract void onInactive();

    public abstract void onListenerAdded(DataSourceType dataSourceType);

    public abstract void onListenerRemoved(DataSourceType dataSourceType);

    public abstract void onShow();

    /** Told when the locale changes; a model with text in it may reload it. */
    public void onLocaleChanged() {
    }

    public void onSuspend() {
    }

    /**
     * Iterates the live list, so a listener must not add or remove listeners of the same type
     * inside notify, or ArrayList throws ConcurrentModificationException.
     */
    public final void dispatch(DataSourceKey dataSourceKey, DataValue dataValue) {
        List list = (List)this.listeners.get(dataSourceKey.sourceType);
        if (list != null) {
            for (DataListener listener : (List<DataListener>)list) {
                listener.notify(dataSourceKey, dataValue);
            }
        }
    }

    /**
     * Removes every copy and drops an emptied list; onListenerRemoved is called even when nothing
     * was registered.
     */
    public final void removeListener(DataSourceType type, DataListener listener) {
        DataSourceType listenType = type;
        DataListener dataListener = listener;
        List list = (List)this.listeners.get(listenType);
        if (list != null) {
            while (list.remove(dataListener)) {
            }
            if (list.size() == 0) {
                this.listeners.remove(listenType);
            }
        }
        this.onListenerRemoved(listenType);
    }
}
