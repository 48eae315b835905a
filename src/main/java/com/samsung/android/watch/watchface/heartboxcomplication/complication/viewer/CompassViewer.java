/*
 * Builds a compass-style box complication for a watch face from fixed per-size layout tables and
 * bundled image assets. The constructor picks medium or big asset paths by the box type set in the
 * superclass and loads the bitmaps. onCreate then turns the static rectangle tables into widgets
 * placed relative to the viewer's bounds: a tinted square, left and right text on the top row, a
 * clipping container that holds a wide image strip, and a centered pin. Two helpers build bitmaps:
 * one fills a vertical gradient of palette colors, and one masks an image by another's alpha.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;

import com.samsung.android.companionservice.selfdiagnostics.wearable.SelfDiagnosticsCallbacks;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.ModelSensor;
import com.samsung.android.watch.watchface.data.RangedFloatValue;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationBase;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.ComplicationListener;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Content;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Type;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.RenderClipWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;

public final class CompassViewer extends BoxComplicationViewer
      implements ComplicationListener {
   /**
    * Per-type rectangle for the tinted square, relative to the viewer's top-left corner; BIG is a
    * 28x28 square at the origin.
    */
   public static final HashMap baseBounds;
   public static final HashMap titleBounds;
   public static final HashMap valueBounds;
   public static final HashMap layerBounds;
   /**
    * Per-type fractions of the bitmap height where the gradient starts and ends, read through
    * getFrom and getTo in createGradientBitmap.
    */
   public static final HashMap gradientRanges;

   public final BitmapLoader bitmapLoader;
   /**
    * Chosen by type in the constructor; only the two second bitmaps are made mutable copies.
    */
   public final Bitmap backgroundBitmap;
   public final Bitmap reverseBitmap;
   public final Bitmap secondBitmap;
   public final Bitmap secondReverseBitmap;
   public final Bitmap thirdBitmap;

   public ImageWidget tintWidget;
   public TextWidget leftText;
   public TextWidget rightText;
   public RenderClipWidget clipWidget;
   public ImageWidget clippedImage;
   public ImageWidget pinImage;

   public ModelSensor.DisplayOrientation orientation;
   public boolean ambientFlag;
   public AbstractMap.SimpleEntry firstEntry;
   public AbstractMap.SimpleEntry secondEntry;
   public final ViewerCallbackAdapter refreshTask;
   public final SelfDiagnosticsCallbacks diagnostics;

   static {
      baseBounds = new HashMap<Type, Rect>();
      baseBounds.put(Type.BIG, new Rect(0, 0, 28, 28));
      // MEDIUM is registered with BIG's rectangle through putHeartboxRect, and the returned map
      // becomes the next table; the value and layer tables repeat this pattern.
      titleBounds = WatchFaceUtils.putHeartboxRect(baseBounds, Type.MEDIUM, (Rect) baseBounds.get(Type.BIG));
      titleBounds.put(Type.BIG, new Rect(32, 3, 223, 25));
      valueBounds = WatchFaceUtils.putHeartboxRect(titleBounds, Type.MEDIUM, (Rect) titleBounds.get(Type.BIG));
      valueBounds.put(Type.BIG, new Rect(0, 0, 230, 28));

      layerBounds = WatchFaceUtils.putHeartboxRect(valueBounds, Type.MEDIUM, (Rect) valueBounds.get(Type.BIG));
      // Array slots: 0 is the clip container's area, 2 is the pin, 3 is the clip path in container
      // coordinates, and 4 is the image strip inside the container. Slot 2 puts the pin at the
      // bottom edge, since 84+28 = 112.
      layerBounds.put(Type.BIG, new Rect[] {
            new Rect(0, 0, 230, 112),
            new Rect(101, 84, 129, 112),
            new Rect(101, 84, 129, 112),
            new Rect(0, 28, 230, 112),
            new Rect(0, 0, 1256, 112)
      });

      // Same layout as BIG with 20 fewer rows of height, so the pin ends at 64+28 = 92.
      layerBounds.put(Type.MEDIUM, new Rect[] {
            new Rect(0, 0, 230, 92),
            new Rect(101, 64, 129, 92),
            new Rect(101, 64, 129, 92),
            new Rect(0, 28, 230, 92),
            new Rect(0, 0, 1256, 92)
      });

      gradientRanges = new HashMap<Type, RangedFloatValue>();
      gradientRanges.put(Type.BIG, new RangedFloatValue(0.5f, 0.75f, 0.0f));
      // MEDIUM shares BIG's RangedFloatValue instance rather than a copy.
      gradientRanges.put(Type.MEDIUM, gradientRanges.get(Type.BIG));
   }

   public CompassViewer(InstanceContext context, Target target, Rect bounds, Content content) {
      super(context, "CompassViewer", target, bounds, content);
      orientation = ModelSensor.DisplayOrientation.DISPLAY_UP;
      refreshTask = new ViewerCallbackAdapter(this, 1);
      diagnostics = new SelfDiagnosticsCallbacks(19);
      bitmapLoader = new BitmapLoader(this.context);

      String bgPath;
      String reversePath;
      String secondPath;
      String secondReversePath;
      String thirdPath;
      // Only MEDIUM selects medium_* backgrounds; BIG and any other type take the else branch.
      if(type == Type.MEDIUM) {
         bgPath = "Box/Compass/medium_compass_bg.png";
         reversePath = "Box/Compass/medium_compass_bg_reverse.png";
         secondPath = "Box/Compass/medium_compass_bg_2.png";
         secondReversePath = "Box/Compass/medium_compass_bg_2_reverse.png";
         thirdPath = "Box/Compass/big_compass_bg_1.png";
      } else {
         bgPath = "Box/Compass/big_compass_bg.png";
         reversePath = "Box/Compass/big_compass_bg_reverse.png";
         secondPath = "Box/Compass/big_compass_bg_2.png";
         secondReversePath = "Box/Compass/big_compass_bg_2_reverse.png";
         thirdPath = "Box/Compass/medium_compass_bg_1.png";
      }
      backgroundBitmap = bitmapLoader.loadBitmap(bgPath);
      reverseBitmap = bitmapLoader.loadBitmap(reversePath);
      // copy with isMutable true yields bitmaps that a Canvas can wrap, because the Canvas
      // constructor throws on immutable bitmaps.
      secondBitmap = bitmapLoader.loadBitmap(secondPath).copy(Bitmap.Config.ARGB_8888, true);
      secondReverseBitmap = bitmapLoader.loadBitmap(secondReversePath).copy(Bitmap.Config.ARGB_8888, true);
      thirdBitmap = bitmapLoader.loadBitmap(thirdPath);
   }

   // Keeps the pixels of mask only where source is opaque (SRC_IN).
   public static Bitmap maskBitmap(Bitmap mask, Bitmap source) {
      // The result always has the source's size, and the mask is drawn at the origin, so any mask
      // pixels beyond the source's width or height are cut off.
      Bitmap mutable = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(mutable);
      Paint paint = new Paint();
      paint.setAntiAlias(true);
      // Drawing the source first makes its alpha the destination, so a half-transparent source
      // pixel leaves the mask color half-transparent as well.
      canvas.drawBitmap(source, 0.0f, 0.0f, paint);
      paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
      canvas.drawBitmap(mask, 0.0f, 0.0f, paint);
      paint.setXfermode(null);
      return mutable;
   }

   @Override
   public final void setComplication2(BoxComplicationBase complication) {
      delegate = complication;
   }

   @Override
   public final boolean isAvailable() {
      // The viewer reports itself available only when the content is not using default colors.
      return !usesDefaultColors();
   }

   public final Bitmap createGradientBitmap(Bitmap source) {
      Bitmap bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);
      Paint paint = androidx.media3.session.legacy.a_2.g(true);

      // positions must have the same length as colors, because LinearGradient throws
      // IllegalArgumentException when the two lengths differ.
      int[] colors = getPaletteColors(content, false);
      float[] positions = new float[colors.length];
      positions[0] = ((RangedFloatValue) gradientRanges.get(type)).getFrom();
      positions[positions.length - 1] = ((RangedFloatValue) gradientRanges.get(type)).getTo();

      // Spread the gradient stops evenly between the first and last position
      for(int i = 1; i < positions.length; ++i) {
         // The loop also rewrites the last slot, which lands exactly on the end value. For
         // example, with from 0.5, to 0.75 and three colors the step is 0.125, giving stops 0.5,
         // 0.625, 0.75. With a single color, index 0 is also the last index, so it holds the end
         // value.
         positions[i] = (positions[positions.length - 1] - positions[0]) / (positions.length - 1) * i + positions[0];
      }

      // The gradient runs top to bottom along the vertical center line. CLAMP fills everything
      // above the first stop with the first color and everything below the last stop with the last
      // color.
      paint.setShader(new LinearGradient(source.getWidth() / 2.0f, 0.0f, source.getWidth() / 2.0f, source.getHeight(), colors, positions, Shader.TileMode.CLAMP));
      canvas.save();
      canvas.drawRect(0.0f, 0.0f, source.getWidth(), source.getHeight(), paint);
      canvas.restore();
      return bitmap;
   }

   @Override
   public final void onAmbientModeChanged(boolean ambientModeOn, boolean burnInProtection, ArrayList callbackInfoList) {}

   @Override
   public final void onCreate() {
      int x;
      int y;
      Rect bounds;

      // Each block runs only when its table has an entry for this type; otherwise that widget
      // field stays null and nothing is added.
      if(baseBounds.get(type) != null) {
         bounds = this.bounds;
         x = bounds.left + ((Rect) baseBounds.get(type)).left;
         y = bounds.top + ((Rect) baseBounds.get(type)).top;
         tintWidget = BoxComplicationViewer.createImageWidget(x, y, ((Rect) baseBounds.get(type)).width(), ((Rect) baseBounds.get(type)).height());
         // The square is filled with the content's accent color rather than an image.
         tintWidget.setColor(getAccentColor(content));
         getBaseWidget().add(tintWidget);
      }

      if(titleBounds.get(type) != null) {
         bounds = this.bounds;
         x = bounds.left + ((Rect) titleBounds.get(type)).left;
         y = bounds.top + ((Rect) titleBounds.get(type)).top;
         // For BIG the title starts 32 px right and 3 px down from the viewer's corner and spans
         // 191x22, which clears the 28 px tint square.
         leftText = BoxComplicationViewer.createTextWidget(x, y, ((Rect) titleBounds.get(type)).width(), ((Rect) titleBounds.get(type)).height(), TextWidget.Align.LEFT);
         getBaseWidget().add(leftText);
      }

      if(valueBounds.get(type) != null) {
         bounds = this.bounds;
         x = bounds.left + ((Rect) valueBounds.get(type)).left;
         y = bounds.top + ((Rect) valueBounds.get(type)).top;
         // The right-aligned value spans the full 230 px top row and overlaps the title, so the
         // two texts sit at opposite ends of the same row.
         rightText = BoxComplicationViewer.createTextWidget(x, y, ((Rect) valueBounds.get(type)).width(), ((Rect) valueBounds.get(type)).height(), TextWidget.Align.RIGHT);
         getBaseWidget().add(rightText);
      }

      if(layerBounds.get(type) != null) {
         Path clipPath = new Path();
         // The clip path uses slot 3 in the container's own coordinates, not offset by bounds; for
         // BIG the rectangle (0,28)-(230,112) leaves out the container's top 28 rows.
         clipPath.addRect(((Rect[]) layerBounds.get(type))[3].left, ((Rect[]) layerBounds.get(type))[3].top, ((Rect[]) layerBounds.get(type))[3].right, ((Rect[]) layerBounds.get(type))[3].bottom, Path.Direction.CW);

         clipWidget = new RenderClipWidget();
         bounds = this.bounds;
         clipWidget.setGeometry(bounds.left + ((Rect[]) layerBounds.get(type))[0].left, bounds.top + ((Rect[]) layerBounds.get(type))[0].top, ((Rect[]) layerBounds.get(type))[0].width(), ((Rect[]) layerBounds.get(type))[0].height());
         clipWidget.setClipPath(clipPath);
         clipWidget.setClip(false);
         getBaseWidget().add(clipWidget);

         // The strip is positioned inside the container, and here right and bottom are passed
         // where other calls pass width and height. Because slot 4's left and top are 0, these
         // come to 1256 wide and the row height.
         clippedImage = BoxComplicationViewer.createImageWidget(((Rect[]) layerBounds.get(type))[4].left, ((Rect[]) layerBounds.get(type))[4].top, ((Rect[]) layerBounds.get(type))[4].right, ((Rect[]) layerBounds.get(type))[4].bottom);
         clipWidget.add(clippedImage);

         bounds = this.bounds;
         // For BIG the pin starts at x 101 and is 28 wide, so its center at 115 is half of the 230
         // px width.
         pinImage = BoxComplicationViewer.createImageWidget(bounds.left + ((Rect[]) layerBounds.get(type))[2].left, bounds.top + ((Rect[]) layerBounds.get(type))[2].top, ((Rect[]) layerBounds.get(type))[2].width(), ((Rect[]) layerBounds.get(type))[2].height());
         // The pin image is loaded here on each onCreate call, unlike the background bitmaps,
         // which the constructor loads.
         pinImage.setImage(bitmapLoader.loadBitmap("Box/Compass/compass_pin.png"));
         getBaseWidget().add(pinImage);
      }
   }
}
