/*
 * Paints the full face background from a shared BackgroundColorStorage and repaints it when the
 * storage's colour index changes. onCreate builds the fill widget and then registers the observer.
 * Each change runs updateBackgroundColors, which reads the current ColorSet. onDestroy unregisters
 * the observer.
 */
package com.samsung.android.watchfaces.infomodular;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.item.FaceItem;
import com.samsung.android.watch.watchface.widget.FillColorWidget;

public class InfoModularBackgroundItem extends FaceItem {
  private static final String TAG = "InfoModularBackgroundItem";
  private static final String ID = "InfoModularBackgroundItem";

  private final BackgroundColorStorage backgroundColorStorage;
  private FillColorWidget backgroundWidget;

  /**
   * Kept in a final field so that the same instance given to addObserver can be passed to
   * removeObserver in onDestroy.
   */
  @SuppressWarnings({"FieldCanBeLocal"})
  private final Observer<Integer> backgroundColorObserver = integer -> updateBackgroundColors();

  public InfoModularBackgroundItem(@NonNull InstanceContext instanceContext, Target target, BackgroundColorStorage backgroundColorStorage) {
    super(instanceContext, ID, target);
    this.backgroundColorStorage = backgroundColorStorage;
  }

  @Override
  public void onCreate() {
    backgroundWidget = new FillColorWidget();
    // Covers a 360 by 360 area from the top-left corner.
    backgroundWidget.setGeometry(0, 0, 360, 360);

    getBaseWidget().add(backgroundWidget);
    // Registered only after backgroundWidget exists, because the observer's callback draws into
    // it.
    backgroundColorStorage.getIndex().addObserver(backgroundColorObserver);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    backgroundColorStorage.getIndex().removeObserver(backgroundColorObserver);
  }

  /** A colour index changed (the observer adapter's kind 14 hands it on). */
  public static void onBackgroundValueChanged(InfoModularBackgroundItem item, Integer index) {
    item.updateBackgroundColors();
  }

  /**
   * A GRADIENT set becomes a two-stop vertical gradient, primary then secondary. Any other type
   * paints primaryColor alone and ignores secondaryColor. Needs onCreate to have run first, since
   * backgroundWidget is assigned there.
   */
  private void updateBackgroundColors() {
    BackgroundColorStorage.ColorSet colorSet = backgroundColorStorage.getColorSet();
    if (colorSet.colorType == BackgroundColorStorage.ColorType.GRADIENT) {
      backgroundWidget.setVerticalLinearGradientColors(new int[] {colorSet.primaryColor, colorSet.secondaryColor});
    }
    else {
      backgroundWidget.setColor(colorSet.primaryColor);
    }
  }
}
