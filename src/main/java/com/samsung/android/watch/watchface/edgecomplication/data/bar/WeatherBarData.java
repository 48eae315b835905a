/*
 * Shows the chance of rain as a filled ranged bar on an edge slot. onAttach takes the shared
 * weather model, listens for chance of rain, acquires the preview weather model, creates and
 * registers the viewer, and then calls refreshValue. refreshValue uses a fixed preview value when
 * useFallback is true and the model's precipitation chance otherwise, then redraws through
 * onUpdate. notify sends every key through refreshValue.
 */
package com.samsung.android.watch.watchface.edgecomplication.data.bar;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.ModelWeather;
import com.samsung.android.watch.watchface.data.WeatherModel;
import com.samsung.android.watch.watchface.edgecomplication.ComplicationData2;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationListener;
import com.samsung.android.watch.watchface.edgecomplication.common.ComplicationConstants;
import com.samsung.android.watch.watchface.edgecomplication.common.Content;
import com.samsung.android.watch.watchface.edgecomplication.common.Position;
import com.samsung.android.watch.watchface.edgecomplication.data.NumericEdgeComplicationData;
import com.samsung.android.watch.watchface.edgecomplication.view.RangedValueComplicationViewer;
import com.samsung.android.watch.watchface.widget.CurvedGraphWidget;

public final class WeatherBarData extends NumericEdgeComplicationData {
    /**
     * weatherModel supplies the live data; previewModel is only held through acquire and release
     * while attached.
     */
    public ModelWeather weatherModel;
    public WeatherModel previewModel;
    
    /**
     * Percent chance of rain, or 999 when it is unknown.
     */
    public int rainChance;

    public WeatherBarData(
        final InstanceContext context, 
        final Target target, 
        final Position position, 
        final EdgeComplicationListener controller, 
        final Content content) { 
        super(context, target, position, controller, content); 
    }
 
    @Override
    public final void onAttach() { 
        // beginChangeNotify and the preview model's acquire() are balanced by endChangeNotify and
        // release() in updateData().
        this.weatherModel = (ModelWeather) ModelManager.instance.getOrCreateModel(ModelType.WEATHER,"default"); 
        DataModel2.beginChangeNotify(this.weatherModel, this.target); 
        this.weatherModel.addListener(DataSourceType.WEATHER_CHANCE_OF_RAIN, this);
        this.previewModel = (WeatherModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_WEATHER, "default");
        this.previewModel.acquire();
        // The view is created and registered before refreshValue, because onUpdate draws into it.
        this.view = new RangedValueComplicationViewer(this.context,this.target, this.position, this.content, CurvedGraphWidget.GraphType.NORMAL_FILL); 
        this.view.create(); 
        this.controller.addFaceItem(this.position, this.view);
        refreshValue();
    }
 
    @Override
    public final void updateData() { 
        // Undoes onAttach: ends change notification, removes the listener, releases the preview
        // model and removes the view.
        DataModel2.endChangeNotify(this.weatherModel, this.target);
        this.weatherModel.removeListener(DataSourceType.WEATHER_CHANCE_OF_RAIN, this);
        this.weatherModel = null;
        this.previewModel.release();
        this.previewModel = null;
        this.controller.removeFaceItem(this.position, this.view);
    }

    @Override
    public final String getLabel() {
        // Reads from weatherModel, so it only works between onAttach and updateData.
        return this.weatherModel.getScreenReaderDescriptionPrecipitation(null,false);
    }
 
    @Override
    public final void onUpdate() { 
        final ComplicationData2 drawer = new ComplicationData2();
        drawer.iconPath = "HeartEdge/Weather_mono/rainprobability_hign_mono.png";
        // 999 marks an unknown chance of rain
        drawer.text = this.rainChance == 999 ? "--" : "%" + this.rainChance;
        drawer.minValue = 0;
        drawer.maxValue = 100;
        // The bar takes the percent as is against the 0 to 100 range; an unknown value draws an
        // empty bar.
        drawer.value = this.rainChance == 999 ? 0 : this.rainChance;
        // The angle factor for this position is looked up in the shared table.
        drawer.positionFactor = ComplicationConstants.POSITION_ANGLES.get(this.position);
        this.view.attachDrawer(drawer);
        this.view.setScreenReaderDescription(getLabel());
    }

    @Override
    public final void onDestroy() {
        throw null;
    }
 
    @Override
    public final void refreshValue() { 
        // Uses a fixed preview value instead of live weather data.
        if(useFallback()){ 
            // preview value
            this.rainChance = 30; 
        }else{ 
            // Reads the chance straight from the model's current weather data.
            this.rainChance = this.weatherModel.weatherData.precipitationChance;
        }
        onUpdate();
    }
 
    @Override
    public final void notify(final DataSourceKey key, final DataValue value) {
        // Updates are ignored before the view exists and while the fallback value is in use.
        if (this.view == null) { 
            return; 
        }
        if (useFallback()){ 
            return; 
        }
        // Any key leads to refreshValue, which then reloads rainChance from the model's weather
        // data, so the drawn value is the model's current one.
        if(key.matches(DataSourceType.WEATHER_CHANCE_OF_RAIN)){ 
            this.rainChance = value.asInt(); 
        }
        refreshValue(); 
    }
}
