/*
 * Shows the battery level in a complication slot as a number followed by a percent image node.
 * create subscribes to the battery percent source, acquires the preview battery model, seeds the
 * live percent and loads the percent image. It must come before setComplicationViewer, because
 * updateContent uses percentNode and, outside preview, the battery model. notify stores each new
 * percent and redraws when a viewer is attached; lock, locale and preview changes redraw directly.
 * Preview shows a fixed 100, while a live draw also sets the screen reader text from the model and
 * shows -- when the percent is missing.
 */
package com.samsung.android.watchfaces.basicdashboard.complications;

import com.samsung.android.watch.watchface.text.TextBuilder;
import android.content.Context;

import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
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
import com.samsung.android.watch.watchface.text.BitmapNode;
import com.samsung.android.watchfaces.R;
import com.samsung.android.watchfaces.basicdashboard.IComplicationData;
import com.samsung.android.watchfaces.basicdashboard.IComplicationViewer;
import com.samsung.android.watchfaces.basicdashboard.complications.util.Utils;

import java.util.ArrayList;

public class Battery implements IComplicationData, DataListener {
    private BatteryModel2 modelBattery;
    private ModelPreviewBattery modelPreviewBattery;

    private IComplicationViewer complicationViewer = null;
    private boolean previewMode = true;
    /**
     * Percent image passed after the digits on each draw; loaded once in create.
     */
    private BitmapNode percentNode;

    /**
     * Live percent; hasNoData treats zero or below as missing on the NORMAL target.
     */
    private int value = 0;
    private int previewValue = 0;

    private final Context context;
    private final Target target;

    public Battery(Context context, Target target) {
        this.context = context;
        this.target = target;
    }

    private String getContentString(int percent) {
        // Plain digits with no locale formatting, so 57 is drawn as 57 in every locale.
        return Integer.toString(percent);
    }

    private boolean hasNoData() {
        // On the NORMAL target a reading of 0 shows -- just like a missing reading; other targets
        // draw it.
        return target == Target.NORMAL && value <= 0;
    }

    private boolean isLocked() {
        return (complicationViewer != null) && complicationViewer.isLocked();
    }

    private boolean isPreviewMode() {
        return !target.canUseNormalModelData() || previewMode;
    }

    private void updateContent() {
        if (isPreviewMode()) {
            // Preview always draws previewValue, 100 after create, with the percent image, and
            // leaves the screen reader text untouched.
            TextBuilder builder = new TextBuilder(12);
            builder.appendText(getContentString(previewValue));
            WatchFaceUtils.addAndSetContent(
                    (ArrayList) builder.nodes,
                    percentNode,
                    builder,
                    complicationViewer);
        } else {
            // Set before the no-data check, so the description is refreshed even when -- is drawn.
            complicationViewer.setScreenReaderDescription(modelBattery.percentText());
            if (hasNoData()) {
                // The placeholder is drawn without the percent image.
                WatchFaceUtils.setViewerContent(WatchFaceUtils.createNamedBuffer("--"), complicationViewer);
                return;
            }
            // Example: a value of 57 gives the text 57, and addAndSetContent receives its nodes
            // together with percentNode.
            TextBuilder builder = new TextBuilder(12);
            builder.appendText(getContentString(value));
            WatchFaceUtils.addAndSetContent(
                (ArrayList) builder.nodes,
                percentNode,
                builder,
                complicationViewer);
        }
    }

    private void updateTitle() {
        TextBuilder builder = new TextBuilder(12);
        WatchFaceUtils.setViewerTitle(
                context,
                R.string.compl_name_battery,
                builder,
                builder,
                complicationViewer);
    }

    //region ComplicationData Implementation

    @Override
    public void create() {

        modelBattery = (BatteryModel2) ModelManager.instance.getOrCreateModel(ModelType.BATTERY, "default");
        DataModel2.beginChangeNotify(modelBattery, target);
        modelBattery.addListener(DataSourceType.BATTERY_PERCENT, this);

        modelPreviewBattery = (ModelPreviewBattery) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_BATTERY, "default");
        modelPreviewBattery.acquire();

        // Seeds the live percent from the model, so the first draw has data before any notify
        // arrives.
        value = modelBattery.batteryPercent();
        previewValue = 100;
        percentNode = Utils.getBatteryPercentImageNode(context);
    }

    @Override
    public void destroy() {

        DataModel2.endChangeNotify(modelBattery, target);
        modelBattery.removeListener(DataSourceType.BATTERY_PERCENT, this);
        modelBattery = null;

        modelPreviewBattery.release();
        modelPreviewBattery = null;
    }

    @Override
    public void notify(DataSourceKey key, DataValue modelData) {
        // Readings that arrive before a viewer is attached are stored and drawn once it attaches.
        // During preview the value is still stored, and it shows once preview ends.
         if(key.matches(DataSourceType.BATTERY_PERCENT)) {
            // Only BATTERY_PERCENT changes state; other keys leave value as it is and cause no
            // redraw.
            value = modelData.asInt();
            if (complicationViewer != null) {
                updateContent();
            }
        }
    }

    @Override
    public void onDeviceLockedChanged() {
        updateContent();
    }

    @Override
    public void onLocaleChanged() {
        updateTitle();
        updateContent();
    }

    @Override
    public void setComplicationViewer(IComplicationViewer viewer) {
        complicationViewer = viewer;
        // The viewer is stored first because updateTitle and updateContent both draw into it.
        viewer.setComplicationBaseSlotInfo(ComplicationBaseData.Complication.BATTERY);
        updateTitle();
        updateContent();
    }

    @Override
    public void setPreviewMode(boolean enabled) {
        previewMode = enabled;
        // Redraws at once, switching between the fixed 100 and the live percent.
        updateContent();
    }

    //endregion
}
