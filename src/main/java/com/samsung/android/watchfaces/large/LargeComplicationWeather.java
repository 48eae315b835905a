/*
 * Shows a weather icon followed by the current temperature and a degree image, or the icon and
 * "--" when the temperature is 999. create() gets the weather model, listens for temperature and
 * icon-number changes, acquires the preview model, picks the values to show and loads the degree
 * bitmap. setComplicationViewer() then draws, and each later change that alters a shown value
 * redraws the whole row. In preview mode, or when the target cannot use normal model data, a fixed
 * icon number 2 and 23 degrees are shown and updates are ignored.
 */
package com.samsung.android.watchfaces.large;

import com.samsung.android.watch.watchface.text.TextBuilder;
import android.content.Context;
import android.graphics.Bitmap;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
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
import com.samsung.android.watch.watchface.data.WeatherModel;
import com.samsung.android.watch.watchface.text.BitmapNode;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.BitmapLoader;

import java.util.ArrayList;

/**
 * previewMode starts true, so the fixed preview values are used until setPreviewMode(false).
 */
public class LargeComplicationWeather implements IComplicationData, DataListener {
  private static final String ICON_ASSET_PATH_SUFFIX = "_mono.png";
  private static final int ICON_BASELINE = 54;
  private static final float ICON_BASELINE_POS = 0.84375f;
  private static final int ICON_HEIGHT = 64;
  private static final String TAG = "LargeComplicationWeather";
  private static final String WEATHER_IC_PREFIX = "Normal/Weather_mono/";
  private Target target;
  private IComplicationViewer complicationViewer = null;
  /**
   * Created in create(); any draw before that fails when the weather icon is loaded.
   */
  private BitmapLoader imageLoader = null;
  private Context mContext;
  private Bitmap degreeBitmap = null;
  /**
   * Whole degrees after truncation; 999 is shown as "--".
   */
  private int textValue = 0;
  /**
   * Passed to ModelWeather.getWeatherIconName to choose the icon asset.
   */
  private int iconNumber = 0;
  private ModelWeather modelWeather = null;
  private WeatherModel modelPreviewWeather = null;
  private boolean previewMode = true;

  public LargeComplicationWeather(Context context, Target target) {
    this.mContext = null;
    this.mContext = context;
    this.target = target;
  }

  /**
   * Uses the bitmap loaded in create(), placed on the same baseline as the weather icon.
   */
  private BitmapNode getDegreeImageNode() {
    return this.complicationViewer.getImageNode(this.degreeBitmap, ICON_BASELINE_POS);
  }

  /**
   * The icon name is put between the folder prefix and the suffix; e.g. a name "x" loads
   * "Normal/Weather_mono/x_mono.png". The bitmap is loaded again and the name is logged on every
   * draw.
   */
  private BitmapNode getWeatherIconImageNode() {
    String weatherIconName = ModelWeather.getWeatherIconName(this.iconNumber);
    AppLog.log(TAG, "weatherIconName = ".concat(weatherIconName));
    return this.complicationViewer.getImageNode(
        this.imageLoader.loadBitmap("Normal/Weather_mono/" + weatherIconName + ICON_ASSET_PATH_SUFFIX),
        ICON_BASELINE_POS);
  }

  /**
   * The row is rebuilt from scratch on each call, always with the weather icon first.
   */
  private void updateWeather() {
    TextNodeArray textNodeArraySnapshot;
    TextBuilder textBuilder;
    int[] iconNumberMap = ModelWeather.iconNumberMap;
    // With no temperature the row is the icon and "--", without the degree image.
    if (this.textValue == 999) {
      textBuilder = new TextBuilder(12);
      ((ArrayList) textBuilder.nodes).add(getWeatherIconImageNode());
      textBuilder.appendText("--");
      textNodeArraySnapshot = new TextNodeArray(textBuilder);
    } else {
      textBuilder = new TextBuilder(12);
      ArrayList nodes = (ArrayList) textBuilder.nodes;
      nodes.add(getWeatherIconImageNode());
      // E.g. textValue 23 gives icon, "23", then the degree image.
      textBuilder.appendText(Integer.toString(this.textValue));
      nodes.add(getDegreeImageNode());

      textNodeArraySnapshot = new TextNodeArray(textBuilder);
    }
    this.complicationViewer.setContent(textNodeArraySnapshot);
    // The description comes from the live model even when preview values are shown.
    this.complicationViewer.setScreenReaderDescription(
        this.modelWeather.getTemperatureRangeDescription());
  }

  @Override // com.samsung.android.watchfaces.large.IComplicationData
  public void create() {
    this.modelWeather = (ModelWeather) ModelManager.instance
        .getOrCreateModel(ModelType.WEATHER, "default");
    DataModel2.beginChangeNotify(this.modelWeather, this.target);
    this.modelWeather.addListener(DataSourceType.WEATHER_CURRENT_TEMPERATURE, this);
    this.modelWeather.addListener(DataSourceType.WEATHER_ICON_NUMBER, this);
    this.modelPreviewWeather = (WeatherModel) ModelManager.instance
        .getOrCreateModel(ModelType.PREVIEW_WEATHER, "default");
    this.modelPreviewWeather.acquire();
    if (!this.target.canUseNormalModelData() || this.previewMode) {
      // Preview shows a fixed icon and temperature.
      this.iconNumber = 2;
      // The cast gives 23.
      this.textValue = (int) 23.0f;
    } else {
      this.iconNumber = this.modelWeather.weatherData.iconNumber;
      // The cast truncates toward zero: 23.9 gives 23 and -0.5 gives 0.
      this.textValue = (int) this.modelWeather.getCurrentTemperature();
    }
    // The loader is created after the values are chosen, so setComplicationViewer() must come
    // after create().
    this.imageLoader = new BitmapLoader(this.mContext);
    this.degreeBitmap = this.imageLoader
        .loadBitmap("Normal/u06_weather_temp.png");
  }

  @Override // com.samsung.android.watchfaces.large.IComplicationData
  public void destroy() {
    // Reverses create(): notification is ended and both listeners are removed before the models
    // are dropped and the preview model is released.
    DataModel2.endChangeNotify(this.modelWeather, this.target);
    this.modelWeather.removeListener(DataSourceType.WEATHER_CURRENT_TEMPERATURE, this);
    this.modelWeather.removeListener(DataSourceType.WEATHER_ICON_NUMBER, this);
    this.modelWeather = null;
    this.modelPreviewWeather.release();
    this.modelPreviewWeather = null;
  }

  @Override // com.samsung.android.watch.watchface.data.DataListener
  public void notify(DataSourceKey dataSource, DataValue value) {
    if (this.complicationViewer == null) {
      return;
    }
    // A redraw happens only when a shown value actually changes; e.g. 23.2 then 23.8 both truncate
    // to 23, so no redraw.
    boolean upd = false;
    if (this.target.canUseNormalModelData() && !this.previewMode) {
      if (dataSource.matches(DataSourceType.WEATHER_CURRENT_TEMPERATURE)) {
        int tmpTextValue = (int) value.asFloat();
        if (this.textValue != tmpTextValue) {
          this.textValue = tmpTextValue;
          upd = true;
        }
      } else if (dataSource.matches(DataSourceType.WEATHER_ICON_NUMBER)) {
        int tmpIconNumber = value.asInt();
        if (this.iconNumber != tmpIconNumber) {
          this.iconNumber = tmpIconNumber;
          upd = true;
        }
      }
      if (upd) {
        updateWeather();
      }
    }
  }

  @Override // com.samsung.android.watchfaces.large.IComplicationData
  public void setComplicationViewer(IComplicationViewer complicationViewer) {
    // The detail command and slot info are set before the first draw, which happens at once.
    this.complicationViewer = complicationViewer;
    this.complicationViewer.setDetailViewCommand(DetailViewCommand.SHOW_WEATHER);
    this.complicationViewer
        .setComplicationBaseSlotInfo(ComplicationBaseData.Complication.WEATHER);
    updateWeather();
  }

  @Override // com.samsung.android.watchfaces.large.IComplicationData
  public void setPreviewMode(boolean mode) {
    // Switching modes reloads values from the chosen source and redraws, so create() and
    // setComplicationViewer() must have run first.
    this.previewMode = mode;
    if (!this.target.canUseNormalModelData() || this.previewMode) {
      // Preview shows a fixed icon and temperature.
      this.iconNumber = 2;
      this.textValue = (int) 23.0f;
    } else {
      this.iconNumber = this.modelWeather.weatherData.iconNumber;
      this.textValue = (int) this.modelWeather.getCurrentTemperature();
    }
    updateWeather();
  }
}
