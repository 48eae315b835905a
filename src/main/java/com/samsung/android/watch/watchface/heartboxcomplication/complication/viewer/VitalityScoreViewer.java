/*
 * Draws a vitality score box complication in three sizes from fixed per-type layout tables. The
 * static maps give, for each Type, the rectangles and font sizes of a title line, a score number,
 * a grade label and a bar graph. onCreate turns each rectangle that exists for the current type
 * into a widget offset by the viewer's bounds, so it must run before update. update then fills
 * those widgets from a score, a grade and a no-data flag, and recolors the graph through getColors
 * for the given grade. The grade label sits on the background widget, which update hides when
 * there is no data.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer;

import android.graphics.Rect;
import android.util.Size;

import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.heartboxcomplication.StringResourceIds;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationBase;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.ComplicationListener;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Content;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Type;
import com.samsung.android.watch.watchface.text.BitmapNode;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.GraphWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

import com.samsung.android.watch.watchface.text.TextBuilder;
import java.util.ArrayList;
import java.util.HashMap;

public final class VitalityScoreViewer extends BoxComplicationViewer implements ComplicationListener {
    /**
     * Title-line rectangles relative to the viewer bounds; MEDIUM reuses the very Rect object
     * stored for BIG, so changing one changes both.
     */
    public static final HashMap BOUNDS_BY_TYPE = new HashMap<>();
    public static final HashMap TITLE_FONT_SIZES;
    public static final HashMap LINE_HEIGHTS;
    public static final HashMap ICON_SIZES;
    public static final HashMap SPACINGS;
    public static final HashMap ALIGNMENTS;
    public static final HashMap SCORE_BOUNDS;
    public static final HashMap SCORE_FONT_SIZES;
    public static final HashMap GRADE_BOUNDS;
    public static final HashMap GRADE_FONT_SIZES;
    public static final HashMap GRAPH_BOUNDS;

    public GraphWidget.Options graphOptions;
    public GraphWidget graph;
    public TextWidget gradeText;
    public int[] colors;
    public final ViewerCallbackAdapter defaultColor;
    public final ViewerCallbacks dimColor;
    public final BitmapLoader imageLoader;
    public TextWidget scoreText;
    public TextWidget valueText;

    static {
        BOUNDS_BY_TYPE.put(Type.BIG, new Rect(0, 0, 230, 28));
        BOUNDS_BY_TYPE.put(Type.MEDIUM, BOUNDS_BY_TYPE.get(Type.BIG));
        // The helper call is handed BOUNDS_BY_TYPE with the SMALL title rectangle, and its
        // returned map becomes TITLE_FONT_SIZES; SCORE_FONT_SIZES and GRADE_FONT_SIZES are made
        // the same way.
        TITLE_FONT_SIZES = WatchFaceUtils.putHeartboxRect(BOUNDS_BY_TYPE, Type.SMALL, new Rect(0, 31, 158, 55));
        TITLE_FONT_SIZES.put(Type.BIG, 18);
        TITLE_FONT_SIZES.put(Type.MEDIUM, TITLE_FONT_SIZES.get(Type.BIG));
        TITLE_FONT_SIZES.put(Type.SMALL, 16);
        LINE_HEIGHTS = new HashMap<>();
        LINE_HEIGHTS.put(Type.BIG, 28);
        LINE_HEIGHTS.put(Type.MEDIUM, LINE_HEIGHTS.get(Type.BIG));
        LINE_HEIGHTS.put(Type.SMALL, 24);
        ICON_SIZES = new HashMap<>();
        ICON_SIZES.put(Type.BIG, 20);
        ICON_SIZES.put(Type.MEDIUM, ICON_SIZES.get(Type.BIG));
        ICON_SIZES.put(Type.SMALL, 18);
        SPACINGS = new HashMap<>();
        SPACINGS.put(Type.BIG, 4);
        SPACINGS.put(Type.MEDIUM, SPACINGS.get(Type.BIG));
        SPACINGS.put(Type.SMALL, 2);
        ALIGNMENTS = new HashMap<>();
        ALIGNMENTS.put(Type.BIG, TextWidget.Align.LEFT);
        ALIGNMENTS.put(Type.MEDIUM, ALIGNMENTS.get(Type.BIG));
        ALIGNMENTS.put(Type.SMALL, TextWidget.Align.CENTER);
        SCORE_BOUNDS = new HashMap<>();
        SCORE_BOUNDS.put(Type.BIG, new Rect(0, 30, 230, 60));
        SCORE_BOUNDS.put(Type.MEDIUM, new Rect(0, 25, 230, 55));
        SCORE_FONT_SIZES = WatchFaceUtils.putHeartboxRect(SCORE_BOUNDS, Type.SMALL, new Rect(0, 2, 158, 19));
        SCORE_FONT_SIZES.put(Type.BIG, 25);
        SCORE_FONT_SIZES.put(Type.MEDIUM, 25);
        SCORE_FONT_SIZES.put(Type.SMALL, 15);
        GRADE_BOUNDS = new HashMap<>();
        GRADE_BOUNDS.put(Type.BIG, new Rect(0, 93, 230, 110));
        // GRADE_FONT_SIZES gets only BIG and MEDIUM sizes, so update reads it only inside the
        // gradeText check, and onCreate sets gradeText only when grade bounds exist for the type.
        GRADE_FONT_SIZES = WatchFaceUtils.putHeartboxRect(GRADE_BOUNDS, Type.MEDIUM, new Rect(0, 75, 230, 92));
        GRADE_FONT_SIZES.put(Type.BIG, 15);
        GRADE_FONT_SIZES.put(Type.MEDIUM, 15);
        GRAPH_BOUNDS = new HashMap<>();
        GRAPH_BOUNDS.put(Type.BIG, new Rect(0, 66, 230, 89));
        GRAPH_BOUNDS.put(Type.MEDIUM, new Rect(0, 55, 230, 67));
        GRAPH_BOUNDS.put(Type.SMALL, new Rect(0, 20, 158, 30));
    }

    public VitalityScoreViewer(InstanceContext instanceContext, Target target, Rect rect, Content content) {
        super(instanceContext, "VitalityScoreViewer", target, rect, content);
        // defaultColor is built around this viewer while dimColor is not; update picks between the
        // two for each text part depending on the color mode.
        this.defaultColor = new ViewerCallbackAdapter(this, 15);
        this.dimColor = new ViewerCallbacks(11);
        this.imageLoader = new BitmapLoader(this.context);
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
        // Each of the four blocks below creates its widget only if the current type has a
        // rectangle in its table, so a widget missing for a type stays null and update skips it.
        // Positions add the viewer's own left and top to the table rectangle.
        Object titleBounds = BOUNDS_BY_TYPE.get(this.type);
        Rect rect = this.bounds;
        if (titleBounds != null) {
            HashMap hashMap = BOUNDS_BY_TYPE;
            Type type = this.type;
            // scoreText holds the title line (icon plus label) and takes the per-type alignment:
            // left for BIG and MEDIUM, centered for SMALL.
            this.scoreText = BoxComplicationViewer.createTextWidget(rect.left + ((Rect) hashMap.get(type)).left, rect.top + ((Rect) hashMap.get(type)).top, ((Rect) hashMap.get(type)).width(), ((Rect) hashMap.get(type)).height(), (TextWidget.Align) ALIGNMENTS.get(this.type));
            getBaseWidget().add(this.scoreText);
        }
        Object scoreBounds = SCORE_BOUNDS.get(this.type);
        Rect rect2 = this.bounds;
        if (scoreBounds != null) {
            HashMap hashMap2 = SCORE_BOUNDS;
            Type type2 = this.type;
            this.valueText = BoxComplicationViewer.createTextWidget(rect2.left + ((Rect) hashMap2.get(type2)).left, rect2.top + ((Rect) hashMap2.get(type2)).top, ((Rect) hashMap2.get(type2)).width(), ((Rect) hashMap2.get(type2)).height(), TextWidget.Align.CENTER);
            getBaseWidget().add(this.valueText);
        }
        Object gradeBounds = GRADE_BOUNDS.get(this.type);
        Rect rect3 = this.bounds;
        if (gradeBounds != null) {
            HashMap hashMap3 = GRADE_BOUNDS;
            Type type3 = this.type;
            this.gradeText = BoxComplicationViewer.createTextWidget(rect3.left + ((Rect) hashMap3.get(type3)).left, rect3.top + ((Rect) hashMap3.get(type3)).top, ((Rect) hashMap3.get(type3)).width(), ((Rect) hashMap3.get(type3)).height(), TextWidget.Align.CENTER);
            // The grade label goes on backgroundWidget rather than the base widget, so update's
            // setVisible(!noData) on that widget hides it when there is no data.
            this.gradeText.setAlpha(0.8f);
            this.backgroundWidget.add(this.gradeText);
        }
        Object graphBounds = GRAPH_BOUNDS.get(this.type);
        Rect rect4 = this.bounds;
        if (graphBounds != null) {
            // The graph starts with grade 0 colors: a four-color gradient in default-color mode,
            // otherwise the single accent color, which selects a plain fill.
            this.colors = getColors(0);
            GraphWidget.GraphType fillType = GraphWidget.GraphType.NORMAL_FILL;
            if (this.colors.length > 1) {
                fillType = GraphWidget.GraphType.NORMAL_FILL_GRADIENT;
            }
            HashMap hashMap4 = GRAPH_BOUNDS;
            Type type4 = this.type;
            this.graphOptions = BoxComplicationViewer.buildDefaultGraphOptions(new Size(((Rect) hashMap4.get(type4)).width(), ((Rect) hashMap4.get(type4)).height()), fillType, getTranslucentColors(this.colors), this.colors);
            HashMap hashMap5 = GRAPH_BOUNDS;
            Type type5 = this.type;
            this.graph = BoxComplicationViewer.createGraphWidget(rect4.left + ((Rect) hashMap5.get(type5)).left, rect4.top + ((Rect) hashMap5.get(type5)).top, ((Rect) hashMap5.get(type5)).width(), ((Rect) hashMap5.get(type5)).height(), this.graphOptions);
            getBaseWidget().add(this.graph);
        }
    }

    // Default colors use a gradient per vitality grade; otherwise the single accent color.
    public final int[] getColors(int grade) {
        int[] gradeColors;
        // In default-color mode any grade outside 0 to 3 gets this one-element array, which makes
        // callers choose a plain fill; grades 1 and 2 share one gradient.
        int[] noColors = {0};
        if (usesDefaultColors()) {
            if (grade == 0) {
                gradeColors = new int[]{-11548439, -11821313, -11821313, -15174688};
            } else if (grade == 1 || grade == 2) {
                gradeColors = new int[]{-2759437, -6641224, -6641224, -6641224};
            } else if (grade != 3) {
                return noColors;
            } else {
                gradeColors = new int[]{-2273536, -38095, -38095, -33487};
            }
        } else {
            // Outside default-color mode the grade is ignored and the content's accent color is
            // used alone.
            gradeColors = new int[]{getAccentColor(this.content)};
        }
        return gradeColors;
    }

    public final void update(int score, int grade, boolean noData) {
        // Relies on onCreate having run: each part below is drawn only if its widget was created
        // for this type.
        this.backgroundWidget.setVisible(!noData);
        TextWidget textWidget = this.scoreText;
        if (textWidget != null) {
            // The icon is added as a bitmap node under the default color; the label then gets the
            // per-type letter spacing and is dimmed only in default-color mode.
            TextBuilder textBuilder = new TextBuilder(12);
            textBuilder.pushTypeface(FontFactory.createNode(((Integer) TITLE_FONT_SIZES.get(this.type)).intValue(), 600));
            textBuilder.pushColor(this.defaultColor);
            BitmapNode iconNode = new BitmapNode(this.imageLoader.loadBitmap("Box/Apps/box_energy_score.png"), (Integer) LINE_HEIGHTS.get(this.type), (Integer) LINE_HEIGHTS.get(this.type), (Integer) ICON_SIZES.get(this.type), 0);
            ((ArrayList) textBuilder.nodes).add(iconNode);
            textBuilder.closeSpan();
            textBuilder.pushLetterSpacing((Integer) SPACINGS.get(this.type));
            textBuilder.pushColor(usesDefaultColors() ? this.dimColor : this.defaultColor);
            textBuilder.append(this.context.getString(StringResourceIds.health_energy_score));
            textBuilder.closeSpan();
            textBuilder.closeNode();
            this.scoreText.setTextNodes(new TextNodeArray(textBuilder));
        }
        TextWidget textWidget2 = this.valueText;
        if (textWidget2 != null) {
            // With no data the number becomes two dashes; otherwise the score is printed as given,
            // so 73 becomes "73".
            String valueOf = noData ? "--" : String.valueOf(score);
            TextBuilder textBuilder2 = new TextBuilder(12);
            textBuilder2.pushTypeface(FontFactory.createNode(((Integer) SCORE_FONT_SIZES.get(this.type)).intValue(), 600));
            // The number uses the default color only when isSingleColor holds; otherwise it is
            // dimmed.
            TextNodeArray valueNodes = WatchFaceUtils.createTextWidget(textBuilder2, isSingleColor() ? this.defaultColor : this.dimColor, valueOf, textBuilder2);
            this.valueText.setTextNodes(valueNodes);
        }
        TextWidget textWidget3 = this.gradeText;
        if (textWidget3 != null) {
            TextBuilder textBuilder3 = new TextBuilder(12);
            textBuilder3.pushTypeface(FontFactory.createNode(((Integer) GRADE_FONT_SIZES.get(this.type)).intValue(), 600));
            textBuilder3.pushColor(usesDefaultColors() ? this.dimColor : this.defaultColor);
            // Grades map to labels as 0 excellent, 1 good, 2 fair and 3 need attention; any other
            // grade gives an empty label.
            TextNodeArray gradeNodes = WatchFaceUtils.createTextWidgetWithText(textBuilder3, grade == 1 ? this.context.getString(StringResourceIds.health_vitality_grade_good) : grade == 2 ? this.context.getString(StringResourceIds.health_vitality_grade_fair) : grade == 0 ? this.context.getString(StringResourceIds.health_vitality_grade_excellent) : grade == 3 ? this.context.getString(StringResourceIds.health_vitality_grade_need_attentions) : "", textBuilder3);
            this.gradeText.setTextNodes(gradeNodes);
        }
        GraphWidget graphWidget = this.graph;
        if (graphWidget != null) {
            // The fill is the score as a fraction of 100, so a score of 73 sets 0.73; scores
            // outside 0 to 100 pass through unchanged.
            graphWidget.setValue(((float) score) / 100.0f);
            int[] newColors = null;
            // With no data the filled part is hidden, but the value above is still set.
            this.graph.hideActiveGraph(noData);
            int[] oldColors = this.colors;
            int[] gradeColors = getColors(grade);
            // Changing grade swaps the graph palette. In default-color mode, grade 3 replaces
            // grade 0's gradient with its own four colors and keeps a gradient fill, while a grade
            // of 5 yields one color and a plain fill.
            if (oldColors != gradeColors) {
                newColors = getColors(grade);
            }
            if (newColors != null) {
                this.colors = newColors;
                this.graphOptions.graphType = newColors.length > 1 ? GraphWidget.GraphType.NORMAL_FILL_GRADIENT : GraphWidget.GraphType.NORMAL_FILL;
                this.graphOptions.activeColor = newColors;
                this.graphOptions.baseColor = getTranslucentColors(newColors);
                this.graph.setOptions(this.graphOptions);
            }
        }
    }
}
