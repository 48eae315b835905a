/*
 * Serves two complications chosen by the constructor's type: 0 shows the date and any other value
 * shows sleep duration. Both modes share timeMillis, which holds an epoch instant in date mode and
 * a duration in milliseconds in sleep mode. b picks the live time or health model plus a matching
 * preview model, e releases exactly those, and every other method switches on type the same way.
 * notify and refreshData write timeMillis and h turns it into text. In date mode n refreshes and
 * calls r itself, while sleep mode defers to the superclass.
 */
package com.samsung.android.watch.watchface.freshwiseedgecomplication.curvedtext;

import android.text.format.DateUtils;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.HealthDataModel;
import com.samsung.android.watch.watchface.data.HealthPreviewModel;
import com.samsung.android.watch.watchface.data.ModelHealth;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelPreviewBase;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.TimeModel;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.StringResourceIds;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.curvedtext.common.CurvedTextComplicationBase;
import com.samsung.android.watch.watchface.text.TextNodeArray;

import com.samsung.android.watch.watchface.text.TextBuilder;
import java.util.Locale;

public final class DateSleepText extends CurvedTextComplicationBase {

    /**
     * Fixed at construction so the model kind chosen in b matches the casts in e, h, notify and
     * refreshData; every nonzero value behaves as sleep mode.
     */
    public final int type;
    /**
     * In sleep mode a value of zero or less shows the name label instead of a duration.
     */
    public long timeMillis;

    /**
     * Declared with base types because the concrete class depends on type; each use casts back to
     * TimeModel2 or TimeModel, or to HealthDataModel or HealthPreviewModel.
     */
    public DataModel2 dataSource;
    public ModelPreviewBase previewModel;


    public DateSleepText(InstanceContext instanceContext, Target target, int type) {
        super(instanceContext, target);
        this.type = type;
    }

    @Override
    public void b() {
        switch (type){
            case 0:
                dataSource = (TimeModel2) ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
                // Date mode registers both YEAR_MONTH_DAY and TIMEZONE, and e must remove the same
                // two keys.
                DataModel2.beginChangeNotify(dataSource, target);
                ((TimeModel2) dataSource).addListener(DataSourceType.YEAR_MONTH_DAY, this);
                ((TimeModel2) dataSource).addListener(DataSourceType.TIMEZONE, this);

                // Cast to TimeModel because refreshData reads its calendar in preview.
                previewModel = (TimeModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_TIME, "default");
                previewModel.acquire();

                refreshData();
                break;
            default:
                // Sleep mode registers only HEALTH_SLEEP_VALUE.
                dataSource = (HealthDataModel) ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
                DataModel2.beginChangeNotify(dataSource, target);
                ((HealthDataModel) dataSource).addListener(DataSourceType.HEALTH_SLEEP_VALUE, this);

                previewModel = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
                previewModel.acquire();

                refreshData();
                break;
        }
    }

    @Override
    public void e() {
        switch (type){
            case 0:
                // Teardown mirrors b for the same type: end notification, remove each listener
                // added there, release the preview model and null both references.
                DataModel2.endChangeNotify(dataSource, target);
                ((TimeModel2) dataSource).removeListener(DataSourceType.YEAR_MONTH_DAY, this);
                ((TimeModel2) dataSource).removeListener(DataSourceType.TIMEZONE, this);
                dataSource = null;

                ((TimeModel) previewModel).release();
                previewModel = null;
                break;
            default:
                DataModel2.endChangeNotify(dataSource, target);
                ((HealthDataModel) dataSource).removeListener(DataSourceType.HEALTH_SLEEP_VALUE, this);
                dataSource = null;

                ((HealthPreviewModel) previewModel).release();
                previewModel = null;
                break;
        }
    }

    @Override
    public String f() {
        switch (type){
            case 0:
                // Date mode returns a fixed "Description" string, while sleep mode asks the health
                // model for its sleep text.
                return "Description";
            default:
                return ((HealthDataModel) dataSource).getSleepText();
        }
    }

    @Override
    public TextNodeArray h() {
        switch (type){
            case 0:
                // The skeleton "MMM d, EEEE" requests abbreviated month, day of month and full
                // weekday; getBestPattern supplies the pattern used to format timeMillis.
                String pattern = ((TimeModel2) dataSource).patternGenerator.getBestPattern("MMM d, EEEE");
                String date = ((TimeModel2) dataSource).formatTime(timeMillis, pattern, null, null);

                TextBuilder tb = new TextBuilder(12);
                tb.setBaseStyle((TextNodeArray) d_3);
                tb.append(date);
                return new TextNodeArray(tb);
            default:
                StringBuilder sb = new StringBuilder();
                // ms1 acts as a zero threshold: only a positive duration on an unlocked device is
                // formatted, and anything else shows the sleep name label.
                long ms1 = 0;
                if (ms1 < timeMillis && !isDeviceLocked()) {
                    InstanceContext instanceContext = (InstanceContext) b;
                    // Splits milliseconds into whole hours and leftover minutes, dropping seconds;
                    // for 5,430,000 ms, hour = 1 and min = (5,430,000 − 3,600,000) / 60,000 =
                    // 30.5, truncated to 30.
                    int hour = (int) (timeMillis / DateUtils.HOUR_IN_MILLIS);
                    int min = (int) ((timeMillis - DateUtils.HOUR_IN_MILLIS * hour) / DateUtils.MINUTE_IN_MILLIS);
                    String formatHourMin = instanceContext.getString(StringResourceIds.compl_data_sleep_format_hour_min);
                    String formatMin = instanceContext.getString(StringResourceIds.compl_data_sleep_format_min);
                    // Under one hour only the minutes format is used, so 2,700,000 ms gives hour 0
                    // and a 45-minute string; both branches prefix a space.
                    if (hour > 0) {
                        sb.append(' ').append(String.format(Locale.getDefault(), formatHourMin, hour, min));
                    } else {
                        sb.append(' ').append(String.format(Locale.getDefault(), formatMin, min));
                    }
                } else {
                    sb.append(((InstanceContext) b).getString(StringResourceIds.compl_name_sleep));
                }

                TextBuilder tb1 = new TextBuilder(12);
                tb1.setBaseStyle((TextNodeArray) d_3);
                tb1.append(sb.toString());
                return new TextNodeArray(tb1);
        }
    }

    @Override
    public String j() {
        switch (type){
            case 0:
                return "QuartEdge/Time_date/edge_date.png";
            default:
                return "QuartEdge/Health/edge_sleep.png";
        }
    }

    @Override
    public void n() {
        // Date mode re-reads the time and calls r here, while sleep mode leaves this to the
        // superclass.
        switch (type){
            case 0:
                refreshData();
                r();
                break;
            default:
                super.n();
                break;
        }
    }

    @Override
    public void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        switch (type){
            case 0:
                if (c_3 == null) {
                    return;
                }

                if (shouldUseCachedData()) {
                    return;
                }

                // Date mode ignores dataValue and reads the current instant from the model's
                // timeState for either registered key.
                timeMillis = ((TimeModel2) dataSource).timeState.timeMillis;
                r();
                break;
            default:
                if (c_3 == null) {
                    return;
                }

                if (shouldUseCachedData()) {
                    return;
                }

                // Only the sleep key updates timeMillis, but r is still called for any key that
                // gets past the guards.
                if (dataSourceKey.matches(DataSourceType.HEALTH_SLEEP_VALUE)) {
                    timeMillis = dataValue.asLong();
                }
                r();
                break;
        }
    }

    @Override
    public void s() {
        switch (type){
            case 0:
                break;
            default:
                break;
        }
    }

    @Override
    public void refreshData() {
        switch (type){
            case 0:
                if (shouldUseCachedData()) {
                    // In preview the date comes from the preview model's calendar rather than from
                    // a constant.
                    timeMillis = ((TimeModel) previewModel).calendar.getTimeInMillis();
                } else {
                    timeMillis = ((TimeModel2) dataSource).timeState.timeMillis;
                }
                break;
            default:
                if (shouldUseCachedData()) {
                    // Sample sleep duration shown in preview mode (7h 50m)
                    timeMillis = 28200000L;
                } else {
                    // The live sleep length is read from the model's sleep field through
                    // ModelHealth.SleepData.getValue, not from the last notified value.
                    timeMillis = ModelHealth.SleepData.getValue(((HealthDataModel) dataSource).sleep);
                }
                break;
        }
    }

    private void reserveResources(){
        switch (type){
            case 0:
                break;
            default:
                break;
        }
    }

    private void releaseResources(){
        switch (type){
            case 0:
                break;
            default:
                break;
        }
    }
}
