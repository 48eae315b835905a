/*
 * Builds and drives a watch-face complication that shows a vitality score as centered text, an
 * icon, and an optional pie-style progress disc drawn in two configurable colors. The nested
 * Builder collects geometry, image paths and two color notifications. The constructor copies these
 * values and subscribes to color changes. onCreate lays out the widgets and attaches to the health
 * models. After that, model notifications, preview or lock changes, color changes and each draw
 * rerun some or all of updateIcon, updateText and updateProgress. onDestroy undoes the
 * subscriptions made in the constructor and in onCreate.
 */
package com.samsung.android.watchfaces.premiumanalog.complication;

import com.samsung.android.watch.watchface.text.TextBuilder;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.media3.session.legacy.a_2;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.HealthDataModel;
import com.samsung.android.watch.watchface.data.HealthPreviewModel;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.widget.CanvasWidget;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;
import com.samsung.android.watchfaces.premiumanalog.PremiumAnalogueNotification;

/**
 * Acts as the data listener, the color-change listener and the canvas draw callback at once, so
 * every refresh path ends in the same three private update methods.
 */
public class PremiumAnalogComplicationVitalityScore extends PremiumAnalogComplicationItem implements DataListener, PremiumAnalogueNotification.ValueChangedListener, CanvasWidget.Callback {
    private static final String TAG = "PremiumAnalogComplicationVitalityScore";
    /**
     * Passed to the superclass as this item's identifier; it holds the same string as TAG.
     */
    private static final String ID = "PremiumAnalogComplicationVitalityScore";
    private FaceWidget base;
    private CanvasWidget canvasWidget;
    private ImageWidget background;
    private ImageWidget icon;
    private TextWidget textWidget;
    private HealthDataModel modelHealth;
    private HealthPreviewModel modelPreviewHealth;
    private BitmapLoader imageLoader;
    /**
     * Holds the canvas from the most recent onDraw; it stays null until the first draw, and
     * updateProgress does nothing while it is null.
     */
    private Canvas canvas;

    /**
     * When false, the canvas widget is hidden in onCreate and updateProgress returns at once, so
     * the color notifications are never read.
     */
    private boolean progressShow = false;
    private PremiumAnalogueNotification progressCurrentColorNoti = null;
    private PremiumAnalogueNotification progressRemainColorNoti = null;

    private String text;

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
     * This alternate icon geometry replaces the normal one only while the device is locked and
     * iconForHideDataPath is non-null.
     */
    private int iconForHideDataX;
    private int iconForHideDataY;
    private int iconForHideDataW;
    private int iconForHideDataH;
    private String iconPath;
    private String iconForHideDataPath;

    private String bgPath;
    private Target target;

    public PremiumAnalogComplicationVitalityScore(Builder builder) {
        super(Builder.getContext(builder), ID, Builder.getTarget(builder));
        this.target = Builder.getTarget(builder);
        this.baseX = Builder.getBaseX(builder);
        this.baseY = Builder.getBaseY(builder);
        this.baseW = Builder.getBaseW(builder);
        this.baseH = Builder.getBaseH(builder);
        this.textX = Builder.getTextX(builder);
        this.textY = Builder.getTextY(builder);
        this.textW = Builder.getTextW(builder);
        this.textH = Builder.getTextH(builder);
        this.iconX = Builder.getIconX(builder);
        this.iconY = Builder.getIconY(builder);
        this.iconW = Builder.getIconW(builder);
        this.iconH = Builder.getIconH(builder);
        this.iconForHideDataX = Builder.getIconForHideDataX(builder);
        this.iconForHideDataY = Builder.getIconForHideDataY(builder);
        this.iconForHideDataW = Builder.getIconForHideDataW(builder);
        this.iconForHideDataH = Builder.getIconForHideDataH(builder);
        this.iconPath = Builder.getIconPath(builder);
        this.iconForHideDataPath = Builder.getIconForHideDataPath(builder);
        this.bgPath = Builder.getBgPath(builder);
        this.progressShow = Builder.getProgressShow(builder);
        this.progressCurrentColorNoti = Builder.getProgressCurrentColorNoti(builder);
        this.progressRemainColorNoti = Builder.getProgressRemainColorNoti(builder);

        // Registration happens at construction, before onCreate, so onValueChanged can fire early;
        // updateProgress tolerates this because canvas is still null then.
        if (this.progressCurrentColorNoti != null) {
            this.progressCurrentColorNoti.addValueChangedListener(this);
        }
        if (this.progressRemainColorNoti != null) {
            this.progressRemainColorNoti.addValueChangedListener(this);
        }
    }

    @Override
    public void onCreate() {
        AppLog.log(TAG, "onCreate()");
        base = getBaseWidget();
        // Base geometry is in watch-face coordinates; every child below is positioned relative to
        // the base's top-left corner.
        base.setGeometry(baseX, baseY, baseW, baseH);
        setTapAreaRectangle(base.getGeometryRect(), false);

        setComplication(ComplicationBaseData.Complication.VITALITY_SCORE);

        imageLoader = new BitmapLoader(context);

        modelHealth = (HealthDataModel) ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
        // Paired with endChangeNotify in onDestroy using the same target, so the model's change
        // notification is balanced.
        DataModel2.beginChangeNotify(modelHealth, target);
        modelHealth.addListener(DataSourceType.HEALTH_VITALITY_SCORE, this);

        modelPreviewHealth = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
        // Paired with release in onDestroy; the preview model is held for the whole lifetime of
        // this complication.
        modelPreviewHealth.acquire();

        // progress
        //-----------------------------------------
        canvasWidget = new CanvasWidget(this);
        // The canvas widget covers the full base at origin 0,0. The progress disc is centered on
        // baseW/2, baseH/2 in these same local coordinates.
        canvasWidget.setGeometry(0, 0, baseW, baseH);
        base.add(canvasWidget);
        if (progressShow == false) {
            canvasWidget.setVisible(false);
        }

        // generate background
        //-----------------------------------------
        background = new ImageWidget();
        background.setGeometry(0, 0, baseW, baseH);
        // The background is not added to base here; it is handed to addImageWidget on the next
        // step, together with base.
        background.setImage(imageLoader.loadBitmap(bgPath));

        // generate icon
        //-----------------------------------------
        icon = WatchFaceUtils.addImageWidget(base, background);
        icon.setGeometry(iconX, iconY, iconW, iconH);
        base.add(icon);

        // generate text
        //-----------------------------------------
        textWidget = new TextWidget();
        textWidget.setGeometry(textX, textY, textW, textH);
        textWidget.setAlign(TextWidget.Align.CENTER);
        base.add(textWidget);

        // update
        updateIcon();
        updateText();
        updateProgress();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Stores the canvas so that later updateProgress calls from notify or the color listener
        // draw onto the last canvas given to this callback.
        this.canvas = canvas;
        updateProgress();
    }

    @Override
    public void onPreviewModeChanged(boolean isPreviewMode) {
        super.onPreviewModeChanged(isPreviewMode);
        WatchFaceUtils.logBoolean("onPreviewModeChanged ", TAG, isPreviewMode);

        updateIcon();
        updateText();
        updateProgress();
    }

    @Override
    public void onDeviceLockedChanged(boolean isDeviceLocked) {
        updateIcon();
        updateText();
        updateProgress();
    }

    @Override
    public void notify(DataSourceKey key, DataValue value) {
        // Only vitality-score changes trigger a refresh; other health sources registered on the
        // shared model are ignored.
        if (key.sourceType == DataSourceType.HEALTH_VITALITY_SCORE) {
            updateIcon();
            updateText();
            updateProgress();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown mirrors onCreate: end notification and remove the listener before dropping the
        // model reference, then release the preview model and unregister both color listeners.
        DataModel2.endChangeNotify(modelHealth, target);
        modelHealth.removeListener(DataSourceType.HEALTH_VITALITY_SCORE, this);
        modelHealth = null;

        modelPreviewHealth.release();
        modelPreviewHealth = null;

        if (progressCurrentColorNoti != null)
            progressCurrentColorNoti.delValueChangedListener(this);
        if (progressRemainColorNoti != null)
            progressRemainColorNoti.delValueChangedListener(this);
    }

    private void updateIcon() {
        // When locked and no hide-data path is set, the icon keeps whatever geometry and image it
        // already had.
        if (isDeviceLocked()) {
            if (iconForHideDataPath != null) {
                icon.setGeometry(iconForHideDataX, iconForHideDataY, iconForHideDataW, iconForHideDataH);
                icon.setImage(imageLoader.loadBitmap(iconForHideDataPath));
            }
        } else {
            icon.setGeometry(iconX, iconY, iconW, iconH);
            icon.setImage(imageLoader.loadBitmap(iconPath));
        }
    }

    private void updateProgress() {
        if (progressShow == false) {
            return;
        }

        if (canvas == null) {
            return;
        }

        // -1 marks "no score available" and selects the full-disc branch below.
        int score = -1;
        // Preview mode, or a target that cannot use normal model data, always shows the sample
        // score instead of live data.
        if (!target.canUseNormalModelData() || isPreviewMode()) {
            // fixed sample score shown in preview
            score = 92;
        } else {
            // While locked, the score stays -1, so the whole disc is drawn in the remain color and
            // no live progress is revealed.
            if (!isDeviceLocked()) {
                score = modelHealth.vitalityScore.total_score;
            }
        }

        float centerX;
        float centerY;
        float radius;
        // The center uses both width and height, but the radius comes from baseW alone, less 2 px.
        // For example, with a 200x200 base the oval spans 2..198 on both axes.
        centerX = baseW / 2.0F;
        centerY = baseH / 2.0F;

        // With no score, one 360-degree arc starting at -90 fills the whole disc in the remain
        // color.
        if (score < 0) {
            // draw remain color
            radius = (baseW / 2.0F);
            radius = radius - 2;

            Paint progPaintBg = a_2.g(true);
            progPaintBg.setColor(WatchUtils.parseHexColorWithAlpha(progressRemainColorNoti.getKeyValue(progressRemainColorNoti.getSelectedKey())));
            RectF oval = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
            canvas.drawArc(oval, -90, 360, true, progPaintBg);
        } else {
            // The subtraction is done in int and the division in float. For the sample score 92:
            // (92-40)/180 ≈ 0.289, so the current arc sweeps about 104 degrees. A score of 220
            // would give 1.0, a full disc.
            float current = (score - 40) / 180f;
            // draw current color
            float startAngle = -90;
            float sweepAngle = 360f * current;
            radius = (baseW / 2.0F);
            radius = radius - 2;

            Paint paint = a_2.g(true);
            paint.setColor(WatchUtils.parseHexColorWithAlpha(progressCurrentColorNoti.getKeyValue(progressCurrentColorNoti.getSelectedKey())));
            RectF oval = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
            // useCenter is true, so each arc is filled as a pie wedge back to the center rather
            // than drawn as a ring segment.
            canvas.drawArc(oval, startAngle, sweepAngle, true, paint);

            // draw remain color
            startAngle = -90f + sweepAngle;
            sweepAngle = 360f * (1f - current);
            radius = (baseW / 2.0F);
            radius = radius - 2;

            Paint progPaintBg = a_2.g(true);
            progPaintBg.setColor(WatchUtils.parseHexColorWithAlpha(progressRemainColorNoti.getKeyValue(progressRemainColorNoti.getSelectedKey())));
            oval = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
            canvas.drawArc(oval, startAngle, sweepAngle, true, progPaintBg);
        }
    }

    private void updateText() {
        int score = -1;
        boolean isVisible = true;
        // Uses the same preview condition as updateProgress, so the text and the disc always show
        // the same sample score of 92.
        if (!target.canUseNormalModelData() || isPreviewMode()) {
            // fixed sample score shown in preview
            score = 92;
            isVisible = true;
        } else {
            // A locked device hides the text widget entirely rather than showing a placeholder.
            if (isDeviceLocked()) {
                isVisible = false;
            } else {
                score = modelHealth.vitalityScore.total_score;
                isVisible = true;
            }
        }

        // "--" appears only when the text is visible but the score is still -1. That can happen
        // only if the live model reports -1, because the locked case is hidden.
        String text = score == -1 ? "--" : String.valueOf(score);

        // update text
        if (isVisible) {
            textWidget.setVisible(true);
            // The screen-reader description comes from the live model even in preview mode, while
            // the visible text shows the sample value.
            setScreenReaderDescription(modelHealth.getEnergyScoreText());
            TextBuilder builder = new TextBuilder(12);
            // Typeface and color are pushed before the text and popped in reverse order, so the
            // builder's style stack is balanced before the TextNodeArray is made.
            builder.pushTypeface(FontFactory.createNode(23.0F, 600));
            builder.pushColor(WatchUtils.parseHexColorWithAlpha("#E6E6E6100%"));
            builder.appendText(text);
            builder.popColor();
            builder.popTypeface();
            TextNodeArray textNodeArray = new TextNodeArray(builder);
            textWidget.setTextNodes(textNodeArray);
        } else {
            textWidget.setVisible(false);
        }
    }

    @Override
    public void onValueChanged(String notiId, String fontName, String color) {
        // Matching is done by notiId alone; the font name and color arguments are not read,
        // because updateProgress fetches the selected color from the notification itself.
        if ((progressCurrentColorNoti != null && notiId.equals(progressCurrentColorNoti.getNotiId()))
                || (progressRemainColorNoti != null && notiId.equals(progressRemainColorNoti.getNotiId()))) {
            updateProgress();
        }
    }

    /**
     * Fluent builder: chain the setters, then call build(). The outer constructor reads every
     * field through the static getters below.
     */
    public static class Builder {
        // Required parameters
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
        private String bgPath;
        private int iconForHideDataX;
        private int iconForHideDataY;
        private int iconForHideDataW;
        private int iconForHideDataH;
        private String iconPath;
        private String iconForHideDataPath;

        private boolean progressShow = false;
        private PremiumAnalogueNotification progressCurrentColorNoti = null;
        private PremiumAnalogueNotification progressRemainColorNoti = null;

        /**
         * Only context and target are given here. Geometry not set stays 0, paths stay null,
         * progressShow stays false, and both notifications stay null.
         */
        public Builder(@NonNull InstanceContext context, @NonNull Target target) {
            this.context = context;
            this.target = target;
        }

        /**
         * These static getters expose the builder's private fields to the outer constructor, one
         * getter per field.
         */
        public static InstanceContext getContext(Builder builder) {
            return builder.context;
        }

        public static Target getTarget(Builder builder) {
            return builder.target;
        }

        public static int getBaseX(Builder builder) {
            return builder.baseX;
        }

        public static int getBaseY(Builder builder) {
            return builder.baseY;
        }

        public static int getBaseW(Builder builder) {
            return builder.baseW;
        }

        public static int getBaseH(Builder builder) {
            return builder.baseH;
        }

        public static int getTextX(Builder builder) {
            return builder.textX;
        }

        public static int getTextY(Builder builder) {
            return builder.textY;
        }

        public static int getTextW(Builder builder) {
            return builder.textW;
        }

        public static int getTextH(Builder builder) {
            return builder.textH;
        }

        public static int getIconX(Builder builder) {
            return builder.iconX;
        }

        public static int getIconY(Builder builder) {
            return builder.iconY;
        }

        public static int getIconW(Builder builder) {
            return builder.iconW;
        }

        public static int getIconH(Builder builder) {
            return builder.iconH;
        }

        public static int getIconForHideDataX(Builder builder) {
            return builder.iconForHideDataX;
        }

        public static int getIconForHideDataY(Builder builder) {
            return builder.iconForHideDataY;
        }

        public static int getIconForHideDataW(Builder builder) {
            return builder.iconForHideDataW;
        }

        public static int getIconForHideDataH(Builder builder) {
            return builder.iconForHideDataH;
        }

        public static String getIconPath(Builder builder) {
            return builder.iconPath;
        }

        public static String getIconForHideDataPath(Builder builder) {
            return builder.iconForHideDataPath;
        }

        public static String getBgPath(Builder builder) {
            return builder.bgPath;
        }

        public static boolean getProgressShow(Builder builder) {
            return builder.progressShow;
        }

        public static PremiumAnalogueNotification getProgressCurrentColorNoti(Builder builder) {
            return builder.progressCurrentColorNoti;
        }

        public static PremiumAnalogueNotification getProgressRemainColorNoti(Builder builder) {
            return builder.progressRemainColorNoti;
        }

        public Builder bgPath(String bgPath) {
            this.bgPath = bgPath;
            return this;
        }

        public Builder iconPath(String iconPath) {
            this.iconPath = iconPath;
            return this;
        }

        public Builder iconForHideDataPath(String path) {
            this.iconForHideDataPath = path;
            return this;
        }

        /**
         * Base geometry is in watch-face coordinates. The text, icon and hide-data geometries are
         * relative to this base.
         */
        public Builder baseGeometry(int left, int top, int width, int height) {
            this.baseX = left;
            this.baseY = top;
            this.baseW = width;
            this.baseH = height;
            return this;
        }

        public Builder textGeometry(int left, int top, int width, int height) {
            this.textX = left;
            this.textY = top;
            this.textW = width;
            this.textH = height;
            return this;
        }

        public Builder iconGeometry(int left, int top, int width, int height) {
            this.iconX = left;
            this.iconY = top;
            this.iconW = width;
            this.iconH = height;
            return this;
        }

        /**
         * Only takes effect together with iconForHideDataPath; without that path, the locked state
         * leaves the icon unchanged.
         */
        public Builder iconForHideDataGeometry(int left, int top, int width, int height) {
            this.iconForHideDataX = left;
            this.iconForHideDataY = top;
            this.iconForHideDataW = width;
            this.iconForHideDataH = height;
            return this;
        }

        /**
         * When set to true, both color notifications should also be set, because updateProgress
         * reads their selected colors without a null check.
         */
        public Builder progressShow(boolean progressShow) {
            this.progressShow = progressShow;
            return this;
        }

        public Builder progressCurrentColorNoti(PremiumAnalogueNotification progressCurrentColorNoti) {
            this.progressCurrentColorNoti = progressCurrentColorNoti;
            return this;
        }

        public Builder progressRemainColorNoti(PremiumAnalogueNotification progressRemainColorNoti) {
            this.progressRemainColorNoti = progressRemainColorNoti;
            return this;
        }

        /**
         * Each call builds a new complication from the builder's current values; listener
         * registration on the color notifications happens inside this constructor call.
         */
        public PremiumAnalogComplicationVitalityScore build() {
            return new PremiumAnalogComplicationVitalityScore(this);
        }
    }
}
