/*
 * Draws a complication's background layer, with optional stroke and chronograph index layers,
 * colored from a CircleComplicationStyle that it watches for changes. When the background is
 * rotatable, the item subscribes to the accelerometer XY angle and turns the background by the
 * smoothed tilt change since a reference sample. Two ObjectAnimators swing the background between
 * the style's start and end degrees, and BgRotationListener resets the base angle and the
 * reference when they finish. Sensor use is paired through notifyContentUpdated, which subscribes
 * at most once, and releaseSensor, which unsubscribes; both are driven by the rotatable, target,
 * preview and visibility state.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication.complications;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.view.animation.PathInterpolator;

import androidx.lifecycle.Observer;

import com.google.android.gms.internal.wear_companion.XE;
import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.SensorDataModel;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationItem;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationListener;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationStyle;
import com.samsung.android.watch.watchface.item.FaceItem;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.util.MovingAverage;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;

public final class ComplicationBgItem extends FaceItem implements DataListener, Observer {
  public ObjectAnimator forwardAnimator;
  public ObjectAnimator backAnimator;

  public final int sizeWidth;
  public final int sizeHeight;

  public FaceWidget parentWidget;
  public ImageWidget bgImage;
  public ImageWidget strokeImage;
  public ImageWidget chronographIndexImage;
  public MovingAverage angleFilter;
  public SensorDataModel sensorModel;
  public BitmapLoader imageLoader;

  public boolean bgRotatable;
  /**
   * Smoothed tilt reading that counts as zero rotation; it is replaced by the next accepted sample
   * whenever animateFromStart is set.
   */
  public float lastAngle;
  /**
   * Orientation shown when the tilt equals lastAngle; BgRotationListener sets it to rotateEnd or
   * rotateStart.
   */
  public float baseAngle;
  public final float rotateStart;
  public final float rotateEnd;
  public final float rotateRatio;

  public final CircleComplicationStyle settings;
  public boolean chronographIndex = false;
  /**
   * When true, the next accepted sensor sample becomes the new lastAngle, so rotation restarts
   * from baseAngle without a jump.
   */
  public boolean animateFromStart;

  /**
   * When empty, onCreate loads the style's background path; the five-argument constructor sets a
   * fixed path here instead.
   */
  public String customBgPath = "";
  public boolean bgDisabled = false;

  /**
   * Type 0 routes style listener callbacks to the ComplicationDispatcher case written for this
   * class.
   */
  public final CircleComplicationListener colorListener = new ComplicationDispatcher(this, 0);

  public final boolean ensureTransparentBackground() {
    boolean z;
    // Tilt rotation applies only for the NORMAL target while the background is rotatable, outside
    // preview and while visible; if any one of these fails, the result is false.
    if (this.target == Target.NORMAL && this.bgRotatable && !this.isPreviewMode() && this.isVisible()) {
      z = true;
    } else {
      z = false;
    }
    return z;
  }

  public final void releaseSensor() {
    // Does nothing when no sensor is held, so it can run on every update without separate
    // bookkeeping.
    if (this.sensorModel != null) {
      AppLog.log("ComplicationBgItem", "destroyModelSensor");
      DataModel2.endChangeNotify(this.sensorModel, this.target);
      this.sensorModel.removeListener(DataSourceType.SENSOR_ACCELEROMETER_ANGLE_XY, this);
      this.sensorModel = null;
    }
  }

  public final void notifyContentUpdated() {
    // Subscribes only when no sensor model is held, so repeated calls never register this listener
    // twice.
    if (this.sensorModel == null) {
      AppLog.log("ComplicationBgItem", "prepareModelSensor");
      this.sensorModel = (SensorDataModel) ModelManager.instance.getOrCreateModel(
          ModelType.SENSOR, "default");
      DataModel2.beginChangeNotify(this.sensorModel, this.target);
      this.sensorModel.addListener(DataSourceType.SENSOR_ACCELEROMETER_ANGLE_XY, this);
    }
  }

  /**
   * Applies the ambient or normal background color according to the current mode. When
   * chronographIndex is set, it also tints the index image, which onCreate must already have
   * created.
   */
  public final void updateScreenReaderEnabled() {
    if (this.bgDisabled) {
      return;
    }
    ImageWidget bgImage = this.bgImage;
    boolean inAmbientMode = this.isInAmbientMode();
    CircleComplicationStyle style = this.settings;
    int bgColor;
    if (inAmbientMode) {
      bgColor = style.getAmbientComplicationBgColor();
    } else {
      bgColor = style.getComplicationBgColor();
    }

    bgImage.setColor(bgColor);
    if (this.chronographIndex) {

      int indexColor;
      if (this.isInAmbientMode()) {
        indexColor = style.getAmbientChronographIndexBgColor();
      } else {
        indexColor = style.getChronographIndexBgColor();
      }

      this.chronographIndexImage.setColor(indexColor);
    }
  }

  public final void updateBg() {
    if (this.bgDisabled) {
      return;
    }
    ImageWidget bgImage = this.bgImage;
    BitmapLoader loader = this.imageLoader;
    CircleComplicationStyle style = this.settings;
    // Always reloads the style's path rather than customBgPath; the index image switches between
    // the ambient and normal paths.
    bgImage.setImage(loader.loadBitmap(style.getComplicationBgPath()));
    String indexPath;
    if (this.chronographIndex) {
      if (this.isInAmbientMode()) {
        indexPath = style.getAmbientChronographIndexBgPath();
      } else {
        indexPath = style.getChronographIndexBgPath();
      }

      this.chronographIndexImage.setImage(this.imageLoader.loadBitmap(indexPath));
    }

    this.updateScreenReaderEnabled();
    // bgRotatable is refreshed from the style before the sensor gate, so a style change that
    // toggles rotation takes effect here.
    boolean rotatable = style.getBgRotatable();
    this.bgRotatable = rotatable;
    if (this.ensureTransparentBackground()) {
      this.notifyContentUpdated();
    } else {
      this.releaseSensor();
    }
  }

  /**
   * Loads the given path instead of the style's. The sensor gate here checks only target and
   * rotatable; notify still drops samples while previewing or hidden because it rechecks
   * ensureTransparentBackground.
   */
  public final void updateBg(String path) {
    if (this.bgDisabled) {
      return;
    }
    ImageWidget bgImage = this.bgImage;
    BitmapLoader loader = this.imageLoader;
    bgImage.setImage(loader.loadBitmap(path));
    this.updateScreenReaderEnabled();
    boolean rotatable = this.settings.getBgRotatable();
    this.bgRotatable = rotatable;
    if (this.target == Target.NORMAL && rotatable) {
      this.notifyContentUpdated();
    } else {
      this.releaseSensor();
    }
  }

  @Override
  public final void notify(DataSourceKey key, DataValue value) {
    // Samples are ignored while either animator runs, so the animation and the tilt do not both
    // set the orientation. The animators must exist before any sample arrives, because they are
    // dereferenced here without a check.
    if (this.ensureTransparentBackground() && !this.forwardAnimator.isRunning()
        && !this.backAnimator.isRunning() && this.bgRotatable
        && key.matches(DataSourceType.SENSOR_ACCELEROMETER_ANGLE_XY)) {
      float sample = value.asFloat();
      this.angleFilter.addSample(sample);
      float average = this.angleFilter.average();
      // After an animation ends, the first sample becomes the reference, so the angle below starts
      // exactly at baseAngle. Example: lastAngle 10, average 16, rotateRatio 0.5 and baseAngle 30
      // give (16 - 10) * 0.5 + 30 = 33 degrees.
      if (this.animateFromStart) {
        this.lastAngle = average;
        this.animateFromStart = false;
      }

      // Rotate by the tilt change since the last reference, scaled, from the base angle.
      float angle = (average - this.lastAngle) * this.rotateRatio + this.baseAngle;
      if (!this.forwardAnimator.isRunning() && !this.forwardAnimator.isRunning()) {
        FaceWidget bgImage = this.bgImage;
        if (bgImage != null) {
          bgImage.setOrientation(angle);
        }
      }
    }
  }

  @Override
  public final void onChanged(Object value) {
    // The color value is not read; the stroke color and index image are reread from the style, and
    // the index uses the non-ambient path.
    Integer color = (Integer) value;
    AppLog.log("ComplicationBgItem", "color changed");
    CircleComplicationStyle style = this.settings;
    if (style.isStrokeApplicable()) {
      this.strokeImage.setColor(style.getStrokeColor());
    }

    if (this.chronographIndex) {
      this.chronographIndexImage.setImage(this.imageLoader.loadBitmap(style.getChronographIndexBgPath()));
    }
  }

  @Override
  public final void onCreate() {
    this.imageLoader = new BitmapLoader(this.context);
    ImageWidget widget = this.bgImage = new ImageWidget();
    int width = this.sizeWidth;
    int height = this.sizeHeight;
    widget.setGeometry(0, 0, width, height);
    String customPath = this.customBgPath;
    // A non-empty customBgPath overrides the style's background image.
    boolean empty = customPath.isEmpty();
    CircleComplicationStyle style = this.settings;
    if (empty) {
      this.bgImage.setImage(this.imageLoader.loadBitmap(style.getComplicationBgPath()));
    } else {
      this.bgImage.setImage(this.imageLoader.loadBitmap(customPath));
    }

    // The pivot sits at the center, using integer halves, so changing the orientation turns the
    // image in place.
    this.bgImage.setPivot(width / 2, height / 2);
    ImageWidget bgImage = this.bgImage;
    FaceWidget parent = this.parentWidget;
    parent.add(bgImage);
    if (style.isStrokeApplicable()) {
      this.strokeImage = new ImageWidget();
      this.strokeImage.setGeometry(0, 0, width, height);
      Bitmap strokeBitmap = this.imageLoader.loadBitmap(style.getStrokeBgPath());
      this.strokeImage.setImage(strokeBitmap);
      parent.add(this.strokeImage);
      // The color index observer is registered only together with a stroke layer, matching the
      // same check in onDestroy.
      style.getComplicationColorIndex().addObserver(this);
    }

    if (this.chronographIndex) {
      this.chronographIndexImage = new ImageWidget();
      this.chronographIndexImage.setGeometry(0, 0, width, height);
      this.chronographIndexImage.setImage(this.imageLoader.loadBitmap(style.getChronographIndexBgPath()));
      // The index image is built whenever chronographIndex is set, but it is attached under the
      // background only if the style asks for the extra layer.
      if (style.useAdditionalChronographIndexLayer()) {
        this.bgImage.add(this.chronographIndexImage);
      }
    }

    // Initial colors are applied only if the style allows the background color to change.
    if (style.isBgColorChangeable()) {
      this.updateScreenReaderEnabled();
    }

    this.angleFilter = new MovingAverage();
    // The forward swing from rotateStart to rotateEnd uses this fixed cubic curve and 1500 ms,
    // while the back swing takes its curve and duration from the style. Both animate the
    // "orientation" property, which ObjectAnimator resolves to setOrientation on the image.
    PathInterpolator pathInterpolator = new PathInterpolator(0.17F, 0.17F, 0.2F, 1.0F);
    ImageWidget rotatedImage = this.bgImage;
    float start = this.rotateStart;
    float end = this.rotateEnd;
    this.forwardAnimator = ObjectAnimator.ofFloat(rotatedImage, "orientation", start, end);
    this.forwardAnimator.setInterpolator(pathInterpolator);
    this.forwardAnimator.setDuration(1500L);
    this.forwardAnimator.addListener(new BgRotationListener(this, 0));
    this.backAnimator = ObjectAnimator.ofFloat(this.bgImage, "orientation", end, start);
    this.backAnimator.setInterpolator(style.getBgRotationPathInterpolator());
    this.backAnimator.setDuration(style.getBgRotationDuration());
    this.backAnimator.addListener(new BgRotationListener(this, 1));
    // Subscribed only after both animators exist, because notify dereferences them on every
    // sample.
    if (this.bgRotatable && this.target == Target.NORMAL) {
      this.notifyContentUpdated();
    }

    style.addListener(this.colorListener);
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    this.releaseSensor();
    CircleComplicationStyle style = this.settings;
    if (style == null) {
      return;
    }
    style.removeListener(this.colorListener);
    // Uses the same condition as registration, so only an observer that was added is removed.
    if (style.isStrokeApplicable()) {
      style.getComplicationColorIndex().removeObserver(this);
    }
  }

  @Override
  public final void onPreviewModeChanged(boolean previewMode) {
    super.onPreviewModeChanged(previewMode);
    WatchFaceUtils.logBoolean("onPreviewModeChanged: ", "ComplicationBgItem", previewMode);
    // backAnimator is null before onCreate. When tilt rotation applies, the background animates
    // from rotateEnd back to rotateStart; otherwise it snaps to rotateEnd.
    if (this.backAnimator != null && this.ensureTransparentBackground()) {
      this.backAnimator.start();
    } else {
      this.bgImage.setOrientation(this.rotateEnd);
    }
  }

  @Override
  public final void onVisibilityChanged(boolean visible) {
    super.onVisibilityChanged(visible);
    WatchFaceUtils.logBoolean("onVisibilityChanged: ", "ComplicationBgItem", visible);
    // Hiding the item during the forward swing ends it early. end() fires BgRotationListener type
    // 0, which sets baseAngle to rotateEnd, and the image is then placed at rotateStart.
    if (!visible) {
      Animator animator = this.forwardAnimator;
      if (animator != null && animator.isRunning()) {
        this.forwardAnimator.end();
        this.bgImage.setOrientation(this.rotateStart);
      }
    }
  }

  /**
   * The rotation limits and ratio are read once here, whereas bgRotatable is refreshed later by
   * updateBg.
   */
  public ComplicationBgItem(InstanceContext instanceContext, Target target, CircleComplicationStyle circleComplicationStyle, FaceWidget faceWidget) {
    super(instanceContext, "ComplicationBgItem", target);

    this.parentWidget = faceWidget;
    this.settings = circleComplicationStyle;
    this.bgRotatable = circleComplicationStyle.getBgRotatable();
    this.parentWidget = faceWidget;
    this.rotateStart = circleComplicationStyle.getRotateStartDegree();
    this.rotateEnd = circleComplicationStyle.getRotateEndDegree();
    this.rotateRatio = circleComplicationStyle.getRotateRatio();
    this.sizeWidth = CircleComplicationItem.BASE_WIDTH;
    this.sizeHeight = CircleComplicationItem.BASE_HEIGHT;
  }

  /**
   * The int argument is not read; choosing this overload only sets customBgPath to the
   * empty-background image.
   */
  public ComplicationBgItem(InstanceContext instanceContext, Target target, CircleComplicationStyle circleComplicationStyle, FaceWidget faceWidget, int i) {
    super(instanceContext, "ComplicationBgItem", target);

    this.parentWidget = faceWidget;
    this.settings = circleComplicationStyle;
    this.bgRotatable = circleComplicationStyle.getBgRotatable();
    this.parentWidget = faceWidget;
    this.rotateStart = circleComplicationStyle.getRotateStartDegree();
    this.rotateEnd = circleComplicationStyle.getRotateEndDegree();
    this.rotateRatio = circleComplicationStyle.getRotateRatio();
    this.customBgPath = "Circle_type/complications_bg_empty.png";
    this.sizeWidth = CircleComplicationItem.BASE_WIDTH;
    this.sizeHeight = CircleComplicationItem.BASE_HEIGHT;
  }

  public ComplicationBgItem(InstanceContext instanceContext, Target target, XE xe, CircleComplicationStyle circleComplicationStyle, FaceWidget faceWidget) {
    super(instanceContext, "ComplicationBgItem", target);

    this.parentWidget = faceWidget;
    // getClass() forces a null check on xe before c_3 is read. Chronograph index layers are
    // enabled only for the circle_sec, circle_min and circle_hour types.
    xe.getClass();
    String indexType = (String)xe.c_3;
    boolean isSecond = "circle_sec".equals(indexType);
    boolean hasIndex;
    if (!isSecond && !"circle_min".equals(indexType) && !"circle_hour".equals(indexType)) {
      hasIndex = false;
    } else {
      hasIndex = true;
    }

    this.chronographIndex = hasIndex;
    this.settings = circleComplicationStyle;
    this.bgRotatable = circleComplicationStyle.getBgRotatable();
    this.parentWidget = faceWidget;
    this.rotateStart = circleComplicationStyle.getRotateStartDegree();
    this.rotateEnd = circleComplicationStyle.getRotateEndDegree();
    this.rotateRatio = circleComplicationStyle.getRotateRatio();
    this.sizeWidth = CircleComplicationItem.BASE_WIDTH;
    this.sizeHeight = CircleComplicationItem.BASE_HEIGHT;
  }
}
