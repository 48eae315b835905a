/*
 * Shows a sleep duration as hours and minutes in a complication fed by the shared health model.
 * create takes the default health model, begins change notification for this target, subscribes to
 * the sleep value and sleep session sources, and acquires the preview health model; destroy undoes
 * these steps and drops both references. Every redraw goes through setSleepDuration, which builds
 * styled text and hands it to the viewer. Locale changes, lock changes, preview toggles and model
 * notifications all end there. In preview, or when the target may not use real model data, a fixed
 * sample duration replaces the model value.
 */
package com.samsung.android.watchfaces.basicdashboard.complications;

import android.content.Context;
import android.text.format.DateUtils;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.HealthPreviewModel;
import com.samsung.android.watch.watchface.data.HealthDataModel;
import com.samsung.android.watch.watchface.data.ModelHealth;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TypefaceNode;
import com.samsung.android.watchfaces.R;
import com.samsung.android.watchfaces.basicdashboard.IComplicationData;
import com.samsung.android.watchfaces.basicdashboard.IComplicationViewer;

import com.samsung.android.watch.watchface.text.TextBuilder;
public class Sleep implements IComplicationData, DataListener {
    private final Context context;
    private final Target target;
    /**
     * Fetched from ModelManager in create and cleared in destroy, so it is non-null only between
     * the two calls.
     */
    private HealthDataModel modelHealth;

    /**
     * Acquired in create and released in destroy, so each live Sleep holds one reference on the
     * preview model.
     */
    private HealthPreviewModel modelPreviewHealth;
    private IComplicationViewer complicationViewer = null;
    /**
     * Starts true, so the sample value is shown until setPreviewMode(false) is called.
     */
    private boolean previewMode = true;
    private static final String COMPLICATION_LOG_TAG = "Sleep";

    public Sleep(Context context, Target target) {
        this.context = context;
        this.target = target;
    }

    @Override
    public void create() {
        AppLog.verbose(COMPLICATION_LOG_TAG, "create(" + target + ")");
        modelHealth = (HealthDataModel) ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
        // Notification is begun before the listeners are added, and destroy ends it, keeping the
        // two calls paired for this target.
        DataModel2.beginChangeNotify(modelHealth, target);
        modelHealth.addListener(DataSourceType.HEALTH_SLEEP_VALUE, this);
        modelHealth.addListener(DataSourceType.HEALTH_SLEEP_SESSIONS, this);

        modelPreviewHealth = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
        modelPreviewHealth.acquire();
    }

    @Override
    public void destroy() {
        AppLog.verbose(COMPLICATION_LOG_TAG, "destroy(" + target + ")");
        // endChangeNotify and removeListener must run before the field is nulled, because they
        // need the same model instance that create registered on.
        DataModel2.endChangeNotify(modelHealth, target);
        modelHealth.removeListener(DataSourceType.HEALTH_SLEEP_VALUE, this);
        modelHealth.removeListener(DataSourceType.HEALTH_SLEEP_SESSIONS, this);
        modelHealth = null;
        modelPreviewHealth.release();
        modelPreviewHealth = null;
    }

    @Override
    public void onDeviceLockedChanged() {
        AppLog.verbose(COMPLICATION_LOG_TAG, "onDeviceLockedChanged()");
        updateComplicationData();
    }

    @Override
    public void onLocaleChanged() {
        AppLog.verbose(COMPLICATION_LOG_TAG, "onLocaleChanged()");
        // The title is redrawn too, because its string is looked up again in the new locale.
        updateTitle();
        updateComplicationData();
    }

    @Override
    public void setComplicationViewer(IComplicationViewer complicationViewer) {
        AppLog.verbose(COMPLICATION_LOG_TAG, "setComplicationViewer()");
        this.complicationViewer = complicationViewer;
        // Tags the viewer as the sleep slot before the first draw.
        complicationViewer.setComplicationBaseSlotInfo(ComplicationBaseData.Complication.SLEEP);

        updateTitle();
        updateComplicationData();
    }

    @Override
    public void setPreviewMode(boolean previewMode) {
        WatchFaceUtils.logBoolean("setPreviewMode()::", COMPLICATION_LOG_TAG, previewMode);
        this.previewMode = previewMode;
        updateComplicationData();
    }

    private boolean isPreviewMode() {
        // True when either the target forbids real model data or the flag is set; live data is
        // shown only for a target that can use model data while previewMode is false.
        return !target.canUseNormalModelData() || previewMode;
    }

    private boolean isLocked() {
        // Without a viewer, the complication counts as unlocked.
        return complicationViewer != null && complicationViewer.isLocked();
    }

    @Override
    public void notify(DataSourceKey key, DataValue value) {
        // Notifications that arrive before a viewer is attached are dropped; setComplicationViewer
        // draws the current value itself.
        if (complicationViewer == null)
            return;

        // The key and value are ignored: both subscribed sources lead to rereading the model's
        // sleep data, and in preview the sample value stays on screen.
        if (! isPreviewMode()) {
            setSleepDuration(ModelHealth.SleepData.getValue(modelHealth.sleep));
        }
    }

    private void updateComplicationData() {
        AppLog.verbose(COMPLICATION_LOG_TAG, "updateComplicationData()::isPreviewMode(): " + isPreviewMode());
        if (isPreviewMode()) {
            // Preview shows 7 h 50 min of sleep
            setSleepDuration(28200000L);
        } else {
            setSleepDuration(ModelHealth.SleepData.getValue(modelHealth.sleep));
        }
        if (! isPreviewMode()) {
            isLocked();
        }
    }


    private void setSleepDuration(long duration) {
        // Typeface nodes are made on each call, and each pushTypeface is paired with a
        // popTypeface, so every run of text gets exactly one typeface.
        final TypefaceNode largeNode = FontFactory.createNode(36.0F, 500);
        final TypefaceNode smallNode = FontFactory.createNode(14.0F, 400);
        final TextBuilder builder = new TextBuilder(12);

        // Lock takes priority over the duration: a locked viewer gets a single "--" with no unit
        // labels, whatever the duration is.
        if (isLocked()) {
            AppLog.verbose(COMPLICATION_LOG_TAG, "setSleepDuration()::value: LOCKED");
            builder.pushTypeface(largeNode);
            builder.append("--");
            builder.popTypeface();
        } else {
            // Zero or a negative value means no data: both numbers become "--" but the hour and
            // minute labels stay, so the layout matches that of a real value.
            if (duration <= 0) {
                AppLog.verbose(COMPLICATION_LOG_TAG, "setSleepDuration()::value: NO_INFORMATION");
                builder.pushTypeface(largeNode);
                builder.append("--");
                builder.popTypeface();
                builder.pushTypeface(smallNode);
                builder.append(context.getString(R.string.health_sleep_hour));
                builder.popTypeface();
                builder.pushTypeface(largeNode);
                builder.append("--");
                builder.popTypeface();
                builder.pushTypeface(smallNode);
                builder.append(context.getString(R.string.health_sleep_min));
                builder.popTypeface();
            } else {
                // Worked example: 28200000 ms gives hour 7, remainder 3000000, min 50. Seconds are
                // truncated, so 30000 ms gives 0 and 0 and shows "0" with the minute label.
                int hour = (int) (duration / DateUtils.HOUR_IN_MILLIS);
                int min = (int) ((duration - hour * DateUtils.HOUR_IN_MILLIS) / DateUtils.MINUTE_IN_MILLIS);
                // Zero parts are left out, except minutes when hours are zero: 3600000 ms shows
                // only "1" and the hour label.
                if (hour > 0) {
                    builder.pushTypeface(largeNode);
                    builder.append(String.valueOf(hour));
                    builder.popTypeface();
                    builder.pushTypeface(smallNode);
                    builder.append(context.getString(R.string.health_sleep_hour));
                    builder.popTypeface();
                }
                if (min > 0 || hour == 0) {
                    builder.pushTypeface(largeNode);
                    builder.append(String.valueOf(min));
                    builder.popTypeface();
                    builder.pushTypeface(smallNode);
                    builder.append(context.getString(R.string.health_sleep_min));
                    builder.popTypeface();
                }
            }
        }

        // The content is replaced as a whole on every call; nothing is appended to an earlier
        // draw.
        WatchFaceUtils.setViewerContent(builder, complicationViewer);
    }

    private void updateTitle() {
        TextBuilder builder = new TextBuilder(12);
        // Follows the same pattern as the other complications: one fresh builder passed twice,
        // with the sleep name resource.
        WatchFaceUtils.setViewerTitle(context, R.string.compl_name_sleep, builder, builder, complicationViewer);
    }
}
