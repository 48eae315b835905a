/*
 * Shows the weekday and day of month in upper case, choosing once per instance between the device
 * locale and English according to whether the localized text fits the viewer. create registers on
 * the time model for the year-month-day and timezone keys and acquires the preview-time model;
 * destroy reverses both. notify compares a float date value against yearMonthDay and redraws only
 * on change, while updateDate reads the time to show directly from the models.
 * setComplicationViewer and setPreviewMode both redraw, so create must run first because
 * updateDate uses both models.
 */
package com.samsung.android.watchfaces.large;

import com.samsung.android.watch.watchface.data.DataModel2;

import com.samsung.android.watch.watchface.text.TextBuilder;
import androidx.annotation.VisibleForTesting;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.data.TimeModel;
import com.samsung.android.watch.watchface.text.TextNodeArray;

import java.util.Locale;

/**
 * Show Date
 */
public class LargeComplicationDate implements IComplicationData, DataListener {

    /**
     * This skeleton goes to getBestPattern for the device locale; in the English fallback it is
     * used as a literal pattern.
     */
    private static final String DATE_PATTERN = "EEE d";
    private static final String TAG = "LargeComplicationDate";

    private IComplicationViewer complicationViewer = null;
    private TimeModel2 modelTime = null;
    private TimeModel modelPreviewTime = null;
    /**
     * Held only to detect changes in notify; the shown date is taken from the models, not from
     * this number.
     */
    private float yearMonthDay = 0;
    private boolean previewMode = true;
    private final Target mTarget;
    /**
     * Set after the first check, so the seven-day scan runs at most once per instance, even if the
     * locale changes later.
     */
    private boolean contentClipChecked = false;
    private boolean useCurrentLocale = false;

    /**
     * Uses the current locale unless the date of any of the last seven days is clipped,
     * in which case English is used.
     */
    private void checkContentClipped() {
        if (contentClipChecked) {
            return;
        }

        boolean contentClipped = false;

        // Days 0 to 6 cover a full week of weekday names; day 6 steps back 6 × 86,400,000 =
        // 518,400,000 ms from the preview calendar time.
        for (int day = 0; day < 7; day++) {
            long previewUtcTimeMs = modelPreviewTime.calendar.getTimeInMillis() - 86_400_000L * day;
            String dateFormatted =
                    modelTime.formatTime(previewUtcTimeMs,
                            modelTime.patternGenerator.getBestPattern(DATE_PATTERN), null, null).toUpperCase();

            TextBuilder textBuilder = WatchFaceUtils.createNamedBuffer(dateFormatted);
            TextNodeArray text = new TextNodeArray(textBuilder);
            AppLog.d(TAG, "dateFormatted:" + dateFormatted);
            // The first clipped rendering ends the scan; useCurrentLocale then becomes false and
            // English is used.
            if (complicationViewer.isContentClipped(text)) {
                contentClipped = true;
                break;
            }
        }
        useCurrentLocale = !contentClipped;
        AppLog.i(TAG, "contentClipped:" + contentClipped + " useCurrentLocale:" + useCurrentLocale
                + " locale:" + (useCurrentLocale ? Locale.getDefault() : Locale.ENGLISH).getDisplayName(Locale.ENGLISH));
        contentClipChecked = true;
    }

    private void updateDate() {
        checkContentClipped();

        long previewUtcTimeMs = 0;
        // Live time is used only when the target allows normal data and preview is off; otherwise
        // the preview calendar supplies the time.
        if (mTarget.canUseNormalModelData() && (!previewMode)) {
            previewUtcTimeMs = modelTime.timeState.timeMillis;
        } else {
            previewUtcTimeMs = modelPreviewTime.calendar.getTimeInMillis();
        }

        Locale locale = useCurrentLocale ? Locale.getDefault() : Locale.ENGLISH;
        // The English fallback uses DATE_PATTERN as it is, so its field order stays fixed rather
        // than following the device locale.
        String pattern = useCurrentLocale ? modelTime.patternGenerator.getBestPattern(DATE_PATTERN) : DATE_PATTERN;

        String dateFormatted =
                modelTime.formatTime(previewUtcTimeMs, pattern, locale, null)
                        .toUpperCase();
        TextBuilder textBuilder = WatchFaceUtils.createNamedBuffer(dateFormatted);
        TextNodeArray text = new TextNodeArray(textBuilder);

        complicationViewer.setContent(text);

        // The spoken form uses the longer "d, EEEE" skeleton with no explicit locale, so its
        // language can differ from the English text on screen.
        complicationViewer.setScreenReaderDescription(
                modelTime.formatTime(previewUtcTimeMs,
                        modelTime.patternGenerator.getBestPattern("d, EEEE"), null, null));
    }

    public LargeComplicationDate(Target target) {
        mTarget = target;
    }

    @Override
    public void create() {
        modelTime = (TimeModel2) ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
        DataModel2.beginChangeNotify(modelTime, mTarget);
        modelTime.addListener(DataSourceType.YEAR_MONTH_DAY, this);
        modelTime.addListener(DataSourceType.TIMEZONE, this);

        modelPreviewTime = (TimeModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_TIME, "default");
        modelPreviewTime.acquire();


        // With previewMode at its initial true, this first reads the preview hand progress.
        if (mTarget.canUseNormalModelData() && (!previewMode)) {
            yearMonthDay = modelTime.getYearMonthDayFraction();
        } else {
            yearMonthDay = modelPreviewTime.getHandProgress();
        }
    }

    @Override
    public void destroy() {
        DataModel2.endChangeNotify(modelTime, mTarget);
        modelTime.removeListener(DataSourceType.YEAR_MONTH_DAY, this);
        modelTime.removeListener(DataSourceType.TIMEZONE, this);
        modelTime = null;
        modelPreviewTime.release();
        modelPreviewTime = null;
    }

    @VisibleForTesting
    public float getYearMonthDay() {
        return yearMonthDay;
    }

    @Override
    public void notify(DataSourceKey k, DataValue v) {
        if (complicationViewer == null) {
            return;
        }
        float newValue;
        // The same asFloat call serves both the year-month-day key and the timezone key.
        if (mTarget.canUseNormalModelData() && (!previewMode)) {
            newValue = v.asFloat();
        } else {
            newValue = modelPreviewTime.getHandProgress();
        }

        // Equal values skip the redraw, so repeated notifications carrying the same value leave
        // the display untouched.
        if (yearMonthDay != newValue) {
            yearMonthDay = newValue;
            updateDate();
        }
    }

    @Override
    public void setComplicationViewer(IComplicationViewer cv) {
        this.complicationViewer = cv;
        complicationViewer.setDetailViewCommand(DetailViewCommand.SHOW_DATE);
        complicationViewer.setComplicationBaseSlotInfo(ComplicationBaseData.Complication.CALENDAR);
        updateDate();
    }

    @Override
    public void setPreviewMode(boolean previewMode) {
        this.previewMode = previewMode;
        // Refreshes yearMonthDay for the new mode, so the next notify compares against the
        // matching source.
        if (mTarget.canUseNormalModelData() && (!previewMode)) {
            yearMonthDay = modelTime.getYearMonthDayFraction();
        } else {
            yearMonthDay = modelPreviewTime.getHandProgress();
        }
        updateDate();
    }
}
