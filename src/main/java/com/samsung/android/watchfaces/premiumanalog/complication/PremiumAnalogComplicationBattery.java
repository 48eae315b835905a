/*
 * Shows the battery level as a complication: a background image, an icon and a centred percentage
 * text inside a base widget, plus an optional pie-style progress circle drawn on a CanvasWidget.
 * The Builder collects geometry, image paths and two colour notifications. The constructor copies
 * these and subscribes to both notifications, onCreate builds the widget tree and subscribes to
 * the battery model, and onDestroy undoes both subscriptions. Battery changes arrive in notify and
 * refresh the text, while colour changes arrive in onValueChanged and redraw the progress on the
 * canvas last passed to onDraw.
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
import com.samsung.android.watch.watchface.data.BatteryModel2;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelPreviewBattery;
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
 * One instance receives three kinds of event: battery data through DataListener, colour changes
 * through ValueChangedListener, and draw calls from its own CanvasWidget through
 * CanvasWidget.Callback.
 */
public class PremiumAnalogComplicationBattery extends PremiumAnalogComplicationItem implements DataListener, PremiumAnalogueNotification.ValueChangedListener, CanvasWidget.Callback {
    private static final String ID = "PremiumAnalogComplicationBattery";
    private static final String TAG = "PremiumAnalogComplicationBattery";
    private FaceWidget base;
    private ImageWidget icon;
    private ImageWidget background;
    private TextWidget textWidget;
    private CanvasWidget canvasWidget;
    private BitmapLoader imageLoader;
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
    private String iconPath;
    private String bgPath;
    /**
     * Shared battery model fetched in onCreate under the key "default"; it is null before onCreate
     * and again after onDestroy.
     */
    private BatteryModel2 model;
    /**
     * Acquired in onCreate and released in onDestroy, so the two calls must stay paired.
     */
    private ModelPreviewBattery modelPreviewBattery;
    /**
     * Percentage string last built by updateText.
     */
    private String text;
    /**
     * When false, the canvas widget is hidden and updateProgress returns at once.
     */
    private boolean progressShow=false;
    /**
     * Canvas last passed to onDraw; updateProgress draws nothing while this is still null, that
     * is, before the first draw.
     */
    private Canvas canvas;

    /**
     * Supply the colours of the charged and remaining arcs; for a null notification no listener is
     * registered.
     */
    private PremiumAnalogueNotification progressCurrentColorNoti=null;
    private PremiumAnalogueNotification progressRemainColorNoti=null;

    private FaceWidget touchFeedbackBase;

    /**
     * Copies every Builder value once. The listeners added here to the colour notifications are
     * removed only in onDestroy, not in onCreate.
     */
    public PremiumAnalogComplicationBattery(Builder builder) {
        super(Builder.getContext(builder), ID, Builder.getTarget(builder));
        target = Builder.getTarget(builder);
        baseX = Builder.getBaseX(builder);
        baseY = Builder.getBaseY(builder);
        baseW = Builder.getBaseW(builder);
        baseH = Builder.getBaseH(builder);
        textX = Builder.getTextX(builder);
        textY = Builder.getTextY(builder);
        textW = Builder.getTextW(builder);
        textH = Builder.getTextH(builder);
        iconX = Builder.getIconX(builder);
        iconY = Builder.getIconY(builder);
        iconW = Builder.getIconW(builder);
        iconH = Builder.getIconH(builder);
        iconPath = Builder.getIconPath(builder);
        bgPath = Builder.getBgPath(builder);

        progressShow = Builder.isProgressShow(builder);
        progressCurrentColorNoti=Builder.getProgressCurrentColorNoti(builder);
        progressRemainColorNoti=Builder.getProgressRemainColorNoti(builder);
        if(progressCurrentColorNoti!=null)progressCurrentColorNoti.addValueChangedListener(this);
        if(progressRemainColorNoti!=null)progressRemainColorNoti.addValueChangedListener(this);
    }

    /**
     * Collects the settings for one battery complication. Geometry defaults to 0, paths to null,
     * progressShow to false and both notifications to null until a setter is called, and each
     * setter returns the same Builder for chaining.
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
        private String iconPath;
        private String bgPath;

        private boolean progressShow=false;
        private PremiumAnalogueNotification progressCurrentColorNoti=null;
        private PremiumAnalogueNotification progressRemainColorNoti=null;

        public Builder(@NonNull InstanceContext context, @NonNull Target target) {
            this.context = context;
            this.target = target;
        }

        /**
         * Besides placing the base, baseW and baseH also size the background, canvas and touch
         * layers, and baseW alone sets the progress centre and radius.
         */
        public Builder baseGeometry(int x, int y, int w, int h) {
            baseX = x;
            baseY = y;
            baseW = w;
            baseH = h;
            return this;
        }

        public Builder textGeometry(int x, int y, int w, int h) {
            textX = x;
            textY = y;
            textW = w;
            textH = h;
            return this;
        }

        public Builder iconGeometry(int x, int y, int w, int h) {
            iconX = x;
            iconY = y;
            iconW = w;
            iconH = h;
            return this;
        }

        public Builder iconPath(String path) {
            iconPath = path;
            return this;
        }

        public Builder bgPath(String path) {
            bgPath = path;
            return this;
        }

        public Builder progressShow(boolean progressShow){
            this.progressShow=progressShow;
            return this;
        }

        public Builder progressCurrentColorNoti(PremiumAnalogueNotification progressCurrentColorNoti){
            this.progressCurrentColorNoti=progressCurrentColorNoti;
            return this;
        }
        public Builder progressRemainColorNoti(PremiumAnalogueNotification progressRemainColorNoti){
            this.progressRemainColorNoti=progressRemainColorNoti;
            return this;
        }

        public PremiumAnalogComplicationBattery build() {
            return new PremiumAnalogComplicationBattery(this);
        }

        /**
         * These static accessors expose the Builder's private fields to the constructor, one
         * accessor per setting.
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

        public static String getIconPath(Builder builder) {
            return builder.iconPath;
        }

        public static String getBgPath(Builder builder) {
            return builder.bgPath;
        }

        public static boolean isProgressShow(Builder builder) {
            return builder.progressShow;
        }

        public static PremiumAnalogueNotification getProgressCurrentColorNoti(Builder builder) {
            return builder.progressCurrentColorNoti;
        }

        public static PremiumAnalogueNotification getProgressRemainColorNoti(Builder builder) {
            return builder.progressRemainColorNoti;
        }
    }

    @Override
    public void onValueChanged(String name, String oldValue, String newValue) {
        // Redraws the progress only when the changed name equals the id of one of the two colour
        // notifications; any other name is ignored.
        if((progressCurrentColorNoti!=null && name.equals(progressCurrentColorNoti.getNotiId()))
                || (progressRemainColorNoti!=null && name.equals(progressRemainColorNoti.getNotiId()))
            )updateProgress();
    }

    @Override
    public void onCreate() {
        AppLog.v0(TAG, "onCreate()");

        // Geometry is set before the tap area so that setTapAreaRectangle receives the final base
        // rectangle.
        base = getBaseWidget();
        base.setGeometry(baseX, baseY, baseW, baseH);
        setTapAreaRectangle(base.getGeometryRect(), false);
        setComplication(ComplicationBaseData.Complication.BATTERY);

        imageLoader = new BitmapLoader(context);

        // The beginChangeNotify and addListener calls here are undone by endChangeNotify and
        // removeListener in onDestroy.
        model = (BatteryModel2) ModelManager.instance.getOrCreateModel(ModelType.BATTERY, "default");
        DataModel2.beginChangeNotify(model, target);
        model.addListener(DataSourceType.BATTERY_PERCENT, this);
        modelPreviewBattery = (ModelPreviewBattery) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_BATTERY, "default");
        modelPreviewBattery.acquire();

        // The canvas covers the whole base and calls onDraw on this instance; it is still created
        // and added when progressShow is false, only hidden.
        canvasWidget=new CanvasWidget(this);
        canvasWidget.setGeometry(0,0,baseW, baseH);
        base.add(canvasWidget);

        if(!progressShow){
            canvasWidget.setVisible(false);
        }

        background = new ImageWidget();
        background.setGeometry(0, 0, baseW, baseH);
        background.setImage(imageLoader.loadBitmap(bgPath));

        icon = WatchFaceUtils.addImageWidget(base, background);
        icon.setGeometry(iconX, iconY, iconW, iconH);
        icon.setImage(imageLoader.loadBitmap(iconPath));
        base.add(icon);

        textWidget = new TextWidget();
        textWidget.setGeometry(textX, textY, textW, textH);
        textWidget.setAlign(TextWidget.Align.CENTER);
        base.add(textWidget);

        // Full-size empty FaceWidget, added after every other child.
        touchFeedbackBase=new FaceWidget();
        touchFeedbackBase.setGeometry(0, 0, baseW, baseH);
        base.add(touchFeedbackBase);

        // Fills the text right away, so a value shows before any battery notification arrives.
        updateText();

        createTapFilter();
    }

    private void updateText() {
        // Shows the live percentage only when the target allows normal model data and preview mode
        // is off; otherwise the text is fixed at 100. The screen reader description comes from
        // model.percentText() in both cases.
        if(target.canUseNormalModelData() && !isPreviewMode())
            text = String.valueOf(model.batteryPercent());
        else {
            // preview always shows a full battery
            text= String.valueOf(100);
        }

        setScreenReaderDescription(model.percentText());

        TextNodeArray nodes;
        TextBuilder tb;
        // Style: one font node (size 23, weight 600) and one pushed colour, turned into text nodes
        // for textWidget.
        tb=new TextBuilder(12);
        tb.addNode(FontFactory.createNode(23f, 600));
        tb.pushColor(WatchUtils.parseHexColorWithAlpha("#E6E6E6100%"));
        nodes = WatchFaceUtils.createTextWidgetWithText(tb, text, tb);
        textWidget.setTextNodes(nodes);
    }

    @Override
    public void notify(DataSourceKey key, DataValue value) {
        // Only BATTERY_PERCENT keys refresh the text; other source types are ignored.
        if (key.sourceType == DataSourceType.BATTERY_PERCENT) {
            updateText();
        }
    }

    @Override
    public void onDestroy() {
        // Releases in reverse of onCreate: the change notify, the listener and the preview model.
        // Then it drops the notification listeners added in the constructor.
        super.onDestroy();
        DataModel2.endChangeNotify(model, target);
        model.removeListener(DataSourceType.BATTERY_PERCENT, this);
        model = null;
        modelPreviewBattery.release();
        modelPreviewBattery=null;

        if(progressCurrentColorNoti!=null)progressCurrentColorNoti.delValueChangedListener(this);
        if(progressRemainColorNoti!=null)progressRemainColorNoti.delValueChangedListener(this);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
    }

    @Override
    public void onPreviewModeChanged(boolean preview) {
        // Re-runs updateText so the text switches between the fixed 100 of preview and the live
        // value.
        super.onPreviewModeChanged(preview);
        WatchFaceUtils.logBoolean("onPreviewModeChanged ", TAG, preview);

        updateText();
    }

    /**
     * Draws two wedges on one circle, the charged share in the current colour and then the rest in
     * the remaining colour, together 360 degrees. For 75 percent, the first wedge starts at -90
     * (12 o'clock) and sweeps 270, and the second starts at 180 and sweeps 90.
     */
    private void updateProgress(){
        if(!progressShow || canvas==null)
            return;

        Paint pt;

        float centX,centY;
        float sa,ea;
        float radius;
        RectF oval;

        pt= a_2.g(true);

        // Integer division: a baseW of 100 gives a centre of 50 and a radius of 48, an oval
        // spanning 2 to 98, and a baseW of 101 also gives a centre of 50. The radius comes from
        // the width alone.
        centX=baseW/2;
        centY=baseH/2;
        pt.setColor(WatchUtils.parseHexColorWithAlpha(progressCurrentColorNoti.getKeyValue(progressCurrentColorNoti.getSelectedKey())));
        // charged part, clockwise from 12 o'clock
        sa=-90f;
        ea=model.batteryPercent()/100f*360f;
        radius=centX-2;
        oval=new RectF(centX-radius,centY-radius,centX+radius,centY+radius);
        canvas.drawArc(oval, sa, ea, true, pt);

        // remaining part
        pt= a_2.g(true);
        pt.setColor(WatchUtils.parseHexColorWithAlpha(progressRemainColorNoti.getKeyValue(progressRemainColorNoti.getSelectedKey())));
        // The remaining wedge begins where the charged one ends, so the two wedges meet without
        // overlapping.
        sa=sa+ea;
        ea=(100-model.batteryPercent())/100f*360f;
        canvas.drawArc(oval, sa, ea, true, pt);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Keeps the canvas so that later colour changes can redraw through updateProgress.
        this.canvas=canvas;

        updateProgress();
    }
}
