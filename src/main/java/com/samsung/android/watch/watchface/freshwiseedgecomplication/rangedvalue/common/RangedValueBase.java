/*
 * Shared base for ranged edge complication sources. It holds the context, target, graph type and
 * the widget to draw into. Its default updateWidget pushes display text, extra text, progress and
 * content description from the abstract getters in that order. Subclasses choose between live and
 * preview data through isModelUnavailable, and hide values while the device is locked through
 * isLocked.
 */
package com.samsung.android.watch.watchface.freshwiseedgecomplication.rangedvalue.common;

import android.content.Context;
import android.graphics.Bitmap;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.FreshwiseEdgeComplication;
import com.samsung.android.watch.watchface.item.FaceItem;
import com.samsung.android.watch.watchface.widget.CurvedGraphWidget;

import java.text.NumberFormat;

public abstract class RangedValueBase implements RangedValueComponent, DataListener {

  public NumberFormat numberFormat;
  /**
   * Null until a widget is attached; updateWidget then does nothing and isLocked reports false.
   */
  public FreshwiseEdgeComplication widget = null;
  /**
   * Because this starts as true, isModelUnavailable reports true and subclasses show preview
   * values until something sets it to false.
   */
  public boolean useFallbackData = true;
  public final CurvedGraphWidget.GraphType graphType;
  public final Target target;
  public final Context context;
  public Bitmap backgroundBitmap;
  public Bitmap overlayBitmap;

  public RangedValueBase(Context context, Target target, CurvedGraphWidget.GraphType graphType) {
    this.context = context;
    this.target = target;
    this.graphType = graphType;
    this.numberFormat = NumberFormat.getNumberInstance();
  }

  @Override
  public void onLocaleChanged() {
    // A fresh number format is fetched so that values render in the new locale before the redraw.
    numberFormat = NumberFormat.getNumberInstance();
    updateWidget();
  }

  public abstract String getImagePath();

  public final boolean isLocked() {
    FaceItem currentItem = widget;
    return currentItem != null && currentItem.isDeviceLocked();
  }

  public abstract float getProgress();

  @Override
  public void onFocusChanged(boolean focused) {
  }

  public abstract String getDisplayText();

  public String getExtraText() {
    return "";
  }
  
  public boolean isTextHidden() {
    return false;
  }

  public final boolean isModelUnavailable() {
    // Either condition on its own forces preview data.
    return !this.target.canUseNormalModelData() || this.useFallbackData;
  }

  public abstract void refreshData();

  public abstract void onVisibilityChanged();
  
  public void updateWidget() {
    if (widget == null) {
      return;
    }

    widget.updateText(getDisplayText(), isTextHidden());

    String extraText = getExtraText();

    widget.updateExtraText(extraText);
    widget.setProgress(getProgress());
    widget.setScreenReaderDescription(getContentDescription());
  }
}
