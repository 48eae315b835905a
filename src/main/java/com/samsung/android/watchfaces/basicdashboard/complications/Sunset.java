/*
 * Shows the next sunset while it is daytime and the next sunrise otherwise, as a title plus a
 * clock time in a complication viewer. create() gets the shared weather and time models, starts
 * change notification for the target, and listens for timezone, sunrise, sunset, 12/24-hour,
 * AM/PM-position and hour-minute changes; destroy() undoes each step and releases the acquired
 * preview weather model. Once setComplicationViewer stores a viewer, preview toggles, locale
 * changes and data notifications redraw title and content. Content takes one of three branches: a
 * fixed 19:30 in preview, "--" when the sunrise sentinel is set on the NORMAL target, or the real
 * timestamp formatted for the current hour mode.
 */
package com.samsung.android.watchfaces.basicdashboard.complications;

import android.content.Context;

import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.ModelWeather;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.data.WeatherModel;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watchfaces.R;
import com.samsung.android.watchfaces.basicdashboard.IComplicationData;
import com.samsung.android.watchfaces.basicdashboard.IComplicationViewer;

import com.samsung.android.watch.watchface.text.TextBuilder;
public class Sunset implements IComplicationData, DataListener
{
  private final Context context;
  private final Target target;
  private IComplicationViewer complicationViewer = null;
  private ModelWeather modelWeather;
  private TimeModel2 modelTime;
  /**
   * Acquired in create and released in destroy; no other method in this class reads it.
   */
  private WeatherModel modelPreviewWeather;
  /**
   * Starts true, so content shows the fixed preview time until setPreviewMode(false) is called,
   * even on a target that can use real data.
   */
  private boolean previewMode = true;

  public Sunset(Context context, Target target)
  {
    this.context = context;
    this.target = target;
  }

  @Override
  public void create()
  {
    // Real data
    modelWeather = (ModelWeather) ModelManager.instance.getOrCreateModel(ModelType.WEATHER, "default");
    // Paired with endChangeNotify for the same model and target in destroy, so create and destroy
    // must be called as a pair.
    DataModel2.beginChangeNotify(modelWeather, target);
    modelWeather.addListener(DataSourceType.WEATHER_TIMEZONE, this);
    modelWeather.addListener(DataSourceType.WEATHER_SUNRISE_TIMESTAMP, this);
    modelWeather.addListener(DataSourceType.WEATHER_SUNSET_TIMESTAMP, this);

    // Dummy data
    modelPreviewWeather = (WeatherModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_WEATHER, "default");
    // Balanced by the release() in destroy.
    modelPreviewWeather.acquire();
    modelTime = (TimeModel2) ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
    // Time model supplies only the 12/24-hour flag here; its listeners make the shown time
    // re-format when that setting changes.
    DataModel2.beginChangeNotify(modelTime, target);
    modelTime.addListener(DataSourceType.IS_24HOUR_MODE, this);
    modelTime.addListener(DataSourceType.AMPM_POSITION2, this);
    modelTime.addListener(DataSourceType.HOUR_0_23_MINUTE, this);
  }

  @Override
  public void destroy()
  {
    DataModel2.endChangeNotify(modelWeather, target);
    modelWeather.removeListener(DataSourceType.WEATHER_TIMEZONE, this);
    modelWeather.removeListener(DataSourceType.WEATHER_SUNRISE_TIMESTAMP, this);
    modelWeather.removeListener(DataSourceType.WEATHER_SUNSET_TIMESTAMP, this);
    modelWeather = null;

    DataModel2.endChangeNotify(modelTime, target);
    modelTime.removeListener(DataSourceType.IS_24HOUR_MODE, this);
    modelTime.removeListener(DataSourceType.AMPM_POSITION2, this);
    modelTime.removeListener(DataSourceType.HOUR_0_23_MINUTE, this);
    modelTime = null;

    modelPreviewWeather.release();
    modelPreviewWeather = null;
  }

  @Override
  public void setComplicationViewer(IComplicationViewer complicationViewer)
  {
    this.complicationViewer = complicationViewer;
    // create must already have run, because updateTitle and updateContent both read modelWeather.
    complicationViewer.setComplicationBaseSlotInfo(ComplicationBaseData.Complication.SUNSET_SUNRISE);

    updateTitle();
    updateContent();
  }

  @Override
  public void setPreviewMode(boolean enabled)
  {
    previewMode = enabled;

    updateTitle();
    updateContent();
  }

  @Override
  public void onLocaleChanged()
  {
    updateTitle();
    updateContent();
  }

  private void updateTitle()
  {
    // The same daytime flag picks the title here and the timestamp in updateContent, so title and
    // time always refer to the same event.
    boolean isDaytime = modelWeather.isDaytime();
    String title =
        isDaytime ? context.getString(R.string.compl_name_sunset) : context.getString(R.string.compl_name_sunrise);

    IComplicationViewer viewer = complicationViewer;
    TextBuilder bld = WatchFaceUtils.createNamedBuffer(title);
    TextNodeArray arr = new TextNodeArray(bld);
    viewer.setTitle(arr);
  }

  private void updateContent()
  {
    if (isPreviewMode()) {
      // Fixed preview time goes through the same formatter as real data; with the usual pattern
      // letters, 19:30 reads "19:30" in 24-hour mode and "07:30" with "hh:mm".
      final long timeMillis = WeatherModel.parseTimeToMillis("19:30");
      IComplicationViewer viewer = complicationViewer;
      TextBuilder bld = new TextBuilder(12);
      bld.appendText(getContentString(timeMillis));
      TextNodeArray arr = new TextNodeArray(bld);
      viewer.setContent(arr);
    }
    else if (hasNoData()) {
      // No-data branch: the screen reader hears the event name, a comma and the no-info string,
      // while the visible content is just "--".
      String title =
          modelWeather.isDaytime() ? context.getString(R.string.compl_name_sunset)
              : context.getString(R.string.compl_name_sunrise);
      StringBuilder sb = new StringBuilder(title);
      sb.append(", ");
      sb.append(context.getString(R.string.compl_data_no_info));
      complicationViewer.setScreenReaderDescription(sb.toString());

      TextBuilder bld = WatchFaceUtils.createNamedBuffer("--");
      WatchFaceUtils.setViewerContent(bld, complicationViewer);
    }
    else {
      boolean isDaytime = modelWeather.isDaytime();
      long timeMillis;
      if (isDaytime) {
        timeMillis = modelWeather.weatherData.sunsetTime;
        // Spoken description follows the same 12/24-hour flag that formats the visible time.
        complicationViewer
            .setScreenReaderDescription(modelWeather.getSunsetDescription(modelTime.timeState.is24Hour));
      }
      else {
        timeMillis = modelWeather.weatherData.sunriseTime;
        complicationViewer
            .setScreenReaderDescription(modelWeather.getSunriseDescription(modelTime.timeState.is24Hour));
      }

      IComplicationViewer viewer = complicationViewer;
      // A capacity of 12 covers the 5-character "HH:mm" or "hh:mm" output.
      TextBuilder bld = new TextBuilder(12);
      bld.appendText(getContentString(timeMillis));
      TextNodeArray arr = new TextNodeArray(bld);
      viewer.setContent(arr);
    }
  }

  private String getContentString(long timeMillis)
  {
    String fmt = null;
    // Neither pattern has an AM/PM marker, so 12-hour output is hours and minutes only.
    if (modelTime.timeState.is24Hour) {
      fmt = "HH:mm";
    }
    else {
      fmt = "hh:mm";
    }
    return modelWeather.formatTime(timeMillis, fmt, null, null);
  }

  private boolean hasNoData()
  {
    // Only the NORMAL target tests the sentinel; every other target reports that data is present.
    if (target == Target.NORMAL) {
      // 999 marks a missing value
      return modelWeather.weatherData.sunriseTime == 999;
    }
    return false;
  }

  private boolean isPreviewMode()
  {
    // Preview is used when the target cannot use normal model data, or whenever the previewMode
    // flag is set.
    return !target.canUseNormalModelData() || this.previewMode;
  }

  @Override
  public void onDeviceLockedChanged()
  {
  }

  @Override
  public void notify(DataSourceKey key, DataValue value)
  {
    // Notifications that arrive before a viewer exists are dropped; setComplicationViewer draws
    // the first full state.
    if (complicationViewer == null) {
      return;
    }

    // Preview time is fixed, but its format follows the current 12/24-hour setting.
    if (isPreviewMode()) {
      // Only content is redrawn here; the title keeps whatever it was last set to.
      updateContent();
      return;
    }

    // Any of the six registered keys triggers a full redraw outside preview.
    updateTitle();
    updateContent();
  }
}
