/*
 * Abstract base for one watch face instance. It owns a root widget holding the face items, and it
 * relays device-state changes (lock, ambient, preview, visibility, locale) from the shared
 * InstanceState to subclass hooks and then to each item. It also drives the data models of the
 * shared ModelManager on time ticks and visibility changes. The constructor builds file paths and
 * the root widget. create() registers the instance and, depending on the target, sets up a
 * main-thread handler and hide-information watcher or joins the static headless list; destroy()
 * undoes this. Static fields hold the interactive instance, the headless instances and the package
 * name that tap hit-testing reads, so all instances share them.
 */
package com.samsung.android.watch.watchface;

import android.animation.AnimatorSet;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.os.UserManagerCompat;
import androidx.lifecycle.Observer;
import androidx.wear.watchface.CanvasComplication;
import androidx.wear.watchface.ComplicationSlot;
import androidx.wear.watchface.ComplicationSlotsManager;
import androidx.wear.watchface.ContentDescriptionLabel;
import androidx.wear.watchface.TapEvent;
import androidx.wear.watchface.complications.ComplicationDataSourceInfo;
import androidx.wear.watchface.complications.ComplicationSlotBounds;
import androidx.wear.watchface.complications.data.ComplicationData;
import androidx.wear.watchface.style.UserStyleSetting;

import com.google.android.gms.internal.smartdevice.q;
import com.hadoopz.MyDroidLib.orm.core.c;
import com.samsung.android.companionapps.gallery.view.ObserverAdapter;
import com.samsung.android.companionservice.service.settings.wearable.ModelChangeListener;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.context.InstanceState;
import com.samsung.android.watch.watchface.context.InstanceStateListener;
import com.samsung.android.watch.watchface.context.StateOwner;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.MoonPhaseModel;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.event.TapType;
import com.samsung.android.watch.watchface.item.FaceItem;
import com.samsung.android.watch.watchface.stylize.CustomizationByStyleManager;
import com.samsung.android.watch.watchface.stylize.ResultXmlData;
import com.samsung.android.watch.watchface.stylize.SettingsXmlData;
import com.samsung.android.watch.watchface.stylize.StringStreamSource;
import com.samsung.android.watch.watchface.util.HideInformationWatcher;
import com.samsung.android.watch.watchface.util.Listener;
import com.samsung.android.watch.watchface.util.MonitorHandler;
import com.samsung.android.watch.watchface.util.Observer2;
import com.samsung.android.watch.watchface.util.SystemReadyMonitor;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.widget.FaceWidget;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executors;

import kotlin.Pair;

public abstract class RealTimeInfo implements InstanceStateListener {
    public static final String ACTIVITY_NUMBER_PACKAGE_NAME = "com.samsung.android.watch.watchface.activitynumber";
    private static final int AMBIENT_WAKELOCK_TIMEOUT = 1000;
    /**
     * Headless instances in creation order: create() appends to it, destroy() removes from it, and
     * getAndroidXHeadlessInstance returns the last entry.
     */
    private static final ArrayList<RealTimeInfo> androidXHeadlessInstances = new ArrayList<>();
    /**
     * The NORMAL instance most recently created; destroy() of a NORMAL instance sets it back to
     * null.
     */
    private static RealTimeInfo interactiveInstance = null;
    private static boolean defaultInstanceFound = false;
    /**
     * One-shot flag: the next ANDROIDX_HEADLESS instance to run create() consumes it and becomes
     * the companion-customization instance, and any headless destroy() clears it.
     */
    private static boolean nextInstanceForCompanionCustomization = false;
    /**
     * Handler message codes. The methods below send and remove them by their literal values (4 for
     * the lock check, 5 for the offload layout), so the numbers must stay in step with these
     * constants.
     */
    private static final int MESSAGE_LOCALE_CHANGED = 1;
    private static final int MESSAGE_DEVICE_LOCKED = 2;
    private static final int MESSAGE_DEVICE_UNLOCKED = 3;
    private static final int MESSAGE_CHECK_DEVICE_LOCKED_STATE = 4;
    private static final int MESSAGE_UPDATE_OFFLOAD_LAYOUT = 5;
    private static final int MESSAGE_ACCOUNT_TYPE_CHANGED = 6;
    private static final int MESSAGE_CLEANUP_MODELS = 7;
    private static final String TAG = "[WF]_UI_Watchface";
    private static final String WAKELOCK_TAG = ":WatchfaceAmbientVI";
    public static final String TOGETHER_PACKAGE_NAME = "com.samsung.android.watch.watchface.together";
    public static final String ULTRA_ANALOG_PACKAGE_NAME = "com.samsung.android.watch.watchface.ultraanalog";
    /**
     * Static, so each construction overwrites it for every instance; addTouchedTabId reads it to
     * choose per-package hit rules.
     */
    protected static String watchFacePackageName = "";
    /**
     * Actual drawing size; stays null until setNativeSize, and updateClipPath cannot build a clip
     * without it.
     */
    private Size nativeSize = null;
    protected final InstanceContext context;
    private final InstanceState instanceState;
    private final StateOwner instanceLogger;
    /**
     * Design size the root widget is laid out in; setNativeSize scales from it to the native size.
     */
    private final Size naturalSize;
    private final UpdatingFaceWidget rootWidget;
    /**
     * Items in insertion order; every state change reaches them in this order, after the matching
     * subclass hook.
     */
    private final ArrayList<FaceItem> faceItems = new ArrayList();
    private boolean cropMode = false;
    private Paint cropPaint = null;
    /**
     * Circle the canvas is clipped to in crop mode; null when crop mode is off.
     */
    private Path clipPath = null;
    protected final Target target;
    protected StringStreamSource resultXmlBufferStream = null;
    private Boolean isPublicComplicationExistInResultXml = true;
    private AnimatorSet ambientAnimatorSet = null;
    private boolean ambientAnimatorCancelled = false;
    /**
     * Asks draw() to queue the offload-layout message after the next frame, and keeps
     * isAmbientAnimatorRunning true until that happens.
     */
    private boolean waitForNextDrawToUpdateOffloadLayout = false;
    private PowerManager.WakeLock ambientAnimatorWakeLock = null;
    private ComplicationSlotsManager complicationSlotsManager = null;
    /**
     * Filled lazily from the manager by getComplicationSlotId and then reused.
     */
    protected Map<Integer, ComplicationSlot> complicationSlots = null;
    private final List<ComplicationSlotsManager.TapCallback> tapCallbacks = new ArrayList();
    private TapEvent lastTapEvent = null;
    private final FaceWidget.ResourceReadyListener rootWidgetResourceReadyListener = new ResourceReadyDispatcher(this, 0);
    /**
     * May hold null entries while notifyResourceReady iterates; they are purged once iteration
     * ends.
     */
    private final ArrayList<Observer2> resourceReadyListeners = new ArrayList<>();
    private boolean resourceReadyIterating = false;
    /**
     * Non-null only for a NORMAL instance between create() and destroy(); most senders test it
     * before queueing a message.
     */
    private Handler targetNormalHandler = null;
    private BroadcastReceiver targetNormalBroadcastReceiver = null;
    private HideInformationWatcher hideInformationMonitor = null;
    private String instanceId = null;
    private final Observer<String> instanceIdObserver = new ObserverAdapter(this, 8);
    private boolean instanceForCompanionCustomization = false;
    protected String settingXmlFilePath = "";
    protected String resultXmlFullPath = "";
    protected String renderWatchFaceResourcePath = "";
    protected Integer favoriteId;
    protected String resourceFolderPath;
    private FaceCallback contentDescriptionUpdateListener;
    protected Listener publicContentUpdateListener;
    ArrayList<Pair<Integer, ContentDescriptionLabel>> contentDescriptionLabels;

    /**
     * May return null; setResultXmlBuffer then only stores the stream.
     */
    public abstract ResultXmlData getSimpleResultXmlData();

    /**
     * Called from create(), which catches any Exception it throws so that registration still
     * happens.
     */
    public abstract void onCreate();

    /**
     * Called from destroy() after every face item has been detached and destroyed, and before
     * cleanUp runs on the shared model manager.
     */
    public abstract void onDestroy();

    public abstract void onReloadRequested();

    /**
     * applyCustomizationSampler calls this once for each key/value pair of the chosen preview.
     */
    public abstract void setStylizeSelectionCandidate(String key, String value);

    public RealTimeInfo(InstanceContext instanceContext, Size size, Target target, WatchfaceUpdateListener watchfaceUpdateListener, String resourceFolderPath, String watchFacePackageName, String faceName, Integer favoriteId) {
        this.favoriteId = favoriteId;
        this.resourceFolderPath = resourceFolderPath;
        RealTimeInfo.watchFacePackageName = watchFacePackageName;
        // resourceFolderPath is joined with no separator, so it must end with one. Example: "/r/",
        // "pkg", "face" and id 3 give "/r/pkg/face/id_3/face_result.xml" and
        // "/r/pkg/face/face_settings.xml"; a null favoriteId yields "id_null".
        this.resultXmlFullPath = resourceFolderPath + watchFacePackageName + File.separator + faceName + File.separator + "id_" + favoriteId + File.separator + faceName + "_result.xml";
        this.settingXmlFilePath = resourceFolderPath + watchFacePackageName + File.separator + faceName + File.separator + faceName + "_settings.xml";
        // Global directories shared by all instances; the constructor that runs last sets the
        // value everyone sees.
        WatchUtils.tempDirectory = resourceFolderPath;
        this.renderWatchFaceResourcePath = WatchUtils.baseDirectory;
        // A null listener is replaced with a default one, so the root widget always has a listener
        // to notify.
        if (watchfaceUpdateListener == null) {
            watchfaceUpdateListener = new com.google.android.material.shape.f_2(11);
        }
        this.context = instanceContext;
        this.instanceState = instanceContext.deviceState;
        this.instanceLogger = instanceContext.session;
        this.naturalSize = size;
        this.target = target;
        // The root widget starts clean and covers the natural size; setNativeSize later moves and
        // scales it.
        UpdatingFaceWidget updatingFaceWidget = new UpdatingFaceWidget("RootWidget");
        updatingFaceWidget.dirty = false;
        updatingFaceWidget.listener = watchfaceUpdateListener;
        this.rootWidget = updatingFaceWidget;
        updatingFaceWidget.setGeometry(0, 0, size.getWidth(), size.getHeight());
        this.rootWidget.addResourceReadyListener(this.rootWidgetResourceReadyListener);
        // ModelManager is a process-wide singleton. Locking on its class lets only one be created
        // even when instances are built concurrently, and later constructors reuse it.
        synchronized (ModelManager.class) {
            if (ModelManager.instance != null) {
                c.A("ModelManager", "already created!!");
            } else {
                c.v0("ModelManager", "create");
                ModelManager.instance = new ModelManager(instanceContext.getApplicationContext());
            }
        }
    }

    /**
     * Queues MESSAGE_CHECK_DEVICE_LOCKED_STATE. The handler exists only for a NORMAL instance
     * between create() and destroy(); on any other instance the handler is null and the call
     * throws, so callers check it first, as onHideInformationChanged does.
     */
    public static void requestDeviceLockedStateCheck(RealTimeInfo info) {
        info.targetNormalHandler.sendEmptyMessage(4);
    }

    /**
     * The hide-information setting changed: a NORMAL instance checks its locked state again; other
     * instances show no private data anyway.
     */
    public static void onHideInformationChanged(RealTimeInfo info) {
        if (info.targetNormalHandler != null) {
            requestDeviceLockedStateCheck(info);
        }
    }

    public static void notifyResourceReady(RealTimeInfo info) {
        // While this flag is set, deleteResourceReadyListener nulls an entry instead of removing
        // it, so the running iterator never sees the list shrink.
        info.resourceReadyIterating = true;
        Iterator<Observer2> it = info.resourceReadyListeners.iterator();
        while (it.hasNext()) {
            // entries removed while iterating are left as null and skipped
            Observer2 observer = it.next();
            if (observer != null) {
                observer.onResourceReady();
            }
        }
        info.resourceReadyIterating = false;
        // drop the entries that were cleared while iterating
        while (info.resourceReadyListeners.remove(null)) {
        }
    }

    /** The id of this face instance, as the reload broadcast carries it; null when it has none. */
    public final Integer getFavoriteId() {
        return this.favoriteId;
    }

    public static HideInformationWatcher getHideInformationMonitor(RealTimeInfo info) {
        return info.hideInformationMonitor;
    }

    public static StateOwner getInstanceLogger(RealTimeInfo info) {
        return info.instanceLogger;
    }

    public static void setDeviceLocked(RealTimeInfo info, boolean locked) {
        // Maps the flag onto the enum and dispatches deviceLockedChange only when the value really
        // changes; repeated calls with the same value do nothing.
        InstanceState instanceState = info.instanceState;
        InstanceState.DeviceLocked deviceLocked = locked ? InstanceState.DeviceLocked.LOCKED : InstanceState.DeviceLocked.UNLOCKED;
        InstanceState.DeviceLocked current = instanceState.deviceLocked;
        if (current != deviceLocked) {
            Objects.toString(current);
            Objects.toString(deviceLocked);
            instanceState.owner.getClass();
            instanceState.deviceLocked = deviceLocked;
            instanceState.dispatch(instanceState.deviceLockedChange);
        }
    }

    public static void dispatchLocaleChanged(RealTimeInfo info) {
        // Every model list in the shared manager is notified first, then the subclass hook, then
        // each face item, so items reacting to the new locale find the models already updated.
        // Null lists are skipped.
        for (List list : (Collection<List>) ((HashMap) ModelManager.instance.models).values()) {
            if (list != null) {
                for (DataModel2 dataModel2 : (List<DataModel2>) list) {
                    dataModel2.onLocaleChanged();
                }
            }
        }
        info.onLocaleChanged();
        for (int i = 0; i < info.faceItems.size(); i++) {
            info.faceItems.get(i).onLocaleChanged();
        }
        info.instanceLogger.getClass();
    }

    public static RealTimeInfo getAndroidXHeadlessInstance() {
        // Returns the most recently created headless instance that is still alive, or null when
        // there is none.
        ArrayList<RealTimeInfo> instances = androidXHeadlessInstances;
        Object last = null;
        if (instances != null) {
            if (!instances.isEmpty()) {
                last = instances.get(instances.size() - 1);
            }
        } else {
            Iterator<RealTimeInfo> it = instances.iterator();
            if (it.hasNext()) {
                do {
                    last = it.next();
                } while (it.hasNext());
            }
        }
        return (RealTimeInfo) last;
    }

    public static RealTimeInfo getInteractiveInstance() {
        return interactiveInstance;
    }

    public static boolean isDefaultInstanceFound() {
        return defaultInstanceFound;
    }

    public static void setNextInstanceForCompanionCustomization() {
        nextInstanceForCompanionCustomization = true;
    }

    /**
     * Adds the item and parents its base widget under the root widget so it gets drawn and
     * receives taps; duplicates are not checked.
     */
    public final void addFaceItem(@NonNull FaceItem faceItem) {
        this.faceItems.add(faceItem);
        this.rootWidget.add(faceItem.getBaseWidget());
    }

    public void addResourceReadyListener(Observer2 observer2) {
        // indexOf uses equals, so an observer that is already present is not added a second time.
        if (this.resourceReadyListeners.indexOf(observer2) < 0) {
            this.resourceReadyListeners.add(observer2);
        }
    }

    /**
     * Depends on getSettingsXmlData, which returns null in this class, so nothing happens unless a
     * subclass overrides it. samplerId indexes the previews: with three previews, 0 to 2 are valid
     * and 3 or -1 are rejected.
     */
    public void applyCustomizationSampler(int samplerId) {
        SettingsXmlData settingsXmlData = getSettingsXmlData();
        if (settingsXmlData == null) {
            return;
        }
        ArrayList<Map<String, String>> previews = settingsXmlData.getPreviews();
        if (samplerId < 0 || samplerId >= previews.size()) {
            c.n0(TAG, "wrong samplerId:" + samplerId);
            return;
        }
        for (Map.Entry<String, String> entry : previews.get(samplerId).entrySet()) {
            setStylizeSelectionCandidate(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Must run once after construction. onCreate runs first, then the instance joins the state
     * listeners (only once, because of the contains check), then the setup for its target follows.
     */
    public final void create() {
        this.instanceLogger.getClass();
        UserManagerCompat.isUserUnlocked(this.context);
        try {
            onCreate();
        } catch (Exception e) {
            StateOwner stateOwner = this.instanceLogger;
            e.toString();
            stateOwner.getClass();
            c.A("[WF]_UI_Watchface", "onCreate() exception:" + e.getMessage());
        }
        ArrayList list = this.instanceState.listeners;
        if (!list.contains(this)) {
            list.add(this);
        }
        if (this.target == Target.NORMAL) {
            StateOwner stateOwner2 = this.instanceLogger;
            toString();
            stateOwner2.getClass();
            // A later NORMAL instance replaces this static reference.
            interactiveInstance = this;
            this.context.instanceIdHolder.addObserver(this.instanceIdObserver);
            // Lock-state and offload messages are handled on the main thread.
            this.targetNormalHandler = new WatchFaceHandler(this, Looper.getMainLooper());
            HideInformationWatcher hideInformationWatcher = new HideInformationWatcher(this.context, new ModelChangeListener(this, 7));
            this.hideInformationMonitor = hideInformationWatcher;
            hideInformationWatcher.settings = new SystemReadyMonitor(hideInformationWatcher.context);
            hideInformationWatcher.executor = Executors.newSingleThreadExecutor();
            hideInformationWatcher.settings.getClass();
            hideInformationWatcher.settings.getClass();
            this.instanceLogger.getClass();
            // The lock is only created here, not
            // acquired.
            this.ambientAnimatorWakeLock = ((PowerManager) this.context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, WAKELOCK_TAG);
        } else if (this.target == Target.ANDROIDX_HEADLESS) {
            // Joins the static list before the flag check, so setInstanceForCompanionCustomization
            // finds the list non-empty and runs its hook.
            androidXHeadlessInstances.add(this);
            StateOwner stateOwner3 = this.instanceLogger;
            toString();
            int size = androidXHeadlessInstances.size();
            stateOwner3.getClass();
            CustomizationByStyleManager.getInstance().headlessInstanceCreated();
            if (nextInstanceForCompanionCustomization) {
                nextInstanceForCompanionCustomization = false;
                setInstanceForCompanionCustomization(true);
            }
        }
    }

    public void deleteResourceReadyListener(Observer2 observer2) {
        // During notifyResourceReady the slot is nulled instead, which keeps the list size stable
        // for the running iterator; the nulls are purged when iteration ends.
        int index = this.resourceReadyListeners.indexOf(observer2);
        if (index >= 0) {
            if (this.resourceReadyIterating) {
                this.resourceReadyListeners.set(index, null);
            } else {
                this.resourceReadyListeners.remove(observer2);
            }
        }
    }

    /**
     * Tears down in order: leave the state listeners, drop the root-widget listener, cancel the
     * ambient animator, release resources held only by NORMAL, destroy the items, run onDestroy,
     * call cleanUp on the shared models, and finally clear the static registration for the target.
     */
    public final void destroy() {
        this.instanceLogger.getClass();
        InstanceState instanceState = this.instanceState;
        // While the state is dispatching, removing an entry would shift the listener list under
        // the dispatch loop, so the slot is nulled instead.
        boolean dispatching = instanceState.dispatching;
        ArrayList list = instanceState.listeners;
        if (dispatching) {
            int index = list.indexOf(this);
            if (index != -1) {
                list.set(index, null);
            }
        } else {
            list.remove(this);
        }
        this.rootWidget.deleteResourceReadyListener(this.rootWidgetResourceReadyListener);
        AnimatorSet animatorSet = this.ambientAnimatorSet;
        if (animatorSet != null) {
            animatorSet.cancel();
            this.ambientAnimatorSet = null;
        }
        if (this.target == Target.NORMAL) {
            this.context.getClass();
            this.context.instanceIdHolder.removeObserver(this.instanceIdObserver);
            WatchUtils.unregisterReceiverSafely(this.context, this.targetNormalBroadcastReceiver);
            this.targetNormalBroadcastReceiver = null;
            this.instanceLogger.getClass();
            HideInformationWatcher hideInformationWatcher = this.hideInformationMonitor;
            // Pending hide-information messages are dropped and its executor is shut down before
            // the watcher is released.
            MonitorHandler handler = hideInformationWatcher.handler;
            handler.removeMessages(1);
            handler.jobMode = true;
            hideInformationWatcher.executor.shutdown();
            hideInformationWatcher.settings.getClass();
            hideInformationWatcher.settings.getClass();
            hideInformationWatcher.settings = null;
            this.hideInformationMonitor = null;
            // Drops queued messages with codes 1 to 5, so no locale, lock or offload work runs
            // after teardown.
            this.targetNormalHandler.removeMessages(1);
            this.targetNormalHandler.removeMessages(2);
            this.targetNormalHandler.removeMessages(3);
            this.targetNormalHandler.removeMessages(4);
            this.targetNormalHandler.removeMessages(5);
        }
        Iterator it = this.faceItems.iterator();
        while (it.hasNext()) {
            FaceItem faceItem = (FaceItem) it.next();
            if (faceItem != null) {
                // Unparented before destroy so the root widget stops drawing and routing taps to
                // it.
                faceItem.getBaseWidget().unparent();
                faceItem.destroy();
            }
        }
        this.faceItems.clear();
        onDestroy();
        // The manager is shared, so cleanUp runs on it each time any instance is destroyed.
        ModelManager.instance.cleanUp();
        if (this.target == Target.NORMAL) {
            StateOwner stateOwner = this.instanceLogger;
            toString();
            stateOwner.getClass();
            interactiveInstance = null;
            return;
        }
        if (this.target == Target.ANDROIDX_HEADLESS) {
            ArrayList<RealTimeInfo> arrayList = androidXHeadlessInstances;
            arrayList.remove(this);
            StateOwner stateOwner2 = this.instanceLogger;
            toString();
            int size = arrayList.size();
            stateOwner2.getClass();
            // Clearing the pending flag keeps it from passing to some later headless instance.
            nextInstanceForCompanionCustomization = false;
        }
    }

    /**
     * Draws the root widget, clipped to clipPath in crop mode. restoreToCount removes the clip so
     * later drawing on the same canvas is not clipped, and -1 marks that nothing was saved.
     */
    public final void draw(Canvas canvas) {
        int saveToCount = this.cropMode ? canvas.save() : -1;
        if (this.cropMode) {
            canvas.clipPath(this.clipPath);
        }
        this.rootWidget.draw(canvas);
        if (this.cropMode) {
            canvas.restoreToCount(saveToCount);
        }
        // The offload-layout update waits until a frame has been drawn. Removing message 5 first
        // leaves at most one of them queued, and without a handler the flag is simply cleared.
        if (this.waitForNextDrawToUpdateOffloadLayout) {
            this.waitForNextDrawToUpdateOffloadLayout = false;
            Handler handler = this.targetNormalHandler;
            if (handler != null) {
                handler.removeMessages(5);
                this.targetNormalHandler.sendEmptyMessage(5);
                this.instanceLogger.getClass();
            }
        }
    }

    /**
     * Linear search that returns the first item whose id equals the argument, or null. Each item
     * needs a non-null id, since equals is called on it.
     */
    @Nullable
    public final FaceItem findFaceItem(@NonNull String id) {
        Iterator it = this.faceItems.iterator();
        while (it.hasNext()) {
            FaceItem faceItem = (FaceItem) it.next();
            if (faceItem.getId().equals(id)) {
                return faceItem;
            }
        }
        return null;
    }

    /**
     * Needs setComplicationSlotsManager first. The slot map is fetched once and cached, so slots
     * added later are not seen. Renderers are compared by identity, and -1 means no slot owns the
     * renderer.
     */
    public int getComplicationSlotId(CanvasComplication canvasComplication) {
        if (this.complicationSlots == null) {
            this.complicationSlots = this.complicationSlotsManager.getComplicationSlots();
        }
        for (Map.Entry<Integer, ComplicationSlot> entry : this.complicationSlots.entrySet()) {
            if (canvasComplication == entry.getValue().getRenderer()) {
                return entry.getKey().intValue();
            }
        }
        return -1;
    }

    public String getInstanceId() {
        return this.context.getInstanceId();
    }

    public final Size getNativeSize() {
        return this.nativeSize;
    }

    /**
     * An item with an empty tap-area map is tested as one rectangle under its selection id;
     * otherwise each map entry is tested under its own key. Every hit is appended, so overlapping
     * items can yield several ids.
     */
    public List<String> getPreviewTouchedTabIdList(Point point) {
        c.A(TAG, "getPreviewTouchedTabIdList(): Mohim -> touch point = " + point);
        ArrayList<String> arrayList = new ArrayList<>();
        Iterator it = this.faceItems.iterator();
        while (it.hasNext()) {
            FaceItem faceItem = (FaceItem) it.next();
            HashMap tapAreaRectListMap = faceItem.getTapAreaRectListMap();
            if (tapAreaRectListMap.isEmpty()) {
                addTouchedTabId(point, faceItem.getSelectionId(), faceItem.getTapAreaRect(), arrayList);
            } else {
                c.A(TAG, "getPreviewTouchedTabIdList(): Mohim -> faceItems list map = " + tapAreaRectListMap);
                for (Map.Entry entry : (Set<Map.Entry>) tapAreaRectListMap.entrySet()) {
                    addTouchedTabId(point, (String) entry.getKey(), (Rect) entry.getValue(), arrayList);
                }
            }
        }
        return arrayList;
    }

    /**
     * Adds id only when the point lies inside rect and passes the extra shape test for that id;
     * ids not listed in the switch need only the rectangle test.
     */
    public static void addTouchedTabId(Point point, String id, Rect rect, ArrayList arrayList) {
        c.A(TAG, "addToTargetTabIdList(): Mohim -> faceItem = " + id + " : " + rect);
        if (id == null || id.isEmpty() || rect == null || rect.isEmpty() || !rect.contains(point.x, point.y)) {
            return;
        }
        // The edge ring uses outer radius 180 and width 46, so distances 134 to 180 from (180,
        // 180) qualify; for ULTRA_ANALOG_PACKAGE_NAME the outer radius is 150, giving 104 to 150.
        float edgeRadius = 180.0f;
        switch (id) {
            case "complication":
                // For TOGETHER_PACKAGE_NAME the point must lie between 147 and 180 from the
                // center; other packages accept the whole rectangle.
                if (TOGETHER_PACKAGE_NAME.equals(watchFacePackageName) && isPointOutOfActualArea(point, 180.0f, 33.0f)) {
                    return;
                }
                break;
            case "complication-tl-edge":
            case "complication-tr-edge":
            case "complication-right-edge":
            case "complication-bottom-edge":
            case "complication-bl-edge":
            case "complication-br-edge":
            case "complication-bl":
            case "complication-br":
            case "complication-tl":
            case "complication-tr":
            case "complication-left-edge":
            case "complication-top-edge":
                if (isPointOutOfActualArea(point, ULTRA_ANALOG_PACKAGE_NAME.equals(watchFacePackageName) ? 150.0f : edgeRadius, 46.0f)) {
                    return;
                }
                break;
            case "complication-bottom":
            case "complication-circle":
            case "complication-middle":
            case "complication-top":
            case "complication-left-circle":
            case "complication-right-circle":
            case "complication-right":
            case "complication-left": {
                // The circle starts at the rect's top-left and uses half the longer side as its
                // radius. Rect (100,100)-(160,160) gives radius 30 and center (130,130), so a tap
                // at (155,155), about 35.4 away, is rejected.
                float radius = Math.max(rect.right - rect.left, rect.bottom - rect.top) / 2.0f;
                int offset = (int) radius;
                Point center = new Point(rect.left + offset, rect.top + offset);
                float dx = point.x - center.x;
                float dy = point.y - center.y;
                float distance = (float) Math.sqrt(dy * dy + dx * dx);
                c.A(TAG, "isValidTouchedAreaForTabId(): Mohim -> faceItem = Distance: " + distance);
                if (distance > radius) {
                    c.A(TAG, "isValidTouchedAreaForTabId(): Mohim -> faceItem = Distance out of area!");
                    return;
                }
                break;
            }
            case "complication-arc":
                // Arc ring from 66 to 116 from the center; a tap 120 away is dropped.
                if (isPointOutOfActualArea(point, 116.0f, 50.0f)) {
                    return;
                }
                break;
            case "complication-gauge":
                // Gauge ring from 86 to 131 from the center.
                if (isPointOutOfActualArea(point, 131.0f, 45.0f)) {
                    return;
                }
                break;
            case "complication-line": {
                // Trims 20 px off each side: x 50..250 becomes 70..230, so a tap at x = 60 is
                // dropped.
                Rect rect3 = new Rect(rect.left + 20, rect.top, rect.right - 20, rect.bottom);
                c.A(TAG, "isValidTouchedAreaForTabId(): Mohim -> faceItem = modRect: " + rect3);
                if (!rect3.contains(point.x, point.y)) {
                    c.A(TAG, "isValidTouchedAreaForTabId(): Mohim -> faceItem = Distance out of area!");
                    return;
                }
                break;
            }
            default:
                break;
        }
        // The portrait package remaps top and bottom edge ids only after hit-testing, so the ring
        // tests above still run under the original ids.
        if (Objects.equals(watchFacePackageName, "com.samsung.android.watch.watchface.portrait")) {
            if (id.equals("complication-top-edge")) {
                id = "complication-left-edge";
            }
            if (id.equals("complication-bottom-edge")) {
                id = "complication-right-edge";
            }
        }
        arrayList.add(id);
    }

    // true when the point lies outside the ring of the given outer radius and width around the screen center
    public static boolean isPointOutOfActualArea(Point point, float radius, float width) {
        // Worked example with radius 180 and width 33, so the ring spans 147 to 180: the point
        // (180, 20) is 160 away and gives false, while (180, 180) is 0 away, below 147, and gives
        // true.
        float dx = point.x - 180.0f;
        float dy = point.y - 180.0f;
        float sqrt = (float) Math.sqrt(dy * dy + dx * dx);
        c.A(TAG, "isTouchedPointOutOfActualArea(): Mohim -> faceItem = Distance: " + sqrt);
        if (!(sqrt > radius) && !(sqrt < radius - width)) {
            return false;
        }
        c.A(TAG, "isTouchedPointOutOfActualArea(): Mohim -> faceItem = Distance out of area!");
        return true;
    }

    /**
     * Overridable defaults: in this class these getters return null or 0 and read no state.
     */
    public String getPublicComplicationName(int slotId) {
        return null;
    }

    public Boolean getPublicComplicationStatus() {
        return this.isPublicComplicationExistInResultXml;
    }

    public FaceWidget getRootWidget() {
        return this.rootWidget;
    }

    public String getSelectedCandidateFromSetting(String selection) {
        return null;
    }

    public int getSelectionId(String selection) {
        return 0;
    }

    public List<String> getSelectionIdsOfComplications() {
        return null;
    }

    public SettingsXmlData getSettingsXmlData() {
        return null;
    }

    public HashMap<String, HashMap<String, String>> getSubItemMapFromSetting(String str) {
        return null;
    }

    public Target getTarget() {
        return this.target;
    }

    /**
     * With crop mode on, the clip is a circle centered in nativeSize with radius half the shorter
     * side; 450x400 gives center (225, 200) and radius 200. Without a native size the previous
     * clip is kept.
     */
    public final void updateClipPath() {
        if (this.cropMode) {
            Size size = this.nativeSize;
            if (size == null) {
                return;
            }
            int width = size.getWidth();
            int height = this.nativeSize.getHeight();
            Path path = new Path();
            float widthF = width;
            float heightF = height;
            path.addRect(0.0f, 0.0f, widthF, heightF, Path.Direction.CW);
            Path path2 = new Path();
            float centerX = widthF / 2.0f;
            float centerY = heightF / 2.0f;
            path2.addCircle(centerX, centerY, (Math.min(width, height) / 2.0f) - 0.5f, Path.Direction.CW);
            path.op(path2, Path.Op.DIFFERENCE);
            Path path3 = new Path();
            this.clipPath = path3;
            path3.addCircle(centerX, centerY, Math.min(width, height) / 2.0f, Path.Direction.CW);
        } else {
            this.clipPath = null;
        }
    }

    public boolean isAmbientAnimatorRunning() {
        // True while an animator set exists and has not been cancelled, or while an offload update
        // waits for the next draw.
        return (this.ambientAnimatorSet != null && !this.ambientAnimatorCancelled) || this.waitForNextDrawToUpdateOffloadLayout;
    }

    public boolean isDeviceLocked() {
        return this.instanceState.deviceLocked == InstanceState.DeviceLocked.LOCKED;
    }

    public boolean isDirty() {
        // The widget tree needs repainting, or an ambient animation or offload update is still
        // pending, so more frames are required.
        return this.rootWidget.dirty || isAmbientAnimatorRunning();
    }

    public final boolean isInAmbientMode() {
        return this.instanceState.displayMode == InstanceState.DisplayMode.AMBIENT;
    }

    public final boolean isInPreviewMode() {
        return this.instanceState.previewMode == InstanceState.PreviewMode.PREVIEW;
    }

    public boolean isInstanceForCompanionCustomization() {
        return this.instanceForCompanionCustomization;
    }

    public boolean isResourceReady() {
        return this.rootWidget.isResourceReadyIncludingChildren();
    }

    public final boolean isVisible() {
        return this.instanceState.visibility == InstanceState.Visibility.VISIBLE;
    }

    public final void needToCheckDeviceLockedState() {
    }

    public void onAmbientModeChanged(boolean ambient) {
    }

    public void onDeviceLockedChanged() {
    }

    /**
     * The subclass hook runs before the items get the new lock flag.
     */
    @Override // com.samsung.android.watch.watchface.context.InstanceStateListener
    public void onDeviceLockedChanged(InstanceState.DeviceLocked deviceLocked) {
        boolean locked = deviceLocked == InstanceState.DeviceLocked.LOCKED;
        onDeviceLockedChanged();
        for (int i = 0; i < this.faceItems.size(); i++) {
            this.faceItems.get(i).setDeviceLocked(locked);
        }
    }

    /**
     * While visible, items get a list to fill in setAmbient; while invisible they get null and
     * updateAmbientOffloadLayout runs instead. For NORMAL, the manager and every model get paused
     * set to the ambient flag, and each model is told through onActiveChanged.
     */
    @Override // com.samsung.android.watch.watchface.context.InstanceStateListener
    public void onDisplayModeChanged(InstanceState.DisplayMode displayMode) {
        boolean ambient = displayMode == InstanceState.DisplayMode.AMBIENT;
        onAmbientModeChanged(ambient);
        boolean zIsVisible = isVisible();
        ArrayList arrayList = zIsVisible ? new ArrayList<>() : null;
        for (int i = 0; i < this.faceItems.size(); i++) {
            this.faceItems.get(i).setAmbient(ambient, zIsVisible, arrayList);
        }
        if (!isVisible()) {
            updateAmbientOffloadLayout();
        }
        if (this.target == Target.NORMAL) {
            ModelManager modelManager = ModelManager.instance;
            modelManager.paused = ambient;
            Iterator it = ((HashMap) modelManager.models).values().iterator();
            while (it.hasNext()) {
                List<DataModel2> list = (List) it.next();
                if (list != null) {
                    for (DataModel2 dataModel2 : list) {
                        dataModel2.paused = ambient;
                        dataModel2.onActiveChanged(ambient);
                    }
                }
            }
        }
    }

    @Override // com.samsung.android.watch.watchface.context.InstanceStateListener
    public void onPreviewModeChanged(InstanceState.PreviewMode previewMode) {
        boolean preview = previewMode == InstanceState.PreviewMode.PREVIEW;
        onPreviewModeChanged(preview);
        for (int i = 0; i < this.faceItems.size(); i++) {
            this.faceItems.get(i).setPreview(preview);
        }
    }

    public void onPreviewModeChanged(boolean preview) {
    }

    /**
     * Model handling applies to NORMAL only. Hiding clears started on the manager and, for
     * priority models (types in options), marks each started model stopped and calls its onShow.
     * Showing marks each stopped priority model started, calls its onHide, then queues message 1
     * on the manager's handler 200 ms later.
     */
    @Override // com.samsung.android.watch.watchface.context.InstanceStateListener
    public void onVisibilityChanged(InstanceState.Visibility visibility) {
        boolean visible = visibility == InstanceState.Visibility.VISIBLE;
        onVisibilityChanged(visible);
        for (int i = 0; i < this.faceItems.size(); i++) {
            this.faceItems.get(i).setVisible(visible);
        }
        if (this.target == Target.NORMAL) {
            if (!visible) {
                ModelManager modelManager = ModelManager.instance;
                modelManager.started = false;
                HashMap models = (HashMap) modelManager.models;
                Iterator it = models.entrySet().iterator();
                AbstractCollection priorityTypes;
                while (true) {
                    boolean hasNext = it.hasNext();
                    priorityTypes = (EnumSet) modelManager.options;
                    if (!hasNext) {
                        break;
                    }
                    Map.Entry entry = (Map.Entry) it.next();
                    if (priorityTypes.contains(entry.getKey())) {
                        List value = (List) entry.getValue();
                        if (value != null) {
                            for (DataModel2 dataModel2 : (List<DataModel2>) value) {
                                if (dataModel2.started) {
                                    dataModel2.started = false;
                                    dataModel2.onShow();
                                }
                            }
                        }
                    }
                }
                Handler handler = (q) modelManager.handler;
                // a pending delayed start of the other models is cancelled; they were not started yet
                if (handler.hasMessages(1)) {
                    handler.removeMessages(1);
                    return;
                }
                // With no delayed message pending, the non-priority models are stopped the same
                // way.
                for (Map.Entry entry : (Set<Map.Entry>) models.entrySet()) {
                    if (priorityTypes.contains(entry.getKey())) {
                        continue;
                    }
                    List value = (List) entry.getValue();
                    if (value != null) {
                        for (DataModel2 dataModel2 : (List<DataModel2>) value) {
                            if (dataModel2.started) {
                                dataModel2.started = false;
                                dataModel2.onShow();
                            }
                        }
                    }
                }
                return;
            }
            ModelManager modelManager = ModelManager.instance;
            modelManager.started = true;
            for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) modelManager.models).entrySet()) {
                Object key = entry.getKey();
                if (((EnumSet) modelManager.options).contains(key)) {
                    List value = (List) entry.getValue();
                    if (value != null) {
                        for (DataModel2 dataModel2 : (List<DataModel2>) value) {
                            if (!dataModel2.started) {
                                dataModel2.started = true;
                                dataModel2.onHide();
                            }
                        }
                    }
                }
            }
            ((q) modelManager.handler).sendEmptyMessageDelayed(1, 200L);
        }
    }

    public void onVisibilityChanged(boolean visible) {
    }

    public void onLocaleChanged() {
    }

    public void onScreenOnAndVisible() {
    }

    public void onSetInstanceForCompanionCustomization() {
    }

    public void onTapCommand(TapType tapType, int x, int y, long eventTime) {
        this.rootWidget.onTapCommand(tapType, x, y, eventTime);
    }

    /**
     * Each tick updates every time model, then feeds the default time model's UTC seconds to the
     * moon phase models.
     */
    public void onTimeTick(long timeMillis) {
        ModelManager modelManager = ModelManager.instance;
        HashMap models = (HashMap) modelManager.models;
        ModelType modelType = ModelType.TIME;
        List list = (List) models.get(modelType);
        // On the first tick with no TIME models, a model named default is created and configured
        // so that utcSeconds has a source.
        if (list == null) {
            ArrayList newList = new ArrayList<>();
            list = newList;
            models.put(modelType, list);
            DataModel2 created = ModelManager.createModel(modelType, modelManager.context, "default");
            modelManager.configureModel(created);
            newList.add(created);
        }
        // Stays 0 when no time model is named default.
        long utcSeconds = 0;
        for (DataModel2 dataModel2 : (List<DataModel2>) list) {
            TimeModel2 timeModel2 = (TimeModel2) dataModel2;
            timeModel2.updateTime(timeMillis, true);
            if (timeModel2.name.equals("default")) {
                utcSeconds = timeModel2.getUtcSeconds();
            }
        }
        List moonPhaseModels = (List) models.get(ModelType.MOONPHASE);
        if (moonPhaseModels != null) {
            for (DataModel2 dataModel2 : (List<DataModel2>) moonPhaseModels) {
                MoonPhaseModel moonPhaseModel = (MoonPhaseModel) dataModel2;
                double now = utcSeconds;
                // Models without listeners are skipped and keep their stored values.
                if (!moonPhaseModel.listeners.isEmpty()) {
                    double[] phaseTimes = moonPhaseModel.phaseTimes;
                    int phaseType = 0;
                    int recalculated;
                    // phaseTimes[0] and phaseTimes[4] bound the cached window. A time outside it
                    // recalculates the window first; inside it, the ten-minute throttle applies.
                    if (!(now < phaseTimes[0]) && !(now > phaseTimes[4])) {
                        double lastUpdateTime = moonPhaseModel.lastUpdateTime;
                        // skip when the last update is less than ten minutes old
                        if (now > lastUpdateTime && now < lastUpdateTime + 600.0) {
                            continue;
                        }
                        recalculated = 0;
                    } else {
                        c.v0("ModelMoonphase", "update moon phase value");
                        moonPhaseModel.updatePhaseTimes(now);
                        recalculated = 1;
                    }
                    moonPhaseModel.lastUpdateTime = now;
                    double start = phaseTimes[0];
                    if (recalculated != 0) {
                        double end = phaseTimes[4];
                    }
                    HashMap changes = new HashMap<>();
                    double position = moonPhaseModel.getLunarPhasePosition(now);
                    // Changes are collected and dispatched only for values that differ from the
                    // stored ones.
                    if (Double.compare(moonPhaseModel.phaseCount, position) != 0) {
                        moonPhaseModel.phaseCount = position;
                        DataSourceKey positionKey = new DataSourceKey(DataSourceType.MOONPHASE_POSITION);
                        DataValue positionValue = new DataValue();
                        positionValue.type = DataValue.DataValueType.DOUBLE;
                        positionValue.doubleValue = position;
                        changes.put(positionKey, positionValue);
                    }
                    double currentPosition = moonPhaseModel.phaseCount;
                    c.v0("ModelMoonphase", "moonphasePosition: " + currentPosition);
                    // Maps the position onto types 0 to 7 with boundaries at the halves: 10.2 is
                    // not below 0.5, 6.5 or 7.5 but is below 13.5, so it gives type 3; a position
                    // below 0.5 or at least 27.5 stays 0.
                    if (!(currentPosition < 0.5)) {
                        if (currentPosition < 6.5) {
                            phaseType = 1;
                        } else if (currentPosition < 7.5) {
                            phaseType = 2;
                        } else if (currentPosition < 13.5) {
                            phaseType = 3;
                        } else if (currentPosition < 14.5) {
                            phaseType = 4;
                        } else if (currentPosition < 20.5) {
                            phaseType = 5;
                        } else if (currentPosition < 21.5) {
                            phaseType = 6;
                        } else if (currentPosition < 27.5) {
                            phaseType = 7;
                        }
                    }
                    // The type and its name string are dispatched together, and only when the type
                    // changes.
                    if (moonPhaseModel.phaseIndex != phaseType) {
                        moonPhaseModel.phaseIndex = phaseType;
                        changes.put(new DataSourceKey(DataSourceType.MOONPHASE_TYPE), new DataValue(phaseType));
                        changes.put(new DataSourceKey(DataSourceType.MOONPHASE_TYPE_STRING),
                                new DataValue(moonPhaseModel.getPhaseName(moonPhaseModel.phaseIndex)));
                    }
                    for (Map.Entry entry : (Set<Map.Entry>) changes.entrySet()) {
                        moonPhaseModel.dispatch((DataSourceKey) entry.getKey(), (DataValue) entry.getValue());
                    }
                }
            }
        }
    }

    public void onUpdateAmbientOffloadLayout() {
    }

    public void prepareAmbientOffloadLayout(boolean enable) {
    }

    public void removeComplicationSlotsManagerTapCallback(ComplicationSlotsManager.TapCallback tapCallback) {
    }

    /**
     * Detaches the widget and forgets the item but does not destroy it, so the caller keeps
     * ownership.
     */
    public final void removeFaceItem(@NonNull FaceItem faceItem) {
        faceItem.getBaseWidget().unparent();
        this.faceItems.remove(faceItem);
    }

    /**
     * Hands the mode to setDisplayMode, then asks a NORMAL instance to recheck its lock state
     * whether or not the mode changed.
     */
    public final void setAmbient(boolean ambient) {
        InstanceState.DisplayMode displayMode;
        InstanceState instanceState = this.instanceState;
        if (ambient) {
            displayMode = InstanceState.DisplayMode.AMBIENT;
        } else {
            displayMode = InstanceState.DisplayMode.NORMAL;
        }
        instanceState.setDisplayMode(displayMode);
        Handler handler = this.targetNormalHandler;
        if (handler != null) {
            handler.sendEmptyMessage(4);
        }
    }

    public void setCanvasComplication(CanvasComplication canvasComplication) {
    }

    public void setComplicationSlotsManager(ComplicationSlotsManager complicationSlotsManager) {
        this.complicationSlotsManager = complicationSlotsManager;
    }

    public void setContentDescriptionLabels(ArrayList<Pair<Integer, ContentDescriptionLabel>> contentDescriptionLabels) {
        this.contentDescriptionLabels = contentDescriptionLabels;
    }

    public void setContentDescriptionUpdateListener(FaceCallback faceCallback) {
    }

    /**
     * Does nothing when the mode is unchanged. Rebuilding
     * the clip and invalidating forces a redraw with the new crop.
     */
    public void setCropMode(boolean cropMode) {
        if (cropMode != this.cropMode) {
            this.cropMode = cropMode;
            if (cropMode) {
                // The paint is created lazily with the stylizer background color and dropped when
                // crop mode ends.
                if (this.cropPaint == null) {
                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    this.cropPaint = paint;
                    paint.setColor(this.context.getColor(WatchfaceColorRes.stylizer_background_color));
                }
            } else {
                this.cropPaint = null;
            }
            updateClipPath();
            this.rootWidget.invalidate();
        }
    }

    /**
     * The hook runs only while some headless instance exists, which need not be this one.
     */
    public void setInstanceForCompanionCustomization(boolean instanceForCompanionCustomization) {
        this.instanceForCompanionCustomization = instanceForCompanionCustomization;
        if (!androidXHeadlessInstances.isEmpty()) {
            onSetInstanceForCompanionCustomization();
        }
    }

    public final void setNativeSize(@NonNull Size size) {
        this.nativeSize = size;
        // Uniform scale that fits the natural size inside the native one: natural 360x360 into
        // native 450x400 gives min(1.25, 1.111) = 1.111, a scaled size of 400x400, and offsets
        // (25, 0) that center it.
        float fMin = Math.min((float) size.getWidth() / this.naturalSize.getWidth(), (float) this.nativeSize.getHeight() / this.naturalSize.getHeight());
        float width = (this.nativeSize.getWidth() - (this.naturalSize.getWidth() * fMin)) / 2.0f;
        float height = (this.nativeSize.getHeight() - (this.naturalSize.getHeight() * fMin)) / 2.0f;
        StateOwner stateOwner = this.instanceLogger;
        Objects.toString(this.nativeSize);
        Objects.toString(this.naturalSize);
        stateOwner.getClass();
        Size size2 = this.rootWidget.getSize();
        this.rootWidget.setGeometry(width, height, size2.getWidth(), size2.getHeight());
        this.rootWidget.setScale(fMin);
        updateClipPath();
    }

    /**
     * Dispatches only on a real change, but a NORMAL instance queues a lock-state check on every
     * call.
     */
    public final void setPreview(boolean preview) {
        InstanceState instanceState = this.instanceState;
        InstanceState.PreviewMode previewMode = preview ? InstanceState.PreviewMode.PREVIEW : InstanceState.PreviewMode.NORMAL;
        if (instanceState.previewMode != previewMode) {
            Objects.toString(instanceState.previewMode);
            Objects.toString(previewMode);
            instanceState.owner.getClass();
            instanceState.previewMode = previewMode;
            instanceState.dispatch(instanceState.previewModeChange);
        }
        Handler handler = this.targetNormalHandler;
        if (handler != null) {
            handler.sendEmptyMessage(4);
        }
    }

    public void setPublicComplicationComponentName(int slotId, String componentName) {
    }

    public void setPublicComplicationStatus(Boolean isPublicComplicationExistInResultXml) {
        this.isPublicComplicationExistInResultXml = isPublicComplicationExistInResultXml;
    }

    public void setPublicContentUpdateListener(Listener listener) {
    }

    /**
     * The stream is stored even when there is no result data to hand it to. It must not be null,
     * since toString is called on it. A reload happens only when reload is true, and reload exceptions
     * are logged, not thrown.
     */
    public void setResultXmlBuffer(StringStreamSource stringStreamSource, boolean reload, String item, String subItem) {
        c.A(TAG, "setResultXmlBuffer() ");
        this.resultXmlBufferStream = stringStreamSource;
        c.A(TAG, "ResultXML is : " + stringStreamSource.toString());
        ResultXmlData simpleResultXmlData = getSimpleResultXmlData();
        if (simpleResultXmlData != null) {
            simpleResultXmlData.setResultXmlStream(this.resultXmlBufferStream);
            if (reload) {
                try {
                    simpleResultXmlData.reload(item, subItem);
                    return;
                } catch (Exception e) {
                    c.A(TAG, "setResultXmlBuffer() " + e.getMessage());
                    return;
                }
            }
            return;
        }
        c.A(TAG, "Simplexml is null");
    }

    /**
     * Stores the stream without reloading the result data.
     */
    public void setResultXmlBufferStream(StringStreamSource stringStreamSource, String item, String subItem) {
        setResultXmlBuffer(stringStreamSource, false, item, subItem);
    }

    public void setStylizeSelectionCandidate(int group, int candidate, int index) {
    }

    public void setStylizeSelectionCandidateEnd() {
    }

    public void setStylizeSubItemData(String str, String str2, String str3) {
    }

    public final void setVisible(boolean visible) {
        this.instanceState.setVisibility(visible ? InstanceState.Visibility.VISIBLE : InstanceState.Visibility.INVISIBLE);
    }

    /**
     * Notifies the new listener at once if the widget is already dirty, so a redraw requested
     * before the swap is not lost.
     */
    public void setWatchfaceUpdateListener(@NonNull WatchfaceUpdateListener watchfaceUpdateListener) {
        this.rootWidget.listener = watchfaceUpdateListener;
        if (this.rootWidget.dirty) {
            watchfaceUpdateListener.onNeedToUpdate();
        }
    }

    public void updateAmbientOffloadLayout() {
    }

    /**
     * Wraps one slot's bounds in a single overlay and applies it through the list version.
     */
    public void updateComplicationSlotBounds(int complicationSlotId, ComplicationSlotBounds complicationSlotBounds) {
        ArrayList<UserStyleSetting.ComplicationSlotsUserStyleSetting.ComplicationSlotOverlay> arrayList = new ArrayList<>();
        arrayList.add(new UserStyleSetting.ComplicationSlotsUserStyleSetting.ComplicationSlotOverlay.Builder(complicationSlotId).setComplicationSlotBounds(complicationSlotBounds).build());
        updateComplicationSlotBounds(arrayList);
    }

    /**
     * Does nothing without a manager. The overlays are packed into one ComplicationSlotsOption,
     * whose label is the weather_no_info string resource, and that option is applied to the
     * manager.
     */
    public void updateComplicationSlotBounds(List<UserStyleSetting.ComplicationSlotsUserStyleSetting.ComplicationSlotOverlay> overlays) {
        if (this.complicationSlotsManager == null) {
            return;
        }
        UserStyleSetting.Option.Id id = new UserStyleSetting.Option.Id("dummy");
        UserStyleSetting.ComplicationSlotsUserStyleSetting.ComplicationSlotsOption option = new UserStyleSetting.ComplicationSlotsUserStyleSetting.ComplicationSlotsOption(id,
                this.context.getResources(), StringIds.weather_no_info, null, overlays);
        ReflectiveOperationException exception;
        try {
            // the manager exposes no public way to apply an option, so the method is looked up by name
            Method[] declaredMethods = ComplicationSlotsManager.class.getDeclaredMethods();
            int length = declaredMethods.length;
            int i = 0;
            Method method;
            while (true) {
                if (i >= length) {
                    method = null;
                    break;
                }
                method = declaredMethods[i];
                // Takes the first declared method whose name starts with the target, so a suffixed
                // name still matches; with no match the call returns silently.
                if (method.getName().startsWith("applyComplicationSlotsStyleCategoryOption")) {
                    break;
                }
                i++;
            }
            if (method != null) {
                method.setAccessible(true);
                method.invoke(this.complicationSlotsManager, option);
            }
            return;
        } catch (InvocationTargetException e) {
            exception = e;
        } catch (IllegalAccessException e) {
            exception = e;
        }
        // Only invocation and access failures are caught here; any other exception propagates to
        // the caller.
        c.n0(TAG, "failed to call applyComplicationSlotsStyleCategoryOption!! e:" + exception);
    }

    public void updatePreviewModeDataSourceInfo(int slotId, ComplicationDataSourceInfo complicationDataSourceInfo) {
    }

    public void updatePublicComplicationData(int slotId, ComplicationData complicationData) {
    }
}
