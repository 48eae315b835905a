/*
 * Shows the next scheduled medication as curved edge text, pairing a formatted dose time with a
 * medicine name. onAttach subscribes to medication changes on the health model and to the 24-hour,
 * AM/PM position and time zone sources on the time model. It also acquires the preview health
 * model, builds and adds the curved text view, then calls refreshValue. Both refreshValue and
 * notify pass through updateFromSchedule, which fills timeText, medicineName and description, and
 * then through onUpdate, which hands those fields to the view. updateData ends each subscription,
 * releases the preview model and removes the view.
 */
package com.samsung.android.watch.watchface.edgecomplication.data.curvedtext;

import com.bumptech.glide.f_2;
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
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.edgecomplication.ComplicationData2;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationListener;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationStringIds;
import com.samsung.android.watch.watchface.edgecomplication.common.Content;
import com.samsung.android.watch.watchface.edgecomplication.common.Position;
import com.samsung.android.watch.watchface.edgecomplication.data.NumericEdgeComplicationData;
import com.samsung.android.watch.watchface.edgecomplication.view.CurvedTextComplicationViewer;

import java.util.ArrayList;
import java.util.Locale;

public final class MedicationCurvedText extends NumericEdgeComplicationData {
    /**
     * Label and screen reader text. updateFromSchedule resets it to the plain complication name on
     * each call, then appends the time and medicine name, so repeated calls do not pile up text.
     */
    public String description;
    public HealthDataModel healthModel;
    public HealthPreviewModel previewHealthModel;
    public String medicineName;
    /**
     * First half of the drawn text: an uppercased dose time, a status message, or the plain
     * complication name.
     */
    public String timeText;
    public TimeModel2 timeModel;

    public MedicationCurvedText(InstanceContext context, Target target,
                         Position position, EdgeComplicationListener listener,
                         Content content) {
        super(context, target, position, listener, content);
    }

    @Override
    public final void onAttach() {
        healthModel = (HealthDataModel) ModelManager.instance.getOrCreateModel(
                ModelType.HEALTH, "default");
        // Change notification for this target is begun here and ended by endChangeNotify in
        // updateData with the same target.
        DataModel2.beginChangeNotify(healthModel, target);
        healthModel.addListener(DataSourceType.HEALTH_MEDICATION, this);

        previewHealthModel = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(
                ModelType.PREVIEW_HEALTH, "default");
        // Acquired here and released in updateData. While useFallback is true, refreshValue reads
        // schedules from this model instead of the live one.
        previewHealthModel.acquire();

        timeModel = (TimeModel2) ModelManager.instance.getOrCreateModel(
                ModelType.TIME, "default");
        DataModel2.beginChangeNotify(timeModel, target);
        // With these three sources registered, a switch of clock format, AM/PM placement or time
        // zone reaches notify and reformats the shown dose time.
        timeModel.addListener(DataSourceType.IS_24HOUR_MODE, this);
        timeModel.addListener(DataSourceType.AMPM_POSITION2, this);
        timeModel.addListener(DataSourceType.TIMEZONE, this);

        // The view must exist before refreshValue runs, because onUpdate writes into it.
        view = new CurvedTextComplicationViewer(context, target, position, content);
        view.create();
        controller.addFaceItem(position, view);

        refreshValue();
    }

    @Override
    public final void updateData() {
        // Undoes each subscription and acquisition made in onAttach, then clears the model fields.
        DataModel2.endChangeNotify(healthModel, target);
        healthModel.removeListener(DataSourceType.HEALTH_MEDICATION, this);
        healthModel = null;
        previewHealthModel.release();
        previewHealthModel = null;

        DataModel2.endChangeNotify(timeModel, target);
        timeModel.removeListener(DataSourceType.IS_24HOUR_MODE, this);
        timeModel.removeListener(DataSourceType.AMPM_POSITION2, this);
        timeModel.removeListener(DataSourceType.TIMEZONE, this);
        timeModel = null;

        controller.removeFaceItem(position, view);
    }

    @Override
    public final String getLabel() {
        return description;
    }

    @Override
    public final void notify(DataSourceKey key, DataValue value) {
        // Notifications that arrive before onAttach has built the view are dropped.
        if (view == null) {
            return;
        }

        // In fallback mode the preview schedule set by refreshValue stays on screen, and live
        // changes do not replace it.
        if (useFallback()) {
            return;
        }

        // Neither the key nor the value is read. Any registered change, including a time format or
        // zone change, rebuilds the text from the current live schedule and tile state.
        updateFromSchedule(healthModel.getMedicationSchedules(), healthModel.medication.tileState);
        this.onUpdate();
    }

    @Override
    public final void onUpdate() {
        ComplicationData2 data = new ComplicationData2();
        // The text is the time, a space, then the name. When the schedule is empty or the device
        // is locked, medicineName is empty and the text ends in a trailing space.
        data.text = timeText + " " + medicineName;
        data.iconPath = "HeartEdge/Apps/edge_medication.png";
        data.icon = f_2.A(position);
        view.attachDrawer(data);
        // The screen reader gets description, not the drawn text, so it can hold more than what is
        // shown.
        view.setScreenReaderDescription(description);
    }

    @Override
    public final void onDestroy() {
        throw null;
    }

    @Override
    public final void refreshValue() {
        // The preview path passes tile state 0. If the preview schedule is empty, that state falls
        // to the default branch of updateFromSchedule.
        if (useFallback()) {
            ArrayList<ModelHealth.MedicationScheduleData> data =
                    this.previewHealthModel.getMedicationSchedule();
            updateFromSchedule(data, 0);
        } else {
            updateFromSchedule(healthModel.getMedicationSchedules(), healthModel.medication.tileState);
        }
        this.onUpdate();
    }

    /**
     * Only element 0 of the schedule is used. The tile state is consulted only when the list is
     * empty.
     */
    public final void updateFromSchedule(ArrayList<ModelHealth.MedicationScheduleData> schedule,
            int tileState) {
        description = context.getString(EdgeComplicationStringIds.compl_name_medications);
        // While the device is locked, no dose time or medicine name is built; see the else branch.
        if (!isDeviceLocked()) {
            String scheduleTime, scheduleTimeFormat;

            // Example: in 24-hour mode the pattern is HH:mm. In 12-hour mode, AM/PM position 0
            // puts the marker first (aahh:mm), and any other position puts it last (hh:mmaa).
            if (timeModel.timeState.is24Hour) {
                scheduleTimeFormat = "HH:mm";
            } else {
                scheduleTimeFormat = timeModel.getAmPmPosition() == 0
                        ? "aahh:mm" : "hh:mmaa";
            }

            if (!schedule.isEmpty()) {
                scheduleTime = this.timeModel.formatTime(schedule.get(0).scheduleTime,
                        scheduleTimeFormat, null, null);
                // Locale.ENGLISH makes the uppercasing independent of the device's default locale.
                this.timeText = scheduleTime.toUpperCase(Locale.ENGLISH);
                this.medicineName = schedule.get(0).medicineName;
            } else {
                // State 1 shows the no-medications-today message and state 2 the all-taken
                // message. Any other value replaces description with the model's medication text
                // and shows the plain complication name.
                switch (tileState) {
                    case 1:
                        timeText = context.getString(
                                EdgeComplicationStringIds.health_medication_no_scheduled_medications_for_today);
                        break;
                    case 2:
                        timeText = context.getString(
                                EdgeComplicationStringIds.health_medication_took_all_scheduled_medications);
                        break;
                    default:
                        description = this.healthModel.getMedicationText(false, timeModel);
                        timeText = context.getString(EdgeComplicationStringIds.compl_name_medications);
                        break;
                }
                medicineName = "";
            }

            // The time text is appended only when it differs from the complication name, so the
            // name is not repeated. Example: in the default branch timeText equals the name, so
            // description becomes the model text followed by ", " and an empty medicine name.
            if (!timeText.equals(context.getString(EdgeComplicationStringIds.compl_name_medications))) {
                description += ", " + timeText;
            }

            description += ", " + medicineName;
        } else {
            timeText = context.getString(EdgeComplicationStringIds.compl_name_medications);
            medicineName = "";
        }
    }
}
