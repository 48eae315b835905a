/*
 * Renders the next alarm as curved edge text beside an alarm icon. b() acquires the alarm,
 * preview-alarm, time and preview-time models and registers for alarm-target and time-format
 * changes; e() stops notification, removes those listeners and releases both preview models. Each
 * registered change goes through notify() into refreshData(). refreshData() picks live or preview
 * sources with shouldUseCachedData() and stores alarmTimeText and ampmText. h() then joins those
 * two strings in the order given by ampmState, so refreshData() must have run before h() is
 * called.
 */
package com.samsung.android.watch.watchface.freshwiseedgecomplication.curvedtext;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.data.AlarmModel2;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelPreviewAlarm;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.TimeModel;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.StringResourceIds;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.curvedtext.common.CurvedTextComplicationBase;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.text.TextBuilder;
public final class AlarmCurvedText
extends CurvedTextComplicationBase {
    public AlarmModel2 alarmModel;
    public long alarmTime;
    public String alarmTimeText;
    public String ampmText;
    /**
     * Am/pm placement read from the time model; h() puts ampmText before the time only when this
     * is 0, and after it for any other value.
     */
    public int ampmState;
    public Boolean is24HourMode;
    public ModelPreviewAlarm previewAlarm;
    public TimeModel2 timeModel;
    public TimeModel previewTime;

    public AlarmCurvedText(InstanceContext instanceContext, Target target) {
        super(instanceContext, target);
    }

    /**
     * Ends with refreshData() because that method reads every model field, so all four models have
     * to be fetched and registered first.
     */
    @Override
    public void b() {
        this.alarmModel = (AlarmModel2) ModelManager.instance.getOrCreateModel(ModelType.ALARM, "default");
        DataModel2.beginChangeNotify(this.alarmModel, this.target);
        this.alarmModel.addListener(DataSourceType.ALARM_TARGET, this);
        this.previewAlarm = (ModelPreviewAlarm) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_ALARM, "default");
        this.previewAlarm.acquire();
        this.timeModel = (TimeModel2) ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
        DataModel2.beginChangeNotify(this.timeModel, this.target);
        this.timeModel.addListener(DataSourceType.AMPM_STATE, this);
        this.timeModel.addListener(DataSourceType.AMPM_POSITION2, this);
        this.timeModel.addListener(DataSourceType.IS_24HOUR_MODE, this);
        this.timeModel.addListener(DataSourceType.TIMEZONE, this);
        this.previewTime = (TimeModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_TIME, "default");
        this.previewTime.acquire();
        this.refreshData();
    }

    @Override
    public void e() {
        DataModel2.endChangeNotify(this.alarmModel, this.target);
        DataModel2.endChangeNotify(this.timeModel, this.target);
        this.alarmModel.removeListener(DataSourceType.ALARM_TARGET, this);
        this.alarmModel = null;
        this.previewAlarm.release();
        this.previewAlarm = null;
        this.timeModel.removeListener(DataSourceType.AMPM_STATE, this);
        this.timeModel.removeListener(DataSourceType.AMPM_POSITION2, this);
        this.timeModel.removeListener(DataSourceType.IS_24HOUR_MODE, this);
        this.timeModel.removeListener(DataSourceType.TIMEZONE, this);
        this.timeModel = null;
        this.previewTime.release();
        this.previewTime = null;
    }

    @Override
    public void s() {
    }

    @Override
    public String f() {
        return "description";
    }

    @Override
    public TextNodeArray h() {
        // Worked example in 12-hour mode with an alarm at 07:30 and ampmText "AM": ampmState 0
        // gives "AM 07:30", and any other state gives "07:30 AM". An empty ampmText (no alarm,
        // locked device or 24-hour mode) yields alarmTimeText alone, with no stray space.
        String text = !this.ampmText.equals("") ? (this.ampmState == 0 ? this.ampmText + " " + this.alarmTimeText : this.alarmTimeText + " " + this.ampmText) : this.alarmTimeText;
        TextBuilder textBuilder = new TextBuilder(12);
        textBuilder.setBaseStyle((TextNodeArray) d_3);
        textBuilder.append(text);
        return new TextNodeArray(textBuilder);
    }

    @Override
    public String j() {
        return "QuartEdge/Time_date/edge_alarm.png";
    }

    @Override
    public void n() {
        r();
        this.refreshData();
    }

    @Override
    public void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        if (this.c_3 == null) {
            return;
        }
        // In cached-data mode live updates are ignored, so the text keeps the preview values that
        // refreshData() set.
        if (this.shouldUseCachedData()) {
            return;
        }
        this.refreshData();
    }

    @Override
    public void refreshData() {
        this.is24HourMode = this.timeModel.timeState.is24Hour;
        this.ampmState = this.timeModel.getAmPmPosition();
        // In cached-data mode both the alarm time and "now" come from preview models, so the
        // within-day check compares two preview values rather than mixing preview and live data.
        this.alarmTime = this.shouldUseCachedData() ? this.previewAlarm.getNextAlarmTime() : this.alarmModel.triggerTime;
        long now = this.shouldUseCachedData() ? this.previewTime.calendar.getTimeInMillis() : this.timeModel.timeState.timeMillis;
        // The checks run in priority order. An alarm outside the day check shows the no-alarms
        // string even on a locked device, and a locked device hides the time in both clock modes.
        if (!AlarmModel2.isWithinDay(now, this.alarmTime)) {
            this.alarmTimeText = ((InstanceContext) this.b).getString(StringResourceIds.compl_data_no_alarms);
            this.ampmText = "";
        } else if (this.isDeviceLocked()) {
            this.alarmTimeText = ((InstanceContext) this.b).getString(StringResourceIds.compl_name_alarm);
            this.ampmText = "";
        } else if (this.is24HourMode.booleanValue()) {
            this.alarmTimeText = this.timeModel.formatTime(this.alarmTime, "HH:mm", null, null);
            this.ampmText = "";
        } else {
            // In 12-hour mode the marker is formatted separately with pattern "a", so h() can
            // place it on either side of the time.
            this.alarmTimeText = this.timeModel.formatTime(this.alarmTime, "hh:mm", null, null);
            this.ampmText = this.timeModel.formatTime(this.alarmTime, "a", null, null);
        }
        r();
    }
}
