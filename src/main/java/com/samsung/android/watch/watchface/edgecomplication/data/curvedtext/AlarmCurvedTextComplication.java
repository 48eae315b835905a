/*
 * Shows the next alarm as curved edge text with an alarm icon, or a no-alarms string when no alarm
 * is near or the device is locked. onAttach fetches the shared alarm and time models and their
 * preview counterparts from ModelManager, registers this object for alarm and time-format changes,
 * creates the viewer and then calls refreshValue. refreshValue picks live or preview timestamps,
 * fills alarmText and ampmText, and hands off to onUpdate, which joins them and pushes them to the
 * view. notify reruns that chain on any registered change, and updateData undoes the registrations
 * made in onAttach.
 */
package com.samsung.android.watch.watchface.edgecomplication.data.curvedtext;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.AlarmModel2;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelPreviewAlarm;
import com.samsung.android.watch.watchface.data.TimeModel;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.edgecomplication.ComplicationData2;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationListener;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationStringIds;
import com.samsung.android.watch.watchface.edgecomplication.common.Content;
import com.samsung.android.watch.watchface.edgecomplication.common.Position;
import com.samsung.android.watch.watchface.edgecomplication.data.NumericEdgeComplicationData;
import com.samsung.android.watch.watchface.edgecomplication.view.CurvedTextComplicationViewer;

public final class AlarmCurvedTextComplication extends NumericEdgeComplicationData {
    /**
     * Live alarm model, held from onAttach until updateData nulls it; refreshValue reads its
     * triggerTime when not in fallback mode.
     */
    public AlarmModel2                          alarmSource;
    /**
     * Preview alarm model, acquired in onAttach and released in updateData; supplies the alarm
     * time when useFallback() is true.
     */
    public ModelPreviewAlarm                    previewAlarm;
    public TimeModel2                           timeSource;
    /**
     * Preview time model paired with previewAlarm; its calendar gives the current time in fallback
     * mode, so both timestamps come from the preview pair.
     */
    public TimeModel previewTime;

    /**
     * AM/PM placement from timeSource.getAmPmPosition(), refreshed on every refreshValue; onUpdate
     * reads it to decide which side of the time the AM/PM text goes.
     */
    public int ampmState;

    /**
     * Time text or the no-alarms string, set by refreshValue; onUpdate calls methods on it and on
     * ampmText, so refreshValue has to run before the first onUpdate.
     */
    public String alarmText;
    /**
     * AM/PM marker for 12-hour display, or an empty string in 24-hour mode and in the no-alarm
     * case; empty means onUpdate shows alarmText alone.
     */
    public String ampmText;

    public AlarmCurvedTextComplication(InstanceContext instanceContext, Target target, Position position, EdgeComplicationListener edgeComplicationListener, Content content) {
        super(instanceContext, target, position, edgeComplicationListener, content);
    }

    @Override
    public final void onAttach() {
        // Each model is fetched by type with the "default" key, and beginChangeNotify marks this
        // target's interest; listeners are registered before the view exists, which is why notify
        // checks for a null view.
        AlarmModel2 alarmSource2 = this.alarmSource = (AlarmModel2) ModelManager.instance.getOrCreateModel(ModelType.ALARM, "default");
        Target target2 = this.target;
        DataModel2.beginChangeNotify(alarmSource2, target2);
        this.alarmSource.addListener(DataSourceType.ALARM_TARGET, this);
        this.previewAlarm = (ModelPreviewAlarm) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_ALARM, "default");
        // Each acquire on a preview model here is paired with the release in updateData.
        this.previewAlarm.acquire();
        TimeModel2 timeSource2 = this.timeSource = (TimeModel2) ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
        DataModel2.beginChangeNotify(timeSource2, target2);
        timeSource2.addListener(DataSourceType.AMPM_STATE, this);
        timeSource2.addListener(DataSourceType.AMPM_POSITION2, this);
        timeSource2.addListener(DataSourceType.IS_24HOUR_MODE, this);
        timeSource2.addListener(DataSourceType.TIMEZONE, this);
        this.previewTime = (TimeModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_TIME, "default");
        this.previewTime.acquire();
        // The view is created and added to the face before refreshValue, because onUpdate draws
        // into this.view.
        this.view = new CurvedTextComplicationViewer(this.context, this.target, this.position, this.content);
        this.view.create();
        this.controller.addFaceItem(this.position, this.view);
        refreshValue();
    }

    @Override
    public final void updateData() {
        // Reverses onAttach step by step: ends change notification on both models, removes the
        // same five listeners, releases both previews, nulls the four model fields and removes the
        // view from the face. Afterwards refreshValue would dereference null sources until
        // onAttach runs again.
        AlarmModel2 alarmSource2 = this.alarmSource;
        Target target2 = this.target;
        DataModel2.endChangeNotify(alarmSource2, target2);
        DataModel2.endChangeNotify(this.timeSource, target2);
        this.alarmSource.removeListener(DataSourceType.ALARM_TARGET, this);
        this.alarmSource = null;
        this.previewAlarm.release();
        this.previewAlarm = null;
        this.timeSource.removeListener(DataSourceType.AMPM_STATE, this);
        this.timeSource.removeListener(DataSourceType.AMPM_POSITION2, this);
        this.timeSource.removeListener(DataSourceType.IS_24HOUR_MODE, this);
        this.timeSource.removeListener(DataSourceType.TIMEZONE, this);
        this.timeSource = null;
        this.previewTime.release();
        this.previewTime = null;
        this.controller.removeFaceItem(this.position, this.view);
    }

    @Override
    public final String getLabel() {
        boolean is24Hour = this.timeSource.timeState.is24Hour;
        return "description";
    }

    @Override
    public final void onUpdate() {
        // For example alarmText "7:30", ampmText "AM" and ampmState 1 give "7:30 AM"; with
        // ampmText empty the result is just "7:30".
        ComplicationData2 renderData = new ComplicationData2();
        // An AM/PM position of 0 puts the AM/PM text before the time
        String text =  ampmText.isEmpty() ? alarmText : (ampmState == 0) ? (ampmText + " " + alarmText) : (alarmText + " " + ampmText);

        renderData.text = text;
        renderData.iconPath = "HeartEdge/Time_date/edge_alarm.png";
        renderData.icon = com.bumptech.glide.f_2.A(this.position);
        this.view.attachDrawer(renderData);
        // The spoken description comes from getLabel, not from the drawn text.
        this.view.setScreenReaderDescription(getLabel());
    }

    @Override
    public final void refreshValue() {
        // is24Hour and ampmState are read from the live time model even in fallback mode; only the
        // two timestamps switch to the preview models.
        boolean is24Hour = this.timeSource.timeState.is24Hour;
        this.ampmState = this.timeSource.getAmPmPosition();
        long currentTimeMillis;
        long alarmTime;
        if (useFallback()) {
            alarmTime = this.previewAlarm.getNextAlarmTime();
            currentTimeMillis = this.previewTime.calendar.getTimeInMillis();
        } else {
            alarmTime = this.alarmSource.triggerTime;
            currentTimeMillis = this.timeSource.timeState.timeMillis;
        }
        // Both conditions must hold to show a time: isWithinDay compares the current time with the
        // alarm time, and a locked device shows the no-alarms string instead.
        if (AlarmModel2.isWithinDay(currentTimeMillis, alarmTime) && !isDeviceLocked()) {
            if (is24Hour) {
                this.alarmText = AlarmModel2.formatTime24(alarmTime);
                this.ampmText = "";
            } else {
                this.alarmText = AlarmModel2.formatTime12(alarmTime);
                // The "a" pattern yields only the AM/PM marker for alarmTime.
                this.ampmText = this.timeSource.formatTime(alarmTime, "a", null, null);
            }
        } else {
            this.alarmText = this.context.getString(EdgeComplicationStringIds.compl_data_no_alarms);
            this.ampmText = "";
        }
        onUpdate();
    }

    @Override
    public final void notify(DataSourceKey dataSourceKey, DataValue value) {
        // Listeners are active from onAttach before the view is created, so notifications arriving
        // that early are dropped here.
        if (this.view == null) {
            return;
        }
        // In fallback mode the displayed values come from the preview models, so live changes are
        // ignored.
        if (useFallback()) {
            return;
        }
        // The key and value are not used; any registered change rebuilds both strings from the
        // sources.
        refreshValue();
    }
}
