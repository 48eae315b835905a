/*
 * Renders one large text complication slot, owning a centered TextWidget at one of two fixed
 * positions (TOP or BOTTOM). It receives content node arrays from a data source through
 * IComplicationViewer and restyles them with the theme color from ColorStorage. updateContent
 * chooses between the privacy node (drawn half-transparent while locked), the normal node and an
 * empty array, and reruns on content, privacy, lock, ambient and color-theme changes. onCreate
 * must run first because it creates the widget that these paths and setComplicationBaseSlotInfo
 * use. It also builds image nodes for sources to embed and registers the slot's tap area.
 */
package com.samsung.android.watchfaces.large;

import com.samsung.android.watch.watchface.text.TextBuilder;
import android.animation.Animator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;
import androidx.lifecycle.Observer;

import com.samsung.android.watch.watchface.complicationbase.ComplicationBase;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.complicationbase.ComplicationSlotInfo;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.text.BitmapNode;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

import java.util.ArrayList;

public class LargeComplicationItem extends ComplicationBase implements IComplicationViewer, Observer<Integer> {
  private static final String TAG = "LargeComplicationItem";
  private static final String ID = TAG;

  private ColorStorage colorStorage;

  public static final float IMAGE_DEFAULT_BASELINE_POS = 0.875f;
  private static final int IMAGE_DEFAULT_HEIGHT = 64;
  /**
   * 64 * 0.875 = 56.
   */
  private static final int IMAGE_DEFAULT_BASELINE = (int)(IMAGE_DEFAULT_HEIGHT * IMAGE_DEFAULT_BASELINE_POS);
  private static final int TEXT_SIZE = 60;
  /*
   * Horizontal inset of the hit area on each side, so the hit area is narrower than SIZE
   */
  private static final int TAP_AREA_EXTRA_SPACE = 15;

  /**
   * Indexed by Position.nativeInt: TOP is (50, 36), BOTTOM is (50, 254).
   */
  private static final Point POSITION[] = {
      new Point(50, 36),
      new Point(50, 254)
  };

  /**
   * With the 15-pixel inset on each side, the hit area is 230 x 68 starting 15 pixels right of the
   * slot.
   */
  private static final Size SIZE = new Size(260, 68);

  private TextWidget content;

  private TextNodeArray contentNode = null;
  private TextNodeArray privacyContentNode = null;

  private DetailViewCommand detailViewCommand = DetailViewCommand.IGNORE;
  private DetailViewCommandReceiver detailViewCommandReceiver;
  private final Position position;

  /**
   * Keeps the bitmap's aspect ratio at a fixed height of 64: a 100 x 50 bitmap becomes 128 x 64,
   * with baseline 64 * 0.875 = 56 by default. A position outside 0..1 falls back to 0.875, and a
   * null bitmap yields null.
   */
  @Override
  public BitmapNode getImageNode(Bitmap bitmap, float imageBaselinePos) {
    BitmapNode imageNode = null;

    if (imageBaselinePos < 0 || imageBaselinePos > 1) {
      imageBaselinePos = IMAGE_DEFAULT_BASELINE_POS;
    }

    if (bitmap != null) {
      int originalWidth = bitmap.getWidth();
      int originalHeight = bitmap.getHeight();
      // Ratio is computed in float and truncated, so widths round down.
      int imageWidth = (int) (((float)originalWidth / (float) originalHeight) * (float)IMAGE_DEFAULT_HEIGHT);
      int imageHeight = IMAGE_DEFAULT_HEIGHT;

      int baseline = (int) (imageHeight * imageBaselinePos);

      imageNode = new BitmapNode(bitmap, imageWidth, imageHeight, baseline, 0);
    }
    return imageNode;
  }

  /**
   * Uses the caller's width and height as given, without keeping the aspect ratio.
   */
  @Override
  public BitmapNode getImageNode(Bitmap bitmap, float imageBaselinePos, int targetWidth, int targetHeight) {
    BitmapNode imageNode = null;

    if (imageBaselinePos < 0 || imageBaselinePos > 1) {
      imageBaselinePos = IMAGE_DEFAULT_BASELINE_POS;
    }

    if (bitmap != null) {
      int baseline = (int) (targetHeight * imageBaselinePos);

      imageNode = new BitmapNode(bitmap, targetWidth, targetHeight, baseline, 0);
    }
    return imageNode;
  }

  public enum Position {
    TOP(0),
    BOTTOM(1);

    final int nativeInt;
    Position(int nativeInt) {
      this.nativeInt = nativeInt;
    }

    /**
     * TOP maps to slot 101 and BOTTOM to 102; the throw is reached only if a constant has no case.
     */
    public int getSlotId() {
      switch (this) {
        case TOP: return 101;
        case BOTTOM: return 102;
      }
      throw new IncompatibleClassChangeError();
    }
  }

  public LargeComplicationItem(
    @NonNull InstanceContext context,
    Target target,
    ColorStorage colorStorage,
    DetailViewCommandReceiver detailViewReceiver,
    Position position
  ) {
    super(context, ID, target);

    this.colorStorage = colorStorage;
    this.detailViewCommandReceiver = detailViewReceiver;
    this.position = position;
  }

  /**
   * Wraps the source nodes as the base style under a 60-pixel weight-600 typeface and the given
   * color; each push is popped so the builder's style stacks end balanced.
   */
  private static TextNodeArray buildTextNodeArray(TextNodeArray contentNode, int color) {
    TextBuilder builder = new TextBuilder(12);

    builder.pushTypeface(FontFactory.createNode(TEXT_SIZE, 600));
    builder.pushColor(color);
    builder.setBaseStyle(contentNode);
    builder.popColor();
    builder.popTypeface();

    return new TextNodeArray(builder);
  }

  private void updateContent() {
    TextNodeArray textNodeArray;

    // Privacy content wins only while locked and only once a source has supplied it.
    if (privacyContentNode != null && isDeviceLocked()) {
      // Alpha 127 of 255 draws the theme color at about half opacity.
      int alphaColor = ColorUtils.setAlphaComponent(colorStorage.getColorSet().color, 127);
      textNodeArray = buildTextNodeArray(privacyContentNode, alphaColor);
    } else if (contentNode != null) {
      textNodeArray = buildTextNodeArray(contentNode, colorStorage.getColorSet().color);
    } else {
      // An empty builder clears the widget when no source has supplied content.
      textNodeArray = new TextNodeArray(new TextBuilder(12));
    }

    content.setTextNodes(textNodeArray);
  }

  /**
   * Lays the content out in a temporary invisible widget of the slot size, reads whether it was
   * ellipsized, then unparents it so it does not stay in the widget tree.
   */
  @Override
  public boolean isContentClipped(TextNodeArray contentNodes) {
    TextWidget textWidget = new TextWidget();
    textWidget.setSize(SIZE.getWidth(), SIZE.getHeight());
    textWidget.setAlign(TextWidget.Align.CENTER);
    textWidget.setVisible(false);
    getBaseWidget().add(textWidget);
    textWidget.setTextNodes(buildTextNodeArray(contentNodes, Color.WHITE));
    boolean isClipped = textWidget.isTextNodeArrayEllipsized();
    textWidget.unparent();
    return isClipped;
  }

  @Override
  public void onAmbientModeChanged(boolean ambient, boolean burnInProtection, ArrayList<Animator> animators) {
    super.onAmbientModeChanged(ambient, burnInProtection, animators);
    updateContent();
  }

  @Override
  public void onCreate() {
    content = new TextWidget();
    // The enum's nativeInt selects the TOP or BOTTOM coordinates.
    content.setPosition(POSITION[position.nativeInt].x, POSITION[position.nativeInt].y);
    content.setSize(SIZE.getWidth(), SIZE.getHeight());
    content.setAlign(TextWidget.Align.CENTER);
    (getBaseWidget()).add(content);

    // Hit area, inset horizontally from the slot
    FaceWidget hitArea = new FaceWidget();
    hitArea.setPosition(POSITION[position.nativeInt].x + TAP_AREA_EXTRA_SPACE, POSITION[position.nativeInt].y);
    hitArea.setSize(SIZE.getWidth() - (2 * TAP_AREA_EXTRA_SPACE), SIZE.getHeight());
    (getBaseWidget()).add(hitArea);

    // Theme changes call onChanged; onDestroy removes this observer before dropping colorStorage.
    colorStorage.getIndex().addObserver(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    colorStorage.getIndex().removeObserver(this);
    colorStorage = null;
  }

  @Override
  public void onDeviceLockedChanged(boolean locked) {
    updateContent();
  }

  @Override
  public void onVisibilityChanged(boolean visible) {
    super.onVisibilityChanged(visible);
  }

  @Override
  public void setComplicationBaseSlotInfo(ComplicationBaseData.Complication complication) {
    // NONE gets an empty tap rectangle and no slot info.
    if (complication.equals(ComplicationBaseData.Complication.NONE)) {
      super.setTapAreaRectangle(new Rect(0, 0, 0, 0), false);
      return;
    }

    ComplicationSlotInfo complicationSlotInfo = new ComplicationSlotInfo(position.getSlotId());
    complicationSlotInfo.complication = complication;

    // Tap area follows the content widget's geometry, so onCreate must already have run.
    Rect geoRect = content.getGeometryRect();
    ComplicationSlotInfo.scaleRectToDisplay(context, new Size(360, 360),
        ComplicationSlotInfo.createTapRect(geoRect.centerX(), geoRect.centerY()));
    setComplicationBaseSlotInfo(complicationSlotInfo);
    super.setTapAreaRectangle(geoRect, false);
  }

  @Override
  public void setContent(TextNodeArray content) {
    this.contentNode = content;
    updateContent();
  }

  @Override
  public void setDetailViewCommand(DetailViewCommand command) {
    detailViewCommand = command;
  }

  @Override
  public void setPrivacyContent(TextNodeArray content) {
    privacyContentNode = content;
    updateContent();
  }

  @Override
  public void setScreenReaderDescription(String description) {
    super.setScreenReaderDescription(description);
  }

  /**
   * Rebuilding through setContent reapplies the current theme color to whichever node
   * updateContent picks; skipped until a source has set content.
   */
  @Override
  public void onChanged(@NonNull Integer colorTheme) {
    if (contentNode != null) {
      setContent(contentNode);
    }
  }
}
