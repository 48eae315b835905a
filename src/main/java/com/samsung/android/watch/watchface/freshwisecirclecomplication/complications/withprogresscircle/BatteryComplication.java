/*
 * Shows the battery percentage as a curved progress arc with the number in the middle, and falls
 * back to an icon when the value is out of range. It fills in the steps of
 * ComplicationProgressTextIconBase: getting and releasing the battery models, building the arc
 * widget, setting the layout, coloring, reading the value and drawing. updateModelData writes the
 * percentage into colorIndex, which is 100 in preview. refreshView turns that value into arc
 * options, text nodes and the isUpdating flag, and setNoData uses that flag to choose between the
 * arc and the icon. updateBackground sets baseColor, textColor, activeColors and graphType, which
 * refreshView then reads.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.withprogresscircle;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Size;

import com.google.android.gms.internal.wear_companion.XE;
import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.companionservice.service.settings.wearable.ModelChangeListener;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.complicationbase.ComplicationSlotInfo;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.ModelPreviewBase;
import com.samsung.android.watch.watchface.data.ModelPreviewBattery;
import com.samsung.android.watch.watchface.data.BatteryModel2;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationStyle;
import com.samsung.android.watch.watchface.heartlinecomplication.ColorResources;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.common.SizeTable;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.widget.RenderBitmapCacheWidget;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.text.TypefaceNode;
import com.samsung.android.watch.watchface.util.ImageLoader;
import com.samsung.android.watch.watchface.widget.CurvedGraphWidget;

import com.samsung.android.watch.watchface.text.TextBuilder;
public final class BatteryComplication extends ComplicationProgressTextIconBase implements DataListener {
    private static final String TAG = "ComplicationBattery";
    public int baseColor;
    public BatteryModel2 batteryModel;
    public CurvedGraphWidget graphWidget;
    public CurvedGraphWidget.GraphType graphType;
    public float lineWidth;
    public Point center;
    public float radius;
    public ModelPreviewBattery previewBatteryModel;
    public float startAngle;
    public float sweepAngle;
    /**
     * Pushed as the color source for the percentage text in refreshView.
     */
    public final ModelChangeListener textChangeListener = new ModelChangeListener(this, 15);
    public int textColor;

    public BatteryComplication(InstanceContext context, Target target, XE colorPalette, CircleComplicationStyle style) {
        super(context.getColor(ColorResources.complication_battery_color), colorPalette, target, context, style);
    }

    /**
     * The listener is added only for BATTERY_PERCENT. The preview model is acquired here and
     * released in releaseDataModel.
     */
    @Override
    public final void setDataModel() {
        this.batteryModel = (BatteryModel2) ModelManager.instance.getOrCreateModel(ModelType.BATTERY, "default");
        DataModel2.beginChangeNotify(this.batteryModel, this.target);
        this.batteryModel.addListener(DataSourceType.BATTERY_PERCENT, this);
        this.previewBatteryModel = (ModelPreviewBattery) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_BATTERY, "default");
        this.previewBatteryModel.acquire();
    }

    @Override
    public final void createComponents() {
        super.createComponents();
        // The arc is placed inside a RenderBitmapCacheWidget that spans the complication's full
        // default size.
        RenderBitmapCacheWidget batteryCache = new RenderBitmapCacheWidget();
        batteryCache.setGeometry(0, 0, this.defaultWidth, this.defaultHeight);
        this.baseWidget.add(batteryCache);
        this.graphWidget = new CurvedGraphWidget();
        this.graphType = CurvedGraphWidget.GraphType.NORMAL_FILL;
        // The center uses integer division, so an odd width of 121 gives a center x of 60.
        this.center = new Point(this.defaultWidth / 2, this.defaultHeight / 2);
        // The arc starts at -228 degrees and sweeps 276, so it ends at 48 degrees and leaves an
        // 84-degree gap.
        this.startAngle = -228.0f;
        this.sweepAngle = 276.0f;
        this.graphWidget.setGeometry(0, 0, this.defaultWidth, this.defaultHeight);
        batteryCache.setContent(this.graphWidget);
        String iconMaskingImagePath = this.complicationState.getIconMaskingImagePath();
        // When the style gives a masking image, the same bitmap masks the bar, icon and text
        // containers. With no path, none of them gets a mask.
        if (iconMaskingImagePath != null) {
            Bitmap maskBitmap = this.bitmapProvider.loadBitmap(iconMaskingImagePath);
            this.barContainer.setMask(maskBitmap);
            this.iconContainer.setMask(maskBitmap);
            this.textContainer.setMask(maskBitmap);
        }
        // The icon is loaded at quarter size, while the mask image comes from the same file at
        // full size.
        Bitmap bitmap = this.bitmapProvider.loadBitmapResized("Circle_type/Apps/battery.png", ImageLoader.ResizeOption.QUARTER);
        this.iconImage.setImage(bitmap);
        this.maskImage.setImage(this.bitmapProvider.loadBitmap("Circle_type/Apps/battery.png"));
    }

    @Override
    public final void notify(DataSourceKey sourceKey, DataValue value) {
        // Only percentage changes cause a redraw. Any other key from the model is ignored.
        if (sourceKey.matches(DataSourceType.BATTERY_PERCENT)) {
            super.updateComplicationData();
        }
    }

    @Override
    public final boolean isDataReady() {
        return this.isCreated;
    }

    @Override
    public final void updateBackground() {
        super.updateBackground();
        // selectArc is taken from activeColors before either branch rewrites them. The ambient
        // and normal branches then set it again from the current colors.
        int[] selectArc = this.complicationState.getProgressActiveColor(this.activeColors);
        this.graphType = this.complicationState.getGradientProgressGraphType();
        // With icon masking on, both activeColors slots are overwritten in place with the masking
        // color and all three containers use the mask.
        if (this.complicationState.isIconMasking()) {
            this.baseColor = this.complicationState.getProgressBgColor();
            this.textColor = this.complicationState.getIconMaskingColor();
            this.activeColors[0] = this.complicationState.getIconMaskingColor();
            this.activeColors[1] = this.complicationState.getIconMaskingColor();
            this.barContainer.setUseMask(true);
            this.iconContainer.setUseMask(true);
            this.textContainer.setUseMask(true);
        } else {
            int gradientIndex = this.index;
            // In ambient mode, the arc's active color becomes a single ambient icon color based on
            // -1. The activeColors array is replaced with the ambient gradient for this index.
            if (isInAmbientMode()) {
                this.baseColor = this.complicationState.getAmbientProgressBgColor();
                selectArc = new int[]{this.complicationState.getAmbientIconColor(-1)};
                this.textColor = this.complicationState.getAmbientTextColor();
                this.activeColors = this.complicationState.getAmbientGradientColor(gradientIndex);
            } else {
                this.baseColor = this.complicationState.getProgressBgColor();
                this.textColor = this.complicationState.getTextColor();
                this.activeColors = this.complicationState.getGradientColor(gradientIndex);
                selectArc = this.complicationState.getProgressActiveColor(this.activeColors);
            }
            this.barContainer.setUseMask(false);
            this.iconContainer.setUseMask(false);
            this.textContainer.setUseMask(false);
        }
        // The icon and its mask image are both tinted with the first active color, in every
        // branch.
        this.iconImage.setColor(this.activeColors[0]);
        this.maskImage.setColor(this.activeColors[0]);
        this.graphWidget.setColor(new int[]{this.baseColor}, selectArc);
    }

    @Override
    public final void refreshView() {
        AppLog.v0(TAG, "battery percent = " + this.colorIndex);
        CurvedGraphWidget.Options options = new CurvedGraphWidget.Options();
        options.graphType = this.graphType;
        options.center = this.center;
        options.radius = this.radius;
        options.startAngle = this.startAngle;
        options.sweepAngle = this.sweepAngle;
        options.width = this.lineWidth;
        options.activeColor = this.complicationState.getProgressActiveColor(this.activeColors);
        options.baseColor = new int[]{this.baseColor};
        options.gradientRotationAngle = 90.0f;
        this.graphWidget.setOptions(options);
        // The arc value is the percentage divided by 100, so 57 gives 0.57. This is set before the
        // range check, so an out-of-range value is passed to the arc as well.
        this.graphWidget.setValue(((float) this.colorIndex) / 100.0f);
        int i = this.colorIndex;
        // A value outside 0 to 100, such as -1 or 101, sets isUpdating and keeps the previous
        // text. setNoData then hides the arc and shows the icon instead.
        if (i > 100 || i < 0) {
            this.isUpdating = true;
        } else {
            this.isUpdating = false;
            TypefaceNode texttypeface;
            // The "sec-medium" family always uses the size36 entry here, whatever the number of
            // digits.
            if (this.complicationState.getFontFamily().equals("sec-medium")) {
                texttypeface = FontFactory.createSecNode(SizeTable.size36.value, this.textSize, 600);
            } else {
                texttypeface = new TypefaceNode(this.complicationState.getFont(), this.textSize);
            }
            TextBuilder textBuilder = WatchFaceUtils.createTextBuffer(texttypeface);
            textBuilder.pushColor(this.textChangeListener);
            textBuilder.appendText(Integer.toString(this.colorIndex));
            textBuilder.popColor();
            textBuilder.popTypeface();
            TextNodeArray nodeArray = new TextNodeArray(textBuilder);
            this.textWidget.setTextNodes(nodeArray);
            this.graphWidget.setValue(((float) this.colorIndex) / 100.0f);
        }
        // The spoken description comes from the battery model's own percent text, not from
        // colorIndex.
        setScreenReaderDescription(this.batteryModel.percentText());
    }

    @Override
    public final void updateModelData() {
        // The preview value is used when the target cannot use live data or when preview mode is
        // on.
        if (!this.target.canUseNormalModelData() || isPreviewMode()) {
            // the preview always shows a full battery
            this.colorIndex = 100;
        } else {
            this.colorIndex = this.batteryModel.batteryPercent();
        }
        WatchFaceUtils.logAppendedInt(new StringBuilder("updated battery Val = "), TAG, this.colorIndex);
    }

    @Override
    public final void startColorTransition() {
        AppLog.v0(TAG, "startColorTransition");
        updateBackground();
    }

    /**
     * The arc's fixed stroke width of 10 and radius of 48 are set after the base layout has run.
     */
    @Override
    public final void setLayout() {
        super.setLayout();
        this.lineWidth = 10.0f;
        this.radius = 48.0f;
    }

    @Override
    public final void setNoData() {
        if (!this.isUpdating || isPreviewMode()) {
            this.graphWidget.setVisible(true);
            this.textContainer.setVisible(true);
            this.barContainer.setVisible(true);
            this.iconContainer.setVisible(false);
            return;
        }
        this.graphWidget.setVisible(false);
        this.textContainer.setVisible(false);
        this.barContainer.setVisible(false);
        this.iconContainer.setVisible(true);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        XE complicationPalette = this.complicationColor;
        // The slot info is built from the palette, tagged as a battery complication and
        // registered. Its rectangle is scaled against a 360 by 360 design size.
        ComplicationSlotInfo complicationBaseSlotInfo = new ComplicationSlotInfo(complicationPalette.b_3);
        complicationBaseSlotInfo.complication = ComplicationBaseData.Complication.BATTERY;
        ComplicationSlotInfo.scaleRectToDisplay(this.context, new Size(360, 360), (Rect) complicationPalette.f);
        setComplicationBaseSlotInfo(complicationBaseSlotInfo);
    }

    @Override
    public final void releaseDataModel() {
        BatteryModel2 batteryModel2 = this.batteryModel;
        if (batteryModel2 != null) {
            DataModel2.endChangeNotify(batteryModel2, this.target);
            this.batteryModel.removeListener(DataSourceType.BATTERY_PERCENT, this);
            this.batteryModel = null;
        }
        ModelPreviewBase modelPreviewBase = this.previewBatteryModel;
        if (modelPreviewBase != null) {
            modelPreviewBase.release();
            this.previewBatteryModel = null;
        }
    }

    @Override
    public final void onChanged(Integer integer) {
        updateComplicationData();
    }
}
