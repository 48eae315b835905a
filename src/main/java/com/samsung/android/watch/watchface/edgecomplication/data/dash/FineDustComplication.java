/*
 * Shows the fine-dust value on a ranged dash edge widget whose slice count depends on the level
 * range given in the weather data. onAttach subscribes to the fine-dust value and level keys of
 * the shared weather model, acquires the preview weather model and calls createItem, which picks
 * the range and content, builds and places the viewer, and calls refreshValue. The value and level
 * are read from WeatherInfo.precipitationChance and moonAge, and the range from uvLevel and
 * moonPhase; 999 marks a missing value or bound. notify rebuilds the whole view when the range
 * changes and otherwise only redraws.
 */
package com.samsung.android.watch.watchface.edgecomplication.data.dash;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.ModelWeather;
import com.samsung.android.watch.watchface.data.WeatherInfo;
import com.samsung.android.watch.watchface.data.WeatherModel;
import com.samsung.android.watch.watchface.edgecomplication.ComplicationData2;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationListener;
import com.samsung.android.watch.watchface.edgecomplication.common.Content;
import com.samsung.android.watch.watchface.edgecomplication.common.Position;
import com.samsung.android.watch.watchface.edgecomplication.data.NumericEdgeComplicationData;
import com.samsung.android.watch.watchface.edgecomplication.view.EdgeComplicationWidget;
import com.samsung.android.watch.watchface.edgecomplication.view.RangedDashValueViewer;

public final class FineDustComplication extends NumericEdgeComplicationData {
    /**
     * Slice range the current view was built with; notify compares it with the weather data to
     * decide whether to rebuild.
     */
    public int startLevel;
    public int endLevel;
    public ModelWeather weatherModel;
    public WeatherModel previewWeatherModel;
    /**
     * 999 means no value; onUpdate then shows "--" with level -1.
     */
    public int dustValue;
    public int dustLevel;

    public FineDustComplication(InstanceContext instanceContext, Target target, Position position, EdgeComplicationListener edgeComplicationListener, Content content) {
        super(instanceContext, target, position, edgeComplicationListener, content);
    }

    @Override
    public final void onAttach() {
        this.weatherModel = (ModelWeather) ModelManager.instance.getOrCreateModel(ModelType.WEATHER, "default");
        DataModel2.beginChangeNotify(this.weatherModel, this.target);
        this.weatherModel.addListener(DataSourceType.WEATHER_FINEDUST_VALUE, this);
        this.weatherModel.addListener(DataSourceType.WEATHER_FINEDUST_LEVEL, this);
        this.previewWeatherModel = (WeatherModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_WEATHER, "default");
        this.previewWeatherModel.acquire();
        createItem();
    }

    @Override
    public final void updateData() {
        DataModel2.endChangeNotify(this.weatherModel, this.target);
        this.weatherModel.removeListener(DataSourceType.WEATHER_FINEDUST_VALUE, this);
        this.weatherModel.removeListener(DataSourceType.WEATHER_FINEDUST_LEVEL, this);
        this.weatherModel = null;
        this.previewWeatherModel.release();
        this.previewWeatherModel = null;
        Position position = this.position;
        EdgeComplicationWidget edgeComplicationWidget = this.view;
        this.controller.removeFaceItem(position, edgeComplicationWidget);
    }

    @Override
    public final String getLabel() {
        return this.weatherModel.getFineDustDescription();
    }

    @Override
    public final void onConfigChanged() {
        int[] iconNumberMap = ModelWeather.iconNumberMap;
        // Only forwards the configuration change to the base class while no dust value is
        // available.
        if (999 == this.dustValue) {
            super.onConfigChanged();
        }
    }

    @Override
    public final void onDestroy() {
        throw null;
    }

    @Override
    public final void onUpdate() {
        ComplicationData2 complicationData2 = new ComplicationData2();
        complicationData2.imagePath = "HeartEdge/Weather_mono/finedust_mono.png";
        int[] iconNumberMap = ModelWeather.iconNumberMap;
        int i = this.dustValue;
        String str = "--";
        // Example: 37 shows "37", while 999 shows "--".
        complicationData2.text = 999 == i ? str : String.valueOf(i);
        complicationData2.level = 999 == this.dustValue ? -1 : this.dustLevel;
        this.view.attachDrawer(complicationData2);
        this.view.setScreenReaderDescription(this.weatherModel.getFineDustDescription());
    }

    @Override
    public final void refreshValue() {
        // Fallback shows a fixed value of 24 at level 1, inside the 1-4 preview range chosen by
        // createItem.
        if (useFallback()) {
            this.previewWeatherModel.getClass();
            this.dustValue = 24;
            this.previewWeatherModel.getClass();
            this.dustLevel = 1;
        } else {
            WeatherInfo weatherInfo = this.weatherModel.weatherData;
            this.dustValue = weatherInfo.precipitationChance;
            this.dustLevel = weatherInfo.moonAge;
        }
        onUpdate();
    }

    public final void createItem() {
        WeatherInfo weatherInfo = this.weatherModel.weatherData;
        // Reads the range from the live weather data, even in fallback mode.
        int start = this.startLevel = weatherInfo.uvLevel;
        int end = this.endLevel = weatherInfo.moonPhase;
        int[] iconNumberMap = ModelWeather.iconNumberMap;
        // Use the preview range when no level range is available
        if (start == 999 || end == 999) {
            this.previewWeatherModel.getClass();
            this.startLevel = 1;
            this.previewWeatherModel.getClass();
            this.endLevel = 4;
        }
        int i = this.endLevel;
        // An end level of 4, 5 or 6 selects the matching FINE_DUST content; for example, a range
        // of 1-5 uses FINE_DUST_5, and any other end keeps the complication's own content.
        Content content = i != 4 ? i != 5 ? i != 6 ? this.content : Content.FINE_DUST_6 : Content.FINE_DUST_5 : Content.FINE_DUST_4;
        Position position;
        RangedDashValueViewer rangedDashValueViewer = new RangedDashValueViewer(this.context, this.target, position = this.position, content);
        this.view = rangedDashValueViewer;
        // The slice range is set before create so that the view is built with the chosen number of
        // slices.
        rangedDashValueViewer.setSliceRange(this.startLevel, this.endLevel);
        this.view.create();
        this.controller.addFaceItem(position, this.view);
        // Draws the first value right away; this runs both on attach and after each rebuild.
        refreshValue();
    }

    @Override
    public final void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        if (this.view == null) {
            return;
        }
        if (useFallback()) {
            return;
        }
        WeatherInfo weatherInfo = this.weatherModel.weatherData;
        // A changed range needs a new viewer: the old one is removed from the face and destroyed
        // before createItem builds and places the replacement.
        if (weatherInfo.uvLevel != this.startLevel || weatherInfo.moonPhase != this.endLevel) {
            EdgeComplicationWidget view = this.view;
            if (view != null) {
                this.controller.removeFaceItem(this.position, view);
                this.view.destroy();
            }
            createItem();
        }
        WeatherInfo weatherInfo2 = this.weatherModel.weatherData;
        // refreshValue reads the same two fields again and redraws, so a range change leads to two
        // draws: one inside createItem and one here.
        this.dustValue = weatherInfo2.precipitationChance;
        this.dustLevel = weatherInfo2.moonAge;
        refreshValue();
    }
}
