/*
 * Shows an alarm icon followed by the time of the next alarm as hours and minutes. create
 * registers on the time model for the 24-hour setting and the timezone, registers on the alarm
 * model for the alarm target, and acquires the preview-alarm model. It then stores the live
 * trigger time and the preview alarm time. Every notification, and every call to
 * setComplicationViewer or setPreviewMode, rebuilds the content in updateAlarm, which chooses
 * between the stored preview time and the alarm model's current trigger time.
 */
package com.samsung.android.watchfaces.large;

import com.samsung.android.watch.watchface.data.DataModel2;

import com.samsung.android.watch.watchface.text.TextBuilder;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.VisibleForTesting;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.data.AlarmModel2;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelPreviewAlarm;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.text.BitmapNode;
import com.samsung.android.watch.watchface.util.BitmapLoader;

import java.util.ArrayList;

/**
 * Set for Alarm complication
 */

public class LargeComplicationDetailViewAlarm
        implements IComplicationData, DataListener {
    private Context mContext;
    private IComplicationViewer complicationViewer = null;
    private BitmapNode iconNode = null;
    private long value = 0;
    /**
     * Read once in create from the preview-alarm model and not refreshed afterwards.
     */
    private long previewValue = 0;
    private TimeModel2 modelTime = null;
    private AlarmModel2 modelAlarm = null; // target time of first-alarm
    private ModelPreviewAlarm modelPreviewAlarm = null;
    private boolean previewMode = true;
    private Target target;


    public LargeComplicationDetailViewAlarm(Context context, Target target) {
        mContext = context;
        this.target = target;
    }

    /**
     * Load bitmap from asset file
     */
    private void loadIcon() {
        // The viewer creates the node, so setComplicationViewer must already have run; the node is
        // reused on later updates.
        if (null == iconNode) {
            BitmapLoader bitmapLoader = new BitmapLoader(mContext);

            Bitmap iconBitmap = bitmapLoader.loadBitmap("enlarged/u06_alarm_enlarged_icon.png");
            iconNode = complicationViewer.getImageNode(iconBitmap, 0.75f);
        }
    }

    private String getContentString(long timeMillis) {
        String contentString;
        contentString = modelTime.formatTime(timeMillis,
                modelTime.timeState.is24Hour ? "HH:mm" : "hh:mm", null, null);
        return contentString;
    }

    private void updateAlarm() {
        loadIcon();

        String contentString;

        // Preview mode ignores the target and always shows previewValue.
        if (previewMode) {
            contentString = getContentString(previewValue);
        } else {
            // Re-read on each update, so the display follows the model even between ALARM_TARGET
            // notifications.
            value = modelAlarm.triggerTime;
            if (hasNoData()) {
                contentString = "--";
            } else {
                contentString = getContentString(value);
                // A description is set only when a live alarm is shown; the "--" case and the
                // preview case set none here.
                complicationViewer.setScreenReaderDescription("description");
            }
        }

        TextBuilder textBuilder = new TextBuilder(12);

        BitmapNode iconNode = this.iconNode;
        ((ArrayList) textBuilder.nodes).add(iconNode);

        textBuilder.append(contentString);

        TextNodeArray text = new TextNodeArray(textBuilder);
        complicationViewer.setContent(text);
    }


    @Override
    public void create() {
        modelTime = (TimeModel2) ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
        DataModel2.beginChangeNotify(modelTime, target);
        modelTime.addListener(DataSourceType.IS_24HOUR_MODE, this);
        modelTime.addListener(DataSourceType.TIMEZONE, this);

        modelAlarm = (AlarmModel2) ModelManager.instance.getOrCreateModel(ModelType.ALARM, "default");
        DataModel2.beginChangeNotify(modelAlarm, target);
        modelAlarm.addListener(DataSourceType.ALARM_TARGET, this);

        modelPreviewAlarm = (ModelPreviewAlarm) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_ALARM, "default");
        modelPreviewAlarm.acquire();

        value = modelAlarm.triggerTime;
        previewValue = modelPreviewAlarm.getNextAlarmTime();
    }

    @Override
    public void destroy() {
        DataModel2.endChangeNotify(modelTime, target);
        modelTime.removeListener(DataSourceType.IS_24HOUR_MODE, this);
        modelTime.removeListener(DataSourceType.TIMEZONE, this);
        modelTime = null;

        DataModel2.endChangeNotify(modelAlarm, target);
        modelAlarm.removeListener(DataSourceType.ALARM_TARGET, this);
        modelAlarm = null;
        modelPreviewAlarm.release();
        modelPreviewAlarm = null;
    }

    @VisibleForTesting
    public long getAlarmValue() {
        // Only NORMAL outside preview mode reports the live value; other targets report
        // previewValue, even though updateAlarm may show the live one.
        return (target == Target.NORMAL && !previewMode) ? value : previewValue;
    }

    @Override
    public void notify(DataSourceKey k, DataValue v) {
        if (complicationViewer == null) {
            return;
        }
        // Every key leads to the same full redraw, including in preview mode, where the preview
        // time is redrawn unchanged.
        if (!target.canUseNormalModelData()) {
            return;
        }

        updateAlarm();
    }

    @Override
    public void setComplicationViewer(IComplicationViewer cv) {
        this.complicationViewer = cv;
        updateAlarm();
    }

    @Override
    public void setPreviewMode(boolean mode) {
        previewMode = mode;
        updateAlarm();
    }

    private boolean hasNoData() {
        // Only the NORMAL target treats a zero or negative trigger time as no alarm; for other
        // targets such a value is still formatted.
        return (target == Target.NORMAL) && value <= 0;
    }
}
