/*
 * Draws one hour sub-dial of an analog watch face: a background, two fixed text labels, a hand
 * with its shadow driven by a tachymeter model, and a static pivot pair shown only in ambient
 * mode. The constructor copies every setting from the Builder and registers with the tap notifier.
 * onCreate then builds the widget tree, subscribes to the model's minute and status sources and
 * prepares the tap ripple animations. Taps arrive through tapNotify and step the tachymeter, whose
 * changes come back through notify to turn the hand. onDestroy undoes the subscriptions and
 * registrations made by the constructor and onCreate.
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

import java.util.ArrayList;

import com.samsung.android.watch.watchface.text.TextBuilder;
/**
 * A complication item that is a data listener for the tachymeter, a tap listener for the shared
 * notifier and the draw callback of its own CanvasWidget, which paints the tap ripple.
 */
public class PremiumAnalogComplicationHour extends PremiumAnalogComplicationItem implements DataListener, PremiumAnalogueTapEventNotifier.TapListener, CanvasWidget.Callback {

    /**********************************************************************************************/
    //  Tag
    /**********************************************************************************************/
    private static final String TAG = "PremiumAnalogComplicationHour";
    /**
     * Passed to the superclass constructor as this item's identifier, alongside the context and
     * target.
     */
    private static final String ID = "PremiumAnalogComplicationHour";


    /**********************************************************************************************/
    //  Device/Instance instance variables
    /**********************************************************************************************/
    private Target target;


    /**********************************************************************************************/
    // Builder
    /**********************************************************************************************/
    public static class Builder {
        private InstanceContext context;
        private Target target;

        private int baseX;
        private int baseY;
        private int baseW;
        private int baseH;

        private int hourBottomTextX;
        private int hourBottomTextY;
        private int hourBottomTextW;
        private int hourBottomTextH;
        private String hourBottomText;

        private int hourTopTextX;
        private int hourTopTextY;
        private int hourTopTextW;
        private int hourTopTextH;
        private String hourTopText;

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

        /**
         * Package-private so the outer constructor reads it directly rather than through a static
         * accessor; may stay null, in which case the item never receives tap notifications.
         */
        PremiumAnalogueTapEventNotifier notifier;

        public Builder(@NonNull InstanceContext context, @NonNull Target target) {
            this.context = context;
            this.target = target;
        }

        // Static accessors read by the outer class constructor
        public static int getHourTopTextW(Builder builder) {
            return builder.hourTopTextW;
        }

        public static int getHourTopTextX(Builder builder) {
            return builder.hourTopTextX;
        }

        public static int getHourTopTextY(Builder builder) {
            return builder.hourTopTextY;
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

        public static String getHourBottomText(Builder builder) {
            return builder.hourBottomText;
        }

        public static int getHourBottomTextH(Builder builder) {
            return builder.hourBottomTextH;
        }

        public static int getHourBottomTextW(Builder builder) {
            return builder.hourBottomTextW;
        }

        public static int getHourBottomTextX(Builder builder) {
            return builder.hourBottomTextX;
        }

        public static int getHourBottomTextY(Builder builder) {
            return builder.hourBottomTextY;
        }

        public static String getHourTopText(Builder builder) {
            return builder.hourTopText;
        }

        public static int getHourTopTextH(Builder builder) {
            return builder.hourTopTextH;
        }

        /**
         * Position and size of the whole sub-dial; the width also sets the ripple's radius in
         * onDraw, and both sizes set the background and canvas widget sizes in onCreate.
         */
        public Builder baseGeometry(int x, int y, int w, int h) {
            this.baseX = x;
            this.baseY = y;
            this.baseW = w;
            this.baseH = h;
            return this;
        }

        public Builder hourBottomTextGeometry(int x, int y, int w, int h) {
            this.hourBottomTextX = x;
            this.hourBottomTextY = y;
            this.hourBottomTextW = w;
            this.hourBottomTextH = h;
            return this;
        }

        public Builder hourBottomText(String hourBottomText) {
            this.hourBottomText = hourBottomText;
            return this;
        }

        public Builder hourTopTextGeometry(int x, int y, int w, int h) {
            this.hourTopTextX = x;
            this.hourTopTextY = y;
            this.hourTopTextW = w;
            this.hourTopTextH = h;
            return this;
        }

        public Builder hourTopText(String hourTopText) {
            this.hourTopText = hourTopText;
            return this;
        }

        /**
         * One rectangle is shared by the hand and its shadow, and its centre becomes the rotation
         * pivot of both.
         */
        public Builder handsGeometry(int x, int y, int w, int h) {
            this.handX = x;
            this.handY = y;
            this.handW = w;
            this.handH = h;
            return this;
        }

        /**
         * The colour string is later applied to the hand image only, not to its shadow.
         */
        public Builder handsColor(String hourtopbotmcolor) {
            this.handscolor = hourtopbotmcolor;
            return this;
        }

        /**
         * One rectangle is shared by the ambient pivot image and its shadow.
         */
        public Builder aodPivotGeometry(int x, int y, int w, int h) {
            this.aodPivotX = x;
            this.aodPivotY = y;
            this.aodPivotW = w;
            this.aodPivotH = h;
            return this;
        }

        public Builder aodPivotPath(String path) {
            this.aodPivotPath = path;
            return this;
        }

        public Builder aodPivotShadowPath(String path) {
            this.aodPivotShadowPath = path;
            return this;
        }

        public Builder bgPath(String path) {
            this.bgPath = path;
            return this;
        }

        public Builder handsPath(String path) {
            this.handsPath = path;
            return this;
        }
        public Builder handsShadowPath(String path) {
            this.handsShadowPath = path;
            return this;
        }

        /**
         * Without a notifier the item still draws and follows the model, but taps never reach
         * tapNotify.
         */
        public Builder tapNofier(PremiumAnalogueTapEventNotifier notifier) {
            this.notifier = notifier;
            return this;
        }

        /**
         * The constructor copies every value, so changing this builder after build() does not
         * affect the built item.
         */
        public PremiumAnalogComplicationHour build() {
            return new PremiumAnalogComplicationHour(this);
        }
    }

    // Note: constructor
    public PremiumAnalogComplicationHour(Builder builder) {
        super(Builder.getContext(builder), ID, Builder.getTarget(builder));

        target = Builder.getTarget(builder);

        baseX = Builder.getBaseX(builder);
        baseY = Builder.getBaseY(builder);
        baseW = Builder.getBaseW(builder);
        baseH = Builder.getBaseH(builder);

        hourBottomTextX = Builder.getHourBottomTextX(builder);
        hourBottomTextY = Builder.getHourBottomTextY(builder);
        hourBottomTextW = Builder.getHourBottomTextW(builder);
        hourBottomTextH = Builder.getHourBottomTextH(builder);
        hourBottomText = Builder.getHourBottomText(builder);

        hourTopTextX = Builder.getHourTopTextX(builder);
        hourTopTextY = Builder.getHourTopTextY(builder);
        hourTopTextW = Builder.getHourTopTextW(builder);
        hourTopTextH = Builder.getHourTopTextH(builder);
        hourTopText = Builder.getHourTopText(builder);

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

        notifier = builder.notifier;

        if (notifier != null) {
            notifier.addListener(this);
        }
    }

    /**********************************************************************************************/
    //  Widget list & objects
    /**********************************************************************************************/

    private FaceWidget base;
    private ImageWidget background;
    private TextWidget hourBottomTextWidget;
    private TextWidget hourTopTextWidget;
    private ImageWidget hour;
    private ImageWidget hourShadow;
    private ImageWidget aodPivot;
    private ImageWidget aodShadowPivot;

    /**
     * Created with this object as its callback, so its painting is done by onDraw below.
     */
    private CanvasWidget canvasWidget;

    private Canvas canvas;

    /**********************************************************************************************/
    // Complication hand location info
    /**********************************************************************************************/


    private int baseX;
    private int baseY;
    private int baseW;
    private int baseH;

    private int hourBottomTextX;
    private int hourBottomTextY;
    private int hourBottomTextW;
    private int hourBottomTextH;
    private String hourBottomText;
    private int hourTopTextX;
    private int hourTopTextY;
    private int hourTopTextW;
    private int hourTopTextH;
    private String hourTopText;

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

    /**********************************************************************************************/
    //  Instances/Variables/widget/bitmap
    /**********************************************************************************************/

    private ObjectAnimator animator;
    private ObjectAnimator shadowAnimator;

    /**
     * Null before onCreate and again after onDestroy; tapNotify uses that null to ignore taps.
     */
    private TachymeterModel modelTachymeter;

    private BitmapLoader imageLoader;

    /**
     * One paint reused on every ripple draw; onDraw resets its style, colour and alpha each time.
     */
    private Paint colorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Ripple scale read by onDraw; it starts at 0, so the circle is collapsed to a point until the
     * first tap animation sets it, and it stays at 1 afterwards.
     */
    private float scale = 0.0f;

    /**
     * Ripple alpha on the 0 to 255 paint scale; the animations below move it between 0 and 26,
     * which is roughly 10 percent opaque white.
     */
    private int touchEffectAlpha = 0;

    /**
     * Shrinks the ripple to 95 percent and grows it back to full size over 350 ms.
     */
    private ValueAnimator scaleAnimator = ValueAnimator.ofFloat(0.95f, 1f);
    /**
     * Despite its name, this raises the alpha from 0 to 26 in the first 100 ms of the ripple.
     */
    private ValueAnimator fadeOutAnimator = ValueAnimator.ofInt(0, 26);
    /**
     * Lowers the alpha from 26 back to 0 over 400 ms after a 350 ms delay, so all three animations
     * end together at 750 ms.
     */
    private ValueAnimator fadeInAnimator = ValueAnimator.ofInt(26, 0);

    private AnimatorSet touchEffectAnimatorSet = new AnimatorSet();

    /**
     * A single easing curve shared by all three ripple animators.
     */
    private PathInterpolator pathInterpolator = new PathInterpolator(0.33f, 0f, 0.20f, 1.00f);

    PremiumAnalogueTapEventNotifier notifier;

    /**********************************************************************************************/
    //  Functions
    /**********************************************************************************************/

    private ObjectAnimator createResetAnimator(ImageWidget who, float from, float to, long duration) {
        ObjectAnimator resetAnimator = ObjectAnimator.ofFloat(who, "orientation", from, to);
        resetAnimator.setInterpolator(new LinearInterpolator());
        resetAnimator.setDuration(duration);
        return resetAnimator;
    }

    /**
     * The ripple plays only on the NORMAL target and only while the item is visible; on any other
     * target a tap still reaches the superclass but shows no effect.
     */
    private void startTouchEffectAnimation() {
        if(target == Target.NORMAL) {
            if(isVisible()) {
                touchEffectAnimatorSet.start();
            }
        }
    }

    /**
     * end() rather than cancel(), so the animators jump to their final values, alpha 0 and scale
     * 1, and no ripple is left half drawn.
     */
    private void stopTouchEffectAnimation() {
        if(touchEffectAnimatorSet.isRunning()) {
            touchEffectAnimatorSet.end();
        }
    }

    /**
     * Each model unit turns the hand 30 degrees, one twelfth of a turn; if the model returns 2.5,
     * the hand and shadow are set to 75 degrees. In preview mode, or on a target that cannot use
     * normal model data, both are pinned to 0 whatever the value is.
     */
    private void updateHour(float value) {
        float angle = value * 30;
        if(!target.canUseNormalModelData() || isPreviewMode()) {
            angle = 0;
        }
        hour.setOrientation(angle);
        hourShadow.setOrientation(angle);
    }

    /**
     * Minute updates set the hand's angle directly. A status change to state 0, the state from
     * which a tap starts the tachymeter, returns the hand to the zero mark.
     */
    @Override
    public void notify(DataSourceKey pk, DataValue value) {
        if (pk.sourceType == DataSourceType.TACHYMETER_MINUTE) {
            updateHour(modelTachymeter.getHoursWithMinutes());
        } else if (pk.sourceType == DataSourceType.TACHYMETER_STATUS) {
            if (modelTachymeter.state == 0) {
                // Turn the hand forward to a full turn instead of snapping it back to zero
                if (hour.getOrientation() > 0) {
                    // From 90 degrees, for example, the hand sweeps the remaining 270 degrees in
                    // 300 ms and ends at 360, which shows the same position as 0.
                    animator = createResetAnimator(hour, hour.getOrientation(), 360f, 300);
                    animator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationEnd(Animator a) {
                            // The field is cleared only if it still holds this animator, so an
                            // older animation that ends late cannot null out a newer one created
                            // by a later status change.
                            if (animator == a) {
                                animator = null;
                            }
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    });
                    // The shadow gets its own animator starting from its own orientation, so it
                    // lands on 360 together with the hand even if the two had drifted apart.
                    shadowAnimator = createResetAnimator(hourShadow, hourShadow.getOrientation(), 360f, 300);
                    shadowAnimator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationEnd(Animator a) {
                            if (shadowAnimator == a) {
                                shadowAnimator = null;
                            }
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    });

                    animator.start();
                    shadowAnimator.start();
                } else{
                    // At an orientation of 0 or below there is nothing to sweep forward, so both
                    // widgets are set to 0 at once.
                    hour.setOrientation(0);
                    hourShadow.setOrientation(0);
                }
            }
        }
    }

    /**********************************************************************************************/
    //  Lifecycle
    /**********************************************************************************************/
    @Override
    public void onAmbientModeChanged(boolean ambient, boolean lowBit, ArrayList<Animator> list) {
        if(ambient == true) {
            hour.setVisible(false);
            hourShadow.setVisible(false);
            aodPivot.setVisible(true);
            aodShadowPivot.setVisible(true);
        }else{
            hour.setVisible(true);
            hourShadow.setVisible(true);
            aodPivot.setVisible(false);
            aodShadowPivot.setVisible(false);
        }

    }

    @Override
    public void onComplicationTapped(long timestamp) {
        // The superclass handles the tap first; the ripple is only the visual feedback added here.
        super.onComplicationTapped(timestamp);

        startTouchEffectAnimation();
    }

    @Override
    public void onCreate() {

        AppLog.v(TAG,"onCreate()");

        // The base is sized from the builder, and every child below uses coordinates relative to
        // it; background and canvas widget both cover it fully from 0,0.
        base = getBaseWidget();
        base.setGeometry(baseX, baseY, baseW, baseH);

        imageLoader = new BitmapLoader(context);

        background = new ImageWidget();
        background.setGeometry(0, 0, baseW, baseH);
        background.setImage(imageLoader.loadBitmap(bgPath));
        base.add(background);

        // The ripple canvas is added after the background and before the labels and hands.
        canvasWidget = new CanvasWidget(this);
        canvasWidget.setGeometry(0, 0, baseW, baseH);
        base.add(canvasWidget);

        hourTopTextWidget = new TextWidget();
        hourTopTextWidget.setGeometry(hourTopTextX, hourTopTextY, hourTopTextW, hourTopTextH);
        hourTopTextWidget.setAlign(TextWidget.Align.CENTER);
        // The top and bottom labels are built the same way, differing only in geometry and text.
        TextBuilder temTB = new TextBuilder(12);
        temTB.pushTypeface(FontFactory.createNode(18.f, 600));
        temTB.pushColor(WatchUtils.parseHexColorWithAlpha("#E6E6E6100%"));
        TextNodeArray temNodeArray = WatchFaceUtils.createTextWidgetWithText(temTB, hourTopText, temTB);
        hourTopTextWidget.setTextNodes(temNodeArray);
        base.add(hourTopTextWidget);

        hourBottomTextWidget = new TextWidget();
        hourBottomTextWidget.setGeometry(hourBottomTextX, hourBottomTextY, hourBottomTextW, hourBottomTextH);
        hourBottomTextWidget.setAlign(TextWidget.Align.CENTER);
        TextBuilder temTB2 = new TextBuilder(12);
        temTB2.pushTypeface(FontFactory.createNode(18.f, 600));
        temTB2.pushColor(WatchUtils.parseHexColorWithAlpha("#E6E6E6100%"));
        TextNodeArray temNodeArray2 = WatchFaceUtils.createTextWidgetWithText(temTB2, hourBottomText, temTB2);
        hourBottomTextWidget.setTextNodes(temNodeArray2);
        base.add(hourBottomTextWidget);

        hourShadow = new ImageWidget();
        hourShadow.setGeometry(handX, handY, handW, handH);
        hourShadow.setImage(imageLoader.loadBitmap(handsShadowPath));
        // Integer division puts the pivot at the image centre, rounded down; a 45 by 200 hand
        // pivots at 22,100.
        hourShadow.setPivot(handW / 2, handH / 2);
        // Each helper call is given the widget created just before it, forming the chain shadow,
        // hand, pivot shadow, pivot.
        hour = WatchFaceUtils.addImageWidget(base, hourShadow);
        hour.setGeometry(handX, handY, handW, handH);
        hour.setImage(imageLoader.loadBitmap(handsPath));
        hour.setColor(handscolor);
        hour.setPivot(handW / 2, handH / 2);

        aodShadowPivot = WatchFaceUtils.addImageWidget(base, hour);

        aodShadowPivot.setGeometry(aodPivotX, aodPivotY, aodPivotW, aodPivotH);
        aodShadowPivot.setImage(imageLoader.loadBitmap(aodPivotShadowPath));
        // Both pivot images start hidden and are shown only when onAmbientModeChanged enters
        // ambient mode.
        aodShadowPivot.setVisible(false);


        aodPivot = WatchFaceUtils.addImageWidget(base, aodShadowPivot);
        aodPivot.setGeometry(aodPivotX, aodPivotY, aodPivotW, aodPivotH);
        aodPivot.setImage(imageLoader.loadBitmap(aodPivotPath));
        aodPivot.setColor("#FF969696");
        aodPivot.setVisible(false);

        base.add(aodPivot);

        modelTachymeter= (TachymeterModel) ModelManager.instance.getOrCreateModel(ModelType.TACHYMETER,
                "PremiumAnalogue_Tachymeter");
        // Paired with endChangeNotify in onDestroy, using the same model and target.
        DataModel2.beginChangeNotify(modelTachymeter, target);
        modelTachymeter.addListener(DataSourceType.TACHYMETER_MINUTE,this);
        modelTachymeter.addListener(DataSourceType.TACHYMETER_STATUS, this);

        // Sets the hand from the model's current value at once, without waiting for the first
        // minute notification.
        updateHour(modelTachymeter.getHoursWithMinutes());

        scaleAnimator.setDuration(350);
        scaleAnimator.setInterpolator(pathInterpolator);
        scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The update listeners only store values in fields through the static setters;
                // onDraw reads them the next time the canvas widget is painted.
                setScale(PremiumAnalogComplicationHour.this, (float) animation.getAnimatedValue());
            }
        });

        fadeOutAnimator.setDuration(100);
        fadeOutAnimator.setInterpolator(pathInterpolator);
        fadeOutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setTouchEffectAlpha(PremiumAnalogComplicationHour.this, (int)animation.getAnimatedValue());
            }
        });

        fadeInAnimator.setDuration(400);
        fadeInAnimator.setStartDelay(350);
        fadeInAnimator.setInterpolator(pathInterpolator);
        fadeInAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setTouchEffectAlpha(PremiumAnalogComplicationHour.this, (int)animation.getAnimatedValue());
            }
        });

        // All three start at once; the fade-in's start delay is what makes it run after the scale
        // animation instead of alongside it.
        touchEffectAnimatorSet.playTogether(scaleAnimator, fadeOutAnimator, fadeInAnimator);

    }
    @Override
    public void onDraw(Canvas canvas) {
        this.canvas = canvas;
        canvas.save();

        Path clipPath = new Path();
        clipPath.reset();

        // The division is done in integers before the cast; with a base of 180 by 180 the centre
        // is 90,90 and the radius 90, and a scale of 0.95 shrinks the circle to a radius of 85.5
        // about that centre.
        float cX = (float) (baseW/2);
        float cY = (float) (baseH/2);
        // The radius uses only the width, so the circle fills the dial exactly only when the base
        // is square.
        float radius = (float) (baseW/2);

        colorPaint.setStyle(Paint.Style.FILL);
        colorPaint.setColor(WatchUtils.parseHexColorWithAlpha("#FFFFFFFF"));
        colorPaint.setAlpha(touchEffectAlpha);

        clipPath.addCircle(cX, cY, radius, android.graphics.Path.Direction.CW);
        // The scale pivots on the circle's center (cX, cY), so the circle stays centered on the
        // dial while it grows.
        canvas.scale(scale, scale, cX, cY);
        canvas.drawPath(clipPath, colorPaint);
        canvas.restore();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if(touchEffectAnimatorSet.isRunning()) {
            touchEffectAnimatorSet.end();
        }

        // Cancelling also ends the animator, whose listener would clear the field anyway; it is
        // cleared here as well.
        if(animator != null) {
            animator.cancel();
            animator = null;
        }
        if(shadowAnimator != null) {
            shadowAnimator.cancel();
            shadowAnimator = null;
        }

        DataModel2.endChangeNotify(modelTachymeter, target);
        modelTachymeter.removeListener(DataSourceType.TACHYMETER_STATUS, this);
        modelTachymeter.removeListener(DataSourceType.TACHYMETER_MINUTE, this);
        // Once this is null, tapNotify returns early, so a tap delivered after destruction does
        // nothing.
        modelTachymeter = null;

        if (notifier != null) {
            notifier.delListener(this);
        }
    }

    @Override
    public void tapNotify(FaceItem pFaceItem) {
        AppLog.v(TAG, "this : " + this);
        // Any tap is ignored until onCreate has fetched the model.
        if (modelTachymeter == null) {
            return;
        }
        WatchFaceUtils.logAppendedInt(new StringBuilder("Tachymeter Status : "), TAG, modelTachymeter.state);

        // Advance the tachymeter according to its current state
        if (pFaceItem == this) {
            if (modelTachymeter.state == 0) {
                modelTachymeter.start();
            } else if (modelTachymeter.state == 1) {
                modelTachymeter.stop();
            } else if (modelTachymeter.state == 2) {
                modelTachymeter.reset();
            }
        }
    }

    /**
     * Called from the scale animator's update listener in onCreate.
     */
    static public void setScale(PremiumAnalogComplicationHour instance, float scale) {
        instance.scale = scale;
    }

    /**
     * Called from both alpha animators' update listeners in onCreate.
     */
    static public void setTouchEffectAlpha(PremiumAnalogComplicationHour instance, int touchEffectAlpha) {
        instance.touchEffectAlpha = touchEffectAlpha;
    }

    /**
     * Static accessors that expose and clear the two reset animators from outside the instance;
     * each value is null when no reset sweep is running.
     */
    static public ObjectAnimator getAnimator(PremiumAnalogComplicationHour i) {
        return i.animator;
    }
    static public ObjectAnimator getShadowAnimator(PremiumAnalogComplicationHour i) {
        return i.shadowAnimator;
    }
    static public void clearAnimator(PremiumAnalogComplicationHour i) {
        i.animator = null;
    }
    static public void clearShadowAnimator(PremiumAnalogComplicationHour i) {
        i.shadowAnimator = null;
    }
}
