/*
 * Lays out and fills a box complication that has an icon and a line of detail text above a grid of
 * columns, each column holding an image, a label and a number. Static tables map each box Type to
 * rectangles measured from the box's top-left corner. onCreate turns every table entry for the
 * current type into a widget offset by the bounds and adds it to the background widget.
 * updateContent then fills the grid from parallel arrays and styles one highlighted column apart
 * from the rest, and updateDetail fills the text line; both write to widgets that onCreate must
 * already have built. When default colors are in use, every column falls back to the accent
 * source.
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
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

import com.samsung.android.watch.watchface.text.TextBuilder;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Registered as a ComplicationListener, but its ambient-change callback does nothing.
 */
public final class MoonPhaseViewer extends BoxComplicationViewer implements ComplicationListener {
  /**
   * Grid column count per Type: BIG is 7 and MEDIUM reuses the same Integer, so every column loop
   * below runs over indices 0..6 for either type. The maps are raw, so each lookup is cast where
   * it is used.
   */
  public static final HashMap counts = new HashMap<>();
  public static final HashMap iconRects;
  public static final HashMap textRects;
  public static final HashMap phaseRects;
  public static final HashMap labelRects;
  public static final HashMap valueRects;
  /**
   * Built on this viewer with indices 0, 1 and 2, these three providers give the accent, dim and
   * faint ColorSources that the update methods choose between.
   */
  public final ViewerColorProvider accentStyle = new ViewerColorProvider(this, 0);
  /**
   * Loads each column's bitmap from the path passed to updateContent.
   */
  public final BitmapLoader imageLoader;
  /**
   * These widgets stay null until onCreate fills them, and stay null after it for any Type that
   * has no entry in the matching rect table. Each array has counts.get(type) slots.
   */
  public ImageWidget[] phaseImages;
  public ImageWidget moonImage;
  public TextWidget detailText;
  public TextWidget[] dayLabels;
  public TextWidget[] valueTexts;
  public final ViewerCallbacks plainStyle = new ViewerCallbacks(0);
  public final ViewerColorProvider dimStyle = new ViewerColorProvider(this, 1);
  public final ViewerColorProvider faintStyle = new ViewerColorProvider(this, 2);

  static {
    Type type = Type.BIG;
    counts.put(type, 7);
    Type type1 = Type.MEDIUM;
    counts.put(type1, (Integer) counts.get(type));
    iconRects = new HashMap<>();
    iconRects.put(type, new Rect(0, 0, 28, 28));
    // The map that putHeartboxRect returns, when given the BIG icon rect for the MEDIUM key, is
    // kept as textRects. It then receives the BIG detail-text rect, a 191x22 strip that starts 32
    // px from the left, to the right of the 28x28 icon.
    textRects = WatchFaceUtils.putHeartboxRect(iconRects, type1, (Rect) iconRects.get(type));
    textRects.put(type, new Rect(32, 3, 223, 25));
    // In the same way, the map returned here becomes phaseRects before the column cells are put
    // into it.
    phaseRects = WatchFaceUtils.putHeartboxRect(textRects, type1, (Rect) textRects.get(type));
    // Seven 26x26 cells on a 34 px pitch (8 px gaps) in the band y=38..64. Cell i starts at x =
    // 34*i, so cell 6 spans 204..230.
    Rect[] rects = new Rect[7];
    rects[0] = new Rect(0, 38, 26, 64);
    Rect rect = new Rect(34, 38, 60, 64);
    Rect rect1 = new Rect(68, 38, 94, 64);
    Rect rect2 = new Rect(102, 38, 128, 64);
    Rect rect3 = new Rect(136, 38, 162, 64);
    Rect rect4 = new Rect(170, 38, 196, 64);
    Rect rect5 = new Rect(204, 38, 230, 64);
    rects[1] = rect;
    rects[2] = rect1;
    rects[3] = rect2;
    rects[4] = rect3;
    rects[5] = rect4;
    rects[6] = rect5;
    phaseRects.put(type, rects);
    // MEDIUM shares the same array object as BIG, so both sizes place the columns at the same
    // positions.
    phaseRects.put(type1, (Rect[]) phaseRects.get(type));
    labelRects = new HashMap<>();
    // Label cells reuse the column x ranges in a 22 px band at y=68..90, 4 px below the images.
    labelRects.put(
        type,
        new Rect[] {
          new Rect(0, 68, 26, 90),
          new Rect(34, 68, 60, 90),
          new Rect(68, 68, 94, 90),
          new Rect(102, 68, 128, 90),
          new Rect(136, 68, 162, 90),
          new Rect(170, 68, 196, 90),
          new Rect(204, 68, 230, 90)
        });
    labelRects.put(type1, (Rect[]) labelRects.get(type));
    // Value cells sit directly under the labels at y=90..112. Only the BIG key is put here, so any
    // type whose lookup returns null gets no value row in onCreate or updateContent.
    valueRects = new HashMap<>();
    valueRects.put(
        type,
        new Rect[] {
          new Rect(0, 90, 26, 112),
          new Rect(34, 90, 60, 112),
          new Rect(68, 90, 94, 112),
          new Rect(102, 90, 128, 112),
          new Rect(136, 90, 162, 112),
          new Rect(170, 90, 196, 112),
          new Rect(204, 90, 230, 112)
        });
  }

  public MoonPhaseViewer(
      InstanceContext context, Target target, Rect bounds, Content complicationContent) {
    super(context, "MoonPhaseViewer", target, bounds, complicationContent);
    // The loader is created from the instance context that the super constructor set up.
    this.imageLoader = new BitmapLoader(this.context);
  }

  /**
   * Only stores the given complication as the delegate; no widget is rebuilt.
   */
  @Override
  public final void setComplication2(BoxComplicationBase complication2) {
    this.delegate = complication2;
  }

  /**
   * Reports available exactly when default colors are not in use, the same condition that selects
   * the plain, dim and faint styles in the update methods.
   */
  @Override
  public final boolean isAvailable() {
    return !usesDefaultColors();
  }

  /**
   * Each rect is relative to the box, so its left and top are added to bounds. For example, with
   * bounds at (10,20), the third phase cell Rect(68,38,94,64) becomes a 26x26 image at (78,58).
   */
  @Override
  public final void onCreate() {
    FaceWidget aod;
    HashMap iconRects;
    HashMap textRects;
    HashMap phaseRects;
    HashMap labelRects;
    HashMap valueRects;
    int i;
    iconRects = MoonPhaseViewer.iconRects;
    Type type = this.type;
    Object iconRect = iconRects.get(type);
    aod = this.backgroundWidget;
    Rect bounds = this.bounds;
    if (iconRect != null) {
      this.moonImage =
          createImageWidget(
              bounds.left + ((Rect) iconRects.get(type)).left,
              bounds.top + ((Rect) iconRects.get(type)).top,
              ((Rect) iconRects.get(type)).width(),
              ((Rect) iconRects.get(type)).height());
      // The icon is tinted once here with the content's accent color; the update methods never
      // recolor it.
      this.moonImage.setColor(getAccentColor(this.content));
      aod.add(this.moonImage);
    }
    textRects = MoonPhaseViewer.textRects;
    if (textRects.get(type) != null) {
      this.detailText =
          createTextWidget(
              bounds.left + ((Rect) textRects.get(type)).left,
              bounds.top + ((Rect) textRects.get(type)).top,
              ((Rect) textRects.get(type)).width(),
              ((Rect) textRects.get(type)).height(),
              TextWidget.Align.LEFT);
      aod.add(this.detailText);
    }
    phaseRects = MoonPhaseViewer.phaseRects;
    boolean cond = phaseRects.get(type) != null;
    HashMap count = MoonPhaseViewer.counts;
    if (cond) {
      // Array sizes and loop bounds come from counts, not from the rect array length. So counts
      // needs an entry for any type that has row rects, or the unboxing throws.
      this.phaseImages = new ImageWidget[((Integer) count.get(type)).intValue()];
      i = 0;
      while (i < ((Integer) count.get(type)).intValue()) {
        this.phaseImages[i] =
            createImageWidget(
                bounds.left + ((Rect[]) phaseRects.get(type))[i].left,
                bounds.top + ((Rect[]) phaseRects.get(type))[i].top,
                ((Rect[]) phaseRects.get(type))[i].width(),
                ((Rect[]) phaseRects.get(type))[i].height());
        aod.add(this.phaseImages[i]);
        i = i + 1;
      }
    }
    labelRects = MoonPhaseViewer.labelRects;
    if (labelRects.get(type) != null) {
      this.dayLabels = new TextWidget[((Integer) count.get(type)).intValue()];
      i = 0;
      while (i < ((Integer) count.get(type)).intValue()) {
        this.dayLabels[i] =
            createTextWidget(
                bounds.left + ((Rect[]) labelRects.get(type))[i].left,
                bounds.top + ((Rect[]) labelRects.get(type))[i].top,
                ((Rect[]) labelRects.get(type))[i].width(),
                ((Rect[]) labelRects.get(type))[i].height(),
                TextWidget.Align.CENTER);
        aod.add(this.dayLabels[i]);
        i = i + 1;
      }
    }
    valueRects = MoonPhaseViewer.valueRects;
    boolean vCond = valueRects.get(type) != null;
    if (vCond) {
      this.valueTexts = new TextWidget[((Integer) count.get(type)).intValue()];
      i = 0;
      while (i < ((Integer) count.get(type)).intValue()) {
        this.valueTexts[i] =
            createTextWidget(
                bounds.left + ((Rect[]) valueRects.get(type))[i].left,
                bounds.top + ((Rect[]) valueRects.get(type))[i].top,
                ((Rect[]) valueRects.get(type))[i].width(),
                ((Rect[]) valueRects.get(type))[i].height(),
                TextWidget.Align.CENTER);
        aod.add(this.valueTexts[i]);
        i = i + 1;
      }
    }
  }

  /**
   * Column i is filled from imagePaths[i], labels[i] and values[i]. Each array needs at least
   * counts.get(type) entries, or indexing throws. highlightIndex picks the column drawn in the
   * stronger style; a value outside 0..count-1 leaves every column in the other style.
   */
  public final void updateContent(String[] imagePaths, String[] labels, int[] values, int highlightIndex) {
    int i;
    HashMap phaseRects;
    HashMap labelRects;
    HashMap valueRects;
    ColorSource labelColor;
    ImageWidget imageWidget;
    String imagePath;
    TextWidget textWidget;
    phaseRects = MoonPhaseViewer.phaseRects;
    Type type = this.type;
    boolean cond = phaseRects.get(type) != null;
    HashMap count = MoonPhaseViewer.counts;
    if (cond) {
      i = 0;
      while (i < ((Integer) count.get(type)).intValue()) {
        imageWidget = this.phaseImages[i];
        imagePath = imagePaths[i];
        if (imageWidget != null) {
          // The widget's image is replaced with the bitmap loaded from this column's path.
          imageWidget.setImage(this.imageLoader.loadBitmap(imagePath));
        }
        i = i + 1;
      }
    }
    labelRects = MoonPhaseViewer.labelRects;
    ViewerCallbacks plain = this.plainStyle;
    ViewerColorProvider accent = this.accentStyle;
    boolean labelCond = labelRects.get(type) != null;
    if (labelCond) {
      i = 0;
      while (i < ((Integer) count.get(type)).intValue()) {
        // The highlighted column gets the plain style, the others a dimmed one,
        // unless default colors are in use.
        if (i == highlightIndex) {
          if (!usesDefaultColors()) {
            labelColor = plain;
          } else {
            labelColor = accent;
          }
        } else if (!usesDefaultColors()) {
          labelColor = this.dimStyle;
        } else {
          labelColor = accent;
        }
        textWidget = this.dayLabels[i];
        String label = labels[i];
        if (textWidget != null) {
          // The label starts with a SpacerNode(0, 17), followed by bold 16f text. The two
          // closeNode calls pop the color and then the typeface, the reverse of the order they
          // were pushed.
          TextBuilder builder = new TextBuilder(12);
          SpacerNode spacer = new SpacerNode(0, 17);
          builder.nodes.add(spacer);
          builder.pushTypeface(FontFactory.createFaceNode(600, 16f, this.context, TypefaceUtil.Face.ROBOTO_BOLD, 16f));
          builder.pushColor(labelColor);
          builder.append(label);
          builder.closeNode();
          builder.closeNode();
          textWidget.setTextNodes(new TextNodeArray(builder));
        }
        i = i + 1;
      }
    }
    valueRects = MoonPhaseViewer.valueRects;
    boolean valueCond = valueRects.get(type) != null;
    if (valueCond) {
      i = 0;
      while (i < ((Integer) count.get(type)).intValue()) {
        // The choice works as for labels, but faintStyle replaces dimStyle. With highlightIndex 3
        // and custom colors, value 3 is plain and the other six are faint; with default colors,
        // all seven use accent.
        if (i == highlightIndex) {
          if (!usesDefaultColors()) {
            labelColor = plain;
          } else {
            labelColor = accent;
          }
        } else if (!usesDefaultColors()) {
          labelColor = this.faintStyle;
        } else {
          labelColor = accent;
        }
        textWidget = this.valueTexts[i];
        int value = values[i];
        if (textWidget != null) {
          TextBuilder builder = new TextBuilder(12);
          // Values are rendered as decimal text by String.valueOf, in an 18f weight-600 node with
          // no leading spacer.
          builder.pushTypeface(FontFactory.createNode(18f, 600));
          builder.pushColor(labelColor);
          builder.append(String.valueOf(value));
          builder.closeNode();
          builder.closeNode();
          textWidget.setTextNodes(new TextNodeArray(builder));
        }
        i = i + 1;
      }
    }
  }

  /**
   * Builds one line from two segments: detailLines[0] in accent, then detailLines[1] in a bold
   * face.
   */
  public final void updateDetail(String[] detailLines) {
    TextBuilder acc;
    // If either line is null or empty, the current text is left as it is. detailLines needs at
    // least two entries, or indexing throws.
    if (TextUtils.isEmpty(detailLines[0]) || TextUtils.isEmpty(detailLines[1])) {
      return;
    }
    // This is null when the Type has no textRects entry or onCreate has not run yet.
    if (this.detailText == null) {
      return;
    }
    acc = new TextBuilder(12);
    // The first segment uses 18f weight 600 in accent, and both of its nodes are closed before the
    // gap.
    acc.pushTypeface(FontFactory.createNode(18f, 600));
    ColorSource accent = this.accentStyle;
    acc.pushColor(accent);
    acc.append(detailLines[0]);
    acc.closeNode();
    acc.closeNode();
    // A space of 4 separates the two segments.
    acc.addSpace(4);
    acc.pushTypeface(FontFactory.createFaceNode(600, 18f, this.context, TypefaceUtil.Face.ROBOTO_BOLD, 18f));
    // The second segment gets the plain style only when default colors are not in use, matching
    // the highlighted grid column.
    acc.pushColor(!usesDefaultColors() ? this.plainStyle : accent);
    // The builder, with the bold face and color pushed, is passed with the second line to
    // createTextWidgetWithText. The node array it returns replaces the widget's text.
    TextNodeArray fromRoot = WatchFaceUtils.createTextWidgetWithText(acc, detailLines[1], acc);
    this.detailText.setTextNodes(fromRoot);
  }

  /**
   * No redraw or recolor happens here when ambient or low-bit mode changes.
   */
  @Override
  public final void onAmbientModeChanged(
      boolean ambient, boolean lowBitAmbient, ArrayList layout) {}
}
