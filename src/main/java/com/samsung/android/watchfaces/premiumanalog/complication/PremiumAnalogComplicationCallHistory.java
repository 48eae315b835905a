/*
 * Shows the missed-call count as a watch-face complication, with an icon, a number and an optional
 * pie chart. The Builder gathers geometry, asset paths and two color notifications, and the
 * constructor copies them and subscribes to color changes. onCreate builds the widget tree,
 * subscribes to the call-log model and acquires the preview model. Each missed-count notification
 * refreshes the icon, text and pie, and color changes redraw only the pie. The pie is drawn only
 * after onDraw has stored a canvas, and onDestroy undoes the subscriptions made in the constructor
 * and onCreate.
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
import com.samsung.android.watch.watchface.data.CallLogsModel;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelPreviewBlank;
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

public class PremiumAnalogComplicationCallHistory
        extends PremiumAnalogComplicationItem
        implements DataListener, PremiumAnalogueNotification.ValueChangedListener, CanvasWidget.Callback {
    /**
     * TAG is also the complication ID passed to the superclass, so logging and identity share one
     * string.
     */
    private static final String TAG = "PremiumAnalogComplicationCallHistory";
    private static final String ID = TAG;

    /**
     * Each setter returns the builder so calls can be chained. Geometry that is never set stays 0,
     * paths stay null, progress is off and both color notifications are null until set; build
     * hands the builder to the constructor, which copies every field.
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
        private boolean progressShow;
        private PremiumAnalogueNotification progressCurrentColorNoti;
        private PremiumAnalogueNotification progressRemainColorNoti;

        public Builder(@NonNull InstanceContext context,
                       @NonNull Target target) {
            this.progressShow = false;
            this.progressCurrentColorNoti = null;
            this.progressRemainColorNoti = null;

            this.context = context;
            this.target = target;
        }

        public PremiumAnalogComplicationCallHistory build() {
            return new PremiumAnalogComplicationCallHistory(this);
        }

        /**
         * The base size also sizes the background, canvas and touch-feedback layers and places the
         * pie's center at half the width and height.
         */
        public Builder baseGeometry(int x, int y, int w, int h) {
            this.baseX = x;
            this.baseY = y;
            this.baseW = w;
            this.baseH = h;
            return this;
        }

        public Builder textGeometry(int x, int y, int w, int h) {
            this.textX = x;
            this.textY = y;
            this.textW = w;
            this.textH = h;
            return this;
        }

        public Builder iconGeometry(int x, int y, int w, int h) {
            this.iconX = x;
            this.iconY = y;
            this.iconW = w;
            this.iconH = h;
            return this;
        }

        /**
         * This alternate geometry is applied only when the count is hidden, and only if
         * iconForHideDataPath is non-null.
         */
        public Builder iconForHideDataGeometry(int x, int y, int w, int h) {
            this.iconForHideDataX = x;
            this.iconForHideDataY = y;
            this.iconForHideDataW = w;
            this.iconForHideDataH = h;
            return this;
        }

        public Builder iconPath(String path) {
            this.iconPath = path;
            return this;
        }

        public Builder iconForHideDataPath(String path) {
            this.iconForHideDataPath = path;
            return this;
        }

        public Builder bgPath(String path) {
            this.bgPath = path;
            return this;
        }

        /**
         * The flag gates both the canvas widget's visibility in onCreate and all drawing in
         * updateProgress.
         */
        public Builder progressShow(boolean isShow) {
            this.progressShow = isShow;
            return this;
        }

        /**
         * The selected key's value in this notification is parsed as a hex color for the filled
         * wedge; the remain notification colors the rest of the pie and the full disc shown when
         * the count is hidden.
         */
        public Builder progressCurrentColorNoti(PremiumAnalogueNotification noti) {
            this.progressCurrentColorNoti = noti;
            return this;
        }

        public Builder progressRemainColorNoti(PremiumAnalogueNotification noti) {
            this.progressRemainColorNoti = noti;
            return this;
        }
    }

    private Target target;
    private FaceWidget base;
    private FaceWidget touchFeedbackBase;
    private TextWidget textWidget;
    private ImageWidget icon;
    private ImageWidget background;

    private String text;
    private BitmapLoader bitmapLoader;
    private CallLogsModel model;

    private boolean progressShow = false;
    /**
     * This is null until the first onDraw and then holds the last canvas drawn on, so
     * updateProgress called from notify or onValueChanged draws on that stored canvas.
     */
    private Canvas canvas;
    private CanvasWidget canvasWidget;
    private PremiumAnalogueNotification progressCurrentColorNoti = null;
    private PremiumAnalogueNotification progressRemainColorNoti = null;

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

    /**
     * This model is acquired in onCreate and released in onDestroy and is not otherwise read here.
     */
    private ModelPreviewBlank modelPreviewCallLogs;

    /**
     * The listeners are registered here, before onCreate runs, and are removed in onDestroy.
     */
    public PremiumAnalogComplicationCallHistory(Builder builder) {
        super(builder.context, ID, builder.target);

        this.target = builder.target;
        this.baseX = builder.baseX;
        this.baseY = builder.baseY;
        this.baseW = builder.baseW;
        this.baseH = builder.baseH;
        this.textX = builder.textX;
        this.textY = builder.textY;
        this.textW = builder.textW;
        this.textH = builder.textH;
        this.iconX = builder.iconX;
        this.iconY = builder.iconY;
        this.iconW = builder.iconW;
        this.iconH = builder.iconH;
        this.iconForHideDataX = builder.iconForHideDataX;
        this.iconForHideDataY = builder.iconForHideDataY;
        this.iconForHideDataW = builder.iconForHideDataW;
        this.iconForHideDataH = builder.iconForHideDataH;
        this.iconPath = builder.iconPath;
        this.iconForHideDataPath = builder.iconForHideDataPath;
        this.bgPath = builder.bgPath;

        this.progressShow = builder.progressShow;
        this.progressCurrentColorNoti = builder.progressCurrentColorNoti;
        this.progressRemainColorNoti = builder.progressRemainColorNoti;
        if (this.progressCurrentColorNoti != null) {
            this.progressCurrentColorNoti.addValueChangedListener(this);
        }
        if (this.progressRemainColorNoti != null) {
            this.progressRemainColorNoti.addValueChangedListener(this);
        }
    }

    /**
     * When the target can use normal model data and preview mode is off, the real count is used
     * unless the device is locked, which gives -1. In every other case the sample count 5 is used,
     * so the normal icon is shown.
     */
    private void updateIcon() {
        boolean isCallLogsValid;
        int missedCount;
        if (target.canUseNormalModelData() && !isPreviewMode()) {
            if (isDeviceLocked()) {
                isCallLogsValid = false;
                missedCount = -1;
            } else {
                isCallLogsValid = true;
                missedCount = model.missedCallCount;
            }
        } else {
            isCallLogsValid = true;
            // preview shows a fixed sample count
            missedCount = 5;
        }

        // A count of -1 hides the data whichever branch produced it.
        boolean visible = isCallLogsValid;
        if (missedCount == -1) {
            visible = false;
        }

        // When iconForHideDataPath is null, a hidden count leaves the icon with whatever geometry
        // and image it already had.
        if (isDeviceLocked() || !visible) {
            if (this.iconForHideDataPath != null) {
                icon.setGeometry(iconForHideDataX, iconForHideDataY, iconForHideDataW, iconForHideDataH);
                icon.setImage(bitmapLoader.loadBitmap(iconForHideDataPath));
            }
        } else {
            icon.setGeometry(iconX, iconY, iconW, iconH);
            icon.setImage(bitmapLoader.loadBitmap(iconPath));
        }
    }

    /**
     * This returns early when progress is off or no canvas is stored yet. A negative count draws
     * one full disc in the remain color; otherwise two wedges split the circle between the current
     * and remain colors.
     */
    private void updateProgress() {
        if (!progressShow || canvas == null) {
            return;
        }

        int missedCount;
        if (target.canUseNormalModelData() && !isPreviewMode()) {
            if (isDeviceLocked()) {
                missedCount = -1;
            } else {
                missedCount = model.missedCallCount;
            }
        } else {
            // preview shows a fixed sample count
            missedCount = 5;
        }

        if (missedCount < 0) {
            // baseW / 2 is integer division done before the conversion to float, so a width of 41
            // gives a center of 20.0.
            float centerX = baseW / 2;
            float centerY = baseH / 2;
            float overwidthPixel = 2;

            Paint piePaint = a_2.g(true);
            String colorHex = progressRemainColorNoti.getKeyValue(progressRemainColorNoti.getSelectedKey());
            int color = WatchUtils.parseHexColorWithAlpha(colorHex);
            piePaint.setColor(color);

            // The rectangle is a square of half-side centerX - 2 around the center; with baseW and
            // baseH both 100 it is (2, 2, 98, 98).
            RectF rectF = new RectF(centerX - (centerX - overwidthPixel),
                    centerY - (centerX - overwidthPixel),
                    centerX + (centerX - overwidthPixel),
                    centerY + (centerX - overwidthPixel)
            );

            // A sweep of 360 starting at -90 (the top) with useCenter true fills the whole disc.
            canvas.drawArc(rectF, -90, 360, true, piePaint);
            return;
        }

        float centerX = baseW / 2;
        float centerY = baseH / 2;
        float overwidthPixel = 2;

        Paint piePaint = a_2.g(true);
        String colorHex = progressCurrentColorNoti.getKeyValue(progressCurrentColorNoti.getSelectedKey());
        int color = WatchUtils.parseHexColorWithAlpha(colorHex);
        piePaint.setColor(color);

        // The current sweep is 360 * (missedCount - 40) / 180 degrees, kept within one full turn,
        // measured from the top (-90).
        float percentage = missedCount - 40.f;
        // For example, 130 missed calls give (130 - 40) / 180 = 0.5, a 180-degree wedge. The
        // preview count 5 gives -35 / 180, which clamps to 0, so the current wedge is empty and
        // the remain wedge fills the circle.
        percentage /= 180.f;
        percentage = Math.max(0.f, Math.min(1.f, percentage));
        float arcAngleCurrent = 360.f * percentage;
        RectF rectF = new RectF(centerX - (centerX - overwidthPixel),
                centerY - (centerX - overwidthPixel),
                centerX + (centerX - overwidthPixel),
                centerY + (centerX - overwidthPixel)
        );
        canvas.drawArc(rectF, -90, arcAngleCurrent, true, piePaint);

        Paint piePaintRemain = a_2.g(true);
        String colorHexRemain = progressRemainColorNoti.getKeyValue(progressRemainColorNoti.getSelectedKey());
        int colorRemain = WatchUtils.parseHexColorWithAlpha(colorHexRemain);
        piePaintRemain.setColor(colorRemain);
        RectF rectFRemain = new RectF(centerX - (centerX - overwidthPixel),
                centerY - (centerX - overwidthPixel),
                centerX + (centerX - overwidthPixel),
                centerY + (centerX - overwidthPixel)
        );
        // The remain wedge starts where the current one ends and sweeps 360 * (1 - percentage), so
        // the two wedges together always cover 360 degrees.
        canvas.drawArc(rectFRemain, -90 + arcAngleCurrent, 360.f * (1 - percentage), true, piePaintRemain);
    }

    /**
     * The branch choice matches updateIcon. Any count other than -1 is shown as its decimal
     * string, and -1 hides the text widget.
     */
    private void updateText() {
        boolean isCallLogsValid;
        int missedCount;
        if (target.canUseNormalModelData() && !isPreviewMode()) {
            if (isDeviceLocked()) {
                isCallLogsValid = false;
                missedCount = -1;
            } else {
                isCallLogsValid = true;
                missedCount = model.missedCallCount;
            }
        } else {
            isCallLogsValid = true;
            // preview shows a fixed sample count
            missedCount = 5;
        }

        String text = null;
        boolean visible = isCallLogsValid;
        if (missedCount == -1) {
            visible = false;
        } else {
            text = String.valueOf(missedCount);
        }

        if (visible) {
            textWidget.setVisible(true);
            // The two closeNode calls pair with the pushTypeface and pushColor calls, so the
            // appended text carries both the font and the color.
            TextBuilder builder = new TextBuilder(12);
            builder.pushTypeface(FontFactory.createNode(23.f, 600));
            builder.pushColor(WatchUtils.parseHexColorWithAlpha("#E6E6E6100%"));

            builder.append(text);
            builder.closeNode();
            builder.closeNode();

            TextNodeArray nodeArray = new TextNodeArray(builder);
            textWidget.setTextNodes(nodeArray);
        } else {
            textWidget.setVisible(false);
        }
    }

    /**
     * Only the missed-call-count source is acted on, which is the only type subscribed to in
     * onCreate. Icon and text update immediately; the pie redraws on the last stored canvas.
     */
    @Override
    public void notify(DataSourceKey ds, DataValue value) {
        if (ds.sourceType == DataSourceType.CALLLOGS_MISSED_CALL_COUNT) {
            updateIcon();
            updateText();
            updateProgress();
        }
    }

    /**
     * The base geometry and tap area are set first, then the model subscriptions. The canvas
     * widget is added to base before the icon, text and touch-feedback widgets.
     */
    @Override
    public void onCreate() {
        AppLog.log(TAG, "onCreate()");

        base = getBaseWidget();
        base.setGeometry(baseX, baseY, baseW, baseH);
        setTapAreaRectangle(base.getGeometryRect());

        this.setComplication(ComplicationBaseData.Complication.CALL_HISTORY);

        bitmapLoader = new BitmapLoader(context);

        ModelManager manager = ModelManager.instance;
        model = (CallLogsModel) manager.getOrCreateModel(ModelType.CALLLOGS,
                "default");
        // This call pairs with endChangeNotify in onDestroy, which uses the same model and target.
        DataModel2.beginChangeNotify(model, target);
        model.addListener(DataSourceType.CALLLOGS_MISSED_CALL_COUNT, this);

        modelPreviewCallLogs = (ModelPreviewBlank)manager.getOrCreateModel(ModelType.PREVIEW_CALLLOGS,
                "default");
        modelPreviewCallLogs.acquire();

        canvasWidget = new CanvasWidget(this);
        canvasWidget.setGeometry(0, 0, baseW, baseH);
        base.add(canvasWidget);
        // Hiding the canvas widget here matches updateProgress, which also returns early when
        // progressShow is false.
        if (!progressShow) {
            canvasWidget.setVisible(false);
        }

        // The background is never added to base in this method; it is passed only to
        // WatchFaceUtils.addImageWidget, which returns the icon widget.
        background = new ImageWidget();
        background.setGeometry(0, 0, baseW, baseH);
        background.setImage(bitmapLoader.loadBitmap(bgPath));

        icon = WatchFaceUtils.addImageWidget(base, background);
        icon.setGeometry(iconX, iconY, iconW, iconH);
        icon.setImage(bitmapLoader.loadBitmap(iconPath));
        base.add(icon);

        textWidget = new TextWidget();
        textWidget.setGeometry(textX, textY, textW, textH);
        textWidget.setAlign(TextWidget.Align.CENTER);
        base.add(textWidget);

        // This full-size widget is added last among base's children, after the text.
        touchFeedbackBase = new FaceWidget();
        touchFeedbackBase.setGeometry(0, 0, baseW, baseH);
        base.add(touchFeedbackBase);

        // This initial refresh sets the icon and text before any notify arrives; updateProgress
        // returns at once here because no canvas has been stored yet.
        updateIcon();
        updateText();
        updateProgress();
    }

    /**
     * The model listener, change notify, preview acquire and color listeners are all undone here.
     * model and modelPreviewCallLogs are set to null after use.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        DataModel2.endChangeNotify(model, target);
        model.removeListener(DataSourceType.CALLLOGS_MISSED_CALL_COUNT, this);
        model = null;

        modelPreviewCallLogs.release();
        modelPreviewCallLogs = null;

        if (progressCurrentColorNoti != null) {
            progressCurrentColorNoti.delValueChangedListener(this);
        }
        if (progressRemainColorNoti != null) {
            progressRemainColorNoti.delValueChangedListener(this);
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
    }

    /**
     * Storing the canvas before drawing lets later updateProgress calls from notify or
     * onValueChanged reuse it.
     */
    @Override
    public void onDraw(Canvas canvas) {
        this.canvas = canvas;
        updateProgress();
    }

    /**
     * A change to either color notification redraws the pie, and notifications with other ids are
     * ignored.
     */
    @Override
    public void onValueChanged(String notiId, String prevValue, String newValue) {
        if (notiId.equals(progressCurrentColorNoti.getNotiId())
                || notiId.equals(progressRemainColorNoti.getNotiId())) {
            updateProgress();
        }
    }
}
