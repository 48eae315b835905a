/*
 * Lays out and fills a reminder box complication in three sizes. Static per-Type tables hold each
 * widget's rectangle and alignment relative to the viewer's bounds. onCreate turns these tables
 * into widgets under three parents: the icon and time go on the base widget, the overflow title
 * and reminder rows on backgroundWidget, and the summary and detail texts on foregroundWidget.
 * updateReminders shows backgroundWidget only when there are reminders and the device is unlocked,
 * and shows foregroundWidget otherwise; it also rewrites the texts. updateSummary fills the
 * foreground texts. onCreate must run before either update method, because both write into the
 * widgets it creates.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer;

import android.graphics.Rect;

import androidx.core.graphics.ColorUtils;

import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationBase;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.ComplicationListener;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder.ValuePair;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Content;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Type;
import com.samsung.android.watch.watchface.text.BitmapNode;
import com.samsung.android.watch.watchface.text.ColorSource;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.text.TypefaceUtil;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;
import com.samsung.android.watch.watchface.widget.TextWidget.Align;

import com.samsung.android.watch.watchface.text.TextBuilder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public final class ReminderViewer extends BoxComplicationViewer
        implements ComplicationListener {
    /**
     * Layout tables keyed by Type. Bounds maps hold a Rect, or a Rect[] with one entry per
     * reminder row, in coordinates relative to the viewer's bounds. A missing key means onCreate
     * creates no widget of that kind for that size.
     */
    public static final HashMap iconBounds = new HashMap();
    public static final HashMap timeBounds;
    public static final HashMap titleBounds;
    public static final HashMap titleAligns;
    public static final HashMap reminderTitleBounds;
    public static final HashMap reminderSubtitleBounds;
    public static final HashMap reminderAligns;
    public static final HashMap summaryBounds;
    public static final HashMap detailBounds;
    public ImageWidget iconWidget;
    public TextWidget detailWidget;
    public TextWidget[] reminderSubtitleWidgets;
    public TextWidget[] reminderTitleWidgets;
    public TextWidget summaryWidget;
    public TextWidget timeWidget;
    public TextWidget titleWidget;
    /**
     * Color sources are read when text is drawn, not stored as fixed ints. colorSource tints the
     * time, the inline icons, the non-SMALL overflow count and the non-SMALL subtitles. It also
     * tints non-SMALL reminder titles in single-color mode; otherwise those titles use
     * defaultColor.
     */
    public final ViewerCallbackAdapter colorSource = new ViewerCallbackAdapter(this, 10);
    public final ViewerCallbacks defaultColor = new ViewerCallbacks(1);
    /**
     * A field initializer runs after the superclass constructor returns, so this loader sees
     * whatever context that constructor has set.
     */
    public final BitmapLoader imageLoader = new BitmapLoader(context);

    static {
        // Each map gets its remaining entries put in, and the next map is created, by the helper.
        Type type = Type.BIG;
        // The BIG icon is a 28x28 square at the box's top-left corner; the BIG time text starts at
        // x 32, just to its right.
        iconBounds.put(type, new Rect(0, 0, 28, 28));
        Type type2 = Type.MEDIUM;
        timeBounds = WatchFaceUtils.putHeartboxRect(iconBounds, type2, (Rect) iconBounds.get(type));
        timeBounds.put(type, new Rect(32, 3, 223, 25));
        titleBounds = WatchFaceUtils.putHeartboxRect(timeBounds, type2, (Rect) timeBounds.get(type));
        // The BIG and MEDIUM title spans the whole top row (y 3 to 25), so it overlaps the icon
        // and time rects; it is right-aligned, so the overflow count sits at the row's right end.
        titleBounds.put(type, new Rect(0, 3, 228, 25));
        titleBounds.put(type2, (Rect) titleBounds.get(type));
        Type type3 = Type.SMALL;
        // The SMALL title rect (0,32,158,56) equals the SMALL subtitle and detail rects, so the
        // overflow text, a single reminder's subtitle and the detail text all use one line.
        // updateReminders blanks the subtitle whenever itemCount is not 1.
        titleAligns = WatchFaceUtils.putHeartboxRect(titleBounds, type3, new Rect(0, 32, 158, 56));
        Align align = Align.RIGHT;
        titleAligns.put(type, align);
        titleAligns.put(type2, align);
        Align align1 = Align.CENTER;
        titleAligns.put(type3, align1);
        reminderTitleBounds = new HashMap();
        // The row count per type (2 for BIG and MEDIUM, 1 for SMALL) sets how many reminders
        // updateReminders lists and how many it counts as overflow.
        reminderTitleBounds.put(type, new Rect[]{new Rect(3, 30, 227, 51), new Rect(3, 73, 227, 94)});
        reminderTitleBounds.put(type2, new Rect[]{new Rect(3, 34, 227, 55), new Rect(3, 62, 227, 83)});
        reminderTitleBounds.put(type3, new Rect[]{new Rect(0, 0, 158, 32)});
        // There is no MEDIUM entry, so MEDIUM rows get titles only and no subtitle widgets.
        reminderSubtitleBounds = new HashMap();
        reminderSubtitleBounds.put(type, new Rect[]{new Rect(5, 51, 230, 69), new Rect(5, 94, 230, 112)});
        reminderSubtitleBounds.put(type3, new Rect[]{new Rect(0, 32, 158, 56)});
        reminderAligns = new HashMap();
        Align align2 = Align.LEFT;
        reminderAligns.put(type, align2);
        reminderAligns.put(type2, align2);
        reminderAligns.put(type3, align1);
        summaryBounds = new HashMap();
        // The summary covers the area under the top row where the BIG and MEDIUM reminder rows
        // would sit. It lives on foregroundWidget, which is shown only while the rows are hidden.
        summaryBounds.put(type, new Rect(3, 50, 227, 72));
        summaryBounds.put(type2, (Rect) summaryBounds.get(type));
        // The SMALL summary rect (0,0,158,32) matches the single SMALL reminder row, so the
        // icon-plus-text line appears in the same place in both layers.
        detailBounds = WatchFaceUtils.putHeartboxRect(summaryBounds, type3, new Rect(0, 0, 158, 32));
        // detailBounds receives its SMALL entry here, on the line below the SMALL summary.
        detailBounds.put(type3, new Rect(0, 32, 158, 56));
    }

    public ReminderViewer(InstanceContext context, Target target, Rect rect, Content content) {
        super(context, "ReminderViewer", target, rect, content);
    }

    /**
     * Fills the foreground texts. On SMALL, the summary is the inline icon followed by str3 in
     * bold white. On other types, it is str2 at size 18 in white with alpha 153 of 255, about 60%
     * opacity, since -1 is opaque white as an ARGB int.
     */
    public final void updateSummary(String str, String str2, String str3) {
        TextWidget textWidget = summaryWidget;
        Type type = this.type;
        // summaryWidget stays null when onCreate found no summary rect for this type.
        if (textWidget != null) {
            TextNodeArray createTextWidget;
            if (type == Type.SMALL) {
                TextBuilder textBuilder = new TextBuilder(12);
                textBuilder.pushColor(colorSource);
                // The icon is a node inside the text run, tinted by colorSource. addSpace(2)
                // separates it from the text, and addSpace(8) pads the end.
                BitmapNode bitmapNode = new BitmapNode(imageLoader.loadBitmap("Box/Time_date/box_reminders.png"), 32, 32, 24, 0);
                ArrayList arrayList = (ArrayList) textBuilder.nodes;
                arrayList.add(bitmapNode);
                textBuilder.closeSpan();
                textBuilder.addSpace(2);
                textBuilder.pushTypeface(FontFactory.createFaceNode(600, 25.0f, context, TypefaceUtil.Face.ROBOTO_BOLD, 25.0f));
                textBuilder.pushColor(-1);
                textBuilder.append(str3);
                textBuilder.closeSpan();
                textBuilder.closeNode();
                textBuilder.addSpace(8);
                createTextWidget = new TextNodeArray(textBuilder);
            } else {
                TextBuilder textBuilder2 = new TextBuilder(12);
                textBuilder2.pushTypeface(FontFactory.createNode(18.0f, 600));
                textBuilder2.pushColor(ColorUtils.setAlphaComponent(-1, 153));
                createTextWidget = WatchFaceUtils.createTextWidgetWithText(textBuilder2, str2, textBuilder2);
            }
            summaryWidget.setTextNodes(createTextWidget);
        }
        // This tests the layout table rather than the widget: every type with a detail rect got a
        // detailWidget in onCreate, so the widget exists here once onCreate has run.
        if (detailBounds.get(type) != null) {
            TextBuilder builder = new TextBuilder(12);
            builder.pushTypeface(FontFactory.createNode(16.0f, 600));
            builder.pushColor(ColorUtils.setAlphaComponent(-1, 153));
            // While the device is locked, the detail shows "--" instead of str2.
            TextNodeArray createTextWidgetWithText = WatchFaceUtils.createTextWidgetWithText(builder, isDeviceLocked() ? "--" : str2, builder);
            detailWidget.setTextNodes(createTextWidgetWithText);
        }
    }

    /**
     * str is the time text, overflowFormat the SMALL overflow format, itemCount the total reminder
     * count and items the reminders to list. items must be non-null. Call only after onCreate.
     */
    public final void updateReminders(String str, String overflowFormat, int itemCount, ArrayList items) {
        boolean showReminders;
        TextNodeArray createTextWidget;
        TextNodeArray createTextWidget2;
        // Rows need at least one item and an unlocked device. For example, a locked device with
        // three reminders shows the summary layer instead of the list.
        if (!items.isEmpty() && !isDeviceLocked()) {
            showReminders = true;
        } else {
            showReminders = false;
        }
        // The two layers are set opposite to each other, so after every call exactly one of them
        // is visible.
        backgroundWidget.setVisible(showReminders);
        foregroundWidget.setVisible(!showReminders);
        ImageWidget imageWidget = this.iconWidget;
        BitmapLoader bitmapLoader = imageLoader;
        // Each update reloads the icon and retints it with the current content's accent color, so
        // a changed content color shows without recreating the widget.
        if (imageWidget != null) {
            imageWidget.setImage(bitmapLoader.loadBitmap("Box/Time_date/box_reminders.png"));
            this.iconWidget.setColor(getAccentColor(this.content));
        }
        TextWidget textWidget = this.timeWidget;
        ViewerCallbackAdapter viewerCallbackAdapter = colorSource;
        if (textWidget != null) {
            TextBuilder textBuilder = new TextBuilder(12);
            textBuilder.pushTypeface(FontFactory.createNode(18.0f, 600));
            textBuilder.pushColor(viewerCallbackAdapter);
            textBuilder.append(str);
            textBuilder.closeSpan();
            textBuilder.closeNode();
            createTextWidget2 = new TextNodeArray(textBuilder);
            this.timeWidget.setTextNodes(createTextWidget2);
        }
        TextWidget textWidget2 = this.titleWidget;
        HashMap hashMap = reminderTitleBounds;
        Type type = this.type;
        if (textWidget2 != null) {
            // When itemCount is at or below the number of rows, the title is cleared; for example,
            // 2 reminders on BIG (2 rows) show no count. The cast needs a reminderTitleBounds
            // entry for the type, which the static block gives BIG, MEDIUM and SMALL.
            if (itemCount <= ((Rect[]) hashMap.get(type)).length) {
                this.titleWidget.setTextNodes(new TextNodeArray());
            } else {
                // Number of reminders that do not fit into the reminder rows
                int length = itemCount - ((Rect[]) hashMap.get(type)).length;
                // SMALL formats overflowFormat with the hidden count, for example 3 reminders in 1 row
                // gives 2. Other types show "+N", for example 5 reminders in 2 BIG rows gives "+3".
                if (type == Type.SMALL) {
                    if (itemCount != 1) {
                        // The format string gets the hidden count as its only argument and is
                        // formatted with the default locale.
                        overflowFormat = String.format(Locale.getDefault(), overflowFormat, length);
                    }
                    TextBuilder textBuilder2 = new TextBuilder(12);
                    textBuilder2.pushTypeface(FontFactory.createNode(16.0f, 600));
                    textBuilder2.pushColor(-1);
                    textBuilder2.append(overflowFormat);
                    textBuilder2.closeSpan();
                    textBuilder2.closeNode();
                    createTextWidget = new TextNodeArray(textBuilder2);
                } else {
                    TextBuilder textBuilder3 = new TextBuilder(12);
                    textBuilder3.pushTypeface(FontFactory.createFaceNode(600, 15.0f, context, TypefaceUtil.Face.ROBOTO_BOLD, 15.0f));
                    textBuilder3.pushColor(viewerCallbackAdapter);
                    textBuilder3.append("+" + length);
                    textBuilder3.closeSpan();
                    textBuilder3.closeNode();
                    createTextWidget = new TextNodeArray(textBuilder3);
                }
                this.titleWidget.setTextNodes(createTextWidget);
            }
        }
        if (hashMap.get(type) != null) {
            // Every row is rewritten, and rows past items.size() get an empty title, so a
            // shrinking list leaves no stale text. For example, 1 item on BIG fills row 0 and
            // clears row 1. The overflow count comes from itemCount, not items.size().
            for (int i = 0; i < ((Rect[]) hashMap.get(type)).length; i++) {
                String title = "";
                if (items.size() > i) {
                    // ValuePair.value supplies the row's title line, and ValuePair.name supplies
                    // the subtitle line.
                    title = ((ValuePair) items.get(i)).value;
                }
                if (type == Type.SMALL) {
                    TextBuilder textBuilder4 = new TextBuilder(12);
                    textBuilder4.pushColor(viewerCallbackAdapter);
                    // A SMALL row uses the same icon-plus-bold-text layout as the SMALL summary
                    // line.
                    BitmapNode bitmapNode2 = new BitmapNode(bitmapLoader.loadBitmap("Box/Time_date/box_reminders.png"), 32, 32, 24, 0);
                    ArrayList arrayList2 = (ArrayList) textBuilder4.nodes;
                    arrayList2.add(bitmapNode2);
                    textBuilder4.closeSpan();
                    textBuilder4.addSpace(2);
                    textBuilder4.pushTypeface(FontFactory.createFaceNode(600, 25.0f, context, TypefaceUtil.Face.ROBOTO_BOLD, 25.0f));
                    textBuilder4.pushColor(-1);
                    textBuilder4.append(title);
                    textBuilder4.closeSpan();
                    textBuilder4.closeNode();
                    textBuilder4.addSpace(8);
                    createTextWidget = new TextNodeArray(textBuilder4);
                } else {
                    TextBuilder textBuilder5 = new TextBuilder(12);
                    textBuilder5.pushTypeface(FontFactory.createNode(18.0f, 600));
                    // In single-color mode the title follows colorSource; otherwise it takes
                    // defaultColor.
                    ColorSource titleColorSource = isSingleColor() ? viewerCallbackAdapter : defaultColor;
                    createTextWidget = WatchFaceUtils.createTextWidget(textBuilder5, titleColorSource, title, textBuilder5);
                }
                reminderTitleWidgets[i].setTextNodes(createTextWidget);
            }
        }
        HashMap hashMap3 = reminderSubtitleBounds;
        if (hashMap3.get(type) != null) {
            // Only types with subtitle rects reach this loop, so MEDIUM writes no subtitles.
            for (int i = 0; i < ((Rect[]) hashMap3.get(type)).length; i++) {
                String subtitle = "";
                if (items.size() > i) {
                    subtitle = ((ValuePair) items.get(i)).name;
                }
                if (type == Type.SMALL) {
                    // The SMALL subtitle shares its rect with the overflow title. So 1 reminder
                    // shows its name here, while 3 reminders leave this blank and show the
                    // formatted overflow text instead.
                    if (itemCount != 1) {
                        subtitle = "";
                    }
                    TextBuilder textBuilder6 = new TextBuilder(12);
                    textBuilder6.pushTypeface(FontFactory.createNode(16.0f, 600));
                    textBuilder6.pushColor(-1);
                    textBuilder6.append(subtitle);
                    textBuilder6.closeSpan();
                    textBuilder6.closeNode();
                    createTextWidget2 = new TextNodeArray(textBuilder6);
                } else {
                    TextBuilder textBuilder7 = new TextBuilder(12);
                    textBuilder7.pushTypeface(FontFactory.createNode(15.0f, 600));
                    textBuilder7.pushColor(viewerCallbackAdapter);
                    textBuilder7.append(subtitle);
                    textBuilder7.closeSpan();
                    textBuilder7.closeNode();
                    createTextWidget2 = new TextNodeArray(textBuilder7);
                }
                // onCreate sized this array from the same table, so index i is always within
                // bounds.
                reminderSubtitleWidgets[i].setTextNodes(createTextWidget2);
            }
        }
    }

    @Override
    public final boolean isAvailable() {
        // The viewer counts as available only when usesDefaultColors() is false.
        return !usesDefaultColors();
    }

    @Override
    public final void onAmbientModeChanged(boolean z, boolean z2, ArrayList arrayList) {
    }

    @Override
    public final void onCreate() {
        // Each relative rect is offset by the viewer's bounds. For example, a BIG viewer at left
        // 100, top 50 puts the icon at (100,50), size 28x28, and the time at (132,53), size
        // 191x22.
        HashMap hashMap = iconBounds;
        Type type = this.type;
        if (hashMap.get(type) != null) {
            ImageWidget imageWidget = createImageWidget(bounds.left + ((Rect) hashMap.get(type)).left, bounds.top + ((Rect) hashMap.get(type)).top, ((Rect) hashMap.get(type)).width(), ((Rect) hashMap.get(type)).height());

            this.iconWidget = imageWidget;
            // The icon is tinted at creation and tinted again by every updateReminders call.
            imageWidget.setColor(getAccentColor(this.content));
            // The icon and time sit on the base widget, which updateReminders does not toggle, so
            // they stay visible in both layers.
            getBaseWidget().add(this.iconWidget);
        }
        HashMap hashMap2 = timeBounds;
        if (hashMap2.get(type) != null) {
            this.timeWidget = createTextWidget(bounds.left + ((Rect) hashMap2.get(type)).left, bounds.top + ((Rect) hashMap2.get(type)).top, ((Rect) hashMap2.get(type)).width(), ((Rect) hashMap2.get(type)).height(), Align.LEFT);
            getBaseWidget().add(this.timeWidget);
        }
        HashMap hashMap3 = titleBounds;
        FaceWidget faceWidget = backgroundWidget;
        if (hashMap3.get(type) != null) {
            // The title's alignment comes from titleAligns: right for BIG and MEDIUM, centered for
            // SMALL.
            this.titleWidget = createTextWidget(bounds.left + ((Rect) hashMap3.get(type)).left, bounds.top + ((Rect) hashMap3.get(type)).top, ((Rect) hashMap3.get(type)).width(), ((Rect) hashMap3.get(type)).height(), (Align) titleAligns.get(type));
            faceWidget.add(this.titleWidget);
        }
        HashMap hashMap4 = reminderTitleBounds;
        HashMap hashMap5 = reminderAligns;
        if (hashMap4.get(type) != null) {
            // The array has one widget per row rect, which keeps indexes in updateReminders
            // matched to rows.
            this.reminderTitleWidgets = new TextWidget[((Rect[]) hashMap4.get(type)).length];
            for (int i = 0; i < ((Rect[]) hashMap4.get(type)).length; i++) {
                this.reminderTitleWidgets[i] = createTextWidget(bounds.left + ((Rect[]) hashMap4.get(type))[i].left, bounds.top + ((Rect[]) hashMap4.get(type))[i].top, ((Rect[]) hashMap4.get(type))[i].width(), ((Rect[]) hashMap4.get(type))[i].height(), (Align) hashMap5.get(type));
                faceWidget.add(this.reminderTitleWidgets[i]);
            }
        }
        HashMap hashMap6 = reminderSubtitleBounds;
        if (hashMap6.get(type) != null) {
            this.reminderSubtitleWidgets = new TextWidget[((Rect[]) hashMap6.get(type)).length];
            for (int i = 0; i < ((Rect[]) hashMap6.get(type)).length; i++) {
                // Subtitles reuse reminderAligns, so each subtitle aligns like the title above it.
                this.reminderSubtitleWidgets[i] = createTextWidget(bounds.left + ((Rect[]) hashMap6.get(type))[i].left, bounds.top + ((Rect[]) hashMap6.get(type))[i].top, ((Rect[]) hashMap6.get(type))[i].width(), ((Rect[]) hashMap6.get(type))[i].height(), (Align) hashMap5.get(type));
                faceWidget.add(this.reminderSubtitleWidgets[i]);
            }
        }
        HashMap hashMap7 = summaryBounds;
        FaceWidget faceWidget2 = this.foregroundWidget;
        if (hashMap7.get(type) != null) {
            // The summary and the detail are centered on the foreground layer, which replaces the
            // reminder list when it is hidden.
            this.summaryWidget = createTextWidget(bounds.left + ((Rect) hashMap7.get(type)).left, bounds.top + ((Rect) hashMap7.get(type)).top, ((Rect) hashMap7.get(type)).width(), ((Rect) hashMap7.get(type)).height(), Align.CENTER);
            faceWidget2.add(this.summaryWidget);
        }
        HashMap hashMap8 = detailBounds;
        if (hashMap8.get(type) != null) {
            this.detailWidget = createTextWidget(bounds.left + ((Rect) hashMap8.get(type)).left, bounds.top + ((Rect) hashMap8.get(type)).top, ((Rect) hashMap8.get(type)).width(), ((Rect) hashMap8.get(type)).height(), Align.CENTER);
            faceWidget2.add(this.detailWidget);
        }
    }

    @Override
    public final void setComplication2(BoxComplicationBase boxComplicationBase) {
        // This only stores the complication in the inherited delegate field; nothing is redrawn
        // here.
        delegate = boxComplicationBase;
    }
}
