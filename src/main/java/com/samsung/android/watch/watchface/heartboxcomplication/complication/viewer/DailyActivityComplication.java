/*
 * Lays out and styles a box complication with three activity rows, each made of an icon, a text
 * label and, for the BIG and MEDIUM sizes, a horizontal graph, plus a preview image for the SMALL
 * size. The static tables map each size Type to rectangles relative to the complication's top-left
 * corner. onCreate offsets those rectangles by bounds and adds the resulting widgets to
 * backgroundWidget, so the tables alone decide which widgets exist. Row colors come from either
 * the content's base colors or its palette, depending on usesDefaultColors, and the same switch
 * decides whether the preview image is tinted. onPreviewModeChanged dereferences previewImage, so
 * for the SMALL size it relies on onCreate having run first.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Size;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.companionservice.selfdiagnostics.wearable.SelfDiagnosticsCallbacks;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationBase;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.ComplicationListener;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Content;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Type;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.SpacerNode;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.text.TypefaceUtil;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.GraphWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

import com.samsung.android.watch.watchface.text.TextBuilder;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public final class DailyActivityComplication extends BoxComplicationViewer implements ComplicationListener {
   /**
    * Maps a size Type to a single Rect for the title, read as a Rect in onCreate; a type with no
    * entry gets no title widget.
    */
   public static final HashMap TITLE_BOUNDS = new HashMap();
   /**
    * Each entry maps a size Type to a Rect array ordered icon, label, graph; the map object itself
    * is whatever putHeartboxRect returns in the static block.
    */
   public static final HashMap MOVEMENT_BOUNDS;
   public static final HashMap DURATION_BOUNDS;
   public static final HashMap ENERGY_BOUNDS;
   /**
    * Holds only a SMALL entry, so only that size creates a preview image.
    */
   public static final HashMap PREVIEW_BOUNDS;
   public TextWidget titleLabel;
   public ImageWidget movementIcon;
   public TextWidget movementLabel;
   public GraphWidget movementGraph;
   public GraphWidget.Options movementGraphOptions;
   /**
    * Set in onCreate when a graph is built, and stays null for types whose rect array has no graph
    * entry.
    */
   public int[] movementColors;
   public ImageWidget durationIcon;
   public TextWidget durationLabel;
   public GraphWidget durationGraph;
   public GraphWidget.Options durationGraphOptions;
   public int[] durationColors;
   public ImageWidget energyIcon;
   public TextWidget energyLabel;
   public GraphWidget energyGraph;
   public GraphWidget.Options energyGraphOptions;
   public int[] energyColors;
   public ImageWidget previewImage;
   public final ViewerTextColor highlightStyle;
   public final SelfDiagnosticsCallbacks dimStyle;

   static {
      Type big = Type.BIG;
      MOVEMENT_BOUNDS = WatchFaceUtils.putHeartboxRect(TITLE_BOUNDS, big, new Rect(2, 3, 202, 25));
      // BIG rows sit at y 34, 60 and 86, 26 pixels apart; each graph rect is 138 by 10 and
      // vertically centered on its 22-pixel icon, e.g. icon 34..56 and graph 40..50 both center on
      // y 45.
      MOVEMENT_BOUNDS.put(big, new Rect[]{new Rect(0, 34, 22, 56), new Rect(26, 34, 86, 56), new Rect(92, 40, 230, 50)});
      Type medium = Type.MEDIUM;
      // MEDIUM uses the same x columns as BIG, with rows at y 7, 35 and 63, 28 pixels apart.
      MOVEMENT_BOUNDS.put(medium, new Rect[]{new Rect(0, 7, 22, 29), new Rect(26, 7, 86, 29), new Rect(92, 13, 230, 23)});
      Type small = Type.SMALL;
      // SMALL rows carry only two rects, a 16-pixel icon at x 79 and a label from x 97, so no
      // graph is built for them.
      MOVEMENT_BOUNDS.put(small, new Rect[]{new Rect(79, 3, 95, 19), new Rect(97, 2, 153, 19)});
      DURATION_BOUNDS = new HashMap();
      DURATION_BOUNDS.put(big, new Rect[]{new Rect(0, 60, 22, 82), new Rect(26, 60, 86, 82), new Rect(92, 66, 230, 76)});
      DURATION_BOUNDS.put(medium, new Rect[]{new Rect(0, 35, 22, 57), new Rect(26, 35, 86, 57), new Rect(92, 41, 230, 51)});
      DURATION_BOUNDS.put(small, new Rect[]{new Rect(79, 20, 95, 36), new Rect(97, 20, 153, 37)});
      ENERGY_BOUNDS = new HashMap();
      ENERGY_BOUNDS.put(big, new Rect[]{new Rect(0, 86, 22, 108), new Rect(26, 86, 86, 108), new Rect(92, 92, 230, 102)});
      ENERGY_BOUNDS.put(medium, new Rect[]{new Rect(0, 63, 22, 85), new Rect(26, 63, 86, 85), new Rect(92, 69, 230, 79)});
      ENERGY_BOUNDS.put(small, new Rect[]{new Rect(79, 37, 95, 53), new Rect(97, 38, 153, 55)});
      new ArrayList<>(Arrays.asList(new String[]{"movement", "duration", "energy"}));
      PREVIEW_BOUNDS = new HashMap();
      // The preview slot is 58 by 52 at the top-left, ending before the SMALL icon column that
      // starts at x 79.
      PREVIEW_BOUNDS.put(small, new Rect(0, 0, 58, 52));
      HashMap previewPaths = new HashMap<>();
      previewPaths.put("movement", "Box/Daily_activity/dtype_3.json");
      previewPaths.put("duration", "Box/Daily_activity/dtype_2.json");
      previewPaths.put("energy", "Box/Daily_activity/dtype_1.json");
   }

   public DailyActivityComplication(InstanceContext context, Target target, Rect bounds, Content content) {
      super(context, "DailyActivityViewer", target, bounds, content);
      new HashMap<>();
      new HashMap<>();
      this.highlightStyle = new ViewerTextColor(this, 2);
      this.dimStyle = new SelfDiagnosticsCallbacks(20);
   }

   @Override
   public final void setComplication2(BoxComplicationBase delegate) {
      this.delegate = delegate;
   }

   @Override
   public final boolean isAvailable() {
      // Reports availability only when usesDefaultColors() is false.
      return !this.usesDefaultColors();
   }

   @Override
   public final void onAmbientModeChanged(boolean isAmbientMode, boolean burnInProtectionMode, ArrayList hiddenWidgets) {
   }

   @Override
   public final void onCreate() {
      // Table rects are relative to the complication; adding bounds.left and bounds.top converts
      // them to face coordinates, e.g. bounds at (100, 50) place the BIG movement icon Rect(0, 34,
      // 22, 56) at (100, 84) with size 22 by 22.
      HashMap titleBounds = TITLE_BOUNDS;
      Type type = this.type;
      Object titleRect = titleBounds.get(type);
      FaceWidget widget = this.backgroundWidget;
      Rect bounds = this.bounds;
      if (titleRect != null) {
         widget.add(this.titleLabel = createTextWidget(bounds.left + ((Rect) titleBounds.get(type)).left,
               bounds.top + ((Rect) titleBounds.get(type)).top, ((Rect) titleBounds.get(type)).width(),
               ((Rect) titleBounds.get(type)).height(), TextWidget.Align.LEFT));
      }

      HashMap movementBounds = MOVEMENT_BOUNDS;
      if (movementBounds.get(type) != null) {
         widget.add(this.movementIcon = createImageWidget(bounds.left + ((Rect[]) movementBounds.get(type))[0].left,
               bounds.top + ((Rect[]) movementBounds.get(type))[0].top, ((Rect[]) movementBounds.get(type))[0].width(),
               ((Rect[]) movementBounds.get(type))[0].height()));
         widget.add(this.movementLabel = createTextWidget(bounds.left + ((Rect[]) movementBounds.get(type))[1].left,
               bounds.top + ((Rect[]) movementBounds.get(type))[1].top, ((Rect[]) movementBounds.get(type))[1].width(),
               ((Rect[]) movementBounds.get(type))[1].height(), TextWidget.Align.LEFT));
         // Only arrays with a third rect, BIG and MEDIUM, get a graph; SMALL rows stop at icon and
         // label.
         if (((Rect[]) movementBounds.get(type)).length == 3) {
            int[] colors = this.movementColors = this.getMovementColors();
            GraphWidget.GraphType fill = GraphWidget.GraphType.NORMAL_FILL;
            // A single color, which getMovementColors returns under default colors, gives a flat
            // fill; more than one color selects the gradient fill.
            GraphWidget.GraphType graphType = colors.length > 1 ? GraphWidget.GraphType.NORMAL_FILL_GRADIENT : fill;
            // The options are sized to the graph rect itself, 138 by 10 for BIG and MEDIUM, and
            // receive translucent variants of the colors alongside the solid ones.
            this.movementGraphOptions = buildDefaultGraphOptions(new Size(((Rect[]) movementBounds.get(type))[2].width(),
                  ((Rect[]) movementBounds.get(type))[2].height()), graphType, getTranslucentColors(this.movementColors),
                  this.movementColors);
            widget.add(this.movementGraph = createGraphWidget(bounds.left + ((Rect[]) movementBounds.get(type))[2].left,
                  bounds.top + ((Rect[]) movementBounds.get(type))[2].top, ((Rect[]) movementBounds.get(type))[2].width(),
                  ((Rect[]) movementBounds.get(type))[2].height(), this.movementGraphOptions));
         }
      }

      HashMap durationBounds = DURATION_BOUNDS;
      if (durationBounds.get(type) != null) {
         widget.add(this.durationIcon = createImageWidget(bounds.left + ((Rect[]) durationBounds.get(type))[0].left,
               bounds.top + ((Rect[]) durationBounds.get(type))[0].top, ((Rect[]) durationBounds.get(type))[0].width(),
               ((Rect[]) durationBounds.get(type))[0].height()));
         widget.add(this.durationLabel = createTextWidget(bounds.left + ((Rect[]) durationBounds.get(type))[1].left,
               bounds.top + ((Rect[]) durationBounds.get(type))[1].top, ((Rect[]) durationBounds.get(type))[1].width(),
               ((Rect[]) durationBounds.get(type))[1].height(), TextWidget.Align.LEFT));
         // Builds the graph following the same icon, label and graph pattern as the movement row,
         // using the duration rects and colors.
         if (((Rect[]) durationBounds.get(type)).length == 3) {
            int[] colors = this.durationColors = this.getDurationColors();
            GraphWidget.GraphType fill = GraphWidget.GraphType.NORMAL_FILL;
            GraphWidget.GraphType graphType = colors.length > 1 ? GraphWidget.GraphType.NORMAL_FILL_GRADIENT : fill;
            this.durationGraphOptions = buildDefaultGraphOptions(new Size(((Rect[]) durationBounds.get(type))[2].width(),
                  ((Rect[]) durationBounds.get(type))[2].height()), graphType, getTranslucentColors(this.durationColors),
                  this.durationColors);
            widget.add(this.durationGraph = createGraphWidget(bounds.left + ((Rect[]) durationBounds.get(type))[2].left,
                  bounds.top + ((Rect[]) durationBounds.get(type))[2].top, ((Rect[]) durationBounds.get(type))[2].width(),
                  ((Rect[]) durationBounds.get(type))[2].height(), this.durationGraphOptions));
         }
      }

      HashMap energyBounds = ENERGY_BOUNDS;
      if (energyBounds.get(type) != null) {
         widget.add(this.energyIcon = createImageWidget(bounds.left + ((Rect[]) energyBounds.get(type))[0].left,
               bounds.top + ((Rect[]) energyBounds.get(type))[0].top, ((Rect[]) energyBounds.get(type))[0].width(),
               ((Rect[]) energyBounds.get(type))[0].height()));
         widget.add(this.energyLabel = createTextWidget(bounds.left + ((Rect[]) energyBounds.get(type))[1].left,
               bounds.top + ((Rect[]) energyBounds.get(type))[1].top, ((Rect[]) energyBounds.get(type))[1].width(),
               ((Rect[]) energyBounds.get(type))[1].height(), TextWidget.Align.LEFT));
         // Same pattern again for the energy row, with the energy rects and colors.
         if (((Rect[]) energyBounds.get(type)).length == 3) {
            int[] colors = this.energyColors = this.getEnergyColors();
            GraphWidget.GraphType fill = GraphWidget.GraphType.NORMAL_FILL;
            GraphWidget.GraphType graphType = colors.length > 1 ? GraphWidget.GraphType.NORMAL_FILL_GRADIENT : fill;
            this.energyGraphOptions = buildDefaultGraphOptions(new Size(((Rect[]) energyBounds.get(type))[2].width(),
                  ((Rect[]) energyBounds.get(type))[2].height()), graphType, getTranslucentColors(this.energyColors),
                  this.energyColors);
            widget.add(this.energyGraph = createGraphWidget(bounds.left + ((Rect[]) energyBounds.get(type))[2].left,
                  bounds.top + ((Rect[]) energyBounds.get(type))[2].top, ((Rect[]) energyBounds.get(type))[2].width(),
                  ((Rect[]) energyBounds.get(type))[2].height(), this.energyGraphOptions));
         }
      }

      HashMap previewBounds = PREVIEW_BOUNDS;
      if (previewBounds.get(type) != null) {
         Context context = this.context;
         // Looks for the preview in the base directory first and falls back to the bundled asset;
         // if both fail, bitmap stays null and the exception is only printed.
         Bitmap bitmap = BitmapLoader.loadBitmapFromPath(WatchUtils.baseDirectory, "Box/Daily_activity/daily_activity_preview.png");
         if (bitmap == null) {
            try (InputStream in = context.getAssets().open("Box/Daily_activity/daily_activity_preview.png")) {
               bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
               e.printStackTrace();
            }
         }

         this.previewImage = createImageWidget(bounds.left + ((Rect) previewBounds.get(type)).left,
               bounds.top + ((Rect) previewBounds.get(type)).top, ((Rect) previewBounds.get(type)).width(),
               ((Rect) previewBounds.get(type)).height());
         // With default colors the bitmap is shown unchanged, which may be null.
         if (this.usesDefaultColors()) {
            this.previewImage.setImage(bitmap);
         } else {
            ImageWidget image = this.previewImage;
            Bitmap filtered = null;
            if (bitmap == null) {
               AppLog.log("ClearColorImageFilter", "bitmap is null");
            } else {
               // Paint every visible pixel white so the widget color can tint it
               Paint paint = new Paint();
               // -1 is opaque white; SRC_IN keeps the source's alpha and replaces its color, so
               // transparent areas stay transparent.
               paint.setColorFilter(new PorterDuffColorFilter(-1, PorterDuff.Mode.SRC_IN));
               filtered = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
               Canvas canvas = new Canvas(filtered);
               // Draws the whole source into a target of the same width and height, so the result
               // keeps the original dimensions.
               canvas.drawBitmap(bitmap, null, new RectF(0.0F, 0.0F, canvas.getWidth(), canvas.getHeight()), paint);
            }
            // When the bitmap is missing, filtered stays null and the widget receives a null image
            // after the log entry.
            image.setImage(filtered);
            this.previewImage.setColor(this.getAccentColor(this.content));
         }

         // Added in both color modes; its visibility is then driven by onPreviewModeChanged.
         widget.add(this.previewImage);
      }

   }

   @Override
   public final void onDeviceLockedChanged(boolean isLocked) {
      super.onDeviceLockedChanged(isLocked);
      PREVIEW_BOUNDS.get(this.type);
   }

   @Override
   public final void onPreviewModeChanged(boolean isPreviewMode) {
      super.onPreviewModeChanged(isPreviewMode);
      // Uses the same table check that created previewImage in onCreate, so types without a
      // preview never touch the null field; visibility is read from isPreviewMode() after the
      // superclass call, not from the argument.
      if (PREVIEW_BOUNDS.get(this.type) != null) {
         if (this.isPreviewMode()) {
            this.previewImage.setVisible(true);
         } else {
            this.previewImage.setVisible(false);
         }
      }

   }

   /**
    * Under default colors returns a one-element array holding base color index 1 (movement uses 0,
    * energy 2), which gives the graph a flat fill; otherwise returns the palette colors, fetched
    * by the same call for all three rows.
    */
   public final int[] getDurationColors() {
      int[] colors;
      if (this.usesDefaultColors()) {
         colors = new int[]{this.getBaseColors(this.content)[1]};
      } else {
         colors = this.getPaletteColors(this.content, false);
      }

      return colors;
   }

   public final int[] getEnergyColors() {
      int[] colors;
      if (this.usesDefaultColors()) {
         colors = new int[]{this.getBaseColors(this.content)[2]};
      } else {
         colors = this.getPaletteColors(this.content, false);
      }

      return colors;
   }

   public final int[] getMovementColors() {
      int[] colors;
      if (this.usesDefaultColors()) {
         colors = new int[]{this.getBaseColors(this.content)[0]};
      } else {
         colors = this.getPaletteColors(this.content, false);
      }

      return colors;
   }

   /**
    * Chooses font size and spacer size from the size type and text length: BIG and MEDIUM use 20
    * and 16, or 17 and 17 once the text exceeds 5 characters; SMALL uses 14 and 12, or 13 and 13;
    * any other type keeps 20 and 16. For example "12,345", 6 characters, on SMALL gives font 13
    * and spacer 13. text must be non-null for these three types because its length is read.
    */
   public final void applyLabelStyle(TextWidget label, String text) {
      Type big = Type.BIG;
      int fontSize = 20;
      int spacing = 16;
      Type type = this.type;
      if (type != big && type != Type.MEDIUM) {
         if (type == Type.SMALL) {
            fontSize = text.length() > 5 ? 13 : 14;
            spacing = text.length() > 5 ? 13 : 12;
         }
      } else {
         if (text.length() > 5) {
            fontSize = 17;
         }

         if (text.length() > 5) {
            spacing = 17;
         }
      }

      TextBuilder builder = new TextBuilder(12);
      float size = (float) fontSize;
      builder.pushTypeface(FontFactory.createFaceNode(600, size, this.context, TypefaceUtil.Face.ROBOTO_BOLD, size));
      SpacerNode spacer = new SpacerNode(0, spacing);
      ((ArrayList) builder.nodes).add(spacer);
      // The color source is chosen each time a label is styled: highlightStyle when
      // isSingleColor() is true, dimStyle otherwise.
      builder.pushColor(this.isSingleColor() ? this.highlightStyle : this.dimStyle);
      builder.append(text);
      builder.closeSpan();
      builder.closeNode();
      label.setTextNodes(new TextNodeArray(builder));
   }
}
