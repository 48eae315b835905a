/*
 * Draws an hour:minute time as bitmap digits plus a colon, with an optional AM/PM text label, all
 * placed from per-position lookup tables. onCreate builds a timeBase widget inside the supplied
 * base, a timeDigitBase child at its origin, and the image widgets, each showing the zero bitmap
 * at first. setData stores the colour, swaps the digit bitmaps for the given hour and minute,
 * shows, moves or removes the AM/PM label according to ampmPosition, and then recolours
 * everything. When the label is shown, timeBase is shifted 12 px to make room. getAmbientLayout
 * reports the four digit positions relative to contentBase.
 */
package com.samsung.android.watchfaces.basicdashboard;

import com.samsung.android.watch.watchface.text.TextBuilder;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;

import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.text.ColorSource;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

public class ComplicationItemTimeContentLayout implements IComplicationItemContentLayout {
    private static final String TAG = "ComplicationItemContentLayout";

    /**
     * Moves timeBase 2 px below the top of the content rectangle; used both at creation and when
     * the label is hidden.
     */
    private static final int CONTENT_TOP_PADDING = 2;
    /**
     * The tables below write these values as literals (12, 28, 16, 17) instead of using the
     * constants, so a change here needs the same change there.
     */
    private static final int TIME_BASE_MARGIN = 12;
    private static final int DIGITAL_TIME_WIDTH = 88;
    private static final int SIZE_HEIGHT = 36;
    private static final int POSITION_Y = 0;

    private static final int AMPM_WIDTH = 28;
    private static final int AMPM_HEIGHT = 16;
    private static final int AMPM_TOP_MARGIN = 17;
    private static final int AMPM_LEFT_MARGIN_ON_THE_LEFT = 0;        //0:on the left side, 1:on the right side
    private static final int AMPM_LEFT_MARGIN_ON_THE_RIGHT = 3;

    com.samsung.android.watch.watchface.context.InstanceContext context;
    private final FaceWidget contentBase;
    private final BasicDashboardComplicationItem.Position position;

    private BitmapLoader imageLoader = null;
    private FaceWidget timeBase = null;
    private FaceWidget timeDigitBase = null;
    private ImageWidget hourTens = null;
    private ImageWidget hourUnit = null;
    private ImageWidget colon = null;
    private ImageWidget minuteTens = null;
    private ImageWidget minuteUnit = null;
    private TextWidget ampm = null;

    private int complicationColor = Color.WHITE;
    private int animatedThemeColor = 0;

    private final ColorSource themeColorProvider = this::getColor;

    /**
     * One row per position: [0] is timeBase x when the label is on the left (content left + 12),
     * [1] when it is on the right (content left − 12). The last row is all zeros.
     */
    private static final int[][] TIME_BASE_POSITION_X = {new int[]{BasicDashboardComplicationItem.CONTENT_GEOMETRY[0].left + 12, BasicDashboardComplicationItem.CONTENT_GEOMETRY[0].left - 12}, new int[]{BasicDashboardComplicationItem.CONTENT_GEOMETRY[1].left + 12, BasicDashboardComplicationItem.CONTENT_GEOMETRY[1].left - 12}, new int[]{BasicDashboardComplicationItem.CONTENT_GEOMETRY[2].left + 12, BasicDashboardComplicationItem.CONTENT_GEOMETRY[2].left - 12}, new int[]{BasicDashboardComplicationItem.CONTENT_GEOMETRY[3].left + 12, BasicDashboardComplicationItem.CONTENT_GEOMETRY[3].left - 12}, new int[]{BasicDashboardComplicationItem.CONTENT_GEOMETRY[4].left + 12, BasicDashboardComplicationItem.CONTENT_GEOMETRY[4].left - 12}, new int[]{BasicDashboardComplicationItem.CONTENT_GEOMETRY[5].left + 12, BasicDashboardComplicationItem.CONTENT_GEOMETRY[5].left - 12}, new int[]{0, 0}};
    /**
     * X offsets inside timeBase for hour tens, hour unit, colon, minute tens and minute unit. With
     * SIZE_WIDTH, positions 0–3 give the spans 16–36, 36–56, 56–64, 64–84 and 84–104, so the
     * glyphs touch; positions 4 and 5 start at 70 instead.
     */
    private static final int[][] DIGITAL_TIME_UNIT_POSITION_X = {new int[]{16, 36, 56, 64, 84}, new int[]{16, 36, 56, 64, 84}, new int[]{16, 36, 56, 64, 84}, new int[]{16, 36, 56, 64, 84}, new int[]{70, 90, 110, 118, 138}, new int[]{70, 90, 110, 118, 138}, new int[]{0, 0, 0, 0, 0}};
    /**
     * Glyph widths in the same order as the offsets above; the colon is narrower.
     */
    private static final int[] SIZE_WIDTH = {20, 20, 8, 20, 20};
    /**
     * One row per position: [0] is the left-side label box and [1] the right-side box, each 28×16
     * and 17 px below the content top. For positions 0–3 the left box starts at content left and
     * the right box at left + 91. For positions 4 and 5, the left box ends where the hour tens
     * digit starts (left + 12 + 70 = left + 82). The right box starts after the minute unit digit
     * (left − 12 + 138 + 20 = left + 146).
     */
    private static final Rect[][] AMPM_GEOMETRY = {new Rect[]{new Rect(BasicDashboardComplicationItem.CONTENT_GEOMETRY[0].left, BasicDashboardComplicationItem.CONTENT_GEOMETRY[0].top + 17, BasicDashboardComplicationItem.CONTENT_GEOMETRY[0].left + 28, BasicDashboardComplicationItem.CONTENT_GEOMETRY[0].top + 17 + 16), new Rect(BasicDashboardComplicationItem.CONTENT_GEOMETRY[0].left + 91, BasicDashboardComplicationItem.CONTENT_GEOMETRY[0].top + 17, BasicDashboardComplicationItem.CONTENT_GEOMETRY[0].left + 91 + 28, BasicDashboardComplicationItem.CONTENT_GEOMETRY[0].top + 17 + 16)}, new Rect[]{new Rect(BasicDashboardComplicationItem.CONTENT_GEOMETRY[1].left, BasicDashboardComplicationItem.CONTENT_GEOMETRY[1].top + 17, BasicDashboardComplicationItem.CONTENT_GEOMETRY[1].left + 28, BasicDashboardComplicationItem.CONTENT_GEOMETRY[1].top + 17 + 16), new Rect(BasicDashboardComplicationItem.CONTENT_GEOMETRY[1].left + 91, BasicDashboardComplicationItem.CONTENT_GEOMETRY[1].top + 17, BasicDashboardComplicationItem.CONTENT_GEOMETRY[1].left + 91 + 28, BasicDashboardComplicationItem.CONTENT_GEOMETRY[1].top + 17 + 16)}, new Rect[]{new Rect(BasicDashboardComplicationItem.CONTENT_GEOMETRY[2].left, BasicDashboardComplicationItem.CONTENT_GEOMETRY[2].top + 17, BasicDashboardComplicationItem.CONTENT_GEOMETRY[2].left + 28, BasicDashboardComplicationItem.CONTENT_GEOMETRY[2].top + 17 + 16), new Rect(BasicDashboardComplicationItem.CONTENT_GEOMETRY[2].left + 91, BasicDashboardComplicationItem.CONTENT_GEOMETRY[2].top + 17, BasicDashboardComplicationItem.CONTENT_GEOMETRY[2].left + 91 + 28, BasicDashboardComplicationItem.CONTENT_GEOMETRY[2].top + 17 + 16)}, new Rect[]{new Rect(BasicDashboardComplicationItem.CONTENT_GEOMETRY[3].left, BasicDashboardComplicationItem.CONTENT_GEOMETRY[3].top + 17, BasicDashboardComplicationItem.CONTENT_GEOMETRY[3].left + 28, BasicDashboardComplicationItem.CONTENT_GEOMETRY[3].top + 17 + 16), new Rect(BasicDashboardComplicationItem.CONTENT_GEOMETRY[3].left + 91, BasicDashboardComplicationItem.CONTENT_GEOMETRY[3].top + 17, BasicDashboardComplicationItem.CONTENT_GEOMETRY[3].left + 91 + 28, BasicDashboardComplicationItem.CONTENT_GEOMETRY[3].top + 17 + 16)}, new Rect[]{new Rect((BasicDashboardComplicationItem.CONTENT_GEOMETRY[4].left + 12) + DIGITAL_TIME_UNIT_POSITION_X[4][0] - 28,
            BasicDashboardComplicationItem.CONTENT_GEOMETRY[4].top + 17,
            (BasicDashboardComplicationItem.CONTENT_GEOMETRY[4].left + 12) + DIGITAL_TIME_UNIT_POSITION_X[4][0], (BasicDashboardComplicationItem.CONTENT_GEOMETRY[4].top + 17) + 16),
        new Rect(((BasicDashboardComplicationItem.CONTENT_GEOMETRY[4].left - 12) + DIGITAL_TIME_UNIT_POSITION_X[4][4]) + SIZE_WIDTH[4],
            BasicDashboardComplicationItem.CONTENT_GEOMETRY[4].top + 17,
            (((BasicDashboardComplicationItem.CONTENT_GEOMETRY[4].left - 12) + DIGITAL_TIME_UNIT_POSITION_X[4][4]) + SIZE_WIDTH[4]) + 28,
            (BasicDashboardComplicationItem.CONTENT_GEOMETRY[4].top + 17) + 16)}, new Rect[]{new Rect((BasicDashboardComplicationItem.CONTENT_GEOMETRY[5].left + 12) + DIGITAL_TIME_UNIT_POSITION_X[5][0] - 28,
            BasicDashboardComplicationItem.CONTENT_GEOMETRY[5].top + 17,
            (BasicDashboardComplicationItem.CONTENT_GEOMETRY[5].left + 12) + DIGITAL_TIME_UNIT_POSITION_X[5][0], (BasicDashboardComplicationItem.CONTENT_GEOMETRY[5].top + 17) + 16),
        new Rect(((BasicDashboardComplicationItem.CONTENT_GEOMETRY[5].left - 12) + DIGITAL_TIME_UNIT_POSITION_X[5][4]) + SIZE_WIDTH[4],
            BasicDashboardComplicationItem.CONTENT_GEOMETRY[5].top + 17,
            (((BasicDashboardComplicationItem.CONTENT_GEOMETRY[5].left - 12) + DIGITAL_TIME_UNIT_POSITION_X[5][4]) + SIZE_WIDTH[4]) + 28,
            (BasicDashboardComplicationItem.CONTENT_GEOMETRY[5].top + 17) + 16)}, new Rect[]{new Rect(0, 0, 0, 0), new Rect(0, 0, 0, 0)}};

    public ComplicationItemTimeContentLayout(com.samsung.android.watch.watchface.context.InstanceContext context, FaceWidget base, BasicDashboardComplicationItem.Position position) {
        this.context = context;
        this.contentBase = base;
        this.position = position;

        // All widgets are built in the constructor because setData, applyColor and
        // getAmbientLayout use them without null checks.
        onCreate();
    }

    public int getColor() {
        return complicationColor;
    }

    private void onCreate() {
        timeBase = new FaceWidget();
        timeBase.setGeometry(BasicDashboardComplicationItem.CONTENT_GEOMETRY[position.getInt()].left, BasicDashboardComplicationItem.CONTENT_GEOMETRY[position.getInt()].top + CONTENT_TOP_PADDING, BasicDashboardComplicationItem.CONTENT_GEOMETRY[position.getInt()].width(), BasicDashboardComplicationItem.CONTENT_GEOMETRY[position.getInt()].height());

        contentBase.add(timeBase);

        timeDigitBase = new FaceWidget();
        // timeDigitBase sits at the origin, so the digit offsets from the table are relative to
        // timeBase.
        timeDigitBase.setPosition(0, 0);
        timeBase.add(timeDigitBase);

        imageLoader = new BitmapLoader(this.context);
        // The zero bitmap is the first image for the four digit widgets until setData loads the
        // real digits.
        Bitmap defaultBitmap = imageLoader.loadBitmap("U03/basic_dashboard_aod_num_0.png");

        hourTens = new ImageWidget();
        // Each glyph uses the offset from the position's row and the width at the same index in
        // SIZE_WIDTH.
        hourTens.setPosition(DIGITAL_TIME_UNIT_POSITION_X[position.getInt()][0], 0);
        hourTens.setSize(SIZE_WIDTH[0], SIZE_HEIGHT);
        hourTens.setImage(defaultBitmap);
        hourUnit = WatchFaceUtils.addImageWidget(timeDigitBase, hourTens);
        hourUnit.setPosition(DIGITAL_TIME_UNIT_POSITION_X[position.getInt()][1], 0);
        hourUnit.setSize(SIZE_WIDTH[1], SIZE_HEIGHT);
        hourUnit.setImage(defaultBitmap);
        colon = WatchFaceUtils.addImageWidget(timeDigitBase, hourUnit);
        colon.setPosition(DIGITAL_TIME_UNIT_POSITION_X[position.getInt()][2], 0);
        colon.setSize(SIZE_WIDTH[2], SIZE_HEIGHT);
        colon.setImage(imageLoader.loadBitmap("U03/u03_complication_aod_sec.png"));
        minuteTens = WatchFaceUtils.addImageWidget(timeBase, colon);
        minuteTens.setPosition(DIGITAL_TIME_UNIT_POSITION_X[position.getInt()][3], 0);
        minuteTens.setSize(SIZE_WIDTH[3], SIZE_HEIGHT);
        minuteTens.setImage(defaultBitmap);
        minuteUnit = WatchFaceUtils.addImageWidget(timeDigitBase, minuteTens);
        minuteUnit.setPosition(DIGITAL_TIME_UNIT_POSITION_X[position.getInt()][4], 0);
        minuteUnit.setSize(SIZE_WIDTH[4], SIZE_HEIGHT);
        minuteUnit.setImage(defaultBitmap);
        timeDigitBase.add(minuteUnit);
    }

    /**
     * The label is created once and reused while it stays visible. Hiding it puts timeBase back at
     * the unshifted content rectangle, which undoes the shift made by updateAmpmPosition, and then
     * drops the label.
     */
    private void showAmpm(boolean visible, String str, int ampmPosition) {
        if (visible) {
            if (ampm == null) {
                ampm = new TextWidget();
                contentBase.add(ampm);
            }
            // The box and alignment are set before the text.
            updateAmpmPosition(ampmPosition);
            updateAmpmString(str);
            return;
        }
        timeBase.setGeometry(BasicDashboardComplicationItem.CONTENT_GEOMETRY[position.getInt()].left, BasicDashboardComplicationItem.CONTENT_GEOMETRY[position.getInt()].top + CONTENT_TOP_PADDING, BasicDashboardComplicationItem.CONTENT_GEOMETRY[position.getInt()].width(), BasicDashboardComplicationItem.CONTENT_GEOMETRY[position.getInt()].height());
        if (ampm != null) {
            ampm.unparent();
            ampm = null;
        }
    }

    private void updateAmpmPosition(int ampmPosition) {
        // ampmPosition must be 0 or 1, because each AMPM_GEOMETRY and TIME_BASE_POSITION_X row has
        // exactly two entries.
        if (ampm != null && ampmPosition >= 0) {
            ampm.setGeometry(AMPM_GEOMETRY[position.getInt()][ampmPosition].left, AMPM_GEOMETRY[position.getInt()][ampmPosition].top, AMPM_GEOMETRY[position.getInt()][ampmPosition].width(), AMPM_GEOMETRY[position.getInt()][ampmPosition].height());
            // A right-side label is left-aligned and a left-side label is right-aligned, so the
            // text sits on the edge next to the digits.
            ampm.setAlign(ampmPosition == 1 ? TextWidget.Align.LEFT : TextWidget.Align.RIGHT);
            timeBase.setPositionX(TIME_BASE_POSITION_X[position.getInt()][ampmPosition]);
        }
    }

    private void updateAmpmString(String str) {
        if (ampm != null) {
            TextBuilder builder = new TextBuilder(12);
            // The AM/PM text is drawn at 14 px, weight 600, and its colour comes from
            // themeColorProvider.
            builder.pushTypeface(FontFactory.createNode(14.0f, 600));
            ampm.setTextNodes(WatchFaceUtils.createTextWidget(builder, themeColorProvider, str, builder));
        }
    }

    /**
     * Adds the two points component by component; used to turn child offsets into contentBase
     * coordinates.
     */
    private PointF add(PointF leftVal, PointF rightVal) {
        return new PointF(leftVal.x + rightVal.x, leftVal.y + rightVal.y);
    }

    private void updateNumber(ImageWidget imageWidget, int number) {
        // The bitmap is loaded again on every call; number must be 0–9 to match a digit asset
        // name.
        imageWidget.setImage(imageLoader.loadBitmap("U03/basic_dashboard_aod_num_" + number + ".png"));
    }

    private void updateHour(int hour) {
        // Example: hour 9 gives tens 0 and units 9 ("09"), and 23 gives 2 and 3. The hour must be
        // 0–99 so that both digits stay in 0–9.
        int tens = hour / 10;
        int units = hour % 10;
        updateNumber(hourTens, tens);
        updateNumber(hourUnit, units);
    }

    private void updateMinute(int minute) {
        int tens = minute / 10;
        int units = minute % 10;
        updateNumber(minuteTens, tens);
        updateNumber(minuteUnit, units);
    }

    @Override // com.samsung.android.watchfaces.basicdashboard.IComplicationItemContentLayout
    public void setData(IComplicationItemContentLayout.LayoutData data) {
        if (data == null) {
            return;
        }

        // The colour is stored first so the applyColor call at the end uses it.
        complicationColor = data.textColor;
        updateHour(data.hour);
        updateMinute(data.minute);
        // A negative ampmPosition hides the label; 0 or 1 shows it on that side.
        showAmpm(data.ampmPosition >= 0, data.ampmString, data.ampmPosition);
        // Recolouring comes last so that a label created just above is also updated.
        applyColor();
    }

    @Override // com.samsung.android.watchfaces.basicdashboard.IComplicationItemContentLayout
    public void setAmbientVisible(boolean visible) {
        // Entering ambient (true) hides the timeDigitBase group; leaving it shows the group again.
        timeDigitBase.setVisible(!visible);
    }

    @Override // com.samsung.android.watchfaces.basicdashboard.IComplicationItemContentLayout
    public void applyColor() {
        // The digit images are tinted with the colour directly, while the label reads it through
        // the provider.
        hourTens.setColor(complicationColor);
        hourUnit.setColor(complicationColor);
        colon.setColor(complicationColor);
        minuteTens.setColor(complicationColor);
        minuteUnit.setColor(complicationColor);
        if (ampm != null) {
            ampm.colorProviderChanged();
        }
    }

    @Override // com.samsung.android.watchfaces.basicdashboard.IComplicationItemContentLayout
    public PointF[] getAmbientLayout() {
        // Returns four points, without the colon, in digit order. Each point is timeBase's
        // position plus the digit's offset, so it includes any AM/PM shift: timeBase x 112 plus
        // hourTens x 16 gives 128.
        return new PointF[]{add(timeBase.getPosition(), hourTens.getPosition()), add(timeBase.getPosition(), hourUnit.getPosition()), add(timeBase.getPosition(), minuteTens.getPosition()), add(timeBase.getPosition(), minuteUnit.getPosition())};
    }

    @Override // com.samsung.android.watchfaces.basicdashboard.IComplicationItemContentLayout
    public void detach() {
        if (timeBase != null) {
            timeBase.unparent();
            timeBase = null;
        }
        // The label was added to contentBase, not to timeBase, so it is removed separately.
        if (ampm != null) {
            ampm.unparent();
            ampm = null;
        }
    }
}
