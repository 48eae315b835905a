/*
 * Draws a weather complication for a modular digital face. It shows either a single condition icon
 * or, when the weather model reports icon number 999, a centred "no info" row made of a small icon
 * and text. onCreate builds the widgets and wires up the colour customization and the time and
 * weather models. Model notifications and colour, locale and preview-mode changes then all call
 * update, which picks the visible widget, loads the icon in multicolour or tinted form, sets the
 * tap rectangle and sets the screen-reader text. onDestroy unregisters the listeners and releases
 * the preview models acquired in onCreate.
 */
package com.samsung.android.watchfaces.digitalmodular.complications;

import android.graphics.Bitmap;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.watch.watchface.StringIds;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBase;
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
import com.samsung.android.watch.watchface.data.TimeModel;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.data.WeatherModel;
import com.samsung.android.watch.watchface.text.BitmapNode;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.util.ImageLoader;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;
import com.samsung.android.watchfaces.R;
import com.samsung.android.watchfaces.digitalmodular.DigitalModularColorCustomization;
import com.samsung.android.watchfaces.digitalmodular.DigitalModularColorCustomization.ColorInfo;
import com.samsung.android.watchfaces.digitalmodular.utility.DigitalModularUtil;
import com.samsung.android.watchfaces.util.WFLog;

import java.util.ArrayList;

import com.samsung.android.watch.watchface.text.TextBuilder;
public class DigitalModularTopIcon extends ComplicationBase implements DataListener, DigitalModularColorCustomization.ColorChangeListener {
    private static final String ICON_ASSET_PATH_PREFIX = "Weather/";
    private static final String ICON_ASSET_PATH_SUFFIX = ".png";
    private static final String ICON_FLAT_ASSET_PATH_PREFIX = "Weather_mono/";
    private static final String ICON_FLAT_ASSET_PATH_SUFFIX = "_mono.png";

    private static final String TAG = "DigitalModularTopIcon";
    private static final String ID = "DigitalModularTopIcon";

    /**
     * The icon occupies the 42x42 square from (159,45) to (201,87); updateIconImage reuses these
     * four values as the tap rectangle.
     */
    private static final int ICON_WIDTH_START = 159;
    private static final int ICON_HEIGHT_START = 45;
    private static final int ICON_WIDTH = 42;
    private static final int ICON_HEIGHT = 42;

    /**
     * The no-info row spans the full 360-unit width so that centre alignment places the text in
     * the middle; its tap area is then narrowed to the measured text in updateNoInfoText.
     */
    private static final int NO_INFO_TEXT_WIDTH_START = 0;
    private static final int NO_INFO_TEXT_HEIGHT_START = 64;
    private static final int NO_INFO_TEXT_WIDTH = 360;
    private static final int NO_INFO_TEXT_HEIGHT = 20;

    /* icon number reported when there is no weather info */
    private static final int NO_WEATHER_INFO_ICON_NUMBER = 999;

    private FaceWidget base;
    private ImageWidget icon;

    private TextWidget noInfoText;

    private final DigitalModularColorCustomization colorCustomization;
    /**
     * Read from colorCustomization in onCreate and replaced in onColorChange; every image and tint
     * choice reads it, so it must be set before the first update.
     */
    private ColorInfo selectedColorInfo;

    /* model */
    private TimeModel2 modelTime;
    private TimeModel modelPreviewTime;
    private ModelWeather modelWeather;
    private WeatherModel modelPreviewWeather;

    private BitmapLoader imageLoader;

    /**
     * Last preview state seen, so onPreviewModeChanged redraws only on a real transition.
     */
    private boolean isInPreviewMode;

    /**
     * An 84x84 square at (138,24), reaching to (222,108), so it encloses the icon square that ends
     * at (201,87).
     */
    private FaceWidget touchFeedbackBase;


    public DigitalModularTopIcon(@NonNull InstanceContext instanceContext, Target target, DigitalModularColorCustomization colorCustomization) {
        super(instanceContext, ID, target);
        this.colorCustomization = colorCustomization;
    }

    /**
     * Both widgets exist after onCreate, and each call makes exactly one of them visible, so the
     * icon and the no-info row never show together.
     */
    private void update() {
        int iconNumber;
        if (usePreviewTimeModel()) {
            /* the preview weather always shows the same icon */
            iconNumber = 2;
        } else {
            // Reached only when the target allows normal model data and the face is not in
            // preview.
            iconNumber = modelWeather.weatherData.iconNumber;
        }

        WFLog.d(TAG, "update: iconNumber [" + iconNumber + "]");
        // For 999 only the no-info row is rebuilt; the icon keeps its previous bitmap but is
        // hidden just below.
        if (iconNumber == NO_WEATHER_INFO_ICON_NUMBER) {
            updateNoInfoText();
        } else {
            updateIconImage(iconNumber);
        }

        icon.setVisible(iconNumber != NO_WEATHER_INFO_ICON_NUMBER);
        noInfoText.setVisible(iconNumber == NO_WEATHER_INFO_ICON_NUMBER);

        // The spoken description is always read from the live weather model, even when the preview
        // branch chose the icon.
        String description = modelWeather.weatherData.description;
        if (description == null || description.isEmpty()) {
            StringBuilder builder = new StringBuilder("");
            description = androidx.media3.session.legacy.a_2.j(modelWeather.context, StringIds.weather_no_info, builder);
        }

        setScreenReaderDescription(description + ".");

    }

    /**
     * Multicolour palettes load Weather/<name>.png and draw it in its own colours; other palettes
     * load Weather_mono/<name>_mono.png and tint it with the primary colour.
     */
    private void updateIconImage(int iconNumber) {
        String iconName = ModelWeather.getWeatherIconName(iconNumber);
        String iconAssetPath;
        if (selectedColorInfo.isVariousColor()) {
            iconAssetPath = ICON_ASSET_PATH_PREFIX + iconName + ICON_ASSET_PATH_SUFFIX;
        } else {
            iconAssetPath = ICON_FLAT_ASSET_PATH_PREFIX + iconName + ICON_FLAT_ASSET_PATH_SUFFIX;
        }

        // A load failure is only logged; the widget keeps its previous bitmap, and the tap
        // rectangle below is still set.
        try {
            Bitmap bitmap;
            if (selectedColorInfo.isVariousColor()) {
                bitmap = imageLoader.loadBitmapResized(iconAssetPath, ImageLoader.ResizeOption.QUARTER);
                icon.setImage(bitmap);
                // Clears any tint that onCreate or an earlier flat-palette call applied with
                // setColor, because the same icon widget is reused across colour changes.
                icon.resetColor();
            } else {
                bitmap = imageLoader.loadBitmapResized(iconAssetPath, ImageLoader.ResizeOption.QUARTER);
                icon.setImage(bitmap);
                icon.setColor(selectedColorInfo.getPrimaryColor());
            }
        } catch (Exception e) {
            WFLog.e(TAG, "failed to load icons!! e:" + e);
        }

        setTapAreaRectangle(new Rect(ICON_WIDTH_START, ICON_HEIGHT_START,
                ICON_WIDTH_START + ICON_WIDTH, ICON_HEIGHT_START + ICON_HEIGHT));
    }

    /**
     * Composes the row as rich text: a 20x20 bitmap node, a 4-unit space, then the localized
     * no-info string in a 16-point, weight-600 typeface.
     */
    private void updateNoInfoText() {
        TextBuilder builder = new TextBuilder(12);
        String iconName = ModelWeather.getWeatherIconName(23);
        String iconAssetPath;
        boolean isVariousColor = selectedColorInfo.isVariousColor();
        // The bitmap node goes straight into builder.nodes, so it precedes the space and the text
        // appended afterwards.
        ArrayList nodes = (ArrayList) builder.nodes;
        if (isVariousColor) {
            iconAssetPath = ICON_ASSET_PATH_PREFIX + iconName + ICON_ASSET_PATH_SUFFIX;
            nodes.add(new BitmapNode(imageLoader.loadBitmapResized(iconAssetPath, ImageLoader.ResizeOption.QUARTER), 20, 20, 17, 0));
        } else {
            iconAssetPath = ICON_FLAT_ASSET_PATH_PREFIX + iconName + ICON_FLAT_ASSET_PATH_SUFFIX;
            // The flat icon is added between a push and a pop of the primary colour, while the
            // multicolour branch adds it with no colour pushed.
            builder.pushColor(selectedColorInfo.getPrimaryColor());
            nodes.add(new BitmapNode(imageLoader.loadBitmapResized(iconAssetPath, ImageLoader.ResizeOption.QUARTER), 20, 20, 17, 0));
            builder.popColor();
        }
        builder.addSpace(4);
        // -1 is the ARGB int 0xFFFFFFFF, opaque white, so the text is white under every palette;
        // each push is matched by a pop in reverse order.
        builder.pushColor(-1);
        builder.pushTypeface(FontFactory.createNode(16.0F, 600));
        builder.append(context.getString(R.string.compl_data_no_info));
        builder.popTypeface();
        builder.popColor();

        noInfoText.setTextNodes(new TextNodeArray(builder));

        // onCreate also calls this method, so the tap rectangle here is set only when the live
        // weather model itself holds 999, not merely because this row was built.
        if (modelWeather.weatherData.iconNumber == NO_WEATHER_INFO_ICON_NUMBER) {
            TextNodeArray noInfoTextNodeArray = new TextNodeArray(builder);
            int textWidth = DigitalModularUtil.getTextWidthDynamically(noInfoTextNodeArray, noInfoText.getWorldScale());
            // Centres the tap span on the 360-wide row: a measured width of 120 gives a start of
            // (360-120)/2 = 120 and an end of 360-120 = 240, so the rectangle is
            // (120,64)-(240,84).
            int noInfoTextTouchStartWidth = (NO_INFO_TEXT_WIDTH - textWidth) / 2;
            int noInfoTextTouchStartHeight = NO_INFO_TEXT_HEIGHT_START;

            int noInfoTextTouchEndWidth = NO_INFO_TEXT_WIDTH - noInfoTextTouchStartWidth;
            int noInfoTextTouchEndHeight = NO_INFO_TEXT_HEIGHT_START + NO_INFO_TEXT_HEIGHT;
            setTapAreaRectangle(new Rect(noInfoTextTouchStartWidth, noInfoTextTouchStartHeight,
                    noInfoTextTouchEndWidth, noInfoTextTouchEndHeight));
        }
    }

    /**
     * True on targets that cannot use normal model data, and also while in preview; in both cases
     * update shows the fixed icon.
     */
    private boolean usePreviewTimeModel() {
        return target.canUseNormalModelData() == false || isPreviewMode();
    }

    @Override
    public void notify(DataSourceKey key, @Nullable DataValue value) {
        // Uses the same two gates as usePreviewTimeModel, so live notifications never replace the
        // fixed preview icon.
        if (target.canUseNormalModelData() == false) return;
        if (isPreviewMode()) {
            /* we don't update model data in preview mode */
            return;
        }

        switch (key.sourceType) {
            // Hour and minute changes also re-run update, not only weather-icon changes; other
            // source types are ignored.
            case HOUR_0_23 :
            case MINUTE :
            case WEATHER_ICON_NUMBER:
                update();
                break;
        }
    }

    @Override
    public void onColorChange(ColorInfo selectedColor, ColorInfo colorInfo) {
        WFLog.d(TAG, "onColorChanged: new color info [" + selectedColor.toString() + "]");
        selectedColorInfo = selectedColor;
        update();
    }

    @Override
    public void onCreate() {
        WFLog.d(TAG, "onCreate()");
        base = getBaseWidget();

        isInPreviewMode = isPreviewMode();

        imageLoader = new BitmapLoader(context);

        // The image loader and the colour info must be ready before updateNoInfoText and update
        // below, which both use them.
        selectedColorInfo = colorCustomization.getSelectedColorInfo();
        colorCustomization.addColorChangeListener(this);

        // The live models start change notification for this target, while the preview models are
        // acquired; onDestroy undoes both.
        modelTime = (TimeModel2)ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
        DataModel2.beginChangeNotify(modelTime, target);
        modelPreviewTime = (TimeModel)ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_TIME, "default");
        modelPreviewTime.acquire();

        modelWeather = (ModelWeather)ModelManager.instance.getOrCreateModel(ModelType.WEATHER, "default");
        DataModel2.beginChangeNotify(modelWeather, target);
        modelPreviewWeather = (WeatherModel)ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_WEATHER, "default");
        modelPreviewWeather.acquire();

        setComplication(ComplicationBaseData.Complication.WEATHER);

        icon = new ImageWidget();
        icon.setGeometry(ICON_WIDTH_START, ICON_HEIGHT_START, ICON_WIDTH, ICON_HEIGHT);
        if (!selectedColorInfo.isVariousColor()) {
            icon.setColor(selectedColorInfo.getPrimaryColor());
        }
        base.add(icon);

        noInfoText = new TextWidget();
        noInfoText.setGeometry(NO_INFO_TEXT_WIDTH_START, NO_INFO_TEXT_HEIGHT_START,
                NO_INFO_TEXT_WIDTH, NO_INFO_TEXT_HEIGHT);
        noInfoText.setAlign(TextWidget.Align.CENTER);
        // Gives the row content once before it is added; after this, update rebuilds it only when
        // the number is 999.
        updateNoInfoText();
        base.add(noInfoText);

        // The listeners are registered only after this first draw, once icon and noInfoText exist.
        update();

        modelTime.addListener(DataSourceType.HOUR_0_23, this);
        modelTime.addListener(DataSourceType.MINUTE, this);

        modelWeather.addListener(DataSourceType.WEATHER_ICON_NUMBER, this);

        touchFeedbackBase = new FaceWidget();
        touchFeedbackBase.setGeometry(138, 24, 84, 84);
        base.add(touchFeedbackBase);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        colorCustomization.removeColorChangeListener(this);

        // Undoes each registration and acquisition from onCreate, then nulls the model fields.
        DataModel2.endChangeNotify(modelTime, target);
        modelTime.removeListener(DataSourceType.HOUR_0_23, this);
        modelTime.removeListener(DataSourceType.MINUTE, this);
        modelTime = null;

        modelPreviewTime.release();
        modelPreviewTime = null;
        DataModel2.endChangeNotify(modelWeather, target);
        modelWeather.removeListener(DataSourceType.WEATHER_ICON_NUMBER, this);
        modelWeather = null;

        modelPreviewWeather.release();
        modelPreviewWeather = null;

    }

    @Override
    public void onLocaleChanged() {
        super.onLocaleChanged();
        update();
    }

    @Override
    public void onPreviewModeChanged(boolean isPreviewMode) {
        super.onPreviewModeChanged(isPreviewMode);
        // onCreate seeded isInPreviewMode, so a repeated callback with an unchanged value does not
        // redraw.
        if (isInPreviewMode != isPreviewMode) {
            isInPreviewMode = isPreviewMode;
            update();
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
    }
}
