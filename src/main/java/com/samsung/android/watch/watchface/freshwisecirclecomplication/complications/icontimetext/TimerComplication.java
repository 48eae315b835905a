/*
 * Shows a timer's remaining time with a fixed timer icon. It falls back to the larger image alone
 * when no timer runs, the device is locked or the watch is in ambient mode, except in preview.
 * setDataModel subscribes to timer status and remaining time. Each notification rebuilds the text,
 * sizes the text area to its length and calls setNoData, while ambient changes only re-run
 * setNoData. In preview, or when normal model data is unavailable, the text is the fixed "05:00".
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icontimetext;

import android.graphics.Rect;
import android.graphics.Bitmap;
import android.util.Size;

import com.google.android.gms.internal.wear_companion.XE;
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
import com.samsung.android.watch.watchface.data.TimerModel2;
import com.samsung.android.watch.watchface.data.TimerModel3;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationStyle;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationStringIds;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.common.SizeTable;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TypefaceNode;
import com.samsung.android.watch.watchface.util.ImageLoader;
import com.samsung.android.watch.watchface.text.TextBuilder;
import java.util.ArrayList;

public final class TimerComplication extends ComplicationIconTimeTextBase implements DataListener {
    public TimerModel2 previewTimerModel;
    public TimerModel3 timerModel;
    public String timerText;

    public TimerComplication(int slotIndex, XE config, Target target, InstanceContext context, CircleComplicationStyle host) {
        super(slotIndex, config, target, context, host);
    }

    public boolean checkNoDataSet() {
        // Locked or ambient hides the timer even while it runs; preview overrides all three
        // conditions.
        return (this.noData || isDeviceLocked() || isInAmbientMode()) && !isPreviewMode();
    }

    public void createComponents() {
        super.createComponents();
        String iconMaskPath = this.host.getIconMaskingImagePath();
        if (iconMaskPath != null) {
            Bitmap mask = this.imageLoader.loadBitmap(iconMaskPath);
            this.iconContainer.setMask(mask);
            this.maskContainer.setMask(mask);
            this.textContainer.setMask(mask);
        }
        // The icon never changes, so it is loaded once here rather than on each update: quarter
        // size for the 36x36 icon, full size for the 68x68 mask layer.
        this.iconBitmap = this.imageLoader.loadBitmapResized("Circle_type/Time_date/timer.png", ImageLoader.ResizeOption.QUARTER);
        this.iconImage.setImage(this.iconBitmap);
        this.maskBitmap = this.imageLoader.loadBitmap("Circle_type/Time_date/timer.png");
        this.maskImage.setImage(this.maskBitmap);
    }

    public void notify(DataSourceKey key, DataValue value) {
        // Only status and remaining-time changes, the two types registered in setDataModel, cause
        // a rebuild.
        if (key.matches(DataSourceType.TIMER_STATUS) || key.matches(DataSourceType.TIMER_REMAINING_TIME)) {
            com.hadoopz.MyDroidLib.orm.core.c.v0("ComplicationTimer", "notify");
            updateComplicationData();
        }
    }

    public void onAmbientModeChanged(boolean inAmbientMode, boolean inProgress, ArrayList arrayList) {
        super.onAmbientModeChanged(inAmbientMode, inProgress, arrayList);
        // An ambient change only flips visibility, because checkNoDataSet reads the ambient state.
        // The text is not rebuilt, so a font chosen while hidden stays until the next update.
        setNoData();
    }

    public void onCreate() {
        super.onCreate();
        XE slotConfig = this.config;
        // Slot info tagged TIMER is set after the base onCreate has built and drawn the
        // complication.
        ComplicationSlotInfo slotInfo = new ComplicationSlotInfo(this.config.b_3);
        slotInfo.complication = ComplicationBaseData.Complication.TIMER;
        ComplicationSlotInfo.scaleRectToDisplay(this.context, new Size(360, 360), (Rect) slotConfig.f);
        setComplicationBaseSlotInfo(slotInfo);
    }

    public void releaseDataModel() {
        // Mirrors setDataModel; nulling each model makes a repeated call do nothing.
        if (this.timerModel != null) {
            DataModel2.endChangeNotify(this.timerModel, this.target);
            this.timerModel.removeListener(DataSourceType.TIMER_STATUS, this);
            this.timerModel.removeListener(DataSourceType.TIMER_REMAINING_TIME, this);
            this.timerModel = null;
        }
        if (this.previewTimerModel != null) {
            this.previewTimerModel.release();
            this.previewTimerModel = null;
        }
    }

    public void setDataModel() {
        // Shared "default" timer models. The preview model is acquired here and released in
        // releaseDataModel.
        this.timerModel = (TimerModel3) ModelManager.instance.getOrCreateModel(ModelType.TIMER, "default");
        DataModel2.beginChangeNotify(this.timerModel, this.target);
        this.timerModel.addListener(DataSourceType.TIMER_STATUS, this);
        this.timerModel.addListener(DataSourceType.TIMER_REMAINING_TIME, this);
        this.previewTimerModel = (TimerModel2) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_TIMER, "default");
        this.previewTimerModel.acquire();
    }

    public void updateComplicationData() {
        TypefaceNode createMediumNode;
        // Until onCreate sets created, the update only logs.
        if (this.created) {
            // Colors come first; unlike SunriseSunset, no bitmap changes follow.
            applyColors();
            if (!this.target.canUseNormalModelData() || isPreviewMode()) {
                this.timerText = "05:00";
            } else {
                this.timerText = this.timerModel.getFormattedTime();
            }
            // Preview counts as running, so the sample text always shows. A stopped timer sets
            // noData and leaves the text widget as it was.
            if (this.timerModel.isRunning() || isPreviewMode()) {
                this.noData = false;
                int length = this.timerText.length();
                // Longer texts (with hours) get a wider, smaller text area
                if (length > 5) {
                    // For example, "05:00" has length 5 and keeps the 90-wide area at x = 13 with
                    // size 28, while a 7-character text gets 108 wide at x = 4 with size 23. Both
                    // stay centered on x = 58: 13 + 45 and 4 + 54.
                    this.textX = 4;
                    this.textY = 58;
                    this.textWidth = 108;
                    this.textHeight = 30;
                    this.fontSize = 23;
                } else {
                    this.textX = 13;
                    this.textY = 55;
                    this.textWidth = 90;
                    this.textHeight = 35;
                    this.fontSize = 28;
                }
                // Container and child are both resized, because the child sits at (0,0) in the
                // container and must match its size.
                this.textContainer.setGeometry(this.textX, this.textY, this.textWidth, this.textHeight);
                this.textWidget.setGeometry(0, 0, this.textWidth, this.textHeight);
                // When the timer runs but is hidden for lock or ambient, a plain medium node of
                // the matching size is used instead of the host font.
                if (checkNoDataSet()) {
                    createMediumNode = FontFactory.createMediumNode((length > 5 ? SizeTable.size23 : SizeTable.size28).value);
                } else if (this.host.getFontFamily().equals("sec-medium")) {
                    createMediumNode = FontFactory.createSecNode((length > 5 ? SizeTable.size23 : SizeTable.size28).value, this.fontSize, 600);
                } else {
                    createMediumNode = new TypefaceNode(this.host.getFont(), this.fontSize);
                }
                TextBuilder mTextBufferWithTextListener = WatchFaceUtils.createTextBuffer(createMediumNode);
                mTextBufferWithTextListener.pushColor(this.textChangeListener);
                this.textWidget.setTextNodes(WatchFaceUtils.createTextWidgetWithText(mTextBufferWithTextListener, this.timerText, mTextBufferWithTextListener));
                // While running, the screen reader gets the total time description; otherwise it
                // gets the timer's name.
                setScreenReaderDescription(this.timerModel.getTotalTimeDescription());
            } else {
                this.noData = true;
                setScreenReaderDescription(this.context.getString(EdgeComplicationStringIds.compl_name_timer));
            }
            // Runs on both paths, so visibility follows the new noData.
            setNoData();
        } else {
            WatchFaceUtils.logTarget(new StringBuilder("can't update complication due to item not created yet : "), this.target, "ComplicationIconTimeTextBase");
        }
    }
}
