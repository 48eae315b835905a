/*
 * Draws the weekday abbreviation and day of month as one centered text line in the band from y 89
 * to 121 of a 360-wide row, with the weekday tinted from a shared
 * DigitalModularColorCustomization. onCreate obtains the live and preview time models, reads the
 * current color, adds the text widget and draws once; onDestroy undoes those registrations. Each
 * redraw goes through updateTextWidget, triggered by date or time-zone data, color changes, locale
 * changes or preview-mode switches, and it also resets the tap rectangle and the screen-reader
 * text.
 */
package com.samsung.android.watchfaces.digitalmodular;

import com.samsung.android.watch.watchface.text.TextBuilder;
import android.graphics.Rect;
import android.text.format.DateFormat;

import androidx.annotation.NonNull;

import com.samsung.android.watch.watchface.complicationbase.ComplicationBase;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.TimeModel;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.text.TypefaceUtil;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;
import com.samsung.android.watchfaces.R;
import com.samsung.android.watchfaces.digitalmodular.utility.DigitalModularUtil;
import com.samsung.android.watchfaces.util.WFLog;

import java.util.Date;

public class DigitalModularDateItem extends ComplicationBase implements DataListener,
    DigitalModularColorCustomization.ColorChangeListener {

    private static final String ID = "DigitalModularDateItem";
    private static final String TAG = "DigitalModularDateItem";

    private static final int TEXT_HEIGHT = 32;
    private static final int TEXT_HEIGHT_START = 89;
    private static final int TEXT_WIDTH = 360;
    private static final int TEXT_WIDTH_START = 0;
    private static final int TOUCH_AREA_HEIGHT_END = 121;
    private static final int TOUCH_AREA_HEIGHT_START = 89;

    private FaceWidget base;

    private final DigitalModularColorCustomization colorCustomization;

    /**
     * Last preview state seen, so onPreviewModeChanged redraws only on an actual switch.
     */
    private boolean isInPreviewMode;

    private TimeModel modelPreviewTime = null;

    private TimeModel2 modelTime = null;

    /**
     * Resolved color for the weekday span; the day-of-month span is always drawn in -1, which is
     * opaque white.
     */
    private int selectedColor;

    private TextWidget textWidget = null;

    private final int variousColor;

    public DigitalModularDateItem(@NonNull InstanceContext instanceContext, Target target,
        DigitalModularColorCustomization colorCustomization) {
        super(instanceContext, ID, target);
        this.colorCustomization = colorCustomization;
        this.variousColor = this.context.getColor(R.color.date_various_color);
    }

    /**
     * Rebuilds the whole line: the uppercased weekday abbreviation ("EEE") in selectedColor, then
     * the two-digit day ("dd"). Both parts are formatted by modelTime even when the time value
     * comes from the preview model. It dereferences textWidget and both models, so it must only
     * run between onCreate and onDestroy.
     */
    private void updateTextWidget() {
        TextBuilder textBuilder = new TextBuilder(12);
        textBuilder.pushTypeface(
            FontFactory.createFaceNode(600, 31.0f, this.context, TypefaceUtil.Face.ROBOTO_BOLD,
                31.0f));
        textBuilder.pushColor(this.selectedColor);

        textBuilder.append(
            this.modelTime.formatTime(
                usePreviewTimeModel() ? this.modelPreviewTime.calendar.getTimeInMillis()
                    : this.modelTime.timeState.timeMillis, "EEE", null, null)
                .toUpperCase());
        textBuilder.closeSpan();
        textBuilder.addSpace(6);
        textBuilder.pushColor(-1);

        textBuilder.append(
            this.modelTime.formatTime(
                usePreviewTimeModel() ? this.modelPreviewTime.calendar.getTimeInMillis()
                    : this.modelTime.timeState.timeMillis, "dd", null, null)
                .toUpperCase());
        textBuilder.closeSpan();

        textBuilder.closeNode();
        TextNodeArray textNodeArray = new TextNodeArray(textBuilder);
        this.textWidget.setTextNodes(textNodeArray);
        // Measured at the widget's world scale so the tap area matches the drawn width.
        int calculateTextWidth = DigitalModularUtil.getTextWidthDynamically(textNodeArray,
            this.textWidget.getWorldScale());
        // Centers the tap area on x 180, the middle of the 360-wide row, from y 89 to 121: text
        // 100 wide gives a half of 50 and a rectangle from 130 to 230, while a width of 101 also
        // rounds its half down to 50.
        int i = calculateTextWidth / 2;

        setTapAreaRectangle(new Rect(180 - i, 89, i + 180, 121));

        // Uses the same time as the date shown on screen.
        setScreenReaderDescription(DateFormat
            .format("EEEE, d", new Date(usePreviewTimeModel()
                ? this.modelPreviewTime.calendar.getTimeInMillis()
                : this.modelTime.timeState.timeMillis))
            .toString());
    }

    /**
     * Preview time is used whenever the target cannot use normal model data or preview mode is on;
     * live time is used otherwise.
     */
    private boolean usePreviewTimeModel() {
        return !this.target.canUseNormalModelData() || isPreviewMode();
    }

    /**
     * Skips the redraw while preview time is shown, since a live data change would not alter the
     * displayed date.
     */
    @Override
    public void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        if (this.target.canUseNormalModelData() && !isPreviewMode()) {
            updateTextWidget();
        }
    }

    @Override
    public void onColorChange(DigitalModularColorCustomization.ColorInfo colorInfo,
        DigitalModularColorCustomization.ColorInfo oldInfo) {
        // Redraws only when the resolved color differs, so switching between two various-color
        // entries, which both resolve to variousColor, does nothing.
        int color = DigitalModularColorCustomization.getColor(colorInfo, this.variousColor);
        if (this.selectedColor != color) {
            StringBuilder append = new StringBuilder()
                .append("onColorChanged: new color info [")
                .append(colorInfo.toString()).append("]");
            WFLog.d(TAG, append.toString());
            this.selectedColor = color;

            updateTextWidget();
        }
    }

    @Override
    public void onCreate() {
        WFLog.d(TAG, "onCreate()");
        this.base = getBaseWidget();
        this.isInPreviewMode = isPreviewMode();

        // Shared live time model; every registration made on it here is undone in onDestroy.
        this.modelTime = (TimeModel2) ModelManager.instance.getOrCreateModel(ModelType.TIME,
            "default");
        this.modelTime.addListener(DataSourceType.TIMEZONE, this);

        DataModel2.beginChangeNotify(this.modelTime, this.target);

        this.modelPreviewTime = (TimeModel) ModelManager.instance.getOrCreateModel(
            ModelType.PREVIEW_TIME, "default");
        // Paired with release in onDestroy.
        this.modelPreviewTime.acquire();

        // Read before registering, so the first draw uses the current selection without waiting
        // for a change event.
        this.selectedColor = DigitalModularColorCustomization.getColor(
            this.colorCustomization.getSelectedColorInfo(), this.variousColor);
        this.colorCustomization.addColorChangeListener(this);
        this.textWidget = new TextWidget();

        this.textWidget.setGeometry(0, 89, 360, 32);
        this.textWidget.setAlign(TextWidget.Align.CENTER);
        this.base.add(this.textWidget);
        // The first draw happens directly; the YEAR_MONTH_DAY listener is added only afterwards,
        // so later date changes arrive through notify.
        updateTextWidget();

        this.modelTime.addListener(DataSourceType.YEAR_MONTH_DAY, this);
    }

    @Override
    public void onDestroy() {
        // Unregisters from the color source and the live model and releases the preview model; the
        // models are then nulled, so no redraw may run after this.
        super.onDestroy();

        this.colorCustomization.removeColorChangeListener(this);

        DataModel2.endChangeNotify(this.modelTime, this.target);

        this.modelTime.removeListener(DataSourceType.YEAR_MONTH_DAY, this);
        this.modelTime.removeListener(DataSourceType.TIMEZONE, this);
        this.modelTime = null;
        this.modelPreviewTime.release();
        this.modelPreviewTime = null;
    }

    @Override
    public void onLocaleChanged() {
        super.onLocaleChanged();
        updateTextWidget();
    }

    @Override
    public void onPreviewModeChanged(boolean isInPreviewMode) {
        super.onPreviewModeChanged(isInPreviewMode);
        // Redraws only when the mode really changes, which switches between live and preview time.
        if (this.isInPreviewMode != isInPreviewMode) {
            this.isInPreviewMode = isInPreviewMode;
            updateTextWidget();
        }
    }
}
