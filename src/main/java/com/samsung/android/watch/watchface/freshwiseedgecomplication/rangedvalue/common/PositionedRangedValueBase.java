/*
 * Base for ranged values whose background image depends on the edge position. The constructor
 * indexes the subclass's getImagePaths by position.toInt(). It tries the file under
 * WatchUtils.baseDirectory first and falls back to the bundled asset. If both fail,
 * backgroundBitmap stays null.
 */
package com.samsung.android.watch.watchface.freshwiseedgecomplication.rangedvalue.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.type.Position;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.widget.CurvedGraphWidget;

import java.io.InputStream;

public abstract class PositionedRangedValueBase extends RangedValueBase {
  
  public PositionedRangedValueBase(Context context, Target target, Position position, CurvedGraphWidget.GraphType graphType) {
    super(context, target, graphType);

    String path = getImagePaths()[position.toInt()];
    Bitmap bitmap = BitmapLoader.loadBitmapFromPath(WatchUtils.baseDirectory, path);
    if (bitmap == null) {
      try (InputStream is = context.getAssets().open(path)) {
        bitmap = BitmapFactory.decodeStream(is);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    backgroundBitmap = bitmap;
  }

  /**
   * Called from this constructor before subclass field initializers run, so implementations must
   * return a constant array with an entry for every index position.toInt() can return.
   */
  public abstract String[] getImagePaths();
  
}
