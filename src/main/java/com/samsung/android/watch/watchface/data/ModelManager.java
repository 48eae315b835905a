/*
 * Shared factory and cache of data models, reached by the stores through the static instance.
 * Models live in a map from ModelType to a list; getOrCreateModel adds a model only when no model
 * of that type has the same name. New models are built with createModel and then brought in line
 * with the manager's started and paused flags in configureModel. cleanUp destroys every model that
 * has no listeners, drops empty lists, and shuts down the executor shared by models once none
 * holds it. The model map exists only with the Context constructor; the Activity constructor
 * instead sets up the receiver state that unregister uses.
 */
package com.samsung.android.watch.watchface.data;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public final class ModelManager {

    public static ModelManager instance;
    public final Context context;

    /**
     * A HashMap from ModelType to a List of DataModel2 when built from a Context; the Activity
     * constructor stores a different object here, which unregister passes to unregisterReceiver.
     */
    public final Object models;
    public boolean started;
    /**
     * Copied into every model by configureModel.
     */
    public boolean paused;
    public final Object options;

    public final Handler handler;

    public ModelManager(Activity activity, com.journeyapps.barcodescanner.DecoratedBarcodeView options) {
        this.started = false;
        this.context = activity;
        this.options = options;
        this.models = new com.google.firebase.iid.h(this, 2);
        this.handler = new Handler();
    }

    public ModelManager(Context context) {
        this.models = new HashMap();
        this.started = false;
        this.paused = false;
        this.handler = new com.google.android.gms.internal.smartdevice.q(this, Looper.getMainLooper(), 9);
        this.options = EnumSet.of(ModelType.TIME, ModelType.TACHYMETER);
        this.context = context;
    }

    /**
     * Removes every pending callback and message on the handler, since a null token matches all of
     * them. It unregisters the receiver only while started and then clears the flag, so repeated
     * calls unregister once.
     */
    public void unregister() {
        this.handler.removeCallbacksAndMessages(null);
        if (this.started) {
            ((Activity) this.context).unregisterReceiver((com.google.firebase.iid.h) this.models);
            this.started = false;
        }
    }

    /**
     * Each destroyed model is first removed from its list, then gets onDestroy, then gives back
     * its share of the shared executor.
     */
    public void cleanUp() {
        HashMap hashMap = (HashMap) this.models;
        AppLog.debug("ModelManager", "start cleaning mModels.size(" + hashMap.size() + ")");
        boolean removedAny;
        // Repeat passes until no model without listeners is left.
        do {
            removedAny = false;
            Iterator entryIterator = hashMap.entrySet().iterator();
            while (entryIterator.hasNext()) {
                Map.Entry entry = (Map.Entry) entryIterator.next();
                ModelType modelType = (ModelType) entry.getKey();
                Iterator it = ((List) entry.getValue()).iterator();
                while (it.hasNext()) {
                    DataModel2 dataModel2 = (DataModel2) it.next();
                    if (dataModel2.listeners.isEmpty()) {
                        it.remove();
                        AppLog.debug("ModelFactory", "destroyModel: type[" + modelType + "] name[" + dataModel2.name + "]");
                        dataModel2.onDestroy();
                        // Example: a count of 1 drops to 0, and the executor is shut down and
                        // cleared. A count of 0 would drop to -1, so it is logged and reset to 0,
                        // and the executor is then shut down as well.
                        if (dataModel2.executor != null) {
                            dataModel2.executor = null;
                            WatchFaceUtils.logAppendedInt(new StringBuilder("modelExecutorServiceCount:"), "Model", DataModel2.sharedExecutorCount);
                            if (--DataModel2.sharedExecutorCount < 0) {
                                AppLog.info("Model", "wrong modelExecutorServiceCount!! [" + DataModel2.sharedExecutorCount + "] set to 0!!");
                                DataModel2.sharedExecutorCount = 0;
                            }
                            if (DataModel2.sharedExecutorCount == 0) {
                                ExecutorService executorService = DataModel2.sharedExecutor;
                                if (executorService != null) {
                                    executorService.shutdown();
                                    DataModel2.sharedExecutor = null;
                                    AppLog.debug("Model", "modelExecutorService shutdown!!");
                                }
                            }
                        }
                        removedAny = true;
                    }
                }
                // Empty lists are removed so that the map holds only types with live models;
                // getOrCreateModel then builds a fresh list for such a type.
                if (((List) entry.getValue()).isEmpty()) {
                    entryIterator.remove();
                }
            }
        } while (removedAny);
        AppLog.info("ModelManager", "end cleaning mModels.size(" + hashMap.size() + ")");
    }

    /**
     * Searches the type's list linearly by name; the first call for a type creates the list.
     * Example: two calls with TIME and default return the same object, while TIME with another
     * name adds a second model to the TIME list. Stored model names are compared with equals, so
     * they must not be null.
     */
    public DataModel2 getOrCreateModel(ModelType modelType, String name) {
        HashMap hashMap = (HashMap) this.models;
        List list = (List) hashMap.get(modelType);
        Context context = this.context;
        DataModel2 model;
        if (list != null) {
            boolean found = false;
            model = null;
            Iterator it = list.iterator();
            while (true) {
                if (it.hasNext()) {
                    DataModel2 dataModel2 = (DataModel2) it.next();
                    if (dataModel2.name.equals(name)) {
                        found = true;
                        model = dataModel2;
                        break;
                    }
                } else {
                    break;
                }
            }
            if (!found) {
                model = createModel(modelType, context, name);
                configureModel(model);
                list.add(model);
            }
            return model;
        }
        ArrayList arrayList = new ArrayList();
        hashMap.put(modelType, arrayList);
        model = createModel(modelType, context, name);
        configureModel(model);
        arrayList.add(model);
        return model;
    }

    /**
     * If the manager is started and the model is not, the model is marked started and gets onHide;
     * in the reverse case it is unmarked and gets onShow. A model already in step gets neither
     * call. The paused flag is copied and onActiveChanged runs on every call, even when the value
     * is unchanged.
     */
    public void configureModel(DataModel2 model) {
        if (this.started) {
            if (!model.started) {
                model.started = true;
                model.onHide();
            }
        } else if (model.started) {
            model.started = false;
            model.onShow();
        }
        model.paused = this.paused;
        model.onActiveChanged(model.paused);
    }

    /**
     * Creates the data model of a type under a name (the manager keeps one per type and name): the
     * live models read the device, the preview ones hold the editor's sample data. The new model
     * is created (onCreate) before it is configured or destroyed.
     */
    public static DataModel2 createModel(
            ModelType type, Context context, String name) {
        DataModel2 model = newModel(type, context, name);
        model.onCreate();
        return model;
    }

    /**
     * Maps each type to its concrete class. A type without a case, such as NONE, throws
     * IllegalArgumentException before any model exists, so nothing reaches the manager's map.
     */
    private static DataModel2 newModel(ModelType type, Context context, String name) {
        switch (type) {
            case ALARM: return new AlarmModel2(context, name);
            case ALTIMETER: return new AltimeterData(context, name);
            case CALENDAR: return new CalendarModel2(context, name);
            case BATTERY: return new BatteryModel2(context, name);
            case DEVICE: return new DeviceInfoModel(context, name);
            case HEALTH: return new HealthDataModel(context, name);
            case LANGUAGE: return new ModelLanguage(context, name);
            case MOONPHASE: return new MoonPhaseModel(context, name);
            case WORLDCLOCK: return new WorldClockModel(context, name);
            case SENSOR: return new SensorDataModel(context, name);
            case TIME: return new TimeModel2(context, name);
            case WEATHER: return new ModelWeather(context, name);
            case DAYCOUNT: return new DayCounterModel(context, name);
            case MONOGRAM: return new ModelMonogram(context, name);
            case REMINDERS: return new ReminderModel(context, name);
            case STOPWATCH: return new StopwatchModel(context, name);
            case TIMER: return new TimerModel3(context, name);
            case MEDIACONTROLLER: return new ModelMediaController(context, name);
            case TACHYMETER: return new TachymeterModel(context, name);
            case CALLLOGS: return new CallLogsModel(context, name);
            case NOTIFICATION: return new NotificationUnreadSource(context, name);
            case PREVIEW_ALARM: return new ModelPreviewAlarm(context, name);
            case PREVIEW_ALTIMETER: return new ModelPreviewStub(context, name);
            case PREVIEW_CALENDAR: return new ModelPreviewCalendar(context, name);
            case PREVIEW_BATTERY: return new ModelPreviewBattery(context, name);
            case PREVIEW_HEALTH: return new HealthPreviewModel(context, name);
            case PREVIEW_MOONPHASE: return new ModelPreviewMoonphase(context, name);
            case PREVIEW_SENSOR: return new ModelPreviewSensor(context, name);
            case PREVIEW_TIME: return new TimeModel(context, name);
            case PREVIEW_WEATHER: return new WeatherModel(context, name);
            case PREVIEW_DAYCOUNT: return new ModelPreviewDayCounter(context, name);
            case PREVIEW_MONOGRAM: return new ModelPreviewMonogram(context, name);
            case PREVIEW_REMINDERS: return new ModelPreviewReminders(context, name);
            case PREVIEW_STOPWATCH: return new ModelPreviewStopwatch(context, name);
            case PREVIEW_TIMER: return new TimerModel2(context, name);
            case PREVIEW_CALLLOGS: return new ModelPreviewBlank(context, name);
            default: throw new IllegalArgumentException("no data model for " + type);
        }
    }
}
