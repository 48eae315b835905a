package com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icontexttext;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Size;

import com.samsung.android.watch.watchface.text.TextBuilder;
import com.google.android.gms.internal.wear_companion.XE;
import com.hadoopz.MyDroidLib.orm.core.AppLog;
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
import com.samsung.android.watch.watchface.data.HealthDataModel;
import com.samsung.android.watch.watchface.data.HealthPreviewModel;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelPreviewBase;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationStyle;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.ComplicationStrings;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.common.BaseValue;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.common.SizeTable;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.text.TypefaceNode;
import com.samsung.android.watch.watchface.util.ImageLoader;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import unnamed.StringFormatter;

/**
 * Shows the latest hiking workout's elevation gain as an icon, a value and a unit. It refreshes on
 * HEALTH_LAST_HIKING_WORKOUT changes.
 */
public final class ElevationGainComplication extends IconTextComplicationBase implements DataListener {
    public HealthDataModel healthModel;
    public String errorState;
    public HealthPreviewModel previewModel;
    /**
     * Unit label for the value. It is null until updateModelData first runs: the workout's own
     * unit in live mode, the "m" label in preview.
     */
    public String unit;

    public ElevationGainComplication(
            int i, XE complicationInfo, Target target,
            InstanceContext instanceContext,
            CircleComplicationStyle circleComplicationStyle
    ) {
        super(i, complicationInfo, target, instanceContext, circleComplicationStyle);
    }

    @Override // com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icontexttext.IconTextComplicationBase
    public final void createComponents() {
        // The base widgets must exist before masks and images are set on them below.
        super.createComponents();
        String iconMaskingImagePath = this.settings.getIconMaskingImagePath();
        // One mask bitmap is shared by all four containers so they clip the same way. updateColors
        // decides whether masking is switched on.
        if (iconMaskingImagePath != null) {
            Bitmap bitmapLoadBitmap = this.imageLoader.loadBitmap(iconMaskingImagePath);
            this.iconContainer.setMask(bitmapLoadBitmap);
            this.statusContainer.setMask(bitmapLoadBitmap);
            this.valueContainer.setMask(bitmapLoadBitmap);
            this.unitContainer.setMask(bitmapLoadBitmap);
        }
        // The icon gets a quarter-size copy. The status image, shown only in the no-data state,
        // loads the same file at full size.
        Bitmap bitmapLoadBitmapResized = this.imageLoader.loadBitmapResized("Circle_type/Apps/elevation_gain.png", ImageLoader.ResizeOption.QUARTER);
        ImageWidget imageWidget = this.iconImage;
        imageWidget.setImage(bitmapLoadBitmapResized);
        this.statusImage.setImage(this.imageLoader.loadBitmap("Circle_type/Apps/elevation_gain.png"));
    }

    @Override // com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icontexttext.IconTextComplicationBase
    public final boolean isCreated() {
        return this.created;
    }

    @Override // com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icontexttext.IconTextComplicationBase
    public final void updateValueText() {
        // The value is shown unless the record's error is "not_supported" or "no_data", or the
        // value is -1. Preview mode always shows it. Otherwise only noDataFlag is set, and
        // setNoData later swaps in the status image.
        if (!"not_supported".equals(this.errorState) && !"no_data".equals(this.errorState) && this.value != -1 || isPreviewMode()) {
            this.noDataFlag = false;
            String strRAppend = StringFormatter.appendAndBuild(new StringBuilder(), "", this.value);
            TypefaceNode typefaceNodeCreateSecNode;
            if (this.settings.getFontFamily().equals("sec-medium")) {
                // With the sec-medium family, the size step is chosen by digit count. For example,
                // 1325 gives length 4.
                BaseValue baseValueFindLargeSize = SizeTable.findLargeSize(Integer.toString(this.value).length());
                typefaceNodeCreateSecNode = FontFactory.createSecNode(baseValueFindLargeSize.value, this.valueTextSize, 600);
            } else {
                typefaceNodeCreateSecNode = new TypefaceNode(this.settings.getFont(), this.valueTextSize);
            }
            TextBuilder textBuilderCreateTextBuffer = WatchFaceUtils.createTextBuffer(typefaceNodeCreateSecNode);
            textBuilderCreateTextBuffer.pushColor(this.textColorProvider);
            textBuilderCreateTextBuffer.append(strRAppend);
            textBuilderCreateTextBuffer.closeSpan();
            textBuilderCreateTextBuffer.closeNode();
            TextNodeArray textNodeArray = new TextNodeArray(textBuilderCreateTextBuffer);
            this.valueText.setTextNodes(textNodeArray);
            // The spoken description joins label, number and unit with no separators.
            setScreenReaderDescription(this.context.getString(ComplicationStrings.compl_name_barometer) + this.value + this.unit);
            return;
        }
        this.noDataFlag = true;
    }

    @Override // com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icontexttext.IconTextComplicationBase
    public final void updateUnitText() {
        // The unit always uses the sec-medium node at the fixed size-18 step, whatever font family
        // the style selects.
        BaseValue baseValue = SizeTable.size18;
        TextBuilder textBuilderCreateTextBuffer = WatchFaceUtils.createTextBuffer(FontFactory.createSecNode(baseValue.value, this.unitTextSize, 600));
        textBuilderCreateTextBuffer.pushColor(this.subTextColorProvider);
        String str = this.unit;
        TextBuilder textBuilder = textBuilderCreateTextBuffer;
        this.unitText.setTextNodes(WatchFaceUtils.createTextWidgetWithText(textBuilderCreateTextBuffer, str, textBuilder));
    }

    @Override
    public final void launchComplicationIntent() {
        AppLog.debug("ComplicationElevationGain", "launchComplicationIntent()");
    }

    @Override // com.samsung.android.watch.watchface.data.DataListener
    public final void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        if (dataSourceKey.sourceType == DataSourceType.HEALTH_LAST_HIKING_WORKOUT) {
            updateComplicationData();
        }
    }

    @Override // com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icontexttext.IconTextComplicationBase
    public final void onCreate() {
        super.onCreate();
        XE info = this.complicationInfo;
        // Slot info comes from info.b_3 and is tagged LATEST_ELEVATION_GAIN. The rect is scaled
        // against a 360x360 design size.
        ComplicationSlotInfo complicationSlotInfo = new ComplicationSlotInfo(info.b_3);
        complicationSlotInfo.complication = ComplicationBaseData.Complication.LATEST_ELEVATION_GAIN;
        ComplicationSlotInfo.scaleRectToDisplay(this.context, new Size(360, 360), (Rect) info.f);
        setComplicationBaseSlotInfo(complicationSlotInfo);
    }

    @Override // com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icontexttext.IconTextComplicationBase
    public final void releaseDataModel() {
        AppLog.debug("ComplicationElevationGain", "releaseDataModel");
        HealthDataModel healthDataModel = this.healthModel;
        if (healthDataModel != null) {
            DataModel2.endChangeNotify(healthDataModel, this.target);
            this.healthModel.removeListener(DataSourceType.HEALTH_LAST_HIKING_WORKOUT, this);
            this.healthModel = null;
        }
        ModelPreviewBase modelPreviewBase = this.previewModel;
        if (modelPreviewBase != null) {
            modelPreviewBase.release();
            this.previewModel = null;
        }
    }

    @Override // com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icontexttext.IconTextComplicationBase
    public final void setDataModel() {
        AppLog.debug("ComplicationElevationGain", "setDataModel");
        // The model is shared through ModelManager under the "default" key. It must be paired with
        // endChangeNotify and removeListener in releaseDataModel.
        HealthDataModel healthDataModel = (HealthDataModel) ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
        this.healthModel = healthDataModel;
        DataModel2.beginChangeNotify(healthDataModel, this.target);
        this.healthModel.addListener(DataSourceType.HEALTH_LAST_HIKING_WORKOUT, this);
        HealthPreviewModel healthPreviewModel = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
        this.previewModel = healthPreviewModel;
        // Each acquire here is matched by the release in releaseDataModel.
        healthPreviewModel.acquire();
        String link = this.healthModel.lastHikingWorkout.clone().link;
        // errorState is seeded here, before the first updateComplicationData, so it is never read
        // unset.
        this.errorState = this.healthModel.lastHikingWorkout.clone().error;
    }

    @Override // com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icontexttext.IconTextComplicationBase
    public final void setNoData() {
        // A locked device or missing data hides value, unit and icon and leaves only the status
        // image. Preview mode never takes this branch.
        if (checkNoDataSet()) {
            this.valueContainer.setVisible(false);
            this.unitContainer.setVisible(false);
            this.iconContainer.setVisible(false);
            this.statusContainer.setVisible(true);
            return;
        }
        this.valueContainer.setVisible(true);
        this.unitContainer.setVisible(true);
        this.iconContainer.setVisible(true);
        this.statusContainer.setVisible(false);
    }

    @Override // com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icontexttext.IconTextComplicationBase
    public final void updateModelData() {
        // Live values are used only when the target allows normal model data and preview is off.
        // The float gain is truncated, so 1325.9 becomes 1325.
        if (this.target.canUseNormalModelData() && !isPreviewMode()) {
            this.value = (int) this.healthModel.lastHikingWorkout.clone().elevation_gain;
            this.unit = this.healthModel.lastHikingWorkout.clone().elevation_gain_unit;
            String link = this.healthModel.lastHikingWorkout.clone().link;
            this.errorState = this.healthModel.lastHikingWorkout.clone().error;
            return;
        }
        this.previewModel.getClass();
        // The preview sample has four digits, so it takes the smaller value layout (value > 999).
        this.value = (int) 1325.0f;
        InstanceContext instanceContext = this.context;
        this.previewModel.getClass();
        this.unit = HealthDataModel.getUnitLabel(instanceContext, "m");
    }
}
