/*
 * Shows a count beside an icon, either missed calls (variant 0) or reminders (any other variant),
 * and every method switches on that variant. setDataModel fetches the live and preview models from
 * ModelManager, registers this object as a listener, and acquires the preview model;
 * releaseDataModel undoes those steps. notify passes only the matching data-source updates on to
 * the base class refresh. updateModelData copies the live count or a preview count into value, and
 * updateText turns that value into text nodes. setDataModel has to run before updateModelData and
 * releaseDataModel, because both cast the model fields it stores.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icontext;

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
import com.samsung.android.watch.watchface.data.CallLogsModel;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelPreviewBase;
import com.samsung.android.watch.watchface.data.ModelPreviewBlank;
import com.samsung.android.watch.watchface.data.ModelPreviewReminders;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.ReminderModel;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationStyle;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationStringIds;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.common.BaseValue;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.common.SizeTable;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.text.TypefaceNode;
import com.samsung.android.watch.watchface.util.ImageLoader;

public final class CallReminderComplication extends IconTextComplicationBase implements DataListener {
    /**
     * Holds a CallLogsModel for variant 0 and a ReminderModel otherwise; the casts in
     * notify-related methods and updateModelData depend on setDataModel having stored the type
     * that matches the variant.
     */
    public DataModel2 dataModel;
    /**
     * Holds a ModelPreviewBlank for variant 0 and a ModelPreviewReminders otherwise; it is
     * acquired in setDataModel and released in releaseDataModel.
     */
    public ModelPreviewBase previewModel;
    /**
     * Set once in the constructor; every switch below tests only case 0 against default.
     */
    public final int variant;

    // Variant 0 shows missed calls, any other value shows reminders
    public CallReminderComplication(InstanceContext context, Target target, XE slotConfig, int slotId, CircleComplicationStyle style, int variant) {
        super(slotId, slotConfig, target, context, style);
        this.variant = variant;
    }

    @Override
    public boolean isCreated() {
        switch (variant) {
            case 0:
                return this.created;
            default:
                return this.created;
        }
    }

    @Override
    public void updateText() {
        switch (variant) {
            case 0:
                // A count of zero or less counts as no data: noData is set, the description is the
                // bare name, and valueText keeps whatever nodes it held before.
                int textVal = this.value;
                if (textVal <= 0) {
                    this.noData = true;
                    this.setScreenReaderDescription(this.context.getString(EdgeComplicationStringIds.compl_name_call_history));
                } else {
                    this.noData = false;
                    String text = Integer.toString(textVal);
                    int length = text.length();
                    TypefaceNode node;
                    if (this.complicationConfig.getFontFamily().equals("sec-medium")) {
                        // With the sec-medium family the pixel size depends on the digit count,
                        // e.g. value 12 gives text "12", length 2, and findLargeSize(2); other
                        // families use the configured font at textSize.
                        BaseValue pixelSize = SizeTable.findLargeSize(length);
                        node = FontFactory.createSecNode(pixelSize.value, this.textSize, 600);
                    } else {
                        node = new TypefaceNode(this.complicationConfig.getFont(), this.textSize);
                    }

                    // Text Layout
                    TextBuilder textLayout = WatchFaceUtils.createTextBuffer(node);
                    textLayout.pushColor(this.settingsListener);
                    textLayout.appendText(text);
                    // Both spans are closed before the TextNodeArray below is built from this builder.
                    textLayout.closeSpan();
                    textLayout.closeSpan();

                    TextNodeArray textArray = new TextNodeArray(textLayout);
                    this.valueText.setTextNodes(textArray);
                    // The spoken description appends the count after a space, e.g. the call
                    // history name followed by " 3".
                    this.setScreenReaderDescription(context.getString(EdgeComplicationStringIds.compl_name_call_history) + " " + this.value);
                }
                // Logs the value on both the no-data and the text path.
                WatchFaceUtils.logAppendedInt(new StringBuilder("textVal = "), "ComplicationCall", this.value);
                break;
            default:
                // textVal was declared under case 0; a switch body is one scope in Java, so the
                // default branch reuses the variable and assigns it fresh here.
                textVal = this.value;
                if (textVal <= 0) {
                    this.noData = true;
                    this.setScreenReaderDescription("description");
                } else {
                    this.noData = false;
                    String text = Integer.toString(textVal);
                    int length = text.length();

                    TypefaceNode node;
                    if (this.complicationConfig.getFontFamily().equals("sec-medium")) {
                        BaseValue pixelSize = SizeTable.findLargeSize(length);
                        node = FontFactory.createSecNode(pixelSize.value, this.textSize, 600);
                    } else {
                        node = new TypefaceNode(this.complicationConfig.getFont(), this.textSize);
                    }

                    // Text layout
                    TextBuilder textLayout = WatchFaceUtils.createTextBuffer(node);
                    textLayout.pushColor(this.settingsListener);
                    textLayout.appendText(text);
                    textLayout.closeSpan();
                    textLayout.closeSpan();

                    TextNodeArray textArray = new TextNodeArray(textLayout);
                    this.valueText.setTextNodes(textArray);

                    this.setScreenReaderDescription("description");
                }
                WatchFaceUtils.logAppendedInt(new StringBuilder("textVal = "), "ComplicationReminder", this.value);
        }
    }

    @Override
    public void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        switch (variant) {
            // Only keys that match this variant's source trigger a refresh; other keys reaching
            // this listener are ignored.
            case 0:
                if (dataSourceKey.matches(DataSourceType.CALLLOGS_MISSED_CALL_COUNT)) {
                    super.updateComplicationData();
                }
                break;
            default:
                if (dataSourceKey.matches(DataSourceType.REMINDERS)) {
                    super.updateComplicationData();
                }
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        switch (variant) {
            case 0:
                // Slot info is built from the slot config and tagged with the complication kind
                // (CALL_HISTORY here, REMINDER below) before it is handed to
                // setComplicationBaseSlotInfo.
                ComplicationSlotInfo info = new ComplicationSlotInfo(this.slotConfig.b_3);
                info.complication = ComplicationBaseData.Complication.CALL_HISTORY;
                // 360x360 is passed as the reference display size when the slot rectangle is
                // scaled.
                Size displaySize = new Size(360, 360);
                ComplicationSlotInfo.scaleRectToDisplay(this.context, displaySize, (Rect) this.slotConfig.f);
                this.setComplicationBaseSlotInfo(info);
                break;
            default:
                info = new ComplicationSlotInfo(this.slotConfig.b_3);
                info.complication = ComplicationBaseData.Complication.REMINDER;
                displaySize = new Size(360, 360);
                ComplicationSlotInfo.scaleRectToDisplay(this.context, displaySize, (Rect) this.slotConfig.f);
                this.setComplicationBaseSlotInfo(info);
        }


    }

    @Override
    public void createComponents() {
        switch (variant) {
            case 0:
                super.createComponents();
                // One mask bitmap clips the icon, no-data and text layers alike; with no mask path
                // configured the layers stay unmasked.
                String mask = this.complicationConfig.getIconMaskingImagePath();
                if (mask != null) {
                    Bitmap maskBmp = this.imageLoader.loadBitmap(mask);
                    this.iconLayer.setMask(maskBmp);
                    this.noDataLayer.setMask(maskBmp);
                    this.textLayer.setMask(maskBmp);
                }
                // The icon shown with a value is the quarter-size load of the file, while the
                // no-data image uses the same file at full size.
                this.iconBitmap = this.imageLoader.loadBitmapResized("Circle_type/Apps/call.png", ImageLoader.ResizeOption.QUARTER);
                this.iconImage.setImage(this.iconBitmap);
                Bitmap noDataIcon = this.imageLoader.loadBitmap("Circle_type/Apps/call.png");
                this.noDataImage.setImage(noDataIcon);
                break;
            default:
                super.createComponents();
                mask = this.complicationConfig.getIconMaskingImagePath();
                if (mask != null) {
                    Bitmap maskBmp = this.imageLoader.loadBitmap(mask);
                    this.iconLayer.setMask(maskBmp);
                    this.noDataLayer.setMask(maskBmp);
                    this.textLayer.setMask(maskBmp);
                }
                this.iconBitmap = this.imageLoader.loadBitmapResized("Circle_type/Time_date/reminder.png", ImageLoader.ResizeOption.QUARTER);
                this.iconImage.setImage(this.iconBitmap);
                noDataIcon = this.imageLoader.loadBitmap("Circle_type/Time_date/reminder.png");
                this.noDataImage.setImage(noDataIcon);
        }

    }


    @Override
    public void releaseDataModel() {
        switch (variant) {
            case 0:
                AppLog.logDebug("ComplicationCall", "releaseDataModel");
                // Ends change notification and then removes the listener, in the reverse order of
                // setDataModel.
                DataModel2.endChangeNotify(this.dataModel, this.target);
                ((CallLogsModel) this.dataModel).removeListener(DataSourceType.CALLLOGS_MISSED_CALL_COUNT, this);
                this.dataModel = null;

                ((ModelPreviewBlank) this.previewModel).release();
                this.previewModel = null;
                break;
            default:
                // Each reminder model is released only when non-null and its field is then nulled,
                // so a repeated call does nothing for a model already released.
                ReminderModel dataModel = (ReminderModel) this.dataModel;
                if (dataModel != null) {
                    DataModel2.endChangeNotify(dataModel, this.target);
                    ((ReminderModel) this.dataModel).removeListener(DataSourceType.REMINDERS, this);
                    this.dataModel = null;
                }

                ModelPreviewReminders previewModel = (ModelPreviewReminders)this.previewModel;
                if (previewModel != null) {
                    previewModel.release();
                    this.previewModel = null;
                }
        }

    }

    @Override
    public void setDataModel() {
        switch (variant) {
            case 0:
                AppLog.logDebug("ComplicationCall", "setDataModel");
                // Fetches or creates the call-log model under the key "default" and listens only
                // for the missed-call count source.
                this.dataModel = (CallLogsModel) ModelManager.instance.getOrCreateModel(ModelType.CALLLOGS, "default");
                DataModel2.beginChangeNotify(this.dataModel, this.target);
                ((CallLogsModel) this.dataModel).addListener(DataSourceType.CALLLOGS_MISSED_CALL_COUNT, this);
                this.previewModel = (ModelPreviewBlank) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_CALLLOGS, "default");
                // This acquire is balanced by the release call in releaseDataModel.
                this.previewModel.acquire();
                break;
            default:
                this.dataModel = (ReminderModel) ModelManager.instance.getOrCreateModel(ModelType.REMINDERS, "default");
                DataModel2.beginChangeNotify(this.dataModel, this.target);
                ((ReminderModel) this.dataModel).addListener(DataSourceType.REMINDERS, this);
                this.previewModel = (ModelPreviewReminders) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_REMINDERS, "default");
                ((ModelPreviewReminders) this.previewModel).acquire();
        }

    }

    @Override
    public void updateModelData() {
        switch (variant) {
            case 0:
                // The live count is used only when the target allows normal model data and preview
                // mode is off.
                if (this.target.canUseNormalModelData() && !this.isPreviewMode()) {
                    this.value = ((CallLogsModel) this.dataModel).missedCallCount;
                } else {
                    // Fixed sample count for previews
                    this.value = 5;
                }
                break;
            default:
                if (this.target.canUseNormalModelData() && !this.isPreviewMode()) {
                    this.value = ((ReminderModel) this.dataModel).count;
                } else {
                    // The reminders preview value is the size of the preview model's list, e.g.
                    // three sample reminders give value 3.
                    this.value = ((ModelPreviewReminders) this.previewModel).reminders.size();
                }

        }

    }
}
