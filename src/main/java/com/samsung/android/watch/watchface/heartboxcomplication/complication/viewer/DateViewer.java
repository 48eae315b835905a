/*
 * Draws a box complication as a row of numbered day cells. Each cell has a background, a count
 * text and a summary label below it; a header image and header text sit above the row, and the BIG
 * type adds up to three event dots under each cell. onCreate builds every widget once from the
 * static per-type tables, and it must run before updateViews or updateSmall because both index the
 * arrays it fills. updateViews serves MEDIUM and BIG with a caller-chosen highlighted cell, while
 * updateSmall serves SMALL with the middle cell always highlighted. In both, the highlighted cell
 * takes its colours from pickTextStyle and the accent colour, and the other cells get theme, empty
 * or translucent white styling.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer;

import android.graphics.PointF;
import android.graphics.Rect;

import androidx.core.graphics.ColorUtils;

import com.samsung.android.companionservice.selfdiagnostics.wearable.SelfDiagnosticsCallbacks;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.calendar.CalendarEventData;
import com.samsung.android.watch.watchface.heartboxcomplication.common.ContentColors;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationBase;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.ComplicationListener;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Content;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Type;
import com.samsung.android.watch.watchface.text.ColorSource;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.text.TypefaceUtil;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

import java.util.ArrayList;
import java.util.HashMap;

import com.samsung.android.watch.watchface.text.TextBuilder;
public final class DateViewer extends BoxComplicationViewer implements ComplicationListener {
    /**
     * Number of cells per type: BIG and MEDIUM both have 7 and SMALL has 3. onCreate unboxes this
     * value, so a type with no entry fails there.
     */
    public static final HashMap<Type, Integer> ITEM_COUNTS = new HashMap<>();
    // Geometry arrays hold {x offset, y offset, gap, width, height}
    public static final HashMap<Type, int[]> BIG_DATE_GEOMETRY;
    /**
     * Header image rectangle per type, relative to the top-left of bounds. When the type has no
     * entry, onCreate creates no header image and the field stays null.
     */
    public static final HashMap<Type, Rect> BOX_RECTS;
    /**
     * Header text rectangle per type, relative to bounds. As with BOX_RECTS, a missing entry
     * leaves headerText null.
     */
    public static final HashMap<Type, Rect> DATE_RECTS;
    /**
     * Count text layout per cell. For each type its x pitch (width plus gap) matches
     * BIG_DATE_GEOMETRY, so each text stays over its own background: for BIG 21 + 13 = 26 + 8 =
     * 34, and for SMALL 26 + 27 = 53.
     */
    public static final HashMap<Type, int[]> MEDIUM_DATE_GEOMETRY;
    /**
     * Summary label layout per cell, with the same per-type pitch as the backgrounds: for BIG 26 +
     * 8 = 34, and for SMALL 40 + 13 = 53.
     */
    public static final HashMap<Type, int[]> SMALL_DATE_GEOMETRY;
    public final SelfDiagnosticsCallbacks activeStyle = new SelfDiagnosticsCallbacks(21);
    public final ViewerTextColor3 ambientStyle = new ViewerTextColor3(this, 1);
    public final BitmapLoader assetLoader = new BitmapLoader(this.context);
    /**
     * Filled by onCreate with one entry per cell. The updates index it in step with dateTexts, and
     * the event dots for day i are placed from entry i.
     */
    public ImageWidget[] dateBackgrounds;
    public TextWidget[] dateTexts;
    public final SelfDiagnosticsCallbacks dimStyle = new SelfDiagnosticsCallbacks(22);
    /**
     * Parent of the event dots. onCreate attaches it to the base widget only for BIG.
     */
    public final FaceWidget eventContainer = new FaceWidget();
    /**
     * Dots currently shown. They are kept so the next BIG update can detach them before it draws
     * new ones.
     */
    public final ArrayList<ImageWidget> eventWidgets = new ArrayList();
    public final ViewerTextColor3 emptyStyle = new ViewerTextColor3(this, 2);
    public ImageWidget headerImage;
    public TextWidget headerText;
    public TextWidget[] summaryTexts;
    public final ViewerTextColor3 themeStyle = new ViewerTextColor3(this, 0);

    /**
     * Chooses the colour of the highlighted cell's count. Default colours and multi-colour
     * settings both give dimStyle. In single-colour mode the content's accent is compared with a
     * reference value: colorSettings.a, or the content's ContentColors accent (-1 when absent) if
     * usesDefaultColors reports true. A match returns a new mode-3 ViewerTextColor3, and any other
     * value returns ambientStyle.
     */
    public final ColorSource pickTextStyle() {
        boolean defaultColors = true;
        if (usesDefaultColors()) {
            return this.dimStyle;
        }
        if (isSingleColor()) {
            int contentAccentColor = getAccentColor(this.content);
            if (!usesDefaultColors()) {
                defaultColors = false;
            }
            if (contentAccentColor == (defaultColors ? Integer.valueOf(((Integer) ContentColors.accentColors.getOrDefault(this.content, Integer.valueOf(-1))).intValue()) : Integer.valueOf(this.colorSettings.a)).intValue()) {
                return new ViewerTextColor3(this, 3);
            }
            return this.ambientStyle;
        }
        return this.dimStyle;
    }

    /**
     * SMALL version of updateViews, with the highlighted cell fixed at index 1, the middle of
     * three. Other types return without changing anything. counts and summaryTexts each need at
     * least three entries, because each cell reads its own index.
     */
    public final void updateSmall(String[] summaryTexts, int[] counts) {
        if (this.type == Type.SMALL) {
            ColorSource theme;
            // Counts that are not highlighted use activeStyle under default colours and themeStyle
            // otherwise.
            if (usesDefaultColors()) {
                theme = this.activeStyle;
            } else {
                isSingleColor();
                theme = this.themeStyle;
            }
            ColorSource summaryPrimaryStyle = pickTextStyle();
            for (int i = 0; i < this.dateTexts.length; i++) {
                TextBuilder stringBuilder = new TextBuilder(12);
                stringBuilder.pushTypeface(FontFactory.createFaceNode(600, 17.0f, this.context, TypefaceUtil.Face.ROBOTO_BOLD, 17.0f));
                stringBuilder.pushColor(i == 1 ? summaryPrimaryStyle : theme);
                stringBuilder.append(String.valueOf(counts[i]));
                stringBuilder.popColor();
                stringBuilder.popTypeface();
                this.dateTexts[i].setTextNodes(new TextNodeArray(stringBuilder));
            }
            for (int i = 0; i < this.dateBackgrounds.length; i++) {
                ImageWidget image = this.dateBackgrounds[i];
                // The background bitmap is loaded again on every update, before its colour and
                // alpha are set.
                image.setImage(this.assetLoader.loadBitmap("Box/Time_date/date_bg.png"));
                // The highlighted cell is opaque. It takes the accent colour under default or
                // single-colour settings and white otherwise (-1 is opaque white as an ARGB int).
                // In single-colour mode the other cells are hidden at alpha 0 and keep whatever
                // colour they had; otherwise they are white at 20% alpha.
                if (i == 1) {
                    if (usesDefaultColors()) {
                        image.setColor(getAccentColor(this.content));
                    } else if (isSingleColor()) {
                        image.setColor(getAccentColor(this.content));
                    } else {
                        image.setColor(-1);
                    }
                    image.setAlpha(1.0f);
                } else if (isSingleColor()) {
                    image.setAlpha(0.0f);
                } else {
                    image.setColor(-1);
                    image.setAlpha(0.2f);
                }
            }
            for (int i = 0; i < this.summaryTexts.length; i++) {
                // In single-colour mode every summary label uses themeStyle. Otherwise the
                // highlighted label uses activeStyle and the rest use emptyStyle.
                ColorSource summarySecondStyle = isSingleColor() ? this.themeStyle : i == 1 ? this.activeStyle : this.emptyStyle;
                TextBuilder stringBuilder = new TextBuilder(12);
                stringBuilder.pushTypeface(FontFactory.createFaceNode(600, 16.0f, this.context, TypefaceUtil.Face.ROBOTO_BOLD, 16.0f));
                stringBuilder.pushColor(summarySecondStyle);
                this.summaryTexts[i].setTextNodes(WatchFaceUtils.createTextWidgetWithText(stringBuilder, summaryTexts[i], stringBuilder));
            }
        }
    }

    static {
        // Entries are put in order because each MEDIUM entry copies the BIG entry already stored.
        // The geometry maps store the same array object for MEDIUM and BIG, so changing one array
        // changes both layouts.
        BOX_RECTS = new HashMap();
        MEDIUM_DATE_GEOMETRY = new HashMap();
        SMALL_DATE_GEOMETRY = new HashMap();
        ITEM_COUNTS.put(Type.BIG, Integer.valueOf(7));
        ITEM_COUNTS.put(Type.MEDIUM, (Integer) ITEM_COUNTS.get(Type.BIG));
        ITEM_COUNTS.put(Type.SMALL, Integer.valueOf(3));
        BOX_RECTS.put(Type.BIG, new Rect(0, 0, 28, 28));
        // DATE_RECTS is set to whatever putHeartboxRect returns when given BOX_RECTS, MEDIUM and
        // BIG's header rectangle. BIG_DATE_GEOMETRY is set up the same way from DATE_RECTS.
        DATE_RECTS = WatchFaceUtils.putHeartboxRect(BOX_RECTS, Type.MEDIUM, (Rect) BOX_RECTS.get(Type.BIG));
        DATE_RECTS.put(Type.BIG, new Rect(32, 4, 223, 26));
        BIG_DATE_GEOMETRY = WatchFaceUtils.putHeartboxRect(DATE_RECTS, Type.MEDIUM, (Rect) DATE_RECTS.get(Type.BIG));
        BIG_DATE_GEOMETRY.put(Type.BIG, new int[]{0, 38, 8, 26, 26});
        BIG_DATE_GEOMETRY.put(Type.MEDIUM, (int[]) BIG_DATE_GEOMETRY.get(Type.BIG));
        BIG_DATE_GEOMETRY.put(Type.SMALL, new int[]{13, 0, 27, 26, 26});
        MEDIUM_DATE_GEOMETRY.put(Type.BIG, new int[]{2, 38, 13, 21, 21});
        MEDIUM_DATE_GEOMETRY.put(Type.MEDIUM, (int[]) MEDIUM_DATE_GEOMETRY.get(Type.BIG));
        MEDIUM_DATE_GEOMETRY.put(Type.SMALL, new int[]{13, 0, 27, 26, 26});
        SMALL_DATE_GEOMETRY.put(Type.BIG, new int[]{0, 68, 8, 26, 22});
        SMALL_DATE_GEOMETRY.put(Type.MEDIUM, (int[]) SMALL_DATE_GEOMETRY.get(Type.BIG));
        SMALL_DATE_GEOMETRY.put(Type.SMALL, new int[]{6, 33, 13, 40, 22});
    }

    /**
     * Passes the fixed name DateViewer to the base class. No widgets are created here; that
     * happens in onCreate.
     */
    public DateViewer(InstanceContext context, Target location, Rect bounds, Content content) {
        super(context, "DateViewer", location, bounds, content);
    }

    @Override
    public final void setComplication2(BoxComplicationBase complication) {
        // Only stores the complication as the delegate.
        this.delegate = complication;
    }

    @Override
    public final boolean isAvailable() {
        // The viewer is available only when the colour settings are not the defaults.
        return !usesDefaultColors();
    }

    @Override
    public final void onCreate() {
        // The header image is placed at bounds plus the table offset and tinted with the content's
        // accent colour.
        if (BOX_RECTS.get(this.type) != null) {
            this.headerImage = BoxComplicationViewer.createImageWidget(this.bounds.left + ((Rect) BOX_RECTS.get(this.type)).left, this.bounds.top + ((Rect) BOX_RECTS.get(this.type)).top, ((Rect) BOX_RECTS.get(this.type)).width(), ((Rect) BOX_RECTS.get(this.type)).height());
            this.headerImage.setColor(getAccentColor(this.content));
            this.backgroundWidget.add(this.headerImage);
        }
        if (DATE_RECTS.get(this.type) != null) {
            this.headerText = BoxComplicationViewer.createTextWidget(this.bounds.left + ((Rect) DATE_RECTS.get(this.type)).left, this.bounds.top + ((Rect) DATE_RECTS.get(this.type)).top, ((Rect) DATE_RECTS.get(this.type)).width(), ((Rect) DATE_RECTS.get(this.type)).height(), TextWidget.Align.LEFT);
            this.backgroundWidget.add(this.headerText);
        }
        // The background and count arrays have the same length, so one loop fills both at matching
        // indices.
        this.dateBackgrounds = new ImageWidget[((Integer) ITEM_COUNTS.get(this.type)).intValue()];
        this.dateTexts = new TextWidget[((Integer) ITEM_COUNTS.get(this.type)).intValue()];
        int i;
        ImageWidget image;
        for (i = 0; i < this.dateTexts.length; i++) {
            image = new ImageWidget();
            // Cell i starts at left + x offset + i × (width + gap). For BIG with i = 2, the
            // background sits at left + 0 + 2 × 26 + 2 × 8 = left + 68, top + 38, with size 26 ×
            // 26.
            image.setGeometry(((this.bounds.left + ((int[]) BIG_DATE_GEOMETRY.get(this.type))[0]) + (((int[]) BIG_DATE_GEOMETRY.get(this.type))[3] * i)) + (((int[]) BIG_DATE_GEOMETRY.get(this.type))[2] * i), this.bounds.top + ((int[]) BIG_DATE_GEOMETRY.get(this.type))[1], ((int[]) BIG_DATE_GEOMETRY.get(this.type))[3], ((int[]) BIG_DATE_GEOMETRY.get(this.type))[4]);
            getBaseWidget().add(image);
            this.dateBackgrounds[i] = image;
            TextWidget text = new TextWidget();
            // Count text for BIG with i = 2 sits at left + 2 + 2 × 21 + 2 × 13 = left + 70. The
            // extra 2 moves it below the table's y, giving top + 40.
            text.setGeometry(((this.bounds.left + ((int[]) MEDIUM_DATE_GEOMETRY.get(this.type))[0]) + (((int[]) MEDIUM_DATE_GEOMETRY.get(this.type))[3] * i)) + (((int[]) MEDIUM_DATE_GEOMETRY.get(this.type))[2] * i), (this.bounds.top + ((int[]) MEDIUM_DATE_GEOMETRY.get(this.type))[1]) + 2, ((int[]) MEDIUM_DATE_GEOMETRY.get(this.type))[3], ((int[]) MEDIUM_DATE_GEOMETRY.get(this.type))[4]);
            text.setAlign(TextWidget.Align.CENTER);
            getBaseWidget().add(text);
            this.dateTexts[i] = text;
        }
        // There is one summary label per cell, stacked below the counts: for BIG at top + 68 + 2,
        // and for SMALL at top + 33 + 2.
        this.summaryTexts = new TextWidget[((Integer) ITEM_COUNTS.get(this.type)).intValue()];
        for (i = 0; i < this.summaryTexts.length; i++) {
            TextWidget text = new TextWidget();
            text.setGeometry(((this.bounds.left + ((int[]) SMALL_DATE_GEOMETRY.get(this.type))[0]) + (((int[]) SMALL_DATE_GEOMETRY.get(this.type))[3] * i)) + (((int[]) SMALL_DATE_GEOMETRY.get(this.type))[2] * i), (this.bounds.top + ((int[]) SMALL_DATE_GEOMETRY.get(this.type))[1]) + 2, ((int[]) SMALL_DATE_GEOMETRY.get(this.type))[3], ((int[]) SMALL_DATE_GEOMETRY.get(this.type))[4]);
            text.setAlign(TextWidget.Align.CENTER);
            getBaseWidget().add(text);
            this.summaryTexts[i] = text;
        }
        // Only BIG shows event dots, so only BIG attaches their container.
        if (this.type == Type.BIG) {
            getBaseWidget().add(this.eventContainer);
        }
    }

    /**
     * Refreshes MEDIUM and BIG boxes: counts, backgrounds and summaries for each cell with
     * primaryIdx highlighted, then the event dots for BIG only. counts and summaryTexts need one
     * entry per cell, and a primaryIdx outside the cell range leaves no cell highlighted. When
     * eventLists is not null, every list in it must be non-null and there can be no more days than
     * cells.
     */
    public final void updateViews(int[] counts, String[] summaryTexts, int primaryIdx, ArrayList<CalendarEventData>[] eventLists) {
        if (this.type == Type.MEDIUM || this.type == Type.BIG) {
            ColorSource theme;
            if (usesDefaultColors()) {
                theme = this.activeStyle;
            } else {
                isSingleColor();
                theme = this.themeStyle;
            }
            ColorSource summaryPrimaryStyle = pickTextStyle();
            for (int i = 0; i < this.dateTexts.length; i++) {
                TextBuilder stringBuilder = new TextBuilder(12);
                stringBuilder.pushTypeface(FontFactory.createFaceNode(600, 17.0f, this.context, TypefaceUtil.Face.ROBOTO_BOLD, 17.0f));
                // Only the count at primaryIdx uses the pickTextStyle colour; the others use the
                // theme chosen above.
                stringBuilder.pushColor(i == primaryIdx ? summaryPrimaryStyle : theme);
                stringBuilder.append(String.valueOf(counts[i]));
                stringBuilder.popColor();
                stringBuilder.popTypeface();
                this.dateTexts[i].setTextNodes(new TextNodeArray(stringBuilder));
            }
            for (int i = 0; i < this.dateBackgrounds.length; i++) {
                ImageWidget image = this.dateBackgrounds[i];
                image.setImage(this.assetLoader.loadBitmap("Box/Time_date/date_bg.png"));
                // Same rules as in updateSmall: the highlighted cell is opaque, and the others are
                // hidden in single-colour mode or shown as 20% white.
                if (i == primaryIdx) {
                    if (usesDefaultColors()) {
                        image.setColor(getAccentColor(this.content));
                    } else if (isSingleColor()) {
                        image.setColor(getAccentColor(this.content));
                    } else {
                        image.setColor(-1);
                    }
                    image.setAlpha(1.0f);
                } else if (isSingleColor()) {
                    image.setAlpha(0.0f);
                } else {
                    image.setColor(-1);
                    image.setAlpha(0.2f);
                }
            }
            for (int i = 0; i < this.summaryTexts.length; i++) {
                // In single-colour mode every label uses themeStyle; otherwise primaryIdx uses
                // activeStyle and the rest use emptyStyle.
                ColorSource summarySecondStyle = isSingleColor() ? this.themeStyle : i == primaryIdx ? this.activeStyle : this.emptyStyle;
                TextBuilder stringBuilder = new TextBuilder(12);
                stringBuilder.pushTypeface(FontFactory.createFaceNode(600, 16.0f, this.context, TypefaceUtil.Face.ROBOTO_BOLD, 16.0f));
                stringBuilder.pushColor(summarySecondStyle);
                this.summaryTexts[i].setTextNodes(WatchFaceUtils.createTextWidgetWithText(stringBuilder, summaryTexts[i], stringBuilder));
            }
        }
        // Old dots are detached and the list cleared first, so each call rebuilds the dots from
        // scratch. A null eventLists leaves no dots at all.
        if (this.type == Type.BIG) {
            for (ImageWidget iw : this.eventWidgets) {
                iw.unparent();
            }
            this.eventWidgets.clear();
            if (eventLists != null) {
                ArrayList<CalendarEventData> dateEvents;
                for (int i = 0; i < eventLists.length; i++) {
                    dateEvents = eventLists[i];
                    int numEvents = dateEvents.size();
                    PointF date = this.dateBackgrounds[i].getPosition();
                    // Dots are 6 wide on an 8 pitch, so n dots span 8n − 2, and the offset centres
                    // them in the 26-wide cell: 1 dot gives (26 − 6) / 2 = 10, 2 dots give (26 −
                    // 14) / 2 = 6, and 3 give (26 − 22) / 2 = 2. More than three events also use
                    // 2, because only three icons are drawn.
                    float iconX = date.x + (numEvents == 3 ? 2 : numEvents == 2 ? 6 : numEvents == 1 ? 10 : 2);
                    // Dots sit 57 below the background's top, which is 31 below its 26-high bottom
                    // edge.
                    float iconY = (date.y + 26.0f) + 31.0f;
                    int j = 0;
                    while (j < numEvents) {
                        CalendarEventData event = dateEvents.get(j);
                        ImageWidget icon = new ImageWidget();
                        // Each dot is 6 × 6 and steps 8 to the right for each index j.
                        icon.setGeometry((j * 8) + iconX, iconY, 6, 6);
                        this.eventWidgets.add(icon);
                        this.eventContainer.add(icon);
                        // With more than three events the third slot shows a "more" marker
                        if (j != 2 || numEvents <= 3) {
                            // A normal slot gets the event bitmap tinted with that event's own
                            // colour.
                            icon.setImage(this.assetLoader.loadBitmap("Box/Time_date/event_color.png"));
                            icon.setColor(event.color);
                            j++;
                        } else {
                            icon.setImage(this.assetLoader.loadBitmap("Box/Time_date/summary_ic_more.png"));
                            // The marker is tinted with getLastColor(-1) with its alpha set to 156
                            // of 255. The break ends this day, so at most three icons are drawn
                            // for it.
                            icon.setColor(ColorUtils.setAlphaComponent(getLastColor(-1), 156));
                            break;
                        }
                    }
                }
            }
        }
    }
}
