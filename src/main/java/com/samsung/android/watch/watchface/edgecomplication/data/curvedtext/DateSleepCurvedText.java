/*
 * Shows either the current date or the sleep duration as curved edge text, chosen by the
 * constructor's type: 0 selects date, and any other value selects sleep. Every method switches on
 * type and casts the shared model and previewModel fields to the classes onAttach stored for that
 * type; type is final, so later casts match what onAttach stored. onAttach gets the model,
 * subscribes to its change keys, acquires the preview model, builds and places the viewer and
 * draws once, and updateData reverses those steps. refreshValue and notify both end in onUpdate,
 * which formats valueMillis as a date or as hours and minutes.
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
import com.samsung.android.watch.watchface.data.ModelPreviewBase;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.TimeModel;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.edgecomplication.ComplicationData2;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationListener;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationStringIds;
import com.samsung.android.watch.watchface.edgecomplication.common.Content;
import com.samsung.android.watch.watchface.edgecomplication.common.Position;
import com.samsung.android.watch.watchface.edgecomplication.data.NumericEdgeComplicationData;
import com.samsung.android.watch.watchface.edgecomplication.view.CurvedTextComplicationViewer;

import java.util.Locale;

public final class DateSleepCurvedText extends NumericEdgeComplicationData {
    public final int type;
    /**
     * In date mode a point in time in milliseconds; in sleep mode a duration in milliseconds,
     * where zero or less shows the complication name instead.
     */
    public long valueMillis;

    public DateSleepCurvedText(InstanceContext context, Target target, Position position, EdgeComplicationListener service, Content content, int type2) {
        super(context, target, position, service, content);
        this.type = type2;
    }

    @Override
    public final void onAttach() {
        switch (this.type) {
            case 0:
                this.model = (TimeModel2) ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
                // Listens for both date and timezone changes, since either can change the day
                // shown.
                DataModel2.beginChangeNotify((TimeModel2) this.model, this.target);
                ((TimeModel2) this.model).addListener(DataSourceType.YEAR_MONTH_DAY, this);
                ((TimeModel2) this.model).addListener(DataSourceType.TIMEZONE, this);
                this.previewModel = (TimeModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_TIME, "default");
                ((TimeModel) this.previewModel).acquire();
                // The viewer must exist before refreshValue, because onUpdate draws through it.
                Position position = this.position;
                CurvedTextComplicationViewer curvedTextComplicationViewer = new CurvedTextComplicationViewer(this.context, this.target, position, this.content);
                this.view = curvedTextComplicationViewer;
                curvedTextComplicationViewer.create();
                this.controller.addFaceItem(this.position, this.view);
                refreshValue();
                return;
            default:
                this.model = (HealthDataModel) ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
                DataModel2.beginChangeNotify((HealthDataModel) this.model, this.target);
                ((HealthDataModel) this.model).addListener(DataSourceType.HEALTH_SLEEP_VALUE, this);
                this.previewModel = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
                ((HealthPreviewModel) this.previewModel).acquire();
                Position position2 = this.position;
                CurvedTextComplicationViewer curvedTextComplicationViewer2 = new CurvedTextComplicationViewer(this.context, this.target, position2, this.content);
                this.view = curvedTextComplicationViewer2;
                curvedTextComplicationViewer2.create();
                this.controller.addFaceItem(this.position, this.view);
                refreshValue();
                return;
        }
    }

    /**
     * Declared with base types and cast on use: TimeModel2 and TimeModel in date mode,
     * HealthDataModel and HealthPreviewModel in sleep mode.
     */
    public DataModel2 model;
    public ModelPreviewBase previewModel;

    @Override
    public final void updateData() {
        switch (this.type) {
            case 0:
                // Mirrors the date branch of onAttach: stops notifications, drops both listeners,
                // releases the preview model and removes the viewer.
                DataModel2.endChangeNotify((TimeModel2) this.model, this.target);
                ((TimeModel2) this.model).removeListener(DataSourceType.YEAR_MONTH_DAY, this);
                ((TimeModel2) this.model).removeListener(DataSourceType.TIMEZONE, this);
                this.model = null;
                ((TimeModel) this.previewModel).release();
                this.previewModel = null;
                this.controller.removeFaceItem(this.position, this.view);
                return;
            default:
                DataModel2.endChangeNotify((HealthDataModel) this.model, this.target);
                ((HealthDataModel) this.model).removeListener(DataSourceType.HEALTH_SLEEP_VALUE, this);
                this.model = null;
                ((HealthPreviewModel) this.previewModel).release();
                this.previewModel = null;
                this.controller.removeFaceItem(this.position, this.view);
                return;
        }
    }

    @Override
    public final String getLabel() {
        switch (this.type) {
            case 0:
                StringBuilder sb = new StringBuilder();
                sb.append(this.context.getString(EdgeComplicationStringIds.compl_name_date));
                sb.append(", ");
                // The spoken label uses the skeleton with the full month name and two-digit day,
                // while onUpdate displays the shorter "MMM d" form.
                sb.append(((TimeModel2) this.model).formatTime(this.valueMillis, ((TimeModel2) this.model).patternGenerator.getBestPattern("MMMM dd, EEEE"), null, null));
                return sb.toString();
            default:
                return ((HealthDataModel) this.model).getSleepText();
        }
    }

    @Override
    public final void onUpdate() {
        switch (this.type) {
            case 0:
                ComplicationData2 data = new ComplicationData2();
                // getBestPattern turns the abbreviated-month skeleton into the pattern that
                // formatTime applies to valueMillis.
                data.text = ((TimeModel2) this.model).formatTime(this.valueMillis, ((TimeModel2) this.model).patternGenerator.getBestPattern("MMM d, EEEE"), null, null);
                // Inner positions show the date text only, with no icon.
                if (!this.position.isInnerType()) {
                    data.iconPath = "HeartEdge/Time_date/edge_date.png";
                    data.iconRotation = f_2.A(this.position);
                }
                this.view.attachDrawer(data);
                this.view.setScreenReaderDescription(getLabel());
                return;
            default:
                ComplicationData2 data2 = new ComplicationData2();
                StringBuilder sb = new StringBuilder();
                // Zero or negative durations, and any time isDeviceLocked is true, show only the
                // complication name.
                if (0 >= this.valueMillis || isDeviceLocked()) {
                    sb.append(this.context.getString(EdgeComplicationStringIds.compl_name_sleep));
                } else {
                    // Whole hours are truncated: 28200000 ms gives hour 7, and the remaining
                    // 3000000 ms gives min 50, with seconds dropped.
                    int hour = (int) (this.valueMillis / 3600000L);
                    int min = (int) ((this.valueMillis - (((long) hour) * 3600000L)) / 60000L);
                    String restrictedFormatHour = this.context.getString(EdgeComplicationStringIds.compl_data_sleep_format_hour_min);
                    String restrictedFormatMin = this.context.getString(EdgeComplicationStringIds.compl_data_sleep_format_min);
                    // Under one hour only minutes are shown, e.g. 2700000 ms gives hour 0 and min
                    // 45; both branches put a space before the formatted value.
                    if (hour > 0) {
                        sb.append(' ');
                        sb.append(String.format(Locale.getDefault(), restrictedFormatHour, Integer.valueOf(hour), Integer.valueOf(min)));
                    } else {
                        sb.append(' ');
                        sb.append(String.format(Locale.getDefault(), restrictedFormatMin, Integer.valueOf(min)));
                    }
                }
                data2.text = sb.toString();
                data2.iconPath = "HeartEdge/Health/edge_sleep.png";
                data2.iconRotation = f_2.A(this.position);
                this.view.attachDrawer(data2);
                this.view.setScreenReaderDescription(((HealthDataModel) this.model).getSleepText());
                return;
        }
    }

    @Override
    public final void onDestroy() {
        switch (this.type) {
            case 0:
                throw null;
            default:
                throw null;
        }
    }

    @Override
    public final void refreshValue() {
        switch (this.type) {
            case 0:
                if (useFallback()) {
                    // The preview time comes from the preview model's calendar rather than from
                    // the live clock.
                    this.valueMillis = ((TimeModel) this.previewModel).calendar.getTimeInMillis();
                } else {
                    this.valueMillis = ((TimeModel2) this.model).timeState.timeMillis;
                }
                onUpdate();
                return;
            default:
                if (useFallback()) {
                    // Fixed sample sleep duration (7 h 50 min) for previews
                    this.valueMillis = 28200000L;
                } else {
                    // The live duration is read from the health model's sleep data.
                    this.valueMillis = ModelHealth.SleepData.getValue(((HealthDataModel) this.model).sleep);
                }
                onUpdate();
                return;
        }
    }

    @Override
    public final void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        switch (this.type) {
            case 0:
                // Date mode ignores the key and value: both date and timezone notifications
                // re-read the model's current time and redraw.
                if (this.view != null && !useFallback()) {
                    this.valueMillis = ((TimeModel2) this.model).timeState.timeMillis;
                    onUpdate();
                    return;
                }
                return;
            default:
                // Sleep mode reacts only to the sleep key and uses the notified value directly,
                // redrawing even when it is unchanged.
                if (this.view != null && !useFallback() && dataSourceKey.matches(DataSourceType.HEALTH_SLEEP_VALUE)) {
                    this.valueMillis = dataValue.asLong();
                    onUpdate();
                    return;
                }
                return;
        }
    }
}
