/*
 * Message complication that always shows only its icon. It has no data model, ignores data
 * notifications, and its setNoData override always shows the no-data layer with the full-size
 * message image while hiding the icon and text layers. The base update still runs every step, but
 * updateModelData leaves value at 0 and updateText only sets the screen-reader name, so the text
 * widget never receives content.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icontext;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Size;

import com.google.android.gms.internal.wear_companion.XE;
import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.complicationbase.ComplicationSlotInfo;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationStyle;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationStringIds;
import com.samsung.android.watch.watchface.util.ImageLoader;

public final class MessageComplication extends IconTextComplicationBase implements DataListener {
    public MessageComplication(int colorIndex, XE slotConfig,
            Target target, InstanceContext instanceContext,
            CircleComplicationStyle complicationStyle) {
        super(colorIndex, slotConfig, target, instanceContext, complicationStyle);
    }

    @Override
    public final void createComponents() {
        super.createComponents();
        // Mask handling follows the base pattern. Both icon widgets get the message asset,
        // quarter-size for the icon layer and unresized for the no-data layer, but only the
        // no-data layer is ever made visible.
        String iconMaskingImagePath = this.complicationConfig.getIconMaskingImagePath();
        if (iconMaskingImagePath != null) {
            Bitmap bitmap = this.imageLoader.loadBitmap(iconMaskingImagePath);
            this.iconLayer.setMask(bitmap);
            this.noDataLayer.setMask(bitmap);
            this.textLayer.setMask(bitmap);
        }
        Bitmap resizedIcon = this.imageLoader.loadBitmapResized("Circle_type/Apps/message.png",
                ImageLoader.ResizeOption.QUARTER);
        this.iconBitmap = resizedIcon;
        this.iconImage.setImage(resizedIcon);
        this.noDataImage.setImage(this.imageLoader.loadBitmap("Circle_type/Apps/message.png"));
    }

    @Override
    public final boolean isCreated() {
        return this.created;
    }

    @Override
    public final void updateText() {
        setScreenReaderDescription(this.context.getString(EdgeComplicationStringIds.compl_name_messages));
    }

    @Override
    public final void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
    }

    @Override
    public final void onCreate() {
        // The base onCreate has already run its first update before this slot info naming MESSAGE
        // is set.
        super.onCreate();
        XE config = this.slotConfig;
        ComplicationSlotInfo complicationSlotInfo =
                new ComplicationSlotInfo(config.b_3);
        complicationSlotInfo.complication = ComplicationBaseData.Complication.MESSAGE;
        ComplicationSlotInfo.scaleRectToDisplay(this.context, new Size(360, 360), (Rect) config.f);
        setComplicationBaseSlotInfo(complicationSlotInfo);
    }

    @Override
    public final void releaseDataModel() {
        AppLog.log("ComplicationMessage", "releaseDataModel");
    }

    @Override
    public final void setDataModel() {
        AppLog.log("ComplicationMessage", "setDataModel");
    }

    @Override
    public final void setNoData() {
        // Skips checkNoDataSet, so lock and preview state never change what is shown.
        this.textLayer.setVisible(false);
        this.iconLayer.setVisible(false);
        this.noDataLayer.setVisible(true);
    }

    @Override
    public final void updateModelData() {

    }
}
