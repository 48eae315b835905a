/*
 * Shows a UV index as a rotating dot on a progress arc, with the value as text beside a weather
 * icon. setDataModel subscribes to the shared weather model's UV level and UV value keys and
 * acquires a preview model; releaseDataModel undoes both. A notification for either key runs
 * updateComplicationData, which works in a fixed order: updateModelData, then updateBackground,
 * then refreshView, then setNoData. updateModelData turns level, min and max into a 0..1 fraction
 * in strokeWidth. refreshView maps that fraction to the dot's angle and either rebuilds the text
 * or sets isUpdating, which setNoData then reads to choose which containers are visible.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.withprogresscircle;

import android.graphics.Bitmap;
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
import com.samsung.android.watch.watchface.data.WeatherInfo;
import com.samsung.android.watch.watchface.data.WeatherModel;
import com.samsung.android.watch.watchface.heartlinecomplication.ColorResources;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationStyle;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.common.SizeTable;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TypefaceNode;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.ImageLoader;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.text.TextBuilder;
public final class UvIndexComplication extends ComplicationProgressTextIconBase implements
        DataListener {
    /**
     * Dot geometry is filled in by setLayout and read by createComponents, so it only takes effect
     * if setLayout runs first; otherwise all three are zero.
     */
    public int dotX;
    public int dotWidth;
    public int dotHeight;

    // 999 marks a missing value
    public float maxLevel = 999;
    public float minLevel = 999;
    public float level = 999;
    public float displayValue = 999;
    public int textColor;

    /**
     * Index 0 is the plain line used with the default progress color; index 1 is the gradient
     * line, which is tinted.
     */
    public final Bitmap[] lineImages = new Bitmap[2];

    public ModelWeather dataModel;
    public WeatherModel previewModel;
    public ImageWidget dot;

    /**
     * This is passed to pushColor in refreshView and supplies the color of the value text.
     */
    public final ModelChangeListener textListener = new ModelChangeListener(this, 21);

    public UvIndexComplication(InstanceContext instanceContext, Target target,
            XE complicationColor, CircleComplicationStyle style) {
        super(instanceContext.getColor(ColorResources.complication_uv_color), complicationColor, target, instanceContext, style);
    }

    @Override
    public final void createComponents() {
        super.createComponents();

        lineImages[0] = this.bitmapProvider.loadBitmap("Circle_type/UV/uv_line.png");
        lineImages[1] = this.bitmapProvider.loadBitmap("Circle_type/UV/uv_line_gradient.png");
        barImage = new ImageWidget();
        barImage.setGeometry(0, 0, defaultWidth, defaultHeight);
        // The dot is built from baseWidget and barImage here, and is only attached to baseWidget
        // after its geometry, pivot and image are set.
        dot = WatchFaceUtils.addImageWidget(baseWidget, barImage);
        dot.setGeometry(dotX, 0, dotWidth, dotHeight);
        // Centering the pivot makes setOrientation in refreshView spin the dot in place instead of
        // swinging it around its corner.
        dot.setPivot(dotWidth / 2, dotHeight / 2);
        dot.setImage(this.bitmapProvider.loadBitmap("Circle_type/UV/uv_dot.png"));
        baseWidget.add(dot);

        // The mask is installed only when a path exists; updateBackground separately switches
        // setUseMask on or off for the same three containers.
        String croppedImagePath = complicationState.getIconMaskingImagePath();
        if (croppedImagePath != null) {
            Bitmap green = this.bitmapProvider.loadBitmap(croppedImagePath);
            barContainer.setMask(green);
            iconContainer.setMask(green);
            textContainer.setMask(green);
        }

        // The icon uses a quarter-size copy of the asset, while the mask image below loads the
        // same asset at full size.
        Bitmap weatherImage = this.bitmapProvider.loadBitmapResized("Circle_type/Weather_mono/uv_index_mono.png", ImageLoader.ResizeOption.QUARTER);
        iconImage.setImage(weatherImage);
        maskImage.setImage(this.bitmapProvider.loadBitmap("Circle_type/Weather_mono/uv_index_mono.png"));
    }

    @Override
    public final boolean isDataReady() {
        // Readiness depends only on creation, not on data; missing data is handled later through
        // isUpdating.
        return isCreated;
    }

    @Override
    public final void refreshView() {
        // The angle is 264 times the fraction minus 132, so 0 gives -132, 0.5 gives 0 and 1 gives
        // 132. In preview, level 2 within 1..6 gives 0.2, which maps to -79.2 degrees. The clamp
        // keeps fractions outside 0..1 on the arc.
        float angle = (264 * strokeWidth) + -132;
        if (angle <= -132) {
            angle = -132;
        } else if (angle >= 132) {
            angle = 132;
        }
        AppLog.debug("ComplicationUvIndex", "level = " + level + " angle = " + angle);
        // The dot is rotated before the missing-data check, so it moves even when the text is not
        // rebuilt.
        dot.setOrientation(angle);
        // A missing level or a zero-width range sets isUpdating and leaves the old text in place;
        // setNoData then hides the bar, dot and text outside preview.
        if (this.level == 999 || this.minLevel == this.maxLevel) {
            isUpdating = true;
            return;
        }
        isUpdating = false;

        TypefaceNode textTypeFace;
        // The "sec-medium" family gets a dedicated node from FontFactory; any other family uses
        // the state's font at textSize.
        if (complicationState.getFontFamily().equals("sec-medium")) {
            textTypeFace = FontFactory.createSecNode(SizeTable.size36.value, textSize, 600);
        } else {
            textTypeFace = new TypefaceNode(complicationState.getFont(), textSize);
        }

        TextBuilder textBuilder = WatchFaceUtils.createTextBuffer(textTypeFace);
        textBuilder.pushColor(this.textListener);
        // The int cast truncates, so 3.7 is shown as "3".
        textBuilder.append(Integer.toString((int) this.displayValue));
        // The pops mirror the pushes in reverse order: color first, then typeface.
        textBuilder.popColor();
        textBuilder.popTypeface();
        final TextNodeArray textNodeArray = new TextNodeArray(textBuilder);
        textWidget.setTextNodes(textNodeArray);
    }

    @Override
    public final void startColorTransition() {
        // A color transition simply reapplies the background colors at once, without animating.
        updateBackground();
    }

    @Override
    public final void updateBackground() {
        super.updateBackground();
        int iconColor;
        // With masking, every color becomes the masking color and the containers draw through the
        // mask. activeColors[1] is only written in this branch.
        if (complicationState.isIconMasking()) {
            iconColor = complicationState.getIconMaskingColor();
            textColor = complicationState.getIconMaskingColor();
            activeColors[0] = complicationState.getIconMaskingColor();
            activeColors[1] = complicationState.getIconMaskingColor();

            barContainer.setUseMask(true);
            iconContainer.setUseMask(true);
            textContainer.setUseMask(true);
        } else {
            if (isInAmbientMode()) {
                iconColor = complicationState.getAmbientIconColor(index);
                textColor = complicationState.getAmbientTextColor();
                activeColors[0] = complicationState.getAmbientIconColor(index);
            } else {
                iconColor = complicationState.getIconColor(index);
                textColor = complicationState.getTextColor();
                activeColors[0] = complicationState.getIconColor(index);
            }

            barContainer.setUseMask(false);
            iconContainer.setUseMask(false);
            textContainer.setUseMask(false);
        }

        // updateProgressImage(false) selects the tinted gradient, and the setColor call right
        // after replaces that tint with the mono icon color.
        if (isInAmbientMode() && complicationState.useMonoColorIconForAmbientMode()) {
            updateProgressImage(false);
            barImage.setColor(activeColors[0]);
        } else {
            updateProgressImage(complicationState.useDefaultProgressColor());
        }

        iconImage.setColor(activeColors[0]);
        maskImage.setColor(iconColor);
        // The dot's color comes from the progress background dot color in every mode, ambient
        // included.
        dot.setColor(complicationState.getProgressBgDotColor());
    }

    /**
     * true selects the plain line with its color cleared; false selects the gradient, tinted with
     * the first color that getProgressActiveColor derives from activeColors.
     */
    public final void updateProgressImage(boolean useDefaultColor) {
        if (useDefaultColor) {
            barImage.setImage(lineImages[0]);
            barImage.resetColor();
        } else {
            barImage.setImage(lineImages[1]);
            barImage.setColor(complicationState.getProgressActiveColor(activeColors)[0]);
        }
    }

    @Override
    public final void notify(final DataSourceKey dataSourceKey, final DataValue args) {
        // Only the two UV keys trigger a refresh; any other key from the weather model is ignored.
        if (dataSourceKey.matches(DataSourceType.WEATHER_UV_LEVEL) || dataSourceKey.matches(DataSourceType.WEATHER_UV_VALUE)) {

            updateComplicationData();
        }
    }

    @Override
    public final void onChanged(final Integer o) {
        updateComplicationData();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        ComplicationSlotInfo baseSlotInfo = new ComplicationSlotInfo(this.complicationColor.b_3);
        baseSlotInfo.complication = ComplicationBaseData.Complication.UV_INDEX;
        ComplicationSlotInfo.scaleRectToDisplay(context, new Size(360, 360), (Rect) this.complicationColor.f);
        setComplicationBaseSlotInfo(baseSlotInfo);
    }

    @Override
    public final void releaseDataModel() {
        // The teardown mirrors setDataModel step by step. Each model is nulled after release, so a
        // second call does nothing.
        if (this.dataModel != null) {
            DataModel2.endChangeNotify(this.dataModel, this.target);

            this.dataModel.removeListener(DataSourceType.WEATHER_UV_LEVEL, this);
            this.dataModel.removeListener(DataSourceType.WEATHER_UV_VALUE, this);
            this.dataModel = null;
        }
        if (previewModel != null) {
            previewModel.release();
            previewModel = null;
        }
    }

    @Override
    public final void setDataModel() {
        this.dataModel = (ModelWeather) (ModelManager.instance.getOrCreateModel(ModelType.WEATHER, "default"));
        DataModel2.beginChangeNotify(this.dataModel, this.target);
        this.dataModel.addListener(DataSourceType.WEATHER_UV_LEVEL, this);
        // These two registrations match the two keys notify accepts and the two removals in
        // releaseDataModel. The preview model acquired next is released there as well.
        this.dataModel.addListener(DataSourceType.WEATHER_UV_VALUE, this);
        (this.previewModel = (WeatherModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_WEATHER, "default")).acquire();
    }

    @Override
    public final void setLayout() {
        super.setLayout();
        // The dot spans the full height at a fixed x of 43 and a width of 30. createComponents
        // only sees these values if setLayout ran first.
        dotHeight = defaultHeight;
        dotX = 43;
        dotWidth = 30;
    }

    @Override
    public final void setNoData() {
        // Only live data that is missing and outside preview shows the bare icon. Otherwise the
        // bar, dot and text are shown and the icon container is hidden.
        if (isUpdating && !isPreviewMode()) {
            barImage.setVisible(false);
            dot.setVisible(false);
            textContainer.setVisible(false);
            barContainer.setVisible(false);
            iconContainer.setVisible(true);
        } else {
            barImage.setVisible(true);
            dot.setVisible(true);
            textContainer.setVisible(true);
            barContainer.setVisible(true);
            iconContainer.setVisible(false);
        }
    }

    @Override
    public final void updateComplicationData() {
        // Nothing is refreshed before creation. The order matters: model data sets strokeWidth for
        // refreshView, and setNoData comes last because it reads the isUpdating flag that
        // refreshView sets.
        if (isCreated) {
            updateModelData();
            updateBackground();
        } else {
            AppLog.warn("ComplicationUvIndex", "can't update complication due to item not created yet");
            return;
        }
        refreshView();
        setNoData();
    }

    @Override
    public final void updateModelData() {
        // Live fields are read only when the target allows normal data and preview is off;
        // otherwise fixed sample values are used.
        if (target.canUseNormalModelData() && !isPreviewMode()) { // normal mode
            AppLog.debug("ComplicationUvIndex", "[UV VALUE] normal mode");
            WeatherInfo weatherData = dataModel.weatherData;
            maxLevel = (float) weatherData.windDegree;
            minLevel = (float) weatherData.dewPoint;
            level = (float) weatherData.uvIndex;
            displayValue = (float) weatherData.cloudiness;
        } else { // preview mode
            AppLog.debug("ComplicationUvIndex", "[UV VALUE] preview mode");
            maxLevel = 6;
            minLevel = 1;
            level = 2;
            displayValue = level;
        }
        // The clamp is skipped for 999 so the missing marker reaches refreshView unchanged. For
        // example, level 8 with a maximum of 6 becomes 6.
        if (level != 999) {
            if (level < minLevel) {
                level = (float) minLevel;
            }
            if (level > maxLevel) {
                level = (float) maxLevel;
            }
        }
        // This is the fraction of the range the level covers: level 2 with min 1 and max 6 gives
        // (2-1)/(6-1) = 0.2.
        strokeWidth = (level - minLevel) / (float) (maxLevel - minLevel);
        AppLog.debug("ComplicationUvIndex", "[UV VALUE] minLevel =  " + minLevel + " maxLevel =  " + maxLevel + " curLevel =  " + level);
    }
}
