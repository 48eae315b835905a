/*
 * Shows the chance of rain as a curved progress arc plus a number, with an icon that stands in
 * when the value is missing. setDataModel subscribes to the shared weather model, and notify
 * routes chance-of-rain changes into the base class's update path. updateModelData stores the
 * percentage in colorIndex, refreshView turns it into arc options and text, and setNoData switches
 * between the arc and the icon using the isUpdating flag that refreshView sets. updateBackground
 * picks the colours for masked, ambient or normal mode, and refreshView reads them.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.withprogresscircle;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Size;

import com.google.android.gms.internal.wear_companion.XE;
import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.companionservice.service.settings.wearable.ModelChangeListener;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.complicationbase.ComplicationSlotInfo;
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
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationStyle;
import com.samsung.android.watch.watchface.heartlinecomplication.ColorResources;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.common.SizeTable;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.widget.RenderBitmapCacheWidget;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.text.TypefaceNode;
import com.samsung.android.watch.watchface.util.ImageLoader;
import com.samsung.android.watch.watchface.widget.CurvedGraphWidget;
import com.samsung.android.watch.watchface.text.TextBuilder;
public final class ChanceOfRainComplication extends ComplicationProgressTextIconBase implements DataListener {

    /**
     * Obtained in setDataModel and cleared in releaseDataModel. refreshView dereferences it for
     * the screen reader text, so refreshView must not run outside that window.
     */
    private ModelWeather _weatherModel;
    private WeatherModel _previewWeatherModel;
    private CurvedGraphWidget _graph;
    private float _lineWidth;
    private float _radius;
    /**
     * Starts as NORMAL_FILL in createComponents and is replaced by the style's gradient graph type
     * on every updateBackground.
     */
    private CurvedGraphWidget.GraphType _graphType;
    private Point _center;
    private float _startAngle;
    private float _sweepAngle;
    private int _baseColor;
    public int textColor;
    private final ModelChangeListener textChangeListener = new ModelChangeListener(this, 16);

    /**
     * The water/rain colour resource is passed to the base class as this complication's own
     * colour.
     */
    public ChanceOfRainComplication(InstanceContext context, Target target, XE complicationColor, CircleComplicationStyle complicationState) {
        super(context.getColor(ColorResources.complication_water_rain_color), complicationColor, target, context, complicationState);
    }

    @Override
    public final void createComponents() {
        super.createComponents();

        // The graph is drawn inside a cache widget covering the full default size, and the graph
        // uses the same geometry. With a 100x100 default the center is (50,50).
        RenderBitmapCacheWidget cacheWidget = new RenderBitmapCacheWidget();
        int w = this.defaultWidth;
        int h = this.defaultHeight;
        cacheWidget.setGeometry(0, 0, w, h);
        this.baseWidget.add(cacheWidget);

        this._graph = new CurvedGraphWidget();
        this._graphType = CurvedGraphWidget.GraphType.NORMAL_FILL;
        this._center = new Point(w / 2, h / 2);
        float f = 0;
        // With f at 0 the arc starts at -228 degrees and sweeps 276, so it ends at 48 degrees and
        // leaves an 84 degree gap.
        this._startAngle = f - 132 - 96;
        this._sweepAngle = 276;
        this._graph.setGeometry(0, 0, w, h);
        cacheWidget.setContent(this._graph);

        String maskingImagePath = this.complicationState.getIconMaskingImagePath();
        // One bitmap masks all three containers. Whether it is actually used is switched later in
        // updateBackground, so the mask is only loaded here, and only when the style supplies a
        // path.
        if (maskingImagePath != null) {
            Bitmap bitmap = this.bitmapProvider.loadBitmap(maskingImagePath);
            this.barContainer.setMask(bitmap);
            this.iconContainer.setMask(bitmap);
            this.textContainer.setMask(bitmap);
        }

        // The icon is loaded at quarter size, while the mask image keeps its full size.
        Bitmap imageHigh = this.bitmapProvider.loadBitmapResized("Circle_type/Weather_mono/rainprobability_high_mono.png", ImageLoader.ResizeOption.QUARTER);
        this.iconImage.setImage(imageHigh);
        this.maskImage.setImage(this.bitmapProvider.loadBitmap("Circle_type/Weather_mono/rainprobability_mid_mono.png"));
    }

    @Override
    public final boolean isDataReady() {
        // Reports ready as soon as components exist, without waiting for weather data.
        return this.isCreated;
    }

    @Override
    public final void refreshView() {
        // Needs createComponents and setLayout to have run, since it reads _graph, _radius and
        // _lineWidth.
        AppLog.log("ComplicationChanceOfRain", "chance of rain = " + this.colorIndex);

        CurvedGraphWidget.Options options = new CurvedGraphWidget.Options();
        options.graphType = this._graphType;
        options.center = this._center;
        options.radius = this._radius;
        options.startAngle = this._startAngle;
        options.sweepAngle = this._sweepAngle;
        options.width = this._lineWidth;
        options.activeColor = this.complicationState.getProgressActiveColor(this.activeColors);
        options.baseColor = new int[1];
        options.baseColor[0] = this._baseColor;
        options.gradientRotationAngle = 90;
        this._graph.setOptions(options);
        // colorIndex is a percentage, so 30 becomes 0.3 of the sweep.
        this._graph.setValue(this.colorIndex / 100.0f);

        int[] iconNumberMap = ModelWeather.iconNumberMap;
        // 999 marks a missing value
        if (this.colorIndex == 999) {
            // setNoData reads this flag to hide the arc, bar and text and show the icon instead,
            // except in preview.
            this.isUpdating = true;
        } else {
            this.isUpdating = false;
            TypefaceNode buffer;

            // The "sec-medium" family goes through FontFactory. Any other family builds a plain
            // node from the style's font at the current text size.
            if (this.complicationState.getFontFamily().equals("sec-medium")) {
                buffer = FontFactory.createSecNode(SizeTable.size36.value, this.textSize, 600);
            } else {
                buffer = new TypefaceNode(this.complicationState.getFont(), this.textSize);
            }

            TextBuilder textBuilder = WatchFaceUtils.createTextBuffer(buffer);
            textBuilder.pushColor(this.textChangeListener);
            // The number is written without a percent sign.
            textBuilder.append(Integer.toString(this.colorIndex));
            textBuilder.closeSpan();
            textBuilder.closeNode();
            TextNodeArray textNodes = new TextNodeArray(textBuilder);
            this.textWidget.setTextNodes(textNodes);
        }

        String screenReaderDescription = this._weatherModel.getScreenReaderDescriptionPrecipitation(null, false);
        this.setScreenReaderDescription(screenReaderDescription);
    }

    @Override
    public final void startColorTransition() {
        AppLog.log("ComplicationChanceOfRain", "startColorTransition");
        // No animation happens here; the transition just reapplies the current background colours.
        this.updateBackground();
    }

    @Override
    public final void updateBackground() {
        super.updateBackground();
        // Read before activeColors is replaced below. The ambient and normal branches then set
        // it again from the current colors.
        int[] activeColor = this.complicationState.getProgressActiveColor(this.activeColors);
        this._graphType = this.complicationState.getGradientProgressGraphType();

        // The masked branch overwrites the first two entries of the existing activeColors array in
        // place, so that array must hold at least two entries. The other branches replace the
        // array instead.
        if (this.complicationState.isIconMasking()) {
            this._baseColor = this.complicationState.getProgressBgColor();
            this.textColor = this.complicationState.getIconMaskingColor();
            this.activeColors[0] = this.complicationState.getIconMaskingColor();
            this.activeColors[1] = this.complicationState.getIconMaskingColor();
            this.barContainer.setUseMask(true);
            this.iconContainer.setUseMask(true);
            this.textContainer.setUseMask(true);
        } else {
            if (this.isInAmbientMode()) {
                this._baseColor = this.complicationState.getAmbientProgressBgColor();
                // In ambient mode the arc's active colour collapses to a single ambient icon
                // colour.
                activeColor = new int[]{this.complicationState.getAmbientIconColor(-1)};
                this.textColor = this.complicationState.getAmbientTextColor();
                this.activeColors = this.complicationState.getAmbientGradientColor(this.index);
            } else {
                this._baseColor = this.complicationState.getProgressBgColor();
                this.textColor = this.complicationState.getTextColor();
                this.activeColors = this.complicationState.getGradientColor(this.index);
                activeColor = this.complicationState.getProgressActiveColor(this.activeColors);
            }

            this.barContainer.setUseMask(false);
            this.iconContainer.setUseMask(false);
            this.textContainer.setUseMask(false);
        }

        // The icon and mask images always take the first active colour, whichever branch ran.
        this.iconImage.setColor(this.activeColors[0]);
        this.maskImage.setColor(this.activeColors[0]);
        this._graph.setColor(new int[]{this._baseColor}, activeColor);
    }

    @Override
    public final void notify(DataSourceKey key, DataValue value) {
        // Any other key delivered to this listener is ignored.
        if (key.matches(DataSourceType.WEATHER_CHANCE_OF_RAIN)) {
            super.updateComplicationData();
        }
    }

    @Override
    public final void onChanged(Integer source) {
        Integer sourceValue = (Integer) source;
        // The passed value is not used; every change triggers a full data update.
        this.updateComplicationData();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        ComplicationSlotInfo slotInfo = new ComplicationSlotInfo(this.complicationColor.b_3);
        slotInfo.complication = ComplicationBaseData.Complication.CHANCE_OF_RAIN;
        // Scales the slot rectangle from a 360x360 design frame to the real display size.
        ComplicationSlotInfo.scaleRectToDisplay(this.context, new Size(360, 360), (Rect) this.complicationColor.f);
        this.setComplicationBaseSlotInfo(slotInfo);
    }

    @Override
    public final void releaseDataModel() {
        // Reverses setDataModel step by step. Nulling the fields makes a second call a no-op.
        if (this._weatherModel != null) {
            DataModel2.endChangeNotify(this._weatherModel, this.target);
            this._weatherModel.removeListener(DataSourceType.WEATHER_CHANCE_OF_RAIN, (DataListener) this);
            this._weatherModel = null;
        }

        if (this._previewWeatherModel != null) {
            this._previewWeatherModel.release();
            this._previewWeatherModel = null;
        }
    }

    @Override
    public final void setDataModel() {
        // Both models are shared instances fetched by type under the key "default". The
        // change-notify begin and the acquire here are matched by the end and the release in
        // releaseDataModel.
        this._weatherModel = (ModelWeather) ModelManager.instance.getOrCreateModel(ModelType.WEATHER, "default");
        DataModel2.beginChangeNotify(this._weatherModel, this.target);
        this._weatherModel.addListener(DataSourceType.WEATHER_CHANCE_OF_RAIN, this);
        this._previewWeatherModel = (WeatherModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_WEATHER, "default");
        this._previewWeatherModel.acquire();
    }

    @Override
    public final void setLayout() {
        super.setLayout();
        // Fixed sizes used by refreshView to build the arc options.
        this._lineWidth = 10.0f;
        this._radius = 48.0f;
    }

    @Override
    public final void setNoData() {
        // In preview the arc and text stay visible even while the value is marked missing, because
        // preview uses a fixed value.
        if (this.isUpdating && !this.isPreviewMode()) {
            this._graph.setVisible(false);
            this.textContainer.setVisible(false);
            this.barContainer.setVisible(false);
            this.iconContainer.setVisible(true);
            return;
        }

        this._graph.setVisible(true);
        this.textContainer.setVisible(true);
        this.barContainer.setVisible(true);
        this.iconContainer.setVisible(false);
    }

    @Override
    public final void updateModelData() {
        // When the target may not use live model data, or preview is active, a fixed 30 is shown.
        // Otherwise the live precipitation chance is used, and 999 counts as missing in
        // refreshView.
        if (!this.target.canUseNormalModelData() || this.isPreviewMode()) {
            // fixed value shown in preview
            this.colorIndex = 30;
        } else {
            this.colorIndex = this._weatherModel.weatherData.precipitationChance;
        }

        StringBuilder logStringBuilder = new StringBuilder("updated change of rain Val = ");
        WatchFaceUtils.logAppendedInt(logStringBuilder, "ComplicationChanceOfRain", this.colorIndex);
    }
}
