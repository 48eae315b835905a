/*
 * Shows sunrise and sunset times as a curved edge complication, pairing a sunrise or sunset icon
 * with its time in a TextNodeArray that is attached to a CurvedTextComplicationViewer. onAttach
 * must run first: it obtains the live and preview weather and time models, registers listeners,
 * builds the view and then calls refreshValue. refreshValue loads the two timestamps into fields,
 * from the live model or as fixed 06:30/19:30 values when useFallback() is true, and calls
 * onUpdate to draw. notify redraws on time-format, minute and sun-timestamp changes, and
 * updateData undoes every registration that onAttach made.
 */
package com.samsung.android.watch.watchface.edgecomplication.data.curvedtext;

import android.graphics.Bitmap;

import com.samsung.android.watch.watchface.text.TextBuilder;
import com.bumptech.glide.f_2;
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
import com.samsung.android.watch.watchface.data.WeatherInfo;
import com.samsung.android.watch.watchface.data.WeatherModel;
import com.samsung.android.watch.watchface.edgecomplication.ComplicationData2;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationListener;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationStringIds;
import com.samsung.android.watch.watchface.edgecomplication.common.Content;
import com.samsung.android.watch.watchface.edgecomplication.common.Position;
import com.samsung.android.watch.watchface.edgecomplication.data.NumericEdgeComplicationData;
import com.samsung.android.watch.watchface.edgecomplication.view.CurvedTextComplicationViewer;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.BitmapLoader;

public final class SunTimesCurvedText extends NumericEdgeComplicationData {
   /**
    * Created in onAttach and used by onUpdate to load the icon bitmaps by asset path.
    */
   public BitmapLoader imageLoader;
   public WeatherModel previewWeather;
   public TimeModel previewTime;
   /**
    * Timestamps set by refreshValue and notify; notify compares them with the time model's clock,
    * and the text getters check them for the 999 marker.
    */
   public long sunriseTime;
   public long sunsetTime;
   public ModelWeather weatherData;
   public TimeModel2 timeData;

   public SunTimesCurvedText(InstanceContext context, Target target, Position position, EdgeComplicationListener controller, Content content) {
      super(context, target, position, controller, content);
   }

   @Override
   public final boolean isCurved() {
      return true;
   }

   @Override
   public final void onUpdate() {
      ComplicationData2 complicationData = new ComplicationData2();
      TextNodeArray textNode;
      String sunriseIconPath;
      String sunsetIconPath;
      String textContent;
      String sunriseImagePath;
      String sunsetImagePath;
      int imageSize;


      // Positions that are neither duo nor inner type show both icons and both times; the else
      // branch shows one icon and one time.
      if(!this.position.isDuoType() && !this.position.isInnerType()) {
         // Despite their names, the two *ImagePath variables hold time strings; in fallback mode
         // the preview model formats them with the current 12/24-hour pattern and they are
         // upper-cased to match getSunriseText/getSunsetText.
         if(this.useFallback()) {
            textContent = this.getTimeFormat();
            sunriseImagePath = this.previewWeather.getSunriseTimeText(textContent).toUpperCase();
            sunsetImagePath = this.previewWeather.getSunsetTimeText(textContent).toUpperCase();
         } else {
            sunriseImagePath = this.getSunriseText();
            sunsetImagePath = this.getSunsetText();
         }

         imageSize = f_2.A(this.position);
         // A customized view gets the colour icons, and any other view gets the mono variants.
         sunriseIconPath = this.view.isCustomized()?"HeartEdge/Weather/sunrise.png":"HeartEdge/Weather_mono/sunrise_mono.png";
         sunsetIconPath = this.view.isCustomized()?"HeartEdge/Weather/sunset.png":"HeartEdge/Weather_mono/sunset_mono.png";
         Bitmap sunriseIconBitmap = this.imageLoader.loadBitmap(sunriseIconPath);
         Bitmap sunsetIconBitmap = this.imageLoader.loadBitmap(sunsetIconPath);
         TextNodeArray sunriseImageNode = ((CurvedTextComplicationViewer)this.view).createImageNode(f_2.D(sunriseIconBitmap, imageSize), f_2.q(this.content, this.position));

         TextNodeArray sunsetImageNode = ((CurvedTextComplicationViewer)this.view).createImageNode(f_2.D(sunsetIconBitmap, imageSize), f_2.q(this.content, this.position));

         // Resulting layout: sunrise icon, 2 spaces, sunrise time, 2 spaces, sunset icon, 2
         // spaces, sunset time.
         TextBuilder tb = new TextBuilder(12);

         tb.setBaseStyle(sunriseImageNode);
         tb.addSpace(2);
         tb.appendText(sunriseImagePath);
         tb.addSpace(2);
         tb.setBaseStyle(sunsetImageNode);
         tb.addSpace(2);
         tb.appendText(sunsetImagePath);
         textNode = new TextNodeArray(tb);
      } else {
         // The single layout shows the next event in live mode: sunset while isDaytime() is true,
         // otherwise sunrise. Fallback mode always shows the preview sunset time.
         if(this.useFallback()) {
            textContent = this.getTimeFormat();
            sunriseImagePath = this.previewWeather.getSunsetTimeText(textContent);
         } else {
            sunriseImagePath = this.weatherData.isDaytime()?this.getSunsetText():this.getSunriseText();
         }

         imageSize = f_2.A(this.position);
         BitmapLoader sunsetIconPath1 = this.imageLoader;
         // This icon choice mirrors the text choice above, so the icon always matches the time
         // shown; fallback always uses the sunset icon.
         if(this.useFallback()) {
            sunriseIconPath = this.view.isCustomized()?"HeartEdge/Weather/sunset.png":"HeartEdge/Weather_mono/sunset_mono.png";
         } else if(!this.weatherData.isDaytime()) {
            if(this.view.isCustomized()) {
               sunriseIconPath = "HeartEdge/Weather/sunrise.png";
            } else {
               sunriseIconPath = "HeartEdge/Weather_mono/sunrise_mono.png";
            }
         } else if(this.view.isCustomized()) {
            sunriseIconPath = "HeartEdge/Weather/sunset.png";
         } else {
            sunriseIconPath = "HeartEdge/Weather_mono/sunset_mono.png";
         }

         Bitmap sunriseImageNode1 = sunsetIconPath1.loadBitmap(sunriseIconPath);
         TextNodeArray tb1 = ((CurvedTextComplicationViewer)this.view).createImageNode(f_2.D(sunriseImageNode1, imageSize), f_2.q(this.content, this.position));

         TextBuilder sunsetImageNode1 = new TextBuilder(12);

         sunsetImageNode1.setBaseStyle(tb1);
         sunsetImageNode1.addSpace(2);
         sunsetImageNode1.appendText(sunriseImagePath);
         textNode = new TextNodeArray(sunsetImageNode1);
      }

      // Both layouts end here. The nodes are attached to the viewer, and the screen-reader text is
      // rebuilt from getLabel.
      complicationData.textNodes = textNode;
      this.view.attachDrawer(complicationData);
      this.view.setScreenReaderDescription(this.getLabel());
   }

   @Override
   public final String getLabel() {
      // Reads the live weather model even in fallback mode, so it needs weatherData to be set,
      // which is true from onAttach until updateData.
      return this.weatherData.getSunriseDescription(true) + ", " + this.weatherData.getSunsetDescription(true);
   }

   @Override
   public final void onAttach() {
      // Order matters: refreshValue runs last because its onUpdate draws into this.view, which is
      // only created just before it.
      this.imageLoader = new BitmapLoader(this.context);
      this.weatherData = (ModelWeather)ModelManager.instance.getOrCreateModel(ModelType.WEATHER, "default");
      // Change notification starts for this target before the listeners are added; updateData ends
      // it in the same order.
      DataModel2.beginChangeNotify(this.weatherData, this.target);
      this.weatherData.addListener(DataSourceType.WEATHER_SUNRISE_TIMESTAMP, this);
      this.weatherData.addListener(DataSourceType.WEATHER_SUNSET_TIMESTAMP, this);
      this.previewWeather = (WeatherModel)ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_WEATHER, "default");
      // Each acquire here is paired with a release in updateData.
      this.previewWeather.acquire();
      this.timeData = (TimeModel2)ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
      DataModel2.beginChangeNotify(this.timeData, this.target);
      this.timeData.addListener(DataSourceType.IS_24HOUR_MODE, this);
      this.timeData.addListener(DataSourceType.AMPM_POSITION2, this);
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
      // Reverses onAttach: ends notification, removes each listener that onAttach added, releases
      // both preview models and removes the view from the controller. The model fields are set to
      // null, so onUpdate, getLabel and notify need onAttach to run again before they are used.
      DataModel2.endChangeNotify(this.weatherData, this.target);
      this.weatherData.removeListener(DataSourceType.WEATHER_SUNRISE_TIMESTAMP, this);
      this.weatherData.removeListener(DataSourceType.WEATHER_SUNSET_TIMESTAMP, this);
      this.weatherData = null;
      this.previewWeather.release();
      this.previewWeather = null;
      DataModel2.endChangeNotify(this.timeData, this.target);
      this.timeData.removeListener(DataSourceType.IS_24HOUR_MODE, this);
      this.timeData.removeListener(DataSourceType.AMPM_POSITION2, this);
      this.timeData.removeListener(DataSourceType.HOUR_0_23_MINUTE, this);
      this.timeData = null;
      this.previewTime.release();
      this.previewTime = null;
      this.controller.removeFaceItem(this.position, this.view);
   }

   @Override
   public final void refreshValue() {
      // Fallback uses fixed preview times parsed by WeatherModel.parseTimeToMillis. Live mode
      // copies both timestamps from the model's current WeatherInfo.
      if(this.useFallback()) {
         this.sunriseTime = WeatherModel.parseTimeToMillis("06:30");
         this.sunsetTime = WeatherModel.parseTimeToMillis("19:30");
      } else {
         WeatherInfo weatherInfo = this.weatherData.weatherData;
         this.sunriseTime = weatherInfo.sunriseTime;
         this.sunsetTime = weatherInfo.sunsetTime;
      }

      this.onUpdate();
   }

   @Override
   public final void notify(DataSourceKey key, DataValue value) {
      // Notifications that arrive before onAttach builds the view are ignored, and so are any in
      // fallback mode, because the fixed times never change.
      if(this.view == null) {
         return;
      }

      if(this.useFallback()) {
         return;
      }

      // A case that breaks falls through to onUpdate and redraws; a case that returns skips the
      // redraw, as every unlisted key does.
      switch(key.sourceType) {
      case HOUR_0_23_MINUTE:
         long sunTimeDiff = this.timeData.timeState.timeMillis;
         // Only redraw once the current time has reached sunrise or sunset
         if(sunTimeDiff >= this.sunriseTime || sunTimeDiff >= this.sunsetTime) {
            break;
         }

         return;
      case AMPM_POSITION2:
      // A change to the 12/24-hour mode or to the AM/PM position changes getTimeFormat's pattern,
      // so the text is redrawn with no field update.
      case IS_24HOUR_MODE:
      case WEATHER_TIMEZONE:
         break;
      case WEATHER_SUNRISE_TIMESTAMP:
         // The new timestamp is read back from the model instead of from the passed value.
         this.sunriseTime = this.weatherData.weatherData.sunriseTime;
         break;
      case WEATHER_SUNSET_TIMESTAMP:
         this.sunsetTime = this.weatherData.weatherData.sunsetTime;
         break;
      default:
         return;
      }

      this.onUpdate();
   }

   public final String getTimeFormat() {
      // In 12-hour mode, AM/PM position 0 puts the marker first ("aa hh:mm"), and any other
      // position puts it after the time ("hh:mm aa").
      String timeFormat = this.timeData.timeState.is24Hour?"HH:mm":(this.timeData.getAmPmPosition() == 0?"aa hh:mm":"hh:mm aa");
      return timeFormat;
   }

   // 999 marks a missing weather value
   public final String getSunriseText() {
      // The missing-value check uses the cached sunriseTime field, but the text is formatted from
      // the model's current timestamp and upper-cased.
      return this.sunriseTime == 999L? this.context.getString(EdgeComplicationStringIds.weather_no_info): this.weatherData.formatTime(this.weatherData.weatherData.sunriseTime, this.getTimeFormat(), null, null).toUpperCase();
   }

   public final String getSunsetText() {
      // Same pattern as getSunriseText: the cached sunsetTime is checked for 999, and the model's
      // timestamp is formatted.
      return this.sunsetTime == 999L? this.context.getString(EdgeComplicationStringIds.weather_no_info): this.weatherData.formatTime(this.weatherData.weatherData.sunsetTime, this.getTimeFormat(), null, null).toUpperCase();
   }

   @Override
   public final void onDestroy() {
      throw null;
   }
}
