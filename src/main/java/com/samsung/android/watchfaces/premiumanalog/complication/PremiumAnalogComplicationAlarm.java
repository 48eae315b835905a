/*
 * Shows the next alarm time as a watch-face complication: a background image, an alarm icon, a
 * time label and a separate AM/PM line. The Builder collects geometry and image paths, and the
 * constructor only copies them. onCreate must run before anything else, because it creates the
 * widgets, obtains the live and preview alarm and time models and registers this object as their
 * listener. Every refresh, whether from a data change, a lock change or a preview switch, runs
 * updateIcon and then updateText. When the device is locked or AlarmModel2.isWithinDay rejects the
 * alarm, both methods hide the time and can swap in a separate hide-data icon; onDestroy undoes
 * the registrations and releases the preview models.
 */
package com.samsung.android.watchfaces.premiumanalog.complication;

import com.samsung.android.watch.watchface.text.TextBuilder;
import androidx.annotation.NonNull;

import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.AlarmModel2;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelPreviewAlarm;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.data.TimeModel;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;
import com.samsung.android.watchfaces.premiumanalog.PremiumAnalogueNotification;
import com.samsung.android.watchfaces.util.WFLog;

import java.util.Locale;

public class PremiumAnalogComplicationAlarm extends PremiumAnalogComplicationItem implements DataListener {
    private static final String ID = PremiumAnalogComplicationAlarm.class.getSimpleName();
    private static final String TAG = "PremiumAnalogComplicationAlarm";
    private FaceWidget base;
    private FaceWidget touchFeedbackBase;
    private ImageWidget background;
    private Target target;
    private ImageWidget icon;
    private BitmapLoader imageLoader;

    private int baseX;
    private int baseY;
    private int baseW;
    private int baseH;
    private int textX;
    private int textY;
    private int textW;
    private int textH;
    private int iconX;
    private int iconY;
    private int iconW;
    private int iconH;
    /**
     * Geometry and image used for the icon while alarm data is hidden; they are applied only when
     * iconForHideDataPath is non-null.
     */
    private int iconForHideDataX;
    private int iconForHideDataY;
    private int iconForHideDataW;
    private int iconForHideDataH;
    private String iconPath;
    private String iconForHideDataPath;
    private String bgPath;

    private String text;
    private String subText;

    private AlarmModel2 model;
    private TimeModel2 modelTime;
    private ModelPreviewAlarm modelPreview;
    private TimeModel modelPreviewTime;

    private TextWidget textWidget;
    private TextWidget subTextWidget;

    /**
     * Written by both updateIcon and updateText from the same source, so it holds the alarm time
     * of the most recent refresh.
     */
    private long targetAlarmTime;

    public PremiumAnalogComplicationAlarm(PremiumAnalogComplicationAlarm.Builder builder) {
        super(PremiumAnalogComplicationAlarm.Builder.getContext(builder), ID, PremiumAnalogComplicationAlarm.Builder.getTarget(builder));

        target = PremiumAnalogComplicationAlarm.Builder.getTarget(builder);

        baseX = PremiumAnalogComplicationAlarm.Builder.getBaseX(builder);
        baseY = PremiumAnalogComplicationAlarm.Builder.getBaseY(builder);
        baseW = PremiumAnalogComplicationAlarm.Builder.getBaseW(builder);
        baseH = PremiumAnalogComplicationAlarm.Builder.getBaseH(builder);
        textX = PremiumAnalogComplicationAlarm.Builder.getTextX(builder);
        textY = PremiumAnalogComplicationAlarm.Builder.getTextY(builder);
        textW = PremiumAnalogComplicationAlarm.Builder.getTextW(builder);
        textH = PremiumAnalogComplicationAlarm.Builder.getTextH(builder);

        iconX = PremiumAnalogComplicationAlarm.Builder.getIconX(builder);
        iconY = PremiumAnalogComplicationAlarm.Builder.getIconY(builder);
        iconW = PremiumAnalogComplicationAlarm.Builder.getIconW(builder);
        iconH = PremiumAnalogComplicationAlarm.Builder.getIconH(builder);

        iconForHideDataX = PremiumAnalogComplicationAlarm.Builder.getIconForHideDataX(builder);
        iconForHideDataY = PremiumAnalogComplicationAlarm.Builder.getIconForHideDataY(builder);
        iconForHideDataW = PremiumAnalogComplicationAlarm.Builder.getIconForHideDataW(builder);
        iconForHideDataH = PremiumAnalogComplicationAlarm.Builder.getIconForHideDataH(builder);
        iconPath = PremiumAnalogComplicationAlarm.Builder.getIconPath(builder);
        iconForHideDataPath = PremiumAnalogComplicationAlarm.Builder.getIconForHideDataPath(builder);
        bgPath = PremiumAnalogComplicationAlarm.Builder.getBgPath(builder);
    }

    /**
     * Picks the alarm and current time from either the live or the preview models, then chooses
     * the hidden or normal icon image and moves it for 12-hour mode; needs onCreate to have set
     * icon, imageLoader and all four models.
     */
    private void updateIcon() {
        // Live model data is used only when the target allows it and preview mode is off; in every
        // other case the preview alarm model supplies the time.
        if (target.canUseNormalModelData() && !isPreviewMode()) {
            targetAlarmTime = model.triggerTime;
        } else {
            targetAlarmTime = modelPreview.getNextAlarmTime();
        }

        long currentTime = 0;
        if (target.canUseNormalModelData() && !isPreviewMode()) {
            currentTime = modelTime.timeState.timeMillis;
        } else {
            currentTime = modelPreviewTime.calendar.getTimeInMillis();
        }

        // In the hidden case, a null iconForHideDataPath leaves the icon with whatever geometry
        // and image it had from the previous refresh.
        if (isDeviceLocked() || !AlarmModel2.isWithinDay(currentTime, targetAlarmTime)) {
            if (iconForHideDataPath != null) {
                icon.setGeometry(iconForHideDataX, iconForHideDataY, iconForHideDataW, iconForHideDataH);
                icon.setImage(imageLoader.loadBitmap(iconForHideDataPath));
            }
            return;
        }
        boolean is24Hours;
        if (target.canUseNormalModelData() && !isPreviewMode()) {
            is24Hours = modelTime.timeState.is24Hour;
        } else {
            is24Hours = modelPreviewTime.timeSource.timeState.is24Hour;
        }

        // The 24-hour flag comes from the same live-or-preview choice as the times above, so
        // preview mode follows the preview clock's setting.
        if (is24Hours) {
            icon.setGeometry(iconX, iconY, iconW, iconH);
        } else {
            // In 12-hour mode the icon moves up 8 pixels to stay in line with the time label,
            // which updateText lifts by 13 to make room for the AM/PM line; for example, iconY 40
            // becomes 32.
            icon.setGeometry(iconX, iconY - 8, iconW, iconH);
        }
        // The bitmap is loaded again through imageLoader on every visible refresh, and this also
        // restores the normal geometry after a hidden phase.
        icon.setImage(imageLoader.loadBitmap(iconPath));

    }

    /**
     * Sets the label layout for 12- or 24-hour mode, then either hides both labels or formats the
     * alarm time into fresh text nodes.
     */
    private void updateText() {
        boolean is24Hours;
        if(target.canUseNormalModelData() && !isPreviewMode()) {
            is24Hours = modelTime.timeState.is24Hour;
        }else{
            is24Hours = modelPreviewTime.timeSource.timeState.is24Hour;
        }

        String timeFormat;
        if(is24Hours) {
            timeFormat = "HH:mm";
            textWidget.setGeometry(textX, textY, textW, textH);
            // The visibility set here for the AM/PM line is overridden below when the data is
            // hidden.
            subTextWidget.setVisible(false);
        } else {
            // 12-hour mode: shift the time up and show the AM/PM line below it
            timeFormat = "hh:mm";
            // The main label moves up 13 pixels, so with textY 60 it sits at 47, and the AM/PM
            // line created in onCreate at textY + 14, here 74, shows beneath it.
            textWidget.setGeometry(textX, textY - 13, textW, textH);
            subTextWidget.setVisible(true);
        }

        long currentTime = 0;
        if(target.canUseNormalModelData() && !isPreviewMode()) {
            currentTime = modelTime.timeState.timeMillis;
        } else {
            currentTime = modelPreviewTime.calendar.getTimeInMillis();
        }
        // Uses the same live-or-preview rule as updateIcon, so both methods work from the same
        // alarm time.
        targetAlarmTime = target.canUseNormalModelData() && !isPreviewMode() ? model.triggerTime : modelPreview.getNextAlarmTime();

        if (isDeviceLocked() || !AlarmModel2.isWithinDay(currentTime, targetAlarmTime)) {
            // The strings are cleared and the widgets are made invisible, but the text nodes set
            // on an earlier refresh stay attached.
            text = "";
            subText = "";
            textWidget.setVisible(false);
            subTextWidget.setVisible(false);
        }else{
            textWidget.setVisible(true);
            // Formatting always goes through the live time model, even when the times came from
            // the preview models. Locale.ENGLISH keeps the upper-casing independent of the device
            // locale. For an alarm at 19:30 in 12-hour mode, the "hh:mm" pattern gives "07:30" and
            // the "aa" pattern gives the marker for the AM/PM line.
            text = modelTime.formatTime(targetAlarmTime, timeFormat, null, null).toUpperCase(Locale.ENGLISH);
            subText = modelTime.formatTime(targetAlarmTime, "aa", null, null).toUpperCase(Locale.ENGLISH);

            setScreenReaderDescription("description");

            // Both labels are rebuilt from new TextBuilders on each refresh, with the same colour
            // string, and differ only in the first FontFactory argument.
            TextBuilder buider = new TextBuilder(12);
            buider.pushTypeface(FontFactory.createNode(23.0F, 600));
            buider.pushColor(WatchUtils.parseHexColorWithAlpha("#E6E6E6100%"));
            TextNodeArray arrray = WatchFaceUtils.createTextWidgetWithText(buider, text, buider);

            TextBuilder subBuider = new TextBuilder(12);
            subBuider.pushTypeface(FontFactory.createNode(16.0F, 600));
            subBuider.pushColor(WatchUtils.parseHexColorWithAlpha("#E6E6E6100%"));
            TextNodeArray subArrray = WatchFaceUtils.createTextWidgetWithText(subBuider, subText, subBuider);

            textWidget.setTextNodes(arrray);
            subTextWidget.setTextNodes(subArrray);
        }

    }


    /**
     * Only these four source types lead to a refresh; they are exactly the types registered in
     * onCreate. The value argument is not read, because the update methods read the models
     * directly.
     */
    @Override
    public void notify(DataSourceKey key, DataValue value) {
        if (key.sourceType == DataSourceType.ALARM_TARGET || key.sourceType == DataSourceType.IS_24HOUR_MODE
                || key.sourceType == DataSourceType.AMPM_POSITION2
                || key.sourceType == DataSourceType.TIMEZONE
        ) {
            updateIcon();
            updateText();
        }
    }

    /**
     * Order matters here: the models and widgets must all exist before the final updateIcon and
     * updateText calls, because those methods use every one of them.
     */
    @Override
    public void onCreate() {
        WFLog.i(TAG, "onCreate()");

        base = getBaseWidget();
        base.setGeometry(baseX, baseY, baseW, baseH);
        // The tap area is taken from the base geometry that was just set, so it covers the whole
        // complication.
        setTapAreaRectangle(base.getGeometryRect(), false);
        setComplication(ComplicationBaseData.Complication.ALARM);

        imageLoader = new BitmapLoader(context);

        model = (AlarmModel2) ModelManager.instance.getOrCreateModel(ModelType.ALARM, "default");
        // beginChangeNotify is paired with endChangeNotify in onDestroy for the same model and
        // target.
        DataModel2.beginChangeNotify(model, target);
        model.addListener(DataSourceType.ALARM_TARGET, this);

        modelTime = (TimeModel2) ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
        DataModel2.beginChangeNotify(modelTime, target);
        modelTime.addListener(DataSourceType.IS_24HOUR_MODE, this);
        modelTime.addListener(DataSourceType.AMPM_POSITION2, this);
        modelTime.addListener(DataSourceType.TIMEZONE, this);

        modelPreview = (ModelPreviewAlarm) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_ALARM, "default");
        // Each preview model is acquired here and released in onDestroy, keeping the acquire and
        // release counts balanced.
        modelPreview.acquire();
        modelPreviewTime = (TimeModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_TIME, "default");
        modelPreviewTime.acquire();

        background = new ImageWidget();
        background.setGeometry(0, 0, baseW, baseH);
        background.setImage(imageLoader.loadBitmap(bgPath));
        // The icon comes from WatchFaceUtils.addImageWidget with the base and the background; only
        // the icon is added to base explicitly here.
        icon = WatchFaceUtils.addImageWidget(base, background);
        icon.setGeometry(iconX, iconY, iconW, iconH);
        base.add(icon);

		textWidget = new TextWidget();
		textWidget.setGeometry(textX, textY, textW, textH);
        textWidget.setAlign(TextWidget.Align.CENTER);
		base.add(textWidget);

        subTextWidget = new TextWidget();
        // The AM/PM line is a fixed 20 pixels tall and sits 14 pixels below the time label's
        // original top.
        subTextWidget.setGeometry(textX, textY + 14, textW, 20);
        subTextWidget.setAlign(TextWidget.Align.CENTER);
        base.add(subTextWidget);

        // The first refresh fills the icon and text right away, without waiting for a data change.
        updateIcon();
        updateText();
    }


    /**
     * After this the model fields are null, so updateIcon and updateText must not run again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        DataModel2.endChangeNotify(model, target);
        model.removeListener(DataSourceType.ALARM_TARGET, this);
        model = null;

        DataModel2.endChangeNotify(modelTime, target);
        modelTime.removeListener(DataSourceType.IS_24HOUR_MODE, this);
        modelTime.removeListener(DataSourceType.AMPM_POSITION2, this);
        modelTime.removeListener(DataSourceType.TIMEZONE, this);
        modelTime = null;

        modelPreview.release();
        modelPreview = null;

        modelPreviewTime.release();
        modelPreviewTime = null;
    }

    @Override
    public void onDeviceLockedChanged(boolean diviceLocked) {
        updateIcon();
        updateText();
    }

    @Override
    public void onPreviewModeChanged(boolean mode) {
        super.onPreviewModeChanged(mode);
        WFLog.i(TAG, "onPreviewModeChanged " + mode);
        updateIcon();
        updateText();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
    }


    /**
     * Chained setters store layout and image paths. Any geometry that is never set stays 0 and any
     * path stays null, which leaves the hide-data icon unused.
     */
    public static class Builder {
        private InstanceContext context;
        private Target target;

        private int baseX;
        private int baseY;
        private int baseW;
        private int baseH;
        private int textX;
        private int textY;
        private int textW;
        private int textH;
        private int iconX;
        private int iconY;
        private int iconW;
        private int iconH;

        private int iconForHideDataX;
        private int iconForHideDataY;
        private int iconForHideDataW;
        private int iconForHideDataH;
        private String iconPath;
        private String iconForHideDataPath;
        private String bgPath;

        private boolean progressShow = false;
        private PremiumAnalogueNotification progressCurrentColorNoti = null;
        private PremiumAnalogueNotification progressRemainColorNoti = null;

        public Builder(
                @NonNull InstanceContext context,
                @NonNull Target target) {
            this.context = context;
            this.target = target;
        }

        /**
         * The static getters are how the constructor reads the builder's private fields.
         */
        public static int getBaseH(PremiumAnalogComplicationAlarm.Builder builder) {
            return builder.baseH;
        }

        public static int getBaseW(PremiumAnalogComplicationAlarm.Builder builder) {
            return builder.baseW;
        }

        public static int getBaseX(PremiumAnalogComplicationAlarm.Builder builder) {
            return builder.baseX;
        }

        public static int getBaseY(PremiumAnalogComplicationAlarm.Builder builder) {
            return builder.baseY;
        }

        public static String getBgPath(PremiumAnalogComplicationAlarm.Builder builder) {
            return builder.bgPath;
        }

        public static InstanceContext getContext(PremiumAnalogComplicationAlarm.Builder builder) {
            return builder.context;
        }

        public static int getIconForHideDataH(PremiumAnalogComplicationAlarm.Builder builder) {
            return builder.iconForHideDataH;
        }

        public static String getIconForHideDataPath(PremiumAnalogComplicationAlarm.Builder builder) {
            return builder.iconForHideDataPath;
        }

        public static int getIconForHideDataW(PremiumAnalogComplicationAlarm.Builder builder) {
            return builder.iconForHideDataW;
        }

        public static int getIconForHideDataX(PremiumAnalogComplicationAlarm.Builder builder) {
            return builder.iconForHideDataX;
        }

        public static int getIconForHideDataY(PremiumAnalogComplicationAlarm.Builder builder) {
            return builder.iconForHideDataY;
        }

        public static int getIconH(PremiumAnalogComplicationAlarm.Builder builder) {
            return builder.iconH;
        }

        public static String getIconPath(PremiumAnalogComplicationAlarm.Builder builder) {
            return builder.iconPath;
        }

        public static int getIconW(PremiumAnalogComplicationAlarm.Builder builder) {
            return builder.iconW;
        }

        public static int getIconX(PremiumAnalogComplicationAlarm.Builder builder) {
            return builder.iconX;
        }

        public static int getIconY(PremiumAnalogComplicationAlarm.Builder builder) {
            return builder.iconY;
        }

        public static Target getTarget(PremiumAnalogComplicationAlarm.Builder builder) {
            return builder.target;
        }

        public static int getTextH(PremiumAnalogComplicationAlarm.Builder builder) {
            return builder.textH;
        }

        public static int getTextW(PremiumAnalogComplicationAlarm.Builder builder) {
            return builder.textW;
        }

        public static int getTextX(PremiumAnalogComplicationAlarm.Builder builder) {
            return builder.textX;
        }

        public static int getTextY(PremiumAnalogComplicationAlarm.Builder builder) {
            return builder.textY;
        }

        public PremiumAnalogComplicationAlarm.Builder baseGeometry(int x, int y, int w, int h) {
            baseX = x;
            baseY = y;
            baseW = w;
            baseH = h;

            return this;
        }

        public PremiumAnalogComplicationAlarm.Builder textGeometry(int x, int y, int w, int h) {
            textX = x;
            textY = y;
            textW = w;
            textH = h;

            return this;
        }

        public PremiumAnalogComplicationAlarm.Builder iconGeometry(int x, int y, int w, int h) {
            iconX = x;
            iconY = y;
            iconW = w;
            iconH = h;

            return this;
        }

        /**
         * The hide-data geometry takes effect only together with iconForHideDataPath.
         */
        public PremiumAnalogComplicationAlarm.Builder iconForHideDataGeometry(int x, int y, int w, int h) {
            iconForHideDataX = x;
            iconForHideDataY = y;
            iconForHideDataW = w;
            iconForHideDataH = h;

            return this;
        }

        public PremiumAnalogComplicationAlarm.Builder iconForHideDataPath(String path) {
            iconForHideDataPath = path;

            return this;
        }

        public PremiumAnalogComplicationAlarm.Builder iconPath(String path) {
            iconPath = path;
            return this;
        }


        public PremiumAnalogComplicationAlarm.Builder bgPath(String path) {
            bgPath = path;
            return this;
        }

        /**
         * Each call returns a new complication that copies the builder's current values, so one
         * builder can produce several of them.
         */
        public PremiumAnalogComplicationAlarm build() {
            return new PremiumAnalogComplicationAlarm(this);
        }
    }
}
