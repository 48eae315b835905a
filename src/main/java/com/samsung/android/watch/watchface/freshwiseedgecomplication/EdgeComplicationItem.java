/*
 * Renders one edge complication slot from incoming ComplicationData. Ranged values show a curved
 * graph, an icon and an arc label that follows the value. Short text, long text and no-permission
 * data show an icon plus text on a larger arc. No-data shows a placeholder string, and any other
 * type hides everything. For time-dependent texts, updateComplication computes the next change
 * time. It stays subscribed to the UTC timestamp of a shared time model only while that time is
 * finite, and notify re-renders when the time arrives. onCreate must run first, since it creates
 * every widget and the time model. onDestroy ends notification and drops the listener.
 */
package com.samsung.android.watch.watchface.freshwiseedgecomplication;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import androidx.wear.watchface.complications.data.ComplicationData;
import androidx.wear.watchface.complications.data.ComplicationText;
import androidx.wear.watchface.complications.data.LongTextComplicationData;
import androidx.wear.watchface.complications.data.MonochromaticImage;
import androidx.wear.watchface.complications.data.NoDataComplicationData;
import androidx.wear.watchface.complications.data.NoPermissionComplicationData;
import androidx.wear.watchface.complications.data.RangedValueComplicationData;
import androidx.wear.watchface.complications.data.ShortTextComplicationData;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.common.ComplicationColors;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.type.Content;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.type.Position;
import com.samsung.android.watch.watchface.text.BitmapNode;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.widget.CurvedGraphWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

import java.io.InputStream;
import java.time.Instant;
import java.util.ArrayList;

import unnamed.StringFormatter;
import com.samsung.android.watch.watchface.text.TextBuilder;
public final class EdgeComplicationItem
  extends EdgeComplication
  implements EdgeDataListener, DataListener
{
  /**
   * Fallback icon for ranged data with no image, loaded in onCreate from the base directory or
   * else from app assets. It stays null if both fail.
   */
  public Bitmap defaultIcon;
  public TextWidget arcTextWidget;
  public ImageWidget imageWidget;
  public TextWidget textWidget;
  public TimeModel2 timeDataSource;
  /**
   * Timestamp of the last time-driven re-render, used to spot the clock moving backwards.
   */
  public long lastTimestamp;
  /**
   * Earliest time any shown text changes, or Long.MAX_VALUE when the texts are static. It starts
   * at 0 until the first update.
   */
  public long nextChangeTime;
  public CurvedGraphWidget graphWidget;
  public ComplicationData complicationData;
  /**
   * Guards the listener so it is added and removed once each.
   */
  public boolean listening;
  
  public EdgeComplicationItem(InstanceContext instanceContext, String id, Target target, Position position, Content content)
  {
    super(instanceContext, id, target, position, content);
  }
  
  /**
   * Returns the smaller of the two texts' next change times, skipping null ones. With both null it
   * stays Long.MAX_VALUE, which later stops time listening.
   */
  public static long computeNextChangeTime(final ComplicationText changeTimeComplTitle,
      final ComplicationText changeTimeComplText, final Instant now) {
    long nextChangeTime = Long.MAX_VALUE;
    if (changeTimeComplTitle != null) {
      nextChangeTime = Math.min(WatchUtils.getNextChangeTimeMillis(changeTimeComplTitle, now), Long.MAX_VALUE);
    }
    if (changeTimeComplText != null) {
      nextChangeTime = Math.min(WatchUtils.getNextChangeTimeMillis(changeTimeComplText, now), nextChangeTime);
    }
    return nextChangeTime;
  }
  
  @Override
  public final void notify(DataSourceKey key, DataValue ts)
  {
    if (key.matches(DataSourceType.UTC_TIMESTAMP))
    {
      long curTime = ts.asLong();
      // Re-renders once the next change time is reached, or when the clock has gone back behind
      // the last render. lastTimestamp moves only when a re-render happens.
      if ((curTime >= nextChangeTime) || (curTime < lastTimestamp))
      {
        lastTimestamp = curTime;
        updateComplication(complicationData);
      }
    }
  }
  
  @Override
  public final void refresh()
  {
    // Reapplies style colors to existing widgets, then re-renders the last data so text and icon
    // tints follow.
    if (imageWidget != null) {
      imageWidget.setColor(getContentColor(-1.0F));
    }
    if (graphWidget != null) {
      graphWidget.setOptions(createGraphOptions(CurvedGraphWidget.GraphType.NORMAL_FILL, EdgeComplicationStyle.DEFAULT.baseColor));
    }
    if (complicationData != null) {
      updateComplication(complicationData);
    }
  }
  
  @Override
  public final void onCreate()
  {
    // The "default" time model is shared. beginChangeNotify here pairs with endChangeNotify in
    // onDestroy.
    timeDataSource = (TimeModel2)ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
    DataModel2.beginChangeNotify(timeDataSource, target);
    
    int i = position.toInt();
    
    // Every widget starts hidden. updateComplication alone decides what becomes visible.
    imageWidget = createImageWidget();
    imageWidget.setVisible(false);
    getBaseWidget().add(imageWidget);
    
    graphWidget = new CurvedGraphWidget();
    graphWidget.setGeometry(0, 0, 360, 360);
    graphWidget.setOptions(createGraphOptions(CurvedGraphWidget.GraphType.NORMAL_FILL, EdgeComplicationStyle.DEFAULT.baseColor));
    graphWidget.setVisible(false);
    getBaseWidget().add(graphWidget);
    
    Point p = ComplicationColors.center;
    // The arc label sits on the smaller ring at -38 degrees, the start of the gauge span. The
    // plain text widget below uses the larger ring and orientation 0.
    arcTextWidget = createTextWidget(WatchUtils.createArcPath(p.x, p.y, 
        ComplicationColors.ringSizes[i],
        ComplicationColors.arcAngles[i],
        ComplicationColors.arcOffsets[i]), -38.0F);
    arcTextWidget.setVisible(false);
    getBaseWidget().add(arcTextWidget);
    
    textWidget = createTextWidget(WatchUtils.createArcPath(p.x, p.y, 
        ComplicationColors.ringSizesLarge[i],
        ComplicationColors.startAngles[i],
        ComplicationColors.offsets[i]), 
        0.0F);
    textWidget.setVisible(false);
    getBaseWidget().add(textWidget);
    
    defaultIcon = BitmapLoader.loadBitmapFromPath(WatchUtils.baseDirectory, "QuartEdge/Apps/edge_public.png");
    if (defaultIcon == null) {
      // Asset fallback for the icon. A read failure only prints the stack trace and leaves
      // defaultIcon null.
      try (InputStream in = context.getAssets().open("QuartEdge/Apps/edge_public.png"))
      {
        defaultIcon = BitmapFactory.decodeStream(in);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    setComplication(ComplicationBaseData.Complication.NONE);
    setScreenReaderDescription(null);

    if (target == Target.NORMAL) {
      Position position = Position.TOP_LEFT;
    }
  }
  
  @Override
  public final void onDestroy()
  {
    super.onDestroy();
    
    // Notification is ended before the listener is removed. The model reference is cleared last,
    // so no later call here can reach it.
    DataModel2.endChangeNotify(timeDataSource, target);
    if (listening)
    {
      listening = false;
      timeDataSource.removeListener(DataSourceType.UTC_TIMESTAMP, this);
      AppLog.verbose("EdgeComplicationNoneItem", "listener deleted for UTC_TIMESTAMP!!");
    }
    timeDataSource = null;
  }
  
  @Override
  public final void onDeviceLockedChanged(boolean locked)
  {
    super.onDeviceLockedChanged(locked);
    // Re-rendering lets the locked state hide text and zero the graph.
    if (complicationData != null) {
      updateComplication(complicationData);
    }
  }
  
  @Override
  public final void onPreviewModeChanged(boolean pm)
  {
    super.onPreviewModeChanged(pm);
    // Leaving preview reapplies icon visibility for ranged data.
    if (!pm) {
      updateVisibility();
    }
  }
  
  /**
   * Text is resolved at the given instant. Title "Steps" and text "4200" give "Steps / 4200". Only
   * one present gives that one, and neither gives null.
   */
  public final String joinTexts(ComplicationText title, ComplicationText text, Instant now) {
    String titleStr = null;
    String textStr = null;
    
    if (title != null) {
      titleStr = title.getTextAt(context.getResources(), now).toString();
    }
    if (text != null) {
      textStr = text.getTextAt(context.getResources(), now).toString();
    }
    if ((titleStr != null) || (textStr != null)) {
      if ((titleStr != null) && (textStr != null)) {
        return StringFormatter.join(titleStr, " / ", textStr);
      }
      return textStr != null ? textStr : titleStr;
    }
    return null;
  }
  
  /**
   * Returns null for a null image. In the default style the square bitmap is returned untinted.
   * Otherwise the bitmap is copied into a mutable ARGB_8888 bitmap and the original is redrawn
   * over it with an SRC_IN filter. Each visible pixel then takes the content color and keeps its
   * alpha.
   */
  public final Bitmap tintImage(MonochromaticImage srcImage) {
    if (srcImage != null) {
      Drawable imageDrawable = srcImage.getImage().loadDrawable(context);
      Bitmap image = WatchUtils.drawableToSquareBitmap(imageDrawable);
      
      if (!isDefaultStyle())
      {
        Bitmap tinted = image;
        
        int color = getContentColor(-1.0F);
        if (image != null)
        {
          Paint paint = new Paint();
          paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
          tinted = image.copy(Bitmap.Config.ARGB_8888, true);
          Canvas canvas = new Canvas(tinted);
          canvas.drawBitmap(image, 0.0F, 0.0F, paint);
        }
        return tinted;
      }
      
      return image;
    }
    
    return null;
  }
  
  /**
   * complicationData must not be null, since its type is logged first. Each branch sets visibility
   * and computes a local nextChangeTime. Types with no branch, and no-data, keep Long.MAX_VALUE.
   */
  public final void updateComplication(ComplicationData complicationData) {
    long nextChangeTime = Long.MAX_VALUE;
    AppLog.verbose("EdgeComplicationNoneItem", "position:" + position + 
      " complicationData type:" + complicationData.getType());
    this.complicationData = complicationData;
    Instant now = Instant.now();
    
    Bitmap iconImage;
    
    String text;
    
    MonochromaticImage image;
    
    if ((complicationData instanceof RangedValueComplicationData))
    {
      RangedValueComplicationData rvcd = (RangedValueComplicationData)complicationData;
      
      textWidget.setVisible(false);
      
      float min = rvcd.getMin();
      float max = rvcd.getMax();
      
      float value = rvcd.getValue();
      // Fraction of the range, not clamped. min 0, max 200, value 50 gives 0.25.
      float percent = (value - min) / (max - min);
      // While locked the graph shows 0 and the arc label is hidden, so no value leaks.
      if (isDeviceLocked()) {
        graphWidget.setValue(0.0F);
      } else {
        graphWidget.setValue(percent);
      }
      graphWidget.setVisible(true);
      
      text = joinTexts(rvcd.getTitle(), rvcd.getText(), now);
      
      nextChangeTime = computeNextChangeTime(rvcd.getTitle(), rvcd.getText(), now);
      if (text != null && !isDeviceLocked())
      {
        TextBuilder tb = new TextBuilder(12);
        tb.pushTypeface(FontFactory.createNode(19.0F, 600));
        tb.pushColor(getFillColor(-1.0F));
        TextNodeArray t = WatchFaceUtils.createTextWidgetWithText(tb, text, tb);
        arcTextWidget.setVisible(true);
        arcTextWidget.setTextNodes(t);
        
        // Keep the label inside the arc's -38..38 degree span, following the value.
        float textWidth = (float)(360.0F * arcTextWidget.getTextLimitedBounds().width() / 
          (6.283185307179586D * ComplicationColors.ringSizes[position.toInt()]));
        // Same placement as the arc item. With percent 0.25 the start is -19, and a 20 degree
        // label gives -39, which is at or below -38. The label is then pinned at -28, inside the
        // span.
        float startAnglePercent = percent * 76.0F + -38.0F;
        if (startAnglePercent - textWidth <= -38.0F) {
          arcTextWidget.setOrientation(-38.0F + textWidth / 2.0F);
        } else if (startAnglePercent >= 38.0F) {
          arcTextWidget.setOrientation(38.0F - textWidth / 2.0F);
        } else {
          arcTextWidget.setOrientation(startAnglePercent - textWidth / 2.0F);
        }
      } else {
        arcTextWidget.setVisible(false);
      }
      
      // Falls back to defaultIcon, so ranged data always shows an icon widget.
      iconImage = tintImage(rvcd.getMonochromaticImage());
      if (iconImage != null)
      {
        imageWidget.setImage(iconImage);
        imageWidget.setVisible(true);
      }
      else
      {
        imageWidget.setImage(defaultIcon);
        imageWidget.setVisible(true);
      }
      updateVisibility();
    }
    else if ((complicationData instanceof ShortTextComplicationData))
    {
      
      ShortTextComplicationData stcd = (ShortTextComplicationData)complicationData;
      
      graphWidget.setVisible(false);
      imageWidget.setVisible(false);
      arcTextWidget.setVisible(false);
      
      image = stcd.getMonochromaticImage();
      iconImage = tintImage(image);
      text = joinTexts(stcd.getTitle(), stcd.getText(), now);
      
      nextChangeTime = computeNextChangeTime(stcd.getTitle(), stcd.getText(), now);
      
      showIconAndText(iconImage, text);
      
    }
    else if ((complicationData instanceof LongTextComplicationData))
    {
      LongTextComplicationData ltcd = (LongTextComplicationData)complicationData;
      
      graphWidget.setVisible(false);
      imageWidget.setVisible(false);
      arcTextWidget.setVisible(false);
      
      image = ltcd.getMonochromaticImage();
      iconImage = tintImage(image);
      text = joinTexts(ltcd.getTitle(), ltcd.getText(), now);
      
      nextChangeTime = computeNextChangeTime(ltcd.getTitle(), ltcd.getText(), now);
      
      showIconAndText(iconImage, text);
    }
    else if ((complicationData instanceof NoPermissionComplicationData))
    {
      NoPermissionComplicationData npcd = (NoPermissionComplicationData)complicationData;
      
      graphWidget.setVisible(false);
      imageWidget.setVisible(false);
      arcTextWidget.setVisible(false);
      
      image = npcd.getMonochromaticImage();
      iconImage = tintImage(image);
      text = joinTexts(npcd.getTitle(), npcd.getText(), now);
      
      nextChangeTime = computeNextChangeTime(npcd.getTitle(), npcd.getText(), now);
      
      showIconAndText(iconImage, text);
    }
    else if ((complicationData instanceof NoDataComplicationData))
    {
      graphWidget.setVisible(false);
      imageWidget.setVisible(false);
      arcTextWidget.setVisible(false);
      // Only a placeholder string is shown here, with no icon. nextChangeTime stays
      // Long.MAX_VALUE, so any time listener is removed.
      showIconAndText(null, context.getString(StringResourceIds.compl_data_no_info));
    }
    else
    {
      
      imageWidget.setVisible(false);
      graphWidget.setVisible(false);
      arcTextWidget.setVisible(false);
      textWidget.setVisible(false);
    }

    // Subscription changes only when the next change time does. Long.MAX_VALUE stops listening,
    // and a finite time starts it if not already on.
    if (this.nextChangeTime != nextChangeTime)
    {
      AppLog.verbose("EdgeComplicationNoneItem", androidx.constraintlayout.widget.a_2.h(nextChangeTime, "] -> [", "]",
          new StringBuilder("nextChangeTime[").append(this.nextChangeTime)));
      this.nextChangeTime = nextChangeTime;
      if (nextChangeTime == Long.MAX_VALUE)
      {
        if (listening)
        {
          listening = false;
          timeDataSource.removeListener(DataSourceType.UTC_TIMESTAMP, this);
          AppLog.verbose("EdgeComplicationNoneItem", "listener deleted for UTC_TIMESTAMP!!");
        }
      }
      else if (!listening)
      {
        listening = true;
        timeDataSource.addListener(DataSourceType.UTC_TIMESTAMP, this);
        AppLog.verbose("EdgeComplicationNoneItem", "listener added for UTC_TIMESTAMP!!");
      }
    }
  }
  
  /**
   * The icon is scaled to 16 px high keeping its aspect, so 48x32 becomes 24x16. It is added
   * straight to the builder's node list, followed by a 2-unit space.
   */
  public final void showIconAndText(Bitmap iconImage, String text) {
    BitmapNode iconNode = null;
    if (iconImage != null) {
      float scale = 16.0F / iconImage.getHeight();
      int scaledWidth = Math.round(iconImage.getWidth() * scale);
      iconNode = new BitmapNode(iconImage, scaledWidth, 16, 15, 0);
    }
    
    if (text != null)
    {
      TextBuilder tb = new TextBuilder(12);
      tb.pushTypeface(FontFactory.createNode(17.0F, 600));
      tb.pushColor(getFillColor(-1.0F));
      if (iconNode != null)
      {
        ((ArrayList) tb.nodes).add(iconNode);
        tb.addSpace(2);
      }
      // When locked only the icon stays, and the text is dropped.
      if (!isDeviceLocked()) {
        tb.append(text);
      }
      // Both spans are closed before the builder is wrapped in TextNodeArray.
      tb.closeSpan();
      tb.closeSpan();
      TextNodeArray t = new TextNodeArray(tb);
      textWidget.setVisible(true);
      textWidget.setTextNodes(t);
    }
    else
    {
      textWidget.setVisible(false);
    }
  }
  
  /**
   * Acts only for ranged data once widgets exist. In preview the icon is shown. Outside preview it
   * is shown unless the target is NORMAL, in which case its visibility is left unchanged.
   */
  public final void updateVisibility()
  {
    if (imageWidget == null) {
      return;
    }
    if (!(complicationData instanceof RangedValueComplicationData)) {
      return;
    }
    if (!isPreviewMode())
    {
      if (target == Target.NORMAL) {
        Position position = Position.TOP_LEFT;
      } else {
        imageWidget.setVisible(true);
      }
    }
    else {
      imageWidget.setVisible(true);
    }
  }
}
