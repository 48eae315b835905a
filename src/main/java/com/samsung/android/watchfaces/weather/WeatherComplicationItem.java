/*
 * Draws one weather complication whose layout is fixed by its Type: hourly weather icons, hourly
 * temperatures, hourly chance of rain, a current/feels-like/rain summary, two air-quality
 * readings, or sunrise and sunset times. onCreate takes the shared time, weather and preview
 * models, registers for their changes, builds two overlapping widget groups (forecasts and noInfo)
 * and schedules the first data load. Data comes in two ways. updateWeatherData reloads every
 * cached field from the live model or from fixed preview samples, while notify updates one field
 * per change. Both paths end in applyWeatherData, which runs the per-type update method or shows
 * the no-info view. onDestroy undoes the listener registrations and model acquisitions made in
 * onCreate.
 */
package com.samsung.android.watchfaces.weather;

import com.samsung.android.watch.watchface.text.TextBuilder;
import android.graphics.Point;
import android.graphics.Rect;
import android.icu.util.Calendar;
import android.icu.util.TimeZone;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Size;

import androidx.annotation.NonNull;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.watch.watchface.StringIds;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBase;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.complicationbase.ComplicationSlotInfo;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.HourlyForecastInfo;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.ModelWeather;
import com.samsung.android.watch.watchface.data.TimeModel;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.data.WeatherModel;
import com.samsung.android.watch.watchface.text.BitmapNode;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.SpacerNode;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.text.TypefaceUtil;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.util.ImageLoader;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;
import com.samsung.android.watchfaces.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Registers itself as a DataListener on the time and weather models. Its cached fields are written
 * only from notify, updateWeatherData and the constructor, and all widget drawing flows through
 * applyWeatherData.
 */
public class WeatherComplicationItem extends ComplicationBase implements DataListener {
    /**
     * Passed to setSelectionId in onCreate, so this complication can be picked out when the face
     * is edited.
     */
    public static final String EDIT_ID_COMPLICATION = "complication";
    private static final String ID = "WeatherComplicationItem";
    private static final String TAG = "WeatherComplicationItem";
    /**
     * The only message code handleUpdateMessage accepts. Any other what value is left unconsumed.
     */
    private static final int MSG_UPDATE_DATA = 1;
    /**
     * Shared by the no-info title's icon node and its typeface, so the icon and the title text sit
     * on the same baseline.
     */
    private static final int IMAGE_NODE_ICON_BASELINE = 25;
    /**
     * The title row covers y 0 to 32. The text row starts at TEXT_POS_Y 34 and is 20 tall, ending
     * at 54, which leaves a 2px gap and fits inside BASE_HEIGHT 56.
     */
    private static final int TITLE_HEIGHT = 32;
    private static final int TITLE_POS_Y = 0;
    private static final int TEXT_HEIGHT = 20;
    private static final int TEXT_POS_Y = 34;
    /**
     * Position and size of the base widget in face coordinates. The tap rectangle in onCreate is
     * derived from these as (101,249)-(259,305).
     */
    private static final int BASE_POS_X = 101;
    private static final int BASE_POS_Y = 249;
    private static final int BASE_WIDTH = 158;
    private static final int BASE_HEIGHT = 56;
    /**
     * The touch feedback box is used only through its centre, which onCreate computes as
     * (100+160/2, 242+70/2) = (180, 277).
     */
    private static final int TOUCH_FEEDBACK_X = 100;
    private static final int TOUCH_FEEDBACK_Y = 242;
    private static final int TOUCH_FEEDBACK_WIDTH = 160;
    private static final int TOUCH_FEEDBACK_HEIGHT = 70;
    /**
     * Length of every per-slot array and position table. Every layout indexes slots 0 to 2.
     */
    private static final int NUM_OF_ITEMS = 3;
    private static final Size ICON_SIZE = new Size(32, 32);
    /**
     * Each of the three columns is (158-2)/3 = 52px wide in integer division.
     */
    private static final Size TEMPERATURE_SIZE = new Size((BASE_WIDTH-2)/NUM_OF_ITEMS, TITLE_HEIGHT);
    private static final Size HOUR_SIZE = new Size((BASE_WIDTH-2)/NUM_OF_ITEMS, TEXT_HEIGHT);
    /**
     * The two-column layouts use wider 80px hour cells, because only two slots are visible.
     */
    private static final Size HOUR2_SIZE = new Size(80, TEXT_HEIGHT);
    private static final Size HOUR3_SIZE = new Size(80, TEXT_HEIGHT);

    /**
     * A 32px icon in a 52px column starting at x 0 is centred at x 10. Columns step by 53, which
     * gives 10, 63 and 116.
     */
    private static final Point[] ICON_POSITION = new Point[]{
            new Point(10, TITLE_POS_Y),
            new Point(63, TITLE_POS_Y),
            new Point(116, TITLE_POS_Y)};

    /**
     * Columns start at 0, 53 and 106 and are 52 wide, so neighbouring cells leave a 1px gap.
     */
    private static final Point[] TEMPERATURE_POSITION = new Point[]{
            new Point(0, TITLE_POS_Y),
            new Point(53, TITLE_POS_Y),
            new Point(106, TITLE_POS_Y)};

    /**
     * Hour labels share the temperature columns' x positions and sit in the text row below them.
     */
    private static final Point[] HOUR_POSITION = new Point[]{
            new Point(0, TEXT_POS_Y),
            new Point(53, TEXT_POS_Y),
            new Point(106, TEXT_POS_Y)};

    // The third slot is placed off-screen
    private static final Point[] ICON2_POSITION = new Point[]{
            new Point(27, TITLE_POS_Y),
            new Point(99, TITLE_POS_Y),
            new Point(-ICON_SIZE.getWidth(), -ICON_SIZE.getHeight())};

    /**
     * AIR_CONDITION layout with two 80px columns starting at x 3 and 75. The matching ICON2 icons
     * are centred at 3+(80-32)/2 = 27 and 75+24 = 99. The third cell is shifted by its own
     * negative size, so it lies wholly outside the widget.
     */
    private static final Point[] HOUR2_POSITION = new Point[]{
            new Point(3, TEXT_POS_Y),
            new Point(75, TEXT_POS_Y),
            new Point(-HOUR2_SIZE.getWidth(), -HOUR2_SIZE.getHeight())};

    /**
     * SUNSET_SUNRISE layout with columns at x 0 and 78. Icons are centred at 0+(80-32)/2 = 24 and
     * 78+24 = 102. The third slot is moved out of view the same way as in the two-column air
     * layout.
     */
    private static final Point[] ICON3_POSITION = new Point[]{
            new Point(24, TITLE_POS_Y),
            new Point(102, TITLE_POS_Y),
            new Point(-ICON_SIZE.getWidth(), -ICON_SIZE.getHeight())};

    private static final Point[] HOUR3_POSITION = new Point[]{
            new Point(0, TEXT_POS_Y),
            new Point(78, TEXT_POS_Y),
            new Point(-HOUR3_SIZE.getWidth(), -HOUR3_SIZE.getHeight())};

    /**
     * Filled in initializeForecastsWidget according to type. TEMPERATURE leaves icons null, and
     * all other types leave temperatures null. Each update method must touch only the arrays its
     * type has filled.
     */
    private final ImageWidget icons[] = new ImageWidget[NUM_OF_ITEMS];
    private final TextWidget temperatures[] = new TextWidget[NUM_OF_ITEMS];
    private final TextWidget hours[] = new TextWidget[NUM_OF_ITEMS];

    /**
     * Fixed at construction. It selects the layout built in onCreate and the update method that
     * applyWeatherData runs.
     */
    private final Type type;
    /**
     * Bound to the main looper, so the delayed first load in onCreate runs on the main thread
     * through handleUpdateMessage.
     */
    private final Handler updateDataHandler;

    /**
     * Children of the noInfo group. Their text is rebuilt by updateNoInfoText on creation and on
     * every locale change.
     */
    private TextWidget noInfoText;
    private TextWidget noInfoTitle;

    /**
     * Two groups covering the same area. showCurrentData and showNoInfo toggle them, so at most
     * one is visible. Both start hidden until the first applyWeatherData.
     */
    private FaceWidget forecasts;
    private FaceWidget noInfo;

    /**
     * Selects which weather content the complication shows.
     */
    public enum Type {
        ICON,
        TEMPERATURE,
        TOTAL_WEATHER,
        AIR_CONDITION,
        CHANCE_OF_RAIN,
        SUNSET_SUNRISE;

        /**
         * Maps each constant to the complication category it reports. The switch covers all six
         * constants, so the throw is reached only if a constant is added without a case. onCreate
         * does not use this method and maps TEMPERATURE to WEATHER with its own switch.
         */
        public ComplicationBaseData.Complication getComplication() {
            switch (this) {
                case AIR_CONDITION: return ComplicationBaseData.Complication.AIR_QUALITY;
                case SUNSET_SUNRISE: return ComplicationBaseData.Complication.SUNSET_SUNRISE;
                case ICON: return ComplicationBaseData.Complication.WEATHER;
                case TOTAL_WEATHER: return ComplicationBaseData.Complication.DETAILED_WEATHER;
                case CHANCE_OF_RAIN: return ComplicationBaseData.Complication.CHANCE_OF_RAIN;
                case TEMPERATURE: return ComplicationBaseData.Complication.DETAILED_WEATHER;
            }
            throw new IncompatibleClassChangeError();
        }
    }

    /**
     * Icon assets are named prefix + name + suffix. For example, "rainprobability_mid" loads
     * "Weather_mono/rainprobability_mid_mono.png".
     */
    private static final String ICON_FLAT_ASSET_PATH_PREFIX = "Weather_mono/";
    private static final String ICON_FLAT_ASSET_PATH_SUFFIX = "_mono.png";

    /**
     * Created in onCreate before the widgets are built, because both initialize methods load
     * bitmaps through it.
     */
    private BitmapLoader imageLoader;
    /**
     * Replaced on every full reload and on WEATHER_HOURLY_FORECAST_UPDATED. The hourly update
     * methods read it by index, starting from getHourlyForecastIndex.
     */
    private List<HourlyForecastInfo> hourlyForecastInfos;
    /**
     * The live models feed normal targets outside preview mode. The preview models supply sample
     * data otherwise and are acquired and released in pairs.
     */
    private TimeModel2 modelTime;
    private WeatherModel modelPreviewWeather;
    private TimeModel modelPreviewTime;
    private ModelWeather modelWeather;

    /**
     * 999 marks a value not yet loaded. updateTotalWeather and getSunsetSunriseComplicationText
     * test for it. A weatherState of 0 selects the no-info view, while 999 does not.
     */
    private int weatherState = 999;
    private int iconNumber = 999;
    private float currentTemperature = 999;
    private float feelingTemperature = 999;
    private float dayChanceOfRain = 999;
    /**
     * Null until the first load. updateAirCondition shows the no-info string for null or empty.
     */
    private String finedustString;
    private String ultraFinedustString;
    /**
     * A timestamp of 999 or 0 is shown as the no-info text rather than formatted.
     */
    private long sunsetTimestamp = 999;
    private long sunriseTimestamp = 999;

    /**
     * Creates only the handler and stores the type. Models, widgets and the image loader wait for
     * onCreate.
     */
    public WeatherComplicationItem(@NonNull InstanceContext instanceContext, Target target, Type type) {
        super(instanceContext, ID, target);
        this.updateDataHandler = new Handler(Looper.getMainLooper(), this::handleUpdateMessage);
        this.type = type;
    }

    /**
     * Central redraw step called by updateWeatherData, notify and onLocaleChanged. It reads only
     * the cached fields, so they must already be current.
     */
    private void applyWeatherData() {
        AppLog.logDebug(TAG, "applyWeatherData():: weatherState: " + weatherState);

        // Only a state of exactly 0 means no data. Any other value, including the initial 999,
        // shows the forecast group and runs the per-type update.
        if (weatherState != 0) {
            showCurrentData();
            switch (type) {
                case TEMPERATURE: {
                    updateTemperature();
                    break;
                }
                case SUNSET_SUNRISE: {
                    updateSunsetSunrise();
                    break;
                }
                case ICON: {
                    updateWeatherIcon();
                    break;
                }
                case AIR_CONDITION: {
                    updateAirCondition();
                    break;
                }
                case CHANCE_OF_RAIN: {
                    updateChanceOfRain();
                    break;
                }
                case TOTAL_WEATHER: {
                    updateTotalWeather();
                    break;
                }
            }
        } else {
            // For AIR_CONDITION, showNoInfo keeps the forecast group visible and writes its own
            // text instead of showing the noInfo group.
            showNoInfo();
            updateScreenReaderDescription(context.getString(R.string.compl_data_no_info));
        }
    }

    /**
     * Builds one centred label cell. It is shared by every layout so that hour and value labels
     * line up with their icon columns.
     */
    private static TextWidget createHourTextWidgets(Point position, Size size) {
        TextWidget widget = new TextWidget();
        widget.setPosition(position.x, position.y);
        widget.setSize(size.getWidth(), size.getHeight());
        widget.setAlign(TextWidget.Align.CENTER);
        return widget;
    }

    /**
     * Uses pattern "haa" in the English locale. For example, a 15:00 timestamp becomes "3PM". Live
     * data uses the time zone named by modelWeather.weatherData.description, and preview or other
     * targets use the device default zone.
     */
    private String getComplicationText(long timeMillis) {
        if (target.canUseNormalModelData() && !isPreviewMode()) {
            return modelTime.formatTime(timeMillis, "haa", Locale.ENGLISH, TimeZone.getTimeZone(modelWeather.weatherData.description));
        } else {
            return modelTime.formatTime(timeMillis, "haa", Locale.ENGLISH, TimeZone.getDefault());
        }
    }

    /**
     * Returns the index of the first entry whose timestamp is strictly after the reference time,
     * or -1 when none is, including for an empty list.
     */
    private int getHourlyForecastIndex(long currentTimeMillis, boolean previousHour) {
        // With previousHour, the reference becomes one millisecond before the start of the current
        // hour (in the default zone), so the current hour's entry qualifies. At 14:20 the
        // reference is 13:59:59.999 and an entry at 14:00 is picked. Without it, the first pick
        // would be 15:00.
        if (previousHour) {
            Calendar forecastTime = Calendar.getInstance();
            forecastTime.setTimeInMillis(currentTimeMillis);
            forecastTime.set(Calendar.MINUTE, 0);
            forecastTime.set(Calendar.SECOND, 0);
            forecastTime.set(Calendar.MILLISECOND, 0);
            currentTimeMillis = forecastTime.getTimeInMillis() - 1L;
        }
        for (int i = 0; i < hourlyForecastInfos.size(); i++) {
            if (hourlyForecastInfos.get(i).timestamp > currentTimeMillis) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Maps a percentage to one of three icon names. 0 to 20 is low and 21 to 60 is mid, so 30
     * gives "rainprobability_mid" and 61 or more gives high.
     */
    private String getRainProbabilityIconName(int probability) {
        if (probability <= 20) {
            return "rainprobability_low";
        } else if (probability <= 60) {
            return "rainprobability_mid";
        } else {
            return "rainprobability_high";
        }
    }

    /**
     * Formats a sunrise or sunset time to follow the clock's 12/24-hour setting. Live data uses
     * the weather time zone and other modes use the device zone.
     */
    private String getSunsetSunriseComplicationText(long millis) {
        String timeFormat;

        // Both 0 and the 999 marker mean no timestamp is known.
        if(millis == 0L || millis == 999) {
            return context.getString(R.string.compl_data_no_info);
        }

        if(modelTime.timeState.is24Hour) {
            timeFormat = "HH:mm";
        } else {
            // In 12-hour mode, the AM/PM marker goes before the time when getAmPmPosition()
            // returns 0, and after it otherwise.
            timeFormat = (modelTime.getAmPmPosition() == 0) ? "a hh:mm" : "hh:mm a";
        }

        if (target.canUseNormalModelData() && !isPreviewMode()) {
            return modelTime.formatTime(millis, timeFormat, null, TimeZone.getTimeZone(modelWeather.weatherData.description));
        } else {
            return modelTime.formatTime(millis, timeFormat, null, TimeZone.getDefault());
        }
    }

    /**
     * Adds the slot widgets for this type into forecasts. It requires imageLoader and forecasts to
     * exist, so onCreate calls it only after creating both.
     */
    private void initializeForecastsWidget() {
        String[] iconNames = null;

        switch (type) {
            // ICON and CHANCE_OF_RAIN fall through to the three-column loop with no images. Their
            // icons are set later by the update methods.
            case ICON:
            case CHANCE_OF_RAIN:
                break;
            case TOTAL_WEATHER:
                iconNames = new String[NUM_OF_ITEMS];
                // These are starting images only. updateTotalWeather replaces slots 0 and 2 with
                // data-driven icons.
                iconNames[0] = ModelWeather.getWeatherIconName(4);
                iconNames[1] = "feels_like";
                iconNames[2] = "rainprobability_mid";
                break;
            case TEMPERATURE:
                for (int i = 0; i < NUM_OF_ITEMS; i++) {
                    temperatures[i] = new TextWidget();
                    temperatures[i].setPosition(TEMPERATURE_POSITION[i].x, TEMPERATURE_POSITION[i].y);
                    temperatures[i].setSize(TEMPERATURE_SIZE.getWidth(), TEMPERATURE_SIZE.getHeight());
                    temperatures[i].setAlign(TextWidget.Align.CENTER);
                    forecasts.add(temperatures[i]);
                    hours[i] = createHourTextWidgets(HOUR_POSITION[i], HOUR_SIZE);
                    forecasts.add(hours[i]);
                }
                // Returning here skips the shared icon loop, so TEMPERATURE never creates icon
                // widgets.
                return;
            case AIR_CONDITION:
                iconNames = new String[NUM_OF_ITEMS];
                iconNames[0] = "finedust";
                iconNames[1] = "ultra_finedust";
                iconNames[2] = ModelWeather.getWeatherIconName(4);
                for (int i = 0; i < NUM_OF_ITEMS; i++) {
                    icons[i] = new ImageWidget();
                    icons[i].setPosition(ICON2_POSITION[i].x, ICON2_POSITION[i].y);
                    icons[i].setSize(ICON_SIZE.getWidth(), ICON_SIZE.getHeight());
                    icons[i].setImage(imageLoader.loadBitmapResized(ICON_FLAT_ASSET_PATH_PREFIX + iconNames[i] + ICON_FLAT_ASSET_PATH_SUFFIX, ImageLoader.ResizeOption.QUARTER));
                    forecasts.add(icons[i]);
                    hours[i] = createHourTextWidgets(HOUR2_POSITION[i], HOUR2_SIZE);
                    forecasts.add(hours[i]);
                }
                // Only two readings are shown, so the third slot is also hidden, on top of sitting
                // outside the widget.
                icons[2].setVisible(false);
                hours[2].setVisible(false);
                return;
            case SUNSET_SUNRISE:
                iconNames = new String[NUM_OF_ITEMS];
                iconNames[0] = "sunrise";
                iconNames[1] = "sunset";
                iconNames[2] = ModelWeather.getWeatherIconName(4);
                for (int i = 0; i < NUM_OF_ITEMS; i++) {
                    icons[i] = new ImageWidget();
                    icons[i].setPosition(ICON3_POSITION[i].x, ICON3_POSITION[i].y);
                    icons[i].setSize(ICON_SIZE.getWidth(), ICON_SIZE.getHeight());
                    icons[i].setImage(imageLoader.loadBitmapResized(ICON_FLAT_ASSET_PATH_PREFIX + iconNames[i] + ICON_FLAT_ASSET_PATH_SUFFIX, ImageLoader.ResizeOption.QUARTER));
                    forecasts.add(icons[i]);
                    hours[i] = createHourTextWidgets(HOUR3_POSITION[i], HOUR3_SIZE);
                    forecasts.add(hours[i]);
                }
                icons[2].setVisible(false);
                hours[2].setVisible(false);
                return;
        }
        // Shared three-column build for ICON, CHANCE_OF_RAIN and TOTAL_WEATHER.
        for (int i = 0; i < NUM_OF_ITEMS; i++) {
            icons[i] = new ImageWidget();
            icons[i].setPosition(ICON_POSITION[i].x, ICON_POSITION[i].y);
            icons[i].setSize(ICON_SIZE.getWidth(), ICON_SIZE.getHeight());
            // iconNames is still null for ICON and CHANCE_OF_RAIN, which leaves those icons empty
            // until the first update.
            if (iconNames != null) {
                icons[i].setImage(imageLoader.loadBitmapResized(ICON_FLAT_ASSET_PATH_PREFIX + iconNames[i] + ICON_FLAT_ASSET_PATH_SUFFIX, ImageLoader.ResizeOption.QUARTER));
            }
            forecasts.add(icons[i]);
            hours[i] = createHourTextWidgets(HOUR_POSITION[i], HOUR_SIZE);
            forecasts.add(hours[i]);
        }
    }

    /**
     * Builds a title row and a text row with the same geometry as the forecast rows, then fills
     * them at once. updateNoInfoText loads a bitmap, so imageLoader must already exist.
     */
    private void initializeNoInfoWidget() {
        noInfoTitle = new TextWidget();
        noInfoTitle.setPosition(0, 0);
        noInfoTitle.setSize(158, 32);
        noInfoTitle.setAlign(TextWidget.Align.CENTER);
        // Ellipsis keeps long localized titles within the 158px row.
        noInfoTitle.setEllipsis(true);
        noInfo.add(noInfoTitle);
        noInfoText = new TextWidget();
        noInfoText.setPosition(0, 34);
        noInfoText.setSize(158, 20);
        noInfoText.setAlign(TextWidget.Align.CENTER);
        noInfo.add(noInfoText);
        updateNoInfoText();
    }

    /** The update handler's message, as the message dispatcher's last kind hands it on. */
    public static boolean handleItemMessage(WeatherComplicationItem item, Message msg) {
        // The result follows handleUpdateMessage: true only for MSG_UPDATE_DATA.
        return item.handleUpdateMessage(msg);
    }

    /**
     * Handler callback. Returning true marks the message as consumed, and other codes fall through
     * to the Handler's default handling.
     */
    private boolean handleUpdateMessage(Message msg) {
        AppLog.logDebug(TAG, "updateDataHandler for target: " + this.target + " msg: " + msg.what);
        switch (msg.what) {
            case MSG_UPDATE_DATA:
                updateWeatherData();
                return true;
            default:
                return false;
        }
    }

    /**
     * Shows the forecast slots and hides the no-info group.
     */
    private void showCurrentData() {
        forecasts.setVisible(true);
        noInfo.setVisible(false);
    }

    private void showNoInfo() {
        // The two-column air layout writes the literal text "No info" into both visible slots and
        // keeps the forecast group showing. Every other type swaps to the noInfo group.
        if (type == Type.AIR_CONDITION) {
            {
                TextBuilder textBuilder = new TextBuilder(12);
                textBuilder.pushTypeface(FontFactory.createSecNode(16, 16, 600));
                textBuilder.appendText("No info");
                textBuilder.closeNode();
                hours[0].setTextNodes(new TextNodeArray(textBuilder));
            }
            {
                TextBuilder textBuilder = new TextBuilder(12);
                textBuilder.pushTypeface(FontFactory.createSecNode(16, 16, 600));
                textBuilder.appendText("No info");
                textBuilder.closeNode();
                hours[1].setTextNodes(new TextNodeArray(textBuilder));
            }
            showCurrentData();
        } else {
            forecasts.setVisible(false);
            noInfo.setVisible(true);
        }
    }

    /**
     * Slot 0 shows the fine dust string and slot 1 the ultra-fine dust string, each falling back
     * to the no-info resource text.
     */
    private void updateAirCondition() {
        {
            // A null or empty finedustString shows the no-info text instead.
            String text = TextUtils.isEmpty(finedustString) ? context.getString(R.string.compl_data_no_info) : finedustString;

            TextBuilder textBuilder = new TextBuilder(12);
            textBuilder.pushTypeface(FontFactory.createSecNode(16, 16, 600));
            textBuilder.appendText(text);
            textBuilder.closeNode();
            hours[0].setTextNodes(new TextNodeArray(textBuilder));
        }
        {
            String text = TextUtils.isEmpty(ultraFinedustString) ? context.getString(R.string.compl_data_no_info) : ultraFinedustString;

            TextBuilder textBuilder = new TextBuilder(12);
            textBuilder.pushTypeface(FontFactory.createSecNode(16, 16, 600));
            textBuilder.appendText(text);
            textBuilder.closeNode();
            hours[1].setTextNodes(new TextNodeArray(textBuilder));
        }
        // The spoken description is read from modelWeather in every mode, not from the cached
        // strings drawn above.
        updateScreenReaderDescription(modelWeather.getFineDustDescription() + " " + modelWeather.getUltraFineDustDescription());
    }

    /**
     * Fills three slots with rain-probability icons and hour labels. Live data uses the clock
     * model's time, and other modes use the preview clock.
     */
    private void updateChanceOfRain() {
        long timeMillis;
        if (target.canUseNormalModelData() && !isPreviewMode()) {
            timeMillis = modelTime.timeState.timeMillis;
        } else {
            timeMillis = modelPreviewTime.calendar.getTimeInMillis();
        }

        // previousHour is false here, so the first slot is the first forecast strictly after now,
        // not the current hour.
        int nextHour = getHourlyForecastIndex(timeMillis, false);
        AppLog.logDebug(TAG, "hourlyForecastIndex: " + nextHour);
        // No future forecast at all, so the whole complication falls back to the no-info
        // presentation.
        if (nextHour == -1) {
            showNoInfo();
        } else {
            ArrayList<Integer> forecastHours = new ArrayList<>();
            Calendar calendar = Calendar.getInstance();
            // The calendar uses the weather time zone, so the hours collected for the screen
            // reader are local to the weather location.
            calendar.setTimeZone(TimeZone.getTimeZone(modelWeather.weatherData.description));
            for (int i = 0; i < NUM_OF_ITEMS; i++) {
                // When fewer than three forecasts remain after nextHour, the trailing slots get a
                // placeholder instead of reading past the list.
                if (nextHour + i < hourlyForecastInfos.size()) {
                    HourlyForecastInfo forecastInfo = hourlyForecastInfos.get(nextHour + i);
                    calendar.setTimeInMillis(forecastInfo.timestamp);
                    forecastHours.add(calendar.get(Calendar.HOUR_OF_DAY));
                    String iconName = getRainProbabilityIconName(forecastInfo.rainProbability);
                    AppLog.logDebug(TAG, "updateChanceOfRain() setting: [" + i + " - " + iconNumber + "]");
                    icons[i].setImage(imageLoader.loadBitmapResized(ICON_FLAT_ASSET_PATH_PREFIX + iconName + ICON_FLAT_ASSET_PATH_SUFFIX, ImageLoader.ResizeOption.QUARTER));
                    {
                        TextBuilder textBuilder = new TextBuilder(12);
                        textBuilder.pushTypeface(FontFactory.createSecNode(16, 16, 600));
                        textBuilder.appendText(getComplicationText(forecastInfo.timestamp));
                        textBuilder.closeNode();
                        hours[i].setTextNodes(new TextNodeArray(textBuilder));
                    }
                } else {
                    // The placeholder slot shows the current-weather icon from the cached
                    // iconNumber with "--" as its label.
                    int prevIconNumber = iconNumber;
                    icons[i].setImage(imageLoader.loadBitmapResized(ICON_FLAT_ASSET_PATH_PREFIX + ModelWeather.getWeatherIconName(prevIconNumber) + ICON_FLAT_ASSET_PATH_SUFFIX, ImageLoader.ResizeOption.QUARTER));
                    {
                        TextBuilder textBuilder = new TextBuilder(12);
                        textBuilder.pushTypeface(FontFactory.createSecNode(16, 16, 600));
                        textBuilder.appendText("--");
                        textBuilder.closeNode();
                        hours[i].setTextNodes(new TextNodeArray(textBuilder));
                }
            }
        }
            // The description is built from the hours of the filled slots only, so it has fewer
            // entries when placeholders were used.
            updateScreenReaderDescription(modelWeather.getScreenReaderDescriptionPrecipitation(forecastHours, false));
        }
    }

    /**
     * Rebuilds the no-info title (icon, 2px gap, localized complication name) and the no-info
     * message from string resources. It is rerun on locale change so both follow the current
     * language.
     */
    private void updateNoInfoText() {
        {
            TextBuilder textBuilder = new TextBuilder(12);
            if (type == Type.CHANCE_OF_RAIN) {
                // CHANCE_OF_RAIN uses the rain icon in its title, and every other type uses a
                // weather icon.
                textBuilder.addNode(new BitmapNode(imageLoader.loadBitmapResized(ICON_FLAT_ASSET_PATH_PREFIX + "rainprobability_mid" + ICON_FLAT_ASSET_PATH_SUFFIX, ImageLoader.ResizeOption.QUARTER), 32, 32, IMAGE_NODE_ICON_BASELINE, 0));
            } else {
                textBuilder.addNode(new BitmapNode(imageLoader.loadBitmapResized(ICON_FLAT_ASSET_PATH_PREFIX + ModelWeather.getWeatherIconName(23) + ICON_FLAT_ASSET_PATH_SUFFIX, ImageLoader.ResizeOption.QUARTER), 32, 32, IMAGE_NODE_ICON_BASELINE, 0));
            }
            textBuilder.addSpace(2);
            textBuilder.pushTypeface(FontFactory.createFaceNode(600, IMAGE_NODE_ICON_BASELINE, context, TypefaceUtil.Face.SEC_BOLD, IMAGE_NODE_ICON_BASELINE));
            if(type == Type.CHANCE_OF_RAIN )
                textBuilder.appendText(context.getString(R.string.compl_name_chance_of_rain));
            else if( type == Type.TOTAL_WEATHER)
                textBuilder.appendText(context.getString(R.string.compl_name_detailed_weather));
            else
                textBuilder.appendText(context.getString(R.string.compl_name_weather));
            textBuilder.closeNode();
            noInfoTitle.setTextNodes(new TextNodeArray(textBuilder));
        }
        {
            TextBuilder textBuilder = new TextBuilder(12);
            textBuilder.pushTypeface(FontFactory.createSecNode(16, 16, 600));
            textBuilder.appendText(context.getString(R.string.compl_data_no_info));
            textBuilder.closeNode();
            noInfoText.setTextNodes(new TextNodeArray(textBuilder));
        }
    }

    /**
     * Wraps setScreenReaderDescription so every spoken description is also logged.
     */
    private void updateScreenReaderDescription(String screenReaderDescription) {
        AppLog.logDebug(TAG, "Updating reader with description: " + screenReaderDescription);
        setScreenReaderDescription(screenReaderDescription);
    }

    /**
     * Slot 0 shows sunrise and slot 1 sunset, matching the icon order set in
     * initializeForecastsWidget.
     */
    private void updateSunsetSunrise() {
        {
            TextBuilder textBuilder = new TextBuilder(12);
            textBuilder.pushTypeface(FontFactory.createSecNode(16, 16, 600));
            textBuilder.appendText(getSunsetSunriseComplicationText(sunriseTimestamp));
            textBuilder.closeNode();
            hours[0].setTextNodes(new TextNodeArray(textBuilder));
        }
        {
            TextBuilder textBuilder = new TextBuilder(12);
            textBuilder.pushTypeface(FontFactory.createSecNode(16, 16, 600));
            textBuilder.appendText(getSunsetSunriseComplicationText(sunsetTimestamp));
            textBuilder.closeNode();
            hours[1].setTextNodes(new TextNodeArray(textBuilder));
        }
        // Spoken descriptions come from modelWeather and follow the same 24-hour setting as the
        // drawn times.
        updateScreenReaderDescription(modelWeather.getSunriseDescription(modelTime.timeState.is24Hour) + " " + modelWeather.getSunsetDescription(modelTime.timeState.is24Hour));
    }

    /**
     * Fills three slots with temperature and hour labels, starting from the current hour because
     * previousHour is true.
     */
    private void updateTemperature() {
        long timeMillis;
        if (target.canUseNormalModelData() && !isPreviewMode()) {
            timeMillis = modelTime.timeState.timeMillis;
        } else {
            timeMillis = modelPreviewTime.calendar.getTimeInMillis();
        }
        int nextHour = getHourlyForecastIndex(timeMillis, true);
        if (nextHour == -1) {
            showNoInfo();
        } else {
            ArrayList<Integer> forecastHours = new ArrayList<>();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeZone(TimeZone.getTimeZone(modelWeather.weatherData.description));
            for (int i = 0; i < NUM_OF_ITEMS; i++) {
                if (nextHour + i < hourlyForecastInfos.size()) {
                    HourlyForecastInfo forecastInfo = hourlyForecastInfos.get(nextHour + i);
                    calendar.setTimeInMillis(forecastInfo.timestamp);
                    forecastHours.add(calendar.get(Calendar.HOUR_OF_DAY));
                    {
                        // Sizes are chosen by the character count of the rounded temperature, so a
                        // minus sign counts. For example, -12.4 rounds to "-12", three characters,
                        // and takes the 20px branch, while 23.0 gives "23" and 28px.
                        int fontSize;
                        int iconImageWidth;
                        int iconImageHeight;
                        int iconImageBaseLineOffset;
                        // Smaller text and icon for three-digit temperatures
                        if (Integer.toString(Math.round(forecastInfo.currentTemperature)).length() >= 3) {
                            fontSize = 20;
                            iconImageWidth = 6;
                            iconImageHeight = 24;
                            iconImageBaseLineOffset = 19;
                        } else {
                            fontSize = 28;
                            iconImageWidth = 8;
                            iconImageHeight = 32;
                            iconImageBaseLineOffset = 26;
                        }
                        TextBuilder textBuilder = new TextBuilder(12);
                        textBuilder.pushTypeface(FontFactory.createFaceNode(600, fontSize, context, TypefaceUtil.Face.SEC_BOLD, fontSize));
                        // The spacer and icon are appended straight into the builder's node list
                        // between text calls, so the call order fixes the left-to-right order:
                        // spacer, number, gap, icon.
                        ArrayList nodes = (ArrayList) textBuilder.nodes;
                        nodes.add(new SpacerNode(8, 24));
                        textBuilder.appendText(Integer.toString(Math.round(forecastInfo.currentTemperature)));
                        textBuilder.addSpace(2);
                        // The icon size and baseline offset come from the branch above, so the
                        // icon scales with the text.
                        nodes.add(new BitmapNode(imageLoader.loadBitmap("Weather_ic/weather_temp.png"), iconImageWidth, iconImageHeight, iconImageBaseLineOffset, 0));
                        textBuilder.closeNode();
                        temperatures[i].setTextNodes(new TextNodeArray(textBuilder));
                    }
                    {
                        TextBuilder textBuilder = new TextBuilder(12);
                        textBuilder.pushTypeface(FontFactory.createSecNode(16, 16, 600));
                        textBuilder.appendText(getComplicationText(forecastInfo.timestamp));
                        textBuilder.closeNode();
                        hours[i].setTextNodes(new TextNodeArray(textBuilder));
                    }
                } else {
                    {
                        // Placeholder slot using the two-digit sizes, with "--" in place of a
                        // temperature.
                        TextBuilder textBuilder = new TextBuilder(12);
                        textBuilder.pushTypeface(FontFactory.createFaceNode(600, 28, context, TypefaceUtil.Face.SEC_BOLD, 28));
                        textBuilder.addSpace(8);
                        textBuilder.appendText("--");
                        textBuilder.addSpace(2);
                        BitmapNode iconNode = new BitmapNode(imageLoader.loadBitmap("Weather_ic/weather_temp.png"), 8, 32, 26, 0);
                        ((ArrayList) textBuilder.nodes).add(iconNode);
                        textBuilder.closeNode();
                        temperatures[i].setTextNodes(new TextNodeArray(textBuilder));
                    }
                    {
                        TextBuilder textBuilder = new TextBuilder(12);
                        textBuilder.pushTypeface(FontFactory.createSecNode(16, 16, 600));
                        textBuilder.appendText("--");
                        textBuilder.closeNode();
                        hours[i].setTextNodes(new TextNodeArray(textBuilder));
                }
            }
        }
            updateScreenReaderDescription("description");
        }
    }

    /**
     * Draws the summary when at least one of the three values is known. Each missing value gets
     * the no-info text on its own, and only when all three are 999 does the whole view switch to
     * no-info.
     */
    private void updateTotalWeather() {
        if (currentTemperature != 999 ||
                feelingTemperature != 999 ||
                dayChanceOfRain != 999) {
            // Slot 0's icon always follows the cached iconNumber, even when the current
            // temperature is missing.
            icons[0].setImage(imageLoader.loadBitmapResized(ICON_FLAT_ASSET_PATH_PREFIX + ModelWeather.getWeatherIconName(iconNumber) + ICON_FLAT_ASSET_PATH_SUFFIX, ImageLoader.ResizeOption.QUARTER));
            if (currentTemperature == 999) {
                TextBuilder textBuilder = new TextBuilder(12);
                textBuilder.pushTypeface(FontFactory.createSecNode(16, 16, 600));
                textBuilder.appendText(context.getString(R.string.compl_data_no_info));
                textBuilder.closeNode();
                hours[0].setTextNodes(new TextNodeArray(textBuilder));
            } else {
                TextBuilder textBuilder = new TextBuilder(12);
                textBuilder.pushTypeface(FontFactory.createSecNode(16, 16, 600));
                // The 6px space and the small temperature icon frame the number, for example "23"
                // with the icon after it.
                textBuilder.addSpace(6);
                textBuilder.appendText(Integer.toString(Math.round(currentTemperature)));
                BitmapNode iconNode = new BitmapNode(imageLoader.loadBitmap("Weather_ic/weather_temp_small.png"), 6, 20, 15, 0);
                ((ArrayList) textBuilder.nodes).add(iconNode);
                textBuilder.closeNode();
                hours[0].setTextNodes(new TextNodeArray(textBuilder));
            }
            if (feelingTemperature == 999) {
                TextBuilder textBuilder = new TextBuilder(12);
                textBuilder.pushTypeface(FontFactory.createSecNode(16, 16, 600));
                textBuilder.appendText(context.getString(R.string.compl_data_no_info));
                textBuilder.closeNode();
                hours[1].setTextNodes(new TextNodeArray(textBuilder));
            } else {
                TextBuilder textBuilder = new TextBuilder(12);
                textBuilder.pushTypeface(FontFactory.createSecNode(16, 16, 600));
                textBuilder.addSpace(6);
                textBuilder.appendText(Integer.toString(Math.round(feelingTemperature)));
                BitmapNode iconNode = new BitmapNode(imageLoader.loadBitmap("Weather_ic/weather_temp_small.png"), 6, 20, 15, 0);
                ((ArrayList) textBuilder.nodes).add(iconNode);
                textBuilder.closeNode();
                hours[1].setTextNodes(new TextNodeArray(textBuilder));
            }
            {
                String textString;
                String iconName;
                if (dayChanceOfRain == 999) {
                    iconName = "rainprobability_mid";
                    textString = context.getString(R.string.compl_data_no_info);
                } else {
                    // The threshold uses the truncated value while the text uses the rounded one.
                    // 20.6 truncates to 20 and gets the low icon, yet is shown as "21%".
                    iconName = getRainProbabilityIconName((int) dayChanceOfRain);
                    // Rounded to a whole number, so 30 is shown as "30%".
                    textString = Integer.toString(Math.round(dayChanceOfRain)) + "%";
                }
                icons[2].setImage(imageLoader.loadBitmapResized(ICON_FLAT_ASSET_PATH_PREFIX + iconName + ICON_FLAT_ASSET_PATH_SUFFIX, ImageLoader.ResizeOption.QUARTER));
                TextBuilder textBuilder = new TextBuilder(12);
                textBuilder.pushTypeface(FontFactory.createSecNode(16, 16, 600));
                textBuilder.appendText(textString);
                textBuilder.closeNode();
                hours[2].setTextNodes(new TextNodeArray(textBuilder));
                updateScreenReaderDescription("description");
            }
        } else {
            showNoInfo();
        }
    }

    /**
     * Full reload of every cached field followed by a redraw. It runs on the first load and on
     * each preview-mode change.
     */
    private void updateWeatherData() {
        AppLog.logDebug(TAG, "updateWeatherData():: previewMode: " + isPreviewMode() + " - target: " + target);
        if (target.canUseNormalModelData() && !isPreviewMode()) {
            weatherState = modelWeather.getWeatherState();
            iconNumber = modelWeather.weatherData.pressure;
            currentTemperature = modelWeather.getCurrentTemperature();
            feelingTemperature = modelWeather.getApparentTemperature();
            dayChanceOfRain = modelWeather.weatherData.precipitationChance;
            finedustString = modelWeather.weatherData.alertText;
            ultraFinedustString = modelWeather.weatherData.sourceUrl;
            hourlyForecastInfos = modelWeather.getHourlyForecasts();
            sunsetTimestamp = modelWeather.weatherData.sunsetTime;
            sunriseTimestamp = modelWeather.weatherData.sunriseTime;
        } else {
            // Fixed sample values for preview
            weatherState = 1;
            iconNumber = 2;
            currentTemperature = 23.0F;
            feelingTemperature = 27.0F;
            dayChanceOfRain = 30;
            finedustString = modelPreviewWeather.context.getString(StringIds.weather_good_kor);
            ultraFinedustString = modelPreviewWeather.context.getString(StringIds.weather_good_kor);
            hourlyForecastInfos = modelPreviewWeather.getHourlyForecasts();
            sunsetTimestamp = WeatherModel.parseTimeToMillis("19:30");
            sunriseTimestamp = WeatherModel.parseTimeToMillis("06:30");
        }
        // Redraws only after every field is assigned, so the per-type update never sees a mix of
        // old and new values.
        applyWeatherData();
    }

    /**
     * Fills three slots with each forecast's weather icon and hour, starting from the current
     * hour.
     */
    private void updateWeatherIcon() {
        long timeMillis;
        if (target.canUseNormalModelData() && !isPreviewMode()) {
            timeMillis = modelTime.timeState.timeMillis;
        } else {
            timeMillis = modelPreviewTime.calendar.getTimeInMillis();
        }
        int nextHour = getHourlyForecastIndex(timeMillis, true);
        AppLog.logDebug(TAG, "hourlyForecastIndex: " + nextHour);
        if (nextHour == -1) {
            showNoInfo();
        } else {
            ArrayList<Integer> forecastHours = new ArrayList<>();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeZone(TimeZone.getTimeZone(modelWeather.weatherData.description));
            for (int i = 0; i < NUM_OF_ITEMS; i++) {
                if (nextHour + i < hourlyForecastInfos.size()) {
                    HourlyForecastInfo forecastInfo = hourlyForecastInfos.get(nextHour + i);
                    calendar.setTimeInMillis(forecastInfo.timestamp);
                    forecastHours.add(calendar.get(Calendar.HOUR_OF_DAY));
                    // This local shadows the field of the same name. The cached iconNumber is left
                    // unchanged.
                    int iconNumber = forecastInfo.iconNumber;
                    AppLog.logDebug(TAG, "updateWeatherIcon() setting: [" + i + " - " + iconNumber + "]");
                    icons[i].setImage(imageLoader.loadBitmapResized(ICON_FLAT_ASSET_PATH_PREFIX + ModelWeather.getWeatherIconName(iconNumber) + ICON_FLAT_ASSET_PATH_SUFFIX, ImageLoader.ResizeOption.QUARTER));
                    {
                        TextBuilder textBuilder = new TextBuilder(12);
                        textBuilder.pushTypeface(FontFactory.createSecNode(16, 16, 600));
                        textBuilder.appendText(getComplicationText(forecastInfo.timestamp));
                        textBuilder.closeNode();
                        hours[i].setTextNodes(new TextNodeArray(textBuilder));
                    }
                } else {
                    // Placeholder icon for slots past the end of the forecast list.
                    icons[i].setImage(imageLoader.loadBitmapResized(ICON_FLAT_ASSET_PATH_PREFIX + ModelWeather.getWeatherIconName(23) + ICON_FLAT_ASSET_PATH_SUFFIX, ImageLoader.ResizeOption.QUARTER));
                    {
                        TextBuilder textBuilder = new TextBuilder(12);
                        textBuilder.pushTypeface(FontFactory.createSecNode(16, 16, 600));
                        textBuilder.appendText("--");
                        textBuilder.closeNode();
                        hours[i].setTextNodes(new TextNodeArray(textBuilder));
                }
            }
        }
            updateScreenReaderDescription(modelWeather.getScreenReaderDescriptionWeather(forecastHours, false));
        }
    }

    @Override
    public void notify(DataSourceKey key, DataValue data) {
        if (target.canUseNormalModelData() && !isPreviewMode()) {
            boolean shouldUpdate = false;
            switch (key.sourceType) {
                // The 24-hour setting affects only the sunrise and sunset time format, so other
                // types ignore it.
                case IS_24HOUR_MODE: {
                    if (type == Type.SUNSET_SUNRISE) {
                        shouldUpdate = true;
                    }
                    break;
                }
                // Clock ticks and zone changes always redraw, because hour labels and forecast
                // indexes depend on the current time and zone.
                case HOUR_0_23_MINUTE:
                case TIMEZONE:
                case WEATHER_TIMEZONE: {
                    shouldUpdate = true;
                    break;
                }
                case WEATHER_STATE: {
                    // The value is read back from the model instead of from data, unlike the other
                    // fields.
                    int weatherStateValue = modelWeather.getWeatherState();
                    if (weatherState != weatherStateValue) {
                        weatherState = weatherStateValue;
                        shouldUpdate = true;
                    }
                    break;
                }
                case WEATHER_ICON_NUMBER: {
                    int iconNumberValue = data.asInt();
                    if (iconNumber != iconNumberValue) {
                        iconNumber = iconNumberValue;
                        shouldUpdate = true;
                    }
                    break;
                }
                case WEATHER_CURRENT_TEMPERATURE: {
                    float currentTemperatureValue = data.asFloat();
                    // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, so
                    // a repeated NaN does not trigger a redraw.
                    if (Float.compare(currentTemperatureValue, currentTemperature) != 0) {
                        currentTemperature = currentTemperatureValue;
                        shouldUpdate = true;
                    }
                    break;
                }
                case WEATHER_FEELSLIKE_TEMPERATURE: {
                    float feelingTemperatureValue = data.asFloat();
                    if (Float.compare(feelingTemperature, feelingTemperatureValue) != 0) {
                        feelingTemperature = feelingTemperatureValue;
                        shouldUpdate = true;
                    }
                    break;
                }
                case WEATHER_CHANCE_OF_RAIN: {
                    float dayChanceOfRainValue = data.asFloat();
                    if (Float.compare(dayChanceOfRain, dayChanceOfRainValue) != 0) {
                        dayChanceOfRain = dayChanceOfRainValue;
                        shouldUpdate = true;
                    }
                    break;
                }
                case WEATHER_FINEDUST_STRING: {
                    String finedustStringValue = data.asString();
                    if (!TextUtils.equals(finedustString, finedustStringValue)) {
                        finedustString = finedustStringValue;
                        shouldUpdate = true;
                    }
                    break;
                }
                case WEATHER_ULTRA_FINEDUST_STRING: {
                    String ultraFinedustStringValue = data.asString();
                    if (!TextUtils.equals(ultraFinedustString, ultraFinedustStringValue)) {
                        ultraFinedustString = ultraFinedustStringValue;
                        shouldUpdate = true;
                    }
                    break;
                }
                // The notification carries no value, so the list is re-fetched from the model and
                // the view always redrawn.
                case WEATHER_HOURLY_FORECAST_UPDATED: {
                    shouldUpdate = true;
                    hourlyForecastInfos = modelWeather.getHourlyForecasts();
                    break;
                }
                case WEATHER_SUNSET_TIMESTAMP: {
                    long sunsetTimestampValue = data.asLong();
                    if (sunsetTimestamp != sunsetTimestampValue) {
                        sunsetTimestamp = sunsetTimestampValue;
                        shouldUpdate = true;
                    }
                    break;
                }
                case WEATHER_SUNRISE_TIMESTAMP: {
                    long sunriseTimestampValue = data.asLong();
                    if (sunriseTimestamp != sunriseTimestampValue) {
                        sunriseTimestamp = sunriseTimestampValue;
                        shouldUpdate = true;
                    }
                    break;
                }
            }
            // Several fields can change in one call only through a single key, so at most one
            // redraw happens per notification.
            if (shouldUpdate) {
                applyWeatherData();
            }
        }
    }

    @Override
    public void onCreate() {
        modelTime = ((TimeModel2) ModelManager.instance.getOrCreateModel(ModelType.TIME, "default"));
        // Paired with endChangeNotify in onDestroy for the same model and target.
        DataModel2.beginChangeNotify(modelTime, target);
        modelTime.addListener(DataSourceType.HOUR_0_23_MINUTE, this);
        modelTime.addListener(DataSourceType.IS_24HOUR_MODE, this);
        modelTime.addListener(DataSourceType.TIMEZONE, this);
        modelPreviewTime = (TimeModel)ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_TIME, "default");
        // Preview models are reference-counted through acquire and release, and onDestroy releases
        // both.
        modelPreviewTime.acquire();
        modelWeather = (ModelWeather)ModelManager.instance.getOrCreateModel(ModelType.WEATHER, "default");
        DataModel2.beginChangeNotify(modelWeather, target);
        modelWeather.addListener(DataSourceType.WEATHER_STATE, this);
        modelWeather.addListener(DataSourceType.WEATHER_ICON_NUMBER, this);
        modelWeather.addListener(DataSourceType.WEATHER_CURRENT_TEMPERATURE, this);
        modelWeather.addListener(DataSourceType.WEATHER_FEELSLIKE_TEMPERATURE, this);
        modelWeather.addListener(DataSourceType.WEATHER_CHANCE_OF_RAIN, this);
        modelWeather.addListener(DataSourceType.WEATHER_HOURLY_FORECAST_UPDATED, this);
        modelWeather.addListener(DataSourceType.WEATHER_FINEDUST_STRING, this);
        modelWeather.addListener(DataSourceType.WEATHER_ULTRA_FINEDUST_STRING, this);
        modelWeather.addListener(DataSourceType.WEATHER_SUNSET_TIMESTAMP, this);
        modelWeather.addListener(DataSourceType.WEATHER_SUNRISE_TIMESTAMP, this);
        modelWeather.addListener(DataSourceType.WEATHER_TIMEZONE, this);
        modelPreviewWeather = (WeatherModel)ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_WEATHER, "default");
        modelPreviewWeather.acquire();
        imageLoader = new BitmapLoader(context);
        // The base widget is positioned in face coordinates, and the two groups sit at (0,0)
        // inside it and fill it.
        FaceWidget base = getBaseWidget();
        base.setSize(BASE_WIDTH, BASE_HEIGHT);
        base.setPosition(BASE_POS_X, BASE_POS_Y);

        forecasts = new FaceWidget();
        forecasts.setSize(BASE_WIDTH, BASE_HEIGHT);
        forecasts.setPosition(0, 0);
        forecasts.setVisible(false);
        base.add(forecasts);
        noInfo = new FaceWidget();
        noInfo.setSize(BASE_WIDTH, BASE_HEIGHT);
        noInfo.setPosition(0, 0);
        noInfo.setVisible(false);
        base.add(noInfo);
        // Must run after forecasts, noInfo and imageLoader exist.
        initializeForecastsWidget();
        initializeNoInfoWidget();
        setSelectionId(EDIT_ID_COMPLICATION);
        // Taps are accepted over the base widget's area, (101,249) to (259,305).
        setTapAreaRectangle(new Rect(BASE_POS_X,
                BASE_POS_Y,
                BASE_POS_X + BASE_WIDTH,
                BASE_POS_Y + BASE_HEIGHT), false);
        ComplicationBaseData.Complication complication;
        // TEMPERATURE is reported as WEATHER here, which differs from Type.getComplication's
        // mapping.
        switch (type) {
            case ICON:
            case TEMPERATURE:
                complication = ComplicationBaseData.Complication.WEATHER;
                break;
            case TOTAL_WEATHER:
                complication = ComplicationBaseData.Complication.DETAILED_WEATHER;
                break;
            case AIR_CONDITION:
                complication = ComplicationBaseData.Complication.AIR_QUALITY;
                break;
            case CHANCE_OF_RAIN:
                complication = ComplicationBaseData.Complication.CHANCE_OF_RAIN;
                break;
            case SUNSET_SUNRISE:
                complication = ComplicationBaseData.Complication.SUNSET_SUNRISE;
                break;
            default:
                throw new IncompatibleClassChangeError();
        }
        ComplicationSlotInfo complicationSlotInfo = new ComplicationSlotInfo(BASE_POS_X);
        complicationSlotInfo.complication = complication;
        // The tap rectangle is built around the touch feedback centre (180, 277) in 360x360 design
        // coordinates.
        ComplicationSlotInfo.scaleRectToDisplay(context, new Size(360, 360), ComplicationSlotInfo.createTapRect(TOUCH_FEEDBACK_X + TOUCH_FEEDBACK_WIDTH/2, TOUCH_FEEDBACK_Y + TOUCH_FEEDBACK_HEIGHT/2));
        setComplicationBaseSlotInfo(complicationSlotInfo);
        // Headless and screenshot targets load data at once so the first frame already has
        // content. Other targets wait 100 ms through the main-looper handler.
        if (target == Target.ANDROIDX_HEADLESS || target == Target.SCREENSHOT_TEST) {
            updateWeatherData();
        } else {
            this.updateDataHandler.sendEmptyMessageDelayed(MSG_UPDATE_DATA, 100L);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message on this handler.
        updateDataHandler.removeCallbacksAndMessages(null);
        DataModel2.endChangeNotify(modelTime, target);
        modelTime.removeListener(DataSourceType.HOUR_0_23_MINUTE, this);
        modelTime.removeListener(DataSourceType.IS_24HOUR_MODE, this);
        modelTime.removeListener(DataSourceType.TIMEZONE, this);
        modelPreviewTime.release();
        modelPreviewTime = null;
        DataModel2.endChangeNotify(modelWeather, target);
        modelWeather.removeListener(DataSourceType.WEATHER_STATE, this);
        modelWeather.removeListener(DataSourceType.WEATHER_ICON_NUMBER, this);
        modelWeather.removeListener(DataSourceType.WEATHER_CURRENT_TEMPERATURE, this);
        modelWeather.removeListener(DataSourceType.WEATHER_FEELSLIKE_TEMPERATURE, this);
        modelWeather.removeListener(DataSourceType.WEATHER_CHANCE_OF_RAIN, this);
        modelWeather.removeListener(DataSourceType.WEATHER_HOURLY_FORECAST_UPDATED, this);
        modelWeather.removeListener(DataSourceType.WEATHER_FINEDUST_STRING, this);
        modelWeather.removeListener(DataSourceType.WEATHER_ULTRA_FINEDUST_STRING, this);
        modelWeather.removeListener(DataSourceType.WEATHER_SUNSET_TIMESTAMP, this);
        modelWeather.removeListener(DataSourceType.WEATHER_SUNRISE_TIMESTAMP, this);
        modelWeather.removeListener(DataSourceType.WEATHER_TIMEZONE, this);
        modelWeather = null;
        modelPreviewWeather.release();
        modelPreviewWeather = null;
        // The tap filter is destroyed only for the NORMAL target.
        if (target == Target.NORMAL) {
            destroyTapFilter();
        }
    }

    @Override
    public void onLocaleChanged() {
        super.onLocaleChanged();
        if (type == Type.SUNSET_SUNRISE) {
            applyWeatherData();
        }
        updateNoInfoText();
    }

    @Override
    public void onPreviewModeChanged(boolean isPreviewMode) {
        super.onPreviewModeChanged(isPreviewMode);
        updateWeatherData();
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
    }
}
