/*
 * Draws analog hour, minute and second hands, each with a shadow and with separate ambient (AOD)
 * images for hour and minute, on a 360×360 base widget built in onCreate. Hour and minute angles
 * come from time-model notifications, or from the preview time model in preview mode or on targets
 * that cannot use normal model data. The second angle is read on demand by updateSecondAngle when
 * ambient, preview or visibility state changes. Ambient switching works by swapping widget alphas,
 * optionally through an animator the caller runs. onCreate must run first because it builds the
 * widgets and acquires both models, and onDestroy releases them and sets both model fields to
 * null.
 */
package com.samsung.android.watch.watchface.freshwisetime;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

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
import com.samsung.android.watch.watchface.data.TimeModel;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.item.FaceItem;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;

import java.util.ArrayList;

public final class FreshWiseTimeAnalog extends FaceItem implements DataListener
{
  public ImageWidget hourHand;
  public ImageWidget hourAodHand;
  public ImageWidget hourShadow;
  public ImageWidget minuteHand;
  public ImageWidget minuteAodHand;
  public ImageWidget minuteShadow;
  public ImageWidget secondHand; /* This is the real second HAND */
  public ImageWidget secondShadow;
  public ImageWidget secondPivot;
  public TimeModel2 timeModel;
  public TimeModel previewTimeModel = null;

  public FreshWiseTimeAnalog(InstanceContext context, Target target)
  {
    super(context, "FreshWiseTimeAnalogItem", target);
  }

  /**
   * Only the hour, minute and second hands are tinted; shadows, AOD hands and the pivot keep their
   * image colours.
   */
  public final void setHandColors(int argb24, int argb24acc)
  {
    this.hourHand.setColor(argb24);
    this.minuteHand.setColor(argb24);
    this.secondHand.setColor(argb24acc);
  }

  /**
   * Uses 30 degrees per hour on a 12-hour dial, so a fractional hour of 3.5 gives 105 degrees. The
   * shadow and AOD hand turn with the hand, so they stay aligned whichever set is visible.
   */
  public final void setHourAngle(float hour)
  {
    float angle = hour * 30F;

    this.hourHand.setOrientation(angle);
    this.hourShadow.setOrientation(angle);
    this.hourAodHand.setOrientation(angle);
  } /* setHourAngle */


  /**
   * Uses 6 degrees per minute, so 15.5 gives 93 degrees.
   */
  public final void setMinuteAngle(float minute)
  {
    float angle = minute * 6F;

    this.minuteHand.setOrientation(angle);
    this.minuteShadow.setOrientation(angle);
    this.minuteAodHand.setOrientation(angle);
  } /* setMinuteAngle */

  /**
   * Chooses its source with the same test as notify and onCreate. For example, 30.25 seconds gives
   * 181.5 degrees. Only the hand and its shadow turn; the pivot image stays fixed.
   */
  public final void updateSecondAngle()
  {
    float second;
    float angle;

    if(target.canUseNormalModelData() && !isPreviewMode())
    {
      second = timeModel.getSecondWithMillis();
      angle = second * 6.0F;
    }
    else
    {
      // previewTimeModel is acquired in onCreate and is null after onDestroy, so this method may
      // only be called between those two calls.
      second = this.previewTimeModel.getSecondFloat();
      angle = second * 6.0F;
    }

    this.secondHand.setOrientation(angle);
    this.secondShadow.setOrientation(angle);
  } /* updateSecondAngle */

  @Override
  public final void notify(DataSourceKey sourceKey, DataValue value)
  {
    // Notifications are ignored in preview mode or on targets without normal model data, so the
    // preview angles set elsewhere are not overwritten.
    if (target.canUseNormalModelData() && !isPreviewMode())
    {
      if (sourceKey.matches(DataSourceType.SECOND_MILLISECOND))
      {
        value.asFloat();
      }
      else if (sourceKey.matches(DataSourceType.SECOND))
      {
        // we are not using this data at the moment
      }
      else if (sourceKey.matches(DataSourceType.MINUTE_SECOND))
      {
        // The value is in minutes and is passed straight to setMinuteAngle, which applies 6
        // degrees per minute.
        final float min = value.asFloat();
        setMinuteAngle(min);
      }
      else if (sourceKey.matches(DataSourceType.HOUR_0_11_MINUTE))
      {
        final float hr = value.asFloat();
        setHourAngle(hr);
      }
    }
  }

  /*==========================================================================*/

  @Override
  public final void onAmbientModeChanged(boolean isAmbient, boolean animate, ArrayList<Animator> animators)
  {
    if(animate && animators != null)
    {
      // The target alpha comes from isInAmbientMode() rather than the isAmbient argument.
      float STOP_ALPHA = isInAmbientMode() ? 0 : 1;

      // Animate the alpha of the second hand to delayed apply or remove the second hand image.
      ValueAnimator alpha = ValueAnimator.ofFloat(secondHand.getAlpha(), STOP_ALPHA);
      alpha.setInterpolator(new LinearInterpolator());
      alpha.setDuration(500);
      alpha.addUpdateListener(new androidx.appcompat.animation.a_2(this, 9));
      animators.add(alpha);
    }
    else
    {
      // Without animation, or when no list is given, the final alphas are applied at once.
      onAmbientTransitionAnimationStopped();
    }

    // The second angle is refreshed in both branches.
    updateSecondAngle();
  }

  /*==========================================================================*/

  @Override
  public final void onAmbientTransitionAnimationStopped()
  {
    super.onAmbientTransitionAnimationStopped();

    // In ambient mode only the AOD hour and minute hands are visible and the second hand, its
    // shadow and the pivot are hidden. Interactive mode reverses every one of these alphas.
    if(isInAmbientMode())
    {
      /* Setup the widget for AOD */
      hourHand.setAlpha(0);
      this.hourShadow.setAlpha(0);
      hourAodHand.setAlpha(1);

      minuteHand.setAlpha(0);
      this.minuteShadow.setAlpha(0);
      minuteAodHand.setAlpha(1);

      secondHand.setAlpha(0);
      this.secondShadow.setAlpha(0);
      secondPivot.setAlpha(0);
    }
    else
    {
      /* Setup the widget for interactive mode */
      hourHand.setAlpha(1);
      this.hourShadow.setAlpha(1);
      hourAodHand.setAlpha(0);

      minuteHand.setAlpha(1);
      this.minuteShadow.setAlpha(1);
      minuteAodHand.setAlpha(0);

      secondHand.setAlpha(1);
      this.secondShadow.setAlpha(1);
      secondPivot.setAlpha(1);
    }
  } /* onAmbientTransitionAnimationStopped */

  /*==========================================================================*/

  @Override
  public final void onCreate()
  {
    boolean useNormalModelData;
    int screenW = 360;
    int screenH = 360;

    FaceWidget root = getBaseWidget();
    // The root always covers a fixed 360×360 area.
    root.setGeometry(0, 0, screenW, screenH);

    /* create the widgets in order */
    BitmapLoader loader = new BitmapLoader(context);

    /* Hour Shadow
     */
    hourShadow = new ImageWidget();
    // Each shadow sits 4 px lower than its hand (y 4 versus y 0). The pivot (21,180) is the centre
    // of the 42×360 image, so every hand rotates about screen point (180,180), since 159 + 21 =
    // 180.
    hourShadow.setGeometry(159, 4, 42, 360);
    hourShadow.setImage(loader.loadBitmap("Clock_type/Clock3/clock3_hands_hr_shadow.png"));
    hourShadow.setPivot(21,180);

    /* Hour Hand
     */
    hourHand = WatchFaceUtils.addImageWidget(root, hourShadow);
    hourHand.setGeometry(159, 0, 42, 360);
    hourHand.setImage(loader.loadBitmap("Clock_type/Clock3/clock3_hands_hr.png"));
    hourHand.setPivot(21,180);

    /* Hour AOD Hand
     */
    hourAodHand = WatchFaceUtils.addImageWidget(root, hourHand);
    hourAodHand.setPosition(159, 0);
    hourAodHand.setSize(42, 360);
    hourAodHand.setImage(loader.loadBitmap("Clock_type/Hands/clock_type_hands_hr_aod_1.png"));
    hourAodHand.setPivot(21,180);
    // The AOD hands start hidden until an ambient switch sets their alpha.
    hourAodHand.setAlpha(0);

    /* Minute Shadow
     */
    minuteShadow = WatchFaceUtils.addImageWidget(root, hourAodHand);
    minuteShadow.setGeometry(159, 4, 42, 360);
    minuteShadow.setImage(loader.loadBitmap("Clock_type/Clock3/clock3_hands_min_shadow.png"));
    minuteShadow.setPivot(21,180);


    /* Minute Hand
     */
    minuteHand = WatchFaceUtils.addImageWidget(root, minuteShadow);
    minuteHand.setGeometry(159, 0, 42, 360);
    minuteHand.setImage(loader.loadBitmap("Clock_type/Clock3/clock3_hands_min.png"));
    minuteHand.setPivot(21,180);


    /* Minute AOD Hand
     */
    minuteAodHand = WatchFaceUtils.addImageWidget(root, minuteHand);
    minuteAodHand.setPosition(159, 0);
    minuteAodHand.setSize(42, 360);
    minuteAodHand.setImage(loader.loadBitmap("Clock_type/Hands/clock_type_hands_min_aod_1.png"));
    minuteAodHand.setPivot(21,180);
    minuteAodHand.setAlpha(0);

    /* Second Shadow
     */
    secondShadow = WatchFaceUtils.addImageWidget(root, minuteAodHand);
    secondShadow.setGeometry(159, 4, 42, 360);
    secondShadow.setImage(loader.loadBitmap("Clock_type/Clock3/clock3_hands_sec_shadow.png"));
    secondShadow.setPivot(21,180);
    // The second shadow and second hand start at 180 degrees until updateSecondAngle sets the real
    // angle.
    secondShadow.setOrientation(180);

    /* Second Hand
     */
    secondHand = WatchFaceUtils.addImageWidget(root, secondShadow);
    secondHand.setGeometry(159, 0, 42, 360);
    secondHand.setImage(loader.loadBitmap("Clock_type/Clock3/clock3_hands_sec.png"));
    secondHand.setPivot(21,180);
    // This red is the default accent until setHandColors replaces it.
    secondHand.setColor(0xFFF03426);
    secondHand.setOrientation(180);

    /* Second Pivot
     */
    secondPivot = WatchFaceUtils.addImageWidget(root, secondHand);
    // The pivot gets no pivot point or orientation, so it never rotates.
    secondPivot.setGeometry(159, 0, 42, 360);
    secondPivot.setImage(loader.loadBitmap("Clock_type/Clock3/clock3_hands_sec_pivot.png"));

    root.add(secondPivot);

    /* subscribe to the time model */
    timeModel = (TimeModel2)ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
    DataModel2.beginChangeNotify(timeModel, target);
    timeModel.addListener(DataSourceType.SECOND_MILLISECOND, this);
    timeModel.addListener(DataSourceType.SECOND, this);
    timeModel.addListener(DataSourceType.MINUTE_SECOND, this);
    timeModel.addListener(DataSourceType.HOUR_0_11_MINUTE, this);

    /* Create a preview time model and acquire it
     */
    this.previewTimeModel = (TimeModel)ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_TIME, "default");
    // This acquire is paired with the release in onDestroy.
    this.previewTimeModel.acquire();

    // Sets the starting hour and minute angles from the same source that updateSecondAngle picks.
    useNormalModelData = target.canUseNormalModelData() && !isPreviewMode();
    if(useNormalModelData)
    {
      setHourAngle(timeModel.getHour0To11WithMinutes());
      setMinuteAngle(timeModel.getMinuteWithSeconds());
      timeModel.getSecondWithMillis();
    }
    else
    {
      setHourAngle(previewTimeModel.getHourFloat());
      setMinuteAngle(previewTimeModel.getMinuteWithHalf());
      previewTimeModel.getSecondFloat();
    }
  } /* onCreate */

  @Override
  public final void onDestroy()
  {
    super.onDestroy();

    // Teardown undoes onCreate. After this both model fields are null, so neither notify nor the
    // angle updates may run again.
    DataModel2.endChangeNotify(timeModel, target);

    timeModel.removeListener(DataSourceType.SECOND_MILLISECOND, this);
    timeModel.removeListener(DataSourceType.SECOND, this);
    timeModel.removeListener(DataSourceType.MINUTE_SECOND, this);
    timeModel.removeListener(DataSourceType.HOUR_0_11_MINUTE, this);
    timeModel = null;

    /* release the preview time model */
    this.previewTimeModel.release();
    this.previewTimeModel = null;
  }

  @Override
  public final void onPrepareAmbientOffloadLayout(boolean isAmbient)
  {
    super.onPrepareAmbientOffloadLayout(isAmbient);

    // The whole hand set is hidden when an ambient offload layout is prepared and shown again
    // otherwise.
    getBaseWidget().setVisible(!isAmbient);
  }

  @Override
  public final void onPreviewModeChanged(boolean isPreview)
  {
    boolean useNormalModelData;

    // Hour and minute angles are re-read only for non-NORMAL targets or when the item is hidden. A
    // visible NORMAL target only updates its second hand here.
    if(target != Target.NORMAL || !isVisible())
    {
      useNormalModelData = target.canUseNormalModelData() && !isPreviewMode();
      if(useNormalModelData)
      {
        setHourAngle(timeModel.getHour0To11WithMinutes());
        setMinuteAngle(timeModel.getMinuteWithSeconds());
        timeModel.getSecondWithMillis();
      }
      else
      {
        setHourAngle(previewTimeModel.getHourFloat());
        setMinuteAngle(previewTimeModel.getMinuteWithHalf());
        previewTimeModel.getSecondFloat();
      }
    }

    /* Update the second hand */
    updateSecondAngle();
  }

  @Override
  public final void onVisibilityChanged(boolean isVisible)
  {
    super.onVisibilityChanged(isVisible);

    /* Update the second hand based on the preview state */
    updateSecondAngle();

    // When the item is hidden, the alphas are set directly to the values for the current ambient
    // mode, replacing any value an alpha animation left.
    if(!isVisible)
    {
      /* Reset the hand alphas when hidden */
      onAmbientTransitionAnimationStopped();
    }
  }
}
