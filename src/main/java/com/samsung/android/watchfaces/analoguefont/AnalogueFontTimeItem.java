/*
 * Draws the hour, minute and second hands of a 360 by 360 analogue face, each paired with a
 * shadow, and turns them from time data. The type string picks one of nine hand colour sets, whose
 * index selects the hand images and, outside the normal target, a character icon and its box.
 * onCreate fixes the order of setup: colour, loader, anchor, then either the contextual-state
 * manager or the icon, then hands and time listeners, and finally a first placement from live or
 * preview time. After that, notify rotates the hands on each live time update. onDestroy
 * unregisters from the time models and, for the normal target, detaches the contextual-state
 * manager's data models.
 */
package com.samsung.android.watchfaces.analoguefont;

import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.contextual.ContextualState;
import com.samsung.android.watch.watchface.contextual.ContextualStateListener;
import com.samsung.android.watch.watchface.contextual.ContextualStateManager;
import com.samsung.android.watch.watchface.data.BatteryModel2;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.HealthDataModel;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelMediaController;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.NotificationUnreadSource;
import com.samsung.android.watch.watchface.data.TimeModel;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.item.FaceItem;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watchfaces.util.WFLog;

import java.util.ArrayList;
import java.util.EnumMap;

public class AnalogueFontTimeItem extends FaceItem implements DataListener, ContextualStateListener {

    private static final String ID = "AnalogueFontTimeItem";
    private static final String TAG = "AnalogueFontTimeItem";

    /**
     * Created only in onCreate for Target.NORMAL; onDestroy uses it only under the same target
     * check and then sets it to null.
     */
    private ContextualStateManager contextualState;
    private BitmapLoader imageLoader;
    /**
     * Colour set chosen from type; its getInt() value indexes every per-colour array below, so it
     * must be set before any of them are read.
     */
    private AnalogueFontWatchfaceConstants.Color mColor;
    /**
     * Live time source, used when the target can use normal data and preview mode is off;
     * modelPreviewTime is used otherwise. Both are obtained in initializeListener and cleared in
     * destroyListener.
     */
    private TimeModel2 modelTime = null;
    private TimeModel modelPreviewTime = null;
    private FaceWidget characterAnchor;
    private ImageWidget hour;
    private ImageWidget minute;
    private ImageWidget second;
    private ImageWidget hourShadow;
    private ImageWidget minuteShadow;
    private ImageWidget secondShadow;

    private final String type;

    /**
     * Maps three contextual states to text labels; it is filled once in the static initialiser
     * below.
     */
    private static final EnumMap<ContextualState.State, String> CONTEXTUAL_STATE_ANIMATION_LIST_MAP = new EnumMap<>(ContextualState.State.class);

    /**
     * Nine-entry per-colour tables: each image and geometry array is indexed by mColor.getInt(),
     * so they must all keep the same colour order.
     */
    private static final String[] ICON_IMAGE = new String[]{
            "Type_1/type_1_character.png",
            "Type_2/type_2_character.png",
            "Type_3/type_3_character.png",
            "Type_4/type_4_character.png",
            "Type_5/type_5_character.png",
            "Type_6/type_6_character.png",
            "Type_7/type_7_character.png",
            "Type_8/type_8_character.png",
            "Type_9/type_9_character.png"
    };
    private static final String[] HOUR_IMAGE = new String[]{
            "Type_1/Hands/type_1_hands_hr.png",
            "Type_2/Hands/type_2_hands_hr.png",
            "Type_3/Hands/type_3_hands_hr.png",
            "Type_4/Hands/type_4_hands_hr.png",
            "Type_5/Hands/type_5_hands_hr.png",
            "Type_6/Hands/type_6_hands_hr.png",
            "Type_7/Hands/type_7_hands_hr.png",
            "Type_8/Hands/type_8_hands_hr.png",
            "Type_9/Hands/type_9_hands_hr.png"
    };

    /**
     * The minute hand uses the files with the _min_aod suffix in every mode, while hour and second
     * hands use their plain files.
     */
    private static final String[] MINUTE_IMAGE = new String[]{
            "Type_1/Hands/type_1_hands_min_aod.png",
            "Type_2/Hands/type_2_hands_min_aod.png",
            "Type_3/Hands/type_3_hands_min_aod.png",
            "Type_4/Hands/type_4_hands_min_aod.png",
            "Type_5/Hands/type_5_hands_min_aod.png",
            "Type_6/Hands/type_6_hands_min_aod.png",
            "Type_7/Hands/type_7_hands_min_aod.png",
            "Type_8/Hands/type_8_hands_min_aod.png",
            "Type_9/Hands/type_9_hands_min_aod.png"
    };

    private static final String[] SECOND_IMAGE = new String[]{
            "Type_1/Hands/type_1_hands_sec.png",
            "Type_2/Hands/type_2_hands_sec.png",
            "Type_3/Hands/type_3_hands_sec.png",
            "Type_4/Hands/type_4_hands_sec.png",
            "Type_5/Hands/type_5_hands_sec.png",
            "Type_6/Hands/type_6_hands_sec.png",
            "Type_7/Hands/type_7_hands_sec.png",
            "Type_8/Hands/type_8_hands_sec.png",
            "Type_9/Hands/type_9_hands_sec.png"
    };

    /**
     * Each Rect is built as (left, top, right, bottom), but onCreate passes those four fields to
     * setGeometry as x, y, width and height. So the third and fourth values are the icon's size:
     * the first entry gives a 140 by 140 icon at (217, 130).
     */
    private static final Rect[] ICON_GEOMETRY = new Rect[]{
            new Rect(217,130,140,140),
            new Rect(215,124,140,140),
            new Rect(215,130,140,140),
            new Rect(207,143,140,140),
            new Rect(210,117,140,140),
            new Rect(205,150,140,140),
            new Rect(210,145,140,140),
            new Rect(222,81,134,180),
            new Rect(222,81,134,180)
    };

    /**
     * mColor is assigned only in initializeHandColorType, so this must not be called before
     * onCreate has run.
     */
    public int getType() {
        return mColor.getInt();
    }

    /**
     * Picks the source the same way as notify and onCreate: live seconds with milliseconds when
     * normal data is usable and preview is off, preview seconds otherwise.
     */
    private void updateSecondHandAnimation() {
        if (target.canUseNormalModelData() && !isPreviewMode()) {
            updateSecondHandAnimation(modelTime.getSecondWithMillis());
        } else {
            updateSecondHandAnimation(modelPreviewTime.getSecondFloat());
        }
    }

    private void updateSecondHandAnimation(float secs) {
        // Six degrees per second: 15.5 seconds gives 93 degrees. Hand and shadow get the same
        // angle so the shadow keeps following the hand.
        float angle = secs * 6.0F;
        second.setOrientation(angle);
        secondShadow.setOrientation(angle);
        normalAnimationShouldPlay();
    }

    /**
     * Stores only the colour key; widgets, models and the bitmap loader are built later in
     * onCreate.
     */
    public AnalogueFontTimeItem(@NonNull InstanceContext instanceContext, Target target, String type) {
        super(instanceContext, ID, target);
        getBaseWidget().setGeometry(0, 0, 360, 360);
        this.type = type;
    }

    static {
        CONTEXTUAL_STATE_ANIMATION_LIST_MAP.put(ContextualState.State.UNREAD_NOTI, "notification");
        CONTEXTUAL_STATE_ANIMATION_LIST_MAP.put(ContextualState.State.LOW_BATTERY, "low battery");
        CONTEXTUAL_STATE_ANIMATION_LIST_MAP.put(ContextualState.State.NORMAL, "normal");
    }

    /**
     * Mirrors initializeListener: it ends change notification and removes the four data types
     * registered there, then releases the preview model acquired there. Both fields are
     * dereferenced without checks, so onCreate must have run first.
     */
    private void destroyListener() {
        DataModel2.endChangeNotify(modelTime, target);
        modelTime.removeListener(DataSourceType.SECOND_MILLISECOND, this);
        modelTime.removeListener(DataSourceType.SECOND, this);
        modelTime.removeListener(DataSourceType.MINUTE_SECOND, this);
        modelTime.removeListener(DataSourceType.HOUR_0_11_MINUTE, this);
        modelTime = null;

        modelPreviewTime.release();
        modelPreviewTime = null;
    }

    /**
     * disable() is called on the enum constants themselves, so the setting lives on those shared
     * values rather than on one manager. onDestroy later checks isEnabled on the same constants to
     * decide which health listeners to remove.
     */
    private void disableIrrelevantContextualStates() {
        ContextualState.State.WALKING.disable();
        ContextualState.State.RUNNING.disable();
        ContextualState.State.PLAYING_MUSIC.disable();
        ContextualState.State.INACTIVE.disable();
        ContextualState.State.DAILY_ACTIVITY_ACHIEVEMENT.disable();
        ContextualState.State.EXERCISE_DONE.disable();
    }

    /**
     * Maps "hands_1" to "hands_9" onto the nine colours. Any other key is logged and falls back to
     * BLUE, so mColor is never left null after this runs.
     */
    private void initializeHandColorType() {
        switch (type) {
            case "hands_1":
                mColor = AnalogueFontWatchfaceConstants.Color.MAROON;
                break;
            case "hands_2":
                mColor = AnalogueFontWatchfaceConstants.Color.BLUE;
                break;
            case "hands_3":
                mColor = AnalogueFontWatchfaceConstants.Color.NAVY;
                break;
            case "hands_4":
                mColor = AnalogueFontWatchfaceConstants.Color.ORANGE;
                break;
            case "hands_5":
                mColor = AnalogueFontWatchfaceConstants.Color.BROWN;
                break;
            case "hands_6":
                mColor = AnalogueFontWatchfaceConstants.Color.LIGHT_GREEN;
                break;
            case "hands_7":
                mColor = AnalogueFontWatchfaceConstants.Color.CARROT;
                break;
            case "hands_8":
                mColor = AnalogueFontWatchfaceConstants.Color.TREE;
                break;
            case "hands_9":
                mColor = AnalogueFontWatchfaceConstants.Color.SNOWMAN;
                break;
            default:
                WFLog.e(TAG, "wrong type[" + type + "]");
                mColor = AnalogueFontWatchfaceConstants.Color.BLUE;
        }
    }

    /**
     * Registers this item for four live time data types and acquires the preview model;
     * destroyListener undoes each of these steps, so the two methods must change together.
     */
    private void initializeListener() {
        modelTime = (TimeModel2) ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
        modelTime.addListener(DataSourceType.SECOND_MILLISECOND, this);
        modelTime.addListener(DataSourceType.SECOND, this);
        modelTime.addListener(DataSourceType.MINUTE_SECOND, this);
        modelTime.addListener(DataSourceType.HOUR_0_11_MINUTE, this);


        modelPreviewTime = (TimeModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_TIME, "default");
        modelPreviewTime.acquire();

        DataModel2.beginChangeNotify(modelTime, target);
    }

    private void setUpHandItems() {
        //setting images
        FaceWidget hand_anchor = getBaseWidget();
        hourShadow = new ImageWidget();
        // Every hand and shadow is 42 by 360 at x 159 with pivot (21, 180), so a hand turns about
        // screen point (180, 180), the centre of the base. Shadows sit 4 pixels lower and turn
        // about (180, 184), appearing offset downward from their hand.
        hourShadow.setGeometry(159, 4, 42, 360);
        // Shadow images always come from the Type_1 set; only the hand images vary with mColor.
        WatchFaceUtils.setWidgetImage(imageLoader, WatchUtils.baseDirectory, "Type_1/Hands/type_1_hands_hr_shadow.png", hourShadow);
        hourShadow.setPivot(21, 180);
        // Each addImageWidget call receives the anchor and the widget built just before it, so the
        // six widgets are handled in the order hour shadow, hour, minute shadow, minute, second
        // shadow, second. The last one, second, is added to the anchor explicitly at the end.
        hour = WatchFaceUtils.addImageWidget(hand_anchor, hourShadow);
        hour.setGeometry(159, 0, 42, 360);
        WatchFaceUtils.setWidgetImage(imageLoader, WatchUtils.baseDirectory, HOUR_IMAGE[mColor.getInt()], hour);
        hour.setPivot(21, 180);
        minuteShadow = WatchFaceUtils.addImageWidget(hand_anchor, hour);
        minuteShadow.setGeometry(159, 4, 42, 360);
        WatchFaceUtils.setWidgetImage(imageLoader, WatchUtils.baseDirectory, "Type_1/Hands/type_1_hands_min_shadow.png", minuteShadow);
        minuteShadow.setPivot(21, 180);
        minute = WatchFaceUtils.addImageWidget(hand_anchor, minuteShadow);
        minute.setGeometry(159, 0, 42, 360);
        WatchFaceUtils.setWidgetImage(imageLoader, WatchUtils.baseDirectory, MINUTE_IMAGE[mColor.getInt()], minute);
        minute.setPivot(21, 180);
        secondShadow = WatchFaceUtils.addImageWidget(hand_anchor, minute);
        secondShadow.setGeometry(159, 4, 42, 360);
        WatchFaceUtils.setWidgetImage(imageLoader, WatchUtils.baseDirectory, "Type_1/Hands/type_1_hands_sec_shadow.png", secondShadow);
        secondShadow.setPivot(21, 180);
        second = WatchFaceUtils.addImageWidget(hand_anchor, secondShadow);
        second.setGeometry(159, 0, 42, 360);
        WatchFaceUtils.setWidgetImage(imageLoader, WatchUtils.baseDirectory, SECOND_IMAGE[mColor.getInt()], second);
        second.setPivot(21, 180);
        hand_anchor.add(second);
    }

    private void startPreviewModeChangeAnimation() {

    }

    private void stopPreviewModeChangeAnimation() {

    }

    private void updateHourMinute(float hrs) {
        // Thirty degrees per hour on the 0 to 11 scale with fractional minutes: 3.5 gives 105
        // degrees.
        float hourAngle = hrs * 30.0F;
        hour.setOrientation(hourAngle);
        hourShadow.setOrientation(hourAngle);

    }

    private void updateMinuteSecond(float mins) {
        // Six degrees per minute with fractional seconds: 30.5 gives 183 degrees.
        float minuteAngle = mins * 6.0F;
        minute.setOrientation(minuteAngle);
        minuteShadow.setOrientation(minuteAngle);

    }

    /**
     * Delegates to the second-hand rotation, so a seconds update turns both the second hand and
     * its shadow.
     */
    private void updateSecondMillisecond(float secs) {
        updateSecondHandAnimation(secs);
    }

    @Override
    public void notify(DataSourceKey key, DataValue value) {
        if (target.canUseNormalModelData() && !isPreviewMode()) {
            if (key.matches(DataSourceType.SECOND_MILLISECOND)) {
                updateSecondMillisecond(value.asFloat());
            } else if (key.matches(DataSourceType.SECOND)) {
                // whole-second updates are ignored; the second hand follows SECOND_MILLISECOND
            } else if (key.matches(DataSourceType.MINUTE_SECOND)) {
                updateMinuteSecond(value.asFloat());
            } else if (key.matches(DataSourceType.HOUR_0_11_MINUTE)) {
                updateHourMinute(value.asFloat());
            }
        }

    }

    @Override
    public void onCreate() {
        // Must run first, because the colour index feeds the icon and hand image lookups below.
        initializeHandColorType();
        FaceWidget mBase = getBaseWidget();
        mBase.setGeometry(0, 0, 360, 360);
        imageLoader = new BitmapLoader(context);

        characterAnchor = new FaceWidget();
        characterAnchor.setPosition(0, 0);
        characterAnchor.setSize(0, 0);
        mBase.add(characterAnchor);

        // Only the normal target runs the contextual-state manager; every other target shows a
        // static character icon instead.
        if (target == Target.NORMAL) {
            contextualState = new ContextualStateManager(context, target);
            disableIrrelevantContextualStates();
            contextualState.start();

            // Adds this item to the manager's listener list directly, skipping it if already
            // present, so state changes can reach onStateChanged.
            ArrayList listeners = contextualState.listeners;
            if (!listeners.contains(this)) {
                listeners.add(this);
            }
            // Clears pending messages with code 1 from the manager's handler, then evaluates the
            // state and posts an update at once.
            contextualState.handler.removeMessages(1);
            contextualState.evaluateState();
            contextualState.postUpdate();
        } else {
            ImageWidget ICON = new ImageWidget();
            ICON.setGeometry(ICON_GEOMETRY[mColor.getInt()].left, ICON_GEOMETRY[mColor.getInt()].top, ICON_GEOMETRY[mColor.getInt()].right, ICON_GEOMETRY[mColor.getInt()].bottom);
            ICON.setImage(imageLoader.loadBitmap(ICON_IMAGE[mColor.getInt()]));
            mBase.add(ICON);
        }

        // Hands must exist before the first placement below sets their orientation.
        // initializeListener must also run before it, since that placement reads modelTime or
        // modelPreviewTime.
        setUpHandItems();
        initializeListener();

        if (target.canUseNormalModelData() && !isPreviewMode()) {
            updateHourMinute(modelTime.getHour0To11WithMinutes());
            updateMinuteSecond(modelTime.getMinuteWithSeconds());
            updateSecondMillisecond(modelTime.getSecondWithMillis());
        } else {
            updateHourMinute(modelPreviewTime.getHourFloat());
            updateMinuteSecond(modelPreviewTime.getMinuteWithHalf());
            updateSecondMillisecond(modelPreviewTime.getSecondFloat());
        }
    }

    @Override
    public void onDestroy() {
        // destroyListener dereferences both time models, so onDestroy relies on onCreate having
        // completed.
        super.onDestroy();
        destroyListener();
        if (target == Target.NORMAL) {
            ArrayList listeners = contextualState.listeners;
            if (listeners.contains(this)) {
                // While the manager's notifying flag is set, the entry is replaced with null
                // instead of removed, which keeps the list's size and indexes unchanged.
                if (contextualState.notifying) {
                    listeners.set(listeners.indexOf(this), null);
                } else {
                    listeners.remove(this);
                }
            }
            // Each remaining block detaches one data model the manager may hold: it ends change
            // notification, removes the manager's own listener and clears the field. Any model
            // that is null is skipped.
            contextualState.handler.removeMessages(1);
            BatteryModel2 batteryModel = contextualState.batteryModel;
            Target stateTarget = contextualState.target;
            if (batteryModel != null) {
                DataModel2.endChangeNotify(batteryModel, stateTarget);
                contextualState.batteryModel.removeListener(DataSourceType.BATTERY_LOW_STATUS, contextualState.batteryListener);
                contextualState.batteryModel = null;
            }
            ModelMediaController mediaControllerModel = contextualState.mediaModel;
            if (mediaControllerModel != null) {
                DataModel2.endChangeNotify(mediaControllerModel, stateTarget);
                contextualState.mediaModel.removeListener(DataSourceType.MEDIA_CONTROLLER_PLAYBACK_STATE, contextualState.mediaListener);
                contextualState.mediaModel = null;
            }
            NotificationUnreadSource notificationModel = contextualState.notificationModel;
            if (notificationModel != null) {
                DataModel2.endChangeNotify(notificationModel, stateTarget);
                contextualState.notificationModel.removeListener(DataSourceType.NOTIFICATION_UNREAD_NOTIFICATION, contextualState.notificationListener);
                contextualState.notificationModel = null;
            }
            HealthDataModel healthModel = contextualState.healthModel;
            if (healthModel != null) {
                DataModel2.endChangeNotify(healthModel, stateTarget);
                // Health listeners are removed per group only if the enum states that use them
                // report enabled; these are the same states disableIrrelevantContextualStates
                // turned off in onCreate.
                if (ContextualState.State.WALKING.isEnabled() || ContextualState.State.RUNNING.isEnabled()
                        || ContextualState.State.EXERCISE_DONE.isEnabled()) {
                    contextualState.healthModel.removeListener(DataSourceType.HEALTH_ONGOING_VALUE, contextualState.healthListener);
                }
                if (ContextualState.State.DAILY_ACTIVITY_ACHIEVEMENT.isEnabled()) {
                    contextualState.healthModel.removeListener(DataSourceType.HEALTH_DAILY_ACTIVITY_MOVEMENT_CURRENT, contextualState.moveCurrentListener);
                    contextualState.healthModel.removeListener(DataSourceType.HEALTH_DAILY_ACTIVITY_MOVEMENT_GOAL, contextualState.moveGoalListener);
                    contextualState.healthModel.removeListener(DataSourceType.HEALTH_DAILY_ACTIVITY_ENERGY_CURRENT, contextualState.energyCurrentListener);
                    contextualState.healthModel.removeListener(DataSourceType.HEALTH_DAILY_ACTIVITY_ENERGY_GOAL, contextualState.energyGoalListener);
                    contextualState.healthModel.removeListener(DataSourceType.HEALTH_DAILY_ACTIVITY_DURATION_CURRENT, contextualState.durationCurrentListener);
                    contextualState.healthModel.removeListener(DataSourceType.HEALTH_DAILY_ACTIVITY_DURATION_GOAL, contextualState.durationGoalListener);
                    contextualState.healthModel = null;
                }
            }
            contextualState = null;

        }
    }

    @Override
    public void onStateChanged(ContextualState.State mState) {
        // State changes are only logged; nothing on the face changes in response.
        WFLog.e(TAG, "state = " + mState);
    }

}
