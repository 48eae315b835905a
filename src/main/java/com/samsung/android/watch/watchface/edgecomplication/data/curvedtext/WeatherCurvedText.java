/*
 * Shows the current weather as a curved edge complication: a weather icon, an optional condition
 * text and a temperature are built into a TextNodeArray and attached to a
 * CurvedTextComplicationViewer. onAttach obtains the live and preview weather and time models,
 * registers listeners, creates the view and calls refreshValue. refreshValue fills the cached
 * fields from the live model or from fixed preview values, then calls onUpdate. notify copies one
 * weather value into its field and redraws; updateData undoes the registrations made in onAttach.
 */
package com.samsung.android.watch.watchface.edgecomplication.data.curvedtext;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import java.io.InputStream;

import com.bumptech.glide.f_2;
import com.hadoopz.MyDroidLib.orm.core.c;
import com.samsung.android.watch.watchface.StringIds;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.ModelWeather;
import com.samsung.android.watch.watchface.data.TimeModel;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.data.WeatherModel;
import com.samsung.android.watch.watchface.edgecomplication.ComplicationData2;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationListener;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationStringIds;
import com.samsung.android.watch.watchface.edgecomplication.common.ContentIdMap;
import com.samsung.android.watch.watchface.edgecomplication.common.Content;
import com.samsung.android.watch.watchface.edgecomplication.common.Position;
import com.samsung.android.watch.watchface.edgecomplication.data.NumericEdgeComplicationData;
import com.samsung.android.watch.watchface.edgecomplication.view.CurvedTextComplicationViewer;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.text.TextBuilder;
public final class WeatherCurvedText extends NumericEdgeComplicationData {
   /**
    * Cached display values set by refreshValue and notify and read only by onUpdate; 999 in a
    * temperature means it is missing.
    */
   public int iconNumber;
   public float currentTemp;
   public float highTemp;
   public float lowTemp;
   public String weatherText;
   public TimeModel previewTime;
   public WeatherModel previewWeather;
   public ModelWeather weatherData;
   public TimeModel2 timeData;

   public WeatherCurvedText(InstanceContext context, Target target, Position position, EdgeComplicationListener controller, Content content) {
      super(context, target, position, controller, content);
   }

   @Override
   public final boolean isCurved() {
      return true;
   }

   @Override
   public final void onUpdate() {
      ComplicationData2 complicationData = new ComplicationData2();
      TextBuilder tb = new TextBuilder(12);
      String label = "";
      int labelSize = 0;
      // 999 marks a missing temperature
      if((int)this.currentTemp != 999) {
         // The condition text and its 2-space gap appear only when a current temperature exists;
         // otherwise an empty label and a gap of 0 are passed to the builder.
         label = this.weatherText;
         labelSize = 2;
      }

      c.v0("HeartEdge/Weather", "getIconPath from convertedIconNum: " + this.iconNumber);
      String iconPath = null;
      if(this.useFallback()) {
         iconPath = ContentIdMap.weatherIconPath(this.view, this.iconNumber);
      } else {
         iconPath = ContentIdMap.weatherIconPath(this.view, this.iconNumber);
      }

      // The icon is first loaded from WatchUtils.baseDirectory. If that yields null, it is decoded
      // from the app assets, and the stream is closed by try-with-resources. A failure there is
      // printed and leaves iconBitmap null.
      Bitmap iconBitmap = BitmapLoader.loadBitmapFromPath(WatchUtils.baseDirectory, iconPath);
      AssetManager assetSrc = null;
      if(iconBitmap == null) {
         try {
            assetSrc = this.context.getAssets();
            try (InputStream iconStream = assetSrc.open(iconPath)) {
               iconBitmap = BitmapFactory.decodeStream(iconStream);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      TextNodeArray imageTextNode = ((CurvedTextComplicationViewer)this.view).createImageNode(f_2.D(iconBitmap, f_2.A(this.position)), f_2.q(this.content, this.position));

      // Layout: icon, 2 spaces, optional condition text and its gap, then the temperature string.
      tb.setBaseStyle(imageTextNode);
      tb.addSpace(2);
      tb.appendText(label);
      tb.addSpace(labelSize);
      String tempString;
      // Example: a current temperature of 23.4 gives "23°". If the current value is 999 but high
      // is 25 and low is 12, the result is "25°/12°". If either of those is also 999, the
      // localized weather name is shown instead.
      if((int)this.currentTemp != 999) {
         tempString = Math.round(this.currentTemp) + "°";
      } else if((int)this.highTemp != 999 && (int)this.lowTemp != 999) {
         tempString = Math.round(this.highTemp) + "°/" + Math.round(this.lowTemp) + "°";
      } else {
         tempString = this.context.getString(EdgeComplicationStringIds.compl_name_weather);
      }

      tb.appendText(tempString);
      complicationData.textNodes = new TextNodeArray(tb);
      this.view.attachDrawer(complicationData);
      this.view.setScreenReaderDescription(this.getLabel());
   }

   @Override
   public final String getLabel() {
      // Like onUpdate's drawing, this needs weatherData, which is set only between onAttach and
      // updateData.
      return this.context.getString(EdgeComplicationStringIds.compl_name_weather) + ", " + this.weatherData.getTemperatureRangeDescription();
   }

   @Override
   public final void onAttach() {
      // Order matters: listeners and models are set up first, and refreshValue runs last because
      // onUpdate draws into the view created just before it.
      this.weatherData = (ModelWeather)ModelManager.instance.getOrCreateModel(ModelType.WEATHER, "default");
      DataModel2.beginChangeNotify(this.weatherData, this.target);
      this.weatherData.addListener(DataSourceType.WEATHER_ICON_NUMBER, this);
      this.weatherData.addListener(DataSourceType.WEATHER_CURRENT_TEMPERATURE, this);
      this.weatherData.addListener(DataSourceType.WEATHER_HIGH_TEMPERATURE, this);
      this.weatherData.addListener(DataSourceType.WEATHER_LOW_TEMPERATURE, this);
      this.weatherData.addListener(DataSourceType.WEATHER_WEATHER_TEXT, this);
      this.previewWeather = (WeatherModel)ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_WEATHER, "default");
      this.previewWeather.acquire();
      this.timeData = (TimeModel2)ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
      DataModel2.beginChangeNotify(this.timeData, this.target);
      // notify has no branch for the date and minute keys, so they only trigger a redraw with the
      // cached values.
      this.timeData.addListener(DataSourceType.YEAR_MONTH_DAY, this);
      this.timeData.addListener(DataSourceType.HOUR_0_23_MINUTE, this);
      this.previewTime = (TimeModel)ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_TIME, "default");
      this.previewTime.acquire();
      this.view = new CurvedTextComplicationViewer(this.context, this.target, this.position, this.content);
      this.view.create();
      this.controller.addFaceItem(this.position, this.view);
      this.refreshValue();
   }

   @Override
   public final void updateData() {
      // Reverses onAttach: ends notification, removes all seven listeners, releases both preview
      // models and detaches the view. The model fields become null, so getLabel needs onAttach to
      // run again.
      DataModel2.endChangeNotify(this.weatherData, this.target);
      this.weatherData.removeListener(DataSourceType.WEATHER_ICON_NUMBER, this);
      this.weatherData.removeListener(DataSourceType.WEATHER_CURRENT_TEMPERATURE, this);
      this.weatherData.removeListener(DataSourceType.WEATHER_HIGH_TEMPERATURE, this);
      this.weatherData.removeListener(DataSourceType.WEATHER_LOW_TEMPERATURE, this);
      this.weatherData.removeListener(DataSourceType.WEATHER_WEATHER_TEXT, this);
      this.weatherData = null;
      this.previewWeather.release();
      this.previewWeather = null;
      DataModel2.endChangeNotify(this.timeData, this.target);
      this.timeData.removeListener(DataSourceType.YEAR_MONTH_DAY, this);
      this.timeData.removeListener(DataSourceType.HOUR_0_23_MINUTE, this);
      this.timeData = null;
      this.previewTime.release();
      this.previewTime = null;
      this.controller.removeFaceItem(this.position, this.view);
   }

   @Override
   public final void refreshValue() {
      // Fixed preview data. With these values, onUpdate shows icon 2, the partly-sunny text and
      // "23°", because the current temperature is not 999.
      if(this.useFallback()) {
         this.iconNumber = 2;
         this.weatherText = this.previewWeather.context.getString(StringIds.weather_partly_sunny);
         this.currentTemp = 23.0F;
         this.highTemp = 25.0F;
         this.lowTemp = 12.0F;
      } else {
         // Live values come straight from the model's WeatherInfo fields and temperature getters.
         this.iconNumber = this.weatherData.weatherData.pressure;
         this.weatherText = this.weatherData.weatherData.iconUrl;
         this.currentTemp = this.weatherData.getCurrentTemperature();
         this.highTemp = this.weatherData.getHighTemperature();
         this.lowTemp = this.weatherData.getLowTemperature();
      }

      this.onUpdate();
   }

   @Override
   public final void notify(DataSourceKey key, DataValue value) {
      // Ignored until the view exists and whenever fallback is active; a key that matches none of
      // the branches still reaches onUpdate and redraws unchanged values.
      if(this.view != null && !this.useFallback()) {
         if(key.matches(DataSourceType.WEATHER_ICON_NUMBER)) {
            this.iconNumber = value.asInt();
         } else if(key.matches(DataSourceType.WEATHER_CURRENT_TEMPERATURE)) {
            this.currentTemp = value.asFloat();
         } else if(key.matches(DataSourceType.WEATHER_HIGH_TEMPERATURE)) {
            this.highTemp = value.asFloat();
         } else if(key.matches(DataSourceType.WEATHER_LOW_TEMPERATURE)) {
            this.lowTemp = value.asFloat();
         } else if(key.matches(DataSourceType.WEATHER_WEATHER_TEXT)) {
            this.weatherText = value.asString();
         }

         this.onUpdate();
      }
   }

   @Override
   public final void onDestroy() {
      throw null;
   }
}
