/*
 * Drives the battery percentage arc of an edge complication. The constructor loads a normal and a
 * battery progress image for the given position, each first from the base directory and then from
 * the bundled assets. updateProgress pushes the battery percent into progressWidget as text, as a
 * clipped arc and as screen reader text. It does nothing until progressWidget has been assigned.
 */
package com.samsung.android.watch.watchface.freshwiseedgecomplication.rangedvalue.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.EdgeArcComplicationItem;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.rangedvalue.BatteryRangedValue;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.type.Position;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.util.WatchUtils;

import java.io.InputStream;

public abstract class ProgressRangedValueBase implements DataListener {
  
  /**
   * Indexed by position.toInt(), so index 2 loads the _04 file and index 3 the _03 file; both
   * arrays keep this same order.
   */
  public static final String[] PROGRESS_IMAGE_PATHS = {
      "QuartEdge/Edge/quart_edge_progress_01.png",
      "QuartEdge/Edge/quart_edge_progress_02.png",
      "QuartEdge/Edge/quart_edge_progress_04.png",
      "QuartEdge/Edge/quart_edge_progress_03.png"
  };

  public static final String[] BATTERY_PROGRESS_IMAGE_PATHS = {
      "QuartEdge/Edge/quart_edge_progress_battery_01.png",
      "QuartEdge/Edge/quart_edge_progress_battery_02.png",
      "QuartEdge/Edge/quart_edge_progress_battery_04.png",
      "QuartEdge/Edge/quart_edge_progress_battery_03.png"
  };

  public final Target target;
  public final Bitmap batteryProgressBitmap;
  public final Bitmap progressBitmap;
  public EdgeArcComplicationItem progressWidget = null;
  public boolean enabled = true;
  public Bitmap cachedBitmap;

  public ProgressRangedValueBase(Context context, Target target,
      Position position) {
    this.target = target;
    String path = PROGRESS_IMAGE_PATHS[position.toInt()];
    Bitmap b = BitmapLoader.loadBitmapFromPath(WatchUtils.baseDirectory, path);
    // A failed asset load is only printed, which leaves the bitmap null.
    if (b == null) {
      try (InputStream is = context.getAssets().open(path)) {
        b = BitmapFactory.decodeStream(is);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    progressBitmap = b;

    String batteryPath = BATTERY_PROGRESS_IMAGE_PATHS[position.toInt()];
    Bitmap bitmap = BitmapLoader.loadBitmapFromPath(WatchUtils.baseDirectory, batteryPath);
    // Uses the same fallback as above; on failure batteryProgressBitmap is null.
    if (bitmap == null) {
      try (InputStream is = context.getAssets().open(batteryPath)) {
        bitmap = BitmapFactory.decodeStream(is);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    batteryProgressBitmap = bitmap;
  }

  public final void updateProgress() {
    if (progressWidget == null) {
      return;
    }
    // Because of this cast, the method works only when the instance is a BatteryRangedValue; on
    // any other subclass it throws ClassCastException.
    BatteryRangedValue batteryRangedValue = (BatteryRangedValue) (ProgressRangedValueBase) this;
    EdgeArcComplicationItem widget = progressWidget;
    int batteryPercentage = batteryRangedValue.batteryPercent;
    StringBuilder builder = new StringBuilder();
    // A battery percent of 57 produces the text "57%".
    builder.append(batteryPercentage);
    builder.append("%");
    widget.setText(builder.toString());

    // Clamp the percentage to the widget's range and redraw only on change
    float percentage = batteryRangedValue.batteryPercent;
    float progress = WatchUtils.clampToRange(0f, widget.maxValue, percentage);
    // When the clamped value equals the stored one, the clip path and orientation are left
    // untouched, but the text and screen reader description are still refreshed.
    if (widget.progress != progress) {
      widget.progress = progress;
      widget.clipWidget.setClipPath(widget.buildClipPath(progress));
      widget.setText(widget.text);
      widget.updateOrientation(widget.progress);
    }
    widget.setScreenReaderDescription(batteryRangedValue.batteryData.percentText());
  }
}
