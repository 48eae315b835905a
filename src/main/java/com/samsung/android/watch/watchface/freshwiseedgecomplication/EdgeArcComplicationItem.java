/*
 * Draws an arc gauge for one screen corner. It stacks a tinted background image, a glow, a ring
 * and an overlay image, and a wedge clip path sized by progress over maxValue. A curved text label
 * rides along the arc. refresh runs updateImages, which sets images and colors, rebuilds the clip
 * path and calls setText. setText rebuilds the label and calls updateOrientation to place it. The
 * widget and bitmap fields are public and set from outside. The shared fields progress, maxValue,
 * color and text must be set before a refresh.
 */
package com.samsung.android.watch.watchface.freshwiseedgecomplication;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;

import androidx.wear.watchface.ComplicationSlotsManager;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.common.ComplicationColors;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.type.Content;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.type.Position;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.widget.FaceWidget.Geometry;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.RenderClipWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

import com.samsung.android.watch.watchface.text.TextBuilder;
public final class EdgeArcComplicationItem
  extends EdgeComplication
  implements ComplicationSlotsManager.TapCallback
{
  public static final Geometry[] SECTOR_BOUNDS = {
    new Geometry(0, 0, 180, 180), new Geometry(180, 0, 180, 180), 
    new Geometry(0, 180, 180, 180), new Geometry(180, 180, 180, 180) };
  public Bitmap glowBitmap;
  public Bitmap ringBitmap;
  public Bitmap sourceBitmap;
  public String text;
  public float progress;
  public float maxValue;
  public TextWidget labelWidget;
  public int color;
  public RenderClipWidget clipWidget;
  public ImageWidget backgroundWidget;
  public ImageWidget glowWidget;
  public ImageWidget ringWidget;
  public ImageWidget overlayWidget;
  
  public EdgeArcComplicationItem(InstanceContext instanceContext, String id, Target target, Position position, Content content)
  {
    super(instanceContext, id, target, position, content);
  }
  
  @Override
  public final void refresh()
  {
    updateImages();
  }
  
  @Override
  public final void onComplicationSlotTapped(int complicationSlotId) {}
  
  @Override
  public final void onCreate()
  {
    if (target == Target.NORMAL) {
      Position position = Position.TOP_LEFT;
    }
  }
  
  /**
   * Sweep is 74 degrees times progress/maxValue clamped to 0..1, drawn as a wedge from the centre
   * (180,180) of a 360x360 oval. The start angle depends on the corner: 188 for TOP_LEFT, 278 for
   * TOP_RIGHT, 98 for BOTTOM_LEFT and 8 for any other position. For example, progress 50 with
   * maxValue 100 gives 0.5, a 37 degree sweep, so TOP_LEFT covers 188 to 225 degrees.
   */
  public final Path buildClipPath(float progress)
  {
    float percent = progress - 0.0F;
    percent /= maxValue;
    percent = WatchUtils.clampToRange(0.0F, 1.0F, percent);
    
    float angle = 74.0F * percent;
    
    RectF oval = new RectF(0.0F, 0.0F, 360.0F, 360.0F);
    
    Path path = new Path();
    path.moveTo(180.0F, 180.0F);
    Position localPosition = position;
    if (localPosition == Position.TOP_LEFT) {
      path.arcTo(oval, 188.0F, angle, false);
    } else if (localPosition == Position.TOP_RIGHT) {
      path.arcTo(oval, 278.0F, angle, false);
    } else if (localPosition == Position.BOTTOM_LEFT) {
      path.arcTo(oval, 98.0F, angle, false);
    } else {
      path.arcTo(oval, 8.0F, angle, false);
    }
    path.close();
    return path;
  }
  
  /**
   * The text is stored even when no label widget exists, so a later updateImages can reuse it. The
   * label uses the current color field, so color must be set first.
   */
  public final void setText(String text)
  {
    this.text = text;
    if (labelWidget == null) {
      return;
    }
    TextBuilder tb = new TextBuilder(12);
    tb.pushTypeface(FontFactory.createNode(19.0F, 600));
    tb.pushColor(color);
    tb.append(text);
    tb.closeSpan();
    tb.closeSpan();
    TextNodeArray t = new TextNodeArray(tb);
    labelWidget.setTextNodes(t);
    // Re-placed after each text change because the label's width in degrees depends on the new
    // text.
    updateOrientation(progress);
  }
  
  public final void updateImages()
  {
    Bitmap bitmap = sourceBitmap;
    if (backgroundWidget != null)
    {
      this.sourceBitmap = bitmap;
      
      Bitmap tinted = bitmap;
      // When this condition holds outside the default style, the source is redrawn into a new
      // ARGB_8888 bitmap of the same size with a white SRC_IN filter. Every visible pixel becomes
      // white while its alpha is kept. A null source logs a warning and leaves the image null.
      if ((com.fasterxml.jackson.databind.annotation.n_2.l(content)) && (!isDefaultStyle()))
      {
        int color = 0xFFFFFFFF;
        tinted = bitmap;
        if (bitmap == null)
        {
          AppLog.warning("ClearColorImageFilter", "bitmap is null");
          tinted = null;
        }
        else
        {
          Paint paint = new Paint();
          paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
          tinted = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
          Canvas canvas = new Canvas(tinted);
          RectF rect = new RectF(0.0F, 0.0F, canvas.getWidth(), canvas.getHeight());
          canvas.drawBitmap(bitmap, null, rect, paint);
        }
      }
      backgroundWidget.setImage(tinted);
      backgroundWidget.setColor(getContentColor(-1.0F));
    }
    if (glowWidget != null)
    {
      glowWidget.setAlpha(0.13F);
      glowWidget.setImage(glowBitmap);
      glowWidget.setColor(getActiveColor());
    }
    // The ring block runs only when both ring widgets and the ring bitmap exist. clipWidget is
    // used here without its own null check.
    if ((ringWidget != null) && (overlayWidget != null) && (ringBitmap != null))
    {
      ringWidget.setImage(ringBitmap);
      ringWidget.setColor(getActiveColor());
      overlayWidget.setImage(ringBitmap);
      overlayWidget.setColor(getActiveColor());
      
      // color is updated before setText so the label picks up the current fill color.
      color = getFillColor(-1.0F);
      
      float progress = this.progress;
      clipWidget.setClipPath(buildClipPath(progress));
      
      setText(text);
    }
    setText(text);
  }
  
  public final void updateOrientation(float progress)
  {
    float percent = progress - 0.0F;
    percent /= maxValue - 0.0F;
    
    // Keep the label inside the arc's -38..38 degree span, following the value.
    float textWidth = (float)(360.0F * labelWidget.getTextLimitedBounds().width() / 
      (6.283185307179586D * ComplicationColors.ringSizes[position.toInt()]));
    // Maps progress to -38..38 degrees, so 0 gives -38 and 1 gives 38. For example, 0.5 gives 0,
    // and a 60 px label on a radius of 150 spans about 22.9 degrees. That is neither at the low
    // nor the high edge, so the orientation is -11.45. Near the edges the label is pinned half its
    // width inside the span.
    float startAnglePercent = percent * 76.0F + -38.0F;
    if (startAnglePercent - textWidth <= -38.0F) {
      labelWidget.setOrientation(-38.0F + textWidth / 2.0F);
    } else if (startAnglePercent >= 38.0F) {
      labelWidget.setOrientation(38.0F - textWidth / 2.0F);
    } else {
      labelWidget.setOrientation(startAnglePercent - textWidth / 2.0F);
    }
  }
}
