/*
 * Draws a calendar complication with an uppercase weekday abbreviation in a small top box and the
 * day of the month in a larger box below it, over a background from ComplicationBgItem. onCreate
 * gets the live and preview time models, builds both masked text widgets and sets created, and
 * onDestroy undoes each step. Time changes, locale changes, preview switches and style color
 * changes all lead to updateComplicationData. That method picks live or preview time, sets the
 * colors through updateColors, then rebuilds both text node arrays. The two TextColorProvider
 * fields read iconColor and textColor, so the colors must be set before the text is drawn.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.texttext;

import androidx.lifecycle.Observer;

import com.google.android.gms.internal.wear_companion.XE;
import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBase;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.ModelPreviewBase;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.TimeModel;
import com.samsung.android.watch.watchface.data.TimeSnapshot;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationStyle;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.common.SizeTable;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.ComplicationBgItem;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.ComplicationDispatcher;
import com.samsung.android.watch.watchface.heartlinecomplication.ColorResources;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.widget.MaskingWidget;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.text.TypefaceNode;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

import java.util.Locale;

import com.samsung.android.watch.watchface.text.TextBuilder;
public final class CalendarDateComplication extends ComplicationBase implements Observer<Integer>, DataListener {
    private static final String TAG = "ComplicationCalendarDate";
    public FaceWidget baseWidget;
    public int boxHeight;
    public int boxWidth;
    public int boxX;
    public int boxY;
    public ComplicationBgItem bgItem;
    /**
     * Added to the style's listeners in onCreate and removed in onDestroy, only when a style is
     * present.
     */
    public final ComplicationDispatcher complicationDispatcher = new ComplicationDispatcher(this, 13);
    /**
     * Set only once every widget exists. updateComplicationData does nothing while it is false,
     * which covers calls made before onCreate and after onDestroy.
     */
    public boolean created = false;
    /**
     * Base color for the weekday. The style turns it into the normal or ambient icon color unless
     * icon masking replaces it.
     */
    public final int dateColor;
    public int dateHeight;
    public MaskingWidget dateMask;
    public TextWidget dateText;
    public int dateWidth;
    public int dateX;
    public int dateY;
    public int dayOfMonth;
    /**
     * Color source for the weekday text, which reads iconColor each time it is asked. The number
     * below reads textColor in the same way.
     */
    public final TextColorProvider iconColorProvider = new TextColorProvider(this, 0);
    public int iconColor;
    public int numberTextSize;
    public MaskingWidget numberMask;
    public TextWidget numberText;
    public final TextColorProvider textColorProvider = new TextColorProvider(this, 1);
    public int textColor;
    public int textSize;
    public TimeModel previewTimeModel;
    public TimeModel2 timeModel;
    public long timeMillis = 0;
    public CircleComplicationStyle style;

    public CalendarDateComplication(InstanceContext context, Target target, XE complicationColor, CircleComplicationStyle style2) {
        super(context, TAG, target);
        this.style = style2;
        this.dateColor = context.getColor(ColorResources.complication_text_date_color);
    }

    @Override
    public final void onCreate() {
        AppLog.v0(TAG, "onCreate");
        // The live time model is registered for date and timezone changes. The preview model is
        // acquired here and released in onDestroy, so the two calls stay paired.
        this.timeModel = (TimeModel2) ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
        DataModel2.beginChangeNotify(this.timeModel, this.target);
        this.timeModel.addListener(DataSourceType.YEAR_MONTH_DAY, this);
        this.timeModel.addListener(DataSourceType.TIMEZONE, this);
        this.previewTimeModel = (TimeModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_TIME, "default");
        this.previewTimeModel.acquire();
        // fixed layout of the day-of-week box and the day-of-month box
        this.boxX = 19;
        this.boxY = 24;
        this.boxWidth = 78;
        this.boxHeight = 28;
        this.textSize = 22;
        // The number box shares the weekday box's x of 19 and width of 78. It starts at y 53, one
        // pixel below the weekday box, which ends at 24 + 28 = 52, and it ends at 53 + 46 = 99.
        this.dateX = 19;
        this.dateY = 53;
        this.dateWidth = 78;
        this.dateHeight = 46;
        this.numberTextSize = 38;
        this.baseWidget = getBaseWidget();
        this.bgItem = new ComplicationBgItem(this.context, this.target, this.style, this.baseWidget);
        this.bgItem.create();
        this.dateMask = new MaskingWidget();
        this.dateMask.setGeometry(this.boxX, this.boxY, this.boxWidth, this.boxHeight);
        this.baseWidget.add(this.dateMask);
        this.dateText = new TextWidget();
        // The weekday text sits at 0,0 inside dateMask, which carries the box position.
        this.dateText.setGeometry(0, 0, this.boxWidth, this.boxHeight);
        this.dateText.setAlign(TextWidget.Align.CENTER);
        this.dateMask.setContent(this.dateText);
        this.dateMask.setUseMask(false);
        this.numberMask = new MaskingWidget();
        this.numberMask.setGeometry(this.dateX, this.dateY, this.dateWidth, this.dateHeight);
        this.baseWidget.add(this.numberMask);
        this.numberText = new TextWidget();
        // This first geometry repeats the mask's offset. updateComplicationData later resets it to
        // 0,0, the same way dateText sits in dateMask.
        this.numberText.setGeometry(this.dateX, this.dateY, this.dateWidth, this.dateHeight);
        this.numberText.setAlign(TextWidget.Align.CENTER);
        this.numberMask.setContent(this.numberText);
        this.numberMask.setUseMask(false);
        // The tap target is the whole base widget, not just the two text boxes.
        setTapAreaRectangle(this.baseWidget.getGeometryRect(), false);
        setComplication(ComplicationBaseData.Complication.CALENDAR);
        // Must be set before the first update, or updateComplicationData would return at its
        // created check and leave both boxes empty.
        this.created = true;
        updateComplicationData();
        // The style is null-checked for this observer step only. updateComplicationData and
        // updateColors still read it without a check.
        CircleComplicationStyle circleComplicationStyle = this.style;
        if (circleComplicationStyle != null) {
            circleComplicationStyle.getComplicationColorIndex().addObserver(this);
            this.style.addListener(this.complicationDispatcher);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cleared before the style is set to null, so any late callback stops at the created check
        // instead of reading the null style.
        this.created = false;
        TimeModel2 timeModel2 = this.timeModel;
        if (timeModel2 != null) {
            DataModel2.endChangeNotify(timeModel2, this.target);
            this.timeModel.removeListener(DataSourceType.YEAR_MONTH_DAY, this);
            this.timeModel.removeListener(DataSourceType.TIMEZONE, this);
            this.timeModel = null;
        }
        ModelPreviewBase modelPreviewBase = this.previewTimeModel;
        if (modelPreviewBase != null) {
            modelPreviewBase.release();
            this.previewTimeModel = null;
        }
        CircleComplicationStyle circleComplicationStyle = this.style;
        if (circleComplicationStyle != null) {
            circleComplicationStyle.getComplicationColorIndex().removeObserver(this);
            this.style.removeListener(this.complicationDispatcher);
            this.style = null;
        }
    }

    @Override
    public final void onLocaleChanged() {
        super.onLocaleChanged();
        AppLog.v0(TAG, "onLocaleChanged");
        updateComplicationData();
    }

    @Override
    public final void onPreviewModeChanged(boolean isPreviewMode) {
        super.onPreviewModeChanged(isPreviewMode);
        updateComplicationData();
        this.bgItem.setPreview(isPreviewMode);
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        WatchFaceUtils.logBoolean("onVisibilityChanged: ", TAG, visible);
        super.onVisibilityChanged(visible);
        this.bgItem.setVisible(visible);
    }

    @Override
    public final void notify(DataSourceKey sourceKey, DataValue value) {
        if (!isPreviewMode()) {
            updateComplicationData();
        }
    }

    @Override
    public final void onChanged(Integer color) {
        AppLog.v0(TAG, "onChanged color");
        updateComplicationData();
    }

    public final void updateComplicationData() {
        if (!this.created) {
            WatchFaceUtils.logTargetInfo(new StringBuilder("can't update complication due to item not created yet : "), this.target, TAG);
            return;
        }
        // The colors are set first because the color providers pushed below read iconColor and
        // textColor.
        updateColors();
        // Preview time is used when the target cannot use live data or when preview mode is on.
        if (!this.target.canUseNormalModelData() || isPreviewMode()) {
            this.timeMillis = this.previewTimeModel.calendar.getTimeInMillis();
            // the preview always shows the same day of month
            this.dayOfMonth = 28;
        } else {
            TimeSnapshot state = this.timeModel.timeState;
            this.timeMillis = state.timeMillis;
            this.dayOfMonth = state.dayOfMonth;
        }
        TypefaceNode typefaceNode;
        // Asks the locale for its best pattern for the "EEE" skeleton, then uppercases the result
        // with English case rules so the output doesn't depend on the default locale.
        String modelDay = this.timeModel.formatTime(this.timeMillis, this.timeModel.patternGenerator.getBestPattern("EEE"), null, null).toUpperCase(Locale.ENGLISH);
        // For the "sec-medium" family, the size entry is looked up by string length. For example,
        // a three-letter weekday gives findSmallSize(3). Any other family uses the style's font at
        // textSize 22.
        if (this.style.getFontFamily().equals("sec-medium")) {
            typefaceNode = FontFactory.createSecNode(SizeTable.findSmallSize(modelDay.length()).value, this.textSize, 600);
        } else {
            typefaceNode = new TypefaceNode(this.style.getFont(), this.textSize);
        }
        TextBuilder textBuilder = WatchFaceUtils.createTextBuffer(typefaceNode);
        textBuilder.pushColor(this.iconColorProvider);
        textBuilder.appendText(modelDay);
        textBuilder.popColor();
        // The buffer returned by createTextBuffer is closed with popTypeface, just like the
        // explicit pushTypeface in the number builder, so each push is matched by a pop.
        textBuilder.popTypeface();
        TextNodeArray dayText = new TextNodeArray(textBuilder);
        this.dateText.setTextNodes(dayText);
        // Live dates give "1" to "31", so findLargeSize gets length 1 or 2. For example, day 7
        // uses findLargeSize(1), and the preview's 28 uses findLargeSize(2).
        String modelNumber = Integer.toString(this.dayOfMonth);
        TypefaceNode typefaceNode2;
        if (this.style.getFontFamily().equals("sec-medium")) {
            typefaceNode2 = FontFactory.createSecNode(SizeTable.findLargeSize(modelNumber.length()).value, this.numberTextSize, 600);
        } else {
            typefaceNode2 = new TypefaceNode(this.style.getFont(), this.numberTextSize);
        }
        // The mask and text geometry are reapplied on every update. This puts the number at the
        // mask's origin.
        this.numberMask.setGeometry(this.dateX, this.dateY, this.dateWidth, this.dateHeight);
        this.numberText.setGeometry(0, 0, this.dateWidth, this.dateHeight);
        TextBuilder numberTextBuilder = new TextBuilder(12);
        numberTextBuilder.pushTypeface(typefaceNode2);
        numberTextBuilder.pushColor(this.textColorProvider);
        numberTextBuilder.appendText(modelNumber);
        numberTextBuilder.popColor();
        numberTextBuilder.popTypeface();
        TextNodeArray numberText2 = new TextNodeArray(numberTextBuilder);
        this.numberText.setTextNodes(numberText2);
        // The spoken text is the full weekday, a two-digit day and the full month name, built from
        // the same timeMillis used for the weekday box.
        setScreenReaderDescription(this.timeModel.formatTime(this.timeMillis, "EEEE, dd MMMM", null, null));
    }

    /**
     * Sets iconColor and textColor and switches masking on both boxes. It also refreshes the
     * background only when the style allows the background color to change.
     */
    public final void updateColors() {
        if (this.style.isBgColorChangeable()) {
            this.bgItem.updateBg();
        }
        // When icon masking is on, the weekday and number both use the masking color and both
        // masks are enabled. The method then returns before any ambient or normal color is chosen.
        if (this.style.isIconMasking()) {
            this.iconColor = this.style.getIconMaskingColor();
            this.textColor = this.style.getIconMaskingColor();
            this.dateMask.setUseMask(true);
            this.numberMask.setUseMask(true);
            return;
        }
        int iconColor2 = this.dateColor;
        // Ambient mode is checked separately for the icon color and the text color. The non-masked
        // path always turns both masks off.
        if (isInAmbientMode()) {
            int iconColor3 = this.style.getAmbientIconColor(iconColor2);
            this.iconColor = iconColor3;
        } else {
            int iconColor4 = this.style.getIconColor(iconColor2);
            this.iconColor = iconColor4;
        }
        if (isInAmbientMode()) {
            this.textColor = this.style.getAmbientTextColor();
        } else {
            this.textColor = this.style.getTextColor();
        }
        this.dateMask.setUseMask(false);
        this.numberMask.setUseMask(false);
    }
}
