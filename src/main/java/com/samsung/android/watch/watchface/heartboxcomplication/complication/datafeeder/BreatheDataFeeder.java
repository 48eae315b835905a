/*
 * Feeds the total breathing-session time into a box complication viewer and builds its spoken
 * label. onBind gets the shared health, preview-health, time and preview-time models, listens for
 * breathe and timezone changes and acquires the preview models; onUnbind undoes each step and
 * clears the fields. updateText turns the breath value into a localized duration string and a
 * no-data flag. refreshViews passes both to a BreatheComplication and sets its screen-reader
 * description from getLabel. Change notifications, bindViews and onPause recompute the text, so
 * these must run between onBind and onUnbind.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder;

import com.samsung.android.watch.watchface.data.DataModel2;

import android.content.Context;

import com.samsung.android.watch.watchface.StringIds;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.HealthPreviewModel;
import com.samsung.android.watch.watchface.data.HealthDataModel;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.data.TimeModel;
import com.samsung.android.watch.watchface.heartboxcomplication.StringResourceIds;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationBase;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.BreatheComplication;

import java.util.Locale;

public final class BreatheDataFeeder extends BoxComplicationBase
        implements DataListener {

    public HealthDataModel healthModel;
    public HealthPreviewModel previewHealthModel;
    public TimeModel2 timeModel;
    public TimeModel previewTimeModel;
    /**
     * Localized duration from formatDuration, or empty when noData is set.
     */
    public String text;
    public boolean noData;

    public BreatheDataFeeder(final Context context,
                             final Target target) {
        super(context, target);
    }

    @Override
    public final void onBind() {
        healthModel = (HealthDataModel) ModelManager.instance
                .getOrCreateModel(ModelType.HEALTH, "default");
        healthModel.addListener(DataSourceType.HEALTH_BREATHE, this);
        DataModel2.beginChangeNotify(healthModel, target);

        previewHealthModel = (HealthPreviewModel) ModelManager.instance
                .getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
        previewHealthModel.acquire();

        timeModel = (TimeModel2) ModelManager.instance
                .getOrCreateModel(ModelType.TIME, "default");
        DataModel2.beginChangeNotify(timeModel, target);
        timeModel.addListener(DataSourceType.TIMEZONE, this);

        previewTimeModel = (TimeModel) ModelManager.instance
                .getOrCreateModel(ModelType.PREVIEW_TIME, "default");
        // Acquired here and released in onUnbind, in the same way as the preview health model.
        previewTimeModel.acquire();
    }

    @Override
    public final void onUnbind() {
        DataModel2.endChangeNotify(healthModel, target);
        healthModel.removeListener(DataSourceType.HEALTH_BREATHE, this);
        healthModel = null;

        previewHealthModel.release();
        previewHealthModel = null;

        DataModel2.endChangeNotify(timeModel, target);
        timeModel.removeListener(DataSourceType.TIMEZONE, this);
        timeModel = null;

        previewTimeModel.release();
        previewTimeModel = null;
    }


    @Override
    public final String getLabel() {
        // Needs a bound healthModel, because the title is read through that model's context. The
        // label is the breathe title, a comma, and then either the take-a-moment prompt or the
        // formatted total time.
        String label = healthModel.context.getString(StringIds.health_breathe) + ", ";
        if (noData) {
            label += context.getString(StringResourceIds.health_breathe_take_a_moment_to_breathe);
        } else {
            label += String.format(Locale.getDefault(),
                    context.getString(StringResourceIds.health_breathe_total_time_for_all_session),
                    text);
        }
        return label;
    }


    @Override
    public final void onPause() {
        updateText();
        super.onPause();
    }

    @Override
    public final void refreshViews() {
        BoxComplicationViewer viewer = this.viewer;
        if (viewer != null && viewer instanceof BreatheComplication) {
            final BreatheComplication complication =
                    (BreatheComplication) viewer;
            complication.refresh(text, noData);
            // The spoken description is built from the same text and noData just passed to the
            // viewer, so the two always agree.
            complication.setScreenReaderDescription(getLabel());
        }
    }

    @Override
    public final void bindViews() {
        updateText();
    }

    @Override
    public final void createViews() {
    }

    public final String formatDuration(long seconds) {
        // Splits the seconds into whole hours, minutes and remaining seconds, and appends only the
        // nonzero parts through localized format strings. For example, 3725 gives 1 hour, 2
        // minutes and 5 seconds, while 325 gives 5 minutes and 25 seconds with no hours part.
        long hours = seconds / 3600;
        seconds -= 3600 * hours;
        long minutes = seconds / 60;
        seconds -= 60 * minutes;
        StringBuilder builder = new StringBuilder();
        // A part followed only by zero parts keeps its trailing space, so 3600 yields the hours
        // text plus a space. An input of 0, or a negative one, yields an empty string.
        if (hours > 0) {
            builder.append(String.format(Locale.getDefault(),
                    context.getString(StringResourceIds.health_breathe_hours), hours))
                    .append(" ");
        }
        if (minutes > 0) {
            builder.append(String.format(Locale.getDefault(),
                    context.getString(StringResourceIds.health_breathe_mins), minutes))
                    .append(" ");
        }
        if (seconds > 0) {
            builder.append(String.format(Locale.getDefault(),
                    context.getString(StringResourceIds.health_breathe_secs), seconds));
        }
        return builder.toString();
    }

    @Override
    public final void notify(DataSourceKey key, DataValue value) {
        // Without a viewer there is nothing to refresh, and in fallback mode the sample text is
        // fixed, so both cases ignore the notification.
        if (viewer == null) {
            return;
        }

        if (shouldUseFallback()) {
            return;
        }

        updateText();
        refreshViews();
    }

    public final void updateText() {
        // The 325-second sample formats as 5 minutes and 25 seconds.
        if (shouldUseFallback()) {
            // Sample duration in seconds shown while fallback data is used
            text = formatDuration(325);
            noData = false;
        } else if (healthModel.breath.value == 0 || healthModel.breath.value == -1 ||
                isComplicationLocked()) {
            // A breath value of 0 or -1, or a locked complication, counts as no data, which
            // getLabel turns into the take-a-moment prompt.
            text = "";
            noData = true;
        } else {
            // breath.value is passed to formatDuration as a count of seconds.
            text = formatDuration(healthModel.breath.value);
            noData = false;
        }
    }
}
