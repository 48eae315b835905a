/*
 * Feeds a world-clock complication viewer with a city name and the hour, minute and AM/PM marker
 * for that city's time zone. create() registers the time and world-clock data sources through a
 * ModelHub and fetches the shared models, and create() must run before any update path, because
 * the models stay null until then. Data-source notifications, viewer attachment, preview-mode
 * changes and model swaps each recompute the fields through updateData() and then push the title
 * and/or content to the viewer. setTimeZone applies the city's zone to the preview time model and,
 * outside customization, to the live time model, so the hour and minute read from those models are
 * already in the city's zone.
 */
package com.samsung.android.watchfaces.basicdashboard.complications;

import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.text.TextBuilder;
import android.icu.util.TimeZone;

import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.CityInfo;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelHub;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.data.TimeModel;
import com.samsung.android.watch.watchface.data.WorldClockModel;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watchfaces.basicdashboard.IComplicationData;
import com.samsung.android.watchfaces.basicdashboard.IComplicationViewer;

public class Worldclock implements IComplicationData, DataListener {
    private static final String TAG = "Worldclock";
    private final InstanceContext context;
    private final Target target;
    private final String modelNamePostfix;
    private final String legacyModelName;
    private IComplicationViewer complicationViewer = null;

    private String cityName;
    private String ampm;
    private int hour;
    private int minute;
    private boolean previewMode = true;
    private ModelHub modelListenerUtil;
    private TimeModel2 modelTime;
    private TimeModel modelPreviewTime;
    private WorldClockModel modelWorldClock;
    private TimeZone timeZone;

    public Worldclock(InstanceContext context, Target target, String modelNamePostfix, String legacyModelName) {
        this.context = context;
        this.target = target;
        this.modelNamePostfix = modelNamePostfix;
        this.legacyModelName = legacyModelName;

        // Starting zone only; initModels replaces it with the world-clock model's city zone.
        this.timeZone = TimeZone.getTimeZone("Europe/London");
        modelListenerUtil = new ModelHub(context, target);
        // The hub calls back here when the named models behind the postfix are swapped, so the
        // cached model references get refreshed.
        modelListenerUtil.setChangeListener(this::onNamedModelsChanged);
    }

    @Override
    public void create() {
        initModels();
        updateData();
    }

    @Override
    public void destroy() {
        destroyModels();
    }

    /**
     * Milliseconds east of UTC for the city zone at the current instant, for example 3600000 for a
     * zone one hour ahead; it returns 0 before create() and after destroy(), when modelTime is
     * null.
     */
    public int getTimezoneOffset() {
        if (modelTime == null) {
            return 0;
        }
        return timeZone.getOffset(System.currentTimeMillis());
    }

    @Override
    public void notify(DataSourceKey key, DataValue value) {
        // Notifications that arrive before a viewer is attached are dropped, since updateContent
        // and updateTitle dereference the viewer.
        if (complicationViewer == null) {
            return;
        }

        // The customization target ignores live data changes, so its content changes only through
        // setComplicationViewer, setPreviewMode or onNamedModelsChanged.
        if (target == Target.CUSTOMIZATION) {
            return;
        }

        // A city change refreshes both the title and the content; the time sources below can
        // change only the digits and the marker, so the title is left alone for them.
        if (key.matches(DataSourceType.WORLDCLOCK_CITYINFO)) {
            setCityName(modelWorldClock.copyCity().name);
            setTimeZone(modelWorldClock.copyCity().timeZonePath);

            updateData();
            updateTitle();
            updateContent();
        } else if (key.matches(DataSourceType.HOUR_0_23) ||
                key.matches(DataSourceType.MINUTE) ||
                key.matches(DataSourceType.IS_24HOUR_MODE) ||
                key.matches(DataSourceType.AMPM_POSITION2)) {


            updateData();
            updateContent();
        }
    }

    @Override
    public void onDeviceLockedChanged() {

    }

    @Override
    public void onLocaleChanged() {
        // A locale change is passed to the world-clock model, which checks for any update it has
        // pending.
        modelWorldClock.checkPendingUpdate();
    }

    @Override
    public void setComplicationViewer(IComplicationViewer iComplicationViewer) {
        this.complicationViewer = iComplicationViewer;
        complicationViewer.setComplicationBaseSlotInfo(ComplicationBaseData.Complication.WORLD_CLOCK);
        updateData();
        updateTitle();
        updateContent();
    }

    @Override
    public void setPreviewMode(boolean previewMode) {
        this.previewMode = previewMode;
        updateData();
        updateTitle();
        updateContent();
    }


    /**
     * previewMode starts true, so preview time is shown until setPreviewMode(false) is called on a
     * target that can use normal model data.
     */
    private boolean isPreviewMode() {
        return !target.canUseNormalModelData() || previewMode;
    }

    /**
     * The listeners are registered first, and the models are then fetched under the same postfix;
     * setTimeZone must come last because it needs both time models to be non-null.
     */
    private void initModels() {
        this.modelListenerUtil.addDataSource(ModelType.TIME, modelNamePostfix, this,
                DataSourceType.HOUR_0_23,
                DataSourceType.MINUTE,
                DataSourceType.IS_24HOUR_MODE,
                DataSourceType.AMPM_POSITION2
        );

        this.modelListenerUtil.addDataSource(ModelType.WORLDCLOCK, modelNamePostfix, this,
                DataSourceType.WORLDCLOCK_CITYINFO
        );


        modelPreviewTime = (TimeModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_TIME, modelNamePostfix);
        modelTime = (TimeModel2) ModelManager.instance.getOrCreateModel(ModelType.TIME, modelNamePostfix);
        modelWorldClock = (WorldClockModel) ModelManager.instance.getOrCreateModel(ModelType.WORLDCLOCK, modelNamePostfix);
        modelWorldClock.logNotReady();

        setTimeZone(modelWorldClock.copyCity().timeZonePath);
    }

    /**
     * After this, getTimezoneOffset returns 0 and modelListenerUtil is null, so this instance
     * cannot be created again.
     */
    private void destroyModels() {
        modelListenerUtil.releaseAll();
        modelListenerUtil = null;

        modelPreviewTime = null;
        modelTime = null;
        modelWorldClock = null;
    }


    public void onNamedModelsChanged() {
        modelPreviewTime = (TimeModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_TIME, modelNamePostfix);
        modelTime = (TimeModel2) ModelManager.instance.getOrCreateModel(ModelType.TIME, modelNamePostfix);
        modelWorldClock = (WorldClockModel) ModelManager.instance.getOrCreateModel(ModelType.WORLDCLOCK, modelNamePostfix);
        modelWorldClock.logNotReady();

        setTimeZone(modelWorldClock.copyCity().timeZonePath);

        updateData();
        updateTitle();
        updateContent();
    }

    private CityInfo getCustomizationCityInfo() {
        if (target != Target.CUSTOMIZATION) {
            return modelWorldClock.copyCity();
        }

        return modelWorldClock.copyCity();
    }

    private void setAmpm(long timeInMillis) {
        // The "aa" pattern yields only the AM/PM marker for the given instant, and it is
        // upper-cased for display.
        ampm = modelTime.formatTime(timeInMillis, "aa", null, null).toUpperCase();
    }


    private void setCityName(String name) {
        this.cityName = name;
    }

    private void setHour(int hour) {
        this.hour = hour;
    }

    private void setMinute(int minute) {
        this.minute = minute;
    }

    private void setTimeZone(String tzString) {
        this.timeZone = TimeZone.getTimeZone(tzString);
        modelPreviewTime.applyTimeZone(timeZone);

        if (target != Target.CUSTOMIZATION) {
            modelTime.updateTimeZone(timeZone);
        }
    }

    private void updateContent() {
        // The value -1 tells the viewer to show no marker in 24-hour mode.
        int ampmPosition = modelTime.timeState.is24Hour ? -1 : modelTime.getAmPmPosition();
        this.complicationViewer.setContent(hour, minute, ampm, ampmPosition);
    }

    /**
     * The 12- or 24-hour choice always follows the live model's setting, even when the digits come
     * from the preview model's calendar.
     */
    private void updateData(CityInfo info) {
        setCityName(info.name);
        setTimeZone(info.timeZonePath);

        if (isPreviewMode()) {
            setHour(modelTime.timeState.is24Hour ? this.modelPreviewTime.getHour24() : this.modelPreviewTime.getHour12());
            setMinute(this.modelPreviewTime.getMinute());
            setAmpm(this.modelPreviewTime.calendar.getTimeInMillis());
        } else {
            setHour(modelTime.timeState.is24Hour ? this.modelTime.getHour24() : this.modelTime.getHour12());
            setMinute(this.modelTime.timeState.minute);
            setAmpm(this.modelTime.timeState.timeMillis);
        }
    }

    private void updateData() {
        final CityInfo info = (target == Target.CUSTOMIZATION) ? getCustomizationCityInfo()
                : modelWorldClock.copyCity();

        updateData(info);
    }

    private void updateTitle() {
        final TextBuilder builder = new TextBuilder(12);

        // The title holds only the city name as it was last set by updateData or notify.
        builder.append(cityName);

        complicationViewer.setTitle(new TextNodeArray(builder));
    }
}
