/*
 * Draws a battery gauge made of stacked background images plus a pin whose rotation tracks the
 * charge percentage. Battery-percent notifications from the battery model, color index changes
 * from the style, locale changes and preview toggles all lead to updateComplicationData, which
 * recolors the layers and re-rotates the pin. The ready flag is set only at the end of onCreate
 * and cleared first in onDestroy, so that method never touches widgets or models before they exist
 * or after they are released.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication.complications;

import android.graphics.Rect;

import androidx.lifecycle.Observer;

import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBase;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.BatteryModel2;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelPreviewBattery;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationStyle;
import com.samsung.android.watch.watchface.heartlinecomplication.ColorResources;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;

public final class BatteryBottomComplication extends ComplicationBase implements DataListener,
    Observer {

  /**
   * Spans 106 by 78 pixels (233 - 127 and 293 - 215), which matches the child layout below:
   * 106-wide images and a bottom strip starting at y 50 with height 28, ending at y 78.
   */
  public static final Rect bounds = new Rect(127, 215, 233, 293);

  public CircleComplicationStyle settings;

  public ImageWidget batteryPin;
  public ImageWidget batteryBg;
  public ImageWidget batteryBg1;

  public ImageWidget batteryDot;

  public BatteryModel2 batteryModel;

  public int batteryLevel;
  public int iconColor;
  public int geometryWidth;
  public int geometryHeight;

  public int bottomColor;
  public int geometryLeft;
  public int geometryTop;

  public boolean ready;
  public ModelPreviewBattery previewModel;
  public BitmapLoader imageLoader;

  public FaceWidget face;

  @Override
  public final void notify(DataSourceKey key, DataValue value) {
    // Other keys from the battery model are ignored, so only percentage changes trigger a redraw.
    if (key.matches(DataSourceType.BATTERY_PERCENT)) {
      this.updateComplicationData();
    }
  }

  @Override
  public final void onChanged(Object value) {
    // The new color index value is not read; the full update rereads both colors from settings.
    Integer num = (Integer) value;
    this.updateComplicationData();
  }

  @Override
  public final void onCreate() {
    super.onCreate();
    this.batteryModel = (BatteryModel2) ModelManager.instance.getOrCreateModel(
        ModelType.BATTERY, "default");
    // Change delivery for this target starts before the listener is registered, and onDestroy ends
    // both.
    DataModel2.beginChangeNotify(this.batteryModel, this.target);
    this.batteryModel.addListener(DataSourceType.BATTERY_PERCENT, this);
    this.previewModel = (ModelPreviewBattery) ModelManager.instance.getOrCreateModel(
        ModelType.PREVIEW_BATTERY, "default");
    this.previewModel.acquire();
    this.face = this.getBaseWidget();
    this.face.setGeometry(
        this.geometryLeft,
        this.geometryTop,
        this.geometryWidth,
        this.geometryHeight);

    this.imageLoader = new BitmapLoader(this.context);

    this.batteryBg = new ImageWidget();
    this.batteryBg.setGeometry(0, 50, 106, 28);
    this.batteryBg.setImage(this.imageLoader.loadBitmap(
        "Circle_type/Battery/battery_bg.png"));

    this.batteryBg1 = WatchFaceUtils.addImageWidget(
        this.face, this.batteryBg);
    this.batteryBg1.setGeometry(0, 50, 106, 28);
    this.batteryBg1.setImage(this.imageLoader.loadBitmap(
        "Circle_type/Battery/battery_bg_1.png"));

    this.batteryDot = WatchFaceUtils.addImageWidget(
        this.face, this.batteryBg1);
    this.batteryDot.setGeometry(0, 50, 106, 28);
    this.batteryDot.setImage(this.imageLoader.loadBitmap(
        "Circle_type/Battery/battery_bg_dot.png"));

    this.batteryPin = WatchFaceUtils.addImageWidget(
        this.face, this.batteryDot);
    this.batteryPin.setGeometry(43, 0, 20, 56);
    this.batteryPin.setImage(this.imageLoader.loadBitmap(
        "Circle_type/Battery/battery_pin.png"));
    // The pivot x of 10 is the pin's horizontal center (20 / 2), so setOrientation swings the pin
    // around that point.
    this.batteryPin.setPivot(10, 18);
    this.face.add(this.batteryPin);
    // ready becomes true only after every widget exists, so the update just below is the first one
    // that actually draws.
    this.ready = true;
    this.updateComplicationData();
    // The observer is registered after the first update. A null settings skips registration, but
    // updateComplicationData above has already read settings, so settings must be assigned before
    // onCreate runs.
    CircleComplicationStyle settings = this.settings;
    if (settings != null) {
      settings.getComplicationColorIndex().addObserver(this);
    }

    this.setComplication(ComplicationBaseData.Complication.BATTERY);
    this.setTapAreaRectangle(this.face.getGeometryRect(), false);
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // Cleared first so that any callback arriving during teardown returns early instead of
    // reaching the models that are nulled below.
    this.ready = false;
    // Each resource is null-checked and then nulled, so a second onDestroy does nothing.
    if (this.batteryModel != null) {
      DataModel2.endChangeNotify(this.batteryModel, this.target);
      this.batteryModel.removeListener(DataSourceType.BATTERY_PERCENT, this);
      this.batteryModel = null;
    }
    if (this.previewModel != null) {
      this.previewModel.release();
      this.previewModel = null;
    }
    if (this.settings != null) {
      this.settings.getComplicationColorIndex().removeObserver(this);
      this.settings = null;
    }
  }

  @Override
  public final void onLocaleChanged() {
    super.onLocaleChanged();
    this.updateComplicationData();
  }

  @Override
  public final void onPreviewModeChanged(boolean z) {
    super.onPreviewModeChanged(z);
    this.updateComplicationData();
  }

  public final void updateComplicationData() {
    if (!this.ready) {
      StringBuilder sb = new StringBuilder("can't update complication due to item not created yet : ");
      WatchFaceUtils.logTargetInfo(sb, this.target, "ComplicationBatteryBottom");
      return;
    }
    // Both colors come from settings by index, with a context color as the fallback. The pin and
    // main background share iconColor, while batteryBg1 takes bottomColor.
    this.iconColor = this.settings.getIconColor(3, this.context.getColor(ColorResources.complication_battery_color));
    this.bottomColor = this.settings.getIconColor(5, this.context.getColor(ColorResources.complication_battery_bottom_color));
    this.batteryPin.setColor(this.iconColor);
    this.batteryBg.setColor(this.iconColor);
    this.batteryBg1.setColor(this.bottomColor);
    // The live percentage is used only when the target may use normal model data and preview is
    // off; otherwise the gauge shows a full battery.
    if (this.target.canUseNormalModelData() && !this.isPreviewMode()) {
      this.batteryLevel = this.batteryModel.batteryPercent();
    } else {
      // getClass() only forces a null check on the preview model; its result is not used.
      this.previewModel.getClass();
      this.batteryLevel = 100;
    }
    // The pin swings from 50 degrees when empty to -50 degrees when full.
    float angle = 50.0f - ((float) this.batteryLevel);
    // Example: 30 percent gives 50 - 30 = 20 degrees, and the fixed preview value of 100 gives
    // -50.
    this.batteryPin.setOrientation(angle);
    // The spoken text comes from the battery model even when the pin shows the preview value of
    // 100.
    this.setScreenReaderDescription(this.batteryModel.percentText());
  }

  public BatteryBottomComplication(
      InstanceContext instanceContext, String str, Target target) {
    super(instanceContext, str, target);
  }
}
