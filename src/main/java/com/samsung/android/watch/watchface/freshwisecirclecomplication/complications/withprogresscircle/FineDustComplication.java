/*
 * Renders one circular complication showing a fine-dust or, when the variant is 1, an
 * ultra-fine-dust reading from the weather model: a number, a tinted icon, a progress bar image
 * and a dot rotated along an arc. setDataModel registers this object as a listener on the weather
 * model, and releaseDataModel undoes that. notify and onChanged both funnel into
 * updateComplicationData, which always runs updateModelData, updateBackground, refreshView and
 * setNoData in that order. Each step reads fields the previous one wrote (colorIndex, levelIndex,
 * strokeWidth, isUpdating). Almost every method repeats its logic per variant; the branches differ
 * only in data keys, image paths, sample values, log tags and the progress-image helper.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.withprogresscircle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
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
import com.samsung.android.watch.watchface.data.ModelPreviewBase;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.ModelWeather;
import com.samsung.android.watch.watchface.data.WeatherInfo;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationStyle;
import com.samsung.android.watch.watchface.heartlinecomplication.ColorResources;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.ComplicationColors;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.common.SizeTable;
import com.samsung.android.watch.watchface.text.ColorSource;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.text.TypefaceNode;
import com.samsung.android.watch.watchface.util.ImageLoader;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.text.TextBuilder;
/**
 * One instance serves one variant for its whole life, since variant is final and every method
 * branches on it: 0 takes the fine-dust branch, and any other value takes the ultra-fine-dust
 * branch.
 */
public final class FineDustComplication extends ComplicationProgressTextIconBase implements DataListener {
    /**
     * Two progress images: index 0 is the line image as loaded, used when the default progress
     * color applies; index 1 is its white silhouette, which gets tinted with the active color.
     */
    public final Bitmap[] bitmaps;
    /**
     * Dot rotated by refreshView to mark where the current value falls on the arc; its geometry
     * comes from dotX, dotWidth and dotHeight.
     */
    public ImageWidget dotWidget;
    public int dotHeight;
    public int dotWidth;
    public int dotX;
    /**
     * Pollution level from the model, used to pick a color from the level palette in
     * updateBackground; values outside the palette fall back to index 0.
     */
    public int levelIndex;
    /**
     * Preview weather model, acquired in setDataModel and released in releaseDataModel;
     * updateModelData dereferences it on the preview path.
     */
    public ModelPreviewBase previewModel;
    public int textColor;
    /**
     * Color source pushed into the text node in refreshView, so the number is drawn in the color
     * this listener supplies.
     */
    public final ColorSource textListener;
    public final int variant;
    /**
     * Live weather model, held only between setDataModel and releaseDataModel; updateBackground,
     * refreshView and updateModelData read it and assume it is set.
     */
    public ModelWeather weatherModel;

    public FineDustComplication(int variant, XE slotConfig, Target target, InstanceContext instanceContext, CircleComplicationStyle circleStyle) {
        // The base color is picked before the variant field is stored: variant 1 gets the
        // ultra-fine-dust color resource, and any other value gets the fine-dust one.
        super(instanceContext.getColor(variant == 1 ? ColorResources.complication_ultra_finedust_color : ColorResources.complication_finedust_color), slotConfig, target, instanceContext, circleStyle);
        this.variant = variant;
        this.bitmaps = new Bitmap[2];
        this.levelIndex = 0;
        // The listener takes this complication and a variant-specific integer, 20 for variant 1
        // and 17 otherwise.
        this.textListener = new ModelChangeListener(this, variant == 1 ? 20 : 17);
    }

    @Override
    public final void createComponents() {
        Bitmap bitmap = null;
        // Both branches build the same widget tree; they differ only in the icon image paths at
        // the end.
        if (this.variant == 0) {
            super.createComponents();
            Bitmap[] progressBitmaps = this.bitmaps;
            // Unmodified line image, selected by applyProgressImage and applyMonoProgressImage
            // when the default progress color is requested.
            progressBitmaps[0] = this.bitmapProvider.loadBitmap("Circle_type/Finedust/finedust_line.png");
            // Loaded a second time so the silhouette can be drawn from it; if it is null, slot 1
            // stays null and only a warning is logged.
            Bitmap lineBitmap = this.bitmapProvider.loadBitmap("Circle_type/Finedust/finedust_line.png");
            if (lineBitmap == null) {
                AppLog.warn("ClearColorImageFilter", "bitmap is null");
            } else {
                // White silhouette of the line image, tinted later
                Paint paint = new Paint();
                // SRC_IN with an opaque white color (-1) keeps the source alpha and replaces every
                // color with white, so setColor on the bar can later tint the shape evenly.
                paint.setColorFilter(new PorterDuffColorFilter(-1, PorterDuff.Mode.SRC_IN));
                // The silhouette bitmap matches the source size exactly, so drawing with a null
                // source rect into the full canvas copies the image at 1:1 scale.
                bitmap = Bitmap.createBitmap(lineBitmap.getWidth(), lineBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawBitmap(lineBitmap, (Rect) null, new RectF(0.0f, 0.0f, (float) canvas.getWidth(), (float) canvas.getHeight()), paint);
            }
            progressBitmaps[1] = bitmap;
            this.barImage = new ImageWidget();
            this.barImage.setGeometry(0, 0, this.defaultWidth, this.defaultHeight);
            // The widget that comes back from adding the bar image to the base widget becomes the
            // dot, and is then given its own geometry and image.
            ImageWidget addImageWidget = WatchFaceUtils.addImageWidget(this.baseWidget, this.barImage);
            this.dotWidget = addImageWidget;
            // The dot geometry read here is what setLayout stored (x 43, width 30, full default
            // height).
            addImageWidget.setGeometry(this.dotX, 0, this.dotWidth, this.dotHeight);
            // Pivoting at the dot's center makes the setOrientation angle in refreshView rotate it
            // in place around that center.
            this.dotWidget.setPivot(this.dotWidth / 2, this.dotHeight / 2);
            this.dotWidget.setImage(this.bitmapProvider.loadBitmap("Circle_type/Finedust/finedust_dot.png"));
            this.baseWidget.add(this.dotWidget);
            // When masking is configured, the bar, icon and text containers all get the same mask
            // bitmap; updateBackground later turns masking on or off per container.
            String iconMaskingImagePath = this.complicationState.getIconMaskingImagePath();
            if (iconMaskingImagePath != null) {
                Bitmap maskBitmap = this.bitmapProvider.loadBitmap(iconMaskingImagePath);
                this.barContainer.setMask(maskBitmap);
                this.iconContainer.setMask(maskBitmap);
                this.textContainer.setMask(maskBitmap);
            }
            // The icon widget gets a quarter-size copy of the mono icon, while the mask image gets
            // the full-size bitmap of the same file.
            this.iconImage.setImage(this.bitmapProvider.loadBitmapResized("Circle_type/Weather_mono/finedust_mono.png", ImageLoader.ResizeOption.QUARTER));
            this.maskImage.setImage(this.bitmapProvider.loadBitmap("Circle_type/Weather_mono/finedust_mono.png"));
            return;
        }
        super.createComponents();
        Bitmap[] progressBitmaps = this.bitmaps;
        progressBitmaps[0] = this.bitmapProvider.loadBitmap("Circle_type/Finedust/finedust_line.png");
        Bitmap lineBitmap = this.bitmapProvider.loadBitmap("Circle_type/Finedust/finedust_line.png");
        if (lineBitmap == null) {
            AppLog.warn("ClearColorImageFilter", "bitmap is null");
        } else {
            Paint paint2 = new Paint();
            paint2.setColorFilter(new PorterDuffColorFilter(-1, PorterDuff.Mode.SRC_IN));
            bitmap = Bitmap.createBitmap(lineBitmap.getWidth(), lineBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(lineBitmap, (Rect) null, new RectF(0.0f, 0.0f, (float) canvas.getWidth(), (float) canvas.getHeight()), paint2);
        }
        progressBitmaps[1] = bitmap;
        this.barImage = new ImageWidget();
        this.barImage.setGeometry(0, 0, this.defaultWidth, this.defaultHeight);
        ImageWidget addImageWidget2 = WatchFaceUtils.addImageWidget(this.baseWidget, this.barImage);
        this.dotWidget = addImageWidget2;
        addImageWidget2.setGeometry(this.dotX, 0, this.dotWidth, this.dotHeight);
        this.dotWidget.setPivot(this.dotWidth / 2, this.dotHeight / 2);
        this.dotWidget.setImage(this.bitmapProvider.loadBitmap("Circle_type/Finedust/finedust_dot.png"));
        this.baseWidget.add(this.dotWidget);
        String iconMaskingImagePath2 = this.complicationState.getIconMaskingImagePath();
        if (iconMaskingImagePath2 != null) {
            Bitmap maskBitmap = this.bitmapProvider.loadBitmap(iconMaskingImagePath2);
            this.barContainer.setMask(maskBitmap);
            this.iconContainer.setMask(maskBitmap);
            this.textContainer.setMask(maskBitmap);
        }
        // Only these two image paths differ from the fine-dust branch above.
        this.iconImage.setImage(this.bitmapProvider.loadBitmapResized("Circle_type/Weather_mono/ultra_finedust_mono.png", ImageLoader.ResizeOption.QUARTER));
        this.maskImage.setImage(this.bitmapProvider.loadBitmap("Circle_type/Weather_mono/ultra_finedust_mono.png"));
    }

    @Override
    public final boolean isDataReady() {
        // Readiness depends only on creation, not on whether any weather data has arrived.
        return this.isCreated;
    }

    @Override
    public final void refreshView() {
        // strokeWidth holds a 0..1 position ratio computed in updateModelData, not a stroke width.
        ColorSource colorSource = this.textListener;
        if (this.variant == 0) {
            // Map the level ratio onto the dot's arc between -132 and 132 degrees
            float angle = this.strokeWidth * ((float) (Math.abs(-132) + 132)) + -132.0f;
            if (angle <= -132.0f) {
                angle = -132.0f;
            } else if (angle >= 132.0f) {
                angle = 132.0f;
            }
            // colorIndex holds the displayed pollutant value, not a color.
            AppLog.debug("ComplicationFineDust", "val = " + this.colorIndex + " angle = " + angle);
            this.dotWidget.setOrientation(angle);
            // 999 marks a missing value
            if (this.colorIndex == 999) {
                // isUpdating set here is read right after by setNoData, which hides the bar, dot
                // and text and shows the icon container instead. The dot is still rotated before
                // this return.
                this.isUpdating = true;
                return;
            }
            this.isUpdating = false;
            // With the sec-medium family the text uses a FontFactory node built from
            // SizeTable.size36, the text size and 600; any other family uses the state's font at
            // textSize.
            TypefaceNode typefaceNode = this.complicationState.getFontFamily().equals("sec-medium") ? FontFactory.createSecNode(SizeTable.size36.value, this.textSize, 600) : new TypefaceNode(this.complicationState.getFont(), this.textSize);
            TextBuilder textBuilder = WatchFaceUtils.createTextBuffer(typefaceNode);
            textBuilder.pushColor((ModelChangeListener) colorSource);
            // The number is shown exactly as stored, with no unit or formatting, for example 24 in
            // preview mode.
            textBuilder.append(Integer.toString(this.colorIndex));
            textBuilder.closeNode();
            textBuilder.closeNode();
            this.textWidget.setTextNodes(new TextNodeArray(textBuilder));
            return;
        }
        // Same angle mapping and clamp as the fine-dust branch.
        float angle = this.strokeWidth * ((float) (Math.abs(-132) + 132)) + -132.0f;
        if (angle <= -132.0f) {
            angle = -132.0f;
        } else if (angle >= 132.0f) {
            angle = 132.0f;
        }
        AppLog.debug("ComplicationUltraFineDust", "val = " + this.colorIndex + " angle = " + angle);
        this.dotWidget.setOrientation(angle);
        if (this.colorIndex == 999) {
            this.isUpdating = true;
        } else {
            this.isUpdating = false;
            TypefaceNode typefaceNode2 = this.complicationState.getFontFamily().equals("sec-medium") ? FontFactory.createSecNode(SizeTable.size36.value, this.textSize, 600) : new TypefaceNode(this.complicationState.getFont(), this.textSize);
            TextBuilder textBuilder2 = WatchFaceUtils.createTextBuffer(typefaceNode2);
            textBuilder2.pushColor((ModelChangeListener) colorSource);
            textBuilder2.append(Integer.toString(this.colorIndex));
            textBuilder2.closeNode();
            textBuilder2.closeNode();
            this.textWidget.setTextNodes(new TextNodeArray(textBuilder2));
        }
        // Runs whether or not the value is missing, so the screen reader text is refreshed even
        // when the number is hidden.
        setScreenReaderDescription(this.weatherModel.getUltraFineDustDescription());
    }

    @Override
    public final void startColorTransition() {
        // Both cases do the same thing: a color transition just recomputes every color at once.
        switch (this.variant) {
            case 0:
                updateBackground();
                return;
            default:
                updateBackground();
                return;
        }
    }

    @Override
    public final void updateBackground() {
        int[] levelColors;
        // The two branches are identical except for the helper that applies the progress image
        // near the end.
        if (this.variant == 0) {
            // The base class runs first; the colors written below into activeColors, textColor and
            // the widgets override whatever it set.
            super.updateBackground();
            int iconMaskingColor;
            // In icon-masking mode every color collapses to the single masking color and masking
            // is enabled on all three containers, so the level palette is skipped.
            if (this.complicationState.isIconMasking()) {
                this.textColor = this.complicationState.getIconMaskingColor();
                this.activeColors[0] = this.complicationState.getIconMaskingColor();
                this.activeColors[1] = this.complicationState.getIconMaskingColor();
                iconMaskingColor = this.complicationState.getIconMaskingColor();
                this.barContainer.setUseMask(true);
                this.iconContainer.setUseMask(true);
                this.textContainer.setUseMask(true);
            } else {
                // The palette depends on the weather provider's region; the level index selects an
                // entry within it.
                if (this.weatherModel.isChinaWeatherProvider()) {
                    levelColors = this.context.getResources().getIntArray(ComplicationColors.complication_finedust_cn_lev_colors);
                } else {
                    levelColors = this.context.getResources().getIntArray(ComplicationColors.complication_finedust_lev_colors);
                }
                int level = this.levelIndex;
                // Out-of-range levels fall back to the first palette color; with a 5-entry palette
                // a levelIndex of 7 or -1 uses entry 0.
                if (level < 0 || level >= levelColors.length) {
                    level = 0;
                }
                int levelColor = levelColors[level];
                // In ambient mode the icon color is derived from the level color through the
                // ambient rule, while the mask color is derived from this.index rather than the
                // level color.
                if (isInAmbientMode()) {
                    this.activeColors[0] = this.complicationState.getAmbientIconColor(levelColor);
                    this.textColor = this.complicationState.getAmbientTextColor();
                    iconMaskingColor = this.complicationState.getAmbientIconColor(this.index);
                } else {
                    this.activeColors[0] = this.complicationState.getIconColor(levelColor);
                    this.textColor = this.complicationState.getTextColor();
                    iconMaskingColor = this.complicationState.getIconColor(this.index);
                }
                this.barContainer.setUseMask(false);
                this.iconContainer.setUseMask(false);
                this.textContainer.setUseMask(false);
            }
            // Ambient mode with a mono icon always uses the tinted silhouette, then overrides its
            // tint with the icon color so bar and icon match.
            if (isInAmbientMode() && this.complicationState.useMonoColorIconForAmbientMode()) {
                applyProgressImage(false);
                this.barImage.setColor(this.activeColors[0]);
            } else {
                applyProgressImage(this.complicationState.useDefaultProgressColor());
            }
            this.iconImage.setColor(this.activeColors[0]);
            this.maskImage.setColor(iconMaskingColor);
            // The dot color comes only from the complication state, independent of the pollutant
            // level.
            this.dotWidget.setColor(this.complicationState.getProgressBgDotColor());
            return;
        }
        super.updateBackground();
        int iconMaskingColor2;
        // Same color logic as the fine-dust branch; only the progress helper called below differs.
        if (this.complicationState.isIconMasking()) {
            this.textColor = this.complicationState.getIconMaskingColor();
            this.activeColors[0] = this.complicationState.getIconMaskingColor();
            this.activeColors[1] = this.complicationState.getIconMaskingColor();
            iconMaskingColor2 = this.complicationState.getIconMaskingColor();
            this.barContainer.setUseMask(true);
            this.iconContainer.setUseMask(true);
            this.textContainer.setUseMask(true);
        } else {
            if (this.weatherModel.isChinaWeatherProvider()) {
                levelColors = this.context.getResources().getIntArray(ComplicationColors.complication_finedust_cn_lev_colors);
            } else {
                levelColors = this.context.getResources().getIntArray(ComplicationColors.complication_finedust_lev_colors);
            }
            int level = this.levelIndex;
            if (level < 0 || level >= levelColors.length) {
                level = 0;
            }
            int levelColor = levelColors[level];
            if (isInAmbientMode()) {
                this.activeColors[0] = this.complicationState.getAmbientIconColor(levelColor);
                this.textColor = this.complicationState.getAmbientTextColor();
                iconMaskingColor2 = this.complicationState.getAmbientIconColor(this.index);
            } else {
                this.activeColors[0] = this.complicationState.getIconColor(levelColor);
                this.textColor = this.complicationState.getTextColor();
                iconMaskingColor2 = this.complicationState.getIconColor(this.index);
            }
            this.barContainer.setUseMask(false);
            this.iconContainer.setUseMask(false);
            this.textContainer.setUseMask(false);
        }
        // Uses applyMonoProgressImage, which currently behaves exactly like applyProgressImage.
        if (isInAmbientMode() && this.complicationState.useMonoColorIconForAmbientMode()) {
            applyMonoProgressImage(false);
            this.barImage.setColor(this.activeColors[0]);
        } else {
            applyMonoProgressImage(this.complicationState.useDefaultProgressColor());
        }
        this.iconImage.setColor(this.activeColors[0]);
        this.maskImage.setColor(iconMaskingColor2);
        this.dotWidget.setColor(this.complicationState.getProgressBgDotColor());
    }

    /**
     * When true, shows the line image in its own colors and clears any tint. When false, shows the
     * white silhouette tinted with the first color the state derives from activeColors, so
     * updateBackground must set activeColors first.
     */
    public void applyProgressImage(boolean useDefaultColor) {
        if (useDefaultColor) {
            this.barImage.setImage(this.bitmaps[0]);
            this.barImage.resetColor();
            return;
        }
        this.barImage.setImage(this.bitmaps[1]);
        this.barImage.setColor(this.complicationState.getProgressActiveColor(this.activeColors)[0]);
    }

    /**
     * Same selection as applyProgressImage: the original image with no tint, or the silhouette
     * tinted with the first derived progress color.
     */
    public void applyMonoProgressImage(boolean useDefaultColor) {
        if (useDefaultColor) {
            this.barImage.setImage(this.bitmaps[0]);
            this.barImage.resetColor();
            return;
        }
        this.barImage.setImage(this.bitmaps[1]);
        this.barImage.setColor(this.complicationState.getProgressActiveColor(this.activeColors)[0]);
    }

    @Override
    public final void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        switch (this.variant) {
            case 0:
                if (dataSourceKey.matches(DataSourceType.WEATHER_FINEDUST_VALUE) || dataSourceKey.matches(DataSourceType.WEATHER_FINEDUST_LEVEL)) {
                    updateComplicationData();
                    return;
                }
                return;
            default:
                if (dataSourceKey.matches(DataSourceType.WEATHER_ULTRA_FINEDUST_VALUE) || dataSourceKey.matches(DataSourceType.WEATHER_ULTRA_FINEDUST_LEVEL)) {
                    updateComplicationData();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onChanged(Integer value) {
        switch (variant) {
            case 0:
                Integer changedValue = (Integer) value;
                updateComplicationData();
                return;
            default:
                Integer changedValue2 = (Integer) value;
                updateComplicationData();
                return;
        }
    }

    @Override
    public final void onCreate() {
        switch (variant) {
            case 0:
                super.onCreate();
                ComplicationSlotInfo complicationSlotInfo = new ComplicationSlotInfo(this.complicationColor.b_3);
                complicationSlotInfo.complication = ComplicationBaseData.Complication.WEATHER;
                ComplicationSlotInfo.scaleRectToDisplay(this.context, new Size(360, 360), (Rect) this.complicationColor.f);
                setComplicationBaseSlotInfo(complicationSlotInfo);
                return;
            default:
                super.onCreate();
                ComplicationSlotInfo complicationSlotInfo2 = new ComplicationSlotInfo(this.complicationColor.b_3);
                complicationSlotInfo2.complication = ComplicationBaseData.Complication.WEATHER;
                ComplicationSlotInfo.scaleRectToDisplay(this.context, new Size(360, 360), (Rect) this.complicationColor.f);
                setComplicationBaseSlotInfo(complicationSlotInfo2);
                return;
        }
    }

    @Override
    public final void releaseDataModel() {
        switch (variant) {
            case 0:
                ModelWeather modelWeather = this.weatherModel;
                if (modelWeather != null) {
                    DataModel2.endChangeNotify(modelWeather, this.target);
                    this.weatherModel.removeListener(DataSourceType.WEATHER_FINEDUST_VALUE, this);
                    this.weatherModel.removeListener(DataSourceType.WEATHER_FINEDUST_LEVEL, this);
                    this.weatherModel = null;
                }
                ModelPreviewBase modelPreviewBase = this.previewModel;
                if (modelPreviewBase != null) {
                    modelPreviewBase.release();
                    this.previewModel = null;
                    return;
                }
                return;
            default:
                ModelWeather modelWeather2 = this.weatherModel;
                if (modelWeather2 != null) {
                    DataModel2.endChangeNotify(modelWeather2, this.target);
                    this.weatherModel.removeListener(DataSourceType.WEATHER_ULTRA_FINEDUST_VALUE, this);
                    this.weatherModel.removeListener(DataSourceType.WEATHER_ULTRA_FINEDUST_LEVEL, this);
                    this.weatherModel = null;
                }
                ModelPreviewBase modelPreviewBase2 = this.previewModel;
                if (modelPreviewBase2 != null) {
                    modelPreviewBase2.release();
                    this.previewModel = null;
                    return;
                }
                return;
        }
    }

    @Override
    public final void setDataModel() {
        switch (variant) {
            case 0:
                // The model is fetched by type and the "default" key, so other complications
                // asking for the same pair get the shared instance.
                this.weatherModel = (ModelWeather) ModelManager.instance.getOrCreateModel(ModelType.WEATHER, "default");
                DataModel2.beginChangeNotify(this.weatherModel, this.target);
                this.weatherModel.addListener(DataSourceType.WEATHER_FINEDUST_VALUE, this);
                this.weatherModel.addListener(DataSourceType.WEATHER_FINEDUST_LEVEL, this);
                ModelPreviewBase modelPreviewBase = (ModelPreviewBase) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_WEATHER, "default");
                this.previewModel = modelPreviewBase;
                // The preview model is acquired here and released in releaseDataModel, keeping the
                // two calls balanced.
                modelPreviewBase.acquire();
                return;
            default:
                this.weatherModel = (ModelWeather) ModelManager.instance.getOrCreateModel(ModelType.WEATHER, "default");
                DataModel2.beginChangeNotify(this.weatherModel, this.target);
                this.weatherModel.addListener(DataSourceType.WEATHER_ULTRA_FINEDUST_VALUE, this);
                this.weatherModel.addListener(DataSourceType.WEATHER_ULTRA_FINEDUST_LEVEL, this);
                ModelPreviewBase modelPreviewBase2 = (ModelPreviewBase) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_WEATHER, "default");
                this.previewModel = modelPreviewBase2;
                modelPreviewBase2.acquire();
                return;
        }
    }

    @Override
    public final void setLayout() {
        switch (variant) {
            case 0:
                super.setLayout();
                this.dotHeight = this.defaultHeight;
                this.dotX = 43;
                this.dotWidth = 30;
                return;
            default:
                super.setLayout();
                this.dotHeight = this.defaultHeight;
                this.dotX = 43;
                this.dotWidth = 30;
                return;
        }
    }

    @Override
    public final void setNoData() {
        switch (variant) {
            case 0:
                // Shows the bar, dot and text (hiding the icon container) unless the value is
                // missing outside preview. Preview always shows the data view, since refreshView
                // may have flagged the value as missing.
                if (!this.isUpdating || isPreviewMode()) {
                    this.barImage.setVisible(true);
                    this.dotWidget.setVisible(true);
                    this.textContainer.setVisible(true);
                    this.barContainer.setVisible(true);
                    this.iconContainer.setVisible(false);
                    return;
                }
                this.barImage.setVisible(false);
                this.dotWidget.setVisible(false);
                this.textContainer.setVisible(false);
                this.barContainer.setVisible(false);
                this.iconContainer.setVisible(true);
                return;
            default:
                // Same decision as the fine-dust branch, written with the condition inverted.
                if (this.isUpdating && !isPreviewMode()) {
                    this.barImage.setVisible(false);
                    this.dotWidget.setVisible(false);
                    this.textContainer.setVisible(false);
                    this.barContainer.setVisible(false);
                    this.iconContainer.setVisible(true);
                    return;
                }
                this.barImage.setVisible(true);
                this.dotWidget.setVisible(true);
                this.textContainer.setVisible(true);
                this.barContainer.setVisible(true);
                this.iconContainer.setVisible(false);
                return;
        }
    }

    @Override
    public final void updateComplicationData() {
        switch (variant) {
            case 0:
                // Skips updating before creation, because the widgets used by the later steps do
                // not exist yet.
                if (!this.isCreated) {
                    AppLog.warn("ComplicationFineDust", "can't update complication due to item not created yet");
                    return;
                }
                // Order matters: the model step fills colorIndex, levelIndex and strokeWidth;
                // updateBackground colors by levelIndex; refreshView sets isUpdating; and
                // setNoData reads it.
                updateModelData();
                updateBackground();
                refreshView();
                setNoData();
                return;
            default:
                if (!this.isCreated) {
                    AppLog.warn("ComplicationUltraFineDust", "can't update complication due to item not created yet");
                    return;
                }
                updateModelData();
                updateBackground();
                refreshView();
                setNoData();
                return;
        }
    }

    @Override
    public final void updateModelData() {
        switch (variant) {
            case 0:
                // Sample values are used whenever the target cannot use normal model data or
                // preview mode is on.
                if (!this.target.canUseNormalModelData() || isPreviewMode()) {
                    // These getClass calls only dereference previewModel, so this path throws if
                    // setDataModel has not run.
                    this.previewModel.getClass();
                    // Fixed sample: value 24 at level 1 with ratio 0/3 = 0, which puts the dot at
                    // -132 degrees.
                    this.colorIndex = 24;
                    this.previewModel.getClass();
                    this.levelIndex = 1;
                    this.previewModel.getClass();
                    this.previewModel.getClass();
                    this.previewModel.getClass();
                    this.strokeWidth = (float) 0 / 3;
                } else {
                    WeatherInfo weatherInfo = this.weatherModel.weatherData;
                    // The displayed value is read from the precipitationChance field and the level
                    // from moonAge.
                    this.colorIndex = weatherInfo.precipitationChance;
                    int level = weatherInfo.moonAge;
                    this.levelIndex = level;
                    int offset = level - weatherInfo.uvLevel;
                    // The ratio places the level within the range from uvLevel to moonPhase. For
                    // example, level 3 with uvLevel 1 and moonPhase 5 gives 2/4 = 0.5, so
                    // refreshView sets the dot to 0 degrees.
                    this.strokeWidth = ((float) offset) / ((float) (weatherInfo.moonPhase - weatherInfo.uvLevel));
                }
                WatchFaceUtils.logAppendedInt(new StringBuilder().append("finedust val = ").append(this.colorIndex).append("/ finedust lev = "), "ComplicationFineDust", this.levelIndex);
                return;
            default:
                if (!this.target.canUseNormalModelData() || isPreviewMode()) {
                    this.previewModel.getClass();
                    // Ultra-fine-dust sample: value 15 at level 1 with ratio 0, so the dot again
                    // sits at -132 degrees.
                    this.colorIndex = 15;
                    this.previewModel.getClass();
                    this.levelIndex = 1;
                    this.previewModel.getClass();
                    this.previewModel.getClass();
                    this.previewModel.getClass();
                    this.strokeWidth = (float) 0 / 3;
                } else {
                    WeatherInfo weatherInfo2 = this.weatherModel.weatherData;
                    // The value is read from airQualityIndex and the level from pollenCount.
                    this.colorIndex = weatherInfo2.airQualityIndex;
                    int level = weatherInfo2.pollenCount;
                    this.levelIndex = level;
                    // The level is placed within the range from sunsetMinute to sunriseMinute. For
                    // example, level 2 with bounds 0 and 4 gives 0.5; a level above the upper
                    // bound gives a ratio over 1, which refreshView clamps to 132 degrees.
                    this.strokeWidth = ((float) (level - weatherInfo2.sunsetMinute)) / ((float) (weatherInfo2.sunriseMinute - weatherInfo2.sunsetMinute));
                }
                WatchFaceUtils.logAppendedInt(new StringBuilder().append("ultra finedust val = ").append(this.colorIndex).append("/ ultra finedust lev = "), "ComplicationUltraFineDust", this.levelIndex);
                return;
        }
    }
}
