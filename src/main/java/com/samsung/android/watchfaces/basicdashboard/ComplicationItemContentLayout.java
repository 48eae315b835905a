/*
 * Shows a complication's text content as one centred TextWidget, added to the given base widget
 * and sized to the content rectangle for this item's position. setData rebuilds the styled text
 * with a font chosen from the data's flags and a colour read through a provider. If the measured
 * text is wider than the rectangle, setData builds the text again at a smaller size and turns on
 * ellipsis. applyColor makes the widget re-read the colour provider, and detach removes the
 * widget.
 */
package com.samsung.android.watchfaces.basicdashboard;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;

import com.samsung.android.watch.watchface.text.TextBuilder;
import com.samsung.android.watch.watchface.text.TypefaceUtil;
import com.samsung.android.watch.watchface.text.ColorSource;
import com.samsung.android.watch.watchface.text.TypefaceNode;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;
import com.samsung.android.watchfaces.util.WFLog;

public class ComplicationItemContentLayout implements IComplicationItemContentLayout {
    private static final String TAG = "ComplicationItemContentLayout";

    /**
     * Font size range for the content text; the shrink step never goes below 25/34 (about 0.735)
     * of the maximum size.
     */
    private static final float CONTENT_TEXT_FONT_SIZE_MAX = 34.0f;
    private static final float CONTENT_TEXT_FONT_SIZE_MIN = 25.0f;

    private final BasicDashboardComplicationItem.Position position;

    com.samsung.android.watch.watchface.context.InstanceContext context;
    private final FaceWidget contentBase;
    private TextWidget content;

    private int complicationColor = Color.WHITE;
    private int animatedThemeColor = 0;

    /**
     * Colour source backed by getColor, so the text gets its colour from complicationColor through
     * this provider instead of a fixed value set at build time.
     */
    private final ColorSource themeColorProvider = this::getColor;

    public ComplicationItemContentLayout(com.samsung.android.watch.watchface.context.InstanceContext context, FaceWidget base, BasicDashboardComplicationItem.Position position) {
        this.context = context;
        this.contentBase = base;
        this.position = position;

        // The widget is built in the constructor because setData and applyColor use content
        // without a null check.
        onCreate();
    }

    public int getColor() {
        return complicationColor;
    }

    private void onCreate() {
        content = new TextWidget();
        // Every geometry value comes from CONTENT_GEOMETRY at position.getInt(), so that index
        // must be valid for that array.
        content.setGeometry(BasicDashboardComplicationItem.CONTENT_GEOMETRY[position.getInt()].left,
                BasicDashboardComplicationItem.CONTENT_GEOMETRY[position.getInt()].top,
                BasicDashboardComplicationItem.CONTENT_GEOMETRY[position.getInt()].width(),
                BasicDashboardComplicationItem.CONTENT_GEOMETRY[position.getInt()].height());
        content.setAlign(TextWidget.Align.CENTER);
        // The pivot is placed at the centre of the content box, in the widget's own coordinates.
        content.setPivot(BasicDashboardComplicationItem.CONTENT_GEOMETRY[position.getInt()].width() / 2,
                BasicDashboardComplicationItem.CONTENT_GEOMETRY[position.getInt()].height() / 2);

        contentBase.add(content);
    }

    /**
     * Picks the font: requiredFixedNumFont wins over useBoldFont; otherwise it uses the bold face
     * or a plain node, both at weight 600.
     */
    private TypefaceNode getFontNode(float fontSize, boolean useBoldFont, boolean requiredFixedNumFont) {
        if (requiredFixedNumFont) {
            return new TypefaceNode(FontFactory.createMediumNode(fontSize));
        }
        return useBoldFont ? new TypefaceNode(FontFactory.createFaceNode(600, fontSize, this.context, TypefaceUtil.Face.SEC_BOLD, fontSize)) : new TypefaceNode(FontFactory.createNode(fontSize, 600));
    }

    @Override // com.samsung.android.watchfaces.basicdashboard.IComplicationItemContentLayout
    public void setData(IComplicationItemContentLayout.LayoutData data) {
        if (data == null) {
            return;
        }

        // The colour is stored before the text is built, so the provider already returns the new
        // colour when the widget reads it.
        complicationColor = data.textColor;

        // Typeface and colour are pushed, the base style is set inside them, then both are popped
        // in reverse order, as a stack.
        TextBuilder builder = new TextBuilder(12);
        builder.pushTypeface(getFontNode(CONTENT_TEXT_FONT_SIZE_MAX, data.useBoldFont, data.requiredFixedNumFont));
        builder.pushColor(themeColorProvider);
        builder.setBaseStyle(data.textNodeArray);
        builder.popColor();
        builder.popTypeface();
        content.setTextNodes(new TextNodeArray(builder));
        // Ellipsis stays off for the first, full-size layout and is turned on only when the text
        // is found to be too wide.
        content.setEllipsis(false);

        float textWidth = content.getTextBounds().width();
        float contentWidth = BasicDashboardComplicationItem.CONTENT_GEOMETRY[position.getInt()].width();
        // The width is truncated before comparing, so overflow of less than one pixel is accepted
        // (120.7 against 120 passes).
        if ((int) textWidth > contentWidth) {
            WFLog.d(TAG, "need resize. textWidth = " + textWidth + ", contentWidth = " + contentWidth);
            content.setEllipsis(true);

            // shrink the font so the text fits, but not below the minimum size
            float fontScale = WatchUtils.clampToRange(CONTENT_TEXT_FONT_SIZE_MIN / CONTENT_TEXT_FONT_SIZE_MAX, 1.0f, contentWidth / textWidth);

            builder = new TextBuilder(12);
            // The size is cast to int: 34 × 0.833 = 28.3 becomes 28, and 34 × 0.735 = 25.
            builder.pushTypeface(getFontNode((int) (CONTENT_TEXT_FONT_SIZE_MAX * fontScale), data.useBoldFont, data.requiredFixedNumFont));
            builder.pushColor(themeColorProvider);
            builder.setBaseStyle(data.textNodeArray);
            builder.popColor();
            builder.popTypeface();
            // The smaller text is not measured again; any overflow left at the minimum size is
            // handled by the ellipsis set above.
            content.setTextNodes(new TextNodeArray(builder));
        }
    }

    @Override // com.samsung.android.watchfaces.basicdashboard.IComplicationItemContentLayout
    public void setAmbientVisible(boolean visible) {
    }

    @Override // com.samsung.android.watchfaces.basicdashboard.IComplicationItemContentLayout
    public void applyColor() {
        // Call this after complicationColor changes so the widget reads the provider again.
        content.colorProviderChanged();
    }

    @Override // com.samsung.android.watchfaces.basicdashboard.IComplicationItemContentLayout
    public PointF[] getAmbientLayout() {
        // Text content adds no points to the ambient layout.
        return new PointF[0];
    }

    @Override // com.samsung.android.watchfaces.basicdashboard.IComplicationItemContentLayout
    public void detach() {
        // The null check and reset make a second detach do nothing.
        if (content != null) {
            content.unparent();
            content = null;
        }
    }
}
