/*
 * Shows one of two curved edge labels, chosen by the constructor: a world-clock label with a city
 * name and its local time, or a medication label with the next scheduled dose. b() subscribes to
 * the models each mode needs and fills the fields. notify() and n() react to model changes,
 * refreshData() recomputes the values, and h() turns them into styled text; e() undoes b(). The
 * same untyped fields hold different types in each mode, so every method branches on mode before
 * casting. b() must run before h(), notify() or refreshData(), since those read what it stores.
 */
package com.samsung.android.watch.watchface.freshwiseedgecomplication.curvedtext;

import com.samsung.android.watch.watchface.data.DataModel2;

import android.content.Context;
import android.icu.util.TimeZone;

import com.samsung.android.companionservice.service.settings.wearable.ModelChangeListener;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.CityInfo;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.HealthDataModel;
import com.samsung.android.watch.watchface.data.HealthPreviewModel;
import com.samsung.android.watch.watchface.data.ModelHealth;
import com.samsung.android.watch.watchface.data.ModelHub;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelPreviewBase;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.TimeModel;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.data.WorldClockModel;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.StringResourceIds;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.TextEdgeComplication;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.curvedtext.common.CurvedTextComplicationBase;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.type.Position;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.text.TextPaint2;
import com.samsung.android.watch.watchface.text.TypefaceLoader;

import com.samsung.android.watch.watchface.text.TextBuilder;
import unnamed.StringFormatter;

import java.util.ArrayList;
import java.util.Locale;

public final class EdgeTextComplication extends CurvedTextComplicationBase {
    /**
     * In world-clock mode this is the ModelHub made by the constructor. In medication mode it
     * stays null until b() sets it to the preview health model, and e() clears it.
     */
    public Object dataSource;
    // 0: world clock, 1: medication
    public final int mode;
    /**
     * Holds the edge Position in world-clock mode, used for the selection id and the width lookup;
     * in medication mode b() replaces it with the live health model.
     */
    public Object source;
    /**
     * Live time model, read for 24-hour mode, AM/PM order and time formatting in both modes.
     */
    public TimeModel2 timeModel;
    /**
     * World-clock mode keeps the preview time model here, whose calendar gives the time when live
     * data is not used; medication mode keeps the formatted dose time or a status string.
     */
    public Object timeValue;
    /**
     * The world-clock model in world-clock mode; the medicine name or an empty string in
     * medication mode.
     */
    public Object secondaryValue;
    /**
     * The copied CityInfo in world-clock mode; in medication mode, the comma-joined string that
     * f() returns.
     */
    public Object titleText;

    /**
     * Selects world-clock mode and creates a hub whose change listener points back at this label.
     */
    public EdgeTextComplication(InstanceContext context, Target target, Position position) {
        super(context, target);
        this.mode = 0;
        this.source = position;
        ModelHub hub = new ModelHub(context, target);
        this.dataSource = hub;
        hub.setChangeListener(new ModelChangeListener(this, 24));
    }

    /**
     * Selects medication mode; its models are looked up later in b().
     */
    public EdgeTextComplication(InstanceContext context, Target target) {
        super(context, target);
        this.mode = 1;
    }

    private final void cancelRefresh() {
    }

    private final void cancelPending() {
    }

    /**
     * Parallel to edgeWidths, and both are indexed by Position.toInt(); the two top entries allow
     * a width of 172 and the two bottom ones 188 when the label is fitted.
     */
    public static final String[] edgeNames = {"EDGE_TOP_LEFT", "EDGE_TOP_RIGHT", "EDGE_BOTTOM_LEFT", "EDGE_BOTTOM_RIGHT"};
    public static final int[] edgeWidths = {172, 172, 188, 188};

    /**
     * Medication mode returns the joined title built by updateMedicationText; world-clock mode
     * returns a fixed string.
     */
    @Override
    public final String f() {
        int i = this.mode;
        if (i != 0) {
            return (String) this.titleText;
        }
        return "description";
    }

    @Override
    public final void b() {
        int i = this.mode;
        if (i == 0) {
            Position target = (Position) this.source;
            String targetId = target.getSelectionId();
            ModelHub dataSource = (ModelHub) this.dataSource;
            ModelType timeType = ModelType.TIME;
            // Both registrations use the position's selection id, so each edge's models are kept
            // under their own key; the time keys listed here are the ones notify() later matches.
            dataSource.addDataSource(timeType, targetId, this, DataSourceType.HOUR_0_23, DataSourceType.MINUTE, DataSourceType.AMPM_STATE, DataSourceType.IS_24HOUR_MODE, DataSourceType.TIMEZONE);
            ModelHub dataSource2 = (ModelHub) this.dataSource;
            ModelType worldClockType = ModelType.WORLDCLOCK;
            dataSource2.addDataSource(worldClockType, targetId, this, DataSourceType.WORLDCLOCK_CITYINFO);
            ModelHub dataSource3 = (ModelHub) this.dataSource;
            ModelType previewTimeType = ModelType.PREVIEW_TIME;
            // The three models are read back only after registration: preview time into timeValue,
            // live time into timeModel and world clock into secondaryValue. refreshData() needs
            // all three.
            this.timeValue = (TimeModel) dataSource3.dynamicStore.getModel(previewTimeType, targetId);
            ModelHub dataSource4 = (ModelHub) this.dataSource;
            this.timeModel = (TimeModel2) dataSource4.dynamicStore.getModel(timeType, targetId);
            ModelHub dataSource5 = (ModelHub) this.dataSource;
            this.secondaryValue = (WorldClockModel) dataSource5.dynamicStore.getModel(worldClockType, targetId);
            String edgeName = edgeNames[target.toInt()];
            ((WorldClockModel) this.secondaryValue).logNotReady();
            refreshData();
        } else {
            ModelType type = ModelType.HEALTH;
            String str = "default";
            // Medication mode shares the "default" health and time models through ModelManager.
            // beginChangeNotify with this target comes before each listener is added, and e() ends
            // notification and removes the same listeners in matching pairs.
            HealthDataModel model = (HealthDataModel) ModelManager.instance.getOrCreateModel(type, str);
            this.source = model;
            Target target = this.target;
            DataModel2.beginChangeNotify(model, target);
            ((HealthDataModel) this.source).addListener(DataSourceType.HEALTH_MEDICATION, this);
            ModelType type2 = ModelType.PREVIEW_HEALTH;
            ModelPreviewBase model2 = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(type2, str);
            this.dataSource = model2;
            // Acquired here and released in e(); this preview model supplies the schedules when
            // cached data is in use.
            model2.acquire();
            ModelType type3 = ModelType.TIME;
            this.timeModel = (TimeModel2) ModelManager.instance.getOrCreateModel(type3, str);
            DataModel2.beginChangeNotify(this.timeModel, target);
            // Listens for the clock settings that change how dose times are formatted.
            this.timeModel.addListener(DataSourceType.IS_24HOUR_MODE, this);
            this.timeModel.addListener(DataSourceType.AMPM_POSITION2, this);
            this.timeModel.addListener(DataSourceType.TIMEZONE, this);
            refreshData();
        }
    }

    /**
     * Undoes b() for the current mode, releasing or detaching each model before its field is
     * nulled.
     */
    @Override
    public final void e() {
        int i = this.mode;
        if (i != 0) {
            Object obj = this.source;
            Target target = this.target;
            DataModel2.endChangeNotify((HealthDataModel) obj, target);
            ((HealthDataModel) obj).removeListener(DataSourceType.HEALTH_MEDICATION, this);
            this.source = null;
            Object obj2 = this.dataSource;
            ((HealthPreviewModel) obj2).release();
            this.dataSource = null;
            TimeModel2 timeModel = this.timeModel;
            DataModel2.endChangeNotify(timeModel, target);
            timeModel.removeListener(DataSourceType.IS_24HOUR_MODE, this);
            timeModel.removeListener(DataSourceType.AMPM_POSITION2, this);
            timeModel.removeListener(DataSourceType.TIMEZONE, this);
            this.timeModel = null;
            return;
        }
        // World-clock mode drops every hub registration at once and detaches the hub's listener.
        ModelHub dataSource = (ModelHub) this.dataSource;
        dataSource.releaseAll();
        dataSource.setChangeListener(null);
        this.dataSource = null;
        this.timeValue = null;
        this.timeModel = null;
        this.secondaryValue = null;
    }

    /**
     * Medication mode joins the time or status with the medicine name; world-clock mode builds
     * "city time" and trims it to fit the edge width.
     */
    @Override
    public final TextNodeArray h() {
        int i = this.mode;
        if (i != 0) {
            TextBuilder textBuilder = new TextBuilder(12);
            textBuilder.setBaseStyle((TextNodeArray) d_3);
            textBuilder.append((String) this.timeValue + " ");
            textBuilder.append((String) this.secondaryValue);
            return new TextNodeArray(textBuilder);
        }
        TextBuilder textBuilder2 = new TextBuilder(12);
        textBuilder2.setBaseStyle((TextNodeArray) d_3);
        CityInfo city = (CityInfo) this.titleText;
        String cityName = city.name;
        TimeModel2 timeModel = this.timeModel;
        // The 12-hour patterns put the AM/PM marker first when getAmPmPosition() is 0 and last
        // otherwise; 24-hour mode uses HH:mm.
        String timePattern = !timeModel.timeState.is24Hour ? timeModel.getAmPmPosition() == 0 ? "a h:mm" : "h:mm a" : "HH:mm";
        // The live clock is used only for the NORMAL target with live data allowed. Otherwise the
        // preview calendar gives the time, and refreshData() has already moved that calendar to
        // the city's time zone.
        long timeInMillis = this.target == Target.NORMAL && !shouldUseCachedData() ? this.timeModel.timeState.timeMillis : ((TimeModel) this.timeValue).calendar.getTimeInMillis();
        String formatTime = this.timeModel.formatTime(timeInMillis, timePattern, null, null);
        String text = StringFormatter.concat(cityName, " ", formatTime);
        // Width is measured with a 17-size sec-medium paint, which is separate from the base style
        // used for drawing.
        TextPaint2 textPaint2 = new TextPaint2(0);
        textPaint2.setTypeface(TypefaceLoader.createTypeface("sec-medium"));
        textPaint2.setTextSize(17.0f);
        float maxWidth = edgeWidths[((Position) this.source).toInt()];
        // Shorten the city name until the label fits the edge.
        if (!(textPaint2.measureWidth(text) <= maxWidth)) {
            // Trimming starts three characters short of the full name and drops one more on each
            // pass, placing "... " before the time. For example, a 12-character name first tries 9
            // characters, then 8, and stops at the first text no wider than maxWidth.
            int length = cityName.length() - 3;
            while (true) {
                int nextLength = length - 1;
                text = cityName.substring(0, length) + "... " + formatTime;
                if (!(textPaint2.measureWidth(text) > maxWidth)) {
                    break;
                }
                length = nextLength;
            }
        }
        textBuilder2.append(text);
        return new TextNodeArray(textBuilder2);
    }

    /**
     * Icon asset path for each mode.
     */
    @Override
    public final String j() {
        int i = this.mode;
        if (i != 0) {
            return "QuartEdge/Apps/edge_medication.png";
        }
        return "QuartEdge/Time_date/edge_worldclock.png";
    }

    /**
     * Medication mode rebuilds its text and world-clock mode lets the world-clock model apply any
     * pending update; both then call r().
     */
    @Override
    public final void n() {
        int i = this.mode;
        if (i != 0) {
            refreshData();
        } else {
            ((WorldClockModel) this.secondaryValue).checkPendingUpdate();
        }
        r();
    }

    /**
     * Changes are ignored while no complication is attached in c_3. Medication updates use the
     * live schedules and tile state, and are skipped when cached data is in use.
     */
    @Override
    public final void notify(DataSourceKey key, DataValue value) {
        int i = this.mode;
        if (i != 0) {
            if ((TextEdgeComplication) c_3 != null && !shouldUseCachedData()) {
                ArrayList schedules = ((HealthDataModel) this.source).getMedicationSchedules();
                updateMedicationText(((HealthDataModel) this.source).medication.tileState, schedules);
                r();
            }
        } else if ((TextEdgeComplication) c_3 != null) {
            Target target = this.target;
            Target customization = Target.CUSTOMIZATION;
            if (target != customization) {
                boolean b = key.matches(DataSourceType.WORLDCLOCK_CITYINFO);
                if (b) {
                    CityInfo a = ((WorldClockModel) this.secondaryValue).copyCity();
                    this.titleText = a;
                    TimeZone timeZone = TimeZone.getTimeZone(a.timeZonePath);
                    ((TimeModel) this.timeValue).applyTimeZone(timeZone);
                    if (this.target != customization) {
                        this.timeModel.updateTimeZone(timeZone);
                    }
                    r();
                } else if (key.matches(DataSourceType.HOUR_0_23) || key.matches(DataSourceType.MINUTE) || key.matches(DataSourceType.AMPM_STATE) || key.matches(DataSourceType.IS_24HOUR_MODE) || key.matches(DataSourceType.TIMEZONE)) {
                    r();
                }
            }
        }
    }

    @Override
    public final void s() {
        if (this.mode == 0) {
        }
    }

    /**
     * Medication mode reads the preview schedule with tile state 0 when cached data applies, and
     * the live schedule and tile state otherwise. World-clock mode copies the city and applies its
     * time zone, but unlike notify() it does not call r().
     */
    @Override
    public final void refreshData() {
        int i = this.mode;
        if (i != 0) {
            if (shouldUseCachedData()) {
                ArrayList list = ((HealthPreviewModel) this.dataSource).getMedicationSchedule();
                updateMedicationText(0, list);
                return;
            }
            ArrayList list2 = ((HealthDataModel) this.source).getMedicationSchedules();
            updateMedicationText(((HealthDataModel) this.source).medication.tileState, list2);
        } else {
            CityInfo a = ((WorldClockModel) this.secondaryValue).copyCity();
            this.titleText = a;
            TimeZone timeZone2 = TimeZone.getTimeZone(a.timeZonePath);
            ((TimeModel) this.timeValue).applyTimeZone(timeZone2);
            if (this.target != Target.CUSTOMIZATION) {
                this.timeModel.updateTimeZone(timeZone2);
            }
        }
    }

    /**
     * Fills titleText, timeValue and secondaryValue for medication mode, from the first schedule
     * entry or, when the list is empty, from tileState. String lookups use b as the Context.
     */
    public void updateMedicationText(int tileState, ArrayList medicationSchedules) {
        String str;
        Context context = (InstanceContext) b;
        this.titleText = context.getString(StringResourceIds.compl_name_medications);
        // A locked device shows only the medications name, and titleText is left unjoined.
        if (isDeviceLocked()) {
            this.timeValue = context.getString(StringResourceIds.compl_name_medications);
            this.secondaryValue = "";
            return;
        }
        TimeModel2 timeModel = this.timeModel;
        if (!timeModel.timeState.is24Hour) {
            int i2 = timeModel.getAmPmPosition();
            // The marker goes first or last by the same AM/PM rule as the world-clock pattern; the
            // formatted time is then upper-cased with the English locale.
            str = i2 == 0 ? "aahh:mm" : "hh:mmaa";
        } else {
            str = "HH:mm";
        }
        if (!medicationSchedules.isEmpty()) {
            TimeModel2 timeModel2 = this.timeModel;
            // Only the first schedule entry is shown.
            long j = ((ModelHealth.MedicationScheduleData) medicationSchedules.get(0)).scheduleTime;
            this.timeValue = timeModel2.formatTime(j, str, null, null).toUpperCase(Locale.ENGLISH);
            this.secondaryValue = ((ModelHealth.MedicationScheduleData) medicationSchedules.get(0)).medicineName;
        } else {
            // tileState 1 and 2 pick fixed status strings. Any other value, including the 0 passed
            // for cached data, lets the health model supply the title and shows the medications
            // name in place of a time.
            if (tileState == 1) {
                this.timeValue = context.getString(StringResourceIds.health_medication_no_scheduled_medications_for_today);
            } else if (tileState == 2) {
                this.timeValue = context.getString(StringResourceIds.health_medication_took_all_scheduled_medications);
            } else {
                this.titleText = ((HealthDataModel) this.source).getMedicationText(false, this.timeModel);
                this.timeValue = context.getString(StringResourceIds.compl_name_medications);
            }
            this.secondaryValue = "";
        }
        // The time joins the title only when it differs from the medications name, so with name N,
        // time T and medicine M the title becomes "N, T, M".
        if (!((String) this.timeValue).equals(context.getString(StringResourceIds.compl_name_medications))) {
            this.titleText = (String) this.titleText + ", " + (String) this.timeValue;
        }
        this.titleText = (String) this.titleText + ", " + (String) this.secondaryValue;
    }
}
