/*
 * Draws one dashboard complication cell at one of seven fixed positions, in 360 by 360 face
 * coordinates. Each cell has a centred title, a content area and a thin divider bar, and the
 * position's ordinal indexes the three geometry tables. Colour comes from a shared ColorStorage:
 * when either of two observed indices changes, the item recomputes text colour, bar colour and the
 * bold choice. It then rebuilds the title and pushes a fresh LayoutData to the content layout.
 * Each setContent overload first picks the common or world-clock layout and then hands over its
 * data. onCreate must run before content or ambient calls, because it builds the widgets and the
 * first layout.
 */
package com.samsung.android.watchfaces.basicdashboard;


import com.samsung.android.watch.watchface.context.InstanceContext;
import android.animation.Animator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;
import androidx.lifecycle.Observer;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBase;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.complicationbase.OnTapReceiver;
import com.samsung.android.watch.watchface.complicationbase.ComplicationSlotInfo;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.text.ColorSource;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TypefaceNode;
import com.samsung.android.watch.watchface.text.BitmapNode;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.text.TypefaceUtil;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.FillColorWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

import java.util.ArrayList;

import com.samsung.android.watch.watchface.text.TextBuilder;
public class BasicDashboardComplicationItem extends ComplicationBase implements IComplicationViewer {
    private static final String TAG = BasicDashboardComplicationItem.class.getSimpleName();
    private static final int CONTENT_IMAGE_DEFAULT_HEIGHT = 38;
    private static final int CONTENT_IMAGE_DEFAULT_BASELINE = 34;
    /**
     * 34 / 38, about 0.895: the share of an image's height that lies above its baseline, used when
     * a caller passes a ratio outside 0 to 1.
     */
    public static final float CONTENT_IMAGE_DEFAULT_BASELINE_POS = (float) CONTENT_IMAGE_DEFAULT_BASELINE / CONTENT_IMAGE_DEFAULT_HEIGHT;
    private static final String ID = TAG;

    /**
     * Indexed by Position ordinal, so the seven rows follow enum order; each Rect is left, top,
     * right, bottom, e.g. TOP_LEFT gives a 116 by 28 box at (57, 42), and NONE gets an empty rect.
     */
    public static final Rect[] TITLE_GEOMETRY = {
            new Rect(57, 42, 173, 70),
            new Rect(187, 42, 303, 70),
            new Rect(57, 255, 173, 283),
            new Rect(187, 255, 303, 283),
            new Rect(66, 43, 294, 71),
            new Rect(66, 254, 294, 282),
            new Rect(0, 0, 0, 0),
    };

    /**
     * Only the bottom edge and height of these boxes are read here, to stretch the tap region down
     * below the title.
     */
    public static final Rect[] CONTENT_GEOMETRY = {
            new Rect(57, 64, 173, 100),
            new Rect(187, 64, 303, 100),
            new Rect(57, 277, 173, 313),
            new Rect(187, 277, 303, 313),
            new Rect(66, 64, 294, 100),
            new Rect(66, 277, 294, 313),
            new Rect(0, 0, 0, 0),
    };

    /**
     * Two-pixel-high divider lines; the large positions span the full width from 27 to 333.
     */
    public static final Rect[] BAR_GEOMETRY = {
            new Rect(27, 116, 173, 118),
            new Rect(187, 116, 333, 118),
            new Rect(27, 240, 173, 242),
            new Rect(187, 240, 333, 242),
            new Rect(27, 116, 333, 118),
            new Rect(27, 240, 333, 242),
            new Rect(0, 0, 0, 0),
    };

    /**
     * Last title and content texts handed in, kept so colour and ambient changes can rebuild them
     * without the caller sending them again.
     */
    private TextNodeArray titleNode = null;
    private TextNodeArray contentNode = null;
    /**
     * Passed on to the layout as set by the last setContent(TextNodeArray, boolean) call.
     */
    private boolean requiredFixedNumFont = false;

    public enum Position {
        TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT, TOP_LARGE, BOTTOM_LARGE, NONE;

        public int getInt() {
            return this.ordinal();
        }

        /**
         * Large positions share the slot of the left cell on the same row; NONE matches no case
         * and returns 0.
         */
        public int getSlotId() {
            int ret = 0;
            switch (this) {
                case BOTTOM_LEFT:
                case BOTTOM_LARGE:
                    ret = 103;
                    break;
                case TOP_LEFT:
                case TOP_LARGE:
                    ret = 101;
                    break;
                case TOP_RIGHT:
                    ret = 102;
                    break;
                case BOTTOM_RIGHT:
                    ret = 104;
                    break;
            }
            return ret;
        }
    }

    public enum LayoutMode {
        NONE, COMMON, WORLDCLOCK
    }

    private Position position;
    private ColorStorage colorStorage;
    private TextWidget title;
    private FaceWidget contentBase;
    private IComplicationItemContentLayout contentLayout;
    private FillColorWidget bar;

    /**
     * Recomputed by updateColorProperties; these defaults apply only until the first colour or
     * ambient update.
     */
    private int complicationColor = Color.WHITE;
    private int barColor = Color.WHITE;
    private float fgLuminance = 1.0f;
    private float bgLuminance = 0.0f;
    private boolean useBoldFont = false;

    /**
     * Held for the world-clock layout and sent through getLayoutData on every refresh.
     */
    private int hour;
    private int min;
    private String ampmString;
    private int ampmPosition;

    private LayoutMode layoutMode = LayoutMode.NONE;
    private int animatedThemeColor = 0;
    /**
     * Supplies colour through getComplicationColor instead of a fixed int, so the title follows
     * complicationColor as it is recomputed.
     */
    private final ColorSource themeColorProvider = this::getComplicationColor;

    public BasicDashboardComplicationItem(@NonNull InstanceContext context, Target target, ColorStorage colorStorage, Position position) {
        super(context, ID, target);

        this.colorStorage = colorStorage;
        this.position = position;
    }

    /**
     * Kept as one field so the same instance added in onCreate can be removed in onDestroy.
     */
    private final Observer<Integer> colorObserver = this::onColorChanged;

    /**
     * Bold uses the SEC_BOLD face at weight 600; otherwise a default node of the same size and
     * weight is built.
     */
    private TypefaceNode getFontNode(float textSize) {
        return useBoldFont ?
                FontFactory.createFaceNode(600, textSize, context, TypefaceUtil.Face.SEC_BOLD, textSize) :
                FontFactory.createNode(textSize, 600);
    }

    /**
     * Builds a new layout on contentBase for the current position; NONE gets null.
     */
    private IComplicationItemContentLayout getLayout(LayoutMode mode) {
        switch (mode) {
            case COMMON:
                return new ComplicationItemContentLayout(context, contentBase, position);
            case WORLDCLOCK:
                return new ComplicationItemTimeContentLayout(context, contentBase, position);
        }
        return null;
    }

    /**
     * Copies the current content state into a new LayoutData on each call; both layout kinds are
     * given the full set of fields.
     */
    private IComplicationItemContentLayout.LayoutData getLayoutData() {
        IComplicationItemContentLayout.LayoutData layoutData = new IComplicationItemContentLayout.LayoutData();
        layoutData.textNodeArray = contentNode;
        layoutData.requiredFixedNumFont = requiredFixedNumFont;
        layoutData.textColor = complicationColor;
        layoutData.useBoldFont = useBoldFont;
        layoutData.hour = hour;
        layoutData.minute = min;
        layoutData.ampmString = ampmString;
        layoutData.ampmPosition = ampmPosition;
        return layoutData;
    }

    public int getComplicationColor() {
        return complicationColor;
    }

    private void setBarColor() {
        setBarColor(barColor);
    }

    /**
     * Skipped when bar is null (before onCreate or after onDestroy) and for NONE.
     */
    private void setBarColor(int color) {
        if (bar != null && position != Position.NONE) {
            bar.setColor(color);
        }
    }

    /** A colour index changed (the observer adapter's kind 12 hands it on). */
    public static void onComplicationValueChanged(BasicDashboardComplicationItem item, Integer colorSet) {
        item.onColorChanged(colorSet);
    }

    /**
     * The index passed in is not read; all colours are recomputed from colorStorage. Colours come
     * before bold, because the bold choice compares the luminances just computed.
     */
    private void onColorChanged(Integer colorSet) {
        updateColorProperties();
        updateUseBoldFont();
        setTitle(titleNode);
        if (contentLayout != null) {
            contentLayout.setData(getLayoutData());
        }
        setBarColor();
    }

    /**
     * Replaces the layout only when the mode changes or none exists; the old one is detached
     * before it is dropped.
     */
    private void setLayoutMode(LayoutMode layoutMode) {
        if (this.layoutMode != layoutMode || contentLayout == null) {
            this.layoutMode = layoutMode;
            if (contentLayout != null) {
                contentLayout.detach();
                contentLayout = null;
            }
            contentLayout = getLayout(layoutMode);
        }

        AppLog.log(TAG, "contentLayout = " + contentLayout);
    }

    /**
     * Requires a layout to exist, so onCreate must have run.
     */
    public PointF[] getAmbientLayout() {
        return contentLayout.getAmbientLayout();
    }

    /**
     * With trio backgrounds, top positions take color1 and all others take color3, and the bar
     * becomes fully transparent; otherwise color1 is used and the bar gets alpha 51 of 255.
     */
    private void updateColorProperties() {
        complicationColor = colorStorage.getAllFontColor(isInAmbientMode());
        ColorStorage.ColorSet bgColors = colorStorage.getBackgroundColorSet();

        int bgColor = 0;
        if (bgColors.isTrioColor) {
            if (position == Position.TOP_LARGE || position == Position.TOP_LEFT || position == Position.TOP_RIGHT) {
                bgColor = bgColors.color1;
            } else {
                bgColor = bgColors.color3;
            }
            barColor = ColorUtils.setAlphaComponent(complicationColor, 0);
        } else {
            bgColor = colorStorage.getBackgroundColorSet().color1;
            barColor = ColorUtils.setAlphaComponent(complicationColor, 51);
        }

        // Luminance runs from 0 to 1; the pair feeds updateUseBoldFont.
        fgLuminance = Color.luminance(complicationColor);
        bgLuminance = Color.luminance(bgColor);
    }

    private void updateUseBoldFont() {
        // Example: black text (0.0) on a white background (1.0) turns bold on; white text on black
        // turns it off.
        useBoldFont = (bgLuminance > fgLuminance);
    }

    private void updateTouchFeedbackColor() {
    }

    @Override
    public boolean isLocked() {
        return isDeviceLocked();
    }

    @Override
    public BitmapNode getImageNode(Bitmap bitmap, float baselinePosRatio) {
        // Ratios outside 0 to 1 fall back to 34/38.
        if (baselinePosRatio < 0f || baselinePosRatio > 1f) {
            baselinePosRatio = CONTENT_IMAGE_DEFAULT_BASELINE_POS;
        }
        BitmapNode imageNode = null;
        if (bitmap != null) {
            // Scales the image to a height of 38 while keeping its aspect: a 100 by 50 bitmap
            // gives width 76, and the baseline is 38 times the ratio, e.g. 34 at the default. A
            // null bitmap returns null.
            int width = (int) (CONTENT_IMAGE_DEFAULT_HEIGHT * ((float) bitmap.getWidth() / bitmap.getHeight()));
            imageNode = new BitmapNode(bitmap, width, CONTENT_IMAGE_DEFAULT_HEIGHT, (int)(CONTENT_IMAGE_DEFAULT_HEIGHT * baselinePosRatio), Color.TRANSPARENT);
        }
        return imageNode;
    }

    public Position getPosition() {
        return position;
    }

    /**
     * Recolours in the same order as onColorChanged but leaves the bold choice as it was;
     * contentLayout must already exist. colorProviderChanged and applyColor then push the new
     * colour to the widgets.
     */
    @Override
    public void onAmbientModeChanged(boolean ambient, boolean animate, ArrayList<Animator> animatorList) {
        super.onAmbientModeChanged(ambient, animate, animatorList);

        updateColorProperties();
        setTitle(titleNode);
        contentLayout.setData(getLayoutData());
        setBarColor();
        title.colorProviderChanged();
        contentLayout.applyColor();
    }

    public void onComplicationTapped() {
    }

    @Override
    public void onCreate() {
        // The title fills this position's title box and is centred.
        title = new TextWidget();
        title.setGeometry(TITLE_GEOMETRY[position.getInt()].left, TITLE_GEOMETRY[position.getInt()].top,
                TITLE_GEOMETRY[position.getInt()].width(), TITLE_GEOMETRY[position.getInt()].height());
        title.setAlign(TextWidget.Align.CENTER);
        getBaseWidget().add(title);

        contentBase = new FaceWidget();
        getBaseWidget().add(contentBase);

        // The bar takes barColor straight away, which is still the default until a colour update
        // runs; the observers below refresh it later.
        bar = new FillColorWidget();
        bar.setGeometry(BAR_GEOMETRY[position.getInt()].left, BAR_GEOMETRY[position.getInt()].top,
                BAR_GEOMETRY[position.getInt()].width(), BAR_GEOMETRY[position.getInt()].height());
        getBaseWidget().add(bar);
        setBarColor();

        // A change to either index triggers onColorChanged.
        colorStorage.getBackgroundIndex().addObserver(colorObserver);
        colorStorage.getTextIndex().addObserver(colorObserver);

        // The tap region runs from the title's top-left corner to the content bottom, e.g.
        // TOP_LEFT spans (57, 42) to (173, 100).
        setTapAreaRectangle(new Rect(TITLE_GEOMETRY[position.getInt()].left,
                TITLE_GEOMETRY[position.getInt()].top,
                TITLE_GEOMETRY[position.getInt()].right,
                CONTENT_GEOMETRY[position.getInt()].bottom), false);

        FaceWidget tapArea = new FaceWidget();
        tapArea.setGeometry(TITLE_GEOMETRY[position.getInt()].left,
                            TITLE_GEOMETRY[position.getInt()].top,
                            TITLE_GEOMETRY[position.getInt()].width(),
                            TITLE_GEOMETRY[position.getInt()].height() + CONTENT_GEOMETRY[position.getInt()].height());
        getBaseWidget().add(tapArea);

        // The common layout is the starting content layout; setContent may switch it.
        setLayoutMode(LayoutMode.COMMON);
    }

    @Override
    public void onDestroy() {
        // Widgets are released and the observers removed, so the storage no longer calls back into
        // this item.
        super.onDestroy();

        if (title != null) {
            title.unparent();
            title = null;
        }

        if (contentLayout != null) {
            contentLayout.detach();
            contentLayout = null;
        }

        if (bar != null) {
            bar.unparent();
            bar = null;
        }

        colorStorage.getBackgroundIndex().removeObserver(colorObserver);
        colorStorage.getTextIndex().removeObserver(colorObserver);
    }

    @Override
    public void onPrepareAmbientOffloadLayout(boolean isAOD) {
        super.onPrepareAmbientOffloadLayout(isAOD);
        contentLayout.setAmbientVisible(isAOD);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
    }

    @Override
    public void setComplicationBaseSlotInfo(ComplicationBaseData.Complication complication) {
        // The rectangle covers title and content; the slot ID comes from position.
        Rect rect = new Rect(TITLE_GEOMETRY[position.getInt()].left, TITLE_GEOMETRY[position.getInt()].top,
                TITLE_GEOMETRY[position.getInt()].right, CONTENT_GEOMETRY[position.getInt()].bottom);

        ComplicationSlotInfo complicationSlotInfo = new ComplicationSlotInfo(position.getSlotId());
        ComplicationSlotInfo.scaleRectToDisplay(context, new Size(360, 360),
                ComplicationSlotInfo.createTapRect(rect.centerX(), rect.centerY()));
        complicationSlotInfo.complication = complication;

        setComplicationBaseSlotInfo(complicationSlotInfo);
    }

    @Override
    public void setContent(TextNodeArray contentText, boolean needNumericFont) {
        // Switches to the common layout first so that setData reaches the right layout.
        setLayoutMode(LayoutMode.COMMON);

        contentNode = contentText;
        requiredFixedNumFont = needNumericFont;

        contentLayout.setData(getLayoutData());
    }

    @Override
    public void setContent(int hour, int minute, String ampmString, int ampmPosition) {
        // Switches to the world-clock layout before storing the time fields it reads.
        setLayoutMode(LayoutMode.WORLDCLOCK);

        this.hour = hour;
        min = minute;
        this.ampmString = ampmString;
        this.ampmPosition = ampmPosition;

        contentLayout.setData(getLayoutData());
    }

    @Override
    public void setOnTapReceiver(OnTapReceiver onTapReceiver) {
    }

    /**
     * Geometry and slot ID are read from position in onCreate and setComplicationBaseSlotInfo, so
     * widgets already built keep their earlier placement.
     */
    public void setPosition(Position position) {
        this.position = position;
    }

    @Override
    public void setScreenReaderDescription(String description) {
        super.setScreenReaderDescription(description);
    }

    @Override
    public void setTitle(TextNodeArray title) {
        // Ignored before onCreate, after onDestroy, or when null; a null title keeps the previous
        // text.
        if (this.title == null || title == null) {
            return;
        }

        // Stored before building, so later colour changes can rebuild from it.
        titleNode = title;
        // Wraps the caller's nodes in an 18 px typeface and the theme colour provider; pushes and
        // pops are paired.
        TextBuilder textBuilder = new TextBuilder(12);
        textBuilder.pushTypeface(getFontNode(18f));
        textBuilder.pushColor(themeColorProvider);
        textBuilder.setBaseStyle(title);
        textBuilder.popColor();
        textBuilder.popTypeface();
        TextNodeArray textNodes = new TextNodeArray(textBuilder);

        this.title.setTextNodes(textNodes);
        // Text too long for the box is cut off with an ellipsis.
        this.title.setEllipsis(true);
    }
}
