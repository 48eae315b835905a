/*
 * Base face item that links complications to one process-wide screen-reader state. Each instance
 * keeps a tap area in 360x360 face coordinates, and for the NORMAL target it also keeps a
 * full-face transparent fill widget and a tap filter list. initializeScreenReader stores a static
 * ContentUpdateListener, but the accessibility manager is only fetched after some NORMAL item
 * reports becoming visible. From then on, accessibility state changes and tap-area changes call
 * the listener while the screen reader is on. updateContentDescriptionLabel scales the tap area to
 * the real display width to build the spoken label.
 */
package com.samsung.android.watch.watchface.complicationbase;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.accessibility.AccessibilityManager;

import androidx.wear.watchface.ContentDescriptionLabel;
import androidx.wear.watchface.complications.data.PlainComplicationText;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.event.EventConstants;
import com.samsung.android.watch.watchface.event.EventHelper;
import com.samsung.android.watch.watchface.event.EventQueue;
import com.samsung.android.watch.watchface.item.FaceItem;
import com.samsung.android.watch.watchface.util.MessageAppLaunchHelper;
import com.samsung.android.watch.watchface.widget.FillColorWidget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * <h1>ComplicationBase</h1>
 * Base face item for complications: tap area, tap filters and screen reader support.
 * ComplicationBase provides ComplicationSlotInfo
 */
public abstract class ComplicationBase extends FaceItem {
    private static final String TAG = "ComplicationBaseItem";
    /**
     * Pixels added on each side of a tap rect before clipping; for example (10,10,50,50) becomes
     * (5,5,55,55).
     */
    private static final int TAP_AREA_EXTRA_SPACE = 5;
    /**
     * <h1>string - ON_TAP_RECEIVER_ACTION</h1>
     * <p>action for the OnTapReceiver's BroadcastReceiver</p>
     */
    public static final String ON_TAP_RECEIVER_ACTION = "com.samsung.android.watch.watchface.item.ComplicationBase.OnTapReceiverAction";
    /**
     * One shared listener object, so the remove calls detach exactly the instance that was added.
     */
    private static final AccessibilityManager.AccessibilityStateChangeListener ACCESSIBILITY_STATE_CHANGE_LISTENER =
            new ComplicationAccessibilityListener();
    /**
     * Changed only by initializeScreenReader and terminateScreenReader for the NORMAL target;
     * initAccessibilityManager does nothing while it is false.
     */
    private static boolean isScreenReaderRequired = false;
    /**
     * Cached value of accessibilityManager.isEnabled(); both notifyContentUpdated and
     * updateContentDescriptionLabel depend on it.
     */
    private static boolean isScreenReaderEnabled = false;
    /**
     * Reset to false by initializeScreenReader and set by the first NORMAL item that becomes
     * visible; the accessibility manager is fetched only after that.
     */
    private static boolean isVisibleAfterScreenReaderInitialization;
    /**
     * Static and shared by every instance; null until initAccessibilityManager succeeds, and
     * nulled again by initializeScreenReader.
     */
    private static AccessibilityManager accessibilityManager;
    /**
     * Main-looper handler that carries the delayed notify posted by initializeScreenReader;
     * terminateScreenReader clears it.
     */
    private static Handler screenReaderNotifyHandler;
    private static ContentUpdateListener contentUpdateListener;

    /**
     * Whether taps in the tap area should be listened for, as passed to setTapAreaRectangle.
     */
    private boolean detectTap = true;
    private ComplicationSlotInfo complicationBaseSlotInfo = null;
    private ComplicationBaseData.Complication complication = ComplicationBaseData.Complication.NONE;
    private String description = null;
    private Intent launchIntent;
    /**
     * Marks the label as stale. updateContentDescriptionLabel clears it after a rebuild, so the
     * same label is reused until the tap area is set again; it starts true so the first call
     * builds a label.
     */
    private boolean isContentDescriptionUpdated = true;
    private ContentDescriptionLabel contentDescriptionLabel;
    private FillColorWidget transparentBackground;
    private Rect tapAreaRect;

    protected EventQueue tapFilter = null; //filter for getting tap events
    private EventHelper timeBaseFilter = null;
    private EventConstants visibilityFilter = null;
    private MessageAppLaunchHelper messageAppLaunchHelper = null;
    private OnTapReceiver onTapReceiver;

    /**
     * Creates a new instance of ComplicationBase
     *
     * @param context        instance context
     * @param instanceId     face instance id
     * @param target         target use information indicates how this item is used
     */
    public ComplicationBase(InstanceContext context, String instanceId, Target target) {
        super(context, instanceId, target);
        // Starts with an empty rect so getTapAreaRect is never null, which the equals comparison
        // in setTapAreaRectangle relies on.
        setTapAreaRect(new Rect(0, 0, 0, 0));
    }

    /**
     * function to set rect using set values
     *
     * @param rect tap area, widened by TAP_AREA_EXTRA_SPACE and clipped to 360x360
     */
    public void setTapAreaRectangle(Rect rect) {
        // Listening for taps is turned on by default.
        setTapAreaRectangle(rect, true);
    }

    /**
     * @param rect tap area, widened by TAP_AREA_EXTRA_SPACE and clipped to 360x360
     * @param val  whether to listen taps in this area
     * @apiNote rect can be Empty
     */
    public void setTapAreaRectangle(Rect rect, boolean val) {
        // A null rect is rejected and no state is touched; an empty rect is accepted.
        if (rect == null) {
            AppLog.error(TAG, "setTapAreaRectangle: rect is null!");
            return;
        }
        // Works on a copy so the caller's rect is left unchanged.
        Rect stretched = new Rect(rect);
        stretched.left -= TAP_AREA_EXTRA_SPACE;
        stretched.top -= TAP_AREA_EXTRA_SPACE;
        stretched.right += TAP_AREA_EXTRA_SPACE;
        stretched.bottom += TAP_AREA_EXTRA_SPACE;
        // Clipping keeps the area inside the 360x360 face; for example (0,300,40,358) stretches to
        // (-5,295,45,363) and ends as (0,295,45,360).
        if (stretched.left < 0) {
            stretched.left = 0;
        }
        if (stretched.top < 0) {
            stretched.top = 0;
        }
        if (stretched.right > 360) {
            stretched.right = 360;
        }
        if (stretched.bottom > 360) {
            stretched.bottom = 360;
        }
        detectTap = val;
        // Marks the label as stale even when the rect is unchanged, so the next
        // updateContentDescriptionLabel rebuilds it.
        isContentDescriptionUpdated = true;
        // The listener is only told about a real change, and only when there is a description and
        // a non-empty area to announce; notifyContentUpdated also requires the screen reader to be
        // on.
        if (!getTapAreaRect().equals(stretched)) {
            setTapAreaRect(stretched);
            if (description != null && !getTapAreaRect().isEmpty()) {
                notifyContentUpdated();
            }
        }
        AppLog.verbose(TAG, "rect = [" + rect + "], tapAreaRect = [" + getTapAreaRect().toString() + "], detectTap: " + val);

        // Runs on every call; both helpers build their objects once and return early for targets
        // other than NORMAL.
        ensureTransparentBackground();
        createTapFilter();
    }

    /**
     * Initializes accessibility manager if necessary
     *
     * @param context The application context
     */
    public static void initAccessibilityManager(Context context) {
        AppLog.debug(TAG, "initAccessibilityManager: isVisibleAfterScreenReaderInitialization = [" + isVisibleAfterScreenReaderInitialization + "]," +
                " isScreenReaderRequired = [" + isScreenReaderRequired + "] contentUpdateListener = [" + contentUpdateListener + "]");
        // Three conditions must hold: an item has become visible since the last
        // initializeScreenReader, a listener is set, and the screen reader is still required. Both
        // setContentUpdateListener and onVisibilityChanged reach this point, so whichever happens
        // second does the work.
        if (!isVisibleAfterScreenReaderInitialization
                || null == contentUpdateListener
                || !isScreenReaderRequired) {
            return;
        }

        // Registers the state listener only once per session; initializeScreenReader nulls the
        // manager so that a new session registers again.
        if (accessibilityManager != null) {
            AppLog.debug(TAG, "initAccessibilityManager: accessibilityManager already created");
            return;
        }

        accessibilityManager = context.getSystemService(AccessibilityManager.class);
        if (accessibilityManager != null) {
            accessibilityManager.addAccessibilityStateChangeListener(ACCESSIBILITY_STATE_CHANGE_LISTENER);
            // Reads the current state right away, because the listener only fires on later
            // changes.
            updateScreenReaderEnabled();
        } else {
            AppLog.error(TAG, "initAccessibilityManager: accessibilityManager is null!");
        }
    }

    /**
     * Calls {@link ContentUpdateListener#onContentUpdated()} when the screen reader is enabled
     */
    public static void notifyContentUpdated() {
        // Returns quietly while the screen reader is off or no listener is set, so callers can
        // call it at any time.
        if (!isScreenReaderEnabled || null == contentUpdateListener) {
            return;
        }
        AppLog.debug(TAG, "notifyContentUpdated: updated!");
        contentUpdateListener.onContentUpdated();
    }

    /**
     * function for reading the screen reader state from the accessibilityManager
     */
    public static void updateScreenReaderEnabled() {
        if (accessibilityManager == null) {
            AppLog.error(TAG, "updateScreenReaderEnabled: accessibilityManager is null!");
            return;
        }
        AppLog.info(TAG, "updateScreenReaderEnabled: accessibility manager isEnabled = [" + accessibilityManager.isEnabled() + "]");
        // The flag is refreshed before notifying, so turning the screen reader off is not passed
        // on to the listener; notifyContentUpdated sees the new false value and returns.
        isScreenReaderEnabled = accessibilityManager.isEnabled();
        notifyContentUpdated();
    }

    /**
     * Passes through the same enabled and listener checks as notifyContentUpdated.
     */
    public static void forceNotifyContentUpdated() {
        AppLog.debug(TAG, "forceUpdateContentDescriptionLabels");
        notifyContentUpdated();
    }

    /**
     * Ratio of the physical display width to the 360-pixel layout width, read from system
     * resources; for example a 450-pixel display gives 1.25.
     */
    public static float getDisplayScale() {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        AppLog.debug(TAG, "getDisplayScale: displayMetrics density = [" + displayMetrics.density + "], scaledDensity = [" + displayMetrics.scaledDensity + "], widthPixels = [" + displayMetrics.widthPixels + "]");

        int width = 360;

        return (float) displayMetrics.widthPixels / (float) width;
    }

    /**
     * Only the NORMAL target changes state. It resets the visibility flag and drops any earlier
     * manager, so the manager is fetched again after the next item becomes visible.
     */
    public static void initializeScreenReader(Context context, ContentUpdateListener listener, Target target) {
        AppLog.debug(TAG, "initializeScreenReader: target = [" + target + "]");
        if (target == Target.NORMAL) {
            isScreenReaderRequired = true;
            isVisibleAfterScreenReaderInitialization = false;
            if (accessibilityManager != null) {
                accessibilityManager.removeAccessibilityStateChangeListener(ACCESSIBILITY_STATE_CHANGE_LISTENER);
            }
            accessibilityManager = null;
            // The initAccessibilityManager call inside returns early here, because the visibility
            // flag was just reset.
            setContentUpdateListener(context, listener);
            screenReaderNotifyHandler = new Handler(Looper.getMainLooper());
            // Notifies on the main thread after 2000 ms; the enabled and listener checks are
            // applied when the notify runs, not now.
            screenReaderNotifyHandler.postDelayed(() -> notifyContentUpdated(), 2000);
        }
    }

    public static void terminateScreenReader(Target target) {
        if (target == Target.NORMAL) {
            AppLog.debug(TAG, "terminateScreenReader: start");
            // The listener is still notified if the screen reader is on, and only then dropped, so
            // any later notify does nothing.
            isScreenReaderRequired = false;
            notifyContentUpdated();
            contentUpdateListener = null;
            if (accessibilityManager != null) {
                accessibilityManager.removeAccessibilityStateChangeListener(ACCESSIBILITY_STATE_CHANGE_LISTENER);
            }
            if (screenReaderNotifyHandler != null) {
                // A null token removes every pending callback, including the delayed notify.
                screenReaderNotifyHandler.removeCallbacksAndMessages(null);
                screenReaderNotifyHandler = null;
            }
        }
    }

    /**
     * Adds one transparent widget covering the whole 360x360 face to the base widget, once per
     * instance and only for NORMAL.
     */
    public final void ensureTransparentBackground() {

        if (target != Target.NORMAL) {
            return;
        }

        if (transparentBackground == null) {
            transparentBackground = new FillColorWidget();
            transparentBackground.setGeometry(0, 0, 360, 360);
            transparentBackground.setColor(Color.TRANSPARENT);
            getBaseWidget().add(transparentBackground);
        }
    }

    public void createTapFilter() {
        if (target != Target.NORMAL) {
            return;
        }

        // The queue is built only once; the contains checks stop either filter from being added
        // twice.
        if (tapFilter == null) {
            tapFilter = new EventQueue();
            timeBaseFilter = new EventHelper();
            // result unused
            TimeUnit.SECONDS.toMillis(1L);
            visibilityFilter = new EventConstants();
            ArrayList filters = tapFilter.filters;
            if (!filters.contains(timeBaseFilter)) {
                filters.add(timeBaseFilter);
            }
            if (!filters.contains(visibilityFilter)) {
                filters.add(visibilityFilter);
            }
        }
    }

    public void destroyTapFilter() {
        if (tapFilter != null) {
            // Both filters are removed before the queue is dropped, so a later createTapFilter
            // builds new ones.
            tapFilter.filters.remove(timeBaseFilter);
            tapFilter.filters.remove(visibilityFilter);
            tapFilter = null;
        }
    }

    public ComplicationSlotInfo getComplicationBaseSlotInfo() {
        return this.complicationBaseSlotInfo;
    }

    /**
     * Rebuilds the label if it is stale; the result is null while the screen reader is off or
     * there is no description.
     */
    public ContentDescriptionLabel getContentDescriptionLabel(int displayWidth) {
        updateContentDescriptionLabel(displayWidth);
        return contentDescriptionLabel;
    }

    /**
     * <h1>getDescription</h1>
     * getting description
     *
     * @return the screen reader description, or null
     */
    public String getDescription() {
        return description;
    }

    public boolean isTargetCanUseNormalDataModel() {
        return target.canUseNormalModelData();
    }

    /**
     * Empty hook in this class.
     */
    public void launchComplicationIntent() {
    }

    @Override
    public void onCreate() {
        AppLog.debug(TAG, "onCreate: start");

        // Same setup as setTapAreaRectangle; both calls are idempotent.
        ensureTransparentBackground();
        createTapFilter();
    }

    @Override
    public void onDestroy() {
        AppLog.debug(TAG, "onDestroy: start, complication: [" + complication.toString() + "]");

        // The complication data is cleared and the listener notified, but the tap area is kept.
        super.onDestroy();
        description = null;
        launchIntent = null;
        complication = ComplicationBaseData.Complication.NONE;
        destroyTapFilter();

        notifyContentUpdated();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (target != Target.NORMAL) {
            return;
        }
        // Only the first visible change after initializeScreenReader acts; because the flag is
        // static, one item is enough for all of them.
        if (!isVisibleAfterScreenReaderInitialization && visible) {
            AppLog.debug(TAG, "onVisibilityChanged: visible = [" + visible + "], isVisibleAfterScreenReaderInitialization = [" + isVisibleAfterScreenReaderInitialization + "]");
            isVisibleAfterScreenReaderInitialization = true;
            initAccessibilityManager(context);
        }
    }

    /**
     * function to set ComplicationBase.Complication data from complication slot info
     *
     * @param complication set complication kinds
     */
    public void setComplication(ComplicationBaseData.Complication complication) {
        // throws on a null complication
        complication.toString();
        // A MESSAGE complication gets a launch helper, created once and kept if the kind changes
        // later.
        this.complication = complication;
        if (this.complication == ComplicationBaseData.Complication.MESSAGE && messageAppLaunchHelper == null) {
            messageAppLaunchHelper = new MessageAppLaunchHelper(context);
        }
    }

    public void setComplicationBaseSlotInfo(ComplicationSlotInfo info) {
        // A null info clears the slot info but keeps the current complication kind.
        if (info == null) {
            complicationBaseSlotInfo = null;
            AppLog.verbose(TAG, "clear complicationBaseSlotInfo but keep complication:" + complication);
            return;
        }
        complicationBaseSlotInfo = info;
        // Copies the slot's kind through setComplication, which throws if that kind is null.
        setComplication(complicationBaseSlotInfo.complication);
    }

    public void setLaunchIntent(Intent launchIntent) {
        AppLog.verbose(TAG, "setLaunchIntent : " + launchIntent);
        this.launchIntent = launchIntent;
    }

    /**
     * Screen reader description hook; does nothing in this class.
     * @param textString text string to be spoken.
     **/
    public void setScreenReaderDescription(String textString) {
    }

    public void updateContentDescriptionLabel(int displayWidth) {
        // With the screen reader off or no description, the label is cleared and
        // getContentDescriptionLabel returns null.
        if (!isScreenReaderEnabled || description == null) {
            contentDescriptionLabel = null;
            return;
        }

        // Rebuilds only when the label is stale and the target is NORMAL; otherwise the previous
        // label, possibly null, is kept.
        if (isContentDescriptionUpdated && target == Target.NORMAL) {
            isContentDescriptionUpdated = false;
            Rect rect = new Rect();
            float currentScale;
            currentScale = getDisplayScale();

            // Scales from 360-based coordinates with rounding; for example the tap area
            // (5,5,55,55) at scale 1.25 becomes (6,6,69,69).
            rect.top = Math.round(getTapAreaRect().top * currentScale);
            rect.bottom = Math.round(getTapAreaRect().bottom * currentScale);
            rect.left = Math.round(getTapAreaRect().left * currentScale);
            rect.right = Math.round(getTapAreaRect().right * currentScale);

            AppLog.debug(TAG, "updateContentDescriptionLabel: currentScale = [" + currentScale + "], rect = [" + rect + "], tapAreaRect = [" + getTapAreaRect().toString() + "]");
            // No PendingIntent is passed, so the label carries no tap action.
            contentDescriptionLabel = new ContentDescriptionLabel(
                    new PlainComplicationText.Builder(description).build(), rect, null);
        }
    }

    /**
     * Empty hook in this class.
     */
    public void updateExtraConfigData(String type, HashMap<String, HashMap<String, String>> sceneList) {

    }

    /**
     * The preview model is used when the target cannot use normal data or the item is in preview
     * mode.
     */
    public boolean usePreviewModel() {
        return (!target.canUseNormalModelData() || isPreviewMode());
    }

    /**
     * Sets the ComplicationBase {@link ContentUpdateListener}
     *
     * @param context  application {@link Context}
     * @param listener ComplicationBase Listener
     */
    private static void setContentUpdateListener(Context context, ContentUpdateListener listener) {
        AppLog.debug(TAG, "setContentUpdateListener: start");
        // The listener is stored first so the null check in initAccessibilityManager passes.
        contentUpdateListener = listener;
        initAccessibilityManager(context);
    }
}
