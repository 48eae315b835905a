/*
 * Drives one edge complication that shows either the UV index (kind 0) or ultra fine dust (any
 * other kind) as a ranged dash gauge, fed by the shared default weather model. onAttach subscribes
 * to two weather data sources, acquires the preview weather model, builds and registers a
 * RangedDashValueViewer, then calls refreshValue, and updateData reverses those steps. Readings
 * are kept in the level and value fields: refreshValue and notify write them, and onUpdate turns
 * them into a ComplicationData2 for the view. A reading of 999 is treated as missing and drawn as
 * "--" with range value -1.
 */
package com.samsung.android.watch.watchface.edgecomplication.data.dash;

import com.samsung.android.watch.watchface.data.DataModel2;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.ModelWeather;
import com.samsung.android.watch.watchface.data.WeatherInfo;
import com.samsung.android.watch.watchface.data.WeatherModel;
import com.samsung.android.watch.watchface.edgecomplication.common.Content;
import com.samsung.android.watch.watchface.edgecomplication.common.Position;
import com.samsung.android.watch.watchface.edgecomplication.ComplicationData2;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationListener;
import com.samsung.android.watch.watchface.edgecomplication.data.NumericEdgeComplicationData;
import com.samsung.android.watch.watchface.edgecomplication.view.RangedDashValueViewer;

public final class DashWeatherComplication extends NumericEdgeComplicationData
{
    /**
     * Fixed at construction; 0 picks the UV branch of every switch below, and any other number
     * picks the ultra fine dust branch.
     */
    public final int kind;
    /**
     * Current readings, copied from the weather data or from fallback values; which field is
     * printed and which drives the gauge differs by kind, as onUpdate shows.
     */
    public int level;
    public int value;
    /**
     * Set in onAttach and set to null in updateData, so the methods that dereference it work only
     * between those two calls.
     */
    public ModelWeather weatherSource;
    /**
     * Acquired in onAttach and released in updateData, so each attach needs exactly one matching
     * updateData to pair every acquire with a release.
     */
    public WeatherModel previewModel;

    public DashWeatherComplication(final InstanceContext context, final Target target, final Position position, final EdgeComplicationListener controller, final Content content, final int kind) {
        super(context, target, position, controller, content);
        this.kind = kind;
    }

    @Override
    public final void onAttach() {
        switch (this.kind) {
            case 0: {
                // Change notification for this target starts before the listeners are added;
                // updateData ends it for the same target before removing them.
                DataModel2.beginChangeNotify(this.weatherSource = (ModelWeather)ModelManager.instance.getOrCreateModel(ModelType.WEATHER, "default"), this.target);
                this.weatherSource.addListener(DataSourceType.WEATHER_UV_LEVEL, this);
                this.weatherSource.addListener(DataSourceType.WEATHER_UV_VALUE, this);
                (this.previewModel = (WeatherModel)ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_WEATHER, "default")).acquire();
                final RangedDashValueViewer viewer = new RangedDashValueViewer(this.context, this.target, this.position, this.content);
                this.view = viewer;
                // The UV gauge always spans slices 1 through 6, while the dust gauge takes its
                // range from the weather data.
                viewer.setSliceRange(1, 6);
                this.view.create();
                // refreshValue runs only after the view is created and registered, because
                // onUpdate writes straight into this.view.
                this.controller.addFaceItem(this.position, this.view);
                this.refreshValue();
                break;
            }
            default: {
                DataModel2.beginChangeNotify(this.weatherSource = (ModelWeather)ModelManager.instance.getOrCreateModel(ModelType.WEATHER, "default"), this.target);
                this.weatherSource.addListener(DataSourceType.WEATHER_ULTRA_FINEDUST_VALUE, this);
                this.weatherSource.addListener(DataSourceType.WEATHER_ULTRA_FINEDUST_LEVEL, this);
                (this.previewModel = (WeatherModel)ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_WEATHER, "default")).acquire();
                final WeatherInfo weatherData = this.weatherSource.weatherData;
                // Both range bounds are read from the weather data; 999 in either one means no
                // range was reported.
                final int rangeStart = (weatherData.pollenCount);
                int rangeEnd = (weatherData.pressure);
                int sliceStart = 1;
                final int[] iconNumberMap = ModelWeather.iconNumberMap;
                if (999 != rangeStart && 999 != rangeEnd) {
                    sliceStart = rangeStart;
                }
                else {
                    // No range reported: fall back to a 1..4 range
                    rangeEnd = 4;
                }
                Content dustContent;
                // The content variant follows the upper bound. Example: bounds 2 and 6 give slices
                // 2..6 drawn with FINE_DUST_6; bounds 999 and 5 give slices 1..4 with FINE_DUST_4;
                // an upper bound of 8 keeps the complication's own content with slices from the
                // lower bound up to 8.
                switch (rangeEnd) {
                    default: {
                        dustContent = this.content;
                        break;
                    }
                    case 4: {
                        dustContent = Content.FINE_DUST_4;
                        break;
                    }
                    case 5: {
                        dustContent = Content.FINE_DUST_5;
                        break;
                    }
                    case 6: {
                        dustContent = Content.FINE_DUST_6;
                        break;
                    }
                }
                // The viewer gets the chosen dustContent, not this.content, so its style matches
                // the slice count set on the next line.
                final RangedDashValueViewer viewer = new RangedDashValueViewer(this.context, this.target, this.position, dustContent);
                this.view = viewer;
                viewer.setSliceRange(sliceStart, rangeEnd);
                this.view.create();
                this.controller.addFaceItem(this.position, this.view);
                this.refreshValue();
                break;
            }
        }
    }

    @Override
    public final void updateData() {
        // Undoes onAttach step by step for the same kind; afterwards weatherSource and
        // previewModel are null, so nothing that reads them may run until onAttach is called
        // again.
        switch (this.kind) {
            case 0: {
                DataModel2.endChangeNotify(this.weatherSource, this.target);
                this.weatherSource.removeListener(DataSourceType.WEATHER_UV_LEVEL, this);
                this.weatherSource.removeListener(DataSourceType.WEATHER_UV_VALUE, this);
                this.weatherSource = null;
                this.previewModel.release();
                this.previewModel = null;
                this.controller.removeFaceItem(this.position, this.view);
                break;
            }
            default: {
                DataModel2.endChangeNotify(this.weatherSource, this.target);
                this.weatherSource.removeListener(DataSourceType.WEATHER_ULTRA_FINEDUST_VALUE, this);
                this.weatherSource.removeListener(DataSourceType.WEATHER_ULTRA_FINEDUST_LEVEL, this);
                this.weatherSource = null;
                this.previewModel.release();
                this.previewModel = null;
                this.controller.removeFaceItem(this.position, this.view);
                break;
            }
        }
    }

    @Override
    public final String getLabel() {
        // Returns the model's description for the current kind, which needs weatherSource and so
        // is only valid while attached.
        switch (this.kind) {
            default: {
                return this.weatherSource.getUltraFineDustDescription();
            }
            case 0: {
                return this.weatherSource.getUvIndexDescription();
            }
        }
    }

    @Override
    public final void onConfigChanged() {
        // The base handling runs only while the reading is missing (999); with a valid reading a
        // config change does nothing here. For the UV kind the check looks at value, the field
        // that drives the gauge.
        switch (this.kind) {
            case 0: {
                final int[] iconNumberMap = ModelWeather.iconNumberMap;
                if (999 == this.value) {
                    super.onConfigChanged();
                    break;
                }
                break;
            }
            default: {
                final int[] iconNumberMap = ModelWeather.iconNumberMap;
                if (999 == this.value) {
                    super.onConfigChanged();
                    break;
                }
                break;
            }
        }
    }

    @Override
    public final void onDestroy() {
        switch (this.kind) {
            case 0: {
                throw null;
            }
            default: {
                throw null;
            }
        }
    }

    @Override
    public final void onUpdate() {
        switch (this.kind) {
            default: {
                // The dust kind prints value and places the gauge by level. Example: value 15 and
                // level 1 give text "15" and range value 1; value 999 gives "--" and -1, whatever
                // level holds.
                final ComplicationData2 complicationData = new ComplicationData2();
                complicationData.iconPath = "HeartEdge/Weather_mono/ultra_finedust_mono.png";
                final int[] iconNumberMap = ModelWeather.iconNumberMap;
                String valueText;
                if (999 != this.value) {
                    valueText = String.valueOf(this.value);
                }
                else {
                    valueText = "--";
                }
                complicationData.valueText = valueText;
                int rangeValue;
                if (999 != this.value) {
                    rangeValue = this.level;
                }
                else {
                    rangeValue = -1;
                }
                complicationData.rangeValue = rangeValue;
                // A fresh ComplicationData2 is built on every update and handed to the view along
                // with a matching screen-reader description.
                this.view.attachDrawer(complicationData);
                this.view.setScreenReaderDescription(this.weatherSource.getUltraFineDustDescription());
                break;
            }
            case 0: {
                // The UV kind prints level but places the gauge by value, and each field is
                // checked for 999 separately. Example: level 3 with value 999 gives text "3" and
                // range value -1.
                final ComplicationData2 complicationData = new ComplicationData2();
                complicationData.iconPath = "HeartEdge/Weather_mono/uv_index_mono.png";
                final int[] iconNumberMap = ModelWeather.iconNumberMap;
                String valueText;
                if (999 != this.level) {
                    valueText = String.valueOf(this.level);
                }
                else {
                    valueText = "--";
                }
                complicationData.valueText = valueText;
                int rangeValue;
                if (999 != this.value) {
                    rangeValue = this.value;
                }
                else {
                    rangeValue = -1;
                }
                complicationData.rangeValue = rangeValue;
                this.view.attachDrawer(complicationData);
                this.view.setScreenReaderDescription(this.weatherSource.getUvIndexDescription());
                break;
            }
        }
    }

    @Override
    public final void refreshValue() {
        switch (this.kind) {
            case 0: {
                // In fallback mode fixed readings replace the model data, so UV shows text "2"
                // with range value 2.
                if (this.useFallback()) {
                    this.level = 2;
                    this.value = 2;
                }
                else {
                    final WeatherInfo weatherData = this.weatherSource.weatherData;
                    this.level = weatherData.cloudiness;
                    this.value = weatherData.uvIndex;
                }
                // Every path through refreshValue ends in onUpdate, so callers get a redraw
                // without calling it themselves.
                this.onUpdate();
                break;
            }
            default: {
                // Dust fallback: value 15 and level 1, drawn as text "15" with range value 1.
                if (this.useFallback()) {
                    this.value = 15;
                    this.level = 1;
                }
                else {
                    final WeatherInfo weatherData = this.weatherSource.weatherData;
                    this.value = weatherData.airQualityIndex;
                    this.level = weatherData.pollenCount;
                }
                this.onUpdate();
                break;
            }
        }
    }

    @Override
    public final void notify(final DataSourceKey dataSourceKey, final DataValue healthValue) {
        switch (this.kind) {
            case 0: {
                // Ignores the notified value and re-reads both UV fields from the model;
                // refreshValue then reads them again and redraws. Nothing happens before onAttach
                // has created the view or while fallback is active.
                if (this.view != null && !this.useFallback()) {
                    final WeatherInfo weatherData = this.weatherSource.weatherData;
                    this.level = weatherData.cloudiness;
                    this.value = weatherData.uvIndex;
                    this.refreshValue();
                    break;
                }
                break;
            }
            default: {
                if (this.view != null && !this.useFallback()) {
                    // Only the field matching the notified key takes the new int; any other key
                    // leaves both fields unchanged, yet the view is still redrawn.
                    if (dataSourceKey.matches(DataSourceType.WEATHER_ULTRA_FINEDUST_VALUE)) {
                        this.value = healthValue.asInt();
                    }
                    else if (dataSourceKey.matches(DataSourceType.WEATHER_ULTRA_FINEDUST_LEVEL)) {
                        this.level = healthValue.asInt();
                    }
                    this.onUpdate();
                    break;
                }
                break;
            }
        }
    }
}
