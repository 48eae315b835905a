/*
 * Shows a weather complication: a condition icon and the current temperature, with a small
 * temperature bitmap beside the number, drawn over a background image. Geometry and paths come
 * from the nested Builder. onCreate must run first, since it builds the widgets and bitmap nodes,
 * takes the weather model and registers for state, icon-number and temperature changes. Each such
 * notification, and each preview-mode change, goes through update. update reads live or sample
 * data and either draws the icon and number or, when the data holds 999, switches to the hide-data
 * icon and hides the number. onDestroy reverses the model registration and releases the preview
 * weather model.
 */
package com.samsung.android.watchfaces.premiumanalog.complication;

import com.samsung.android.watch.watchface.text.TextBuilder;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.ModelWeather;
import com.samsung.android.watch.watchface.data.WeatherModel;
import com.samsung.android.watch.watchface.text.BitmapNode;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.ImageLoader;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

import java.util.ArrayList;

public class PremiumAnalogComplicationWeather
  extends PremiumAnalogComplicationItem implements DataListener {
  private static final String TAG = "PremiumAnalogComplicationWeather";
  private static final String ID = "PremiumAnalogComplicationWeather";

  /**
   * The last icon number and temperature read by update or onCreate; a value of 999 in either
   * means no data.
   */
  int iconIndex = 0;
  int weatherTemp = 0;

  private FaceWidget base;
  private ImageWidget background;
  private ImageWidget icon;
  private TextWidget textWidget;
  private ModelWeather model;
  private BitmapLoader imageLoader;
  private String text;
  private WeatherModel modelPreviewWeather;
  private Target target;
  private int baseX;
  private int baseY;
  private int baseW;
  private int baseH;
  private int textX;
  private int textY;
  private int textW;
  private int textH;
  private int iconX;
  private int iconY;
  private int iconW;
  private int iconH;
  private int iconForHideDataX;
  private int iconForHideDataY;
  private int iconForHideDataW;
  private int iconForHideDataH;
  private String bgPath;
  private String iconPath;
  private String iconForHideDataPath;

  /**
   * Condition icons are looked up as prefix, then the model's icon name, then suffix; the prefix
   * also locates the temperature bitmap loaded in onCreate.
   */
  private static final String ICON_ASSET_PATH_PREFIX =
      "Weather/Weather ic/";
  private static final String ICON_ASSET_PATH_SUFFIX =
      "_mono.png";

  /**
   * A temperature bitmap and a blank bitmap of the same size, each wrapped in a BitmapNode that
   * update places around the number.
   */
  private Bitmap weatherTempIcon;
  private BitmapNode weatherTempNode;
  private Bitmap weatherTempDummyIcon;
  private BitmapNode weatherTempDummyNode;


  /**
   * Copies the Builder values and passes the context and target to the superclass; no widgets
   * exist until onCreate.
   */
  public PremiumAnalogComplicationWeather(Builder builder) {
    super(Builder.getContext(builder), "PremiumAnalogComplicationWeather",
        Builder.getTarget(builder));
    this.target = Builder.getTarget(builder);
    this.baseX = Builder.getBaseX(builder);
    this.baseY = Builder.getBaseY(builder);
    this.baseW = Builder.getBaseW(builder);
    this.baseH = Builder.getBaseH(builder);
    this.textX = Builder.getTextX(builder);
    this.textY = Builder.getTextY(builder);
    this.textW = Builder.getTextW(builder);
    this.textH = Builder.getTextH(builder);
    this.iconX = Builder.getIconX(builder);
    this.iconY = Builder.getIconY(builder);
    this.iconW = Builder.getIconW(builder);
    this.iconH = Builder.getIconH(builder);
    this.iconForHideDataX = Builder.getIconForHideDataX(builder);
    this.iconForHideDataY = Builder.getIconForHideDataY(builder);
    this.iconForHideDataW = Builder.getIconForHideDataW(builder);
    this.iconForHideDataH = Builder.getIconForHideDataH(builder);
    this.bgPath = Builder.getBgPath(builder);
    this.iconForHideDataPath = Builder.getIconForHideDataPath(builder);
  }

  /**
   * Reads weather data and redraws. Live data is used only when the target allows it and preview
   * mode is off; otherwise the sample icon number 2 and temperature 23 are used, so the text reads
   * 23. The float temperature is cast to int, which drops the fraction toward zero: 21.8 becomes
   * 21 and -3.6 becomes -3.
   */
  private void update() {
    if (target.canUseNormalModelData() && !isPreviewMode()) {
      iconIndex= model.weatherData.iconNumber;
      weatherTemp = (int)model.getCurrentTemperature();
    } else {
      iconIndex = 2;
      weatherTemp = (int) 23.0f;
    }

    // 999 marks weather data that is not available
    if (iconIndex == 999 || weatherTemp == 999) {
      // Either marker alone is enough: an icon number of 999 with a valid temperature still hides
      // the number and shows the hide-data icon at its own bounds.
      icon.setGeometry(iconForHideDataX, iconForHideDataY,
          iconForHideDataW, iconForHideDataH);
      icon.setImage(imageLoader.loadBitmap(iconForHideDataPath));

      textWidget.setVisible(false);
    } else {
      // For example, with the sample icon number 2 the path joins the prefix, the name the model
      // returns for 2, and the suffix.
      String iconAssetPath = ICON_ASSET_PATH_PREFIX +
          ModelWeather.getWeatherIconName(iconIndex) +
          ICON_ASSET_PATH_SUFFIX;

      // Here the icon is loaded with the QUARTER resize option, whereas onCreate loads the first
      // icon with plain loadBitmap. The geometry is reset to the normal bounds because the
      // hide-data branch may have moved it.
      icon.setImage(imageLoader.loadBitmapResized(iconAssetPath,
          ImageLoader.ResizeOption.QUARTER));
      icon.setGeometry(iconX, iconY, iconW, iconH);
      textWidget.setVisible(true);

      // The description is taken from the model even when sample data is shown.
      setScreenReaderDescription(model.getTemperatureRangeDescription());
      text = String.valueOf(weatherTemp);

      TextBuilder textBuilder = new TextBuilder(12);
      textBuilder.pushTypeface(FontFactory.createNode(23, 600));
      textBuilder.pushColor(WatchUtils.parseHexColorWithAlpha("#E6E6E6100%"));

      // The bitmap nodes are added directly to the builder's node list, and the call order fixes
      // the node order: blank spacer, then the number from appendText, then the temperature
      // bitmap.
      ArrayList nodes = (ArrayList) textBuilder.nodes;
      nodes.add(this.weatherTempDummyNode);
      textBuilder.appendText(text);
      nodes.add(this.weatherTempNode);
      // The pops run after the bitmap node is added, reversing the earlier pushes.
      textBuilder.popColor();
      textBuilder.popTypeface();

      TextNodeArray contents = new TextNodeArray(textBuilder);
      textWidget.setTextNodes(contents);
    }
  }

  /**
   * All three registered sources lead to the same full update, so the icon and text are redrawn
   * together whichever one changed.
   */
  @Override
  public void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
    DataSourceType sourceType = dataSourceKey.sourceType;
    if (sourceType == DataSourceType.WEATHER_STATE) {
      update();
    } else if (sourceType == DataSourceType.WEATHER_ICON_NUMBER) {
      update();
    } else if (sourceType == DataSourceType.WEATHER_CURRENT_TEMPERATURE) {
      update();
    }
  }

  /**
   * Runs in this order: base and tap area, loader, model registration, preview model, background,
   * first icon, bitmap nodes, text widget, then update. The nodes must exist before update runs,
   * because update inserts them into every text it builds.
   */
  @Override
  public void onCreate() {
    AppLog.log(TAG, "onCreate()");

    base = getBaseWidget();
    base.setGeometry(baseX, baseY, baseW, baseH);
    setTapAreaRectangle(base.getGeometryRect(), false);

    setComplication(ComplicationBaseData.Complication.WEATHER);

    imageLoader = new BitmapLoader(context);

    model = (ModelWeather) ModelManager.instance.getOrCreateModel(ModelType.WEATHER, "default");
    DataModel2.beginChangeNotify(model, target);
    model.addListener(DataSourceType.WEATHER_STATE, this);
    model.addListener(DataSourceType.WEATHER_ICON_NUMBER, this);
    model.addListener(DataSourceType.WEATHER_CURRENT_TEMPERATURE, this);

    modelPreviewWeather = (WeatherModel) ModelManager.instance
        .getOrCreateModel(ModelType.PREVIEW_WEATHER, "default");
    modelPreviewWeather.acquire();

    background = new ImageWidget();
    background.setGeometry(0, 0, baseW, baseH);
    background.setImage(imageLoader.loadBitmap(bgPath));
    base.add(background);

    // Makes the same live-or-sample choice as update, so the first icon can be loaded here; the
    // update call at the end then loads the icon again.
    if (target.canUseNormalModelData() && !isPreviewMode()) {
      iconIndex= model.weatherData.iconNumber;
      weatherTemp = (int)model.getCurrentTemperature();
    } else {
      iconIndex = 2;
      weatherTemp = (int) 23.0f;
    }

    String iconAssetPath = ICON_ASSET_PATH_PREFIX +
        ModelWeather.getWeatherIconName(iconIndex) +
        ICON_ASSET_PATH_SUFFIX;
    icon = new ImageWidget();
    icon.setGeometry(iconX, iconY, iconW, iconH);
    icon.setImage(imageLoader.loadBitmap(iconAssetPath));
    base.add(icon);

    // The temperature bitmap comes from the same asset folder as the condition icons.
    weatherTempIcon = imageLoader.loadBitmap(ICON_ASSET_PATH_PREFIX+"premium_analog_weather_ic_temp.png");
    weatherTempNode = new BitmapNode(this.weatherTempIcon, 6, 19, 18, 0);
    // transparent spacer of the same size keeps the temperature text centered
    weatherTempDummyIcon = Bitmap.createBitmap(6, 19, Bitmap.Config.ARGB_8888);
    weatherTempDummyNode = new BitmapNode(this.weatherTempDummyIcon, 6, 19, 18, 0);

    textWidget = new TextWidget();
    textWidget.setGeometry(textX, textY, textW, textH);
    textWidget.setAlign(TextWidget.Align.CENTER);
    base.add(textWidget);

    update();
  }

  /**
   * Reverses onCreate: ends change notification, removes all three listeners, clears model and
   * releases the preview weather model acquired there.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();

    DataModel2.endChangeNotify(model, target);
    model.removeListener(DataSourceType.WEATHER_STATE, this);
    model.removeListener(DataSourceType.WEATHER_ICON_NUMBER, this);
    model.removeListener(DataSourceType.WEATHER_CURRENT_TEMPERATURE, this);
    model = null;

    modelPreviewWeather.release();
    modelPreviewWeather = null;
  }

  /**
   * Switching preview mode moves update between live data and the sample values 2 and 23.
   */
  @Override
  public void onPreviewModeChanged(boolean isPreviewMode) {
    super.onPreviewModeChanged(isPreviewMode);
    update();
  }

  @Override
  public void onVisibilityChanged(boolean visibility) {
    super.onVisibilityChanged(visibility);
  }

  /**
   * Collects geometry and asset paths. Each setter returns this for chaining, and build() passes
   * the Builder to the constructor. Unset values stay 0 or null.
   */
  public static class Builder {
    private InstanceContext context;
    private Target target;
    private int baseX;
    private int baseY;
    private int baseW;
    private int baseH;
    private int textX;
    private int textY;
    private int textW;
    private int textH;
    private int iconX;
    private int iconY;
    private int iconW;
    private int iconH;
    private int iconForHideDataX;
    private int iconForHideDataY;
    private int iconForHideDataW;
    private int iconForHideDataH;
    private String bgPath;
    private String iconForHideDataPath;

    public Builder(@NonNull InstanceContext context, @NonNull Target target) {
      this.context = context;
      this.target = target;
    }

    public PremiumAnalogComplicationWeather build() {
      return new PremiumAnalogComplicationWeather(this);
    }

    public Builder baseGeometry(int x, int y, int w, int h) {
      this.baseX = x;
      this.baseY = y;
      this.baseW = w;
      this.baseH = h;
      return this;
    }

    public Builder textGeometry(int x, int y, int w, int h) {
      this.textX = x;
      this.textY = y;
      this.textW = w;
      this.textH = h;
      return this;
    }

    public Builder iconGeometry(int x, int y, int w, int h) {
      this.iconX = x;
      this.iconY = y;
      this.iconW = w;
      this.iconH = h;
      return this;
    }

    /**
     * These bounds are used by update whenever the icon number or the temperature is 999.
     */
    public Builder iconForHideDataGeometry(int x, int y, int w, int h) {
      this.iconForHideDataX = x;
      this.iconForHideDataY = y;
      this.iconForHideDataW = w;
      this.iconForHideDataH = h;
      return this;
    }

    public Builder iconForHideDataPath(String filePath) {
      this.iconForHideDataPath = filePath;
      return this;
    }

    public Builder bgPath(String filePath) {
      this.bgPath = filePath;
      return this;
    }

    /**
     * These static accessors are read by the complication's constructor.
     */
    public static InstanceContext getContext(Builder builder) {
      return builder.context;
    }

    public static Target getTarget(Builder builder) {
      return builder.target;
    }

    public static int getBaseX(Builder builder) {
      return builder.baseX;
    }

    public static int getBaseY(Builder builder) {
      return builder.baseY;
    }

    public static int getBaseW(Builder builder) {
      return builder.baseW;
    }

    public static int getBaseH(Builder builder) {
      return builder.baseH;
    }

    public static int getTextX(Builder builder) {
      return builder.textX;
    }

    public static int getTextY(Builder builder) {
      return builder.textY;
    }

    public static int getTextW(Builder builder) {
      return builder.textW;
    }

    public static int getTextH(Builder builder) {
      return builder.textH;
    }

    public static int getIconX(Builder builder) {
      return builder.iconX;
    }

    public static int getIconY(Builder builder) {
      return builder.iconY;
    }

    public static int getIconW(Builder builder) {
      return builder.iconW;
    }

    public static int getIconH(Builder builder) {
      return builder.iconH;
    }

    public static int getIconForHideDataX(Builder builder) {
      return builder.iconForHideDataX;
    }

    public static int getIconForHideDataY(Builder builder) {
      return builder.iconForHideDataY;
    }

    public static int getIconForHideDataW(Builder builder) {
      return builder.iconForHideDataW;
    }

    public static int getIconForHideDataH(Builder builder) {
      return builder.iconForHideDataH;
    }

    public static String getIconForHideDataPath(Builder builder) {
      return builder.iconForHideDataPath;
    }

    public static String getBgPath(Builder builder) {
      return builder.bgPath;
    }
  }
}
