/*
 * Lays out and fills a weather box complication from static rectangle tables keyed by size.
 * onCreate reads the tables for this.type and offsets each rectangle by the viewer's bounds. It
 * puts the icon, title, per-item value, icon and label widgets and the dividers on the background
 * layer, and the summary and detail lines on the foreground layer. updateItems, updateSummary and
 * updateTitle then rebuild text through TextBuilder, so onCreate must run first. updateItems
 * switches layers: a non-empty item list shows the background and an empty one shows the
 * foreground.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer;

import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;

import androidx.core.graphics.ColorUtils;

import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationBase;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.ComplicationListener;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder.FeedRecord;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Content;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Type;
import com.samsung.android.watch.watchface.text.BitmapNode;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.SpacerNode;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.text.TypefaceUtil;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

import com.samsung.android.watch.watchface.text.TextBuilder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public final class WeatherViewer extends BoxComplicationViewer
        implements ComplicationListener {
    /**
     * These are the color sources handed to pushColor. accentColor and dimColor are built from
     * this viewer with arguments 0 and 1, and the text code picks between them and secondaryColor
     * through isSingleColor or isAvailable.
     */
    public final ComplicationColorProvider accentColor = new ComplicationColorProvider(this, 0);
    /**
     * Loads the bitmaps drawn here from asset paths, including the item icon paths taken from
     * FeedRecord.label.
     */
    public final BitmapLoader assetLoader = new BitmapLoader(context);
    public final ViewerCallbacks secondaryColor = new ViewerCallbacks(13);
    public final ComplicationColorProvider dimColor = new ComplicationColorProvider(this, 1);
    public ImageWidget iconWidget;
    public TextWidget titleWidget;
    /**
     * Per-item widget arrays, indexed by column. onCreate sizes the value, icon and label arrays
     * to itemCounts and the dividers to their rectangle array, and leaves an array null when the
     * type has no rectangles for it.
     */
    public TextWidget[] itemValues;
    public ImageWidget[] itemIcons;
    public TextWidget[] itemLabels;
    public ImageWidget[] dividers;
    public TextWidget summaryWidget;
    public TextWidget detailWidget;
    /**
     * Number of item columns per size: BIG and MEDIUM have 4, SMALL has 3. It is set up at its
     * declaration, so it already exists when the static block at the end fills it.
     */
    public static final HashMap<Type, Integer> itemCounts = new HashMap<>();
    /**
     * Rectangles are relative to the complication's top-left corner, and onCreate adds bounds.left
     * and bounds.top. A size absent from a map gets no widget of that kind.
     */
    public static final HashMap<Type, Rect> iconBounds;
    public static final HashMap<Type, Rect> titleBounds;
    public static final HashMap<Type, Rect[]> valueBounds;
    public static final HashMap<Type, Rect[]> itemIconBounds;
    public static final HashMap<Type, Rect[]> itemLabelBounds;
    public static final HashMap<Type, Rect[]> summaryBounds;
    public static final HashMap<Type, Rect[]> dividerBounds;

    public WeatherViewer(InstanceContext context, Target target, Rect bounds, Content content) {
        super(context, "WeatherViewer", target, bounds, content);
    }

    @Override
    public final void setComplication2(BoxComplicationBase complication) {
        this.delegate = complication;
    }

    @Override
    public final boolean isAvailable() {
        return !usesDefaultColors();
    }

    @Override
    public final void onCreate() {
        // Each block below runs only when its map holds rectangles for this.type, and otherwise
        // leaves the matching widget field null; the update methods check the same maps or fields
        // before use.
        Object bounds = iconBounds.get(this.type);
        FaceWidget layout = this.backgroundWidget;
        if (bounds != null) {
            this.iconWidget = BoxComplicationViewer.createImageWidget(this.bounds.left + iconBounds.get(this.type).left, this.bounds.top + iconBounds.get(this.type).top, iconBounds.get(this.type).width(), iconBounds.get(this.type).height());
            // The icon gets its accent tint once at creation and is not re-tinted by the update
            // methods.
            this.iconWidget.setColor(getAccentColor(this.content));
            layout.add(this.iconWidget);
        }
        if (titleBounds.get(this.type) != null) {
            this.titleWidget = BoxComplicationViewer.createTextWidget(this.bounds.left + titleBounds.get(this.type).left, this.bounds.top + titleBounds.get(this.type).top, titleBounds.get(this.type).width(), titleBounds.get(this.type).height(), TextWidget.Align.LEFT);
            layout.add(this.titleWidget);
        }
        if (valueBounds.get(this.type) != null) {
            // The loops run up to itemCounts, so every rectangle array present for a type needs at
            // least that many entries. The type also needs an itemCounts entry, or unboxing the
            // missing count throws.
            this.itemValues = new TextWidget[itemCounts.get(this.type)];
            for (int i = 0; i < itemCounts.get(this.type); i++) {
                this.itemValues[i] = BoxComplicationViewer.createTextWidget(this.bounds.left + valueBounds.get(this.type)[i].left, this.bounds.top + valueBounds.get(this.type)[i].top, valueBounds.get(this.type)[i].width(), valueBounds.get(this.type)[i].height(), TextWidget.Align.CENTER);
                layout.add(this.itemValues[i]);
            }
        }
        if (itemIconBounds.get(this.type) != null) {
            this.itemIcons = new ImageWidget[itemCounts.get(this.type)];
            for (int i = 0; i < itemCounts.get(this.type); i++) {
                this.itemIcons[i] = BoxComplicationViewer.createImageWidget(this.bounds.left + itemIconBounds.get(this.type)[i].left, this.bounds.top + itemIconBounds.get(this.type)[i].top, itemIconBounds.get(this.type)[i].width(), itemIconBounds.get(this.type)[i].height());
                // Icons start with the accent tint; updateItems sets the image and re-tints them.
                this.itemIcons[i].setColor(getAccentColor(this.content));
                layout.add(this.itemIcons[i]);
            }
        }
        if (itemLabelBounds.get(this.type) != null) {
            this.itemLabels = new TextWidget[itemCounts.get(this.type)];
            for (int i = 0; i < itemCounts.get(this.type); i++) {
                this.itemLabels[i] = BoxComplicationViewer.createTextWidget(this.bounds.left + itemLabelBounds.get(this.type)[i].left, this.bounds.top + itemLabelBounds.get(this.type)[i].top, itemLabelBounds.get(this.type)[i].width(), itemLabelBounds.get(this.type)[i].height(), TextWidget.Align.CENTER);
                layout.add(this.itemLabels[i]);
            }
        }
        if (dividerBounds.get(this.type) != null) {
            // The divider count comes from the rectangle array, not from itemCounts: 5 for BIG and
            // MEDIUM, one more than the item columns.
            this.dividers = new ImageWidget[dividerBounds.get(this.type).length];
            for (int i = 0; i < this.dividers.length; i++) {
                this.dividers[i] = BoxComplicationViewer.createImageWidget(this.bounds.left + dividerBounds.get(this.type)[i].left, this.bounds.top + dividerBounds.get(this.type)[i].top, dividerBounds.get(this.type)[i].width(), dividerBounds.get(this.type)[i].height());
                layout.add(this.dividers[i]);
            }
        }
        // The summary widgets live on the foreground layer, shown when there are no items
        if (summaryBounds.get(this.type) != null) {
            // Index 0 places the summary line and index 1 the detail line beneath it; for BIG
            // these are rows 28–60 and 60–84.
            this.summaryWidget = BoxComplicationViewer.createTextWidget(this.bounds.left + summaryBounds.get(this.type)[0].left, this.bounds.top + summaryBounds.get(this.type)[0].top, summaryBounds.get(this.type)[0].width(), summaryBounds.get(this.type)[0].height(), TextWidget.Align.CENTER);
            FaceWidget foreground = this.foregroundWidget;
            foreground.add(this.summaryWidget);
            this.detailWidget = BoxComplicationViewer.createTextWidget(
                    this.bounds.left + summaryBounds.get(this.type)[1].left,
                    this.bounds.top + summaryBounds.get(this.type)[1].top,
                    summaryBounds.get(this.type)[1].width(),
                    summaryBounds.get(this.type)[1].height(), TextWidget.Align.CENTER);
            foreground.add(this.detailWidget);
        }
    }

    /**
     * Only the first min(items.size(), itemCounts) records are drawn. With 6 records on a BIG box,
     * columns 0–3 are filled and the rest are ignored. With 2 records, columns 2–3 keep whatever
     * they showed before, and a null record also leaves its column unchanged.
     */
    public final void updateItems(ArrayList<FeedRecord> items) {
        boolean empty = items.isEmpty();
        // The item columns and the summary never show together: an empty list hides the background
        // layer and shows the foreground one.
        this.backgroundWidget.setVisible(!empty);
        this.foregroundWidget.setVisible(empty);

        if (valueBounds.get(this.type) != null) {
            for (int i = 0; i < Math.min(items.size(), itemCounts.get(this.type)); i++) {
                if (items.get(i) == null) continue;
                TextWidget textWidget = this.itemValues[i];
                // The record's code is drawn as the number, followed by the weather_temp bitmap.
                int value = items.get(i).code;
                // Values with three or more digits use smaller text and degree sign
                int textSize = String.valueOf(value).length() >= 3 ? 16 : 20;
                int textAscent = String.valueOf(value).length() >= 3 ? 20 : 21;
                // The digit test counts characters of String.valueOf, so a minus sign counts. -12
                // gives "-12" of length 3 and takes the small layout (size 16, offset 6, bitmap
                // 23x14), while 12 takes size 20, ascent 21, offset 8 and a 28x18 bitmap.
                int y = String.valueOf(value).length() >= 3 ? 6 : 8;
                int tempWidth = String.valueOf(value).length() >= 3 ? 23 : 28;
                int tempHeight = String.valueOf(value).length() >= 3 ? 14 : 18;
                // pluralIndex is 0 when the last digit is 1 and 1 otherwise, and it is passed to
                // addSpace before the bitmap: 21 gives 0 and 25 gives 1. Java's remainder keeps
                // the sign, so -1 and -21 give 1.
                int pluralIndex = value % 10 == 1 ? 0 : 1;
                TextBuilder tb = new TextBuilder(12);
                tb.pushTypeface(FontFactory.createFaceNode(600, textSize, this.context, TypefaceUtil.Face.ROBOTO_BOLD, textSize));
                ((ArrayList) tb.nodes).add(new SpacerNode(y, textAscent));
                // On a single-color face the number uses the accent source; on other faces it uses
                // secondaryColor.
                tb.pushColor(isSingleColor() ? this.accentColor : this.secondaryColor);
                tb.append(String.format(Locale.getDefault(), "%d", value));
                tb.addSpace(pluralIndex);
                ((ArrayList) tb.nodes).add(new BitmapNode(this.assetLoader.loadBitmap("Box/Weather/weather_temp.png"), y, tempWidth, tempHeight, 0));
                tb.closeSpan();
                tb.closeNode();
                TextNodeArray textNodeArray = new TextNodeArray(tb);
                textWidget.setTextNodes(textNodeArray);
            }
        }
        if (itemIconBounds.get(this.type) != null) {
            for (int i = 0; i < Math.min(items.size(), itemCounts.get(this.type)); i++) {
                if (items.get(i) == null) continue;
                ImageWidget imageWidget = this.itemIcons[i];
                // The icon bitmap path comes from the record's label field.
                imageWidget.setImage(this.assetLoader.loadBitmap(items.get(i).label));
                // isAvailable is true when default colors are off, so those faces tint with the
                // accent; default-color faces fall through to white.
                if (isAvailable()) {
                    imageWidget.setColor(getAccentColor(this.content));
                    continue;
                }
                imageWidget.setColor(Color.WHITE);
            }
        }
        if (itemLabelBounds.get(this.type) != null) {
            for (int i = 0; i < Math.min(items.size(), itemCounts.get(this.type)); i++) {
                if (items.get(i) == null) continue;
                TextWidget textWidget = this.itemLabels[i];
                // Labels show the record's detail string at size 16, using dimColor unless the
                // face is single color.
                String label = items.get(i).detail;
                TextBuilder tb = new TextBuilder(12);
                tb.pushTypeface(FontFactory.createFaceNode(600, 16.0f, this.context, TypefaceUtil.Face.ROBOTO_BOLD, 16.0f));
                tb.pushColor(isSingleColor() ? this.accentColor : this.dimColor);
                ((ArrayList) tb.nodes).add(new SpacerNode(0, 17));
                tb.append(label);
                tb.closeSpan();
                tb.closeNode();
                TextNodeArray textNodeArray = new TextNodeArray(tb);
                textWidget.setTextNodes(textNodeArray);
            }
        }
    }

    /**
     * Writes only the widgets that onCreate created, and every size in summaryBounds has both.
     * summaryIcon is an asset path whose bitmap goes ahead of the size-25 bold summary, with
     * addSpace(2) between them and addSpace(8) after.
     */
    public final void updateSummary(String summaryIcon, String summary, String detail) {
        if (this.summaryWidget != null) {
            TextBuilder textBuilder = new TextBuilder(12);
            // This color follows isAvailable rather than isSingleColor, so it is the accent
            // whenever default colors are off.
            textBuilder.pushColor(
                    isAvailable() ?
                            this.accentColor :
                            this.secondaryColor);
            // The BitmapNode arguments follow the same order as in updateItems: offset 32, 32
            // wide, 25 high.
            BitmapNode bitmapNode =
                    new BitmapNode(this.assetLoader.loadBitmap(summaryIcon), 32, 32, 25, 0);
            ((ArrayList) textBuilder.nodes).add(bitmapNode);
            textBuilder.addSpace(2);
            textBuilder.pushTypeface(
                    FontFactory.createFaceNode(600, 25.0f, this.context, TypefaceUtil.Face.ROBOTO_BOLD, 25.0f));
            textBuilder.append(summary);
            textBuilder.closeSpan();
            textBuilder.closeNode();
            textBuilder.addSpace(8);
            TextNodeArray textNodeArray = new TextNodeArray(textBuilder);
            this.summaryWidget.setTextNodes(textNodeArray);
        }
        if (this.detailWidget != null) {
            TextBuilder textBuilder = new TextBuilder(12);
            textBuilder.pushTypeface(FontFactory.createNode(16.0f, 600));
            // The detail text is a fixed white at alpha 153 (0x99) and does not follow the face
            // colors; the WatchFaceUtils helper builds the node array from the builder and the
            // detail string.
            textBuilder.pushColor(ColorUtils.setAlphaComponent(Color.WHITE, 153));
            TextNodeArray textNodeArray = WatchFaceUtils.createTextWidgetWithText(textBuilder, detail, textBuilder);
            this.detailWidget.setTextNodes(textNodeArray);
        }
    }

    /**
     * Expects title to hold at least two strings. It draws only when both are non-empty and the
     * type has a title widget: title[0] in the accent source, then addSpace(4), then title[1] in
     * bold with the weather_temp bitmap.
     */
    public final void updateTitle(String[] title) {
        if (!TextUtils.isEmpty(title[0]) && !TextUtils.isEmpty(title[1]) && this.titleWidget != null) {
            int pluralIndex;
            try {
                // This is the same last-digit rule as in updateItems, applied to the parsed
                // title[1]: "21" gives 0 and "18" gives 1. Text that is not an integer, such as
                // "--", falls back to 0.
                pluralIndex = Integer.parseInt(title[1]) % 10 == 1 ? 0 : 1;
            } catch (NumberFormatException exception) {
                pluralIndex = 0;
            }
            TextBuilder textBuilder = new TextBuilder(12);
            textBuilder.pushTypeface(FontFactory.createNode(18.0f, 600));
            textBuilder.pushColor(this.accentColor);
            textBuilder.append(title[0]);
            textBuilder.closeSpan();
            textBuilder.closeNode();
            textBuilder.addSpace(4);
            textBuilder.pushTypeface(
                    FontFactory.createFaceNode(600, 18.0f, this.context, TypefaceUtil.Face.ROBOTO_BOLD, 18.0f));
            // The second part follows isSingleColor, like the item values.
            textBuilder.pushColor(
                    isSingleColor() ?
                            this.accentColor :
                            this.secondaryColor);
            textBuilder.append(title[1]);
            textBuilder.closeNode();
            textBuilder.addSpace(pluralIndex);
            // The bitmap sits at offset 7 and is 26 wide and 16 high, sized for the 18-point title
            // text.
            BitmapNode bitmapNode =
                    new BitmapNode(this.assetLoader.loadBitmap("Box/Weather/weather_temp.png"), 7, 26, 16, 0);
            ((ArrayList) textBuilder.nodes).add(bitmapNode);
            textBuilder.closeSpan();
            TextNodeArray textNodeArray = new TextNodeArray(textBuilder);
            this.titleWidget.setTextNodes(textNodeArray);
        }
    }

    // Layout rectangles per complication size
    static {
        itemCounts.put(Type.BIG, 4);
        // MEDIUM reads BIG's count after BIG is stored, so both are 4.
        itemCounts.put(Type.MEDIUM, itemCounts.get(Type.BIG));
        itemCounts.put(Type.SMALL, 3);

        iconBounds = new HashMap<>();
        iconBounds.put(Type.BIG, new Rect(0, 0, 28, 28));
        // The helper's return value becomes titleBounds, and valueBounds is produced the same way
        // below; only BIG is written directly into iconBounds, titleBounds and valueBounds here.
        titleBounds = WatchFaceUtils.putHeartboxRect(iconBounds, Type.MEDIUM, iconBounds.get(Type.BIG));
        titleBounds.put(Type.BIG, new Rect(32, 3, 223, 25));
        valueBounds = WatchFaceUtils.putHeartboxRect(titleBounds, Type.MEDIUM, titleBounds.get(Type.BIG));
        // BIG columns are 52 wide on a 55 pitch, with left edges 6, 61, 116 and 171; the labels
        // below use the same x ranges.
        valueBounds.put(Type.BIG, new Rect[]{
                new Rect(6, 31, 58, 59),
                new Rect(61, 31, 113, 59),
                new Rect(116, 31, 168, 59),
                new Rect(171, 31, 223, 59)});
        itemIconBounds = new HashMap<>();
        // Each icon is 32 wide and sits 10 px in from both edges of its 52-wide column, for
        // example 16–48 inside 6–58.
        itemIconBounds.put(Type.BIG, new Rect[]{
                new Rect(16, 56, 48, 88),
                new Rect(71, 56, 103, 88),
                new Rect(126, 56, 158, 88),
                new Rect(181, 56, 213, 88)});
        itemIconBounds.put(Type.MEDIUM, new Rect[]{
                new Rect(16, 32, 48, 64),
                new Rect(71, 32, 103, 64),
                new Rect(126, 32, 158, 64),
                new Rect(181, 32, 213, 64)});
        // SMALL columns sit on a 53 pitch: icons at x 10, 63 and 116 and labels at 0, 53 and 106,
        // so each icon is again 10 px in from the edge of its label.
        itemIconBounds.put(Type.SMALL, new Rect[]{
                new Rect(10, 0, 42, 32),
                new Rect(63, 0, 95, 32),
                new Rect(116, 0, 148, 32)});
        itemLabelBounds = new HashMap<>();
        itemLabelBounds.put(Type.BIG, new Rect[]{
                new Rect(6, 88, 58, 112),
                new Rect(61, 88, 113, 112),
                new Rect(116, 88, 168, 112),
                new Rect(171, 88, 223, 112)});
        itemLabelBounds.put(Type.MEDIUM, new Rect[]{
                new Rect(6, 66, 58, 90),
                new Rect(61, 66, 113, 90),
                new Rect(116, 66, 168, 90),
                new Rect(171, 66, 223, 90)});
        itemLabelBounds.put(Type.SMALL, new Rect[]{
                new Rect(0, 32, 52, 56),
                new Rect(53, 32, 105, 56),
                new Rect(106, 32, 158, 56)});
        summaryBounds = new HashMap<>();
        summaryBounds.put(Type.BIG, new Rect[]{
                new Rect(0, 28, 230, 60),
                new Rect(0, 60, 230, 84)});
        // MEDIUM uses the same 32 and 24 row heights as BIG but starts 10 px higher.
        summaryBounds.put(Type.MEDIUM, new Rect[]{
                new Rect(0, 18, 230, 50),
                new Rect(0, 50, 230, 74)});
        summaryBounds.put(Type.SMALL, new Rect[]{
                new Rect(0, 0, 158, 32),
                new Rect(0, 32, 158, 56)});
        dividerBounds = new HashMap<>();
        // Dividers are 3 px wide strips in the gaps around the item columns, for example 58–61
        // between columns 6–58 and 61–113. No SMALL entry is put, so SMALL gets no dividers.
        dividerBounds.put(Type.BIG, new Rect[]{
                new Rect(3, 34, 6, 86),
                new Rect(58, 34, 61, 86),
                new Rect(113, 34, 116, 86),
                new Rect(168, 34, 171, 86),
                new Rect(223, 34, 226, 86)});
        dividerBounds.put(Type.MEDIUM, new Rect[]{
                new Rect(3, 29, 6, 66),
                new Rect(58, 29, 61, 66),
                new Rect(113, 29, 116, 66),
                new Rect(168, 29, 171, 66),
                new Rect(223, 29, 226, 66)});
    }
}
