/*
 * A timer complication for an analog watch face that places a background, an icon and centered
 * time text inside a base widget, with an optional canvas layer for progress. A Builder collects
 * geometry, image paths, font sizes and two color notifications, and the constructor copies them
 * and subscribes to those notifications. onCreate attaches a live timer model and a preview timer
 * model, builds the widgets and then refreshes icon, text and progress. The same three refreshes
 * run again on timer data changes, lock changes and preview-mode changes. onDestroy undoes the
 * model subscriptions and notification listeners and nulls the model, so refreshes are only valid
 * between onCreate and onDestroy.
 */
package com.samsung.android.watchfaces.premiumanalog.complication;

import com.samsung.android.watch.watchface.text.TextBuilder;
import android.graphics.Canvas;

import androidx.annotation.NonNull;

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
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.TimerModel2;
import com.samsung.android.watch.watchface.data.TimerModel3;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.widget.CanvasWidget;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;
import com.samsung.android.watchfaces.premiumanalog.PremiumAnalogueNotification;

public class PremiumAnalogComplicationTimer extends PremiumAnalogComplicationItem implements DataListener, PremiumAnalogueNotification.ValueChangedListener, CanvasWidget.Callback {
    private static final String TAG = "PremiumAnalogComplicationTimer";
    private static final String ID = "PremiumAnalogComplicationTimer";

    /**
     * The target decides whether live timer data may be shown; when it cannot use normal model
     * data, the complication shows sample content instead.
     */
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
    /**
     * Alternate rectangle and image for the icon whenever timer data is hidden: the device is
     * locked, or a real-data target has no running timer outside preview mode.
     */
    private int iconForHideDataX;
    private int iconForHideDataY;
    private int iconForHideDataW;
    private int iconForHideDataH;
    private String iconPath;
    private String iconForHideDataPath;
    private String bgPath;
    private int fontSize;
    private int fontSmallSize;
    /**
     * When false, the canvas layer is hidden once in onCreate; the flag is not checked anywhere
     * else.
     */
    private boolean progressShow = false;

    /**
     * Optional color notifications; each non-null one has this object as a listener from
     * construction until onDestroy.
     */
    private PremiumAnalogueNotification progressCurrentColorNoti = null;
    private PremiumAnalogueNotification progressRemainColorNoti = null;

    private FaceWidget base;
    private ImageWidget background, icon;
    private TextWidget textWidget;
    private String text;
    /**
     * Live timer model, set in onCreate and nulled in onDestroy; updateIcon and updateText
     * dereference it, so they must not run outside that span.
     */
    private TimerModel3 model;
    /**
     * Preview timer model; it is acquired in onCreate and released in onDestroy, and the refresh
     * methods never read it.
     */
    private TimerModel2 modelPreview;
    private BitmapLoader imageLoader;
    private CanvasWidget canvasWidget;
    private Canvas canvas;

    /**
     * Collects settings through chained setters; any setter not called leaves its int at zero, its
     * path null and progressShow false.
     */
    public static class Builder {
        private InstanceContext context;
        private Target target;

        private boolean progressShow = false;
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
        private int fontSize;
        private int fontSmallSize;

        public Builder(@NonNull InstanceContext context, @NonNull Target target) {
            this.context = context;
            this.target = target;
        }

        public Builder baseGeometry(int x, int y, int w, int h){
            this.baseX = x;
            this.baseY = y;
            this.baseW = w;
            this.baseH = h;
            return this;
        }

        public Builder textGeometry(int x, int y, int w, int h){
            this.textX = x;
            this.textY = y;
            this.textW = w;
            this.textH = h;
            return this;
        }

        public Builder iconGeometry(int x, int y, int w, int h){
            this.iconX = x;
            this.iconY = y;
            this.iconW = w;
            this.iconH = h;
            return this;
        }

        public Builder iconForHideDataGeometry(int x, int y, int w, int h){
            this.iconForHideDataX = x;
            this.iconForHideDataY = y;
            this.iconForHideDataW = w;
            this.iconForHideDataH = h;
            return this;
        }

        public Builder iconPath(String path){
            this.iconPath = path;
            return this;
        }

        public Builder iconForHideDataPath(String path){
            this.iconForHideDataPath = path;
            return this;
        }

        public Builder bgPath(String path){
            this.bgPath = path;
            return this;
        }

        public Builder fontSize(int fontSize){
            this.fontSize = fontSize;
            return this;
        }

        public Builder fontSmallSize(int fontSmallSize){
            this.fontSmallSize = fontSmallSize;
            return this;
        }

        public Builder progressShow(boolean show){
            this.progressShow = show;
            return this;
        }

        public Builder progressCurrentColorNoti(PremiumAnalogueNotification noti){
            this.progressCurrentColorNoti = noti;
            return this;
        }

        public Builder progressRemainColorNoti(PremiumAnalogueNotification noti){
            this.progressRemainColorNoti = noti;
            return this;
        }

        /**
         * Each call builds a new complication from the builder's current values, so one builder
         * can produce several instances with the same settings.
         */
        public PremiumAnalogComplicationTimer build() {
            return new PremiumAnalogComplicationTimer(this);
        }
    }

    /**
     * Copies every builder field; the notification listeners are registered here rather than in
     * onCreate, so they are in place before any widget exists.
     */
    public PremiumAnalogComplicationTimer(Builder builder) {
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
        this.fontSize = builder.fontSize;
        this.fontSmallSize = builder.fontSmallSize;
        this.progressShow = builder.progressShow;
        this.progressCurrentColorNoti = builder.progressCurrentColorNoti;
        this.progressRemainColorNoti = builder.progressRemainColorNoti;
        if(progressCurrentColorNoti != null)
            progressCurrentColorNoti.addValueChangedListener(this);
        if(progressRemainColorNoti != null)
            progressRemainColorNoti.addValueChangedListener(this);
    }

    private void updateIcon() {
        // The normal icon is used when the device is unlocked and either the target cannot use
        // real data, a timer is running, or preview mode is on. For example, unlocked with a
        // stopped timer outside preview mode takes the hidden-data branch, and if that branch has
        // no path the icon keeps its previous geometry and image.
        if (!isDeviceLocked() && (!target.canUseNormalModelData() || model.isRunning() || isPreviewMode())) {
            icon.setGeometry(iconX, iconY, iconW, iconH);
            icon.setImage(imageLoader.loadBitmap(iconPath));
        } else if (iconForHideDataPath != null) {
            icon.setGeometry(iconForHideDataX, iconForHideDataY, iconForHideDataW, iconForHideDataH);
            icon.setImage(imageLoader.loadBitmap(iconForHideDataPath));
        }
    }

    // No progress is drawn for this complication.
    private void updateProgress() {
    }

    /**
     * A real-data target outside preview mode shows the formatted time only while unlocked and
     * running, and hides the text otherwise.
     */
    private void updateText() {
        boolean showText = false;
        String text = "";
        if(target.canUseNormalModelData() && !isPreviewMode()){
            if(!isDeviceLocked() && model.isRunning()){
                text = model.getFormattedTime();
                showText = true;
            }
        } else {
            // Fixed sample shown in preview mode or on targets without real data, whatever the
            // lock state.
            text = "05:00";
            showText = true;
        }
        if (showText) {
            textWidget.setVisible(true);
            int fSize = fontSize;
            // An elapsed time of one hour or more switches to the smaller font: 3,600,000 ms gives
            // 3600 seconds and selects fontSmallSize, while 3,599,999 ms gives 3599 and keeps
            // fontSize. This reads the live model even when the sample text is shown.
            if((model.elapsedMillis / 1000L) >= 3600L)
                fSize = fontSmallSize;
            TextBuilder builder = new TextBuilder(12);
            builder.pushTypeface(FontFactory.createMediumNode(fSize));
            builder.pushColor(WatchUtils.parseHexColorWithAlpha("#E6E6E6100%"));
            builder.append(text);
            // Pops mirror the pushes in reverse order, closing the color span before the typeface
            // span.
            builder.popColor();
            builder.popTypeface();
            TextNodeArray textArray = new TextNodeArray(builder);
            textWidget.setTextNodes(textArray);
        } else {
            textWidget.setVisible(false);
        }
    }

    @Override
    public void notify(DataSourceKey key, DataValue value) {
        // Only timer status and remaining-time changes trigger a refresh; every other key is
        // ignored.
        if(key.sourceType == DataSourceType.TIMER_STATUS || key.sourceType == DataSourceType.TIMER_REMAINING_TIME) {
            updateIcon();
            updateText();
            updateProgress();
        }
    }

    @Override
    public void onCreate() {
        AppLog.log(TAG, "onCreate()");
        this.base = getBaseWidget();
        this.base.setGeometry(baseX, baseY, baseW, baseH);
        // The tap area is the whole base rectangle, read after its geometry has been set.
        setTapAreaRectangle(this.base.getGeometryRect(), false);
        setComplication(ComplicationBaseData.Complication.TIMER);

        imageLoader = new BitmapLoader(context);

        // For general case
        this.model = (TimerModel3) ModelManager.instance.getOrCreateModel(ModelType.TIMER, "default");
        // Change notification starts for this target before the listeners are added; onDestroy
        // ends it in the same order before removing them.
        DataModel2.beginChangeNotify(this.model, this.target);
        this.model.addListener(DataSourceType.TIMER_STATUS, this);
        this.model.addListener(DataSourceType.TIMER_REMAINING_TIME, this);

        // For preview mode.
        this.modelPreview = (TimerModel2) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_TIMER, "default");
        // This acquire is balanced by the release in onDestroy.
        this.modelPreview.acquire();

        // canvas
        canvasWidget = new CanvasWidget(this);
        // The canvas covers the full base area from the base's origin, the same rectangle the
        // background uses.
        canvasWidget.setGeometry(0, 0, baseW, baseH);
        base.add(canvasWidget);

        if(!progressShow)
            canvasWidget.setVisible(false);

        background = new ImageWidget();
        background.setGeometry(0, 0, baseW, baseH);
        background.setImage(imageLoader.loadBitmap(bgPath));

        // The icon is created from the background through the helper and then added to the base
        // after the canvas; the text widget is added last.
        icon = WatchFaceUtils.addImageWidget(base, background);
        icon.setGeometry(iconX, iconY, iconW, iconH);
        base.add(icon);

        textWidget = new TextWidget();
        textWidget.setGeometry(textX, textY, textW, textH);
        textWidget.setAlign(TextWidget.Align.CENTER);
        base.add(textWidget);

        // The first refresh runs only after the model and all widgets exist, since each refresh
        // touches them.
        updateIcon();
        updateText();
        updateProgress();
    }

    @Override
    public void onDestroy() {
        // The superclass teardown runs before the subscriptions made in onCreate and the
        // constructor are removed.
        super.onDestroy();

        DataModel2.endChangeNotify(this.model, this.target);
        this.model.removeListener(DataSourceType.TIMER_STATUS, this);
        this.model.removeListener(DataSourceType.TIMER_REMAINING_TIME, this);
        this.model = null;

        this.modelPreview.release();
        this.modelPreview = null;

        if(progressCurrentColorNoti != null)
            progressCurrentColorNoti.delValueChangedListener(this);
        if(progressRemainColorNoti != null)
            progressRemainColorNoti.delValueChangedListener(this);
    }

    /**
     * Lock state affects both the icon choice and text visibility, so all three refreshes run
     * again.
     */
    @Override
    public void onDeviceLockedChanged(boolean locked) {
        updateIcon();
        updateText();
        updateProgress();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The latest canvas is kept in a field before the progress step runs.
        this.canvas = canvas;
        updateProgress();
    }

    @Override
    public void onPreviewModeChanged(boolean enabled) {
        // The superclass handles the change first; the refreshes below then read preview state
        // through isPreviewMode.
        super.onPreviewModeChanged(enabled);
        WatchFaceUtils.logBoolean("onPreviewModeChanged ", TAG, enabled);
        updateIcon();
        updateText();
        updateProgress();
    }

    @Override
    public void onValueChanged(String type, String oldValue, String newValue) {
        // Only changes from one of the two color notifications refresh progress; a null
        // notification is skipped, so its id is never read.
        if((progressCurrentColorNoti != null && type.equals(progressCurrentColorNoti.getNotiId()))
                || (progressRemainColorNoti != null && type.equals(progressRemainColorNoti.getNotiId())))
            updateProgress();
    }
}
