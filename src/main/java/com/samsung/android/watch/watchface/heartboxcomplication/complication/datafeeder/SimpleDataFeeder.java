/*
 * Feeds a box complication in one of two modes that is fixed by the constructor used. Mode 0
 * listens to a weather model for fine and ultra-fine dust changes, turns each into a DataFeed and
 * passes both to an AirQualityViewer. Mode 1 listens to health and time models, builds a short
 * list of medicine name and time pairs plus a MedicationData.Status, and draws them on a
 * MedicationViewer. The six untyped fields hold different objects in each mode, and every method
 * switches on mode before casting them. onBind fills those fields and onUnbind releases and clears
 * them; in between, notify runs an update method and then refreshViews.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;

import com.samsung.android.companionapps.softwareupdate.util.SwitchFunction;
import com.samsung.android.watch.watchface.StringIds;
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
import com.samsung.android.watch.watchface.data.ModelPreviewBase;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.ModelWeather;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.data.WeatherInfo;
import com.samsung.android.watch.watchface.data.WeatherModel;
import com.samsung.android.watch.watchface.heartboxcomplication.StringResourceIds;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationBase;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.AirQualityViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.MedicationViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.ViewerCallbackAdapter;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Type;
import com.samsung.android.watch.watchface.text.BitmapNode;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

import com.samsung.android.watch.watchface.text.TextBuilder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public final class SimpleDataFeeder extends BoxComplicationBase implements DataListener {
    /**
     * Mode 1 keeps the HealthDataModel here and mode 0 keeps the acquired weather preview model,
     * which the fallback dust feeds read their context from.
     */
    public DataModel2 model;
    /**
     * Mode 1 keeps the acquired HealthPreviewModel here. Mode 0 keeps the AirQualityViewer, which
     * only onDataChanged assigns, and refreshViews casts it from here.
     */
    public Object holder;
    /**
     * Mode 1 keeps the TimeModel2 used for formatting. Mode 0 keeps the dust description string
     * that notify builds and that getLabel and the screen reader text reuse.
     */
    public Object extra;
    public final int mode;
    /**
     * Mode 1 keeps the medication status here; mode 0 keeps the fine dust DataFeed.
     */
    public Object value;
    /**
     * Mode 1 keeps the list of LabelPair entries, which is cleared and refilled in place; mode 0
     * keeps the ultra-fine dust DataFeed.
     */
    public Object data;
    /**
     * Mode 1 keeps the layout Type, which decides how many schedules are shown; mode 0 keeps the
     * ModelWeather that is subscribed to.
     */
    public Object source;

    /**
     * Sets up the air quality mode. Every untyped field stays null until onBind.
     */
    public SimpleDataFeeder(Context context, Target target) {
        super(context, target);
        mode = 0;
    }

    /**
     * Sets up the medication mode. The status starts as UNKNOWN and the list starts empty, so
     * refreshViews can run before any data has arrived.
     */
    public SimpleDataFeeder(Context context, Target target, Type type) {
        super(context, target);
        mode = 1;
        value = MedicationData.Status.UNKNOWN;
        data = new ArrayList<>();
        source = type;
    }

    /**
     * Mode 1 has no label. Mode 0 returns the dust description, which stays null until the first
     * dust change reaches notify.
     */
    @Override
    public final String getLabel() {
        switch (mode){
            case 1:
                return null;
            default:
                return (String) extra;
        }
    }

    private void placeholderOne(){

    }

    private void placeholderTwo(){

    }

    /**
     * Mode 1 only rebuilds the medication list. Mode 0 goes through bindViews, which rebuilds both
     * dust feeds. Both modes then redraw.
     */
    public final void onUpdate() {
        switch (mode){
            case 1:
                updateMedications();
                refreshViews();
                return;
            default:
                bindViews();
                refreshViews();
        }
    }

    /**
     * Only mode 0 acts here. When the viewer is an AirQualityViewer, it stores the viewer, writes
     * the title and replaces the value with the no-information text until real readings arrive.
     */
    @Override
    public void onDataChanged() {
        switch (mode){
            case 1:
                return;
            default:
                if (viewer instanceof AirQualityViewer) {
                    AirQualityViewer airQualityViewer = (AirQualityViewer) viewer;
                    // refreshViews in mode 0 reads the viewer from holder, so this assignment has
                    // to happen before any refresh in that mode.
                    holder = airQualityViewer;
                    Context context2 = context;
                    String text = context2.getString(StringResourceIds.compl_name_air_quality);
                    // The title is skipped when the string resource is empty or the viewer has no
                    // label widget. The fallback value text on the next statement is set either
                    // way.
                    if (!TextUtils.isEmpty(text) && airQualityViewer.labelText != null) {
                        TextBuilder tvLabel = new TextBuilder(12);
                        tvLabel.pushTypeface(FontFactory.createNode(18.0f, 600));
                        tvLabel.pushColor(airQualityViewer.settingsCallback);
                        tvLabel.append(text);
                        tvLabel.closeSpan();
                        tvLabel.closeNode();
                        TextNodeArray textNodeArray = new TextNodeArray(tvLabel);
                        airQualityViewer.labelText.setTextNodes(textNodeArray);
                    }
                    ((AirQualityViewer) holder).setTextValue(context2.getString(StringResourceIds.weather_no_info));
                }
        }
    }

    /**
     * Each model comes from ModelManager under the key "default", and change notification is begun
     * for the target before listeners are added. The preview model is acquired here and released
     * again in onUnbind.
     */
    @Override
    public final void onBind(){
        switch (mode){
            case 1:
                model = (HealthDataModel) ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
                DataModel2.beginChangeNotify((HealthDataModel) model, target);
                ((HealthDataModel) model).addListener(DataSourceType.HEALTH_MEDICATION, this);
                ModelPreviewBase healthPreview = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
                holder = healthPreview;
                healthPreview.acquire();
                // The time model has to be in place before updateMedications runs, because that
                // method reads its 24-hour state to choose a time pattern. The three time keys are
                // watched because any of them changes how the times are formatted.
                extra = (TimeModel2) ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
                DataModel2.beginChangeNotify((TimeModel2) extra, target);
                ((TimeModel2) extra).addListener(DataSourceType.IS_24HOUR_MODE, this);
                ((TimeModel2) extra).addListener(DataSourceType.AMPM_POSITION2, this);
                ((TimeModel2) extra).addListener(DataSourceType.TIMEZONE, this);
                updateMedications();
                return;
            default:
                // Four dust keys are watched. notify maps the value and level keys of each pair to
                // the same update method.
                source = (ModelWeather) ModelManager.instance.getOrCreateModel(ModelType.WEATHER, "default");
                DataModel2.beginChangeNotify((ModelWeather) source, target);
                ((ModelWeather) source).addListener(DataSourceType.WEATHER_FINEDUST_VALUE, this);
                ((ModelWeather) source).addListener(DataSourceType.WEATHER_FINEDUST_LEVEL, this);
                ((ModelWeather) source).addListener(DataSourceType.WEATHER_ULTRA_FINEDUST_VALUE, this);
                ((ModelWeather) source).addListener(DataSourceType.WEATHER_ULTRA_FINEDUST_LEVEL, this);
                ModelPreviewBase weatherPreview = (WeatherModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_WEATHER, "default");
                model = weatherPreview;
                weatherPreview.acquire();
                // bindViews runs last because the fallback path of each dust update reads the
                // preview model stored in model just above.
                bindViews();
        }
    }

    /**
     * Undoes onBind step for step: it ends change notification, removes each listener, releases
     * the acquired preview and clears the references. In mode 1, source keeps its Type. After this
     * call the update methods would meet null models, so they must not run until onBind again.
     */
    @Override
    public final void onUnbind(){
        switch (mode){
            case 1:
                DataModel2.endChangeNotify((HealthDataModel) model, target);
                ((HealthDataModel) model).removeListener(DataSourceType.HEALTH_MEDICATION, this);
                model = null;
                ((HealthPreviewModel) holder).release();
                holder = null;
                DataModel2.endChangeNotify((TimeModel2) extra, target);
                ((TimeModel2) extra).removeListener(DataSourceType.IS_24HOUR_MODE, this);
                ((TimeModel2) extra).removeListener(DataSourceType.AMPM_POSITION2, this);
                ((TimeModel2) extra).removeListener(DataSourceType.TIMEZONE, this);
                extra = null;
                return;
            default:
                DataModel2.endChangeNotify((ModelWeather) source, target);
                ((ModelWeather) source).removeListener(DataSourceType.WEATHER_FINEDUST_VALUE, this);
                ((ModelWeather) source).removeListener(DataSourceType.WEATHER_FINEDUST_LEVEL, this);
                ((ModelWeather) source).removeListener(DataSourceType.WEATHER_ULTRA_FINEDUST_VALUE, this);
                ((ModelWeather) source).removeListener(DataSourceType.WEATHER_ULTRA_FINEDUST_LEVEL, this);
                source = null;
                ((WeatherModel) model).release();
                model = null;
        }
    }

    @Override
    public final void refreshViews() {
        switch (mode){
            case 1:
                if (this.viewer instanceof MedicationViewer) {
                    MedicationViewer viewer = (MedicationViewer) this.viewer;
                    int compl_name_medications = StringResourceIds.compl_name_medications;
                    Context context2 = context;
                    String text = context2.getString(compl_name_medications);
                    ArrayList medicineList = (ArrayList) data;
                    boolean medicineIsEmpty = medicineList.isEmpty();
                    // A non-empty list shows the background widget and an empty list shows the
                    // foreground widget instead.
                    viewer.backgroundWidget.setVisible(!medicineIsEmpty);
                    viewer.foregroundWidget.setVisible(medicineIsEmpty);
                    ImageWidget iv = viewer.iconWidget;
                    BitmapLoader assetLoader = viewer.assetLoader;
                    if (iv != null) {
                        iv.setImage(assetLoader.loadBitmap("Box/Apps/box_medication.png"));
                        viewer.iconWidget.setColor(viewer.getAccentColor(viewer.content));
                    }

                    TextWidget tw = viewer.titleWidget;
                    ViewerCallbackAdapter tvCallback = viewer.mColorSource;
                    if (tw != null) {
                        TextBuilder tvLabel = new TextBuilder(12);
                        tvLabel.pushTypeface(FontFactory.createNode(18.0f, 600));
                        tvLabel.pushColor(tvCallback);
                        tvLabel.append(text);
                        tvLabel.closeSpan();
                        tvLabel.closeNode();
                        TextNodeArray textNodeArray = new TextNodeArray(tvLabel);
                        viewer.titleWidget.setTextNodes(textNodeArray);
                    }

                    // The rectangles are looked up by layout type. With no entry for the type,
                    // neither line text nor a screen reader description is set, but updateContent
                    // below still runs.
                    HashMap lineRects = MedicationViewer.lineRects;
                    Type type = viewer.type;
                    if (lineRects.get(type) != null) {
                        StringBuilder description = new StringBuilder();
                        description.append(text + ", ");
                        String name = "";
                        // Only the first list entry is used here. updateMedications puts at most
                        // one entry in the list for a size other than BIG or MEDIUM, unless the
                        // fallback preview supplies more.
                        if (type == Type.SMALL) {
                            // small layout: name on the first line, icon and time on the second
                            String time;
                            if (!medicineList.isEmpty()) {
                                time = ((LabelPair) medicineList.get(0)).value;
                                name = ((LabelPair) medicineList.get(0)).label;
                            } else {
                                time = "";
                            }
                            TextBuilder nameLabel = new TextBuilder(12);
                            nameLabel.pushTypeface(FontFactory.createNode(25.0f, 600));
                            // A color of -1 is 0xFFFFFFFF, so the name is drawn in opaque white.
                            nameLabel.pushColor(-1);
                            nameLabel.append(name);
                            nameLabel.closeSpan();
                            nameLabel.closeNode();
                            TextNodeArray nameNodes = new TextNodeArray(nameLabel);
                            viewer.lineWidgets[0].setTextNodes(nameNodes);
                            TextBuilder timeLabel = new TextBuilder(12);
                            timeLabel.pushColor(tvCallback);
                            BitmapNode icon = new BitmapNode(assetLoader.loadBitmap("Box/Apps/box_medication.png"),
                                    24, 24, 18, 0);
                            ((ArrayList) timeLabel.nodes).add(icon);
                            timeLabel.pushTypeface(FontFactory.createNode(16.0f, 600));
                            timeLabel.append(time);
                            timeLabel.closeNode();
                            timeLabel.closeSpan();
                            timeLabel.addSpace(8);
                            TextNodeArray timeNodes = new TextNodeArray(timeLabel);
                            description.append(time + ", " + name);
                            viewer.lineWidgets[1].setTextNodes(timeNodes);
                        } else {
                            // Each rectangle gets one line of time then name, separated by a
                            // 4-unit space. Lines beyond the list get empty text, which clears
                            // older entries. For example, two rectangles and one entry give
                            // "Title, 8:00AM, Aspirin. , . " as the description.
                            for (int line = 0; line < ((Rect[]) lineRects.get(type)).length; line++) {
                                String time;
                                String lineName;
                                if (medicineList.size() > line) {
                                    time = ((LabelPair) medicineList.get(line)).value;
                                    lineName = ((LabelPair) medicineList.get(line)).label;
                                } else {
                                    time = "";
                                    lineName = "";
                                }
                                TextBuilder lineLabel = new TextBuilder(12);
                                lineLabel.pushTypeface(FontFactory.createNode(20.0f, 600));
                                lineLabel.pushColor(viewer.usesDefaultColors() ? tvCallback : viewer.mColorSource);
                                lineLabel.append(time);
                                lineLabel.closeSpan();
                                lineLabel.closeNode();
                                lineLabel.addSpace(4);
                                lineLabel.pushTypeface(FontFactory.createNode(20.0f, 600));
                                lineLabel.pushColor(tvCallback);
                                lineLabel.append(lineName);
                                lineLabel.closeSpan();
                                lineLabel.closeNode();
                                TextNodeArray lineNodes = new TextNodeArray(lineLabel);
                                description.append(time + ", " + lineName + ". ");
                                viewer.lineWidgets[line].setTextNodes(lineNodes);
                            }
                        }
                        viewer.setScreenReaderDescription(description.toString());
                    }
                    // The status and three fallback strings go to the viewer after the lines are
                    // drawn, so the lines are already in place whatever status it shows.
                    viewer.updateContent((MedicationData.Status) value,
                            context2.getString(StringResourceIds.health_medication_no_scheduled_medications_for_today),
                            context2.getString(StringResourceIds.health_medication_took_all_scheduled_medications),
                            context2.getString(StringResourceIds.compl_name_medications));
                }
                return;
            default:
                if (viewer instanceof AirQualityViewer) {
                    // The viewer type is checked on the viewer field, but the cast is done on
                    // holder, so onDataChanged must already have stored the viewer. The fine dust
                    // upper limit is passed as its own first argument, followed by both feeds.
                    AirQualityViewer airQualityViewer = (AirQualityViewer) holder;
                    DataFeed fineDust = (DataFeed) value;
                    airQualityViewer.updateValues(fineDust.upperLim, fineDust, (DataFeed) data);
                    ((AirQualityViewer) holder).setScreenReaderDescription((String) extra);
                }
        }
    }

    /**
     * Updates are skipped when there is no viewer or when fallback data is in use. In mode 1 any
     * watched key, whether health or time, rebuilds the whole list.
     */
    @Override
    public final void notify(DataSourceKey key, DataValue dataValue) {
        switch (mode) {
            case 1:
                if (viewer != null && !shouldUseFallback()) {
                    updateMedications();
                    refreshViews();
                }
                return;
            default:
                if (viewer != null && !shouldUseFallback()) {
                    switch (key.sourceType) {
                        case WEATHER_FINEDUST_VALUE:
                        case WEATHER_FINEDUST_LEVEL:
                            {
                                updateFineDust();
                                ModelWeather weather = (ModelWeather) source;
                                // The description is rebuilt from both pollutants whichever one
                                // changed, so it always covers the current pair.
                                extra = weather.getFineDustDescription() + " " + weather.getUltraFineDustDescription();
                                break;
                            }
                        case WEATHER_ULTRA_FINEDUST_VALUE:
                        case WEATHER_ULTRA_FINEDUST_LEVEL:
                            {
                                updateUltraFineDust();
                                ModelWeather weather = (ModelWeather) source;
                                extra = weather.getFineDustDescription() + " " + weather.getUltraFineDustDescription();
                                break;
                            }
                        default:
                            break;
                    }
                    // The refresh runs for every key that passes the guard, including keys that
                    // match no case and leave the feeds unchanged.
                    refreshViews();
                }
        }
    }

    public void updateFineDust() {
        if (shouldUseFallback()) {
            // In fallback mode the feed is fixed: max 24, min 1, the localized "good" text, a
            // value of 0, limits 1 to 4 and a constant color.
            value = new DataFeed(24, 1, ((WeatherModel) model).context.getString(StringIds.weather_good_kor), (float) 0 / 3, 1, 4, -9912321);
        } else {
            WeatherInfo weatherData = ((ModelWeather) source).weatherData;
            // A weather state above zero maps the WeatherInfo fields into the feed. The float is
            // (moonAge − uvLevel) / (moonPhase − uvLevel). For example, 3, 1 and 5 give 2/4 = 0.5.
            // Equal limits make this a float division by zero, which gives NaN or infinity rather
            // than an exception.
            if (((ModelWeather) source).getWeatherState() > 0) {
                value = new DataFeed(weatherData.precipitationChance, weatherData.moonAge, weatherData.alertText, (float) (weatherData.moonAge - weatherData.uvLevel)
                        / (float) (weatherData.moonPhase - weatherData.uvLevel), weatherData.uvLevel, weatherData.moonPhase, weatherData.dayOfWeek);
            } else
                value = new DataFeed(0, weatherData.uvLevel, "", (float) 0, weatherData.uvLevel, weatherData.moonPhase, Color.WHITE);
        }
    }

    public void updateUltraFineDust() {
        if (shouldUseFallback()) {
            // The fallback here matches the fine dust one except that max is 15.
            data = new DataFeed(15, 1, ((WeatherModel) model).context.getString(StringIds.weather_good_kor), (float) 0 / 3, 1, 4, -9912321);
        } else {
            WeatherInfo weatherData = ((ModelWeather) source).weatherData;
            // With a positive state, the float is (pollenCount − sunriseMinute) / (sunsetMinute −
            // sunriseMinute). For example, 40, 0 and 100 give 0.4.
            if (((ModelWeather) source).getWeatherState() > 0) {
                // the range is measured from the lower limit
                data = new DataFeed(weatherData.airQualityIndex, weatherData.pollenCount, weatherData.sourceUrl, (float) (weatherData.pollenCount - weatherData.sunriseMinute)
                        / (float) (weatherData.sunsetMinute - weatherData.sunriseMinute), weatherData.sunriseMinute, weatherData.sunsetMinute, weatherData.dayCount);
            } else
                data = new DataFeed(0, weatherData.sunriseMinute, "", (float) 0, weatherData.sunriseMinute, weatherData.sunsetMinute, Color.WHITE);
        }
    }

    public void updateMedications() {
        // The pattern is "HH:mm" in 24-hour mode. Otherwise the AM/PM marker comes first, or last
        // when the time model reports a non-zero position. The upper-casing with the English
        // locale below turns a marker such as "am" into "AM".
        TimeModel2 timeModel = (TimeModel2) extra;
        String timeZoneString = "HH:mm";
        if (!timeModel.timeState.is24Hour) {
            timeZoneString = "aahh:mm";
            if (timeModel.getAmPmPosition() != 0)
                timeZoneString = "hh:mmaa";
        }
         ArrayList medicationsList = (ArrayList) data;
         // The shared list is cleared in place, so a locked or empty result leaves it empty and
         // refreshViews shows the empty layout.
         medicationsList.clear();
        // Fallback data marks the status NORMAL and lists every preview schedule, without the size
        // limit or the sort.
        if (shouldUseFallback()) {
            value = MedicationData.Status.NORMAL;
            Iterator medicationsScheduleIterator = ((HealthPreviewModel) holder).getMedicationSchedule().iterator();
            while (medicationsScheduleIterator.hasNext()) {
                ModelHealth.MedicationScheduleData medicationsScheduleData = (ModelHealth.MedicationScheduleData) medicationsScheduleIterator.next();
                String medicationScheduleTime = ((TimeModel2) extra).formatTime(medicationsScheduleData.scheduleTime, timeZoneString, null, null).toUpperCase(Locale.ENGLISH);
                medicationsList.add(new LabelPair(medicationsScheduleData.medicineName, medicationScheduleTime));
            }
        } else {
            if (isComplicationLocked())
                value = MedicationData.Status.HIDDEN;
            else {
                ArrayList schedules = ((HealthDataModel) model).getMedicationSchedules();
                // With no schedules, a tile state of 2 means NO_SCHEDULE and any other tile state
                // means NO_DATA.
                if (schedules.isEmpty()) {
                    if (((HealthDataModel) model).medication.tileState == 2)
                        value = MedicationData.Status.NO_SCHEDULE;
                    else
                        value = MedicationData.Status.NO_DATA;
                } else {
                    value = MedicationData.Status.NORMAL;
                    // BIG shows 3 entries, MEDIUM shows 2 and every other type shows 1. For
                    // example, five schedules on MEDIUM keep only the first two.
                    int count = source == Type.BIG ? 3 : (source != Type.MEDIUM ? 1 : 2);
                    ArrayList shownSchedules = new ArrayList();
                    for (int i = 0; i < count && i < schedules.size(); i++)
                        shownSchedules.add((ModelHealth.MedicationScheduleData) schedules.get(i));
                    // Only the entries already cut to the limit are sorted, so the sort reorders
                    // those few and never brings in later schedules.
                    shownSchedules.sort(Comparator.comparing(new SwitchFunction(7)));
                    Iterator scheduleIterator = shownSchedules.iterator();
                    while (scheduleIterator.hasNext()) {
                        ModelHealth.MedicationScheduleData scheduleData = (ModelHealth.MedicationScheduleData) scheduleIterator.next();
                        String scheduleTime = ((TimeModel2) extra).formatTime(scheduleData.scheduleTime, timeZoneString, null, null).toUpperCase(Locale.ENGLISH);
                        medicationsList.add(new LabelPair(scheduleData.medicineName, scheduleTime));
                    }
                }

            }

        }
    }

    /**
     * Both modes only recompute data here. Drawing is left to refreshViews.
     */
    @Override
    public final void bindViews(){
        switch (mode){
            case 1:
                updateMedications();
                return;
            default:
                updateFineDust();
                updateUltraFineDust();
        }
    }

    @Override
    public final void createViews(){
        switch (mode){
            case 1:

            default:

        }
    }

}
