/*
 * Draws a world-clock complication: a city name, that city's local time and an AM/PM line,
 * replaced by a single icon in ambient mode. onCreate builds a ModelHub and subscribes to the time
 * and world-clock sources for cityName. It fetches the models, lays out three masking wrappers
 * (each around a centered TextWidget) plus an icon image, and sets isCreated before the first
 * draw. Data notifications, ambient, preview and locale changes, the color-index observer and the
 * hub's change callback all call updateComplicationData. That method refreshes colors and
 * 12/24-hour mode, applies the city's time zone and rebuilds every text. onDestroy clears
 * isCreated and releases the hub and the style subscriptions, after which updateComplicationData
 * returns early.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication.complications;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.icu.util.TimeZone;
import android.util.Size;

import androidx.lifecycle.Observer;

import com.google.android.gms.internal.wear_companion.XE;
import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBase;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.complicationbase.ComplicationSlotInfo;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.CityInfo;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelHub;
import com.samsung.android.watch.watchface.data.ModelLanguage;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.TimeModel;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.data.WorldClockModel;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationStyle;
import com.samsung.android.watch.watchface.heartlinecomplication.ColorResources;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationListener;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.common.BaseValue;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.common.SizeTable;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.widget.MaskingWidget;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.text.TypefaceNode;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

import java.util.ArrayList;
import java.util.Locale;

import com.samsung.android.watch.watchface.text.TextBuilder;
public final class WorldClockComplication extends ComplicationBase implements DataListener, Observer<Integer> {
    public TextWidget timeText;
    public MaskingWidget ampmWidget;
    public TextWidget ampmText;
    public BitmapLoader imageLoader;
    /**
     * Hour as displayed. It starts as 0-23 from a model and, outside 24-hour mode, becomes 1-12,
     * or 0 for twelve o'clock when the language country is JP.
     */
    public int hour;
    public int minute;
    public String ampmString;
    public ModelHub dataManager;
    public WorldClockModel worldClockData;
    public TimeModel2 timeData;
    public TimeModel previewTimeData;
    /**
     * Layout values in complication pixels, set in onCreate. locationY and timeY are set again on
     * each update from the 12/24-hour mode.
     */
    public int locationX;
    public int locationY;
    public int locationWidth;
    public int locationHeight;
    public int locationFontSize;
    public int timeX;
    public int timeY;
    public int timeWidth;
    public int timeHeight;
    public int timeFontSize;
    public int ampmX;
    public int ampmY;
    public int ampmWidth;
    public int ampmHeight;
    public int ampmFontSize;
    public int iconX;
    public int iconY;
    public int iconWidth;
    public int iconHeight;
    public FaceWidget faceWidget;
    public ComplicationBgItem backgroundHelper;
    public ImageWidget iconImage;
    public MaskingWidget locationWidget;
    public TextWidget locationText;
    public MaskingWidget timeWidget;
    public ModelLanguage localeData;
    public String locationString;
    /**
     * Copied from timeData by updateTimeMode. It decides vertical positions, zero padding of the
     * hour, the accessibility text and whether the AM/PM line shows.
     */
    public Boolean is24HourMode;
    /**
     * Guards updateComplicationData. It is true from the end of onCreate's widget setup until
     * onDestroy.
     */
    public boolean isCreated;
    /**
     * All four colors are -1 until updateColors fills them. Text colors are read through the
     * SwitchChangeListener instances below.
     */
    public int iconColor;
    public int timeColor;
    public int textColor;
    public int subTextColor;
    /**
     * Color sources for the location, time and AM/PM text. Indices 0, 1 and 2 map to timeColor,
     * textColor and subTextColor.
     */
    public final SwitchChangeListener locationColorListener;
    public final SwitchChangeListener timeTextListener;
    public final SwitchChangeListener ampmTextListener;
    public final CircleComplicationListener configListener;
    public CircleComplicationStyle config;
    public final int defaultIconColor;
    public final int defaultTextColor;
    /**
     * Key under which the time, preview-time and world-clock models are looked up in the hub and
     * its dynamic store.
     */
    public final String cityName;

    @Override
    public final void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        // Customization previews ignore live data updates
        if (this.target == Target.CUSTOMIZATION) {
            return;
        }
        // The five handled types are exactly those subscribed in onCreate; any other type is
        // ignored without a redraw.
        switch (dataSourceKey.sourceType) {
            case HOUR_0_23:
            case MINUTE:
            case AMPM_STATE:
            case IS_24HOUR_MODE:
            case WORLDCLOCK_CITYINFO:
                updateComplicationData();
                return;
            default:
                return;
        }
    }

    /**
     * Redraws after the base handling, because both the color choice in updateColors and the
     * icon-versus-text visibility depend on isInAmbientMode.
     */
    @Override
    public final void onAmbientModeChanged(boolean ambientMode, boolean ambientFlag, ArrayList areaGroups) {
        super.onAmbientModeChanged(ambientMode, ambientFlag, areaGroups);
        updateComplicationData();
    }

    /**
     * Registered in onCreate on the style's complication color index, so each new index value
     * triggers a full redraw.
     */
    @Override
    public final void onChanged(Integer num) {
        updateComplicationData();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        ModelHub modelHub = new ModelHub(this.context, this.target);
        this.dataManager = modelHub;
        // The hub callback (index 3) refetches all three models for cityName and redraws whenever
        // the hub reports a change.
        modelHub.setChangeListener(new SwitchChangeListener(this, 3));
        ModelHub modelHub2 = this.dataManager;
        ModelType modelType = ModelType.TIME;
        // The TIME model gets the four clock sources and the WORLDCLOCK model gets the city
        // source. Each one reaches notify with this as the listener.
        modelHub2.addDataSource(modelType, this.cityName, this, DataSourceType.HOUR_0_23, DataSourceType.MINUTE, DataSourceType.AMPM_STATE, DataSourceType.IS_24HOUR_MODE);
        this.dataManager.addDataSource(ModelType.WORLDCLOCK, this.cityName, this, DataSourceType.WORLDCLOCK_CITYINFO);
        ModelHub modelHub3 = this.dataManager;
        ModelType modelType2 = ModelType.PREVIEW_TIME;
        String str = this.cityName;
        // Models must be fetched before updateTimeMode, which reads timeData, and before the first
        // draw, which reads all three.
        this.previewTimeData = (TimeModel) modelHub3.dynamicStore.getModel(modelType2, str);
        this.timeData = (TimeModel2) this.dataManager.dynamicStore.getModel(modelType, str);
        this.worldClockData = (WorldClockModel) this.dataManager.dynamicStore.getModel(ModelType.WORLDCLOCK, str);
        this.worldClockData.checkPendingUpdate();
        this.localeData = (ModelLanguage) ModelManager.instance.getOrCreateModel(ModelType.LANGUAGE, "default");
        // The mode must be known before layout. In 24-hour mode the location and time sit lower (y
        // 24 and 55 instead of 17 and 44), taking the space of the AM/PM row at y 78, which is
        // hidden in that mode.
        updateTimeMode();
        this.locationX = 21;
        this.locationY = this.is24HourMode.booleanValue() ? 24 : 17;
        this.locationWidth = 74;
        this.locationHeight = 24;
        this.locationFontSize = 22;
        this.timeX = 13;
        this.timeY = this.is24HourMode.booleanValue() ? 55 : 44;
        this.timeWidth = 90;
        this.timeHeight = 35;
        this.timeFontSize = 28;
        this.ampmX = 13;
        this.ampmY = 78;
        this.ampmWidth = 90;
        this.ampmHeight = 23;
        this.ampmFontSize = 18;
        this.iconX = 24;
        this.iconY = 24;
        this.iconWidth = 68;
        this.iconHeight = 68;
        FaceWidget baseWidget = getBaseWidget();
        this.faceWidget = baseWidget;
        this.imageLoader = new BitmapLoader(this.context);
        // The background helper gets the same style and base widget and is created before any text
        // widget is added.
        ComplicationBgItem complicationBgItem = new ComplicationBgItem(this.context, this.target, this.config, baseWidget);
        this.backgroundHelper = complicationBgItem;
        complicationBgItem.create();
        // Each text element is a MaskingWidget positioned on the face, holding a same-sized
        // TextWidget at (0,0). Moving a wrapper moves its text, and the mask is toggled per
        // element.
        MaskingWidget maskingWidget = new MaskingWidget();
        this.locationWidget = maskingWidget;
        maskingWidget.setGeometry(this.locationX, this.locationY, this.locationWidth, this.locationHeight);
        this.faceWidget.add(this.locationWidget);
        TextWidget textWidget = new TextWidget();
        this.locationText = textWidget;
        textWidget.setGeometry(0, 0, this.locationWidth, this.locationHeight);
        this.locationText.setAlign(TextWidget.Align.CENTER);
        this.locationWidget.setContent(this.locationText);
        // Masks start off; updateColors turns all three on only when the style uses icon masking.
        this.locationWidget.setUseMask(false);
        MaskingWidget maskingWidget2 = new MaskingWidget();
        this.timeWidget = maskingWidget2;
        maskingWidget2.setGeometry(this.timeX, this.timeY, this.timeWidth, this.timeHeight);
        this.faceWidget.add(this.timeWidget);
        TextWidget textWidget2 = new TextWidget();
        this.timeText = textWidget2;
        textWidget2.setGeometry(0, 0, this.timeWidth, this.timeHeight);
        this.timeText.setAlign(TextWidget.Align.CENTER);
        this.timeWidget.setContent(this.timeText);
        this.timeWidget.setUseMask(false);
        MaskingWidget maskingWidget3 = new MaskingWidget();
        this.ampmWidget = maskingWidget3;
        maskingWidget3.setGeometry(this.ampmX, this.ampmY, this.ampmWidth, this.ampmHeight);
        this.faceWidget.add(this.ampmWidget);
        TextWidget textWidget3 = new TextWidget();
        this.ampmText = textWidget3;
        textWidget3.setGeometry(0, 0, this.ampmWidth, this.ampmHeight);
        this.ampmText.setAlign(TextWidget.Align.CENTER);
        this.ampmWidget.setContent(this.ampmText);
        this.ampmWidget.setUseMask(false);
        ImageWidget imageWidget = new ImageWidget();
        this.iconImage = imageWidget;
        imageWidget.setGeometry(this.iconX, this.iconY, this.iconWidth, this.iconHeight);
        // The icon starts hidden; updateComplicationData shows it only in ambient mode, in place
        // of the three text wrappers.
        this.iconImage.setImage(this.imageLoader.loadBitmap("Aod/Complications icon/informative_analog_ic_worldclock_aod.png"));
        this.iconImage.setVisible(false);
        this.faceWidget.add(this.iconImage);
        // When the style gives a mask path, one bitmap is loaded and shared by all three wrappers;
        // the icon image gets no mask.
        String iconMaskingImagePath = this.config.getIconMaskingImagePath();
        if (iconMaskingImagePath != null) {
            Bitmap loadBitmap = this.imageLoader.loadBitmap(iconMaskingImagePath);
            this.locationWidget.setMask(loadBitmap);
            this.timeWidget.setMask(loadBitmap);
            this.ampmWidget.setMask(loadBitmap);
        }
        // The whole base widget's rectangle is the tap area.
        setTapAreaRectangle(this.faceWidget.getGeometryRect(), false);
        // Set just before the first update, which would otherwise return early with a warning.
        this.isCreated = true;
        updateComplicationData();
        CircleComplicationStyle circleComplicationStyle = this.config;
        // Subscriptions to color-index changes and style events are made only when a style exists;
        // onDestroy removes both and drops the style.
        if (circleComplicationStyle != null) {
            circleComplicationStyle.getComplicationColorIndex().addObserver(this);
            this.config.addListener(this.configListener);
        }
    }

    @Override
    public final void onDestroy() {
        // isCreated is cleared before the hub is released, so a later update call returns before
        // touching the cleared model references.
        super.onDestroy();
        this.isCreated = false;
        this.dataManager.releaseAll();
        this.dataManager.setChangeListener(null);
        this.dataManager = null;
        this.previewTimeData = null;
        this.timeData = null;
        this.localeData = null;
        if (this.config != null) {
            this.config.getComplicationColorIndex().removeObserver(this);
            this.config.removeListener(this.configListener);
            this.config = null;
        }
    }

    /**
     * Re-runs checkPendingUpdate on the world-clock model, then redraws so output such as the JP
     * twelve-o'clock rule follows the language model's current country.
     */
    @Override
    public final void onLocaleChanged() {
        super.onLocaleChanged();
        this.worldClockData.checkPendingUpdate();
        updateComplicationData();
    }

    /**
     * Preview mode makes updateComplicationData draw preview time instead of live time, so it
     * redraws; the background helper is told separately.
     */
    @Override
    public final void onPreviewModeChanged(boolean previewMode) {
        super.onPreviewModeChanged(previewMode);
        updateComplicationData();
        this.backgroundHelper.setPreview(previewMode);
    }

    /**
     * Only the background helper reacts to visibility; no text is rebuilt here.
     */
    @Override
    public final void onVisibilityChanged(boolean visible) {
        WatchFaceUtils.logBoolean("onVisibilityChanged: ", "ComplicationWorldClock", visible);
        super.onVisibilityChanged(visible);
        this.backgroundHelper.setVisible(visible);
    }

    /**
     * Builds the color listeners and the style dispatcher once and keeps them for the object's
     * life, so onDestroy can remove the same instances it added. The two resource colors are later
     * passed to the style's time and icon color getters.
     */
    public WorldClockComplication(InstanceContext instanceContext, Target target, XE xe, CircleComplicationStyle circleComplicationStyle) {
        super(instanceContext, "ComplicationWorldClock", target);
        this.localeData = null;
        this.locationString = "";
        this.is24HourMode = Boolean.FALSE;
        this.isCreated = false;
        this.iconColor = -1;
        this.timeColor = -1;
        this.textColor = -1;
        this.subTextColor = -1;
        this.locationColorListener = new SwitchChangeListener(this, 0);
        this.timeTextListener = new SwitchChangeListener(this, 1);
        this.ampmTextListener = new SwitchChangeListener(this, 2);
        this.configListener = new ComplicationDispatcher(this, 7);
        this.config = circleComplicationStyle;
        this.defaultIconColor = instanceContext.getColor(ColorResources.complication_icon_world_clock_color);
        this.defaultTextColor = instanceContext.getColor(ColorResources.complication_text_world_clock_color);
        this.cityName = (String) xe.d_3;
        new StringBuilder("worldClock").append(this.context.getPackageName()).append((((Rect) xe.f).left * 2) + ((Rect) xe.f).top);
        ComplicationSlotInfo complicationSlotInfo = new ComplicationSlotInfo(xe.b_3);
        complicationSlotInfo.complication = ComplicationBaseData.Complication.WORLD_CLOCK;
        Rect rect = (Rect) xe.f;
        // The slot rectangle is handed to scaleRectToDisplay with a 360 by 360 size before the
        // slot info is registered.
        ComplicationSlotInfo.scaleRectToDisplay(instanceContext, new Size(360, 360), rect);
        setComplicationBaseSlotInfo(complicationSlotInfo);
    }

    /**
     * Rebuilds everything on each call: colors and mode, then city and time zone, location text,
     * time text, the accessibility description, AM/PM text and finally visibility.
     */
    public final void updateComplicationData() {
        String format;
        if (!this.isCreated) {
            AppLog.warn("ComplicationWorldClock", "can't update complication due to item not created yet");
            return;
        }
        updateColors();
        updateTimeMode();
        // copyCity supplies the displayed name and the time-zone path. The zone is always applied
        // to the preview model, and to the live model everywhere except customization, where live
        // updates are ignored.
        CityInfo copyCity = this.worldClockData.copyCity();
        this.locationString = copyCity.name;
        TimeZone timeZone = TimeZone.getTimeZone(copyCity.timeZonePath);
        this.previewTimeData.applyTimeZone(timeZone);
        if (this.target != Target.CUSTOMIZATION) {
            this.timeData.updateTimeZone(timeZone);
        }
        long timeInMillis;
        // Both branches take the hour of day (0-23); the 12-hour conversion below applies only
        // outside 24-hour mode. The AM/PM string is always formatted by the live model from the
        // chosen millis.
        if (this.target.canUseNormalModelData() && !isPreviewMode()) {
            timeInMillis = this.timeData.timeState.timeMillis;
            this.hour = this.timeData.getHour24();
            this.minute = this.timeData.timeState.minute;
        } else {
            timeInMillis = this.previewTimeData.calendar.getTimeInMillis();
            this.hour = this.previewTimeData.getHour24();
            this.minute = this.previewTimeData.getMinute();
        }
        this.ampmString = this.timeData.formatTime(timeInMillis, "a", null, null);
        AppLog.debug("ComplicationWorldClock", "Time =  " + this.hour + ":" + this.minute + "AMPM =  " + this.ampmString + " locationString:" + this.locationString);
        if (this.isCreated) {
            this.locationY = this.is24HourMode.booleanValue() ? 24 : 16;
            this.locationWidget.setGeometry(this.locationX, this.locationY, this.locationWidth, this.locationHeight);
            this.locationText.setGeometry(0, 0, this.locationWidth, this.locationHeight);
            BaseValue baseValue = SizeTable.size19;
            // Location text uses the size19 node at the location font size and weight 600. It is
            // ellipsized when the city name is wider than 74 pixels.
            TextBuilder createTextBuffer = WatchFaceUtils.createTextBuffer(FontFactory.createSecNode(baseValue.value, this.locationFontSize, 600));
            createTextBuffer.pushColor(this.locationColorListener);
            TextNodeArray createTextWidgetWithText = WatchFaceUtils.createTextWidgetWithText(createTextBuffer, this.locationString, createTextBuffer);
            this.locationText.setTextNodes(createTextWidgetWithText);
            this.locationText.setEllipsis(true);
        }
        // Example in 12-hour mode: 13 becomes 1 and 0 becomes 12, while 1 to 12 stay as they are.
        // A resulting 12 then becomes 0 if the country is JP.
        if (!this.is24HourMode.booleanValue()) {
            int currentHour = this.hour;
            if (currentHour > 12) {
                this.hour = currentHour - 12;
            } else if (currentHour == 0) {
                this.hour = 12;
            }
            // The Japanese 12-hour clock shows twelve o'clock as 0
            if (this.hour == 12 && this.localeData.country.equals("JP")) {
                this.hour = 0;
            }
        }
        this.timeY = this.is24HourMode.booleanValue() ? 55 : 45;
        this.timeWidget.setGeometry(this.timeX, this.timeY, this.timeWidth, this.timeHeight);
        this.timeText.setGeometry(0, 0, this.timeWidth, this.timeHeight);
        // The sec-medium family uses the size28 node at weight 600; any other family uses the
        // style's own font at the same point size.
        TypefaceNode createTypeFace = this.config.getFontFamily().equals("sec-medium") ? FontFactory.createSecNode(SizeTable.size28.value, this.timeFontSize, 600) : new TypefaceNode(this.config.getFont(), this.timeFontSize);
        TextBuilder createTextBuffer2 = WatchFaceUtils.createTextBuffer(createTypeFace);
        createTextBuffer2.pushColor(this.timeTextListener);
        // Locale.US keeps the digits ASCII. Example: 21:05 renders as "21:05" in 24-hour mode, but
        // as "9:05" in 12-hour mode with the AM/PM string on its own line.
        Locale locale = Locale.US;
        Boolean bool = this.is24HourMode;
        if (bool.booleanValue()) {
            format = "%02d";
        } else {
            format = "%d";
        }
        createTextBuffer2.append(String.format(locale, format + ":%02d", Integer.valueOf(this.hour), Integer.valueOf(this.minute)));
        createTextBuffer2.popColor();
        createTextBuffer2.popTypeface();
        this.timeText.setTextNodes(new TextNodeArray(createTextBuffer2));
        // Spoken text is the city name, a space, the same hour:minute string, and in 12-hour mode
        // only, a space and the AM/PM string.
        setScreenReaderDescription(this.locationString + " " + String.format(locale, format + ":%02d", Integer.valueOf(this.hour), Integer.valueOf(this.minute)) + (this.is24HourMode.booleanValue() ? "" : " " + this.ampmString));
        BaseValue baseValue2 = SizeTable.size18;
        // AM/PM text uses the size18 node at the AM/PM font size and weight 600, colored through
        // subTextColor.
        TextBuilder createTextBuffer3 = WatchFaceUtils.createTextBuffer(FontFactory.createSecNode(baseValue2.value, this.ampmFontSize, 600));
        createTextBuffer3.pushColor(this.ampmTextListener);
        TextNodeArray createTextWidgetWithText2 = WatchFaceUtils.createTextWidgetWithText(createTextBuffer3, this.ampmString, createTextBuffer3);
        this.ampmText.setTextNodes(createTextWidgetWithText2);
        this.ampmWidget.setVisible(!this.is24HourMode.booleanValue());
        // Ambient shows only the icon. Otherwise location and time show, with AM/PM only in
        // 12-hour mode, and the icon is hidden.
        if (isInAmbientMode()) {
            this.locationWidget.setVisible(false);
            this.timeWidget.setVisible(false);
            this.ampmWidget.setVisible(false);
            this.iconImage.setVisible(true);
            return;
        }
        this.locationWidget.setVisible(true);
        this.timeWidget.setVisible(true);
        this.ampmWidget.setVisible(!this.is24HourMode.booleanValue());
        this.iconImage.setVisible(false);
    }

    /**
     * Reads the 12/24-hour flag from the live time model, even when preview time is being drawn.
     */
    public final void updateTimeMode() {
        this.is24HourMode = this.timeData.timeState.is24Hour;
        AppLog.debug("ComplicationWorldClock", "updateTimeMode: is24HrMode =  " + this.is24HourMode);
    }

    /**
     * Three cases in priority order. Icon masking gives all four colors the one masking color and
     * enables masks. Ambient uses the style's ambient colors. Otherwise the normal colors apply.
     * Time and icon colors both come from the icon-color getters, passed defaultTextColor and
     * defaultIconColor respectively.
     */
    public final void updateColors() {
        if (this.config.isBgColorChangeable()) {
            this.backgroundHelper.updateBg();
        }
        if (this.config.isIconMasking()) {
            this.timeColor = this.config.getIconMaskingColor();
            this.textColor = this.config.getIconMaskingColor();
            this.subTextColor = this.config.getIconMaskingColor();
            this.iconColor = this.config.getIconMaskingColor();
            this.locationWidget.setUseMask(true);
            this.timeWidget.setUseMask(true);
            this.ampmWidget.setUseMask(true);
        } else if (isInAmbientMode()) {
            this.timeColor = this.config.getAmbientIconColor(this.defaultTextColor);
            this.textColor = this.config.getAmbientTextColor();
            this.subTextColor = this.config.getAmbientSubTextColor();
            this.iconColor = this.config.getAmbientIconColor(this.defaultIconColor);
            this.locationWidget.setUseMask(false);
            this.timeWidget.setUseMask(false);
            this.ampmWidget.setUseMask(false);
        } else {
            this.timeColor = this.config.getIconColor(this.defaultTextColor);
            this.textColor = this.config.getTextColor();
            this.subTextColor = this.config.getSubTextColor();
            this.iconColor = this.config.getIconColor(this.defaultIconColor);
            this.locationWidget.setUseMask(false);
            this.timeWidget.setUseMask(false);
            this.ampmWidget.setUseMask(false);
        }
        // The icon tint is applied in every case, even while the icon is hidden outside ambient
        // mode.
        this.iconImage.setColor(this.iconColor);
    }
}
