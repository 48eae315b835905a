/*
 * Draws a weather complication that shows either the sunrise or the sunset time as a small analog
 * dial, with hour and minute hands, their shadows and a matching icon. Layout values, image paths
 * and colors are gathered by the nested Builder and copied into fields by the constructor.
 * onCreate builds the image layers, subscribes to the time and weather models and draws once.
 * After that, notify redraws on each subscribed change, and onDestroy ends the notifications,
 * releases the preview models and removes the listeners. updateSunriseSunset picks live or sample
 * data, then updateHourMinute and updateMinMinute turn the chosen time into hand angles.
 */
package com.samsung.android.watchfaces.premiumanalog.complication;

import android.graphics.Bitmap;
import android.icu.util.Calendar;
import android.icu.util.TimeZone;

import androidx.annotation.NonNull;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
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
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;

/**
 * Implements DataListener so the time and weather models can call notify when a value this
 * complication subscribed to changes.
 */
public class PremiumAnalogComplicationSunRiseSunSet extends PremiumAnalogComplicationItem implements DataListener {
    private static final String ID = "PremiumAnalogComplicationSunRiseSunSet";
    private static final String TAG = "PremiumAnalogComplicationSunRiseSunSet";

    /**
     * Render target, also passed to the base class; updateSunriseSunset tests it to choose live or
     * sample data, and it is handed to every begin and end change-notify call.
     */
    private Target target;

    /**
     * Base widget rectangle; the tap area is taken from it, and the background is sized to baseW
     * by baseH at its origin.
     */
    private int baseX;
    private int baseY;
    private int baseW;
    private int baseH;

    private int iconX;
    private int iconY;
    private int iconW;
    private int iconH;

    /**
     * Hour hand box, shared by the hand and its shadow; its width and height also set the rotation
     * pivot in onCreate.
     */
    private int hourHandX;
    private int hourHandY;
    private int hourHandW;
    private int hourHandH;
    /**
     * Tint for the hour hand only, not its shadow; null unless set on the Builder.
     */
    private String hourHandscolor;

    private int minHandX;
    private int minHandY;
    private int minHandW;
    private int minHandH;
    private String minHandscolor;

    /**
     * Icon used before sunset, and also whenever the weather state is zero or below.
     */
    private String sunriseIconPath = null;

    private String sunsetIconPath = null;
    private String bgPath;
    private String minHandsPath;
    private String minHandsShadowPath;
    private String hourHandsPath;
    private String hourHandsShadowPath;

    /**
     * Starts as opaque white, but the constructor overwrites it with the Builder value, whose own
     * default is the same string.
     */
    private String sunriseIconColor = "#FFFFFFFF";

    private String sunsetIconColor = "#FFFFFFFF";

    /**
     * All widgets are created in onCreate and stay null until then, so the update methods must not
     * run earlier.
     */
    private ImageWidget icon;
    private ImageWidget hourHands;
    private ImageWidget hourHandsShadow;
    private ImageWidget minHands;
    private ImageWidget minHandsShadow;

    private BitmapLoader imageLoader;
    private ImageWidget background;
    private TimeModel2 modelTime;
    private FaceWidget base;
    private WeatherModel modelPreviewWeather;

    /**
     * Live weather source for the sunrise and sunset timestamps, the weather state and the day
     * flag.
     */
    private ModelWeather modelWeather;
    private FaceWidget touchFeedbackBase;
    private TimeModel modelPreviewTime;

    /**
     * Copies each Builder value once. Widgets are not built until onCreate, and later changes to
     * the Builder have no effect on this instance.
     */
    public PremiumAnalogComplicationSunRiseSunSet(Builder builder) {
        super(Builder.getContext(builder), ID,Builder.getTarget(builder));
        this.target = Builder.getTarget(builder);
        this.baseX = Builder.getBaseX(builder);

        this.baseY = Builder.getBaseY(builder);
        this.baseW = Builder.getBaseW(builder);
        this.baseH = Builder.getBaseH(builder);

        this.iconX = Builder.getIconX(builder);
        this.iconY = Builder.getIconY(builder);
        this.iconW = Builder.getIconW(builder);
        this.iconH = Builder.getIconH(builder);

        this.hourHandX = Builder.getHourHandX(builder);
        this.hourHandY = Builder.getHourHandY(builder);
        this.hourHandW = Builder.getHourHandW(builder);
        this.hourHandH = Builder.getHourHandH(builder);
        this.hourHandscolor = Builder.getHourHandscolor(builder);

        this.minHandX = Builder.getMinHandX(builder);
        this.minHandY = Builder.getMinHandY(builder);
        this.minHandW = Builder.getMinHandW(builder);
        this.minHandH = Builder.getMinHandH(builder);
        this.minHandscolor = Builder.getMinHandscolor(builder);

        this.sunriseIconPath = Builder.getSunriseIconPath(builder);
        this.sunsetIconPath = Builder.getSunsetIconPath(builder);
        this.bgPath = Builder.getBgPath(builder);
        this.minHandsPath = Builder.getMinHandsPath(builder);
        this.minHandsShadowPath = Builder.getMinHandsShadowPath(builder);
        this.hourHandsPath = Builder.getHourHandsPath(builder);
        this.hourHandsShadowPath = Builder.getHourHandsShadowPath(builder);
        this.sunriseIconColor = Builder.getSunriseIconColor(builder);
        this.sunsetIconColor = Builder.getSunsetIconColor(builder);
    }

    /**
     * Collects options through chained setters. Any geometry not set stays 0, and any path or hand
     * color not set stays null.
     */
    public static class Builder {
        private InstanceContext context;
        private Target target;
        private int baseX;
        private int baseY;
        private int baseW;
        private int baseH;
        private int iconX;
        private int iconY;
        private int iconW;
        private int iconH;
        private int hourHandX;
        private int hourHandY;
        private int hourHandW;
        private int hourHandH;
        private String hourHandscolor;
        private int minHandX;
        private int minHandY;
        private int minHandW;
        private int minHandH;
        private String minHandscolor;

        private String sunriseIconPath = null;

        private String sunsetIconPath = null;
        private String bgPath;
        private String minHandsPath;
        private String minHandsShadowPath;
        private String hourHandsPath;
        private String hourHandsShadowPath;

        private String sunriseIconColor = "#FFFFFFFF";

        private String sunsetIconColor = "#FFFFFFFF";

        public Builder(@NonNull InstanceContext context,@NonNull Target target) {
            this.context = context;
            this.target = target;
        }

        public Builder baseGeometry(int x, int y, int w, int h) {
            this.baseX = x;
            this.baseY = y;
            this.baseW = w;
            this.baseH = h;
            return this;
        }

        public Builder iconGeometry(int x, int y, int w, int h) {
            this.iconX = x;
            this.iconY = y;
            this.iconW = w;
            this.iconH = h;
            return this;
        }

        public Builder hourHandsGeometry(int x, int y, int w, int h) {
            this.hourHandX = x;
            this.hourHandY = y;
            this.hourHandW = w;
            this.hourHandH = h;
            return this;
        }

        public Builder hourHandsColor(String color) {
            this.hourHandscolor = color;
            return this;
        }

        public Builder minHandsGeometry(int x, int y, int w, int h) {
            this.minHandX = x;
            this.minHandY = y;
            this.minHandW = w;
            this.minHandH = h;
            return this;
        }

        public Builder minHandsColor(String color) {
            this.minHandscolor = color;
            return this;
        }

        public Builder sunriseIconPath(String icon) {
            this.sunriseIconPath = icon;
            return this;
        }

        public Builder sunsetIconPath(String icon) {
            this.sunsetIconPath = icon;
            return this;
        }
        public Builder bgPath(String icon) {
            this.bgPath = icon;
            return this;
        }
        public Builder minHandsPath(String icon) {
            this.minHandsPath = icon;
            return this;
        }
        public Builder minHandsShadowPath(String icon) {
            this.minHandsShadowPath = icon;
            return this;
        }
        public Builder hourHandsPath(String icon) {
            this.hourHandsPath = icon;
            return this;
        }
        public Builder hourHandsShadowPath(String icon) {
            this.hourHandsShadowPath = icon;
            return this;
        }

        public Builder sunriseIconColor(String color) {
            this.sunriseIconColor = color;
            return this;
        }

        public Builder sunsetIconColor(String color) {
            this.sunsetIconColor = color;
            return this;
        }

        /**
         * Each call makes a new complication from the Builder's current values.
         */
        public PremiumAnalogComplicationSunRiseSunSet build()
        {
            return new PremiumAnalogComplicationSunRiseSunSet(this);
        }

        /**
         * Static accessors read only by the outer constructor to copy the Builder's private
         * fields.
         */
        public static InstanceContext getContext(Builder builder) {
            return builder.context;
        }
        public static Target getTarget(Builder builder) {
            return builder.target;
        }
        public static int getBaseY(Builder builder) {
            return builder.baseY;
        }

        public static int getBaseX(Builder builder) {
            return builder.baseX;
        }
        public static int getBaseW(Builder builder) {
            return builder.baseW;
        }
        public static int getBaseH(Builder builder) {
            return builder.baseH;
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
        public static int getHourHandX(Builder builder) {
            return builder.hourHandX;
        }
        public static int getHourHandY(Builder builder) {
            return builder.hourHandY;
        }
        public static int getHourHandW(Builder builder) {
            return builder.hourHandW;
        }
        public static int getHourHandH(Builder builder) {
            return builder.hourHandH;
        }
        public static String getHourHandscolor(Builder builder) {
            return builder.hourHandscolor;
        }
        public static int getMinHandX(Builder builder) {
            return builder.minHandX;
        }
        public static int getMinHandY(Builder builder) {
            return builder.minHandY;
        }
        public static int getMinHandW(Builder builder) {
            return builder.minHandW;
        }
        public static int getMinHandH(Builder builder) {
            return builder.minHandH;
        }
        public static String getMinHandscolor(Builder builder) {
            return builder.minHandscolor;
        }
        public static String getSunriseIconPath(Builder builder) {
            return builder.sunriseIconPath;
        }
        public static String getSunsetIconPath(Builder builder) {
            return builder.sunsetIconPath;
        }
        public static String getBgPath(Builder builder) {
            return builder.bgPath;
        }
        public static String getMinHandsPath(Builder builder) {
            return builder.minHandsPath;
        }
        public static String getMinHandsShadowPath(Builder builder) {
            return builder.minHandsShadowPath;
        }
        public static String getHourHandsPath(Builder builder) {
            return builder.hourHandsPath;
        }
        public static String getHourHandsShadowPath(Builder builder) {
            return builder.hourHandsShadowPath;
        }
        public static String getSunriseIconColor(Builder builder) {
            return builder.sunriseIconColor;
        }

        public static String getSunsetIconColor(Builder builder) {
            return builder.sunsetIconColor;
        }
    }

    /**
     * Maps a 12-hour dial position to degrees at 30 per hour, so 7.5 gives 225. Hand and shadow
     * get the same angle so the shadow stays under the hand.
     */
    private void updateHourMinute(float hourPosition) {
        float hourAngle = 360.0f / 12 * hourPosition;
        hourHands.setOrientation(hourAngle);
        hourHandsShadow.setOrientation(hourAngle);
    }
    /**
     * Six degrees per minute, so a position of 30.0 gives 180; hand and shadow turn together.
     */
    private void updateMinMinute(float minutePosition) {
        float minAngle = 360.0f / 60 * minutePosition;
        minHands.setOrientation(minAngle);
        minHandsShadow.setOrientation(minAngle);

    }
    /**
     * Chooses the data source, then either hides the hands or sets the icon, the screen reader
     * text and both hand angles from one timestamp.
     */
    private void updateSunriseSunset() {

        long sunriseSec, sunsetSec;
        boolean isAfterSunset;
        int weatherState;

        // A visible NORMAL target reads live weather. Any other target, including a NORMAL one
        // that is not visible, uses live data only if it can use normal model data and is not in
        // preview mode; otherwise the fixed sample below is used.
        if(target == Target.NORMAL && isVisible()) {
            sunriseSec = modelWeather.weatherData.sunriseTime;
            sunsetSec = modelWeather.weatherData.sunsetTime;
            weatherState = modelWeather.getWeatherState();
            isAfterSunset = modelWeather.isDaytime();
        } else if(target.canUseNormalModelData() && !isPreviewMode()) {
            sunriseSec = modelWeather.weatherData.sunriseTime;
            sunsetSec = modelWeather.weatherData.sunsetTime;
            weatherState = modelWeather.getWeatherState();
            isAfterSunset = modelWeather.isDaytime();
        } else {
            // Preview shows fixed sample times
            sunriseSec = WeatherModel.parseTimeToMillis("06:30");
            sunsetSec = WeatherModel.parseTimeToMillis("19:30");
            // A state of 1 keeps the hands shown, and a true day flag selects the sunset sample,
            // so a preview always shows the 19:30 sunset.
            weatherState = 1;
            isAfterSunset = true;
        }

        // A weather state of zero or below hides all four hand layers and shows only the sunrise
        // icon; the screen reader description is left unchanged in this branch.
        if(weatherState<=0){
            hourHands.setVisible(false);
            hourHandsShadow.setVisible(false);
            minHands.setVisible(false);
            minHandsShadow.setVisible(false);
            Bitmap mSunriseBMP = imageLoader.loadBitmap(sunriseIconPath);
            icon.setImage(mSunriseBMP);
            icon.setColor(sunriseIconColor);
        }
        else{
            hourHands.setVisible(true);
            hourHandsShadow.setVisible(true);
            minHands.setVisible(true);
            minHandsShadow.setVisible(true);
            // Sunrise time, icon and color are the defaults; a true isDaytime() result swaps in
            // the sunset values and sunset description.
            long timeToUse = sunriseSec;
            String iconToSet = sunriseIconPath;
            String colorToSet = sunriseIconColor;

            if (isAfterSunset) {
                timeToUse = sunsetSec;
                iconToSet = sunsetIconPath;
                colorToSet = sunsetIconColor;
                setScreenReaderDescription(this.modelWeather.getSunsetDescription(false));
            }else{
                setScreenReaderDescription(this.modelWeather.getSunriseDescription(false));
            }

            // The image is loaded again on every update, and the tint is applied after the image
            // is set.
            final Bitmap mSunsetBMP = imageLoader.loadBitmap(iconToSet);
            icon.setImage(mSunsetBMP);
            icon.setColor(colorToSet);

            // The timestamp is used as milliseconds. Calendar.HOUR runs 0 to 11, so 19:30:00 reads
            // as hour 7, minute 30, second 0.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timeToUse);
            // Setting the zone after the instant keeps the same moment, and the fields below are
            // then read in the device's default zone.
            calendar.setTimeZone(TimeZone.getDefault());
            float hourPosition = calendar.get(Calendar.HOUR);
            float minutePosition = calendar.get(Calendar.MINUTE);
            float secondPosition = calendar.get(Calendar.SECOND);

            // Fractions move the hands smoothly: with 7:30:00 the hour position is 7 + 30/60 = 7.5
            // and the minute position is 30 + 0/60 = 30.
            updateHourMinute(minutePosition / 60.0f + hourPosition);
            updateMinMinute(secondPosition / 60.0f + minutePosition);
        }

    }
    /**
     * Every subscribed time and weather source leads to the same full redraw. Time sources are
     * included so the dial refreshes each minute and on date or 24-hour changes; other source
     * types are ignored.
     */
    @Override
    public void notify(DataSourceKey source, DataValue value) {
        switch(source.sourceType) {
            case HOUR_0_23:
            case MINUTE:
            case YEAR_MONTH_DAY:
            case IS_24HOUR_MODE:
                updateSunriseSunset();
                break;
            case WEATHER_SUNRISE_TIMESTAMP:
            case WEATHER_SUNSET_TIMESTAMP:
                updateSunriseSunset();
                break;
        }
    }

    /**
     * Order matters here: widgets must exist before listeners are added, and both must be in place
     * before the first updateSunriseSunset call at the end.
     */
    @Override
    public void onCreate() {
        AppLog.i(TAG,"onCreate()");
        base = getBaseWidget();
        base.setGeometry(baseX, baseY, baseW, baseH);
        // Tap area matches the base rectangle exactly.
        setTapAreaRectangle(base.getGeometryRect(), false);

        // Marks this complication as the weather kind in the base class.
        setComplication(ComplicationBaseData.Complication.WEATHER);
        // The loader needs the context, and it must exist before any bitmap below is loaded.
        imageLoader = new BitmapLoader(context);

        background = new ImageWidget();
        background.setGeometry(0,0, baseW,baseH);
        Bitmap bg = imageLoader.loadBitmap(bgPath);
        background.setImage(bg);

        // Each addImageWidget call passes the previously created widget, chaining the layers as
        // background, hour shadow, hour hand, minute shadow, minute hand, icon.
        hourHandsShadow = WatchFaceUtils.addImageWidget(base, background);
        hourHandsShadow.setGeometry(hourHandX, hourHandY, hourHandW, hourHandH);
        Bitmap mHourHandsShdw = imageLoader.loadBitmap(hourHandsShadowPath);
        hourHandsShadow.setImage(mHourHandsShdw);
        // Pivot is the box center by integer division, so a 30 by 200 box rotates about 15,100.
        hourHandsShadow.setPivot(hourHandW /2,hourHandH /2);

        hourHands = WatchFaceUtils.addImageWidget(base, hourHandsShadow);
        hourHands.setGeometry(hourHandX, hourHandY, hourHandW, hourHandH);
        Bitmap mHourHands = imageLoader.loadBitmap(hourHandsPath);
        hourHands.setImage(mHourHands);
        // Only the hands are tinted; the shadows keep their image colors.
        hourHands.setColor(hourHandscolor);
        hourHands.setPivot(hourHandW /2,hourHandH /2);

        minHandsShadow = WatchFaceUtils.addImageWidget(base, hourHands);
        minHandsShadow.setGeometry(minHandX, minHandY, minHandW, minHandH);
        Bitmap mMinHandsShdw = imageLoader.loadBitmap(minHandsShadowPath);
        minHandsShadow.setImage(mMinHandsShdw);
        minHandsShadow.setPivot(minHandW /2,minHandH /2);


        minHands = WatchFaceUtils.addImageWidget(base, minHandsShadow);
        minHands.setGeometry(minHandX, minHandY, minHandW, minHandH);
        Bitmap mMinHands = imageLoader.loadBitmap(minHandsPath);
        minHands.setImage(mMinHands);
        minHands.setColor(minHandscolor);
        minHands.setPivot(minHandW /2,minHandH /2);

        // The icon gets its geometry here but no image; updateSunriseSunset sets its image and
        // color.
        icon = WatchFaceUtils.addImageWidget(base, minHands);
        icon.setGeometry(iconX, iconY, iconW, iconH);
        base.add(icon);


        // Shared "default" models from the manager. Change notifications for this target start
        // before the listeners are added.
        modelTime = (TimeModel2) ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
        DataModel2.beginChangeNotify(modelTime,target);
        modelTime.addListener(DataSourceType.HOUR_0_23,this);
        modelTime.addListener(DataSourceType.MINUTE,this);
        modelTime.addListener(DataSourceType.YEAR_MONTH_DAY,this);
        modelTime.addListener(DataSourceType.IS_24HOUR_MODE,this);

        modelWeather = (ModelWeather) ModelManager.instance.getOrCreateModel(ModelType.WEATHER, "default");
        DataModel2.beginChangeNotify(modelWeather,target);
        // Preview models are acquired here and must be released in onDestroy to keep the acquire
        // and release calls paired.
        modelPreviewTime = (TimeModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_TIME, "default");
        modelPreviewTime.acquire();

        modelPreviewWeather = (WeatherModel)ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_WEATHER, "default");
        modelPreviewWeather.acquire();

        // Sunrise and sunset timestamp changes trigger a redraw through notify.
        modelWeather.addListener(DataSourceType.WEATHER_SUNRISE_TIMESTAMP,this);
        modelWeather.addListener(DataSourceType.WEATHER_SUNSET_TIMESTAMP,this);

        // First draw, so the dial shows values before any notification arrives.
        updateSunriseSunset();

    }


    /**
     * Undoes onCreate: ends notifications for both models with the same target, releases the two
     * preview models and removes every listener added there.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        DataModel2.endChangeNotify(modelTime,target);
        DataModel2.endChangeNotify(modelWeather,target);


        // Fields are set to null after release, so nothing may use the preview models once
        // onDestroy has run.
        modelPreviewTime.release();
        modelPreviewTime = null;

        modelPreviewWeather.release();
        modelPreviewWeather = null;

        modelWeather.removeListener(DataSourceType.WEATHER_SUNRISE_TIMESTAMP,this);
        modelWeather.removeListener(DataSourceType.WEATHER_SUNSET_TIMESTAMP,this);

        modelTime.removeListener(DataSourceType.HOUR_0_23,this);
        modelTime.removeListener(DataSourceType.MINUTE,this);
        modelTime.removeListener(DataSourceType.YEAR_MONTH_DAY,this);
        modelTime.removeListener(DataSourceType.IS_24HOUR_MODE,this);
    }

    /**
     * Only defers to the base class; updateSunriseSunset reads isVisible() again on its next call.
     */
    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
    }

}
