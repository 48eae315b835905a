/*
 * Shows the latest cycling FTP value as an icon, a number and a watts label inside a circular
 * watch face slot. setDataModel binds to the health model, and each HEALTH_LAST_CYCLING_FTP change
 * reaches notify, which runs the base refresh: updateModelData copies the value and error state,
 * updateValueText builds the number or raises the no-data flag, and setNoData swaps the value,
 * unit and icon for the full-size status image. The unit is a fixed localized string rather than
 * model data. In preview mode, or when the target cannot use normal model data, a fixed sample of
 * 250 replaces the live value, and releaseDataModel undoes each registration made in setDataModel.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icontexttext;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Size;

import com.samsung.android.watch.watchface.text.TextBuilder;
import com.google.android.gms.internal.wear_companion.XE;
import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.StringIds;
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
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.text.TypefaceNode;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.common.BaseValue;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.common.SizeTable;
import com.samsung.android.watch.watchface.util.ImageLoader;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import unnamed.StringFormatter;

public final class HrFtpComplication extends IconTextComplicationBase implements DataListener {
    public HealthDataModel healthModel;
    /**
     * Error string of the last FTP record; only "not_supported" sends updateValueText to the
     * no-data path.
     */
    public String errorState;
    public HealthPreviewModel previewModel;

    public HrFtpComplication(
            int i, XE complicationInfo, Target target,
            InstanceContext instanceContext,
            CircleComplicationStyle circleComplicationStyle
    ) {
        super(i, complicationInfo, target, instanceContext, circleComplicationStyle);
    }

    @Override // com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icontexttext.IconTextComplicationBase
    public final void createComponents() {
        // The base call creates the containers that receive the masks below, so it has to come
        // first.
        super.createComponents();
        String iconMaskingImagePath = this.settings.getIconMaskingImagePath();
        // Without a masking path no mask is attached, and updateColors still decides whether
        // masking is turned on.
        if (iconMaskingImagePath != null) {
            Bitmap bitmapLoadBitmap = this.imageLoader.loadBitmap(iconMaskingImagePath);
            this.iconContainer.setMask(bitmapLoadBitmap);
            this.statusContainer.setMask(bitmapLoadBitmap);
            this.valueContainer.setMask(bitmapLoadBitmap);
            this.unitContainer.setMask(bitmapLoadBitmap);
        }
        // The quarter-size copy is the small icon above the value; the full-size copy is the
        // status image shown alone when there is no data.
        Bitmap bitmapLoadBitmapResized = this.imageLoader.loadBitmapResized("Circle_type/Apps/hr_ftp.png", ImageLoader.ResizeOption.QUARTER);
        ImageWidget imageWidget = this.iconImage;
        imageWidget.setImage(bitmapLoadBitmapResized);
        this.statusImage.setImage(this.imageLoader.loadBitmap("Circle_type/Apps/hr_ftp.png"));
    }

    @Override // com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icontexttext.IconTextComplicationBase
    public final boolean isCreated() {
        return this.created;
    }

    @Override // com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icontexttext.IconTextComplicationBase
    public final void updateValueText() {
        // With && binding tighter than ||, preview mode always builds text. Outside preview, a
        // "not_supported" error or the -1 value sets noDataFlag and leaves the previous text in
        // place; for example value 250 with no error shows "250".
        if (!"not_supported".equals(this.errorState) && this.value != -1 || isPreviewMode()) {
            this.noDataFlag = false;
            String strRAppend = StringFormatter.appendAndBuild(new StringBuilder(), "", this.value);
            TypefaceNode typefaceNodeCreateSecNode;
            // The "sec-medium" family gets a base size chosen by digit count, e.g. 250 passes
            // length 3; valueTextSize comes from updateValueLayout, which runs just before this in
            // the base refresh.
            if (this.settings.getFontFamily().equals("sec-medium")) {
                BaseValue baseValueFindLargeSize = SizeTable.findLargeSize(Integer.toString(this.value).length());
                typefaceNodeCreateSecNode = FontFactory.createSecNode(baseValueFindLargeSize.value, this.valueTextSize, 600);
            } else {
                typefaceNodeCreateSecNode = new TypefaceNode(this.settings.getFont(), this.valueTextSize);
            }
            TextBuilder textBuilderCreateTextBuffer = WatchFaceUtils.createTextBuffer(typefaceNodeCreateSecNode);
            // The color provider resolves textColor at draw time rather than copying it now.
            textBuilderCreateTextBuffer.pushColor(this.textColorProvider);
            textBuilderCreateTextBuffer.append(strRAppend);
            textBuilderCreateTextBuffer.closeSpan();
            textBuilderCreateTextBuffer.closeNode();
            TextNodeArray textNodeArray = new TextNodeArray(textBuilderCreateTextBuffer);
            this.valueText.setTextNodes(textNodeArray);
            return;
        }
        this.noDataFlag = true;
    }

    @Override // com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icontexttext.IconTextComplicationBase
    public final void updateUnitText() {
        BaseValue baseValue = SizeTable.size18;
        // Unit text uses the fixed size18 base at unitTextSize and the sub-text color.
        TextBuilder textBuilderCreateTextBuffer = WatchFaceUtils.createTextBuffer(FontFactory.createSecNode(baseValue.value, this.unitTextSize, 600));
        textBuilderCreateTextBuffer.pushColor(this.subTextColorProvider);
        // The unit label is a string resource, so it stays the same in live and preview modes.
        String string = this.context.getString(StringIds.health_watts);
        TextBuilder textBuilder = textBuilderCreateTextBuffer;
        textBuilderCreateTextBuffer.append(string);
        // The span and node are closed after the single append, mirroring the value text
        // structure.
        textBuilder.closeSpan();
        textBuilder.closeNode();
        this.unitText.setTextNodes(new TextNodeArray(textBuilderCreateTextBuffer));
    }

    @Override
    public final void launchComplicationIntent() {
        // Tapping only writes a debug log.
        AppLog.debug("ComplicationHrFtp", "launchComplicationIntent()");
    }

    @Override // com.samsung.android.watch.watchface.data.DataListener
    public final void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        // Only FTP changes trigger a refresh; other source types reaching this listener are
        // ignored.
        if (dataSourceKey.sourceType == DataSourceType.HEALTH_LAST_CYCLING_FTP) {
            updateComplicationData();
        }
    }

    @Override // com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icontexttext.IconTextComplicationBase
    public final void onCreate() {
        // The base onCreate first binds data, builds the widgets and performs the first refresh,
        // and only then is the slot info set here.
        super.onCreate();
        XE info = this.complicationInfo;
        ComplicationSlotInfo complicationSlotInfo = new ComplicationSlotInfo(info.b_3);
        // The slot is tagged LATEST_FTP; its rect from info.f is scaled against a 360 by 360
        // reference size.
        complicationSlotInfo.complication = ComplicationBaseData.Complication.LATEST_FTP;
        ComplicationSlotInfo.scaleRectToDisplay(this.context, new Size(360, 360), (Rect) info.f);
        setComplicationBaseSlotInfo(complicationSlotInfo);
    }

    @Override // com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icontexttext.IconTextComplicationBase
    public final void releaseDataModel() {
        AppLog.debug("ComplicationHrFtp", "releaseDataModel");
        HealthDataModel healthDataModel = this.healthModel;
        // Null checks let release run repeatedly or before setDataModel; nulling the fields
        // records that each resource was given back.
        if (healthDataModel != null) {
            DataModel2.endChangeNotify(healthDataModel, this.target);
            this.healthModel.removeListener(DataSourceType.HEALTH_LAST_CYCLING_FTP, this);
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
        AppLog.debug("ComplicationHrFtp", "setDataModel");
        HealthDataModel healthDataModel = (HealthDataModel) ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
        this.healthModel = healthDataModel;
        // Notification for this target begins before the FTP listener is attached, and
        // releaseDataModel reverses both with the same arguments.
        DataModel2.beginChangeNotify(healthDataModel, this.target);
        this.healthModel.addListener(DataSourceType.HEALTH_LAST_CYCLING_FTP, this);
        HealthPreviewModel healthPreviewModel = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
        this.previewModel = healthPreviewModel;
        // This acquire is balanced by the release in releaseDataModel.
        healthPreviewModel.acquire();
        String link = this.healthModel.lastCyclingFtp.clone().link;
        // The error state is taken once from a copy of the last FTP record, and preview refreshes
        // never overwrite it.
        this.errorState = this.healthModel.lastCyclingFtp.clone().error;
    }

    @Override // com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icontexttext.IconTextComplicationBase
    public final void setNoData() {
        // True when noDataFlag is set or the device is locked outside preview; then the status
        // image replaces the other three containers.
        if (checkNoDataSet()) {
            this.valueContainer.setVisible(false);
            this.unitContainer.setVisible(false);
            this.iconContainer.setVisible(false);
            this.statusContainer.setVisible(true);
            return;
        }
        // Every branch sets all four containers, so visibility always matches the current data
        // state.
        this.valueContainer.setVisible(true);
        this.unitContainer.setVisible(true);
        this.iconContainer.setVisible(true);
        this.statusContainer.setVisible(false);
    }

    @Override // com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icontexttext.IconTextComplicationBase
    public final void updateModelData() {
        // Live values are read only when the target allows normal model data and preview is off,
        // each from a fresh copy of lastCyclingFtp.
        if (this.target.canUseNormalModelData() && !isPreviewMode()) {
            // The cast truncates, so an FTP of 249.7 shows as 249.
            this.value = (int) this.healthModel.lastCyclingFtp.clone().ftp;
            String link = this.healthModel.lastCyclingFtp.clone().link;
            this.errorState = this.healthModel.lastCyclingFtp.clone().error;
            return;
        }
        this.previewModel.getClass();
        // The preview sample 250 has three digits, so updateValueLayout keeps the larger text box
        // at size 36.
        this.value = (int) 250.0f;
    }
}
