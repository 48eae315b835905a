/*
 * Shows the current weather as a line of weather text followed by a temperature with degree marks,
 * with the city name on a line below. Each line is centered across the face, and a screen-reader
 * description is kept in step with them. onCreate builds the three text widgets and registers for
 * weather state, weather text, current temperature and city name. It fills the widgets from the
 * live model or, when the target can't use normal data or preview mode is on, from fixed values:
 * sunny, 23 and London. Text and temperature changes post one message to a main-thread Handler, so
 * a burst of updates causes a single updateWeather, while city changes redraw the location at
 * once. Text that is too wide is rebuilt in a smaller size and then clipped.
 */
package com.samsung.android.watchfaces.weather;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.samsung.android.watch.watchface.complicationbase.ComplicationBase;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.StringIds;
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
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.widget.TextWidget;
import com.samsung.android.watchfaces.R;
import com.samsung.android.watch.watchface.text.TextBuilder;
import java.util.ArrayList;

public class WeatherCurrentWeatherItem extends ComplicationBase implements DataListener {
    private static final int MAX_WIDTH_WEATHER_LOCATION = 298;
    /**
     * Combined width limit for the weather text plus the temperature; only the weather text is
     * ever shrunk or clipped to fit it.
     */
    private static final int MAX_WIDTH_WEATHER_TEMPERATURE = 224;
    /**
     * Message code for the refresh; the handler and notify use the literal 1 for it.
     */
    private static final int MESSAGE_UPDATE_WEATHER_TEXT = 1;
    private static final String TAG = "WeatherCurrentWeatherItem";
    private static final int WEATHER_FOR_TTS_HEIGHT = 109;
    private static final int WEATHER_FOR_TTS_WIDTH = 310;
    private static final int WEATHER_FOR_TTS_X = 50;
    private static final int WEATHER_FOR_TTS_Y = 42;
    private static final int WEATHER_LOCATION_HEIGHT = 30;
    private static final int WEATHER_LOCATION_POS_Y = 82;
    private static final int WEATHER_TEMPERATURE_DEGREE_BASELINE = 29;
    private static final int WEATHER_TEMPERATURE_HEIGHT = 37;
    private static final int WEATHER_TEMPERATURE_POS_Y = 42;
    private final BitmapLoader imageLoader;
    private Bitmap degree;
    private TextWidget locationText;
    private ModelWeather modelWeather = null;
    private WeatherModel modelPreviewWeather = null;
    private int weatherState = 0;
    private TextWidget temperatureText = null;
    private TextWidget weatherText = null;
    /**
     * Bound to the main looper, so updateWeather runs on the main thread whichever thread posted
     * the message.
     */
    private final Handler weatherTextUpdateHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                WeatherCurrentWeatherItem.refreshWeather(WeatherCurrentWeatherItem.this);
            }
        }
    };

    public static void refreshWeather(WeatherCurrentWeatherItem weatherCurrentWeatherItem) {
        weatherCurrentWeatherItem.updateWeather();
    }

    public WeatherCurrentWeatherItem(@NonNull InstanceContext context, Target target) {
        super(context, TAG, target);
        this.imageLoader = new BitmapLoader(context);
    }

    /**
     * Sets the description to the temperature range text followed by the city name, or by the
     * no-info string when the city is null or empty. When the current temperature rounds to 999,
     * the description is only the range text.
     */
    private void setTTSText() {
        String description;
        String tempString = this.modelWeather.getTemperatureRangeDescription();
        String weatherInfo = this.modelWeather.weatherData.cityName;
        if (weatherInfo == null || weatherInfo.isEmpty()) {
            weatherInfo = new StringBuilder("").append(this.modelWeather.context.getString(StringIds.weather_no_info)).toString();
        }
        // 999 is treated as a missing reading, here and in updateWeather.
        int currentTemp = Math.round(this.modelWeather.getCurrentTemperature());
        if (currentTemp == 999) {
            description = tempString;
        } else {
            description = tempString + weatherInfo;
        }
        setScreenReaderDescription(description);
    }

    private void updateLocation(String location) {
        int weatherLocationWidth;
        // State 0 means no weather data, so the city is replaced by the no-info string even if the
        // model has one.
        if (this.weatherState == 0 || location == null || location.isEmpty()) {
            location = this.context.getString(R.string.compl_data_no_info);
        }
        TextBuilder textBuilder = new TextBuilder(12);
        // First attempt at size 26.
        textBuilder.pushTypeface(FontFactory.createNode(26.0f, 500));
        textBuilder.pushColor(WatchUtils.parseHexColorWithAlpha("#DAE5EF100%"));
        textBuilder.appendText(location);
        textBuilder.closeNode();
        textBuilder.closeNode();
        TextNodeArray textNodeLocation = new TextNodeArray(textBuilder);
        this.locationText.setTextNodes(textNodeLocation);
        // The width is measured after the nodes are set, so it reflects this exact text.
        int weatherLocationWidth2 = this.locationText.getTextBounds().width();
        // If the text is over 298 wide, it is rebuilt at size 23; if it is still over, the widget
        // is fixed at 298 by 30 and the clipped bounds give the width. For example, a name 320
        // wide at size 26 and 280 at size 23 uses 280, while one still 310 at size 23 is cut to
        // fit 298.
        if (weatherLocationWidth2 > 298) {
            TextBuilder textBuilder2 = new TextBuilder(12);
            textBuilder2.pushTypeface(FontFactory.createNode(23.0f, 500));
            textBuilder2.pushColor(WatchUtils.parseHexColorWithAlpha("#DAE5EF100%"));
            textBuilder2.appendText(location);
            textBuilder2.closeNode();
            textBuilder2.closeNode();
            TextNodeArray textNodes2 = new TextNodeArray(textBuilder2);
            this.locationText.setTextNodes(textNodes2);
            weatherLocationWidth = this.locationText.getTextBounds().width();
            if (weatherLocationWidth > 298) {
                this.locationText.setSize(298, 30);
                weatherLocationWidth2 = this.locationText.getTextLimitedBounds().width();
            } else {
                weatherLocationWidth2 = weatherLocationWidth;
            }
        }
        // 2 is added to the measured width before the line is centered: a width of 200 becomes
        // 202, and x is (NATURAL_WIDTH - 202) / 2.
        int weatherLocationWidth3 = weatherLocationWidth2 + 2;
        int destPosX = (WeatherWatchface.NATURAL_WIDTH - weatherLocationWidth3) / 2;
        this.locationText.setPosition(destPosX, 82);
        this.locationText.setSize(weatherLocationWidth3, 30);
        // Every location change also rebuilds the screen-reader text.
        setTTSText();
    }

    private void updateWeather() {
        TextNodeArray textNodes;
        // Stays "--" when there is no data; a null set later means the high/low range is shown
        // instead.
        String temperature = "--";
        int maxTemp = 999;
        int minTemp;
        String weatherText;
        // State 0 gives the no-info text with "--" as the temperature, so the 999 values set here
        // are never shown.
        if (this.weatherState == 0) {
            weatherText = this.context.getString(R.string.compl_data_no_info);
            minTemp = 999;
        } else if (this.target.canUseNormalModelData() && !isPreviewMode()) {
            int currentTemp = Math.round(this.modelWeather.getCurrentTemperature());
            maxTemp = Math.round(this.modelWeather.getHighTemperature());
            minTemp = Math.round(this.modelWeather.getLowTemperature());
            // A missing current reading together with a missing high or low gives the no-info text
            // and "--". For example, current 999 with high 25 and low 18 gives the description and
            // 25/18, each followed by a degree bitmap, while current 21 gives 21 with one degree
            // bitmap.
            if (currentTemp == 999 && (maxTemp == 999 || minTemp == 999)) {
                weatherText = this.context.getString(R.string.compl_data_no_info);
            } else {
                weatherText = this.modelWeather.weatherData.description;
                // Without a current temperature, the high/low range is shown instead
                temperature = currentTemp != 999 ? Integer.toString(currentTemp) : null;
            }
        } else {
            weatherText = getPreviewWeatherString();
            // Fixed preview temperature
            temperature = Integer.toString(Math.round(23.0f));
            minTemp = 999;
        }
        TextBuilder textBuilder = new TextBuilder(12);
        // The weather text starts at size 31 and may be rebuilt at size 26 below.
        textBuilder.pushTypeface(FontFactory.createNode(31.0f, 500));
        textBuilder.appendText(weatherText);
        textBuilder.closeNode();
        TextNodeArray textNodes2 = new TextNodeArray(textBuilder);
        this.weatherText.setTextNodes(textNodes2);
        // A non-null temperature shows one value with a degree mark; null shows high and low, each
        // with its own degree mark.
        if (temperature != null) {
            TextBuilder textBuilder2 = new TextBuilder(12);
            textBuilder2.pushTypeface(FontFactory.createNode(31.0f, 500));
            textBuilder2.addSpace(6);
            textBuilder2.appendText(temperature);
            ((ArrayList) textBuilder2.nodes).add(new BitmapNode(this.degree, 8, 37, 29, 0));
            textBuilder2.closeNode();
            textNodes = new TextNodeArray(textBuilder2);
        } else {
            TextBuilder textBuilder3 = new TextBuilder(12);
            textBuilder3.pushTypeface(FontFactory.createNode(31.0f, 500));
            textBuilder3.addSpace(6);
            textBuilder3.appendText(Integer.toString(maxTemp));
            ((ArrayList) textBuilder3.nodes).add(new BitmapNode(this.degree, 8, 37, 29, 0));
            textBuilder3.appendText("/");
            textBuilder3.appendText(Integer.toString(minTemp));
            ((ArrayList) textBuilder3.nodes).add(new BitmapNode(this.degree, 8, 37, 29, 0));
            textBuilder3.closeNode();
            textNodes = new TextNodeArray(textBuilder3);
        }
        this.temperatureText.setTextNodes(textNodes);
        // destPosX holds the weather text width and destPosY the temperature width; destPosY2 adds
        // 1 to the latter for the fit test and for centering.
        int destPosX = this.weatherText.getTextBounds().width();
        int destPosY = this.temperatureText.getTextBounds().width();
        int destPosY2 = destPosY + 1;
        // If the two together are over 224, the weather text is rebuilt at size 26, and if it is
        // still over, it is clipped to the width the temperature leaves. For example, text 180 and
        // temperature 60 give 180 + 61 = 241, so the text shrinks; if it then measures 170, it is
        // cut to 224 - 61 = 163.
        if (destPosX + destPosY2 > MAX_WIDTH_WEATHER_TEMPERATURE) {
            TextBuilder textBuilder4 = new TextBuilder(12);
            textBuilder4.pushTypeface(FontFactory.createNode(26.0f, 500));
            textBuilder4.appendText(weatherText);
            textBuilder4.closeNode();
            TextNodeArray textNodes3 = new TextNodeArray(textBuilder4);
            this.weatherText.setTextNodes(textNodes3);
            destPosX = this.weatherText.getTextBounds().width();
            if (destPosX + destPosY2 > MAX_WIDTH_WEATHER_TEMPERATURE) {
                this.weatherText.setSize(MAX_WIDTH_WEATHER_TEMPERATURE - destPosY2, 37);
                destPosX = this.weatherText.getTextLimitedBounds().width();
            }
        }
        int weatherTextWidth = destPosX + 2;
        // Centers the text and the temperature as one block: with a text width of 150 and a
        // temperature width of 60, the block is 152 + 61 wide, and x is (NATURAL_WIDTH - 213) / 2.
        int destPosX2 = (WeatherWatchface.NATURAL_WIDTH - weatherTextWidth - destPosY2) / 2;
        this.weatherText.setPosition(destPosX2, 42);
        this.weatherText.setSize(weatherTextWidth, 37);
        // The temperature starts right after the padded text and is sized to its own width plus 2.
        this.temperatureText.setPosition(destPosX2 + weatherTextWidth, 42);
        this.temperatureText.setSize(destPosY + 2, 37);
        setTTSText();
    }

    private String getPreviewWeatherString() {
        return this.context.getString(StringIds.weather_sunny);
    }

    @Override
    public void notify(DataSourceKey key, DataValue value) {
        boolean isPreviewMode = isPreviewMode();
        // Only live data outside preview mode reacts here; preview content stays fixed until
        // onPreviewModeChanged.
        if (this.target.canUseNormalModelData() && !isPreviewMode) {
            if (key.matches(DataSourceType.WEATHER_STATE)) {
                int state = value.asInt();
                // Only a real state change acts. The location is redrawn because state 0 forces
                // the no-info string there, and a weather refresh is queued.
                if (state != this.weatherState) {
                    this.weatherState = state;
                    updateLocation(this.modelWeather.weatherData.cityName);
                    // The hasMessages check keeps at most one refresh pending, so several changes
                    // that arrive before it runs cause one updateWeather.
                    if (!this.weatherTextUpdateHandler.hasMessages(1)) {
                        this.weatherTextUpdateHandler.sendEmptyMessage(1);
                    }
                }
            } else if (key.matches(DataSourceType.WEATHER_WEATHER_TEXT)) {
                if (!this.weatherTextUpdateHandler.hasMessages(1)) {
                    this.weatherTextUpdateHandler.sendEmptyMessage(1);
                }
            } else if (key.matches(DataSourceType.WEATHER_CURRENT_TEMPERATURE)) {
                if (!this.weatherTextUpdateHandler.hasMessages(1)) {
                    this.weatherTextUpdateHandler.sendEmptyMessage(1);
                }
            } else if (key.matches(DataSourceType.WEATHER_CITY_NAME)) {
                // The new city name is taken directly from the change value rather than read from
                // the model.
                updateLocation(value.asString());
            }
        }
    }

    @Override
    public void onCreate() {
        this.modelWeather = (ModelWeather) ModelManager.instance.getOrCreateModel(ModelType.WEATHER, "default");
        // Paired with endChangeNotify in onDestroy, for the same target.
        DataModel2.beginChangeNotify(this.modelWeather, this.target);
        this.modelWeather.addListener(DataSourceType.WEATHER_STATE, this);
        this.modelWeather.addListener(DataSourceType.WEATHER_WEATHER_TEXT, this);
        this.modelWeather.addListener(DataSourceType.WEATHER_CURRENT_TEMPERATURE, this);
        this.modelWeather.addListener(DataSourceType.WEATHER_CITY_NAME, this);
        this.modelPreviewWeather = (WeatherModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_WEATHER, "default");
        // Balanced by the release call in onDestroy.
        this.modelPreviewWeather.acquire();
        // Loaded before updateWeather, which places this bitmap after each temperature value.
        this.degree = this.imageLoader.loadBitmap("weather_info_top_temp.png");
        this.weatherText = new TextWidget();
        // Placeholder geometry; updateLocation and updateWeather replace the position and size.
        this.weatherText.setPosition(66, 42);
        this.weatherText.setSize(228, 37);
        this.weatherText.setEllipsis(true);
        getBaseWidget().add(this.weatherText);
        this.temperatureText = new TextWidget();
        this.temperatureText.setPosition(66, 42);
        this.temperatureText.setSize(228, 37);
        getBaseWidget().add(this.temperatureText);
        this.locationText = new TextWidget();
        this.locationText.setPosition(50, 82);
        this.locationText.setSize(260, 30);
        this.locationText.setEllipsis(true);
        getBaseWidget().add(this.locationText);
        // The state must be set before updateLocation, which reads it to choose between the city
        // and the no-info text.
        if (this.target.canUseNormalModelData() && !isPreviewMode()) {
            this.weatherState = this.modelWeather.getWeatherState();
            updateLocation(this.modelWeather.weatherData.cityName);
        } else {
            this.weatherState = 1;
            updateLocation(this.modelPreviewWeather.context.getString(StringIds.city_name_london));
        }
        // Rect takes left, top, right and bottom, so the tap area spans x 50 to 310 and y 42 to
        // 109, matching the WEATHER_FOR_TTS values.
        setTapAreaRectangle(new Rect(50, 42, WEATHER_FOR_TTS_WIDTH, 109), false);
        setComplication(ComplicationBaseData.Complication.NONE);
        // Called directly rather than posted, so all texts are filled before onCreate returns.
        updateWeather();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending refresh first, so updateWeather cannot run after modelWeather is set
        // to null below.
        this.weatherTextUpdateHandler.removeMessages(1);
        DataModel2.endChangeNotify(this.modelWeather, this.target);
        this.modelWeather.removeListener(DataSourceType.WEATHER_STATE, this);
        this.modelWeather.removeListener(DataSourceType.WEATHER_WEATHER_TEXT, this);
        this.modelWeather.removeListener(DataSourceType.WEATHER_CURRENT_TEMPERATURE, this);
        this.modelWeather.removeListener(DataSourceType.WEATHER_CITY_NAME, this);
        this.modelWeather = null;
        this.modelPreviewWeather.release();
        this.modelPreviewWeather = null;
    }

    @Override
    public void onPreviewModeChanged(boolean preivewMode) {
        super.onPreviewModeChanged(preivewMode);
        boolean isPreviewMode = isPreviewMode();
        // Repeats onCreate's choice between live and fixed data, so switching preview mode swaps
        // all three lines and the screen-reader text.
        if (this.target.canUseNormalModelData() && !isPreviewMode) {
            this.weatherState = this.modelWeather.getWeatherState();
            updateLocation(this.modelWeather.weatherData.cityName);
        } else {
            this.weatherState = 1;
            updateLocation(this.modelPreviewWeather.context.getString(StringIds.city_name_london));
        }
        updateWeather();
    }
}
