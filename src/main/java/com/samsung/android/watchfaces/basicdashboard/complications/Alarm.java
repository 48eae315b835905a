/*
 * Shows the next alarm's trigger time in a complication slot. The time comes from an alarm model
 * and is formatted through a shared time model, which supplies the 12/24-hour setting, the AM/PM
 * placement and the time zone. create fetches and subscribes to these models and acquires the
 * preview alarm model; it must run before a viewer is attached, because every redraw reads them,
 * and destroy undoes each of those steps. Subscribed changes, lock changes, locale changes, viewer
 * attach and preview toggles all lead to updateContent. It picks the preview or live time and
 * draws it as one text run, or as two sized runs on 12-hour clocks.
 */
package com.samsung.android.watchfaces.basicdashboard.complications;

import com.samsung.android.watch.watchface.text.TextBuilder;
import android.content.Context;

import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.data.AlarmModel2;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelPreviewAlarm;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watchfaces.R;
import com.samsung.android.watchfaces.basicdashboard.IComplicationData;
import com.samsung.android.watchfaces.basicdashboard.IComplicationViewer;

public class Alarm implements IComplicationData, DataListener {

    /**
     * Sizes passed to FontFactory.createNode, so the AM/PM marker is drawn smaller than the digits
     * beside it.
     */
    private static final int AM_PM_FONT_SIZE = 14;
    private static final int TIME_DIGIT_FONT_SIZE = 33;
    private AlarmModel2 modelAlarm;
    private TimeModel2 modelTime;
    private ModelPreviewAlarm modelPreviewAlarm;

    private IComplicationViewer complicationViewer = null;
    /**
     * Starts true, so preview content shows until setPreviewMode(false) is called.
     */
    private boolean previewMode = true;

    /**
     * Time last chosen by updateContent, from previewValue or the alarm model; hasNoData treats
     * zero or below as no alarm on the NORMAL target.
     */
    private long value = 0;
    /**
     * Assigned only in create, from the preview alarm model.
     */
    private long previewValue = 0;
    private final Context context;
    private final Target target;

    public Alarm(Context context, Target target) {
        this.context = context;
        this.target = target;
    }

    private String getContentString(long alarmAlertTime) {
        // 12-hour clocks use hh, so 19:05 becomes 07:05; the AM/PM marker is produced separately
        // by getContentSubString.
        String format = modelTime.timeState.is24Hour ? "HH:mm" : "hh:mm";
        return modelTime.formatTime(alarmAlertTime, format, null, null);
    }

    private String getContentSubString(long alarmAlertTime) {
        // Pattern a yields only the AM/PM marker, which is uppercased before display.
        return modelTime.formatTime(alarmAlertTime, "a", null, null).toUpperCase();
    }

    private boolean hasNoData() {
        // Only the NORMAL target can report missing data; other targets draw their value even when
        // it is zero.
        return target == Target.NORMAL && value <= 0;
    }

    private boolean isLocked() {
        return (complicationViewer != null) && complicationViewer.isLocked();
    }

    private boolean isPreviewMode() {
        // Targets that cannot use normal model data stay in preview whatever the previewMode flag
        // says.
        return !target.canUseNormalModelData() || previewMode;
    }

    private void setComplicationContent(String mainContent) {
        WatchFaceUtils.setViewerContent(WatchFaceUtils.createNamedBuffer(mainContent), complicationViewer);
    }

    private void setComplicationContent(String prefix, String postfix, int prefixSize, int postfixSize) {
        // Nodes are added in order, so prefix is drawn before postfix; complicationViewer must
        // already be set.
        TextBuilder builder = new TextBuilder(12);
        builder.addNode(FontFactory.createNode(prefixSize, 600));
        builder.appendText(prefix);
        builder.closeNode();
        builder.addNode(FontFactory.createNode(postfixSize, 600));
        builder.appendText(postfix);
        builder.closeNode();
        complicationViewer.setContent(new TextNodeArray(builder));
    }

    private void updateContent() {
        // Chosen again on every call, so a preview toggle or a new alarm time takes effect at
        // once.
        value = isPreviewMode() ? previewValue : modelAlarm.triggerTime;

        // The lock check comes first, so a locked device shows -- even when an alarm is set.
        if (isLocked() || hasNoData()) {
            setComplicationContent("--");
            return;
        }

        // Example: in 12-hour mode with position 0, an alarm at 19:05 gives PM at size 14 above
        // 07:05 at size 33; any other position puts 07:05 first and PM below it.
        if (modelTime.timeState.is24Hour) {
            setComplicationContent(getContentString(value));
        } else if (modelTime.getAmPmPosition() == 0) {
            /*
            AM
            xx:xx
            */
            setComplicationContent(getContentSubString(value),
                    getContentString(value),
                    AM_PM_FONT_SIZE,
                    TIME_DIGIT_FONT_SIZE);
        } else {
            /*
            xx:xx
            PM
            */
            setComplicationContent(getContentString(value),
                    getContentSubString(value),
                    TIME_DIGIT_FONT_SIZE,
                    AM_PM_FONT_SIZE);
        }
    }

    private void updateTitle() {
        // A new builder is made on each call, so a locale change picks up the current
        // compl_name_alarm text.
        TextBuilder builder = new TextBuilder(12);
        WatchFaceUtils.setViewerTitle(
                context,
                R.string.compl_name_alarm,
                builder,
                builder,
                complicationViewer);
    }

    //region ComplicationData Implementation

    @Override
    public void create() {

        // Models come from the shared ModelManager under the default key; each beginChangeNotify
        // here is matched by endChangeNotify in destroy.
        modelAlarm = (AlarmModel2) ModelManager.instance.getOrCreateModel(ModelType.ALARM, "default");
        DataModel2.beginChangeNotify(modelAlarm, target);
        modelAlarm.addListener(DataSourceType.ALARM_TARGET, this);

        modelTime = (TimeModel2) ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
        DataModel2.beginChangeNotify(modelTime, target);
        // The hour format, marker position and time zone all change how the alarm time is drawn,
        // so each one triggers a redraw through notify.
        modelTime.addListener(DataSourceType.IS_24HOUR_MODE, this);
        modelTime.addListener(DataSourceType.AMPM_POSITION2, this);
        modelTime.addListener(DataSourceType.TIMEZONE, this);

        modelPreviewAlarm = (ModelPreviewAlarm) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_ALARM, "default");
        // Balanced by release in destroy.
        modelPreviewAlarm.acquire();

        value = modelAlarm.triggerTime;
        // previewValue is assigned only here, so the preview time stays as it was at create.
        previewValue = modelPreviewAlarm.getNextAlarmTime();
    }

    @Override
    public void destroy() {

        // Mirrors create: each begin, addListener and acquire is undone and the field set to null,
        // so no redraw may run after destroy.
        DataModel2.endChangeNotify(modelAlarm, target);
        modelAlarm.removeListener(DataSourceType.ALARM_TARGET, this);
        modelAlarm = null;

        DataModel2.endChangeNotify(modelTime, target);
        modelTime.removeListener(DataSourceType.IS_24HOUR_MODE, this);
        modelTime.removeListener(DataSourceType.AMPM_POSITION2, this);
        modelTime.removeListener(DataSourceType.TIMEZONE, this);
        modelTime = null;

        modelPreviewAlarm.release();
        modelPreviewAlarm = null;
    }

    @Override
    public void notify(DataSourceKey key, DataValue value) {
        // The key and its value are ignored, and any subscribed change rereads the models. Preview
        // mode still redraws, since the time settings shape the preview value too.
        if (complicationViewer == null) {
            return;
        }
        updateContent();
    }

    @Override
    public void onDeviceLockedChanged() {
        // Redraws so that the -- placeholder appears or clears with the lock state.
        updateContent();
    }

    @Override
    public void onLocaleChanged() {
        // Title and content are both redrawn, because the name and the AM/PM marker depend on the
        // locale.
        updateTitle();
        updateContent();
    }

    @Override
    public void setComplicationViewer(IComplicationViewer viewer) {
        complicationViewer = viewer;
        // The viewer must be stored before updateTitle and updateContent, which both draw into it.
        viewer.setComplicationBaseSlotInfo(ComplicationBaseData.Complication.ALARM);
        updateTitle();
        updateContent();
    }

    @Override
    public void setPreviewMode(boolean enabled) {
        previewMode = enabled;
        // Redraws at once with the value that matches the new mode.
        updateContent();
    }

    //endregion
}
