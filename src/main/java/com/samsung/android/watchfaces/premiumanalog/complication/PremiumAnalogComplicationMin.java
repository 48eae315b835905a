/*
 * Draws a tachymeter minute sub-dial: a background image, a canvas layer for a tap ripple, two
 * centred text labels, a rotating hand with its shadow, and a pair of pivot images that replace
 * the hand in ambient mode. The Builder collects geometry, asset paths, label text and an optional
 * tap notifier, and the constructor copies them and registers for tap broadcasts. onCreate must
 * run before anything else uses the widgets. It builds the widget tree, fetches the shared
 * TachymeterModel and subscribes to its second and status sources, so notify and tapNotify depend
 * on it. Tachymeter values turn the hand through updateMin, and taps on this item move the model
 * through start, stop and reset. onDestroy ends the animations and unsubscribes in reverse.
 */
package com.samsung.android.watchfaces.premiumanalog.complication;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

import androidx.annotation.NonNull;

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
import com.samsung.android.watch.watchface.data.TachymeterModel;
import com.samsung.android.watch.watchface.item.FaceItem;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.widget.CanvasWidget;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;
import com.samsung.android.watchfaces.premiumanalog.PremiumAnalogueTapEventNotifier;

import com.samsung.android.watch.watchface.text.TextBuilder;
import java.util.ArrayList;

/**
 * One instance is both the data listener for the tachymeter model, the tap listener for the shared
 * notifier and the draw callback for its own CanvasWidget, so all three paths share the fields
 * below.
 */
public class PremiumAnalogComplicationMin extends PremiumAnalogComplicationItem implements DataListener, PremiumAnalogueTapEventNotifier.TapListener, CanvasWidget.Callback {
    private static final String TAG = "PremiumAnalogComplicationMin";
    private static final String ID = "PremiumAnalogComplicationMin";

    /**
     * Root widget from the parent item; every child below is positioned relative to it, so child
     * geometry starting at 0,0 covers the whole sub-dial.
     */
    private FaceWidget base;

    private int baseX;
    private int baseY;
    private int baseW;
    private int baseH;

    private int minBottomTextX;
    private int minBottomTextY;
    private int minBottomTextW;
    private int minBottomTextH;
    private String minBottomText;

    private int minTopTextX;
    private int minTopTextY;
    private int minTopTextW;
    private int minTopTextH;
    private String minTopText;

    private int handX;
    private int handY;
    private int handW;
    private int handH;
    /**
     * Passed straight to min.setColor; only the hand is tinted, not its shadow.
     */
    private String handscolor;

    private int aodPivotX;
    private int aodPivotY;
    private int aodPivotW;
    private int aodPivotH;
    private String aodPivotPath;
    private String aodPivotShadowPath;

    private String bgPath;
    private String handsPath;
    private String handsShadowPath;

    private ImageWidget min;
    private ImageWidget minShadow;
    private TextWidget minTopTextWidget;
    private TextWidget minBottomTextWidget;
    private ImageWidget background;
    private ImageWidget aodPivot;
    private ImageWidget aodShadowPivot;

    private BitmapLoader imageLoader;
    private TachymeterModel modelTachymeter;
    private Target target;
    private CanvasWidget canvasWidget;
    PremiumAnalogueTapEventNotifier notifier;

    /**
     * Current reset animators for the hand and its shadow; their end listeners clear these fields
     * only while they still point at the finished animator.
     */
    private ObjectAnimator animator;
    private ObjectAnimator shadowAnimator;

    /**
     * Touch ripple grows from 95% to full size around the sub-dial centre.
     */
    private ValueAnimator scaleAnimator = ValueAnimator.ofFloat(0.95f, 1.0f);
    /**
     * Ripple alpha rises from 0 to 0x1A (26 of 255), then fadeInAnimator brings it back to 0.
     */
    private ValueAnimator fadeOutAnimator = ValueAnimator.ofInt(0, 0x1A);
    private ValueAnimator fadeInAnimator = ValueAnimator.ofInt(0x1A, 0);
    /**
     * Plays the scale, rise and fall together; because fadeInAnimator starts after a 350 ms delay
     * and lasts 400 ms, one ripple takes 750 ms in total.
     */
    private AnimatorSet touchEffectAnimatorSet = new AnimatorSet();
    private Canvas canvas;
    private Paint colorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PathInterpolator pathInterpolator = new PathInterpolator(0.33f, 0.0f, 0.2f, 1.0f);
    /**
     * Both start at zero, so onDraw paints nothing visible until the first ripple animation writes
     * new values.
     */
    private int touchEffectAlpha =0;
    private float scale =0.0f;

    /**
     * ObjectAnimator drives the widget through its setOrientation(float) setter, found from the
     * "orientation" property name; the linear interpolator keeps the turn at constant speed.
     */
    private ObjectAnimator createResetAnimator(ImageWidget min, float pre, float to, long duration)
    {
        ObjectAnimator res = ObjectAnimator.ofFloat(min, "orientation",
                            new float[]{pre, to});

        res.setInterpolator(new LinearInterpolator());
        res.setDuration(duration);


        return res;
    }

    /**
     * Reads every value through the Builder's static getters; any value the caller never set stays
     * 0 or null, and onCreate uses it as is.
     */
    public PremiumAnalogComplicationMin(Builder builder) {
        super(Builder.getContext(builder), ID, Builder.getTarget(builder));

        target = Builder.getTarget(builder);

        baseX = Builder.getBaseX(builder);
        baseY = Builder.getBaseY(builder);
        baseW = Builder.getBaseW(builder);
        baseH = Builder.getBaseH(builder);

        minBottomTextX = Builder.getMinBottomTextX(builder);
        minBottomTextY = Builder.getMinBottomTextY(builder);
        minBottomTextW = Builder.getMinBottomTextW(builder);
        minBottomTextH = Builder.getMinBottomTextH(builder);
        minBottomText = Builder.getMinBottomText(builder);

        minTopTextX = Builder.getMinTopTextX(builder);
        minTopTextY = Builder.getMinTopTextY(builder);
        minTopTextW = Builder.getMinTopTextW(builder);
        minTopTextH = Builder.getMinTopTextH(builder);
        minTopText = Builder.getMinTopText(builder);

        handX = Builder.getHandX(builder);
        handY = Builder.getHandY(builder);
        handW = Builder.getHandW(builder);
        handH = Builder.getHandH(builder);
        handscolor = Builder.getHandscolor(builder);

        aodPivotX = Builder.getAodPivotX(builder);
        aodPivotY = Builder.getAodPivotY(builder);
        aodPivotW = Builder.getAodPivotW(builder);
        aodPivotH = Builder.getAodPivotH(builder);
        aodPivotPath = Builder.getAodPivotPath(builder);
        aodPivotShadowPath = Builder.getAodPivotShadowPath(builder);

        bgPath = Builder.getBgPath(builder);
        handsPath = Builder.getHandsPath(builder);
        handsShadowPath = Builder.getHandsShadowPath(builder);

        // A null notifier is allowed: the item then never gets tapNotify calls, so taps cannot
        // start, stop or reset the model.
        notifier = builder.notifier;
        if (notifier != null)
        {
            notifier.addListener(this);
        }
    }

    /**
     * Runs only for the NORMAL target and while visible, so other targets and hidden items get no
     * ripple; starting the set again while it runs restarts it from the first frame.
     */
    private void startTouchEffectAnimation() {
        if (target != Target.NORMAL || !isVisible()) {
            return;
        }
        touchEffectAnimatorSet.start();
    }

    private void stopTouchEffectAnimation() {
        if (touchEffectAnimatorSet.isRunning()) {
            touchEffectAnimatorSet.end();
        }
    }

    /**
     * The model value is doubled by the callers and then multiplied by 6 here, so a value of 2.5
     * becomes 2.5 * 2 * 6 = 30, and 30 is a twelfth of the 360 used as the full turn in notify.
     */
    private void updateMin(float time) {
        time *= 6;

        // Targets that cannot use live model data, and preview mode, pin the hand at 0 so it shows
        // a fixed pose.
        if (!target.canUseNormalModelData() || isPreviewMode()) {
            time = 0;
        }
        // Hand and shadow always get the same orientation, and since they share geometry and pivot
        // they stay aligned.
        min.setOrientation(time);
        minShadow.setOrientation(time);
    }

    /**
     * Called by the model for the two sources subscribed in onCreate; second ticks rotate the
     * hand, while status changes matter only when the model enters state 0.
     */
    @Override
    public void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        if (dataSourceKey.sourceType == DataSourceType.TACHYMETER_SECOND) {
            updateMin(modelTachymeter.getMinutesWithSeconds()*2);
        } else if (dataSourceKey.sourceType == DataSourceType.TACHYMETER_STATUS) {
            // State 0 is the state from which a tap calls start(), so this branch runs once the
            // model is back at its starting point.
            if (modelTachymeter.state == 0) {
                // Turn the hands on to a full circle instead of jumping back to zero
                if (min.getOrientation() > 0) {

                    // Fixed 300 ms for any remaining angle, so a hand at 90 moves 270 in that time
                    // and a hand at 350 moves only 10.
                    ObjectAnimator anim = createResetAnimator(min, min.getOrientation(), 360, 300);

                    anim.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // The identity check stops an older animator that finishes late from
                            // clearing the field that now holds a newer one.
                            if (getAnimator(PremiumAnalogComplicationMin.this) == animator) {
                                clearAnimator(PremiumAnalogComplicationMin.this);
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });

                    // Stored so onDestroy can cancel it if the item is torn down during the 300 ms
                    // turn.
                    this.animator = anim;

                    // Started from the shadow's own orientation, which updateMin keeps equal to
                    // the hand's, so both reach 360 together.
                    ObjectAnimator anim2 = createResetAnimator(minShadow, minShadow.getOrientation(), 360, 300);

                    anim2.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            if (getShadowAnimator(PremiumAnalogComplicationMin.this) == animator) {
                                clearShadowAnimator(PremiumAnalogComplicationMin.this);
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });

                    this.shadowAnimator = anim2;
                    // Both animators start back to back with the same duration and interpolator,
                    // so hand and shadow stay in step.
                    anim.start();
                    anim2.start();

                } else {
                    min.setOrientation(0);
                    minShadow.setOrientation(0);
                }
            }
        }
    }

    /**
     * These static accessors let the anonymous listeners above read and clear the animator fields
     * of the enclosing instance.
     */
    public static ObjectAnimator getAnimator(PremiumAnalogComplicationMin watchfaceItem) {
        return watchfaceItem.animator;
    }

    public static ObjectAnimator getShadowAnimator(PremiumAnalogComplicationMin watchfaceItem) {
        return watchfaceItem.shadowAnimator;
    }

    public static void clearAnimator(PremiumAnalogComplicationMin watchfaceItem) {
        watchfaceItem.animator = null;
    }

    public static void clearShadowAnimator(PremiumAnalogComplicationMin watchfaceItem) {
        watchfaceItem.shadowAnimator = null;
    }

    /**
     * Only visibility is swapped; the animation flag and animator list are ignored, so the change
     * is instant. In ambient mode the moving hand is hidden and the two pivot images show instead.
     */
    @Override
    public void onAmbientModeChanged(boolean isAmbientMode, boolean isNeedAnimation, ArrayList<Animator> animators) {
        if (isAmbientMode) {
            min.setVisible(false);
            minShadow.setVisible(false);
            aodPivot.setVisible(true);
            aodShadowPivot.setVisible(true);
        } else {
            min.setVisible(true);
            minShadow.setVisible(true);
            aodPivot.setVisible(false);
            aodShadowPivot.setVisible(false);
        }
    }

    /**
     * The parent handles the tap first, then the ripple starts, subject to the target and
     * visibility checks in startTouchEffectAnimation.
     */
    @Override
    public void onComplicationTapped(long animationDuration) {
        super.onComplicationTapped(animationDuration);
        startTouchEffectAnimation();
    }

    @Override
    public void onCreate() {
        AppLog.v("PremiumAnalogComplicationMin", "onCreate()");

        // Widgets are created in back-to-front order: background, ripple canvas, the two labels,
        // hand shadow, hand, then the ambient pivot shadow and pivot.
        base = getBaseWidget();
        base.setGeometry(baseX,baseY,baseW,baseH);

        // One loader serves all five images below; a null path from an unset Builder field is
        // passed to it unchanged.
        imageLoader = new BitmapLoader(context);

        background = new ImageWidget();
        background.setGeometry(0,0,baseW,baseH);
        background.setImage(imageLoader.loadBitmap(bgPath));
        base.add(background);

        // The canvas covers the whole sub-dial and calls back into onDraw, which paints the ripple
        // above the background but below the labels and hand.
        canvasWidget = new CanvasWidget(this);
        canvasWidget.setGeometry(0,0,baseW,baseH);
        base.add(canvasWidget);

        minTopTextWidget = new TextWidget();
        minTopTextWidget.setGeometry(minTopTextX,minTopTextY, minTopTextW,minTopTextH);
        minTopTextWidget.setAlign(TextWidget.Align.CENTER);
        // Both labels use the same typeface, size and colour and are centred in their own boxes
        // from the Builder.
        TextBuilder textBuilder3 = new TextBuilder(12);
        textBuilder3.pushTypeface(FontFactory.createNode(18.0f, 600));
        textBuilder3.pushColor(WatchUtils.parseHexColorWithAlpha("#E6E6E6100%"));
        TextNodeArray nodes3 = WatchFaceUtils.createTextWidgetWithText(textBuilder3, minTopText, textBuilder3);
        minTopTextWidget.setTextNodes(nodes3);
        base.add(minTopTextWidget);

        minBottomTextWidget = new TextWidget();
        minBottomTextWidget.setGeometry(minBottomTextX,minBottomTextY, minBottomTextW,minBottomTextH);
        minBottomTextWidget.setAlign(TextWidget.Align.CENTER);
        TextBuilder textBuilder4 = new TextBuilder(12);
        textBuilder4.pushTypeface(FontFactory.createNode(18.0f, 600));
        textBuilder4.pushColor(WatchUtils.parseHexColorWithAlpha("#E6E6E6100%"));
        TextNodeArray nodes4 = WatchFaceUtils.createTextWidgetWithText(textBuilder4, minBottomText, textBuilder4);
        minBottomTextWidget.setTextNodes(nodes4);
        base.add(minBottomTextWidget);

        minShadow = new ImageWidget();
        minShadow.setGeometry(handX,handY,handW,handH);
        minShadow.setImage(imageLoader.loadBitmap(handsShadowPath));
        // Pivot at the middle of the hand box, so rotation turns around the dial centre when the
        // box is centred on it; integer division means a width of 45 gives a pivot of 22.
        minShadow.setPivot(handW / 2, handH / 2);
        // WatchFaceUtils.addImageWidget takes the base and the previous image widget and returns
        // the next one, which is then set up in place.
        min = WatchFaceUtils.addImageWidget(base, minShadow);
        min.setGeometry(handX,handY,handW,handH);
        min.setImage(imageLoader.loadBitmap(handsPath));
        min.setColor(handscolor);
        min.setPivot(handW / 2, handH / 2);

        aodShadowPivot = WatchFaceUtils.addImageWidget(base, min);
        aodShadowPivot.setGeometry(aodPivotX,aodPivotY,aodPivotW,aodPivotH);
        aodShadowPivot.setImage(imageLoader.loadBitmap(aodPivotShadowPath));
        // Both pivot images start hidden and are shown only through onAmbientModeChanged.
        aodShadowPivot.setVisible(false);

        aodPivot = WatchFaceUtils.addImageWidget(base, aodShadowPivot);
        aodPivot.setGeometry(aodPivotX,aodPivotY,aodPivotW,aodPivotH);
        aodPivot.setImage(imageLoader.loadBitmap(aodPivotPath));
        aodPivot.setColor("#FF969696");
        aodPivot.setVisible(false);
        base.add(aodPivot);

        // The model is fetched by type and a fixed key, so any item asking with the same pair gets
        // the same tachymeter state.
        modelTachymeter = (TachymeterModel) ModelManager.instance.getOrCreateModel(ModelType.TACHYMETER, "PremiumAnalogue_Tachymeter");

        // Paired with endChangeNotify in onDestroy, and both use the same target.
        DataModel2.beginChangeNotify(modelTachymeter, target);
        modelTachymeter.addListener(DataSourceType.TACHYMETER_SECOND, this);
        modelTachymeter.addListener(DataSourceType.TACHYMETER_STATUS, this);
        // Sets the hand from the current model value right away, so the dial is correct before the
        // first change notification arrives.
        updateMin(modelTachymeter.getMinutesWithSeconds()*2);

        scaleAnimator.setDuration(350L);
        scaleAnimator.setInterpolator(pathInterpolator);
        // Update listeners only store values in fields; onDraw reads scale and touchEffectAlpha on
        // its next pass.
        scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                setScale(PremiumAnalogComplicationMin.this, ((Float) valueAnimator.getAnimatedValue()).floatValue());
            }
        });

        fadeOutAnimator.setDuration(100L);
        fadeOutAnimator.setInterpolator(pathInterpolator);
        fadeOutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                setTouchEffectAlpha(PremiumAnalogComplicationMin.this, ((Integer) valueAnimator.getAnimatedValue()).intValue());
            }
        });

        fadeInAnimator.setDuration(400L);
        // The delay matches the 350 ms scale animation, so the ripple fades away only after it has
        // fully grown.
        fadeInAnimator.setStartDelay(350L);
        fadeInAnimator.setInterpolator(pathInterpolator);
        fadeInAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                setTouchEffectAlpha(PremiumAnalogComplicationMin.this, ((Integer) valueAnimator.getAnimatedValue()).intValue());
            }
        });

        touchEffectAnimatorSet.playTogether(new Animator[]{this.scaleAnimator, this.fadeOutAnimator, this.fadeInAnimator});

    }

    /**
     * Teardown runs in roughly the reverse order of setup: animations first, then model listeners,
     * then the notifier.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (touchEffectAnimatorSet.isRunning()) {
            touchEffectAnimatorSet.end();
        }

        // Cancelling also reaches the end listeners, which clear the fields when they match;
        // nulling here covers the case where they do not.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (shadowAnimator != null) {
            shadowAnimator.cancel();
            shadowAnimator = null;
        }

        DataModel2.endChangeNotify(modelTachymeter, target);
        modelTachymeter.removeListener(DataSourceType.TACHYMETER_STATUS, this);
        modelTachymeter.removeListener(DataSourceType.TACHYMETER_SECOND, this);
        // Nulling the model makes any later tapNotify return early; a notify call arriving after
        // this point would have no model to read.
        modelTachymeter = null;

        if (notifier != null) {
            notifier.delListener(this);
        }
    }

    /**
     * Paints the ripple as a filled white disc whose radius is half the base width, using the
     * alpha and scale stored by the animators.
     */
    @Override
    public void onDraw(Canvas canvas) {
        this.canvas = canvas;
        canvas.save();

        // Built fresh on each frame, so a change in base size is picked up without caching.
        Path circle = new Path();
        circle.reset();
        // Integer division happens before the float cast, so an odd width such as 101 gives a
        // centre of 50, not 50.5.
        float centerX = (float) (baseW / 2);
        float centerY = (float) (baseH / 2);
        colorPaint.setStyle(Paint.Style.FILL);
        colorPaint.setColor(WatchUtils.parseHexColorWithAlpha("#FFFFFFFF"));
        // setAlpha replaces the alpha in the colour set just before, so only touchEffectAlpha (0
        // to 26) decides how visible the disc is.
        colorPaint.setAlpha(touchEffectAlpha);
        circle.addCircle(centerX, centerY, centerX, Path.Direction.CW);
        // Scaling is around the circle centre, so the circle stays centred while it grows.
        canvas.scale(scale, scale, centerX, centerY);
        canvas.drawPath(circle, colorPaint);
        // Restoring undoes the scale, so the canvas is back in its original state for whatever
        // draws next.
        canvas.restore();
    }

    /**
     * Static setters let the anonymous update listeners in onCreate write the animated values into
     * the enclosing instance.
     */
    public static void setScale(PremiumAnalogComplicationMin watchfaceItem, float newScale) {
        watchfaceItem.scale = newScale;
    }

    public static void setTouchEffectAlpha(PremiumAnalogComplicationMin watchfaceItem, int alpha) {
        watchfaceItem.touchEffectAlpha = alpha;
    }

    /**
     * Each tap is matched to this item by reference; taps meant for other items are logged and
     * then dropped.
     */
    @Override
    public void tapNotify(FaceItem faceItem) {
        AppLog.v("PremiumAnalogComplicationMin", "this : " + this);
        // Runs for every tap the notifier broadcasts, including taps on other items; any tap is
        // ignored until onCreate has fetched the model.
        if (modelTachymeter == null) {
            return;
        }
        WatchFaceUtils.logAppendedInt(new StringBuilder("Tachymeter Status : "), "PremiumAnalogComplicationMin", modelTachymeter.state);

        if (faceItem == this) {
            // Each tap moves the model one step: state 0 starts it, 1 stops it, 2 resets it. Any
            // other state value does nothing, and the new state reaches this item again through
            // notify.
            switch (modelTachymeter.state) {
                case 0:
                    modelTachymeter.start();
                    break;
                case 1:
                    modelTachymeter.stop();
                    break;
                case 2:
                    modelTachymeter.reset();
                    break;
            }
        }
    }

    /**
     * A fluent builder: context and target are required up front, everything else is optional and
     * defaults to 0 or null. Its static getters exist so the item's constructor can read the
     * private fields.
     */
    public static class Builder {
        private InstanceContext context;
        private Target target;

        private int baseX;
        private int baseY;
        private int baseW;
        private int baseH;

        private int minBottomTextX;
        private int minBottomTextY;
        private int minBottomTextW;
        private int minBottomTextH;
        private String minBottomText;

        private int minTopTextX;
        private int minTopTextY;
        private int minTopTextW;
        private int minTopTextH;
        private String minTopText;

        private int handX;
        private int handY;
        private int handW;
        private int handH;
        private String handscolor;

        private int aodPivotX;
        private int aodPivotY;
        private int aodPivotW;
        private int aodPivotH;
        private String aodPivotPath;
        private String aodPivotShadowPath;

        private String bgPath;
        private String handsPath;
        private String handsShadowPath;
        PremiumAnalogueTapEventNotifier notifier;

        /**
         * These two values also feed the parent constructor through getContext and getTarget.
         */
        public Builder(@NonNull InstanceContext context, @NonNull Target target) {
            this.context = context;
            this.target = target;
        }

        public static int getMinTopTextW(Builder builder) {
            return builder.minTopTextW;
        }

        public static int getMinTopTextX(Builder builder) {
            return builder.minTopTextX;
        }

        public static int getMinTopTextY(Builder builder) {
            return builder.minTopTextY;
        }

        public static Target getTarget(Builder builder) {
            return builder.target;
        }

        public static int getAodPivotH(Builder builder) {
            return builder.aodPivotH;
        }

        public static String getAodPivotPath(Builder builder) {
            return builder.aodPivotPath;
        }

        public static String getAodPivotShadowPath(Builder builder) {
            return builder.aodPivotShadowPath;
        }

        public static int getAodPivotW(Builder builder) {
            return builder.aodPivotW;
        }

        public static int getAodPivotX(Builder builder) {
            return builder.aodPivotX;
        }

        public static int getAodPivotY(Builder builder) {
            return builder.aodPivotY;
        }

        public static int getBaseH(Builder builder) {
            return builder.baseH;
        }

        public static int getBaseW(Builder builder) {
            return builder.baseW;
        }

        public static int getBaseX(Builder builder) {
            return builder.baseX;
        }

        public static int getBaseY(Builder builder) {
            return builder.baseY;
        }

        public static String getBgPath(Builder builder) {
            return builder.bgPath;
        }

        public static InstanceContext getContext(Builder builder) {
            return builder.context;
        }

        public static int getHandH(Builder builder) {
            return builder.handH;
        }

        public static int getHandW(Builder builder) {
            return builder.handW;
        }

        public static int getHandX(Builder builder) {
            return builder.handX;
        }

        public static int getHandY(Builder builder) {
            return builder.handY;
        }

        public static String getHandsPath(Builder builder) {
            return builder.handsPath;
        }

        public static String getHandsShadowPath(Builder builder) {
            return builder.handsShadowPath;
        }

        public static String getHandscolor(Builder builder) {
            return builder.handscolor;
        }

        public static String getMinBottomText(Builder builder) {
            return builder.minBottomText;
        }

        public static int getMinBottomTextH(Builder builder) {
            return builder.minBottomTextH;
        }

        public static int getMinBottomTextW(Builder builder) {
            return builder.minBottomTextW;
        }

        public static int getMinBottomTextX(Builder builder) {
            return builder.minBottomTextX;
        }

        public static int getMinBottomTextY(Builder builder) {
            return builder.minBottomTextY;
        }

        public static String getMinTopText(Builder builder) {
            return builder.minTopText;
        }

        public static int getMinTopTextH(Builder builder) {
            return builder.minTopTextH;
        }

        /**
         * Base geometry is in the parent's coordinates; the other geometry setters are relative to
         * the base widget.
         */
        public Builder baseGeometry(int x, int y, int w, int h) {
            baseX = x;
            baseY = y;
            baseW = w;
            baseH = h;

            return this;
        }

        public Builder minBottomTextGeometry(int x, int y, int w, int h) {
            minBottomTextX = x;
            minBottomTextY = y;
            minBottomTextW = w;
            minBottomTextH = h;

            return this;
        }

        /**
         * The text goes through WatchFaceUtils.createTextWidgetWithText in onCreate.
         */
        public Builder minBottomText(String bottomText) {
            this.minBottomText = bottomText;

            return this;
        }

        public Builder minTopTextGeometry(int x, int y, int w, int h) {
            minTopTextX = x;
            minTopTextY = y;
            minTopTextW = w;
            minTopTextH = h;

            return this;
        }

        public Builder minTopText(String topText) {
            minTopText = topText;

            return this;
        }

        /**
         * Width and height also set the rotation pivot, which is half of each, for both the hand
         * and its shadow.
         */
        public Builder handsGeometry(int x, int y, int w, int h) {
            handX = x;
            handY = y;
            handW = w;
            handH = h;

            return this;
        }

        public Builder handsColor(String color) {
            handscolor = color;

            return this;
        }

        /**
         * The pivot and its shadow share this one box and are stacked in the same place.
         */
        public Builder aodPivotGeometry(int x, int y, int w, int h) {
            aodPivotX = x;
            aodPivotY = y;
            aodPivotW = w;
            aodPivotH = h;

            return this;
        }

        public Builder aodPivotPath(String imagePath) {
            aodPivotPath = imagePath;
            return this;
        }

        public Builder aodPivotShadowPath(String shadowPath) {
            aodPivotShadowPath = shadowPath;
            return this;
        }

        public Builder bgPath(String path) {
            bgPath = path;

            return this;
        }

        public Builder handsPath(String path) {
            handsPath = path;

            return this;
        }

        public Builder handsShadowPath(String shadowPath) {
            handsShadowPath = shadowPath;
            return this;
        }

        /**
         * Each call builds a new item that registers with the notifier at once, so building twice
         * with the same notifier adds two listeners.
         */
        public PremiumAnalogComplicationMin build() {
            return new PremiumAnalogComplicationMin(this);
        }

        /**
         * Optional; without it the built item never receives tapNotify calls.
         */
        public Builder tapNofier(PremiumAnalogueTapEventNotifier notifier) {
            this.notifier = notifier;
            return this;
        }
    }
}
