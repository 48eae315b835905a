/*
 * Draws the hour, minute and second hands of an analog face, each as an image with a shadow image
 * placed 4 units lower, and turns them from time values. The Builder reads the chosen dial and
 * hand notifications and picks dark-dial or white-dial hand images. The item then listens to those
 * notifications and swaps images when a selection changes. onCreate builds the widgets and
 * subscribes to the time models, notify rotates the hands on each time update, and onDestroy
 * undoes both. Hand bitmaps live in a static cache shared by all instances and are recycled when
 * the last created instance is destroyed.
 */
package com.samsung.android.watchfaces.premiumanalog;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.TimeModel;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.item.FaceItem;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;

import java.util.HashMap;
import java.util.Map;

public class PremiumAnalogHandsItem extends FaceItem implements DataListener,
        PremiumAnalogueNotification.ValueChangedListener {
    /**
     * Static cache of hand bitmaps keyed by image path, shared by every instance so each hand
     * image is loaded once; entries are recycled and cleared only when handsBitmapRefCount drops
     * back to zero.
     */
    private static final HashMap<String, Bitmap> filteredHandsMap = new HashMap<>();
    /**
     * Number of instances between onCreate and onDestroy; onCreate raises it, onDestroy lowers it
     * and frees the cache when it reaches zero.
     */
    private static int handsBitmapRefCount = 0;
    private static final String TAG = "PremiumAnalogHandsItem";
    private static final String ID = PremiumAnalogHandsItem.class.getSimpleName();
    private final PremiumAnalogueNotification bgNoti;
    private BitmapLoader mImageLoader;
    private ImageWidget hourShadow;
    private ImageWidget hour;
    private ImageWidget minuteShadow;
    private ImageWidget minute;
    private ImageWidget secondShadow;
    private ImageWidget second;
    private FaceWidget base;
    /**
     * Current hand image paths, first chosen by Builder.noti and later replaced in onValueChanged;
     * the shadow paths below are fixed at construction.
     */
    private String hourPath;
    private String minPath;
    private String secPath;
    private final String hourShadowPath;
    private final PremiumAnalogueNotification hourDarkNoti;
    private final PremiumAnalogueNotification hourWhiteNoti;
    private final String minShadowPath;
    private final PremiumAnalogueNotification minDarkNoti;
    private final PremiumAnalogueNotification minWhiteNoti;
    private final String secShadowPath;
    private final PremiumAnalogueNotification secNoti;
    /**
     * Shared position and size of all six hand widgets; every widget rotates about the centre
     * (handsW/2, handsH/2).
     */
    private final int handsX, handsY, handsW, handsH;
    /**
     * Live and preview time models, obtained in onCreate and set to null in onDestroy.
     */
    private TimeModel2 modelTime;
    private TimeModel modelPreviewTime;

    /**
     * Picks the second value from the live model or the preview model, using the same
     * live-or-preview test as notify and onCreate.
     */
    private void updateSecondHandAnimation() {
        if (target.canUseNormalModelData() && !isPreviewMode()) {
            updateSecondHandAnimation(modelTime.getSecondWithMillis());
        } else {
            updateSecondHandAnimation(modelPreviewTime.getSecondFloat());
        }
    }

    /**
     * The second hand turns 6 degrees per second, so progress 30.25 gives 181.5 degrees; the
     * shadow gets the same angle so it stays aligned.
     */
    private void updateSecondHandAnimation(float progress) {
        float degree = 6.0f * progress;
        second.setOrientation(degree);
        secondShadow.setOrientation(degree);
    }

    public static class Builder {
        private int handsX, handsY, handsW, handsH;
        private String hourShadowPath;
        private String minShadowPath;
        private String secShadowPath;
        private String hourPath;
        private String minPath;
        private String secPath;
        private PremiumAnalogueNotification bgNoti;
        private PremiumAnalogueNotification hourDarkNoti;
        private PremiumAnalogueNotification hourWhiteNoti;
        private PremiumAnalogueNotification minDarkNoti;
        private PremiumAnalogueNotification minWhiteNoti;
        private PremiumAnalogueNotification secNoti;

        public InstanceContext mContext;

        private final Target target;

        public Builder(@NonNull InstanceContext Context, @NonNull Target target) {
            mContext = Context;
            this.target = target;
        }

        /**
         * Static accessors through which the item's constructor copies the builder's fields.
         */
        public static PremiumAnalogueNotification getBgNoti(Builder builder) {
            return builder.bgNoti;
        }

        public static int getHandsH(Builder builder) {
            return builder.handsH;
        }

        public static int getHandsW(Builder builder) {
            return builder.handsW;
        }

        public static int getHandsX(Builder builder) {
            return builder.handsX;
        }

        public static int getHandsY(Builder builder) {
            return builder.handsY;
        }

        public static PremiumAnalogueNotification getHourDarkNoti(Builder builder) {
            return builder.hourDarkNoti;
        }

        public static String getHourPath(Builder builder) {
            return builder.hourPath;
        }

        public static String getHourShadowPath(Builder builder) {
            return builder.hourShadowPath;
        }

        public static PremiumAnalogueNotification getHourWhiteNoti(Builder builder) {
            return builder.hourWhiteNoti;
        }

        public static PremiumAnalogueNotification getMinDarkNoti(Builder builder) {
            return builder.minDarkNoti;
        }

        public static String getMinPath(Builder builder) {
            return builder.minPath;
        }

        public static String getMinShadowPath(Builder builder) {
            return builder.minShadowPath;
        }

        public static PremiumAnalogueNotification getMinWhiteNoti(Builder builder) {
            return builder.minWhiteNoti;
        }

        public static PremiumAnalogueNotification getSecNoti(Builder builder) {
            return builder.secNoti;
        }

        public static String getSecPath(Builder builder) {
            return builder.secPath;
        }

        public static String getSecShadowPath(Builder builder) {
            return builder.secShadowPath;
        }

        public static Target getTarget(Builder builder) {
            return builder.target;
        }

        /**
         * noti should be called before build, because the hand paths are chosen there; without it
         * the paths and all notifications stay null.
         */
        public PremiumAnalogHandsItem build() {
            return new PremiumAnalogHandsItem(this);
        }

        public Builder handsGeometry(int x, int y, int width, int height) {
            this.handsX = x;
            this.handsY = y;
            this.handsW = width;
            this.handsH = height;
            return this;
        }

        public Builder hourShadow(String text) {
            this.hourShadowPath = text;
            return this;
        }

        public Builder minShadow(String text) {
            this.minShadowPath = text;
            return this;
        }

        public Builder secondShadow(String text) {
            this.secShadowPath = text;
            return this;
        }

        /**
         * Stores the six notifications and picks the current hand paths. When the background's
         * selected key is a dark dial, the dark hour and minute notifications supply the paths;
         * otherwise the white ones do. The second hand path comes from secNoti in both cases. Each
         * path is the value mapped to that notification's selected key.
         */
        public Builder noti(@NonNull PremiumAnalogueNotification bg,
                            @NonNull PremiumAnalogueNotification hourDark,
                            @NonNull PremiumAnalogueNotification hourWhite,
                            @NonNull PremiumAnalogueNotification minDark,
                            @NonNull PremiumAnalogueNotification minWhite,
                            @NonNull PremiumAnalogueNotification second) {
            this.bgNoti = bg;
            this.hourDarkNoti = hourDark;
            this.hourWhiteNoti = hourWhite;
            this.minDarkNoti = minDark;
            this.minWhiteNoti = minWhite;
            this.secNoti = second;
            if (isDarkDial(bgNoti.getSelectedKey()) ) {
                hourPath = hourDarkNoti.getKeyValue(hourDarkNoti.getSelectedKey());
                minPath = minDarkNoti.getKeyValue(minDarkNoti.getSelectedKey());
                secPath = secNoti.getKeyValue(secNoti.getSelectedKey());
            } else {
                hourPath = hourWhiteNoti.getKeyValue(hourWhiteNoti.getSelectedKey());
                minPath = minWhiteNoti.getKeyValue(minWhiteNoti.getSelectedKey());
                secPath = secNoti.getKeyValue(secNoti.getSelectedKey());
            }

            return this;
        }
    }

    /**
     * Public form of isDark for callers outside this class; the argument is a dial key such as the
     * background notification's selected key, not an image path.
     */
    public static boolean isDarkDial( String path) {
        return isDark(path);
    }

    /**
     * Returns the cached bitmap for a path, loading it from WatchUtils.baseDirectory on first use;
     * later calls with the same path, from this or any other instance, get the same Bitmap object.
     */
    private Bitmap getHandsBitmap(String hand) {
        if (filteredHandsMap.containsKey(hand) == false) {
            filteredHandsMap.put(hand, mImageLoader.loadBitmapFromPath(WatchUtils.baseDirectory, hand));
        }
        return filteredHandsMap.get(hand);
    }

    /**
     * True only for the listed dial keys; any other key counts as a white dial. equals is called
     * on item, so item must be non-null.
     */
    private static boolean isDark(String item) {
        return item.equals("dial_1")
                || item.equals("dial_3")
                || item.equals("dial_5")
                || item.equals("dial_6")
                || item.equals("dial_7")
                || item.equals("dial_8")
                || item.equals("dial_9")
                || item.equals("dial_10")
                || item.equals("dial_14")
                || item.equals("dial_15")
                || item.equals("dial_16");
    }

    public PremiumAnalogHandsItem(Builder builder) {

        super(builder.mContext, ID, Builder.getTarget(builder));

        handsX =  Builder.getHandsX(builder);
        handsY = Builder.getHandsY(builder);
        handsW = Builder.getHandsW(builder);
        handsH = Builder.getHandsH(builder);
        hourPath = Builder.getHourPath(builder);
        hourShadowPath = Builder.getHourShadowPath(builder);
        minPath = Builder.getMinPath(builder);
        minShadowPath = Builder.getMinShadowPath(builder);
        secPath = Builder.getSecPath(builder);
        secShadowPath = Builder.getSecShadowPath(builder);
        bgNoti = Builder.getBgNoti(builder);
        hourDarkNoti = Builder.getHourDarkNoti(builder);
        hourWhiteNoti = Builder.getHourWhiteNoti(builder);
        minDarkNoti = Builder.getMinDarkNoti(builder);
        minWhiteNoti = Builder.getMinWhiteNoti(builder);
        secNoti = Builder.getSecNoti(builder);

        // Subscribes to each non-null notification so that onValueChanged sees selection changes;
        // onDestroy removes the same subscriptions.
        if (bgNoti != null) {
            bgNoti.addValueChangedListener(this);
        }
        if (hourDarkNoti != null) {
            hourDarkNoti.addValueChangedListener(this);
        }

        if (hourWhiteNoti != null) {
            hourWhiteNoti.addValueChangedListener(this);
        }

        if (minDarkNoti != null) {
            minDarkNoti.addValueChangedListener(this);
        }

        if (minWhiteNoti != null) {
            minWhiteNoti.addValueChangedListener(this);
        }

        if (secNoti != null) {
            secNoti.addValueChangedListener(this);
        }
    }

    /**
     * The hour hand turns 30 degrees per hour on a 0 to 11 scale with minutes as a fraction: 3.5,
     * half past three, gives 105 degrees.
     */
    private void updateHourMinute(float progress) {
        float degree = (30.0f * progress);
        hour.setOrientation(degree);
        hourShadow.setOrientation(degree);
    }

    /**
     * The minute hand turns 6 degrees per minute with seconds as a fraction: 15.5 gives 93
     * degrees.
     */
    private void updateMinuteSecond(float progress) {
        float degree = 6.0f * progress;
        minute.setOrientation(degree);
        minuteShadow.setOrientation(degree);
    }

    private void updateSecondMillisecond(float progress) {
        updateSecondHandAnimation(progress);
    }

    /**
     * Routes each live time update to the matching hand. Updates are ignored in preview mode or
     * when the target cannot use live model data, so in that state the hands move only through
     * onCreate and onVisibilityChanged. SECOND updates match no branch and change nothing.
     */
    @Override
    public void notify(DataSourceKey key, DataValue value) {
        if (target.canUseNormalModelData() && !isPreviewMode()) {
            if (key.matches(DataSourceType.SECOND_MILLISECOND)) {
                updateSecondMillisecond(value.asFloat());
            } else if (key.matches(DataSourceType.MINUTE_SECOND)) {
                updateMinuteSecond(value.asFloat());
            } else if (key.matches(DataSourceType.HOUR_0_11_MINUTE)) {
                updateHourMinute(value.asFloat());
            }
        }
    }

    @Override
    public void onCreate() {
        // Counts this instance before anything is cached, so onDestroy can tell when the shared
        // cache may be freed.
        handsBitmapRefCount++;
        base = getBaseWidget();
        base.setGeometry(0, 0, 360, 360);
        mImageLoader = new BitmapLoader(context);

        hourShadow = new ImageWidget();
        hour = new ImageWidget();
        minuteShadow = new ImageWidget();
        minute = new ImageWidget();
        secondShadow = new ImageWidget();
        second = new ImageWidget();

        // Each shadow sits 4 units below its hand and is loaded through WatchFaceUtils rather than
        // the shared cache, so shadows are not recycled with the cached hand bitmaps.
        hourShadow.setGeometry(handsX, handsY + 4, handsW, handsH);
        WatchFaceUtils.setWidgetImage(mImageLoader, WatchUtils.baseDirectory, hourShadowPath, hourShadow);
        hourShadow.setPivot(handsW/2, handsH/2);
        base.add(hourShadow);

        hour.setGeometry(handsX, handsY, handsW, handsH);
        hour.setImage(getHandsBitmap(hourPath));
        hour.setPivot(handsW/2, handsH/2);
        base.add(hour);

        minuteShadow.setGeometry(handsX, handsY + 4, handsW, handsH);
        WatchFaceUtils.setWidgetImage(mImageLoader, WatchUtils.baseDirectory, minShadowPath, minuteShadow);
        minuteShadow.setPivot(handsW/2, handsH/2);
        base.add(minuteShadow);

        minute.setGeometry(handsX, handsY, handsW, handsH);
        minute.setImage(getHandsBitmap(minPath));
        minute.setPivot(handsW/2, handsH/2);
        base.add(minute);

        secondShadow.setGeometry(handsX, handsY + 4, handsW, handsH);
        WatchFaceUtils.setWidgetImage(mImageLoader, WatchUtils.baseDirectory, secShadowPath, secondShadow);
        secondShadow.setPivot(handsW/2, handsH/2);
        base.add(secondShadow);

        second.setGeometry(handsX, handsY, handsW, handsH);
        second.setImage(getHandsBitmap(secPath));
        second.setPivot(handsW/2, handsH/2);
        base.add(second);

        // beginChangeNotify is paired with endChangeNotify in onDestroy, and the four listeners
        // added here are removed there.
        modelTime = (TimeModel2) ModelManager.instance
                .getOrCreateModel(ModelType.TIME, "default");
        DataModel2.beginChangeNotify(modelTime, target);
        modelTime.addListener(
                DataSourceType.SECOND_MILLISECOND,
                this);
        modelTime.addListener(
                DataSourceType.MINUTE_SECOND,
                this);
        modelTime.addListener(
                DataSourceType.HOUR_0_11_MINUTE,
                this);
        modelTime.addListener(
                DataSourceType.SECOND,
                this);

        // preview model must be get regardless to using preview model
        modelPreviewTime = (TimeModel) ModelManager.instance
                .getOrCreateModel(ModelType.PREVIEW_TIME, "default");
        // Acquired even when the live model is used, because the preview branches read it;
        // released in onDestroy.
        modelPreviewTime.acquire();

        // Initialize time value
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
        super.onDestroy();
        // After these steps modelTime and modelPreviewTime are null, so updateSecondHandAnimation
        // must not run on a destroyed item.
        DataModel2.endChangeNotify(modelTime, target);
        modelTime.removeListener(
                DataSourceType.SECOND_MILLISECOND,
                this);
        modelTime.removeListener(
                DataSourceType.MINUTE_SECOND,
                this);
        modelTime.removeListener(
                DataSourceType.HOUR_0_11_MINUTE,
                this);
        modelTime.removeListener(
                DataSourceType.SECOND,
                this);
        modelTime = null;
        modelPreviewTime.release();
        modelPreviewTime = null;

        // Removes the registrations made in the constructor, so a destroyed item no longer reacts
        // to selection changes.
        if (bgNoti != null) {
            bgNoti.delValueChangedListener(this);
        }

        if (hourDarkNoti != null) {
            hourDarkNoti.delValueChangedListener(this);
        }

        if (hourWhiteNoti != null) {
            hourWhiteNoti.delValueChangedListener(this);
        }

        if (minDarkNoti != null) {
            minDarkNoti.delValueChangedListener(this);
        }
        if (minWhiteNoti != null) {
            minWhiteNoti.delValueChangedListener(this);
        }

        if (secNoti != null) {
            secNoti.delValueChangedListener(this);
        }

        // When the last instance is destroyed, every cached bitmap is recycled and the cache is
        // emptied, so the next onCreate loads the images again; the negative branch keeps the
        // count from falling below zero.
        handsBitmapRefCount --;
        if(handsBitmapRefCount == 0){
            for (Map.Entry<String, Bitmap> entry : filteredHandsMap.entrySet()) {
                entry.getValue().recycle();
            }

            filteredHandsMap.clear();
        }else if (handsBitmapRefCount < 0){
            handsBitmapRefCount = 0;
        }
    }

    /**
     * Applies a selection change; value is the notification's mapped value, which is an image
     * path. The second hand takes that path directly. A background change re-chooses all three
     * paths from the dark or white notifications, as Builder.noti does. An hour or minute change
     * is applied only when its notification matches the current dial; otherwise it is ignored now,
     * but its selected key is read when the background later switches.
     */
    @Override
    public void onValueChanged(String notiId, String value, String oldValue) {

        if(notiId.equals(secNoti.getNotiId())) {
            second.setImage(getHandsBitmap(value));
        } else if (notiId.equals(bgNoti.getNotiId())) {
            if (isDark(bgNoti.getSelectedKey())) {
                hourPath = hourDarkNoti.getKeyValue(hourDarkNoti.getSelectedKey());
                minPath = minDarkNoti.getKeyValue(minDarkNoti.getSelectedKey());
                secPath = secNoti.getKeyValue(secNoti.getSelectedKey());

            } else {
                hourPath = hourWhiteNoti.getKeyValue(hourWhiteNoti.getSelectedKey());
                minPath = minWhiteNoti.getKeyValue(minWhiteNoti.getSelectedKey());
                secPath = secNoti.getKeyValue(secNoti.getSelectedKey());
            }
            hour.setImage(getHandsBitmap(hourPath));
            minute.setImage(getHandsBitmap(minPath));
            second.setImage(getHandsBitmap(secPath));
        } else if (notiId.equals(hourDarkNoti.getNotiId()) && isDark(bgNoti.getSelectedKey())) {
            hourPath = value;
            hour.setImage(getHandsBitmap(hourPath));
        } else if (notiId.equals(hourWhiteNoti.getNotiId()) && !isDark(bgNoti.getSelectedKey())) {
            hourPath = value;
            hour.setImage(getHandsBitmap(hourPath));
        } else if (notiId.equals(minDarkNoti.getNotiId()) && isDark(bgNoti.getSelectedKey())) {
            minPath = value;
            minute.setImage(getHandsBitmap(minPath));
        } else if (notiId.equals(minWhiteNoti.getNotiId()) && !isDark(bgNoti.getSelectedKey())) {
            minPath = value;
            minute.setImage(getHandsBitmap(minPath));
        }

    }

    /**
     * Resets the second hand to the current second whenever visibility changes, including in
     * preview mode, where notify does nothing.
     */
    @Override
    public void onVisibilityChanged(boolean isShow) {
        super.onVisibilityChanged(isShow);
        updateSecondHandAnimation();
    }
}
