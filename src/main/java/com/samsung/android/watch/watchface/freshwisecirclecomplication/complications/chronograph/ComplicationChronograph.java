/*
 * Draws a circular chronograph sub-dial: fixed index layers, plus a hand widget rotated to an
 * angle computed from a tachymeter data model. onCreate builds the widget tree, subscribes to the
 * one model time source that matches the dial type and to style colour observers, then sets the
 * first angle. After that, notify and the preview and visibility callbacks call updateModelData to
 * turn elapsed time into degrees. A separate canvas layer draws a white filled circle whose scale
 * and alpha are written by three animators played together. onDestroy undoes the subscriptions and
 * observers made in onCreate, stops the animations and clears the model and style references.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.chronograph;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

import androidx.lifecycle.Observer;

import com.google.android.gms.internal.wear_companion.XE;
import com.google.android.material.appbar.v;
import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBase;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.TachymeterModel;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationStyle;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.ComplicationBgItem;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.ComplicationDispatcher;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.CanvasWidget;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;

import java.util.ArrayList;
import java.util.HashMap;

public final class ComplicationChronograph extends ComplicationBase implements DataListener, Observer<Integer>, CanvasWidget.Callback {
    /**
     * Maps the three "circle_" keys to a dial type; it is filled in the static block at the end of
     * the class.
     */
    public static final HashMap<String, ComplicationChronograph.chronographType> chronographTypes;
    public CircleComplicationStyle style;

    public int handX;
    public int handWidth;
    public int handHeight;

    public int pivotX;
    public int pivotY;
    public int pivotWidth;
    public int pivotHeight;

    public int width;
    public int height;

    /**
     * Set true only at the end of onCreate, after the widgets exist, and false in onDestroy.
     * notify recomputes the angle only while this is true, so time updates that arrive before the
     * hand widget exists or after teardown are dropped.
     */
    public boolean active;
    public XE handle;
    public ComplicationBgItem bgItem;

    public PathInterpolator interpolator;

    public FaceWidget baseWidget;
    public FaceWidget handsWidget;
    public ImageWidget strokeImage;
    public ImageWidget indexNumImage;
    public ImageWidget indexImage;
    public ImageWidget handsShadowImage;
    public ImageWidget handsImage;
    public ImageWidget pivotShadowImage;
    public ImageWidget pivotImage;

    public TachymeterModel tachymeterModel;
    public ComplicationChronograph.chronographType type;

    public BitmapLoader bitmapLoader;
    public Paint paint;

    public AnimatorSet animatorSet;
    public CanvasWidget canvasWidget;
    /**
     * Written by the scale animator's update listener and read in onDraw as the circle's scale
     * factor.
     */
    public float scale;
    /**
     * Written by both the alpha animator and the fade-out animator, and read in onDraw as the
     * paint alpha.
     */
    public int alpha;
    public ValueAnimator scaleAnimator;
    public ValueAnimator alphaAnimator;
    public ValueAnimator fadeOutAnimator;
    public ComplicationDispatcher dispatcher;
    /**
     * Kept so onDestroy can cancel the return-to-top sweep that notify may start.
     */
    public ObjectAnimator orientationAnimator;

    public ComplicationChronograph(InstanceContext context, String id, Target target) {
        super(context, id, target);
    }

    /**
     * Applies the normal (non-ambient) palette. The stroke and index-number layers are coloured
     * only when the style uses the extra index layer, which is the same condition under which
     * onCreate adds them to the tree.
     */
    public final void updateColors() {
        if (this.style.isBgColorChangeable()) {
            this.bgItem.updateBg();
        }

        if (this.style.useAdditionalChronographIndexLayer()) {
            this.strokeImage.setColor(this.style.getChronographStrokeColor());
            this.indexNumImage.setColor(this.style.getChronographIndexNumColor());
        }

        this.indexImage.setColor(this.style.getChronographIndexColor());
        this.handsImage.setColor(this.style.getChronographHandsColor());
        this.pivotImage.setColor(this.style.getChronographHandsPivotColor());
    }

    /**
     * Reloads every layer's bitmap for the current style and dial type. Each shadow layer is shown
     * only when the style returns a non-null path for it and is hidden otherwise, so it never
     * keeps a stale image visible.
     */
    public final void updateImages() {
        if (this.style.useAdditionalChronographIndexLayer()) {
            this.strokeImage.setImage(this.bitmapLoader.loadBitmap(this.style.getChronographStrokePath()));
            this.indexNumImage.setImage(this.bitmapLoader.loadBitmap(this.style.getChronographIndexNumPath(this.type)));
        }

        this.indexImage.setImage(this.bitmapLoader.loadBitmap(this.style.getChronographIndexPath(this.type)));
        String shadowPath = this.style.getChronographHandsShadowPath();
        if (shadowPath != null) {
            this.handsShadowImage.setImage(this.bitmapLoader.loadBitmap(this.style.getChronographHandsShadowPath()));
            this.handsShadowImage.setVisible(true);
        } else {
            this.handsShadowImage.setVisible(false);
        }

        shadowPath = this.style.getChronographHandsPivotShadowPath();
        if (shadowPath != null) {
            this.pivotShadowImage.setImage(this.bitmapLoader.loadBitmap(this.style.getChronographHandsPivotShadowPath()));
            this.pivotShadowImage.setVisible(true);
        } else {
            this.pivotShadowImage.setVisible(false);
        }

        this.handsImage.setImage(this.bitmapLoader.loadBitmap(this.style.getChronographHandsPath()));
        this.pivotImage.setImage(this.bitmapLoader.loadBitmap(this.style.getChronographHandsPivotPath()));
    }

    /**
     * Only the three time sources and the status source are handled, and the time sources cause a
     * recompute only while active. When a status update finds model state 0, a hand already past
     * the top sweeps forward to 360 degrees instead of back to 0, so it finishes the circle; a
     * hand already at 0 is just set to 0.
     */
    @Override
    public final void notify(DataSourceKey key, DataValue value) {
        DataSourceType type = key.sourceType;
        if (type != DataSourceType.TACHYMETER_MILLISECOND && type != DataSourceType.TACHYMETER_SECOND
                && type != DataSourceType.TACHYMETER_MINUTE_SECOND) {
            if (type == DataSourceType.TACHYMETER_STATUS) {
                AppLog.log("ComplicationChronograph", "TACHYMETER_STATUS updated : " + value);
                if (this.tachymeterModel.state == 0) {
                    // Example: at 90 degrees the hand animates linearly from 90 to 360 over 300
                    // ms, and 360 shows the same position as 0.
                    if (this.handsWidget.getOrientation() > 0.0F) {
                        ObjectAnimator animator = ObjectAnimator.ofFloat(this.handsWidget, "orientation", new float[]{this.handsWidget.getOrientation(), 360.0F});
                        animator.setInterpolator(new LinearInterpolator());
                        animator.setDuration(300L);
                        this.orientationAnimator = animator;
                        animator.addListener(new v(this, 2));
                        this.orientationAnimator.start();
                    } else {
                        this.handsWidget.setOrientation(0.0F);
                    }
                }
            }
        } else if (this.active) {
            this.updateModelData();
        }
    }

    @Override
    public void onAmbientModeChanged(boolean inAmbient, boolean burnInProtection, ArrayList lowPower) {
        super.onAmbientModeChanged(inAmbient, burnInProtection, lowPower);
        this.bgItem.setAmbient(inAmbient, burnInProtection, lowPower);
        if (this.style.isIconMasking()) {
            return;
        }

        if (this.style.isBgColorChangeable()) {
            this.bgItem.updateBg();
        }

        // Images are reloaded before colours are set, so the ambient or normal colours are applied
        // to the current bitmaps.
        this.updateImages();
        if (inAmbient) {
            if (this.style.useAdditionalChronographIndexLayer()) {
                this.strokeImage.setColor(this.style.getAmbientChronographStrokeColor());
                this.indexNumImage.setColor(this.style.getAmbientChronographIndexNumColor());
            }

            this.indexImage.setColor(this.style.getAmbientChronographIndexColor());
            this.handsImage.setColor(this.style.getAmbientChronographHandsColor());
            this.pivotImage.setColor(this.style.getAmbientChronographHandsPivotColor());
        } else {
            this.updateColors();
        }

        // Only the hand itself is hidden in ambient mode; the index, pivot and shadow layers keep
        // the visibility that updateImages gave them.
        this.handsImage.setVisible(!inAmbient);
    }

    @Override
    public void onChanged(Integer integer) {
        this.updateImages();
        this.updateColors();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Model subscriptions happen only when the target allows normal model data. Otherwise
        // tachymeterModel stays null, and the null checks in onDestroy, onPreviewModeChanged and
        // onVisibilityChanged depend on that.
        if (this.target.canUseNormalModelData()) {
            this.tachymeterModel = (TachymeterModel) ModelManager.instance.getOrCreateModel(ModelType.TACHYMETER, this.context.getPackageName());
            DataModel2.beginChangeNotify(this.tachymeterModel, this.target);
            TachymeterModel model = this.tachymeterModel;
            model.addListener(DataSourceType.TACHYMETER_STATUS, this);
            // Each dial type listens to one time source at its own resolution: milliseconds for
            // the seconds dial, seconds for the minutes dial, minute-seconds for the hours dial.
            // onDestroy removes the same listener with the same switch.
            switch(this.type) {
                case CHRONOGRAPH_SEC:
                    model.addListener(DataSourceType.TACHYMETER_MILLISECOND, this);
                    break;
                case CHRONOGRAPH_MIN:
                    model.addListener(DataSourceType.TACHYMETER_SECOND, this);
                    break;
                case CHRONOGRAPH_HOUR:
                    model.addListener(DataSourceType.TACHYMETER_MINUTE_SECOND, this);
            }
        }

        // Fixed pixel geometry. The hand strip is 20x116 at x 48 and pivots at its own centre
        // (10,58), which puts the rotation point at (58,58). The 20x20 pivot square at (48,48) is
        // centred on the same point.
        this.handX = 48;
        this.handWidth = 20;
        this.handHeight = 116;
        this.pivotX = 48;
        this.pivotY = 48;
        this.pivotWidth = 20;
        this.pivotHeight = 20;
        this.baseWidget = this.getBaseWidget();
        this.bitmapLoader = new BitmapLoader(this.context);
        this.bgItem = new ComplicationBgItem(this.context, this.target, this.handle, this.style, this.baseWidget);
        this.bgItem.create();
        this.canvasWidget = new CanvasWidget(this);
        CanvasWidget canvas = this.canvasWidget;
        int canvasWidth = this.width;
        int canvasHeight = this.height;
        canvas.setGeometry(0, 0, canvasWidth, canvasHeight);
        this.baseWidget.add(this.canvasWidget);
        this.strokeImage = new ImageWidget();
        this.strokeImage.setGeometry(0, 0, canvasWidth, canvasHeight);
        this.indexNumImage = new ImageWidget();
        this.indexNumImage.setGeometry(0, 0, this.width, this.height);
        // Stroke and index-number widgets are always created, but they join the tree only with the
        // extra index layer. updateColors and updateImages touch them under the same condition.
        if (this.style.useAdditionalChronographIndexLayer()) {
            this.baseWidget.add(this.strokeImage);
            this.baseWidget.add(this.indexNumImage);
        }

        this.indexImage = new ImageWidget();
        this.indexImage.setGeometry(0, 0, this.width, this.height);
        this.baseWidget.add(this.indexImage);
        this.handsWidget = new FaceWidget();
        this.handsWidget.setGeometry(this.handX, 0, this.handWidth, this.handHeight);
        this.handsWidget.setPivot(this.handWidth / 2, this.handHeight / 2);
        this.baseWidget.add(this.handsWidget);
        this.handsShadowImage = new ImageWidget();
        this.handsShadowImage.setGeometry(0, 0, this.handWidth, this.handHeight);
        this.handsImage = WatchFaceUtils.addImageWidget(this.handsWidget, this.handsShadowImage);
        this.handsImage.setGeometry(0, 0, this.handWidth, this.handHeight);
        this.handsImage.setImage(this.bitmapLoader.loadBitmap(this.style.getChronographHandsPath()));
        // The pivot-shadow widget starts with the pivot bitmap and hidden; updateImages, called at
        // the end of onCreate, replaces that image and shows it only if the style gives a
        // pivot-shadow path.
        ImageWidget pivotShadow = WatchFaceUtils.addImageWidget(this.handsWidget, this.handsImage);
        this.pivotShadowImage = pivotShadow;
        pivotShadow.setGeometry(this.pivotX, this.pivotY, this.pivotWidth, this.pivotHeight);
        this.pivotShadowImage.setImage(this.bitmapLoader.loadBitmap(this.style.getChronographHandsPivotPath()));
        this.baseWidget.add(this.pivotShadowImage);
        this.pivotShadowImage.setVisible(false);
        this.pivotImage = new ImageWidget();
        Bitmap pivotBitmap = this.bitmapLoader.loadBitmap(this.style.getChronographHandsPivotPath());
        // A non-square pivot bitmap is treated as a full-length overlay and gets the hand strip's
        // geometry (48,0,20,116). A square one gets the 20x20 box at (48,48).
        if (pivotBitmap.getWidth() != pivotBitmap.getHeight()) {
            this.pivotImage.setGeometry(this.handX, 0, this.handWidth, this.handHeight);
        } else {
            this.pivotImage.setGeometry(this.pivotX, this.pivotY, this.pivotWidth, this.pivotHeight);
        }

        this.pivotImage.setImage(pivotBitmap);
        this.baseWidget.add(this.pivotImage);
        // Timings inside the set: scale runs from 0 to 350 ms and alpha from 0 to 100 ms, while
        // the fade-out starts after a 350 ms delay and runs to 750 ms. The two alpha writers
        // therefore never overlap.
        ValueAnimator scaleAnim = this.scaleAnimator;
        scaleAnim.setDuration(350L);
        scaleAnim.setInterpolator(this.interpolator);
        scaleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator it) {
                Object value = it.getAnimatedValue();
                ComplicationChronograph.this.scale = (Float) value;
            }
        });

        ValueAnimator alphaAnim = this.alphaAnimator;
        alphaAnim.setDuration(100L);
        alphaAnim.setInterpolator(this.interpolator);
        alphaAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator it) {
                Object value = it.getAnimatedValue();
                ComplicationChronograph.this.alpha = (Integer) value;
            }
        });

        ValueAnimator fadeOutAnim = this.fadeOutAnimator;
        fadeOutAnim.setDuration(400L);
        fadeOutAnim.setStartDelay(350L);
        fadeOutAnim.setInterpolator(this.interpolator);
        fadeOutAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator it) {
                Object value = it.getAnimatedValue();
                ComplicationChronograph.this.alpha = (Integer) value;
            }
        });
        this.animatorSet.playTogether(this.scaleAnimator, this.alphaAnimator, this.fadeOutAnimator);
        // active is raised only after every widget exists, and then the first hand angle is
        // computed.
        this.active = true;
        this.updateModelData();
        this.updateImages();
        this.updateColors();
        CircleComplicationStyle circleStyle = this.style;
        if (circleStyle != null) {
            // These observers are removed in onDestroy under the same isSupportHandsColorOption
            // check.
            circleStyle.getComplicationColorIndex().addObserver(this);
            circleStyle.addListener(this.dispatcher);
            if (circleStyle.isSupportHandsColorOption()) {
                circleStyle.getSecondHandsColorIndex().addObserver(this);
            }
        }

        // Hour and minute dials map to their own complication ids; every other type falls through
        // to the seconds id.
        if (this.type.equals(ComplicationChronograph.chronographType.CHRONOGRAPH_HOUR)) {
            this.setComplication(ComplicationBaseData.Complication.CHRONOGRAPH_HOUR);
        } else if (this.type.equals(ComplicationChronograph.chronographType.CHRONOGRAPH_MIN)) {
            this.setComplication(ComplicationBaseData.Complication.CHRONOGRAPH_MIN);
        } else {
            this.setComplication(ComplicationBaseData.Complication.CHRONOGRAPH_SEC);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.active = false;
        AnimatorSet set = this.animatorSet;
        if (set.isRunning()) {
            // end() rather than cancel() moves the animators to their final values, so scale and
            // alpha are left at their end state.
            set.end();
        }

        TachymeterModel model = this.tachymeterModel;
        if (model != null) {
            model.reset();
            DataModel2.endChangeNotify(this.tachymeterModel, this.target);
            model = this.tachymeterModel;
            model.removeListener(DataSourceType.TACHYMETER_STATUS, this);
            switch(this.type) {
                case CHRONOGRAPH_SEC:
                    model.removeListener(DataSourceType.TACHYMETER_MILLISECOND, this);
                    break;
                case CHRONOGRAPH_MIN:
                    model.removeListener(DataSourceType.TACHYMETER_SECOND, this);
                    break;
                case CHRONOGRAPH_HOUR:
                    model.removeListener(DataSourceType.TACHYMETER_MINUTE_SECOND, this);
            }

            this.tachymeterModel = null;
        }

        Animator animator = this.orientationAnimator;
        if (animator != null) {
            animator.cancel();
            this.orientationAnimator = null;
        }

        CircleComplicationStyle circleStyle = this.style;
        if (circleStyle != null) {
            circleStyle.getComplicationColorIndex().removeObserver(this);
            if (circleStyle.isSupportHandsColorOption()) {
                circleStyle.getSecondHandsColorIndex().removeObserver(this);
            }

            this.style = null;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.save();
        Path path = new Path();
        path.reset();
        float x = (float)(this.width / 2);
        float y = (float)(this.height / 2);
        Paint paint = this.paint;
        paint.setStyle(Paint.Style.FILL);
        // Opaque white is set first, and setAlpha then replaces only its alpha channel with the
        // animated value.
        paint.setColor(Color.parseColor("#FFFFFFFF"));
        paint.setAlpha(this.alpha);
        path.addCircle(x, y, x, Path.Direction.CW);
        float scale = this.scale;
        // Scaling is about the circle centre.
        canvas.scale(scale, scale, x, y);
        canvas.drawPath(path, paint);
        canvas.restore();
    }

    @Override
    public void onPreviewModeChanged(boolean preview) {
        super.onPreviewModeChanged(preview);
        if (!preview && this.tachymeterModel != null && this.tachymeterModel.state == 1) {
            this.updateModelData();
        }

        this.bgItem.setPreview(preview);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (visible && this.tachymeterModel != null && this.tachymeterModel.state == 1) {
            this.updateModelData();
        }

        this.bgItem.setVisible(visible);
    }

    /**
     * Produces 0 degrees when normal model data is unavailable or in preview mode. Otherwise it
     * uses the dial's scale. Seconds dial: 6 degrees per second, so 12.5 s gives 75. Minutes dial:
     * 12 degrees per unit of getMinutesWithSeconds, so 7.5 gives 90. Hours dial: 30 degrees per
     * unit of getHoursWithMinutes, so 3.5 gives 105.
     */
    public final void updateModelData() {
        float degree = 0F;
        if (this.target.canUseNormalModelData() && !this.isPreviewMode()) {
            switch(this.type) {
                case CHRONOGRAPH_SEC:
                    TachymeterModel model = this.tachymeterModel;
                    degree = (model.elapsedSeconds + model.elapsedMillis / 1000.0F) * 6.0F;
                    break;
                case CHRONOGRAPH_MIN:
                    degree = this.tachymeterModel.getMinutesWithSeconds() * 12.0F;
                    break;
                case CHRONOGRAPH_HOUR:
                    degree = this.tachymeterModel.getHoursWithMinutes() * 30.0F;
            }
        }

        this.handsWidget.setOrientation(degree);
    }

    static {
        // Lookup from the style key to the dial type; any key not listed here has no entry.
        chronographTypes = new HashMap<>();
        chronographTypes.put("circle_sec", ComplicationChronograph.chronographType.CHRONOGRAPH_SEC);
        chronographTypes.put("circle_min", ComplicationChronograph.chronographType.CHRONOGRAPH_MIN);
        chronographTypes.put("circle_hour", ComplicationChronograph.chronographType.CHRONOGRAPH_HOUR);
    }

    /**
     * The dial resolution. It chooses which time source onCreate subscribes to, the index image
     * paths, the angle formula and the complication id.
     */
    public enum chronographType
    {
        CHRONOGRAPH_SEC, CHRONOGRAPH_MIN, CHRONOGRAPH_HOUR;

        private chronographType() {
        }
    }
}
