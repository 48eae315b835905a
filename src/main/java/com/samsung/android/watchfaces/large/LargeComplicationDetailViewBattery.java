/*
 * Shows a battery icon, the battery percentage and a percent image, and follows the battery model
 * while the NORMAL target is outside preview mode. create registers for the battery-percent key
 * and acquires the preview-battery model; destroy reverses both. batteryPercent is the one value
 * drawn: it is read from the model in live mode and set to 100 in preview or for other targets.
 * notify redraws only when that value changes.
 */
package com.samsung.android.watchfaces.large;

import com.samsung.android.watch.watchface.data.DataModel2;

import com.samsung.android.watch.watchface.text.TextBuilder;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.VisibleForTesting;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.data.BatteryModel2;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelPreviewBattery;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.text.BitmapNode;
import com.samsung.android.watch.watchface.util.BitmapLoader;

import java.util.ArrayList;

public class LargeComplicationDetailViewBattery
        implements IComplicationData, DataListener {

    private Context context;
    private IComplicationViewer complicationViewer = null;
    private BitmapNode percentNode = null;
    private BitmapNode iconNode = null;
    /**
     * Stays -1 until create or setPreviewMode assigns it, so attaching a viewer before create
     * would draw "-1".
     */
    private int batteryPercent = -1;
    private BatteryModel2 modelBattery;
    private ModelPreviewBattery modelPreviewBattery;
    private boolean previewMode = true;
    private Target target;

    public LargeComplicationDetailViewBattery(Context context, Target target) {
        this.context = context;
        this.target = target;
    }

    /**
     * Load bitmap from asset file
     */
    private void loadIcons() {
        // If either node is missing, both are rebuilt; the viewer must already be set because it
        // creates the nodes.
        if (null == iconNode || null == percentNode) {

            BitmapLoader bitmapLoader = new BitmapLoader(context);

            Bitmap iconBitmap = bitmapLoader.loadBitmap("enlarged/u06_battery_enlarged_icon.png");
            iconNode = complicationViewer.getImageNode(iconBitmap, 0.75f);

            Bitmap percentBitmap = bitmapLoader.loadBitmap("enlarged/u06_battery_enlarged_percent.png");
            percentNode = complicationViewer.getImageNode(percentBitmap, 0.75f);
        }
    }

    private void updateBatteryPercent(int battery) {
        loadIcons();

        // Items go in display order: the icon image, the digits as text, then the percent image.
        TextBuilder textBuilder = new TextBuilder(12);
        ArrayList items = (ArrayList) textBuilder.nodes;

        BitmapNode iconNode = this.iconNode;
        items.add(iconNode);

        String numberString = Integer.toString(battery);
        textBuilder.append(numberString);

        BitmapNode percentNode = this.percentNode;
        items.add(percentNode);

        TextNodeArray text = new TextNodeArray(textBuilder);
        complicationViewer.setContent(text);
    }

    @Override
    public void create() {
        modelBattery = (BatteryModel2) ModelManager.instance.getOrCreateModel(ModelType.BATTERY, "default");
        DataModel2.beginChangeNotify(modelBattery, target);
        modelBattery.addListener(DataSourceType.BATTERY_PERCENT, this);

        modelPreviewBattery = (ModelPreviewBattery) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_BATTERY, "default");
        modelPreviewBattery.acquire();
        // Compares the target with NORMAL directly rather than calling canUseNormalModelData. With
        // previewMode at its initial true, this sets 100.
        if (target == Target.NORMAL && !previewMode) {
            batteryPercent = modelBattery.batteryPercent();
        } else {
            // preview value
            batteryPercent = 100;
        }
    }

    @Override
    public void destroy() {
        DataModel2.endChangeNotify(modelBattery, target);
        modelBattery.removeListener(DataSourceType.BATTERY_PERCENT, this);
        modelBattery = null;
        modelPreviewBattery.release();
        modelPreviewBattery = null;
    }

    @VisibleForTesting
    public int getBatteryPercent() {
        return batteryPercent;
    }

    @Override
    public void notify(DataSourceKey k, DataValue v) {
        if (complicationViewer == null) {
            return;
        }
        // Other targets and preview mode ignore updates, so the preview value of 100 stays until
        // setPreviewMode(false) is called.
        if (target != Target.NORMAL || previewMode) {
            return;
        }
        if (k.matches(DataSourceType.BATTERY_PERCENT)) {
            int newBatteryPercent = v.asInt();

            // A repeat of the same percentage, such as 57 after 57, skips the redraw; 56 after 57
            // is stored and drawn as "56".
            if (newBatteryPercent != batteryPercent) {
                batteryPercent = newBatteryPercent;
                updateBatteryPercent(batteryPercent);
            }


        }
    }

    @Override
    public void setComplicationViewer(IComplicationViewer cv) {
        this.complicationViewer = cv;
        // Draws the stored value at once, without asking the model.
        updateBatteryPercent(batteryPercent);
    }

    @Override
    public void setPreviewMode(boolean previewMode) {
        this.previewMode = previewMode;
        // Leaving preview reads the model's current percentage at once rather than waiting for the
        // next notification.
        if (target == Target.NORMAL && !previewMode) {
            batteryPercent = modelBattery.batteryPercent();
        } else {
            // preview value
            batteryPercent = 100;
        }
        updateBatteryPercent(batteryPercent);
    }

}
