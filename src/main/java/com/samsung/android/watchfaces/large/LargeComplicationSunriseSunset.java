/*
 * Shows one row with an icon and a time: while the current second of the day is before sunrise, or
 * at or after sunset, it shows the sunrise icon and sunrise time, otherwise the sunset icon and
 * sunset time. create() gets the time and weather models, listens for seconds-in-day, timezone and
 * sunrise/sunset timestamp changes, and derives a day/night state. setComplicationViewer() must
 * come after create(), since drawing reads the time model and draws through the viewer. In preview
 * mode, or when the target cannot use normal model data, values come from the preview models and
 * listener updates are ignored. destroy() reverses each registration and releases the preview
 * models acquired in create().
 */
package com.samsung.android.watchfaces.large;

import com.samsung.android.watch.watchface.text.TextBuilder;
import android.content.Context;

import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.ModelWeather;
import com.samsung.android.watch.watchface.data.TimeModel;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.data.WeatherModel;
import com.samsung.android.watch.watchface.text.BitmapNode;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.BitmapLoader;

import java.util.ArrayList;

/**
 * previewMode starts true, so preview values are used until setPreviewMode(false) is called.
 */
public class LargeComplicationSunriseSunset implements IComplicationData, DataListener {
  private static final int ICON_BASELINE = 54;
  private static final float ICON_BASELINE_POS = 0.84375f;
  private static final int ICON_HEIGHT = 64;
  private IComplicationViewer complicationViewer = null;
  private Context mContext;
  private BitmapNode iconSunriseNode = null;
  private BitmapNode iconSunsetNode = null;
  private int secondsInDay = 0;
  /**
   * 999 is the same value updateSunriseSunset treats as "no time" and shows as --:--.
   */
  private long sunriseSecondsInDay = 999;
  private long sunsetSecondsInDay = 999;
  private TimeModel2 modelTime = null;
  private TimeModel modelPreviewTime = null;
  private ModelWeather modelWeather = null;
  private WeatherModel modelPreviewWeather = null;
  private boolean previewMode = true;
  /**
   * Stays UNKNOWN until create() computes it; updateSunriseSunset draws UNKNOWN like DAY, showing
   * sunset.
   */
  private DayNightState dayNightState = DayNightState.UNKNOWN;
  private Target target;

  public enum DayNightState {
    UNKNOWN,
    NIGHT,
    DAY
  }

  public LargeComplicationSunriseSunset(Context context, Target target) {
    int[] iconNumberMap = ModelWeather.iconNumberMap;
    this.mContext = null;
    this.mContext = context;
    this.target = target;
  }

  /**
   * NIGHT when sec is before sunrise or at or after sunset, else DAY; e.g. sunrise 21600 and
   * sunset 64800 give DAY for 30000 and NIGHT for 64800. If sunrise is not below sunset, every sec
   * yields NIGHT.
   */
  public static DayNightState getDayNightState(int secondsInDay, long sunriseSecondsInDay,
      long sunsetSecondsInDay) {
    long sec = (long) secondsInDay;
    return (sunriseSecondsInDay > sec || sec >= sunsetSecondsInDay) ? DayNightState.NIGHT
        : DayNightState.DAY;
  }

  /**
   * Loads both icons once, on the first draw; only the sunrise node is checked, since both are set
   * together. It needs the viewer already set.
   */
  private void loadIcon() {
    if (null == this.iconSunriseNode) {
      BitmapLoader bitmapLoader = new BitmapLoader(this.mContext);
      this.iconSunriseNode = this.complicationViewer
          .getImageNode(bitmapLoader.loadBitmap("Normal/Weather_mono/sunrise_mono.png"),
              ICON_BASELINE_POS);
      this.iconSunsetNode = this.complicationViewer
          .getImageNode(bitmapLoader.loadBitmap("Normal/Weather_mono/sunset_mono.png"),
              ICON_BASELINE_POS);
    }
  }

  /**
   * At NIGHT the next event is sunrise, so the sunrise icon and time are shown; DAY or UNKNOWN
   * shows sunset.
   */
  private void updateSunriseSunset() {
    String text;
    String description;
    int[] iconNumberMap;
    loadIcon();
    boolean is24HourMode = this.modelTime.timeState.is24Hour;
    String sunTimePattern = is24HourMode ? "HH:mm" : "hh:mm";
    BitmapNode icon;
    if (this.dayNightState == DayNightState.NIGHT) {
      icon = this.iconSunriseNode;
      // This checks target != NORMAL, while create() and setPreviewMode() check
      // canUseNormalModelData() to pick the stored seconds.
      if (this.previewMode || this.target != Target.NORMAL) {
        text = this.modelPreviewWeather.getSunriseTimeText(sunTimePattern);
      } else {
        long time = this.modelWeather.weatherData.sunriseTime;
        iconNumberMap = ModelWeather.iconNumberMap;
        // A timestamp of 999 means no data and is shown as --:-- instead of being formatted.
        text = time != 999 ? this.modelWeather.formatTime(time, sunTimePattern, null, null)
            : "--:--";
      }
      // The screen-reader text always comes from the live weather model, even when the shown time
      // is a preview value.
      description = this.modelWeather.getSunriseDescription(is24HourMode);
    } else {
      icon = this.iconSunsetNode;
      if (this.previewMode || this.target != Target.NORMAL) {
        text = this.modelPreviewWeather.getSunsetTimeText(sunTimePattern);
      } else {
        long time = this.modelWeather.weatherData.sunsetTime;
        iconNumberMap = ModelWeather.iconNumberMap;
        text = time != 999 ? this.modelWeather.formatTime(time, sunTimePattern, null, null)
            : "--:--";
      }
      description = this.modelWeather.getSunsetDescription(is24HourMode);
    }
    // The icon node is added before appendText, so it is drawn ahead of the time.
    TextBuilder builder = new TextBuilder(12);
    ((ArrayList) builder.nodes).add(icon);
    builder.appendText(text);
    this.complicationViewer.setContent(new TextNodeArray(builder));
    this.complicationViewer.setScreenReaderDescription(description);
  }

  @Override // com.samsung.android.watchfaces.large.IComplicationData
  public void create() {
    // Both models are shared through ModelManager under the "default" key; change notification is
    // started before listeners are added.
    this.modelTime = (TimeModel2) ModelManager.instance
        .getOrCreateModel(ModelType.TIME, "default");
    DataModel2.beginChangeNotify(this.modelTime, this.target);
    this.modelTime.addListener(DataSourceType.SECONDS_IN_DAY, this);
    this.modelPreviewTime = (TimeModel) ModelManager.instance
        .getOrCreateModel(ModelType.PREVIEW_TIME, "default");
    // acquire() here is paired with release() in destroy().
    this.modelPreviewTime.acquire();
    this.modelWeather = (ModelWeather) ModelManager.instance
        .getOrCreateModel(ModelType.WEATHER, "default");
    DataModel2.beginChangeNotify(this.modelWeather, this.target);
    this.modelWeather.addListener(DataSourceType.WEATHER_TIMEZONE, this);
    this.modelWeather.addListener(DataSourceType.WEATHER_SUNRISE_TIMESTAMP, this);
    this.modelWeather.addListener(DataSourceType.WEATHER_SUNSET_TIMESTAMP, this);
    this.modelPreviewWeather = (WeatherModel) ModelManager.instance
        .getOrCreateModel(ModelType.PREVIEW_WEATHER, "default");
    this.modelPreviewWeather.acquire();
    // Preview sources give seconds of day for sunrise and sunset and a zone offset for the current
    // second; normal sources give epoch-second values and the time model's second of day.
    if (!this.target.canUseNormalModelData() || this.previewMode) {
      this.sunriseSecondsInDay = this.modelPreviewWeather.getSunriseSecondOfDay();
      this.sunsetSecondsInDay = this.modelPreviewWeather.getSunsetSecondOfDay();
      this.secondsInDay = this.modelPreviewTime.getZoneOffsetSeconds();
    } else {
      this.sunriseSecondsInDay = this.modelWeather.getSunriseEpochSeconds();
      this.sunsetSecondsInDay = this.modelWeather.getSunsetEpochSeconds();
      this.secondsInDay = this.modelTime.getSecondsInDay();
    }
    // The state is computed here but is not drawn until setComplicationViewer().
    this.dayNightState = getDayNightState(this.secondsInDay, this.sunriseSecondsInDay,
        this.sunsetSecondsInDay);
  }

  @Override // com.samsung.android.watchfaces.large.IComplicationData
  public void destroy() {
    // Undoes create() model by model, ending notification and removing each listener before the
    // field is nulled.
    DataModel2.endChangeNotify(this.modelTime, this.target);
    this.modelTime.removeListener(DataSourceType.SECONDS_IN_DAY, this);
    this.modelTime = null;
    this.modelPreviewTime.release();
    this.modelPreviewTime = null;
    DataModel2.endChangeNotify(this.modelWeather, this.target);
    this.modelWeather.removeListener(DataSourceType.WEATHER_TIMEZONE, this);
    this.modelWeather.removeListener(DataSourceType.WEATHER_SUNRISE_TIMESTAMP,
        this);
    this.modelWeather.removeListener(DataSourceType.WEATHER_SUNSET_TIMESTAMP, this);
    this.modelWeather = null;
    this.modelPreviewWeather.release();
    this.modelPreviewWeather = null;
  }

  @Override // com.samsung.android.watch.watchface.data.DataListener
  public void notify(DataSourceKey dataSource, DataValue value) {
    // Updates that arrive before a viewer exists are dropped without storing the new values,
    // because every branch draws through the viewer.
    if (this.complicationViewer == null) {
      return;
    }
    // In preview mode or on a target without normal data, all updates are ignored so the preview
    // values stay on screen.
    if (this.target.canUseNormalModelData() && !this.previewMode) {
      if (dataSource.matches(DataSourceType.WEATHER_SUNRISE_TIMESTAMP)) {
        this.sunriseSecondsInDay = this.modelWeather.getSunriseEpochSeconds();
        updateSunriseSunset();
      } else if (dataSource.matches(DataSourceType.WEATHER_SUNSET_TIMESTAMP)) {
        this.sunsetSecondsInDay = this.modelWeather.getSunsetEpochSeconds();
        updateSunriseSunset();
      } else if (dataSource.matches(DataSourceType.SECONDS_IN_DAY)) {
        // This fires every second, but a redraw happens only when the state flips; e.g. with
        // sunset 64800, going from 64799 to 64800 turns DAY into NIGHT and redraws once.
        this.secondsInDay = value.asInt();
        DayNightState newDayNightState = getDayNightState(this.secondsInDay,
            this.sunriseSecondsInDay, this.sunsetSecondsInDay);
        if (newDayNightState != this.dayNightState) {
          this.dayNightState = newDayNightState;
          updateSunriseSunset();
        }
      } else if (dataSource.matches(DataSourceType.WEATHER_TIMEZONE)) {
        // A timezone change reformats the shown time but does not recompute the day/night state.
        updateSunriseSunset();
      }
    }
  }

  @Override // com.samsung.android.watchfaces.large.IComplicationData
  public void setComplicationViewer(IComplicationViewer complicationViewer) {
    // The detail command and slot info are set before the first draw, which happens at once.
    this.complicationViewer = complicationViewer;
    this.complicationViewer.setDetailViewCommand(DetailViewCommand.SHOW_SUNRISE);
    this.complicationViewer
        .setComplicationBaseSlotInfo(ComplicationBaseData.Complication.SUNSET_SUNRISE);
    updateSunriseSunset();
  }

  @Override // com.samsung.android.watchfaces.large.IComplicationData
  public void setPreviewMode(boolean mode) {
    // Repeats the source choice from create() and redraws; create() and setComplicationViewer()
    // must both have run first.
    this.previewMode = mode;
    if (!this.target.canUseNormalModelData() || this.previewMode) {
      this.sunriseSecondsInDay = this.modelPreviewWeather.getSunriseSecondOfDay();
      this.sunsetSecondsInDay = this.modelPreviewWeather.getSunsetSecondOfDay();
      this.secondsInDay = this.modelPreviewTime.getZoneOffsetSeconds();
    } else {
      this.sunriseSecondsInDay = this.modelWeather.getSunriseEpochSeconds();
      this.sunsetSecondsInDay = this.modelWeather.getSunsetEpochSeconds();
      this.secondsInDay = this.modelTime.getSecondsInDay();
    }
    this.dayNightState = getDayNightState(this.secondsInDay, this.sunriseSecondsInDay,
        this.sunsetSecondsInDay);
    updateSunriseSunset();
  }
}
