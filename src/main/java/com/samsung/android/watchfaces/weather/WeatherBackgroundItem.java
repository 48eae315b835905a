/*
 * Shows a full-screen weather background image as a face item. onCreate looks up the shared
 * weather model, starts change notification for this target and listens for weather state and icon
 * number. It then acquires the preview weather model. onDestroy undoes each of these steps, so the
 * two calls must come in pairs. The icon comes from the live model when the target allows normal
 * data and preview mode is off; otherwise it is fixed. setupBackground loads the matching PNG
 * through WeatherBackgroundIcon on every target except NORMAL, where it only writes a log line.
 */
package com.samsung.android.watchfaces.weather;

import android.animation.Animator;

import androidx.annotation.NonNull;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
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
import com.samsung.android.watch.watchface.item.FaceItem;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.FillColorWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;

public class WeatherBackgroundItem extends FaceItem implements DataListener {
    private static final String ID = "WeatherBackgroundItem";
    private static final String TAG = "WeatherBackgroundItem";
    private Animator backgroundBgAnimator;
    private FillColorWidget blackCover;
    private ImageWidget backgroundImage = null;
    private BitmapLoader imageLoader = null;
    /**
     * Index into WeatherBackgroundIcon's tables; a value outside them falls back there to the
     * sunny entry.
     */
    private int weatherIcon = 0;
    private int weatherState = 0;
    private ModelWeather modelWeather = null;
    private WeatherModel modelPreviewWeather = null;

    public WeatherBackgroundItem(@NonNull InstanceContext context, Target target) {
        super(context, "WeatherBackgroundItem", target);
        this.backgroundBgAnimator = null;
    }

    private void setupBackground() {
        if (this.target == Target.NORMAL) {
            AppLog.log("WeatherBackgroundItem", "Video removed");
        } else {
            // Needs imageLoader and backgroundImage from onCreate; for example, icon 9 loads
            // Bg/lightning.png.
            this.backgroundImage.setImage(this.imageLoader.loadBitmap(WeatherBackgroundIcon.getWeatherBgImageForIcon(this.weatherIcon)));
        }
    }

    @Override
    public void notify(DataSourceKey key, DataValue value) {
        if (this.target.canUseNormalModelData()) {
            isPreviewMode();
        }
    }

    @Override
    public void onCreate() {
        this.modelWeather = (ModelWeather) ModelManager.instance.getOrCreateModel(ModelType.WEATHER, "default");
        DataModel2.beginChangeNotify(this.modelWeather, this.target);
        this.modelWeather.addListener(DataSourceType.WEATHER_STATE, this);
        this.modelWeather.addListener(DataSourceType.WEATHER_ICON_NUMBER, this);
        this.modelPreviewWeather = (WeatherModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_WEATHER, "default");
        this.modelPreviewWeather.acquire();
        // Both checks must pass to read live data; a preview or restricted target gets the fixed
        // values below.
        if (this.target.canUseNormalModelData() && !isPreviewMode()) {
            this.weatherState = this.modelWeather.getWeatherState();
            this.weatherIcon = this.modelWeather.weatherData.iconNumber;
        } else {
            // Preview uses a fixed weather state and icon
            this.weatherState = 1;
            // Icon 2 maps to Bg/sunny.png.
            this.weatherIcon = 2;
        }
        this.imageLoader = new BitmapLoader(this.context);
        this.backgroundImage = new ImageWidget();
        this.backgroundImage.setPosition(0, 0);
        // Sized to the face's natural width and height so that it covers the whole face.
        this.backgroundImage.setSize(WeatherWatchface.NATURAL_WIDTH, WeatherWatchface.NATURAL_HEIGHT);
        getBaseWidget().add(this.backgroundImage);
        this.blackCover = new FillColorWidget();
        this.blackCover.setPosition(0, 0);
        this.blackCover.setSize(WeatherWatchface.NATURAL_WIDTH, WeatherWatchface.NATURAL_HEIGHT);
        // -16777216 is 0xFF000000, which is opaque black in ARGB.
        this.blackCover.setColor(-16777216);
        // Runs last because it reads weatherIcon, imageLoader and backgroundImage, all of which
        // are set above.
        setupBackground();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Must match the beginChangeNotify call in onCreate, with the same target.
        DataModel2.endChangeNotify(this.modelWeather, this.target);
        this.modelWeather.removeListener(DataSourceType.WEATHER_STATE, this);
        this.modelWeather.removeListener(DataSourceType.WEATHER_ICON_NUMBER, this);
        this.modelWeather = null;
        // Balances the acquire call in onCreate.
        this.modelPreviewWeather.release();
        this.modelPreviewWeather = null;
    }
}
