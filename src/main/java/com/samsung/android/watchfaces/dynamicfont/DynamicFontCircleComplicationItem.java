/*
 * Renders a complication's icon and text into a double-resolution offscreen bitmap, tints them
 * with the color set's secondary color or gradient, and shows the result through one image widget.
 * onCreate builds the widgets and hands icon and text to contentBase, whose invalidate redraws the
 * buffer. It also registers this item as the complication data's viewer and as an observer of the
 * color index. Text arrives through setContent and setPrivacyContent, and updateContent picks the
 * variant for the lock state and shrinks wide text to fit. Color changes rebuild the shader before
 * redrawing, and onDestroy returns the widgets to the base widget and recycles the bitmap.
 */
package com.samsung.android.watchfaces.dynamicfont;

import com.samsung.android.watch.watchface.text.TextBuilder;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBase;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.text.TypefaceUtil;
import com.samsung.android.watch.watchface.text.BitmapNode;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;
import com.samsung.android.watchfaces.dynamicfont.complication.IComplicationData;
import com.samsung.android.watchfaces.dynamicfont.complication.IComplicationViewer;
import com.samsung.android.watchfaces.dynamicfont.complication.OnTapListener;
import com.samsung.android.watchfaces.dynamicfont.complication.RefreshContentListener;
import com.samsung.android.watchfaces.util.WFLog;

import java.text.NumberFormat;

public class DynamicFontCircleComplicationItem extends ComplicationBase
    implements IComplicationViewer, Observer {

  private static final String ID = "DynamicFontCircleComplicationItem";

  private static final String TAG = "DynamicFontCircleComplicationItem";

  public static final String EDIT_ID_COMPLICATION_RIGHT_CIRCLE = "complication-right-circle";

  /**
   * The buffer is twice the 66 by 64 content area, 132 by 128 pixels, matching BUFFER_SCALE so
   * that contentBase, scaled by 2, fills it.
   */
  private static final int BUFFER_WIDTH = 66 * 2;
  private static final int BUFFER_HEIGHT = 64 * 2;
  private static final float BUFFER_SCALE = 2.0f;

  private static final int CONTENT_X = 293;
  private static final int CONTENT_Y = 150;
  private static final int CONTENT_WIDTH = 66;
  private static final int CONTENT_HEIGHT = 64;

  private static final int TEXT_POS_X = 0;

  private static final int TEXT_POS_Y = 26;
  private static final int TEXT_WIDTH = 66;
  private static final int TEXT_HEIGHT = 38;

  private static final int TEXT_MINIMUM_HEIGHT = 20;
  /**
   * Text is never scaled below 20/38, about 0.526; anything that would need less gets an ellipsis
   * instead.
   */
  private static final float TEXT_MINIMUM_SCALE =
      (float) TEXT_MINIMUM_HEIGHT / TEXT_HEIGHT;

  /**
   * Equals IMAGE_DEFAULT_BASELINE / IMAGE_DEFAULT_HEIGHT, that is 32/38, so an out-of-range
   * baseline becomes 32 on a 38-pixel-high image.
   */
  public static final float IMAGE_DEFAULT_BASELINE_POS = 0.84210527f;

  private static final int IMAGE_DEFAULT_HEIGHT = TEXT_HEIGHT;

  private static final int IMAGE_DEFAULT_BASELINE = 32;

  private static final float[] GRADATION_2COLORS_POS = { 0.0f, 1.0f };
  private static final float[] GRADATION_3COLORS_POS = { 0.0f, 0.5f, 1.0f };

  private final IComplicationData complicationData;

  private final ColorStorage colorStorage;
  private ImageWidget bufferImage;
  private TextWidget text;
  private ImageWidget icon;
  /**
   * Set only while prepareBitmap attaches widgets to contentBase, so that any invalidate raised
   * then does not redraw a half-built buffer.
   */
  private boolean ignoreInvalidate = false;

  private FaceWidget contentBase;
  private TextNodeArray contentNodeArray = null;
  private TextNodeArray privateContentNodeArray = null;

  private Bitmap buffer;
  private Canvas canvas;
  private Paint paint;
  private OnTapListener onTapListener = null;

  private FaceWidget touchFeedbackBase;

  private NumberFormat numberFormat;

  public DynamicFontCircleComplicationItem(
      @NonNull InstanceContext context,
      Target target,
      ColorStorage colorStorage,
      IComplicationData complicationData) {
    super(context, ID, target);
    this.colorStorage = colorStorage;
    this.complicationData = complicationData;

    numberFormat = NumberFormat.getInstance();
  }

  /**
   * Reached from contentBase.invalidate through invalidateContentOf; redraws the buffer unless
   * setup has suppressed it.
   */
  private void contentInvalidate() {
    if (ignoreInvalidate) {
      return;
    }
    updateBitmap();
  }

  public static void invalidateContentOf(
      DynamicFontCircleComplicationItem complicationItem) {
    complicationItem.contentInvalidate();
  }

  /**
   * Allocates the bitmap only on first use but always wraps it in a fresh Canvas. The paint uses
   * SRC_IN, so the rectangle that updateBitmap draws keeps the paint's color only where icon or
   * text pixels already exist.
   */
  private void prepareBitmap() {
    if (buffer == null) {
      buffer = Bitmap.createBitmap(BUFFER_WIDTH, BUFFER_HEIGHT, Bitmap.Config.ARGB_8888);
    }
    canvas = new Canvas(buffer);

    ignoreInvalidate = true;
    contentBase.add(icon);
    contentBase.add(text);
    bufferImage.setVisible(true);
    bufferImage.setImage(buffer);
    ignoreInvalidate = false;

    paint = new Paint();
    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
  }

  /**
   * Returns icon and text to the base widget, hides the buffer image and recycles the bitmap;
   * nulling canvas turns later updateBitmap calls into no-ops.
   */
  private void unsetBitmap() {
    FaceWidget baseWidget = getBaseWidget();
    baseWidget.add(icon);
    baseWidget.add(text);
    bufferImage.setVisible(false);
    bufferImage.setImage(null);
    if (buffer != null) {
      buffer.recycle();
      buffer = null;
    }
    canvas = null;
  }

  /**
   * Order matters: clearing to transparent removes old pixels, icon and text lay down their
   * shapes, and the full-size SRC_IN rectangle last recolors only those shapes. setImage is
   * repeated so the widget picks up the new pixels.
   */
  private void updateBitmap() {
    if (canvas != null) {
      canvas.drawColor(0, PorterDuff.Mode.CLEAR);
      icon.draw(canvas);
      text.draw(canvas);
      canvas.drawRect(0, 0, BUFFER_WIDTH, BUFFER_HEIGHT, paint);
      bufferImage.setImage(buffer);
    }
  }

  private void updateContent() {
    TextNodeArray contentNodeArray = this.contentNodeArray;

    // Set private content by content redaction state
    if (privateContentNodeArray != null && isDeviceLocked()) {
      contentNodeArray = privateContentNodeArray;
    }

    TextBuilder builder = new TextBuilder(12);
    builder.pushTypeface(FontFactory.createFaceNode(
        600,
        32.0f,
        context,
        TypefaceUtil.Face.ROBOTO_BOLD,
        32.0f));
    builder.setBaseStyle(contentNodeArray);
    builder.closeNode();
    TextNodeArray textNodeArray = new TextNodeArray(builder);
    text.setTextNodes(textNodeArray);

    Rect bounds = text.getTextBounds();
    int width = bounds.width();

    // Fit example: bounds 100 wide give scale 64/100 = 0.64, above 0.526, so no ellipsis; size
    // becomes round(66/0.64) = 103 by round(38*0.64) = 24 at y = 26 + (38-24)/2 = 33. Bounds 200
    // wide give 0.32, so ellipsis is on and scale clamps to 0.526, giving 125 by 20 at y 35.
    if (width > TEXT_WIDTH) {
      float scale = (float) (TEXT_WIDTH - 2) / bounds.width();
      WFLog.i(TAG, "bounds.width:" + bounds.width() + " scale:" + scale);
      if (Float.compare(scale, TEXT_MINIMUM_SCALE) < 0) {
        text.setEllipsis(true);
        scale = TEXT_MINIMUM_SCALE;
      } else {
        text.setEllipsis(false);
      }
      text.setScale(scale);

      // Recalc widget size
      int tw = Math.round((float) TEXT_WIDTH / scale);
      int th = Math.round((float) TEXT_HEIGHT * scale);
      text.setSize(tw, th);

      // Recalc widget position
      int tx = 0;
      int ty = TEXT_POS_Y + (TEXT_HEIGHT - th) / 2;
      text.setPosition(tx, ty);
      WFLog.i(TAG, "new geometry:" + text.getGeometry());
    } else {
      text.setScale(1.0f);
      text.setSize(TEXT_WIDTH, TEXT_HEIGHT);
      text.setPosition(TEXT_POS_X, TEXT_POS_Y);
      text.setEllipsis(false);
    }
  }

  /**
   * One color gives a solid tint; three colors use stops 0, 0.5 and 1; otherwise the two-stop
   * array is used. The gradient runs top to bottom over the 128-pixel buffer, and the paint color
   * is opaque white so the paint's alpha does not fade the shader's colors.
   */
  private void updateShader() {
    ColorStorage.ColorSet colorSet = colorStorage.getColorSet();
    int colors[] = colorSet.secondaryColor;
    if (colors.length == 1) {
      paint.setShader(null);
      paint.setColor(colors[0]);
    } else {
      float pos[] = colors.length == 3 ? GRADATION_3COLORS_POS : GRADATION_2COLORS_POS;
      Shader shader = new LinearGradient(0, 0, 0, BUFFER_HEIGHT,
          colors, pos, Shader.TileMode.MIRROR);
      paint.setShader(shader);
      paint.setColor(Color.WHITE);
    }
  }

  @Override
  public void setComplicationItem(ComplicationBaseData.Complication complication) {
    setComplication(complication);
  }

  @Override
  public void setIcon(Bitmap icon) {
    this.icon.setImage(icon);
  }

  @Override
  public String formatNumber(long value) {
    return null;
  }

  @Override
  public void setRefreshContentListener(RefreshContentListener listener) {
  }

  /**
   * Images are drawn 38 high with width kept in proportion: a 60 by 40 bitmap gives ratio 1.5,
   * width 57, and with the default baseline ly = (int)(0.8421 * 38) = 32. A null bitmap yields a
   * null node.
   */
  @Override
  public BitmapNode getImageNode(Bitmap bitmap, float bitmapBaseline) {
    if ((bitmapBaseline < 0) || (bitmapBaseline > 1.0f)) {
      bitmapBaseline = IMAGE_DEFAULT_BASELINE_POS;
    }

    BitmapNode bitmapNode = null;
    if (bitmap != null) {
      float ratio = (float) bitmap.getWidth() / bitmap.getHeight();
      int iw = (int) (ratio * IMAGE_DEFAULT_HEIGHT);
      int ih = IMAGE_DEFAULT_HEIGHT;
      int ly = (int) (bitmapBaseline * IMAGE_DEFAULT_HEIGHT);
      bitmapNode = new BitmapNode(bitmap, iw, ih, ly, 0);
    }
    return bitmapNode;
  }

  @Override
  public void setContent(TextNodeArray nodeArray) {
    contentNodeArray = nodeArray;
    updateContent();
  }

  @Override
  public void setPrivacyContent(TextNodeArray nodeArray) {
    privateContentNodeArray = nodeArray;
    updateContent();
  }

  @Override
  public void setOnTapListener(OnTapListener listener) {
    onTapListener = listener;
  }

  public void onComplicationTapped() {
  }

  /**
   * The shader must be rebuilt first, since updateBitmap draws with the paint that updateShader
   * sets up.
   */
  @Override
  public void onChanged(Object o) {
    updateShader();
    updateBitmap();
  }

  @Override
  public void setScreenReaderDescriptionText(String text) {
  }

  @Override
  public void onCreate() {
    // With no complication data nothing is built; onDestroy checks the same condition so it never
    // touches widgets that were not made.
    if (complicationData == null) {
      WFLog.i(TAG, "complicationData is null!!");
      return;
    }

    FaceWidget baseWidget = getBaseWidget();
    baseWidget.setPosition(CONTENT_X, CONTENT_Y);
    baseWidget.setSize(CONTENT_WIDTH, CONTENT_HEIGHT);

    // Invalidates from widgets under contentBase become buffer redraws; its scale of 2 makes its
    // children render at the buffer's resolution.
    contentBase = new FaceWidget() {
      @Override
      public void invalidate() {
        invalidateContentOf(DynamicFontCircleComplicationItem.this);
      }
    };
    contentBase.setPosition(0, 0);
    contentBase.setSize(CONTENT_WIDTH, CONTENT_HEIGHT);
    contentBase.setScale(BUFFER_SCALE);

    icon = new ImageWidget();
    icon.setPosition(18, 0);
    icon.setSize(30, 30);
    baseWidget.add(icon);

    text = new TextWidget();
    text.setPosition(TEXT_POS_X, TEXT_POS_Y);
    text.setSize(TEXT_WIDTH, TEXT_HEIGHT);
    baseWidget.add(text);

    bufferImage = new ImageWidget();
    bufferImage.setPosition(0, 0);
    bufferImage.setSize(CONTENT_WIDTH, CONTENT_HEIGHT);
    baseWidget.add(bufferImage);

    // Must run after icon, text and bufferImage exist, because it adds the first two to
    // contentBase and points bufferImage at the buffer.
    prepareBitmap();

    complicationData.setComplicationViewer(this);
    complicationData.setPreviewMode(isPreviewMode());

    colorStorage.getIndex().addObserver(this);

    touchFeedbackBase = new FaceWidget();
    touchFeedbackBase.setPosition(0, 0);
    touchFeedbackBase.setSize(CONTENT_WIDTH, CONTENT_HEIGHT);
    baseWidget.add(touchFeedbackBase);

    setSelectionId(EDIT_ID_COMPLICATION_RIGHT_CIRCLE);
    setTapAreaRectangle(getBaseWidget().getGeometryRect(), false);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    // Skipped when onCreate returned early, since neither the bitmap nor the observer was set up
    // then.
    if (complicationData == null) {
      return;
    }
    unsetBitmap();
    colorStorage.getIndex().removeObserver(this);
  }

  @Override
  public void onDeviceLockedChanged(boolean locked) {
    updateContent();
  }

  @Override
  public void onVisibilityChanged(boolean visible) {
    super.onVisibilityChanged(visible);
  }
}
