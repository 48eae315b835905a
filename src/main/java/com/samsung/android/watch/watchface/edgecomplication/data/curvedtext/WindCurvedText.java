/*
 * Shows wind direction and speed as an edge complication by filling a ComplicationData2 with text,
 * a fixed mono wind icon path and an icon size, then attaching it to a
 * CurvedTextComplicationViewer. onAttach registers the three wind keys on the live weather model,
 * acquires the preview weather model, creates the view and calls refreshValue. refreshValue takes
 * live values only for the NORMAL target outside fallback mode and fixed sample values otherwise,
 * then draws through onUpdate. updateData removes the listeners, releases the preview model and
 * detaches the view.
 */
package com.samsung.android.watch.watchface.edgecomplication.data.curvedtext;

import com.bumptech.glide.f_2;
import com.hadoopz.MyDroidLib.orm.core.c;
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
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationStringIds;
import com.samsung.android.watch.watchface.edgecomplication.common.Content;
import com.samsung.android.watch.watchface.edgecomplication.common.Position;
import com.samsung.android.watch.watchface.edgecomplication.data.NumericEdgeComplicationData;
import com.samsung.android.watch.watchface.edgecomplication.view.CurvedTextComplicationViewer;

public final class WindCurvedText extends NumericEdgeComplicationData {
   /**
    * Values set only by refreshValue and read by onUpdate; a speed of 999 shows the localized wind
    * name instead of a reading.
    */
   public float windSpeed;
   public String windDirection;
   public String windUnit;
   public ModelWeather weatherData;
   public WeatherModel previewWeather;

   public WindCurvedText(InstanceContext context, Target target, Position position, EdgeComplicationListener controller, Content content) {
      super(context, target, position, controller, content);
   }

   @Override
   public final void onUpdate() {
      ComplicationData2 complicationData = new ComplicationData2();
      String textContent = null;
      // 999 marks a missing wind speed
      if(this.windSpeed == 999.0F) {
         textContent = this.context.getString(EdgeComplicationStringIds.compl_name_wind);
      } else {
         // Example: with the sample values, the text is "SE " followed by whatever
         // ModelWeather.formatWindSpeed returns for 5 in "m/s".
         textContent = this.windDirection + " " + ModelWeather.formatWindSpeed(this.context, this.windUnit, this.windSpeed);
      }

      complicationData.text = textContent;
      // Unlike the other curved-text classes, the icon is passed as a path and size for the viewer
      // to load, not as a prebuilt image node.
      complicationData.iconPath = "HeartEdge/Weather_mono/windy_mono.png";
      complicationData.iconSize = f_2.A(this.position);
      this.view.attachDrawer(complicationData);
      this.view.setScreenReaderDescription(this.getLabel());
   }

   @Override
   public final String getLabel() {
      // The screen-reader description is this fixed string and does not depend on the wind values.
      return "Description";
   }

   @Override
   public final void onAttach() {
      this.weatherData = (ModelWeather)ModelManager.instance.getOrCreateModel(ModelType.WEATHER, "default");
      // Here the listeners are added before change notification begins; refreshValue still runs
      // last, after the view exists.
      this.weatherData.addListener(DataSourceType.WEATHER_WIND_DIRECTION_STRING, this);
      this.weatherData.addListener(DataSourceType.WEATHER_WIND_SPEED_UNIT, this);
      this.weatherData.addListener(DataSourceType.WEATHER_WIND_SPEED_VALUE, this);
      DataModel2.beginChangeNotify(this.weatherData, this.target);
      this.previewWeather = (WeatherModel)ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_WEATHER, "default");
      this.previewWeather.acquire();
      this.view = new CurvedTextComplicationViewer(this.context, this.target, this.position, this.content);
      this.view.create();
      this.controller.addFaceItem(this.position, this.view);
      this.refreshValue();
   }

   @Override
   public final void updateData() {
      // Each release is guarded by a null check, so only the parts that were set up are undone;
      // weatherData keeps its reference, while previewWeather is set to null.
      if(this.weatherData != null) {
         DataModel2.endChangeNotify(this.weatherData, this.target);
         this.weatherData.removeListener(DataSourceType.WEATHER_WIND_DIRECTION_STRING, this);
         this.weatherData.removeListener(DataSourceType.WEATHER_WIND_SPEED_UNIT, this);
         this.weatherData.removeListener(DataSourceType.WEATHER_WIND_SPEED_VALUE, this);
      }

      if(this.previewWeather != null) {
         this.previewWeather.release();
         this.previewWeather = null;
      }

      this.controller.removeFaceItem(this.position, this.view);
   }

   @Override
   public final void refreshValue() {
      // Any target other than NORMAL, or fallback mode, gets the sample reading of 5 m/s from the
      // SE.
      if(this.target == Target.NORMAL && !this.useFallback()) {
         this.windSpeed = this.weatherData.weatherData.pressureTrend;
         this.windDirection = this.weatherData.weatherData.summaryText;
         this.windUnit = this.weatherData.weatherData.localeTag;
      } else {
         this.windSpeed = 5;
         this.windUnit = "m/s";
         this.windDirection = "SE";
      }

      c.A("EdgeComplicationWind", "wind value = " + this.windSpeed + " " + this.windUnit + "/ wind direction = " + this.windDirection);
      this.onUpdate();
   }

   @Override
   public final void notify(DataSourceKey key, DataValue value) {
      // Any of the three wind keys reloads all values through refreshValue, which redraws; the
      // passed value is not read, and other keys are ignored.
      if(key.matches(DataSourceType.WEATHER_WIND_DIRECTION_STRING) || key.matches(DataSourceType.WEATHER_WIND_SPEED_UNIT) || key.matches(DataSourceType.WEATHER_WIND_SPEED_VALUE)) {
         this.refreshValue();
      }

   }

   @Override
   public final void onDestroy() {
      throw null;
   }
}
