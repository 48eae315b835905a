/*
 * Feeds a weekly vitality-score box. onBind gets the shared health and time models and their
 * preview counterparts, registers for vitality, date and timezone changes, and computes the first
 * values. updateScores fills totalScore, weeklyScores, scoreLimit and hasData, either from the
 * live health and time models or, when shouldUseFallback is true, from fixed preview values.
 * refreshViews pushes those four fields into a WeeklyVitalityScoreViewer. notify recomputes and
 * redraws on live changes, while onPause and bindViews recompute without redrawing. The model
 * fields are null outside the bind period, so the compute methods need onBind to have run and
 * onUnbind not yet.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder;

import android.content.Context;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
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
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationBase;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.WeeklyVitalityScoreViewer;

import java.util.ArrayList;
import java.util.Calendar;

public final class VitalityScoreDataFeeder extends BoxComplicationBase implements DataListener {
    public HealthDataModel healthModel;
    public HealthPreviewModel previewHealthModel;
    public TimeModel2 timeModel;
    public TimeModel previewTimeModel;
    public int totalScore;
    /**
     * Holds the DailyVitalityScore entries from buildWeeklyScores, oldest day first, at most
     * seven.
     */
    public ArrayList weeklyScores;
    /**
     * In live mode this holds the current day of month; in preview mode it holds the fixed value
     * 28.
     */
    public int scoreLimit;
    /**
     * Reset to false at the start of every updateScores call, and set true only on the live path.
     */
    public boolean hasData;

    @Override
    public final void onBind() {
        ModelType healthType = ModelType.HEALTH;
        String groupId = "default";
        // The model comes from the shared manager under group "default" and listens only for
        // vitality-score changes; the date and timezone keys are added on the time model below.
        this.healthModel = (HealthDataModel) ModelManager.instance.getOrCreateModel(healthType, groupId);
        this.healthModel.addListener(DataSourceType.HEALTH_VITALITY_SCORE, this);
        HealthDataModel healthModel = this.healthModel;
        Target target = this.target;
        DataModel2.beginChangeNotify(healthModel, target);

        ModelType previewType = ModelType.PREVIEW_HEALTH;
        this.previewHealthModel = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(previewType, groupId);
        // Preview models are acquired here and released in onUnbind, so every acquire has a
        // matching release.
        this.previewHealthModel.acquire();

        ModelType timeType = ModelType.TIME;
        this.timeModel = (TimeModel2) ModelManager.instance.getOrCreateModel(timeType, groupId);
        TimeModel2 timeModel = this.timeModel;
        DataModel2.beginChangeNotify(timeModel, target);

        this.timeModel.addListener(DataSourceType.YEAR_MONTH_DAY, this);
        this.timeModel.addListener(DataSourceType.TIMEZONE, this);

        ModelType previewTimeType = ModelType.PREVIEW_TIME;
        this.previewTimeModel = (TimeModel) ModelManager.instance.getOrCreateModel(previewTimeType, groupId);
        this.previewTimeModel.acquire();

        // Computes the initial values right away; nothing is drawn until refreshViews or notify
        // runs.
        this.updateScores();
    }

    @Override
    public final void onUnbind() {
        HealthDataModel healthModel = this.healthModel;
        Target target = this.target;
        // Teardown mirrors onBind: it ends change notification, removes the listeners, releases
        // the previews and then nulls each field, so updateScores needs a new onBind before it can
        // run again.
        DataModel2.endChangeNotify(healthModel, target);

        this.healthModel.removeListener(DataSourceType.HEALTH_VITALITY_SCORE, this);
        this.healthModel = null;

        this.previewHealthModel.release();
        this.previewHealthModel = null;

        TimeModel2 timeModel = this.timeModel;
        DataModel2.endChangeNotify(timeModel, target);

        this.timeModel.removeListener(DataSourceType.YEAR_MONTH_DAY, this);
        this.timeModel.removeListener(DataSourceType.TIMEZONE, this);
        this.timeModel = null;

        this.previewTimeModel.release();
        this.previewTimeModel = null;
    }

    @Override
    public final String getLabel() {
        String label = "";
        return label;
    }

    @Override
    public final void onPause() {
        // Recomputes the cached fields before the base pause handling runs.
        this.updateScores();
        super.onPause();
    }

    @Override
    public final void refreshViews() {
        BoxComplicationViewer viewer = this.viewer;
        int totalScore = this.totalScore;
        ArrayList weeklyScores = this.weeklyScores;
        int scoreLimit = this.scoreLimit;
        boolean hasData = this.hasData;
        String label = "";
        // Only a WeeklyVitalityScoreViewer receives these values; a null or different viewer
        // leaves the display unchanged. The screen-reader text is always set to an empty string.
        if (viewer != null && viewer instanceof WeeklyVitalityScoreViewer) {
            WeeklyVitalityScoreViewer weeklyVitalityViewer = (WeeklyVitalityScoreViewer) viewer;
            weeklyVitalityViewer.updateScores(totalScore, weeklyScores, scoreLimit, hasData);
            weeklyVitalityViewer.setScreenReaderDescription(label);
        }
    }

    @Override
    public final void bindViews() {
        this.updateScores();
    }

    @Override
    public final void createViews() {
    }

    /**
     * Pairs each of the first seven binning values with a day of month. Index 0 is six days before
     * now and index 6 is now, taken from preview time in fallback mode and from live time
     * otherwise.
     */
    public final ArrayList buildWeeklyScores(ArrayList vitalityScoreBinningValues) {
        boolean useFallback = this.shouldUseFallback();
        long __today;
        if (useFallback) {
            __today = this.previewTimeModel.calendar.getTimeInMillis();
        } else {
            __today = this.timeModel.timeState.timeMillis;
        }
        // The product oneDayMillis * 6 uses int arithmetic: 86400000 * 6 = 518400000, which is
        // below Integer.MAX_VALUE, so nothing overflows before the result widens to long.
        int oneDayMillis = 24 * 60 * 60 * 1000;
        long startOfToday = __today - oneDayMillis * 6;

        // Calendar.getInstance uses the device default time zone, so day-of-month boundaries
        // follow that zone.
        Calendar calendar = Calendar.getInstance();
        ArrayList weekScores = new ArrayList();
        for (int index = 0; index < 7; index++) {
            calendar.setTimeInMillis(startOfToday);
            // Advances one day per pass. For example, if now is noon on the 10th, the days
            // produced are 4, 5, 6, 7, 8, 9 and 10.
            startOfToday += (24 * 60 * 60 * 1000);
            int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            // A list shorter than seven gives fewer entries, each still matched to the day for its
            // index; values past index 6 are ignored.
            if (vitalityScoreBinningValues.size() > index) {
                int score = ((ModelHealth.VitalityScoreBinningData) vitalityScoreBinningValues.get(index)).score;
                int grade = ((ModelHealth.VitalityScoreBinningData) vitalityScoreBinningValues.get(index)).grade;

                DailyVitalityScore dailyScore = new DailyVitalityScore();
                dailyScore.dayOfMonth = dayOfMonth;
                dailyScore.score = score;
                dailyScore.grade = grade;
                weekScores.add(dailyScore);
            }
        }
        return weekScores;
    }

    // com.samsung.android.watch.watchface.data.DataListener
    @Override
    public final void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        BoxComplicationViewer viewer = this.viewer;
        // Changes are ignored when no viewer is attached or preview data is in use. Otherwise any
        // key, whether vitality, date or timezone, triggers a full recompute and redraw.
        if (viewer != null && !this.shouldUseFallback()) {
            this.updateScores();
            this.refreshViews();
        }
    }

    public final void updateScores() {
        this.hasData = false;
        if (this.shouldUseFallback()) {
            HealthPreviewModel previewHealth = this.previewHealthModel;
            previewHealth.getClass();
            // Fallback mode uses fixed values: a total of 92, the preview model's static binning
            // list and a scoreLimit of 28. It then returns before any live model is read, so
            // hasData stays false.
            this.totalScore = 92;

            HealthPreviewModel healthPreview = this.previewHealthModel;
            healthPreview.getClass();
            ArrayList values = HealthPreviewModel.vitalityScoreBinningValues;
            this.weeklyScores = this.buildWeeklyScores(values);

            TimeModel timePreview = this.previewTimeModel;
            timePreview.getClass();
            int score = 28;
            this.scoreLimit = score;
            return;
        }

        HealthDataModel healthData = this.healthModel;
        int __totalScore = healthData.vitalityScore.total_score;
        this.totalScore = __totalScore;

        // The weekly list is copied into a new ArrayList before use, so the result does not hold
        // the model's own list object.
        ArrayList scores = new ArrayList(healthData.vitalityScore.weekly_total_score);
        ArrayList result = this.buildWeeklyScores(scores);
        this.weeklyScores = result;

        // scoreLimit takes today's day of month from the live time model.
        int scoreInt = this.timeModel.timeState.dayOfMonth;
        this.scoreLimit = scoreInt;

        // Flagged when there is no score at all or the complication is locked
        if (this.totalScore == -1) {
            // check weekly score list
            HealthDataModel healthData3 = this.healthModel;
            ArrayList scores2 = new ArrayList(healthData3.vitalityScore.weekly_total_score);
            // With a total of -1 and no weekly entries, the flag is set and the lock check is
            // skipped. With a total of -1 but some weekly entries, control falls through to the
            // lock check.
            if (scores2.isEmpty()) {
                this.hasData = true;
                return;
            }
        }

        boolean locked = this.isComplicationLocked();
        if (locked) {
            this.hasData = true;
        }
    }

    public VitalityScoreDataFeeder(Context context, Target target) {
        super(context, target);
    }
}
