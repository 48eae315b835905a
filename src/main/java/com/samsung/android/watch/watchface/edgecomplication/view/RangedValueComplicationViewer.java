/*
 * Draws a ranged-value complication at one edge position as three widgets: an icon, a curved arc
 * graph and a label laid along an arc path. onCreate builds the widgets, adds them to the base
 * widget, then replays the stored icon, colours and label. attachDrawer takes each new
 * complication data object and records its colours, style index, icon angle and value range before
 * pushing them through updateIcon, updateLabel and updateColors. Those update methods do no
 * drawing work while the widget fields are still null, so values given before onCreate reach the
 * screen only when onCreate or updateLayout runs.
 */
package com.samsung.android.watch.watchface.edgecomplication.view;


import com.samsung.android.watch.watchface.context.InstanceContext;
import java.io.InputStream;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;

import androidx.core.graphics.ColorUtils;
import androidx.wear.watchface.ComplicationSlotsManager;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.edgecomplication.ComplicationData2;
import com.samsung.android.watch.watchface.edgecomplication.common.ComplicationConstants;
import com.samsung.android.watch.watchface.edgecomplication.common.ContentIdMap;
import com.samsung.android.watch.watchface.edgecomplication.common.Content;
import com.samsung.android.watch.watchface.edgecomplication.common.Position;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.text.TypefaceNode;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.widget.CurvedGraphWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

import com.samsung.android.watch.watchface.text.TextBuilder;
public final class RangedValueComplicationViewer extends EdgeComplicationWidget
    implements ComplicationSlotsManager.TapCallback {

  /**
   * The widget fields stay null until onCreate, and every update method checks them before use.
   */
  public CurvedGraphWidget graphWidget = null;
  public CurvedGraphWidget.Options graphOptions = null;
  public ImageWidget imageWidget = null;
  public TextWidget labelWidget = null;

  /**
   * Holds the unrecoloured icon last given to updateIcon, so a later onCreate or updateLayout can
   * apply it again.
   */
  public Bitmap iconBitmap;
  public String labelText = "";
  public boolean showLabel;
  /**
   * Holds the last clamped value and range, which attachDrawer compares against to skip graph
   * updates that would change nothing.
   */
  public float currentValue;
  public float minValue;
  public float maxValue;

  /**
   * Colours taken from complication data, which override the defaults only while isCustomized() is
   * true.
   */
  public int[] customBaseColors = null;
  public int[] customActiveColors = null;
  /**
   * A non-zero style index on a customized complication switches the label to a second colour
   * provider.
   */
  public int styleIndex = 0;

  public float angle = 0;


  public final CurvedGraphWidget.GraphType graphType;

  /**
   * Default colour source for the label text, used unless a customized, non-zero style picks
   * another.
   */
  public final ColorProvider defaultTapFilter = new ColorProvider(this, 0);
  
  public RangedValueComplicationViewer(InstanceContext context, Target target,
                                       Position position, Content content, CurvedGraphWidget.GraphType graphType) {
    super(context, "RangedValueComplicationViewer", target, position, content);
    this.graphType = graphType;
  }

  @Override
  public void onComplicationSlotTapped(int tapType) {
  }

  @Override
  public void onCreate() {
    imageWidget = createImageWidget();
    getBaseWidget().add(imageWidget);

    graphWidget = new CurvedGraphWidget();
    graphWidget.setGeometry(0, 0, 360, 360);

    int[] activeColors = getAltBaseColor();
    int[] baseColors = new int[activeColors.length];
    for (int i = 0; i < baseColors.length; i++) {
      // Alpha 77 out of 255, so an active colour 0xFF2196F3 gives a base track colour of
      // 0x4D2196F3.
      baseColors[i] = ColorUtils.setAlphaComponent(activeColors[i], 77); // 30%
    }

    CurvedGraphWidget.Options options = new CurvedGraphWidget.Options();
    options.graphType = graphType;
    options.center = ComplicationConstants.center;
    options.radius = ComplicationConstants.RADII.get(position);
    // The arc is inset by the gap at both ends; for example, a start of 30, a sweep of 60 and a
    // gap of 2 draw from 32 with a sweep of 56.
    options.startAngle = ComplicationConstants.START_ANGLES.get(position) + ComplicationConstants.ANGLE_GAPS.get(position);
    options.sweepAngle = ComplicationConstants.SWEEP_ANGLES.get(position) - 2.0F * ComplicationConstants.ANGLE_GAPS.get(position);
    options.width = 16.f;
    options.activeColor = activeColors;
    options.baseColor = baseColors;
    // With those same numbers, endAngle is 92, and it becomes -92 on the left positions.
    float endAngle = ComplicationConstants.START_ANGLES.get(position)
            + ComplicationConstants.SWEEP_ANGLES.get(position) + ComplicationConstants.ANGLE_GAPS.get(position);
    // Left-side positions mirror the gradient vertically and negate its rotation.
    if (position == Position.LEFT || position == Position.INNER_LEFT) {
      options.gradientScalePoint = new Point(1, -1);
      endAngle *= -1.f;
    }
    options.gradientRotationAngle = endAngle;
    // The options object is kept so updateColors can change its colours and send it again.
    graphOptions = options;
    graphWidget.setOptions(options);
    getBaseWidget().add(graphWidget);

    Path labelPath = WatchUtils.createArcPath(ComplicationConstants.center.x, ComplicationConstants.center.y,
            ComplicationConstants.TEXT_RADII.get(position),
            ComplicationConstants.TEXT_START_ANGLES.get(position),
            ComplicationConstants.TEXT_SWEEP_ANGLES.get(position));
    labelWidget = createTextWidget(labelPath, ComplicationConstants.TEXT_ALIGNS.get(position));
    // Long labels are ellipsized to fit the arc.
    labelWidget.setEllipsis(true);
    getBaseWidget().add(labelWidget);

    // Replays state stored before the widgets existed; the tap filter is created last, after all
    // widgets are added.
    updateIcon(iconBitmap, angle);
    updateColors();
    updateLabel(labelText, showLabel);
    createTapFilter();
  }

  @Override
  public void updateLayout() {
    // Reapplies the stored state to the existing widgets without rebuilding them.
    updateIcon(iconBitmap, angle);
    updateColors();
    updateLabel(labelText, showLabel);
  }

  /**
   * Applies complication data to the widgets.
   *
   * @param data complication data
   */
  @Override
  public void attachDrawer(ComplicationData2 data) {
    Bitmap bitmap;
    // A non-empty icon path wins over data.iconBitmap. The path is tried in the base directory and then
    // in the app assets. If both fail, the bitmap stays null.
    if (!data.iconPath.isEmpty()) {
      String path = data.iconPath;
      bitmap = BitmapLoader.loadBitmapFromPath(WatchUtils.baseDirectory, path);
      if (bitmap == null) {
        // fall back to the app assets
        try (InputStream in = context.getAssets().open(path)) {
          bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
          // Any exception, including a missing asset, is only printed, and the method carries on
          // with a null bitmap.
          e.printStackTrace();
        }
      }
    } else {
      bitmap = data.iconBitmap;
    }

    // These must be stored before updateLabel and updateColors, which read styleIndex and the
    // custom colour arrays.
    customBaseColors = data.baseColors;
    customActiveColors = data.activeColors;
    styleIndex = data.styleIndex;

    // set icon
    angle = data.iconOrientation;
    updateIcon(bitmap, angle);

    // set label
    updateLabel(data.text, data.showText);

    // set Graph widget
    float newMinValue = data.minValue;
    float newMaxValue = data.maxValue;
    // The range is compared before the fields are overwritten, so that a range change alone still
    // redraws the graph.
    boolean rangeChanged = minValue != newMinValue || maxValue != newMaxValue;
    minValue = newMinValue;
    maxValue = newMaxValue;
    // The value is clamped to [min, max] and the graph is only updated when the clamped value
    // or the range changes.
    float newValue = WatchUtils.clampToRange(minValue, maxValue, data.value);
    if (currentValue != newValue || rangeChanged) {
      currentValue = newValue;

      // Normalises the value to a fraction of the range; for example, 50 in the range 0 to 200
      // gives 0.25.
      float value = (currentValue - minValue) / (maxValue - minValue);
      graphWidget.setValue(value);
    }

    // Runs last so that the custom colours stored above reach the graph.
    updateColors();
  }

  /**
   * Set label widget
   *
   * @param text label text
   * @param show chooses the typeface of the label
   */
  public void updateLabel(String text, boolean show) {
    // default tap filter color
    ColorProvider tapFilter = this.defaultTapFilter;
    if (isCustomized() && styleIndex != 0) {
      tapFilter = new ColorProvider(this, 1);
    }
    this.labelText = text;
    this.showLabel = show;

    if (labelWidget != null) {
      // A steps label of five or more characters, such as "12345", gets size 17; every other label
      // gets 18.
      float fontSize = (content == Content.STEPS && text.length() >= 5) ? 17 : 18;
      // The show flag only chooses the typeface, either medium or weight 600; the label text is
      // set either way.
      TypefaceNode typeface = show ?
          FontFactory.createMediumNode(fontSize) : FontFactory.createNode(fontSize, 600);

      TextBuilder textBuilder = new TextBuilder(12);
      textBuilder.pushTypeface(typeface);
      textBuilder.pushColor(tapFilter);
      textBuilder.pushTypeface(com.bumptech.glide.f_2.y(position));
      // Each of the three pushes above is matched by one of the three closeSpan calls below.
      textBuilder.append(text);
      textBuilder.closeSpan();
      textBuilder.closeSpan();
      textBuilder.closeSpan();

      labelWidget.setTextNodes(new TextNodeArray(textBuilder));
    }
  }

  /**
   * Set graph widget colors
   */
  public void updateColors() {
    // Before onCreate there is no graph, so the call is ignored.
    if (graphWidget == null) {
      return;
    }
    // The defaults are rebuilt on every call, so turning customization off brings back the alt
    // base colours.
    int[] activeColors = getAltBaseColor();
    int[] baseColors = new int[activeColors.length];
    for (int i = 0; i < baseColors.length; i++) {
      baseColors[i] = ColorUtils.setAlphaComponent(activeColors[i], 77); // 30%
    }
    graphOptions.activeColor = activeColors;
    graphOptions.baseColor = baseColors;
    // Each custom array overrides on its own, and a null array leaves the matching default in
    // place.
    if (isCustomized()) {
      if (customBaseColors != null) {
        graphOptions.baseColor = customBaseColors;
      }
      if (customActiveColors != null) {
        graphOptions.activeColor = customActiveColors;
      }
    }

    graphWidget.setOptions(graphOptions);
  }

  /**
   * Set image widget
   *
   * @param bitmap Bitmap to show
   * @param orientation orientation of the image
   */
  public void updateIcon(Bitmap bitmap, float orientation) {
    // The whole method, including storing the bitmap, is skipped before onCreate.
    if (imageWidget != null) {
      this.iconBitmap = bitmap;
      // Live content that is not customized shows a white silhouette; iconBitmap keeps the
      // original, so the recolour is redone on every call.
      if (ContentIdMap.isLiveContent(content) && !isCustomized()) {
        if (bitmap == null) {
          AppLog.log("ClearColorImageFilter", "bitmap is null");
        } else {
          // paint every visible pixel of the icon white
          Paint paint = new Paint();
          // A colour of -1 is 0xFFFFFFFF, and SRC_IN keeps the icon's alpha while replacing its
          // colour.
          paint.setColorFilter(new PorterDuffColorFilter(-1, PorterDuff.Mode.SRC_IN));
          // The copy has the source icon's size and uses ARGB_8888 so that alpha is kept.
          Bitmap clearColorImage = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
          Canvas canvas = new Canvas(clearColorImage);
          canvas.drawBitmap(bitmap, null, new RectF(0.0F, 0.0F, canvas.getWidth(), canvas.getHeight()), paint);
          bitmap = clearColorImage;
        }
      }
      imageWidget.setImage(bitmap);
      imageWidget.setColor(getPrimaryColor(-1));
      imageWidget.setOrientation(orientation);

    }
  }
}
