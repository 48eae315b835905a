/*
 * Feeds a world clock box with a chosen city's name and local time. onBind registers time and
 * world-clock sources with the model hub under the "complication-box" group, takes the preview
 * time, live time and world-clock models from the hub's store, and applies the city's time zone.
 * updateTimeZone reapplies the zone and caches the city name and a time in millis. refreshViews
 * formats that cached time in a 12- or 24-hour pattern for a WorldClockViewer. notify reacts to
 * city and clock changes outside customization, and onUnbind releases the hub's sources and drops
 * the models.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder;

import android.content.Context;
import android.icu.util.TimeZone;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.data.CityInfo;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelHub;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.TimeModel;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.data.WorldClockModel;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationBase;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.WorldClockViewer;

public final class WorldClockDataFeeder extends BoxComplicationBase implements DataListener {
    public ModelHub dataHub;

    public TimeModel2 timeModel;
    public TimeModel previewTimeModel;
    public WorldClockModel worldClockModel;
    public TimeZone timeZone;
    public String cityName;
    /**
     * A snapshot taken in updateTimeZone; refreshViews formats this stored value rather than a
     * fresh reading.
     */
    public long timeMillis;

    public WorldClockDataFeeder(Context context, Target target) {
        super(context, target);
    }

    @Override
    public final void onBind() {
        ModelType modelType = ModelType.TIME;
        String groupId = "complication-box";
        this.dataHub.addDataSource(modelType, groupId, this, DataSourceType.HOUR_0_23, DataSourceType.MINUTE,
                DataSourceType.AMPM_STATE, DataSourceType.IS_24HOUR_MODE, DataSourceType.TIMEZONE);

        modelType = ModelType.WORLDCLOCK;
        groupId = "complication-box";
        this.dataHub.addDataSource(modelType, groupId, this, DataSourceType.WORLDCLOCK_CITYINFO);

        ModelType previewType = ModelType.PREVIEW_TIME;
        groupId = "complication-box";
        // Models are read from the store after their sources are added, all under the same group
        // id.
        this.previewTimeModel = (TimeModel) this.dataHub.dynamicStore.getModel(previewType, groupId);

        modelType = ModelType.TIME;
        this.timeModel = (TimeModel2) this.dataHub.dynamicStore.getModel(modelType, groupId);

        modelType = ModelType.WORLDCLOCK;
        this.worldClockModel = (WorldClockModel) this.dataHub.dynamicStore.getModel(modelType, groupId);

        this.worldClockModel.checkPendingUpdate();

        CityInfo cityInfo = this.worldClockModel.copyCity();

        String path = cityInfo.timeZonePath;
        // The preview clock always takes the city's zone, but the live time model does so only
        // outside the customization target.
        this.timeZone = TimeZone.getTimeZone(path);
        this.previewTimeModel.applyTimeZone(this.timeZone);

        Target customization = Target.CUSTOMIZATION;
        Target target = this.target;
        if (target != customization) {
            this.timeModel.updateTimeZone(this.timeZone);
        }

        // updateTimeZone repeats these zone steps and also caches the city name and the time.
        this.updateTimeZone();
    }

    @Override
    public final void onUnbind() {
        ModelHub hub = this.dataHub;
        // Releases the hub's sources and clears its change listener before the fields are nulled.
        // After this, the model-reading methods need a new onBind.
        hub.releaseAll();
        ModelHub hub2 = this.dataHub;
        hub2.setChangeListener(null);

        this.dataHub = null;

        this.previewTimeModel = null;
        this.timeModel = null;
        this.worldClockModel = null;
    }

    @Override
    public final String getLabel() {
        this.worldClockModel.getClass();
        // Always returns the fixed text "description", which refreshViews sets as the
        // screen-reader text.
        return "description";
    }

    @Override
    public final void onPause() {
        // Refreshes the cached zone, city and time before the base pause handling runs.
        this.updateTimeZone();
        super.onPause();
    }

    @Override
    public final void refreshViews() {
        BoxComplicationViewer viewer = this.viewer;

        if (viewer != null && viewer instanceof WorldClockViewer) {
            WorldClockViewer worldClockViewer = (WorldClockViewer) viewer;
            String cityName = this.cityName;
            long timeMillis = this.timeMillis;

            boolean is24Hour = this.timeModel.timeState.is24Hour;
            String amPmPosition = "a hh:mm";

            // 24-hour mode uses "HH:mm". Otherwise a getAmPmPosition of 0 puts the marker first
            // ("a hh:mm"), and any other value puts it last ("hh:mm a").
            String pattern = is24Hour ?
                    "HH:mm" : this.timeModel.getAmPmPosition() == 0 ?
                    amPmPosition : "hh:mm a";

            String formatted = this.timeModel.formatTime(timeMillis, pattern, null, null);

            worldClockViewer.updateClock(cityName, formatted);
            String label = this.getLabel();
            worldClockViewer.setScreenReaderDescription(label);
        }
    }

    @Override
    public final void bindViews() {
        this.updateTimeZone();
    }

    @Override
    public final void createViews() {
    }

    public final void updateTimeZone() {
        // Reapplies the current city's zone, skipping the live time model in customization, then
        // caches the city name and a time.
        CityInfo cityInfo = this.worldClockModel.copyCity();

        String timeZonePath = cityInfo.timeZonePath;
        this.timeZone = TimeZone.getTimeZone(timeZonePath);
        this.previewTimeModel.applyTimeZone(this.timeZone);

        Target customization = Target.CUSTOMIZATION;
        Target target = this.target;
        if (target != customization) {
            this.timeModel.updateTimeZone(this.timeZone);
        }

        String name = cityInfo.name;
        this.cityName = name;

        // Live time is used only when the target allows normal model data and fallback is off;
        // every other case reads the preview calendar.
        boolean liveMode = this.target.canUseNormalModelData();

        if (liveMode && !this.shouldUseFallback()) {
            long __today = this.timeModel.timeState.timeMillis;
            this.timeMillis = __today;
        } else {
            long __today = this.previewTimeModel.calendar.getTimeInMillis();
            this.timeMillis = __today;
        }
    }

    @Override
    public final void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        // Changes are ignored when there is no viewer and in customization, where the live time
        // model is never given the city's zone.
        if (this.viewer == null) {
            return;
        }
        Target customization = Target.CUSTOMIZATION;
        Target target = this.target;
        if (target == customization) {
            return;
        }

        // A city change and each registered time key all run updateTimeZone; any other key still
        // redraws from the cached values.
        if (dataSourceKey.matches(DataSourceType.WORLDCLOCK_CITYINFO)) {
            this.updateTimeZone();
        } else if (dataSourceKey.matches(DataSourceType.HOUR_0_23)
                || dataSourceKey.matches(DataSourceType.MINUTE)
                || dataSourceKey.matches(DataSourceType.AMPM_STATE)
                || dataSourceKey.matches(DataSourceType.IS_24HOUR_MODE)
                || dataSourceKey.matches(DataSourceType.TIMEZONE)) {
            this.updateTimeZone();
        }
        this.refreshViews();
    }
}
