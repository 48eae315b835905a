/*
 * Builds a calendar-style box complication that lays out an icon and text rows, then fills them
 * with schedule items and a summary. onCreate places each widget at an offset from this.bounds,
 * read from static per-Type tables, and creates only the widgets whose table has an entry for the
 * current type. updateSchedule and updateSummary write into those widgets. They index itemTexts
 * and subItemTexts without checking for null, so onCreate must run first. updateSchedule also
 * decides which of the background and foreground layers is visible, and the date, item and header
 * widgets sit on different layers.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer;

import android.graphics.Bitmap;
import android.graphics.Rect;

import androidx.core.graphics.ColorUtils;

import com.samsung.android.companionservice.selfdiagnostics.wearable.SelfDiagnosticsCallbacks;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationBase;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.ComplicationListener;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder.FeederRecord;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import com.samsung.android.watch.watchface.text.TextBuilder;
public final class CalendarViewer extends BoxComplicationViewer
    implements ComplicationListener {
  public ImageWidget icon;
  public TextWidget titleText;
  public TextWidget dateText;
  public TextWidget[] itemTexts;
  public TextWidget[] subItemTexts;
  public TextWidget headerText;
  public TextWidget footerText;
  /**
   * Per-Type layout tables filled in the static block; each Rect is an offset inside this.bounds,
   * not a screen position. They are static and their Rect objects are shared by every
   * CalendarViewer, so mutating one moves that element in all of them.
   */
  public static final HashMap itemBounds;
  public static final HashMap subItemBounds;
  public static final HashMap boundsByType;
  public static final HashMap titleBounds;
  public static final HashMap dateBounds;
  public static final HashMap alignments;
  /**
   * Color source passed to pushColor for titles, counts and hints; it is resolved when text is
   * drawn, not copied at build time.
   */
  public final ViewerCallbackAdapter colorSource;
  public static final HashMap headerBounds;
  public static final HashMap footerBounds;
  public final BitmapLoader assetLoader;
  /**
   * Alternate color source for item labels, used instead of colorSource when isSingleColor() is
   * false.
   */
  public final SelfDiagnosticsCallbacks textStyle;

  @Override
  public final void setComplication2(BoxComplicationBase boxComplicationBase) {
    this.delegate = boxComplicationBase;
  }

  @Override
  public final boolean isAvailable() {
    // The viewer reports itself available only when the default colors are not in use.
    return !usesDefaultColors();
  }

  @Override
  public final void onAmbientModeChanged(
      boolean deviceActive, boolean ambient, ArrayList unused) {
  }

  @Override
  public final void onCreate() {
    int left;
    int top;
    Rect baseBounds;
    FaceWidget baseWidget;
    int i;

    // --- icon ---
    if (boundsByType.get(this.type) != null) {
      baseBounds = this.bounds;
      left = baseBounds.left + ((Rect) boundsByType.get(this.type)).left;
      top = baseBounds.top + ((Rect) boundsByType.get(this.type)).top;
      icon = BoxComplicationViewer.createImageWidget(left, top,
          ((Rect) boundsByType.get(this.type)).width(),
          ((Rect) boundsByType.get(this.type)).height());
      icon.setColor(getAccentColor(this.content));
      getBaseWidget().add(icon);
    }

    // --- titleText ---
    if (titleBounds.get(this.type) != null) {
      baseBounds = this.bounds;
      left = baseBounds.left + ((Rect) titleBounds.get(this.type)).left;
      top = baseBounds.top + ((Rect) titleBounds.get(this.type)).top;
      titleText = BoxComplicationViewer.createTextWidget(left, top,
          ((Rect) titleBounds.get(this.type)).width(),
          ((Rect) titleBounds.get(this.type)).height(),
          TextWidget.Align.LEFT);
      getBaseWidget().add(titleText);
    }

    // --- dateText ---
    if (dateBounds.get(this.type) != null) {
      baseBounds = this.bounds;
      left = baseBounds.left + ((Rect) dateBounds.get(this.type)).left;
      top = baseBounds.top + ((Rect) dateBounds.get(this.type)).top;
      // The date text goes on backgroundWidget, not the base widget, so it hides whenever
      // updateSchedule is called with isAlpha true.
      baseWidget = this.backgroundWidget;
      dateText = BoxComplicationViewer.createTextWidget(left, top,
          ((Rect) dateBounds.get(this.type)).width(),
          ((Rect) dateBounds.get(this.type)).height(),
          TextWidget.Align.RIGHT);
      baseWidget.add(dateText);
    }

    // --- itemTexts[] ---
    if (itemBounds.get(this.type) != null) {
      baseWidget = this.backgroundWidget;
      // The array length equals the row count for the type (3 for BIG, 2 for MEDIUM, 1 for SMALL),
      // and updateSchedule relies on this to index itemTexts.
      itemTexts = new TextWidget[((Rect[]) itemBounds.get(this.type)).length];
      for (i = 0; i < ((Rect[]) itemBounds.get(this.type)).length; i++) {
        baseBounds = this.bounds;
        // Example: BIG row 1 is Rect(3, 62, 227, 84), so the widget sits at bounds.left + 3 and
        // bounds.top + 62, with width 224 and height 22.
        left = baseBounds.left + ((Rect[]) itemBounds.get(this.type))[i].left;
        top = baseBounds.top + ((Rect[]) itemBounds.get(this.type))[i].top;
        int w = ((Rect[]) itemBounds.get(this.type))[i].width();
        int h = ((Rect[]) itemBounds.get(this.type))[i].height();
        HashMap map = alignments;
        itemTexts[i] = BoxComplicationViewer.createTextWidget(left, top, w,
            h, (TextWidget.Align) map.get(this.type));
        baseWidget.add(itemTexts[i]);
      }
    }

    // --- subItemTexts[] ---
    if (subItemBounds.get(this.type) != null) {
      baseWidget = this.backgroundWidget;
      // Only SMALL has sub-item rows; for other types subItemTexts stays null, and updateSchedule
      // only touches it in its SMALL branch.
      subItemTexts = new TextWidget[((Rect[]) subItemBounds.get(this.type)).length];
      for (i = 0; i < ((Rect[]) subItemBounds.get(this.type)).length; i++) {
        baseBounds = this.bounds;
        left = baseBounds.left + ((Rect[]) subItemBounds.get(this.type))[i].left;
        top = baseBounds.top + ((Rect[]) subItemBounds.get(this.type))[i].top;
        int w = ((Rect[]) subItemBounds.get(this.type))[i].width();
        int h = ((Rect[]) subItemBounds.get(this.type))[i].height();
        HashMap map = alignments;
        subItemTexts[i] = BoxComplicationViewer.createTextWidget(left, top, w,
            h, (TextWidget.Align) map.get(this.type));
        baseWidget.add(subItemTexts[i]);
      }
    }

    // --- headerText ---
    if (headerBounds.get(this.type) != null) {
      baseBounds = this.bounds;
      left = baseBounds.left + ((Rect) headerBounds.get(this.type)).left;
      top = baseBounds.top + ((Rect) headerBounds.get(this.type)).top;
      // Header and footer go on foregroundWidget, which is visible only while the last
      // updateSchedule call had isAlpha true.
      baseWidget = this.foregroundWidget;
      headerText = BoxComplicationViewer.createTextWidget(left, top,
          ((Rect) headerBounds.get(this.type)).width(),
          ((Rect) headerBounds.get(this.type)).height(),
          TextWidget.Align.CENTER);
      baseWidget.add(headerText);
    }

    // --- footerText ---
    if (footerBounds.get(this.type) != null) {
      baseBounds = this.bounds;
      left = baseBounds.left + ((Rect) footerBounds.get(this.type)).left;
      top = baseBounds.top + ((Rect) footerBounds.get(this.type)).top;
      baseWidget = this.foregroundWidget;
      footerText = BoxComplicationViewer.createTextWidget(left, top,
          ((Rect) footerBounds.get(this.type)).width(),
          ((Rect) footerBounds.get(this.type)).height(),
          TextWidget.Align.CENTER);
      baseWidget.add(footerText);
    }
  }

  public final void updateSchedule(String title,
      ArrayList items,
      int itemCount,
      boolean isAmbient,
      boolean isAlpha) {
    // Exactly one of the two layers is visible after this call, and isAlpha chooses which one.
    backgroundWidget.setVisible(!isAlpha);
    foregroundWidget.setVisible(isAlpha);
    ImageWidget imageWidget = icon;
    BitmapLoader bitmapLoader = assetLoader;
    if (imageWidget != null) {
      // The icon bitmap is reloaded and recolored on every update, so an accent change in content
      // shows on the next call.
      imageWidget.setImage(
          bitmapLoader.loadBitmap("Box/Time_date/box_schedule.png"));
      icon.setColor(getAccentColor(this.content));
    }
    TextWidget textWidget = titleText;
    ViewerCallbackAdapter colorSource = this.colorSource;
    if (textWidget != null) {
      TextBuilder textBuilder = new TextBuilder(12);
      textBuilder.pushTypeface(FontFactory.createNode(18.0f, 600));
      textBuilder.pushColor(colorSource);
      textBuilder.appendText(title);
      textBuilder.closeSpan();
      textBuilder.closeNode();
      TextNodeArray textNodeArray = new TextNodeArray(textBuilder);
      titleText.setTextNodes(textNodeArray);
    }
    TextWidget textWidget2 = dateText;
    HashMap hashMap = itemBounds;
    Type type = this.type;
    ColorSource cs;
    if (textWidget2 != null) {
      // The date slot shows an overflow count. Example: BIG has 3 rows, so itemCount 5 gives "+2",
      // while itemCount 3 or fewer clears the slot with an empty TextNodeArray.
      if (itemCount <= ((Rect[]) hashMap.get(type)).length) {
        dateText.setTextNodes(new TextNodeArray());
      } else {
        int surplus = itemCount - ((Rect[]) hashMap.get(type)).length;
        TextBuilder textBuilder2 = new TextBuilder(12);
        textBuilder2.pushTypeface(
            FontFactory.createFaceNode(600, 15.0f, this.context,
                TypefaceUtil.Face.ROBOTO_BOLD, 15.0f));
        textBuilder2.pushColor(colorSource);
        textBuilder2.appendText("+" + surplus);
        textBuilder2.closeSpan();
        textBuilder2.closeNode();
        TextNodeArray textNodeArray2 = new TextNodeArray(textBuilder2);
        dateText.setTextNodes(textNodeArray2);
      }
    }

    // Loops over layout rows, not items. Rows past items.size() keep empty strings and active =
    // false, so stale text from an earlier update is overwritten with blanks.
    if (hashMap.get(type) != null) {
      for (int i = 0; i < ((Rect[]) hashMap.get(type)).length; i++) {
        String label = "";
        String text = "";
        String hint = "";
        boolean active = false;
        if (items.size() > i) {
          label = ((FeederRecord) items.get(i)).label();
          text = ((FeederRecord) items.get(i)).text();
          hint = ((FeederRecord) items.get(i)).hint();
          ((FeederRecord) items.get(i)).getClass();
          active = ((FeederRecord) items.get(i)).active();
        }
        // SMALL splits each entry across two widgets: the hint goes in the item row and a time
        // line goes in the sub-item row beneath it.
        if (this.type == Type.SMALL) {
          TextBuilder textBuilder3 = new TextBuilder(12);
          textBuilder3.pushTypeface(FontFactory.createFaceNode(
              600, 25.0f, this.context,
              TypefaceUtil.Face.ROBOTO_BOLD, 25.0f));
          if (isSingleColor()) {
            cs = colorSource;
          } else {
            cs = this.textStyle;
          }
          TextNodeArray textNodeArray3 = WatchFaceUtils.createTextWidget(
              textBuilder3, cs, hint, textBuilder3);
          itemTexts[i].setTextNodes(textNodeArray3);
          // The time line is drawn larger in ambient mode, 16 instead of 14.
          float textSize = isAmbient ? 16.0f : 14.0f;
          TextBuilder textBuilder4 = new TextBuilder(12);
          textBuilder4.pushColor(colorSource);
          Bitmap bitmap = bitmapLoader.loadBitmap(
              "Box/Time_date/box_schedule.png");
          BitmapNode bitmapNode = new BitmapNode(bitmap, 24, 24, 18, 0);
          textBuilder4.nodes.add(bitmapNode);
          textBuilder4.pushTypeface(FontFactory.createNode(textSize, 600));
          String timeRange;
          // Active entries show "label~text"; inactive ones show only "label~", with no end part.
          if (active) {
            Locale.getDefault();
            timeRange = label + "~" + text;
          } else {
            Locale.getDefault();
            timeRange = label + "~";
          }
          textBuilder4.appendText(timeRange);
          textBuilder4.closeNode();
          textBuilder4.closeSpan();
          textBuilder4.pushLetterSpacing(8);
          TextNodeArray textNodeArray4 = new TextNodeArray(textBuilder4);
          subItemTexts[i].setTextNodes(textNodeArray4);
        } else {
          // Non-SMALL rows put label and hint on one line. The label is drawn in bold 20 with the
          // single or alternate color, and the hint is always drawn in colorSource.
          TextBuilder textBuilder5 = new TextBuilder(12);
          textBuilder5.pushTypeface(FontFactory.createFaceNode(600, 20.0f, this.context, TypefaceUtil.Face.ROBOTO_BOLD, 20.0f));
          if (isSingleColor()) {
            textBuilder5.pushColor(colorSource);
          } else {
            textBuilder5.pushColor(this.textStyle);
          }
          textBuilder5.appendText(label);
          textBuilder5.closeSpan();
          textBuilder5.closeNode();
          textBuilder5.pushLetterSpacing(4);
          textBuilder5.pushTypeface(FontFactory.createNode(20.0f, 600));
          textBuilder5.pushColor(colorSource);
          textBuilder5.appendText(hint);
          textBuilder5.closeSpan();
          textBuilder5.closeNode();
          TextNodeArray textNodeArray5 = new TextNodeArray(textBuilder5);
          itemTexts[i].setTextNodes(textNodeArray5);
        }
      }
    }
  }

  public final void updateSummary(String iconPath, String summary, String appName) {
    // Fills the header and the footer. Each is written only when its widget or bounds entry exists
    // for the current type.
    TextWidget tw = headerText;
    Type t = type;
    if (tw != null) {
      TextNodeArray textNodeArray;
      // SMALL shows the schedule icon followed by appName. Other types show summary.
      if (t == Type.SMALL) {
        TextBuilder textBuilder = new TextBuilder(12);
        textBuilder.pushColor(colorSource);
        // The schedule icon is drawn at 32x32 here, larger than the 24x24 inline icon in
        // updateSchedule's time line.
        BitmapNode nd = new BitmapNode(assetLoader.loadBitmap("Box/Time_date/box_schedule.png"),32,32,24,0);
        textBuilder.nodes.add(nd);
        textBuilder.closeSpan();
        textBuilder.pushLetterSpacing(2);
        textBuilder.pushTypeface(FontFactory.createFaceNode(600,25.0f,context,TypefaceUtil.Face.ROBOTO_BOLD,25.0f));
        // -1 is opaque white as an ARGB int, so the app name ignores the accent color.
        textBuilder.pushColor(-1);
        textBuilder.appendText(appName);
        textBuilder.closeSpan();
        textBuilder.closeNode();
        textBuilder.pushLetterSpacing(8);
        textNodeArray = new TextNodeArray(textBuilder);
      } else {
        TextBuilder textBuilder2 = new TextBuilder(12);
        textBuilder2.pushTypeface(FontFactory.createNode(18.0f,600));
        // Alpha 153 out of 255 makes the summary white at about 60% opacity.
        textBuilder2.pushColor(ColorUtils.setAlphaComponent(-1, 153));
        textNodeArray = WatchFaceUtils.createTextWidgetWithText(textBuilder2,summary,textBuilder2);
      }
      headerText.setTextNodes(textNodeArray);
    }
    // The check uses the same footerBounds lookup as onCreate, so footerText exists whenever this
    // branch runs.
    if (footerBounds.get(t) != null) {
      TextBuilder textBuilder2 = new TextBuilder(12);
      textBuilder2.pushTypeface(FontFactory.createNode(16.0f,600));
      textBuilder2.pushColor(ColorUtils.setAlphaComponent(-1, 153));
      // While the device is locked the footer shows "--" in place of summary.
      TextNodeArray textNodeArray = WatchFaceUtils.createTextWidgetWithText(textBuilder2,!isDeviceLocked() ? summary : "--",textBuilder2);
      footerText.setTextNodes(textNodeArray);
    }
  }

  static {
    // Fills the layout tables once per class load. Each table is a HashMap keyed by Type, and a
    // missing key means the matching widget is never created.
    boundsByType = new HashMap();
    Rect rect = new Rect(0, 0, 28, 28);
    boundsByType.put(Type.BIG, rect);
    Type t = Type.MEDIUM;
    titleBounds = WatchFaceUtils.putHeartboxRect(boundsByType, t, (Rect) boundsByType.get(Type.BIG));
    Rect aRect = new Rect(32, 3, 223, 25);
    titleBounds.put(Type.BIG, aRect);
    dateBounds = WatchFaceUtils.putHeartboxRect(titleBounds, t, (Rect) titleBounds.get(Type.BIG));
    Rect bRect = new Rect(0, 3, 228, 25);
    dateBounds.put(Type.BIG, bRect);
    itemBounds = WatchFaceUtils.putHeartboxRect(dateBounds, t, (Rect) dateBounds.get(Type.BIG));
    // BIG item rows are 22 px high and start 28 px apart (y = 34, 62, 90); MEDIUM reuses the first
    // two positions.
    Rect x1 = new Rect(3, 34, 227, 56);
    Rect x2 = new Rect(3, 62, 227, 84);
    Rect x3 = new Rect(3, 90, 227, 112);
    itemBounds.put(Type.BIG, new Rect[]{x1,x2,x3});
    itemBounds.put(t, new Rect[]{new Rect(3, 34, 227, 56), new Rect(3, 62, 227, 84)});
    Rect med = new Rect(0,0,158,32);
    itemBounds.put(Type.SMALL, new Rect[]{med});
    subItemBounds = new HashMap();
    // The SMALL sub-row sits directly below its item row: the item spans y 0 to 32 and the sub-row
    // spans 32 to 56.
    subItemBounds.put(Type.SMALL, new Rect[]{new Rect(0,32,158,56)});
    alignments = new HashMap();
    TextWidget.Align align = TextWidget.Align.LEFT;
    alignments.put(Type.BIG, align);
    alignments.put(t, align);
    alignments.put(Type.SMALL, TextWidget.Align.CENTER);
    headerBounds = new HashMap();
    headerBounds.put(Type.BIG, new Rect(3, 50, 227, 72));
    HashMap bp = headerBounds;
    // MEDIUM's header reuses the same Rect object as BIG, so changing one changes both.
    bp.put(t, (Rect) bp.get(Type.BIG));
    Rect hdr = new Rect(0,0,158,32);
    footerBounds = WatchFaceUtils.putHeartboxRect(headerBounds,Type.SMALL,hdr);
    footerBounds.put(Type.SMALL,new Rect(0,32,158,56));
  }

  /**
   * The final helpers are built after the super call and are used by every update method;
   * colorSource receives this viewer as its owner.
   */
  public CalendarViewer(InstanceContext context, Target target, Rect rect, Content descriptor) {
    super(context, "CalendarViewer", target, rect, descriptor);
    this.colorSource = new ViewerCallbackAdapter(this, 0);
    this.textStyle = new SelfDiagnosticsCallbacks(17);
    this.assetLoader = new BitmapLoader(this.context);
  }
}
