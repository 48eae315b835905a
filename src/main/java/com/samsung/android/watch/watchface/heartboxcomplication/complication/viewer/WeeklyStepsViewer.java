/*
 * Shows a week of step data as a box complication: a tinted header icon and a title across the
 * top, then for each column a step icon, a value label and a numeric sub-value. Static maps keyed
 * by Type give the column count and each element's box-relative rectangle. onCreate turns the
 * entries for this.type into widgets on the base widget and leaves null any row without an entry.
 * updateValues and updateTitle then refill those widgets, choosing images, tints, alpha and a
 * ColorSource from the current column, the goal flags and the viewer's colour mode. Both updates
 * expect onCreate to have run, because they index the widget arrays that onCreate allocates.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer;

import android.graphics.Rect;
import android.text.TextUtils;

import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationBase;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.ComplicationListener;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Content;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Type;
import com.samsung.android.watch.watchface.text.ColorSource;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.SpacerNode;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.text.TypefaceUtil;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

import java.util.ArrayList;
import java.util.HashMap;

import com.samsung.android.watch.watchface.text.TextBuilder;
public final class WeeklyStepsViewer extends BoxComplicationViewer implements ComplicationListener {
    public static final HashMap bounds3 = new HashMap();
    /**
     * Columns per Type. onCreate sizes the widget arrays from this value and updateValues loops up
     * to it, so every Rect[] below needs at least this many entries.
     */
    public static final HashMap columnCount;
    public static final HashMap stepIconRects;
    public static final HashMap titleRects;
    public static final HashMap valueRects;
    public static final HashMap subValueRects;
    /**
     * In single-colour mode the value rows use primaryTextColor. Otherwise non-current columns use
     * secondaryTextColor.
     */
    public final StepsTextColor primaryTextColor = new StepsTextColor(this, 0);
    public final StepsTextColor secondaryTextColor = new StepsTextColor(this, 1);
    public final ViewerCallbacks highlightStyle = new ViewerCallbacks(16);
    public final BitmapLoader assetLoader = new BitmapLoader(this.context);
    public ImageWidget headerIcon;
    public TextWidget titleText;
    public ImageWidget[] stepIcons;
    public TextWidget[] valueTexts;
    public TextWidget[] subValueTexts;

    static {
        Type type = Type.BIG;
        HashMap hashMap2 = new HashMap();
        columnCount = hashMap2;
        // Seven columns, matching the seven rectangles in each row array.
        hashMap2.put(type, 7);
        columnCount.put(Type.MEDIUM, columnCount.get(type));
        HashMap hashMap3 = bounds3;
        Type type2 = Type.BIG;
        // The header icon is a 28x28 square at the box's top-left corner.
        hashMap3.put(type2, new Rect(0, 0, 28, 28));

        HashMap putHeartboxRect = WatchFaceUtils.putHeartboxRect(bounds3, Type.MEDIUM, (Rect) bounds3.get(type2));
        titleRects = putHeartboxRect;
        // The title starts at x 32, 4 pixels to the right of the header icon. Its 22-pixel height
        // (3 to 25) is centred within the icon's 28 pixels.
        putHeartboxRect.put(type2, new Rect(32, 3, 223, 25));

        // The title rectangle is handed to putHeartboxRect for MEDIUM, and the returned map is
        // used as stepIconRects.
        HashMap putHeartboxRect2 = WatchFaceUtils.putHeartboxRect(titleRects, Type.MEDIUM, (Rect) titleRects.get(type2));
        stepIconRects = putHeartboxRect2;
        // Icons are 26-pixel squares at x = 34 * i, so column 6 spans 204 to 230.
        putHeartboxRect2.put(type2, new Rect[]{new Rect(0, 38, 26, 64), new Rect(34, 38, 60, 64), new Rect(68, 38, 94, 64), new Rect(102, 38, 128, 64), new Rect(136, 38, 162, 64), new Rect(170, 38, 196, 64), new Rect(204, 38, 230, 64)});
        // MEDIUM shares BIG's array object, as it does for valueRects, so changing one layout
        // changes both.
        stepIconRects.put(Type.MEDIUM, stepIconRects.get(type2));
        valueRects = new HashMap();
        valueRects.put(type2, new Rect[]{new Rect(0, 68, 26, 90), new Rect(34, 68, 60, 90), new Rect(68, 68, 94, 90), new Rect(102, 68, 128, 90), new Rect(136, 68, 162, 90), new Rect(170, 68, 196, 90), new Rect(204, 68, 230, 90)});
        valueRects.put(Type.MEDIUM, valueRects.get(type2));
        subValueRects = new HashMap();
        // Only BIG gets sub-values. For MEDIUM, onCreate leaves subValueTexts null and
        // updateValues skips that row.
        subValueRects.put(type2, new Rect[]{new Rect(0, 90, 26, 112), new Rect(34, 90, 60, 112), new Rect(68, 90, 94, 112), new Rect(102, 90, 128, 112), new Rect(136, 90, 162, 112), new Rect(170, 90, 196, 112), new Rect(204, 90, 230, 112)});
    }

    public WeeklyStepsViewer(InstanceContext instanceContext, Target target, Rect rect, Content content) {
        super(instanceContext, "WeeklyStepsViewer", target, rect, content);
    }

    @Override
    public final void setComplication2(BoxComplicationBase boxComplicationBase) {
        this.delegate = boxComplicationBase;
    }

    @Override
    public final boolean isAvailable() {
        return !usesDefaultColors();
    }

    @Override
    public final void onCreate() {
        // Rectangles are box-relative and are offset by bounds.left and bounds.top below. For
        // example, a box at top 40 puts the step icons at y 78 to 104.
        if (bounds3.get(this.type) != null) {
            this.headerIcon = BoxComplicationViewer.createImageWidget(this.bounds.left + ((Rect) bounds3.get(this.type)).left, this.bounds.top + ((Rect) bounds3.get(this.type)).top, ((Rect) bounds3.get(this.type)).width(), ((Rect) bounds3.get(this.type)).height());
            // The tint is applied here and again in updateValues, so the accent colour is already
            // set before the first update loads the image.
            this.headerIcon.setColor(getAccentColor(this.content));
            getBaseWidget().add(this.headerIcon);
        }
        if (titleRects.get(this.type) != null) {
            this.titleText = BoxComplicationViewer.createTextWidget(this.bounds.left + ((Rect) titleRects.get(this.type)).left, this.bounds.top + ((Rect) titleRects.get(this.type)).top, ((Rect) titleRects.get(this.type)).width(), ((Rect) titleRects.get(this.type)).height(), TextWidget.Align.LEFT);
            getBaseWidget().add(this.titleText);
        }
        if (stepIconRects.get(this.type) != null) {
            // columnCount must have an entry for every type that has row rectangles, because the
            // Integer is unboxed here for both the array length and the loop bound.
            this.stepIcons = new ImageWidget[((Integer) columnCount.get(this.type)).intValue()];
            for (int i = 0; i < ((Integer) columnCount.get(this.type)).intValue(); i++) {
                this.stepIcons[i] = BoxComplicationViewer.createImageWidget(this.bounds.left + ((Rect[]) stepIconRects.get(this.type))[i].left, this.bounds.top + ((Rect[]) stepIconRects.get(this.type))[i].top, ((Rect[]) stepIconRects.get(this.type))[i].width(), ((Rect[]) stepIconRects.get(this.type))[i].height());
                getBaseWidget().add(this.stepIcons[i]);
            }
        }
        if (valueRects.get(this.type) != null) {
            this.valueTexts = new TextWidget[((Integer) columnCount.get(this.type)).intValue()];
            for (int i = 0; i < ((Integer) columnCount.get(this.type)).intValue(); i++) {
                this.valueTexts[i] = BoxComplicationViewer.createTextWidget(this.bounds.left + ((Rect[]) valueRects.get(this.type))[i].left, this.bounds.top + ((Rect[]) valueRects.get(this.type))[i].top, ((Rect[]) valueRects.get(this.type))[i].width(), ((Rect[]) valueRects.get(this.type))[i].height(), TextWidget.Align.CENTER);
                getBaseWidget().add(this.valueTexts[i]);
            }
        }
        if (subValueRects.get(this.type) != null) {
            this.subValueTexts = new TextWidget[((Integer) columnCount.get(this.type)).intValue()];
            for (int i = 0; i < ((Integer) columnCount.get(this.type)).intValue(); i++) {
                this.subValueTexts[i] = BoxComplicationViewer.createTextWidget(this.bounds.left + ((Rect[]) subValueRects.get(this.type))[i].left, this.bounds.top + ((Rect[]) subValueRects.get(this.type))[i].top, ((Rect[]) subValueRects.get(this.type))[i].width(), ((Rect[]) subValueRects.get(this.type))[i].height(), TextWidget.Align.CENTER);
                getBaseWidget().add(this.subValueTexts[i]);
            }
        }
    }

    /**
     * goalsMet flags columns whose goal is met, valueLabels holds value labels and subValues holds sub-value
     * numbers. Each must be at least columnCount long where its row exists, and currentColumn is the current
     * column. Example with 7 columns and currentColumn = 3: icons 0 to 3 are drawn, column 3 is highlighted
     * and icons 4 to 6 are hidden.
     */
    public final void updateValues(boolean[] goalsMet, String[] valueLabels, int[] subValues, int currentColumn) {
        if (this.headerIcon != null) {
            // The header bitmap is loaded and retinted on every call, so a change in the content's
            // accent colour shows up on the next update.
            this.headerIcon.setImage(this.assetLoader.loadBitmap("Box/Health/box_steps.png"));
            this.headerIcon.setColor(getAccentColor(this.content));
        }
        if (stepIconRects.get(this.type) != null) {
            for (int i = 0; i < ((Integer) columnCount.get(this.type)).intValue(); i++) {
                // Hidden columns only get alpha 0 and keep their old image. Every visible branch
                // below sets alpha explicitly, so such a column reappears on a later call. A
                // negative currentColumn hides every icon, and a currentColumn at or past columnCount hides none and
                // highlights none.
                if (i <= currentColumn) {
                    ImageWidget imageWidget = this.stepIcons[i];
                    boolean isCurrent = i == currentColumn;
                    boolean goalMet = goalsMet[i];
                    if (imageWidget != null) {
                        // A met goal takes precedence over being current: the goal image is drawn
                        // fully opaque in the accent colour whether or not this is the current
                        // column.
                        if (goalMet) {
                            imageWidget.setImage(this.assetLoader.loadBitmap("Box/Steps/steps_box_goal.png"));
                            imageWidget.setAlpha(1.0f);
                            imageWidget.setColor(getAccentColor(this.content));
                        } else {
                            imageWidget.setImage(this.assetLoader.loadBitmap("Box/Steps/steps_box.png"));
                            // The current unmet column is fully opaque: accent in single-colour
                            // mode, otherwise white (-1 is 0xFFFFFFFF).
                            if (isCurrent) {
                                if (isSingleColor()) {
                                    imageWidget.setColor(getAccentColor(this.content));
                                } else {
                                    imageWidget.setColor(-1);
                                }
                                imageWidget.setAlpha(1.0f);
                            } else {
                                // Earlier unmet columns are dimmed to 30% alpha, white under
                                // default colours and accent otherwise. Example: goalsMet = {true,
                                // false, false, ...} with currentColumn 2 gives column 0 an opaque
                                // accent goal icon, column 1 a dim plain icon, column 2 an opaque
                                // plain icon, and columns 3 to 6 alpha 0.
                                if (usesDefaultColors()) {
                                    imageWidget.setColor(-1);
                                } else {
                                    imageWidget.setColor(getAccentColor(this.content));
                                }
                                imageWidget.setAlpha(0.3f);
                            }
                        }
                    }
                } else {
                    this.stepIcons[i].setAlpha(0.0f);
                }
            }
        }
        // Value and sub-value text is written for every column, including those after currentColumn whose
        // icons are hidden.
        if (valueRects.get(this.type) != null) {
            for (int i = 0; i < ((Integer) columnCount.get(this.type)).intValue(); i++) {
                TextWidget textWidget = this.valueTexts[i];
                String valueLabel = valueLabels[i];
                boolean isCurrent = i == currentColumn;
                if (textWidget != null) {
                    // Single-colour mode ignores isCurrent and uses primaryTextColor. Otherwise
                    // the current column gets highlightStyle and the other columns get
                    // secondaryTextColor.
                    ColorSource colorSource = isSingleColor() ? this.primaryTextColor : isCurrent ? this.highlightStyle : this.secondaryTextColor;
                    TextBuilder textBuilder = new TextBuilder(12);
                    // Value labels use the Roboto bold face at 16 with a leading spacer, while the
                    // sub-values below use a plain 18 node with no spacer.
                    textBuilder.pushTypeface(FontFactory.createFaceNode(600, 16.0f, this.context, TypefaceUtil.Face.ROBOTO_BOLD, 16.0f));
                    textBuilder.pushColor(colorSource);
                    ((ArrayList) textBuilder.nodes).add(new SpacerNode(0, 17));
                    textBuilder.appendText(valueLabel);
                    // closeSpan pairs with pushColor and closeNode pairs with pushTypeface, so
                    // keep them matched if more pushes are added.
                    textBuilder.closeSpan();
                    textBuilder.closeNode();
                    textWidget.setTextNodes(new TextNodeArray(textBuilder));
                }
            }
        }
        if (subValueRects.get(this.type) != null) {
            for (int i = 0; i < ((Integer) columnCount.get(this.type)).intValue(); i++) {
                TextWidget textWidget2 = this.subValueTexts[i];
                int subValue = subValues[i];
                boolean isCurrent = i == currentColumn;
                if (textWidget2 != null) {
                    ColorSource colorSource2 = isSingleColor() ? this.primaryTextColor : isCurrent ? this.highlightStyle : this.secondaryTextColor;
                    TextBuilder textBuilder2 = new TextBuilder(12);
                    textBuilder2.pushTypeface(FontFactory.createNode(18.0f, 600));
                    textBuilder2.pushColor(colorSource2);
                    // String.valueOf renders the int in plain decimal with no grouping, so 8421
                    // becomes "8421" and -5 becomes "-5".
                    textBuilder2.appendText(String.valueOf(subValue));
                    textBuilder2.closeSpan();
                    textBuilder2.closeNode();
                    textWidget2.setTextNodes(new TextNodeArray(textBuilder2));
                }
            }
        }
    }

    /**
     * titleParts needs at least two entries. The title is rewritten only when both are non-empty, and
     * otherwise the previous title stays on screen.
     */
    public final void updateTitle(String[] titleParts) {
        // TextUtils.isEmpty is true for null as well as for "", so a null part also leaves the old
        // title. A null titleText, when there is no rectangle for this type, also leaves the title
        // unchanged.
        if (!TextUtils.isEmpty(titleParts[0]) && !TextUtils.isEmpty(titleParts[1]) && this.titleText != null) {
            TextBuilder textBuilder = new TextBuilder(12);
            textBuilder.pushTypeface(FontFactory.createNode(18.0f, 600));
            // The first part uses primaryTextColor with the plain 18 node, and addSpace(4) then
            // separates it from the second part.
            textBuilder.pushColor(this.primaryTextColor);
            textBuilder.appendText(titleParts[0]);
            textBuilder.closeSpan();
            textBuilder.addSpace(4);
            textBuilder.pushTypeface(FontFactory.createFaceNode(600, 18.0f, this.context, TypefaceUtil.Face.ROBOTO_BOLD, 18.0f));
            // The second part uses the Roboto bold face, and it uses highlightStyle unless
            // single-colour mode is on.
            textBuilder.pushColor(!isSingleColor() ? this.highlightStyle : this.primaryTextColor);
            textBuilder.appendText(titleParts[1]);
            textBuilder.closeSpan();
            // The two closeNode calls close both pushed typefaces, innermost first, and the two
            // closeSpan calls have already closed both colours.
            textBuilder.closeNode();
            textBuilder.closeNode();
            this.titleText.setTextNodes(new TextNodeArray(textBuilder));
        }
    }
}
