/*
 * Shows the battery percentage as plain digits in a complication viewer. create gets the battery
 * model, starts its change notification, subscribes to percent changes and acquires the preview
 * battery model. destroy undoes each of these steps, so the two calls must be paired. The number
 * is fixed at 100 unless the target is NORMAL and preview mode is off; in that case it comes from
 * the model in create or setPreviewMode, and from notify afterwards. setComplicationViewer must
 * run before setPreviewMode, because every redraw writes straight to the viewer.
 */
package com.samsung.android.watchfaces.dynamicfont.complication;

import com.samsung.android.watch.watchface.text.TextBuilder;
import android.content.Context;

import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData.Complication;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.data.BatteryModel2;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelPreviewBattery;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.BitmapLoader;

public class Battery
        implements
            IComplicationData,
            DataListener,
            OnTapListener {

    private final Context context;
    private final Target target;
    private IComplicationViewer complicationViewer = null;
    /**
     * Starts at -1, and create or setPreviewMode replaces it; a viewer attached before either call
     * draws the -1 as it stands.
     */
    private int batteryPercent = -1;
    private BatteryModel2 modelBattery;
    private ModelPreviewBattery modelPreviewBattery;
    /**
     * Starts true, so create takes the 100 branch unless setPreviewMode(false) has already run.
     */
    private boolean previewMode = true;


    /**
     * Rebuilds the whole text content from the integer on each call. complicationViewer must
     * already be set, or this throws a NullPointerException.
     */
    private void updateBatteryPercent(int percent) {
        TextBuilder textBuffer = new TextBuilder(12);
        textBuffer.append(Integer.toString(percent));

        TextNodeArray nodeArray = new TextNodeArray(textBuffer);
        complicationViewer.setContent(nodeArray);
    }

    @Override
    public void setComplicationViewer(IComplicationViewer complicationViewer) {
        this.complicationViewer = complicationViewer;
        BitmapLoader bitmapLoader = new BitmapLoader(context);
        complicationViewer.setIcon(
                bitmapLoader.loadBitmap("GUI/Icon/edge_battery.png"));
        this.complicationViewer.setComplicationItem(Complication.BATTERY);

        updateBatteryPercent(batteryPercent);
    }

    @Override
    public void setPreviewMode(boolean previewMode) {
        this.previewMode = previewMode;

        if (target == Target.NORMAL) {
            if (previewMode) {
                // preview value
                this.batteryPercent = 100;
            } else {
                // Reading the live model needs create to have run, because modelBattery is null
                // before create and after destroy.
                this.batteryPercent = this.modelBattery.batteryPercent();
            }
        } else {
            this.batteryPercent = 100;
        }

        updateBatteryPercent(batteryPercent);
    }

    @Override
    public void create() {
        this.modelBattery = (BatteryModel2) ModelManager.instance
                .getOrCreateModel(ModelType.BATTERY, "default");
        // Matched by endChangeNotify in destroy for the same target. The listener added next is
        // what routes BATTERY_PERCENT updates to notify.
        DataModel2.beginChangeNotify(this.modelBattery, target);
        this.modelBattery.addListener(DataSourceType.BATTERY_PERCENT, this);

        this.modelPreviewBattery = (ModelPreviewBattery) ModelManager.instance
                .getOrCreateModel(ModelType.PREVIEW_BATTERY, "default");
        // Balanced by release in destroy.
        this.modelPreviewBattery.acquire();

        if (target == Target.NORMAL && !previewMode) {
            this.batteryPercent = this.modelBattery.batteryPercent();
        } else {
            this.batteryPercent = 100;
        }
    }

    @Override
    public void destroy() {
        DataModel2.endChangeNotify(this.modelBattery, target);

        this.modelBattery.removeListener(DataSourceType.BATTERY_PERCENT, this);
        this.modelBattery = null;

        this.modelPreviewBattery.release();
        this.modelPreviewBattery = null;
    }

    public Battery(Context context, Target target) {
        this.context = context;
        this.target = target;
    }

    @Override
    public void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        // Updates that arrive before a viewer is attached are dropped, and setComplicationViewer
        // later draws whatever batteryPercent holds.
        if (this.complicationViewer == null) {
            return;
        }

        if (this.target == Target.NORMAL && !previewMode) {
            if (dataSourceKey.matches(DataSourceType.BATTERY_PERCENT)) {
                int percent = dataValue.asInt();
                // Redraws only on a real change: 57 followed by 57 does nothing, while 57 followed
                // by 56 rebuilds the text.
                if (percent != this.batteryPercent) {
                    this.batteryPercent = percent;
                    updateBatteryPercent(batteryPercent);
                }
            }
        }
    }

    /**
     * Taps are accepted and ignored.
     */
    @Override
    public void onTap(Context context) {
    }
}
