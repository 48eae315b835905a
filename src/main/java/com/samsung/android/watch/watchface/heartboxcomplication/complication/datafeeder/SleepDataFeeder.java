/*
 * Feeds the sleep box complication. onBind registers for today's sleep detail on the shared health
 * model and for 24-hour mode, AM/PM position and time zone on the time model, and acquires the
 * preview models; onUnbind undoes each step. rebuildSleepInfo gathers sleep sessions, from the
 * preview model under fallback or from live data otherwise, and writes display strings and an
 * array of SleepCoachingMetrics segments into a fresh PreferenceCache. onDataChanged caches the
 * SleepViewerComplication and sets its fixed images and title. refreshViews then hands sleepInfo
 * to that viewer and records its layout type, which getLabel reads.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder;

import com.samsung.android.watch.watchface.data.DataModel2;

import android.content.Context;
import android.icu.util.TimeZone;
import android.text.TextUtils;

import androidx.core.graphics.ColorUtils;

import com.google.android.gms.internal.wear_companion.zt;
import com.samsung.android.sdk.smp.common.preference.PreferenceCache;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.HealthDataModel;
import com.samsung.android.watch.watchface.data.HealthPreviewModel;
import com.samsung.android.watch.watchface.data.ModelHealth;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.TimeModel;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.heartboxcomplication.StringResourceIds;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationBase;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.SleepViewerComplication;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Type;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.text.TextBuilder;
import java.util.ArrayList;
import java.util.Locale;

public final class SleepDataFeeder extends BoxComplicationBase implements DataListener {
    public HealthDataModel healthModel;
    /**
     * Copied from the viewer in refreshViews; getLabel uses Type.SMALL to fall back to the model's
     * short sleep text.
     */
    public Type layoutType;
    public HealthPreviewModel previewHealthModel;
    /**
     * Replaced on every rebuild. deviceId holds the total-sleep text, aid the score or efficiency
     * label, userOptIn its value, sppAppId the bed time, binderService the wake time, and pushMode
     * the segment array.
     */
    public PreferenceCache sleepInfo;
    /**
     * Set only by onDataChanged, so refreshViews does nothing until a matching viewer has been
     * seen.
     */
    public SleepViewerComplication sleepViewer;
    public TimeModel previewTimeModel;
    public TimeModel2 timeModel;

    public SleepDataFeeder(Context context, Target target) {
        super(context, target);
    }

    @Override
    public final void onBind() {
        // Models come from the shared ModelManager under the "default" key; each beginChangeNotify
        // and addListener here is undone in onUnbind.
        healthModel = (HealthDataModel) ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
        DataModel2.beginChangeNotify(healthModel, target);
        healthModel.addListener(DataSourceType.HEALTH_SLEEP_TODAY_DETAIL, (DataListener) this);
        previewHealthModel = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
        // acquire is paired with release in onUnbind, and the same holds for the preview time
        // model below.
        previewHealthModel.acquire();
        timeModel = (TimeModel2) ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
        DataModel2.beginChangeNotify(timeModel, target);
        timeModel.addListener(DataSourceType.IS_24HOUR_MODE, (DataListener) this);
        timeModel.addListener(DataSourceType.AMPM_POSITION2, (DataListener) this);
        timeModel.addListener(DataSourceType.TIMEZONE, (DataListener) this);
        previewTimeModel = (TimeModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_TIME, "default");
        previewTimeModel.acquire();
        // Builds sleepInfo right away so it is filled in before the first refreshViews or
        // getLabel.
        rebuildSleepInfo();
    }

    @Override
    public final void onUnbind() {
        // Fields are nulled after release, so getLabel, formatTime and rebuildSleepInfo must not
        // run between onUnbind and the next onBind.
        DataModel2.endChangeNotify(healthModel, target);
        healthModel.removeListener(DataSourceType.HEALTH_SLEEP_TODAY_DETAIL, (DataListener) this);
        healthModel = null;
        previewHealthModel.release();
        previewHealthModel = null;
        DataModel2.endChangeNotify(timeModel, target);
        timeModel.removeListener(DataSourceType.IS_24HOUR_MODE, (DataListener) this);
        timeModel.removeListener(DataSourceType.AMPM_POSITION2, (DataListener) this);
        timeModel.removeListener(DataSourceType.TIMEZONE, (DataListener) this);
        timeModel = null;
        previewTimeModel.release();
        previewTimeModel = null;
    }

    @Override
    public final void onDataChanged() {
        BoxComplicationViewer boxComplicationViewer = viewer;
        // The instanceof test also rejects null, so any other viewer type leaves sleepViewer
        // unchanged.
        if (boxComplicationViewer != null && (boxComplicationViewer instanceof SleepViewerComplication)) {
            SleepViewerComplication viewerComplication = (SleepViewerComplication) boxComplicationViewer;
            // Cached here because refreshViews and the rest of this method work through
            // sleepViewer.
            this.sleepViewer = viewerComplication;
            ImageWidget lineImage = viewerComplication.backgroundImage;
            BitmapLoader bitmapLoader = viewerComplication.imageLoader;
            if (lineImage != null) {
                // The background and ring images are the no-data artwork; the sleep data itself
                // reaches the viewer later through applyPreferences.
                lineImage.setImage(bitmapLoader.loadBitmap("Box/Sleep/sleep_no_data_line_bg.png"));
                viewerComplication.backgroundImage.setColor(viewerComplication.getFirstColor(-1));
            }
            ImageWidget dotImage = viewerComplication.ringImage;
            if (dotImage != null) {
                dotImage.setImage(bitmapLoader.loadBitmap("Box/Sleep/sleep_no_data_dot_bg.png"));
                viewerComplication.ringImage.setColor(viewerComplication.getFirstColor(ColorUtils.setAlphaComponent(-1, 153)));
            }
            SleepViewerComplication iconViewer = this.sleepViewer;
            ImageWidget iconImage = iconViewer.iconImage;
            if (iconImage != null) {
                iconImage.setImage(iconViewer.imageLoader.loadBitmap("Box/Health/box_sleep.png"));
                iconViewer.iconImage.setColor(iconViewer.getAccentColor(iconViewer.content));
            }
            SleepViewerComplication titleViewer = this.sleepViewer;
            String title = this.context.getString(StringResourceIds.compl_name_sleep);
            // The title is set only when the resource string is non-empty and the viewer has a
            // title widget.
            if (!TextUtils.isEmpty(title) && titleViewer.titleText != null) {
                TextBuilder builder = new TextBuilder(12);
                builder.pushTypeface(FontFactory.createNode(18.0F, 600));
                builder.pushColor(titleViewer.primaryStyle);
                builder.append(title);
                builder.closeSpan();
                builder.closeNode();
                TextNodeArray textNodes = new TextNodeArray(builder);
                titleViewer.titleText.setTextNodes(textNodes);
            }
        }
    }

    @Override
    public final void refreshViews() {
        SleepViewerComplication sleepViewerComplication = sleepViewer;
        if (sleepViewerComplication != null) {
            // getLabel on the next line runs before layoutType is updated below, so it sees the
            // type from the previous refresh (null on the first one).
            sleepViewerComplication.applyPreferences(this.sleepInfo);
            this.sleepViewer.setScreenReaderDescription(getLabel());
            this.layoutType = this.sleepViewer.type;
        }
    }

    @Override
    public final void bindViews() {
        rebuildSleepInfo();
    }

    @Override
    public final void createViews() {
    }

    @Override
    public final String getLabel() {
        // A value of -1 marks no sleep data; in that case, or on a small layout, the model's own
        // sleep text is used instead of the long form.
        if (ModelHealth.SleepData.getValue(healthModel.sleep) == -1 || this.layoutType == Type.SMALL) {
            return healthModel.getSleepText();
        }
        StringBuilder sb = new StringBuilder();
        zt.p(this.context, StringResourceIds.health_sleep, sb, ", ");
        // Builds a comma-separated spoken text: sleep label, score or efficiency label and value,
        // total time, bed time and wake time. Missing entries read "--", and a missing aid falls
        // back to the score label.
        sb.append(this.sleepInfo.aid != null ? (String) this.sleepInfo.aid : this.context.getString(StringResourceIds.health_sleep_score)).append(" ");
        sb.append(textOrPlaceholder(this.sleepInfo.userOptIn));
        sb.append(", ");
        zt.p(this.context, StringResourceIds.health_total_sleep_time, sb, " ");
        sb.append((String) this.sleepInfo.deviceId);
        sb.append(", ");
        zt.p(this.context, StringResourceIds.health_bed_time, sb, " ");
        sb.append(textOrPlaceholder(this.sleepInfo.sppAppId));
        sb.append(", ");
        zt.p(this.context, StringResourceIds.health_wake_up_time, sb, " ");
        return sb.append(textOrPlaceholder(this.sleepInfo.binderService)).toString();
    }

    private static String textOrPlaceholder(Object value) {
        // The cast means value must be a String or null; any other type throws ClassCastException.
        return value != null ? (String) value : "--";
    }

    public final void rebuildSleepInfo() {
        ArrayList<ModelHealth.SleepSessionData> sessions = new ArrayList<>();
        // A new cache each time, so values from an earlier rebuild never carry over, for example
        // after a switch from live data to a locked state.
        this.sleepInfo = new PreferenceCache();
        if (shouldUseFallback()) {
            // Preview bins and sessions are stored as offsets from midnight, so adding
            // todayStartMillis makes them absolute times today; a from of 3,600,000 becomes one
            // hour after today's start.
            long todayStartMillis = HealthPreviewModel.getTodayStartMillis();
            ArrayList<ModelHealth.SleepBinningValue> binningValues = new ArrayList<>();
            int index = 0;
            while (index < HealthPreviewModel.sleepBinningValues.size()) {
                ModelHealth.SleepBinningValue binningValue = (ModelHealth.SleepBinningValue) HealthPreviewModel.sleepBinningValues.get(index);
                binningValues.add(new ModelHealth.SleepBinningValue(binningValue.category, binningValue.from + todayStartMillis, binningValue.to + todayStartMillis));
                index++;
            }
            sessions = new ArrayList<>();
            // Only the first preview session is used, so the preview list must not be empty.
            ModelHealth.SleepSessionData previewSession = (ModelHealth.SleepSessionData) HealthPreviewModel.sleepSessions.get(0);
            // The default zone's raw offset is added to the stored time offset so that the preview
            // session matches the device zone.
            sessions.add(new ModelHealth.SleepSessionData(previewSession.bedTime + todayStartMillis, previewSession.wakeupTime + todayStartMillis, previewSession.duration, previewSession.level, previewSession.score, previewSession.efficiency, previewSession.timeOffset + TimeZone.getDefault().getRawOffset(), binningValues));
        } else if (isComplicationLocked()) {
            // When locked, sessions stays empty, so only the "--" total is set and the label shows
            // "--" for score, bed and wake times.
            this.sleepInfo.deviceId = "--";
        } else {
            PreferenceCache info = this.sleepInfo;
            StringBuilder sb = new StringBuilder("--");
            zt.p(this.context, StringResourceIds.health_sleep_hour, sb, " --");
            // Starts with a placeholder built from the hour and minute strings; it is overwritten
            // below only when the sessions have a positive total duration.
            info.deviceId = androidx.media3.session.legacy.a_2.j(this.context, StringResourceIds.health_sleep_min, sb);
            ArrayList sessionList = ModelHealth.SleepTodayDetailData.getSessions(healthModel.sleepTodayDetail);
            sessions = new ArrayList<>(sessionList);
        }
        // With no sessions, pushMode stays null and only the total-time text, if any, is set.
        if (!sessions.isEmpty()) {
            long elapsedDuration = 0L;
            long totalDuration = 0L;
            int segmentCount = 0;
            for (ModelHealth.SleepSessionData session : sessions) {
                totalDuration += session.duration;
                segmentCount += session.binningData.size();
            }
            // For 27,900,000 ms the result is hours 7 and minutes (27,900,000 − 25,200,000) /
            // 60,000 = 45, giving the hour-minute format. For 2,700,000 ms, hours is 0, so only
            // the minute format is used, with 45.
            if (totalDuration > 0L) {
                int hours = (int) (totalDuration / 3600000L);
                int minutes = (int) ((totalDuration - hours * 3600000L) / 60000L);
                if (hours > 0) {
                    this.sleepInfo.deviceId = String.format(Locale.getDefault(), this.context.getString(StringResourceIds.compl_data_sleep_format_hour_min), Integer.valueOf(hours), Integer.valueOf(minutes));
                } else {
                    this.sleepInfo.deviceId = String.format(Locale.getDefault(), this.context.getString(StringResourceIds.compl_data_sleep_format_min), Integer.valueOf(minutes));
                }
            }
            // Sized to the total number of binning entries across all sessions, so the fill loop
            // below writes each slot exactly once.
            this.sleepInfo.pushMode = new SleepCoachingMetrics[segmentCount];
            // Score, bed and wake time come from the first session only. Level 3 shows efficiency,
            // and every other level shows score.
            this.sleepInfo.aid = this.context.getString(sessions.get(0).level == 3 ? StringResourceIds.health_sleep_efficiency : StringResourceIds.health_sleep_score);
            this.sleepInfo.userOptIn = sessions.get(0).level == 3 ? " " + sessions.get(0).efficiency : " " + sessions.get(0).score;
            this.sleepInfo.sppAppId = formatTime(sessions.get(0).bedTime);
            this.sleepInfo.binderService = formatTime(sessions.get(0).wakeupTime);
            int segmentIndex = 0;
            for (ModelHealth.SleepSessionData session : sessions) {
                for (ModelHealth.SleepBinningValue binningValue : session.binningData) {
                    SleepCoachingMetrics[] segments = (SleepCoachingMetrics[]) this.sleepInfo.pushMode;
                    // start and end are fractions of this session's bed-to-wake span; with bed at
                    // 0, wake at 8 h and a bin from 2 h to 3 h, they are 0.25 and 0.375.
                    float sessionLength = session.wakeupTime - session.bedTime;
                    float start = (binningValue.from - session.bedTime) / sessionLength;
                    float end = (binningValue.to - session.bedTime) / sessionLength;
                    // Segment color by sleep level and stage category
                    int color;
                    if (session.level == 3) {
                        if (binningValue.category == 0) {
                            color = -4152833;
                        } else if (binningValue.category == 1) {
                            color = -10317313;
                        } else if (binningValue.category == 2) {
                            color = -11970595;
                        } else {
                            color = 0;
                        }
                    } else if (session.level == 4) {
                        if (binningValue.category == 0) {
                            color = -33451;
                        } else if (binningValue.category == 1) {
                            color = -10317313;
                        } else if (binningValue.category == 2) {
                            color = -13216376;
                        } else if (binningValue.category == 3) {
                            color = -9188097;
                        } else {
                            color = 0;
                        }
                    } else {
                        // Levels other than 3 and 4 give every segment of the session color 0.
                        com.hadoopz.MyDroidLib.orm.core.c.n0("ModelHealth", "wrong sleep level");
                        color = 0;
                    }
                    // Fraction of total duration spent in earlier sessions. With sessions of 6 h
                    // and 2 h, the second session's segments get 0.75, because elapsedDuration
                    // grows only after a session's bins are written.
                    float sessionOffset = (float) elapsedDuration / totalDuration;
                    segments[segmentIndex] = new SleepCoachingMetrics(start, color, end, session.level, sessionOffset, binningValue.category);
                    segmentIndex++;
                }
                elapsedDuration += session.duration;
            }
        }
    }

    public final String formatTime(long time) {
        TimeModel2 model = this.timeModel;
        // 24-hour mode uses "HH:mm". Otherwise the AM/PM marker goes before the time when
        // getAmPmPosition returns 0, and after it for any other value.
        String pattern = !model.timeState.is24Hour ? model.getAmPmPosition() == 0 ? "a hh:mm" : "hh:mm a" : "HH:mm";
        return this.timeModel.formatTime(time, pattern, null, null);
    }

    @Override
    public final void onPause() {
        // Rebuilds before the base pause handling so that sleepInfo reflects current data and
        // settings.
        rebuildSleepInfo();
        super.onPause();
    }

    @Override
    public final void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        // Any key triggers a full rebuild. Nothing happens without a viewer or under fallback,
        // where the preview data stays fixed.
        if (viewer != null && !shouldUseFallback()) {
            rebuildSleepInfo();
            refreshViews();
        }
    }
}
