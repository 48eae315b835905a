/*
 * Draws a heart-rate complication from Builder settings: a background, an icon, a centered number
 * and an optional pie-style dial painted on a canvas. onCreate builds the widgets, subscribes to
 * the shared health model's heart-rate value and acquires the preview health model. onDestroy
 * undoes those steps and also the color-listener registrations made in the constructor. Heart-rate
 * updates, lock changes and preview changes each rerun updateIcon, updateText and updateProgress
 * in that order, while a change to either progress color notification reruns only updateProgress.
 * The dial needs the canvas stored by onDraw, so updateProgress does nothing until onDraw has run.
 */
package com.samsung.android.watchfaces.premiumanalog.complication;

import com.samsung.android.watch.watchface.data.DataModel2;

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
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.HealthDataModel;
import com.samsung.android.watch.watchface.data.HealthPreviewModel;
import com.samsung.android.watch.watchface.data.ModelHealth;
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
 * Implements DataListener for heart-rate values, ValueChangedListener for the two color
 * notifications, and CanvasWidget.Callback so onDraw receives the canvas the dial is painted on.
 */
public class PremiumAnalogComplicationHr extends PremiumAnalogComplicationItem implements DataListener, PremiumAnalogueNotification.ValueChangedListener, CanvasWidget.Callback {

    private ImageWidget background;
    /**
     * Canvas handed to onDraw and kept for later updateProgress calls; it stays null until the
     * first onDraw, and while null updateProgress returns early.
     */
    private Canvas canvas;
    private CanvasWidget canvasWidget;
    /**
     * Text box inside the base widget, copied from Builder.textGeometry; each value is 0 when that
     * setter is not called.
     */
    private int textH;
    private int textW;
    private int textX;
    private int textY;

    private HealthDataModel model;
    private HealthPreviewModel modelPreviewHealth;
    private TextWidget textWidget;
    private Target target;
    private String text;

    private static final String ID = "PremiumAnalogComplicationHr";
    private static final String TAG = "PremiumAnalogComplicationHr";

    /**
     * When false the canvas widget is hidden and updateProgress returns at once, so the color
     * notifications are only read for drawing when this is true.
     */
    private boolean progressShow = false;
    /**
     * Give the filled-arc and remaining-arc colors as hex strings stored under each notification's
     * selected key; for a null notification no listener is registered.
     */
    private PremiumAnalogueNotification progressCurrentColorNoti = null;
    private PremiumAnalogueNotification progressRemainColorNoti = null;


    private int iconY;
    private int iconW;
    private int iconH;
    private int iconX;
    /**
     * Alternate icon geometry and image used while the device is locked; if iconForHideDataPath is
     * null, locking leaves the icon's current geometry and image as they were.
     */
    private int iconForHideDataW;
    private int iconForHideDataX;
    /**
     * Outer bounds of the complication; the width and height also size the canvas, background and
     * touch-feedback widgets and set the dial radius.
     */
    private int baseY;
    private int baseX;
    private int iconForHideDataY;
    private int baseW;
    private int iconForHideDataH;
    private int baseH;

    private String iconPath;
    private String iconForHideDataPath;
    private String bgPath;

    private BitmapLoader imageLoader;
    private FaceWidget base;
    private ImageWidget icon;
    private FaceWidget touchFeedbackBase;


    /**
     * Copies every builder value, then registers with each non-null color notification so
     * onValueChanged can redraw the dial; onDestroy removes the same registrations.
     */
    public PremiumAnalogComplicationHr(Builder builder) {
        super(builder.context, ID, builder.target);
        target = builder.target;
        baseX = builder.baseX;
        baseY = builder.baseY;
        baseW = builder.baseW;
        baseH = builder.baseH;
        textX = builder.textX;
        textY = builder.textY;
        textW = builder.textW;
        textH = builder.textH;
        iconX = builder.iconX;
        iconY = builder.iconY;
        iconW = builder.iconW;
        iconH = builder.iconH;
        iconForHideDataX = builder.iconForHideDataX;
        iconForHideDataY = builder.iconForHideDataY;
        iconForHideDataW = builder.iconForHideDataW;
        iconForHideDataH = builder.iconForHideDataH;
        iconPath = builder.iconPath;
        iconForHideDataPath = builder.iconForHideDataPath;
        bgPath = builder.bgPath;
        progressShow = builder.progressShow;
        progressCurrentColorNoti = builder.progressCurrentColorNoti;
        progressRemainColorNoti = builder.progressRemainColorNoti;

        if (progressCurrentColorNoti != null) {
            progressCurrentColorNoti.addValueChangedListener(this);
        }
        if (progressRemainColorNoti != null) {
            progressRemainColorNoti.addValueChangedListener(this);
        }
    }

    /**
     * Chooses the icon geometry and bitmap by lock state. If the device is locked and no hide-data
     * path is set, nothing is changed, so the normal icon set in onCreate stays visible.
     */
    private void updateIcon() {
        if (isDeviceLocked()) {
            if (iconForHideDataPath != null) {
                icon.setGeometry(iconForHideDataX, iconForHideDataY,
                        iconForHideDataW, iconForHideDataH);
                icon.setImage(imageLoader.loadBitmap(iconForHideDataPath));
            }
        } else {
            icon.setGeometry(iconX, iconY, iconW, iconH);
            icon.setImage(imageLoader.loadBitmap(iconPath));
        }
    }

    /**
     * Maps the heart rate to a clockwise pie starting at 12 o'clock: the current color covers the
     * reading's share of the range 40 to 220 bpm, and the remain color covers the rest. On a live
     * target a locked device yields -1, which paints the whole circle in the remain color.
     */
    private void updateProgress() {
        int report = 0;
        RectF rect;
        Paint paint;

        if (!progressShow || canvas == null) {
            return;
        }

        // Live data is read only when the target allows it and preview is off; otherwise a fixed
        // 89 is used, so preview shows a partly filled dial.
        if (target.canUseNormalModelData() && !isPreviewMode()) {
            if (isDeviceLocked()) {
                report = -1;
            } else {
                report = (int) ModelHealth.HeartRateData.getValue(model.heartRate);
            }
        } else {
            // fixed heart rate shown in preview
            float value = 89.0f;
            int useValue = (int) value;
            report = useValue;
        }


        if (report < 0) {
            // Integer division happens before the cast, so an odd width drops its half: a baseW of
            // 81 gives a cx of 40.
            float cx = (float) (baseW / 2);
            float cy = (float) (baseH / 2);

            paint = a_2.g(true);
            paint.setColor(WatchUtils.parseHexColorWithAlpha(progressRemainColorNoti.getKeyValue(progressRemainColorNoti.getSelectedKey())));

            // The radius is cx - 2 on both axes, so the oval is a circle sized by width with a
            // 2-pixel inset: baseW = baseH = 80 gives cx = cy = 40 and the rect (2, 2, 78, 78).
            rect = new RectF(cx - (cx - 2), cy - (cx - 2), cx + (cx - 2), cy + (cx - 2));
            // In Canvas degrees -90 is 12 o'clock, and a 360-degree sweep with the center included
            // fills the whole disc.
            canvas.drawArc(rect, -90, 360, true, paint);

        } else {
            final float PER_NARGE = 180.0f;
            final float START_HR = 40.0f;

            float cx = (float) (baseW / 2);
            float cy = (float) (baseH / 2);

            paint = a_2.g(true);
            paint.setColor(WatchUtils.parseHexColorWithAlpha(progressCurrentColorNoti.getKeyValue(progressCurrentColorNoti.getSelectedKey())));

            // Clamped share of the 180-bpm span above 40: a reading of 89 gives (89 - 40) / 180 ≈
            // 0.272, which is about 98 degrees; a reading of 30 clamps to 0 and 250 clamps to 1.
            float per = Math.max(0f, Math.min(1f, ((float) report - START_HR) / PER_NARGE));
            float degree = per * 360f;

            rect = new RectF(cx - (cx - 2), cy - (cx - 2), cx + (cx - 2), cy + (cx - 2));
            canvas.drawArc(rect, -90, degree, true, paint);

            //remain

            paint = a_2.g(true);
            paint.setColor(WatchUtils.parseHexColorWithAlpha(progressRemainColorNoti.getKeyValue(progressRemainColorNoti.getSelectedKey())));

            rect = new RectF(cx - (cx - 2), cy - (cx - 2), cx + (cx - 2), cy + (cx - 2));
            // Starts where the current arc ends and sweeps the remainder, so the two arcs together
            // cover 360 degrees: for 89 it starts near 8 degrees and sweeps about 262.
            canvas.drawArc(rect, (-90) + (degree), (1 - per) * 360f, true, paint);
        }
    }

    /**
     * Hides the number while a live target is locked. Otherwise it shows the live reading, or the
     * fixed preview 89, as one span with the font and color below, and sets the screen-reader text
     * from the model.
     */
    private void updateText() {

        int model_value;
        int draw = 0;

        if (target.canUseNormalModelData() && !isPreviewMode()) {
            if (isDeviceLocked()) {
                draw = 0;
                model_value = -1;
            } else {
                draw = 1;
                model_value = (int) ModelHealth.HeartRateData.getValue(model.heartRate);
            }
        } else {
            draw = 1;
            // fixed heart rate shown in preview
            float value = 89.0f;
            int useValue = (int) value;
            model_value = useValue;
        }


        // A value of -1 becomes "--"; in the locked branch this string is built but draw stays 0,
        // so it is not shown.
        String textHr = model_value == -1 ? "--" : String.valueOf(model_value);


        if (draw == 1) {
            textWidget.setVisible(true);
            // The spoken description is read from the model in both the live and preview branches,
            // not from textHr.
            setScreenReaderDescription(model.getHeartRateText(true));


            TextBuilder textBuilder = new TextBuilder(12);
            textBuilder.pushTypeface(FontFactory.createNode(23, 600));

            textBuilder.pushColor(WatchUtils.parseHexColorWithAlpha("#E6E6E6100%"));

            textBuilder.append(textHr);
            textBuilder.closeSpan();
            textBuilder.closeNode();

            TextNodeArray textHeartWidgetWithText = new TextNodeArray(textBuilder);
            textWidget.setTextNodes(textHeartWidgetWithText);

        } else {
            textWidget.setVisible(false);
        }

    }

    /**
     * Reacts only to heart-rate value changes; any other source type delivered to this listener is
     * ignored.
     */
    @Override
    public void notify(DataSourceKey sourceKey, DataValue value) {
        if (sourceKey.sourceType == DataSourceType.HEALTH_HEART_RATE_VALUE) {
            updateIcon();
            updateText();
            updateProgress();
        }
    }

    /**
     * Sets up the base geometry and tap area first, then adds the dial canvas, the icon, the text
     * and an empty touch-feedback layer to base in that order, and finally paints the first state.
     */
    @Override
    public void onCreate() {
        AppLog.logVerbose(TAG, "onCreate()");

        base = getBaseWidget();
        base.setGeometry(baseX, baseY, baseW, baseH);
        // The tap area is exactly the base rectangle.
        setTapAreaRectangle(base.getGeometryRect(), false);

        setComplication(ComplicationBaseData.Complication.HEART_RATE);

        imageLoader = new BitmapLoader(context);

        model = (HealthDataModel) ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
        // Paired with endChangeNotify in onDestroy, which also removes the listener added on the
        // next line.
        DataModel2.beginChangeNotify(model, target);
        model.addListener(DataSourceType.HEALTH_HEART_RATE_VALUE, this);

        modelPreviewHealth = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
        // acquire is balanced by release in onDestroy.
        modelPreviewHealth.acquire();


        canvasWidget = new CanvasWidget(this);
        canvasWidget.setGeometry(0, 0, baseW, baseH);
        base.add(canvasWidget);
        // Hiding the canvas keeps the dial off screen; updateProgress also returns early when
        // progressShow is false.
        if (!progressShow) {
            canvasWidget.setVisible(false);
        }


        background = new ImageWidget();
        background.setGeometry(0, 0, baseW, baseH);
        background.setImage(imageLoader.loadBitmap(bgPath));

        // The background is not added to base directly; it goes to WatchFaceUtils.addImageWidget,
        // whose returned widget becomes the icon and is then added to base.
        icon = WatchFaceUtils.addImageWidget(base, background);
        icon.setGeometry(iconX, iconY, iconW, iconH);
        base.add(icon);


        textWidget = new TextWidget();
        textWidget.setGeometry(textX, textY, textW, textH);
        textWidget.setAlign(TextWidget.Align.CENTER);
        base.add(textWidget);


        touchFeedbackBase = new FaceWidget();
        touchFeedbackBase.setGeometry(0, 0, baseW, baseH);
        base.add(touchFeedbackBase);


        // First paint; the dial step returns early while no onDraw has stored a canvas.
        updateIcon();
        updateText();
        updateProgress();

        createTapFilter();
    }

    /**
     * Undoes the model subscription, the preview-model acquire and the constructor's
     * color-listener registrations, in that order.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        DataModel2.endChangeNotify(model, target);
        model.removeListener(DataSourceType.HEALTH_HEART_RATE_VALUE, this);
        model = null;

        modelPreviewHealth.release();
        modelPreviewHealth = null;

        if (progressCurrentColorNoti != null) {
            progressCurrentColorNoti.delValueChangedListener(this);
        }

        if (progressRemainColorNoti != null) {
            progressRemainColorNoti.delValueChangedListener(this);
        }

    }


    /**
     * A lock change can switch the icon image, hide or show the number, and turn the dial into a
     * full remain-color circle.
     */
    @Override
    public void onDeviceLockedChanged(boolean isLocked) {
        updateIcon();
        updateText();
        updateProgress();
    }

    /**
     * Stores the canvas before drawing so that updateProgress has somewhere to draw; later updates
     * outside onDraw reuse this stored canvas.
     */
    @Override
    public void onDraw(Canvas c) {
        canvas = c;
        updateProgress();
    }

    @Override
    public void onPreviewModeChanged(boolean isPreview) {
        super.onPreviewModeChanged(isPreview);
        WatchFaceUtils.logBoolean("onPreviewModeChanged ", ID, isPreview);

        updateIcon();
        updateText();
        updateProgress();
    }

    /**
     * Redraws only for the two color notifications this item holds; key and value are not read,
     * because updateProgress looks up each notification's selected key itself.
     */
    @Override
    public void onValueChanged(String notiId, String key, String value) {
        if ((progressCurrentColorNoti != null && notiId.equals(progressCurrentColorNoti.getNotiId()))
                || (progressRemainColorNoti != null && notiId.equals(progressRemainColorNoti.getNotiId()))) {
            updateProgress();
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
    }

    /**
     * Collects geometry, image paths and dial settings; every setter returns this for chaining,
     * unset ints stay 0, unset paths stay null and progressShow stays false.
     */
    public static class Builder {

        private boolean progressShow = false;
        private PremiumAnalogueNotification progressCurrentColorNoti = null;
        private PremiumAnalogueNotification progressRemainColorNoti = null;


        private int baseH;
        private int baseW;
        private int baseX;
        private int baseY;
        private String bgPath;

        private int iconForHideDataH;
        private String iconForHideDataPath;
        private int iconForHideDataW;
        private int iconForHideDataX;
        private int iconForHideDataY;

        private int iconH;
        private String iconPath;
        private int iconW;
        private int iconX;
        private int iconY;

        private int textH;
        private int textW;
        private int textX;
        private int textY;

        private InstanceContext context;
        private Target target;


        public Builder(@NonNull InstanceContext context, @NonNull Target target) {
            this.context = context;
            this.target = target;
        }


        /**
         * Outer bounds; the width and height also size the dial canvas and set its radius.
         */
        public Builder baseGeometry(int baseX, int baseY, int baseW, int baseH) {
            this.baseX = baseX;
            this.baseY = baseY;
            this.baseW = baseW;
            this.baseH = baseH;
            return this;
        }


        public Builder bgPath(String bgPath) {
            this.bgPath = bgPath;
            return this;
        }

        /**
         * The constructor registers with the color notifications, so set them before calling
         * build.
         */
        public PremiumAnalogComplicationHr build() {
            return new PremiumAnalogComplicationHr(this);
        }

        /**
         * Applied only while the device is locked, and only when iconForHideDataPath is also set.
         */
        public Builder iconForHideDataGeometry(int iconForHideDataX, int iconForHideDataY, int iconForHideDataW, int iconForHideDataH) {
            this.iconForHideDataX = iconForHideDataX;
            this.iconForHideDataY = iconForHideDataY;
            this.iconForHideDataW = iconForHideDataW;
            this.iconForHideDataH = iconForHideDataH;
            return this;
        }

        public Builder iconForHideDataPath(String iconForHideDataPath) {
            this.iconForHideDataPath = iconForHideDataPath;
            return this;
        }

        public Builder iconGeometry(int iconX, int iconY, int iconW, int iconH) {
            this.iconX = iconX;
            this.iconY = iconY;
            this.iconW = iconW;
            this.iconH = iconH;
            return this;
        }

        public Builder iconPath(String iconPath) {
            this.iconPath = iconPath;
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

        public Builder progressShow(boolean progressShow) {
            this.progressShow = progressShow;
            return this;
        }

        public Builder textGeometry(int textX, int textY, int textW, int textH) {
            this.textX = textX;
            this.textY = textY;
            this.textW = textW;
            this.textH = textH;
            return this;
        }

    }



}
