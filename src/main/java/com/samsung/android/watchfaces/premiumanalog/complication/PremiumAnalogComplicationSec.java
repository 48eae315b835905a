/*
 * Builds a stopwatch-style second-hand complication: a background image, an overlay canvas for a
 * circular tap effect, two centred text labels, and a rotating second hand with a matching shadow,
 * all placed inside one base widget. A Builder collects geometry, text, colour and image paths,
 * and the constructor copies them and registers with the optional tap notifier. onCreate lays out
 * the widgets and subscribes to a shared tachymeter model, whose elapsed-time updates arrive
 * through notify and turn both hand images. A tap on this item moves the model through start, stop
 * and reset, and onDestroy undoes the subscriptions made in onCreate and the constructor.
 */
package com.samsung.android.watchfaces.premiumanalog.complication;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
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
public class PremiumAnalogComplicationSec extends PremiumAnalogComplicationItem implements DataListener, PremiumAnalogueTapEventNotifier.TapListener, CanvasWidget.Callback {
    private static final String TAG = "PremiumAnalogComplicationSec";
    private static final String ID = "PremiumAnalogComplicationSec";
    private Target target;
    private int baseX;
    private int baseY;
    private int baseW;
    private int baseH;
    private int secBottomTextX;
    private int secBottomTextY;
    private int secBottomTextW;
    private int secBottomTextH;
    private String secBottomText;
    private int secTopTextX;
    private int secTopTextY;
    private int secTopTextW;
    private int secTopTextH;
    private String secTopText;
    private int handX;
    private int handY;
    private int handW;
    private int handH;
    private String handscolor;
    private String bgPath;
    private String handsPath;
    private String handsShadowPath;
    private FaceWidget base;
    private ImageWidget background;
    private ImageWidget sec;
    private ImageWidget secShadow;
    private TextWidget secTopTextWidget;
    private TextWidget secBottomTextWidget;
    PremiumAnalogueTapEventNotifier notifier;
    private TachymeterModel modelTachymeter;
    private BitmapLoader imageLoader;
    private Canvas canvas;
    /**
     * Reused by every onDraw call; its style, colour and alpha are reset on each draw, so nothing
     * carries over between frames.
     */
    private Paint colorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PathInterpolator pathInterpolator = new PathInterpolator(0.33f, 0f, 0.2f, 1f);
    /**
     * Passed to Paint.setAlpha in onDraw, so it is read on the 0 to 255 scale and overrides the
     * alpha of the white fill colour.
     */
    private int touchEffectAlpha = 0;
    /**
     * Used as both scale factors in onDraw; at 0 the circle collapses to its centre point and
     * nothing visible is drawn, while 1 draws it at full radius.
     */
    private float scale = 0f;
    private CanvasWidget canvasWidget;


    public PremiumAnalogComplicationSec(Builder builder) {
        super(Builder.getContext(builder), ID, Builder.getTarget(builder));
        this.target = Builder.getTarget(builder);
        this.baseX = Builder.getBaseX(builder);
        this.baseY = Builder.getBaseY(builder);
        this.baseW = Builder.getBaseW(builder);
        this.baseH = Builder.getBaseH(builder);
        this.secBottomTextX = Builder.getSecBottomTextX(builder);
        this.secBottomTextY = Builder.getSecBottomTextY(builder);
        this.secBottomTextW = Builder.getSecBottomTextW(builder);
        this.secBottomTextH = Builder.getSecBottomTextH(builder);
        this.secBottomText = Builder.getSecBottomText(builder);
        this.secTopTextX = Builder.getSecTopTextX(builder);
        this.secTopTextY = Builder.getSecTopTextY(builder);
        this.secTopTextW = Builder.getSecTopTextW(builder);
        this.secTopTextH = Builder.getSecTopTextH(builder);
        this.secTopText = Builder.getSecTopText(builder);
        this.handX = Builder.getHandX(builder);
        this.handY = Builder.getHandY(builder);
        this.handW = Builder.getHandW(builder);
        this.handH = Builder.getHandH(builder);
        this.handscolor = Builder.getHandscolor(builder);
        this.bgPath = Builder.getBgPath(builder);
        this.handsPath = Builder.getHandsPath(builder);
        this.handsShadowPath = Builder.getHandsShadowPath(builder);
        // The notifier is read straight from the Builder field, as it has no static getter; it may
        // be null when tapNofier was never called.
        notifier = builder.notifier;
        // Registration happens here at build time, before onCreate has fetched the model, which is
        // why tapNotify checks for a null model.
        if (notifier != null) {
            notifier.addListener(this);
        }
    }

    /**
     * Turns elapsed seconds into one angle for both hand images so the shadow always points the
     * same way as the hand; for example 15.5 s gives 93 degrees.
     */
    private void updateSecond(float second) {
        // 6 degrees per second
        float orientation = second * 6.0f;
        // When the target cannot use normal model data, or in preview mode, the hand is pinned at
        // 0 degrees whatever time the model reports.
        if (!target.canUseNormalModelData() || isPreviewMode()) {
            orientation = 0.0f;
        }
        sec.setOrientation(orientation);
        secShadow.setOrientation(orientation);
    }

    /**
     * Called by the tachymeter model for the two source types registered in onCreate; any other
     * key falls through both branches and changes nothing.
     */
    @Override
    public void notify(DataSourceKey key, DataValue newValue) {
        if (key.sourceType == DataSourceType.TACHYMETER_MILLISECOND) {
            // Seconds and milliseconds are combined into a fractional second so the hand moves
            // smoothly; 12 s and 250 ms give 12.25 s, which is 73.5 degrees.
            updateSecond(modelTachymeter.elapsedSeconds + (modelTachymeter.elapsedMillis / 1000.0f));
        } else if (key.sourceType == DataSourceType.TACHYMETER_STATUS) {
            // On a status change the hands are set back to 0 only when the model state is 0 and
            // the hand already sits at or below 0 degrees; any other orientation is left as it is.
            if (modelTachymeter.state == 0 && sec.getOrientation() <= 0.0f) {
                sec.setOrientation(0.0f);
                secShadow.setOrientation(0.0f);
            }
        }
    }

    @Override
    public void onCreate() {
        AppLog.log(TAG, "onCreate()");
        // The base widget comes from the parent item and is positioned first, because every child
        // below is placed in coordinates relative to it.
        base = getBaseWidget();
        base.setGeometry(baseX, baseY, baseW, baseH);
        imageLoader = new BitmapLoader(context);
        // Children are added in this order (background, canvas overlay, top label, bottom label,
        // hand), so later widgets are listed after earlier ones in the base.
        background = new ImageWidget();
        background.setGeometry(0, 0, baseW, baseH);
        background.setImage(imageLoader.loadBitmap(bgPath));
        base.add(background);

        // Passing this as the callback is what routes the canvas widget's drawing to onDraw below;
        // the overlay covers the full base area.
        canvasWidget = new CanvasWidget(this);
        canvasWidget.setGeometry(0, 0, baseW, baseH);
        base.add(canvasWidget);

        secTopTextWidget = new TextWidget();
        secTopTextWidget.setGeometry(secTopTextX, secTopTextY, secTopTextW, secTopTextH);
        secTopTextWidget.setAlign(TextWidget.Align.CENTER);
        // Both labels are styled the same way: centred, an 18 pt weight-600 typeface and the same
        // colour string; only their geometry and text differ.
        TextBuilder secTopTextBuilder = new TextBuilder(12);
        secTopTextBuilder.pushTypeface(FontFactory.createNode(18f, 600));
        secTopTextBuilder.pushColor(WatchUtils.parseHexColorWithAlpha("#E6E6E6100%"));
        TextNodeArray secTopTextNodes = WatchFaceUtils.createTextWidgetWithText(secTopTextBuilder, secTopText, secTopTextBuilder);
        secTopTextWidget.setTextNodes(secTopTextNodes);
        base.add(secTopTextWidget);


        secBottomTextWidget = new TextWidget();
        secBottomTextWidget.setGeometry(secBottomTextX, secBottomTextY, secBottomTextW, secBottomTextH);
        secBottomTextWidget.setAlign(TextWidget.Align.CENTER);
        TextBuilder secBottomTextBuilder = new TextBuilder(12);
        secBottomTextBuilder.pushTypeface(FontFactory.createNode(18f, 600));
        secBottomTextBuilder.pushColor(WatchUtils.parseHexColorWithAlpha("#E6E6E6100%"));
        TextNodeArray secBottomTextNodes = WatchFaceUtils.createTextWidgetWithText(secBottomTextBuilder, secBottomText, secBottomTextBuilder);
        secBottomTextWidget.setTextNodes(secBottomTextNodes);
        base.add(secBottomTextWidget);


        secShadow = new ImageWidget();
        secShadow.setGeometry(handX, handY, handW, handH);
        secShadow.setImage(imageLoader.loadBitmap(handsShadowPath));
        // The pivot is the centre of the hand image, found with integer division, so a hand 15 px
        // wide pivots at x 7; rotation therefore turns about that point.
        secShadow.setPivot(handW / 2, handH / 2);

        // The returned widget becomes the second hand, and its geometry, image, colour and pivot
        // are then set to match the shadow's so the two overlap exactly.
        sec = WatchFaceUtils.addImageWidget(base, secShadow);
        sec.setGeometry(handX, handY, handW, handH);
        sec.setImage(imageLoader.loadBitmap(handsPath));
        sec.setColor(handscolor);
        sec.setPivot(handW / 2, handH / 2);
        base.add(sec);


        // The model is fetched by a fixed key, so any other item asking for the same key gets the
        // same stopwatch state.
        modelTachymeter = (TachymeterModel) ModelManager.instance.getOrCreateModel(ModelType.TACHYMETER, "PremiumAnalogue_Tachymeter");
        // Change notification is begun before listeners are added, and onDestroy ends it with the
        // same target, keeping the two calls paired.
        DataModel2.beginChangeNotify(modelTachymeter, target);
        modelTachymeter.addListener(DataSourceType.TACHYMETER_MILLISECOND, this);
        modelTachymeter.addListener(DataSourceType.TACHYMETER_STATUS, this);
        // Sets the hand to the model's current elapsed time right away, so it is correct before
        // the first update arrives.
        updateSecond(modelTachymeter.elapsedSeconds + (modelTachymeter.elapsedMillis / 1000.0f));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown mirrors onCreate: notification is ended, both listeners are removed, and the
        // model reference is cleared.
        DataModel2.endChangeNotify(modelTachymeter, target);
        modelTachymeter.removeListener(DataSourceType.TACHYMETER_STATUS, this);
        modelTachymeter.removeListener(DataSourceType.TACHYMETER_MILLISECOND, this);
        // Clearing the field makes any later tap return early in tapNotify.
        modelTachymeter = null;
        if (notifier != null) {
            notifier.delListener(this);
        }
    }


    /**
     * Draws the tap-effect circle on the overlay canvas each time the canvas widget redraws, using
     * the current touchEffectAlpha and scale.
     */
    @Override
    public void onDraw(Canvas canvas) {
        this.canvas = canvas;
        // save and restore bracket the scale call so the scaling does not leak into later drawing
        // on the same canvas.
        canvas.save();
        Path path = new Path();
        path.reset();
        // baseW / 2 is integer division before the float conversion, so a base 101 px wide gives a
        // centre and radius of 50.0.
        float width = this.baseW / 2;
        float height = this.baseH / 2;
        colorPaint.setStyle(Paint.Style.FILL);
        colorPaint.setColor(WatchUtils.parseHexColorWithAlpha("#FFFFFFFF"));
        colorPaint.setAlpha(touchEffectAlpha);
        // The radius equals half the base width, so on a square base the circle fills the overlay
        // exactly.
        path.addCircle(width, height, width, Path.Direction.CW);
        // Scaling is around the circle's centre, so the circle stays centred while it grows.
        canvas.scale(scale, scale, width, height);
        canvas.drawPath(path, colorPaint);
        canvas.restore();
    }

    /**
     * Tap events may be delivered for any item; only a tap whose item is this instance changes the
     * stopwatch.
     */
    @Override // com.samsung.android.watchfaces.premiumanalog.PremiumAnalogueTapEventNotifier.TapListener
    public void tapNotify(FaceItem item) {
        AppLog.log(TAG, "this : " + this);
        // Reads modelTachymeter before the item check, so any tap is ignored until onCreate has
        // fetched the model.
        if (modelTachymeter == null) {
            return;
        }
        // The state is logged for every tap, including taps on other items, before the identity
        // check below.
        WatchFaceUtils.logAppendedInt(new StringBuilder("Tachymeter Status : "), TAG, modelTachymeter.state);
        if (item == this) {
            // Each tap on this item advances the model one step: state 0 calls start, 1 calls
            // stop, 2 calls reset, and any other value does nothing.
            int state = modelTachymeter.state;
            if (state == 0) {
                modelTachymeter.start();
            } else if (state == 1) {
                modelTachymeter.stop();
            } else if (state == 2) {
                modelTachymeter.reset();
            }
        }
    }

    /**
     * Collects the settings for one complication; any setter that is never called leaves its int
     * fields at 0 and its String fields at null, and the constructor copies those values as they
     * are.
     */
    public static class Builder {
        PremiumAnalogueTapEventNotifier notifier;
        private InstanceContext context;
        private Target target;
        private int baseX;
        private int baseY;
        private int baseW;
        private int baseH;
        private int secBottomTextX;
        private int secBottomTextY;
        private int secBottomTextW;
        private int secBottomTextH;
        private String secBottomText;
        private int secTopTextX;
        private int secTopTextY;
        private int secTopTextW;
        private int secTopTextH;
        private String secTopText;
        private int handX;
        private int handY;
        private int handW;
        private int handH;
        private String handscolor;
        private String bgPath;
        private String handsPath;
        private String handsShadowPath;

        /**
         * Context and target are the only values required up front; everything else is set through
         * the chained setters below.
         */
        public Builder(@NonNull InstanceContext context, @NonNull Target target) {
            this.context = context;
            this.target = target;
        }

        /**
         * The static getters take the Builder as an argument and are what the complication's
         * constructor uses to read each private field.
         */
        public static InstanceContext getContext(Builder builder) {
            return builder.context;
        }

        public static Target getTarget(Builder builder) {
            return builder.target;
        }

        public static int getBaseX(Builder builder) {
            return builder.baseX;
        }

        public static int getBaseY(Builder builder) {
            return builder.baseY;
        }

        public static int getBaseW(Builder builder) {
            return builder.baseW;
        }

        public static int getBaseH(Builder builder) {
            return builder.baseH;
        }

        public static int getSecBottomTextX(Builder builder) {
            return builder.secBottomTextX;
        }

        public static int getSecBottomTextY(Builder builder) {
            return builder.secBottomTextY;
        }

        public static int getSecBottomTextW(Builder builder) {
            return builder.secBottomTextW;
        }

        public static int getSecBottomTextH(Builder builder) {
            return builder.secBottomTextH;
        }

        public static String getSecBottomText(Builder builder) {
            return builder.secBottomText;
        }

        public static int getSecTopTextX(Builder builder) {
            return builder.secTopTextX;
        }

        public static int getSecTopTextY(Builder builder) {
            return builder.secTopTextY;
        }

        public static int getSecTopTextW(Builder builder) {
            return builder.secTopTextW;
        }

        public static int getSecTopTextH(Builder builder) {
            return builder.secTopTextH;
        }

        public static String getSecTopText(Builder builder) {
            return builder.secTopText;
        }

        public static int getHandX(Builder builder) {
            return builder.handX;
        }

        public static int getHandY(Builder builder) {
            return builder.handY;
        }

        public static int getHandW(Builder builder) {
            return builder.handW;
        }

        public static int getHandH(Builder builder) {
            return builder.handH;
        }

        public static String getHandscolor(Builder builder) {
            return builder.handscolor;
        }

        public static String getBgPath(Builder builder) {
            return builder.bgPath;
        }

        public static String getHandsPath(Builder builder) {
            return builder.handsPath;
        }

        public static String getHandsShadowPath(Builder builder) {
            return builder.handsShadowPath;
        }

        /**
         * Sets the base widget's position and size; the width and height also size the background
         * and canvas overlay and set the tap-effect circle's centre and radius.
         */
        public PremiumAnalogComplicationSec.Builder baseGeometry(int x, int y, int width, int height) {
            this.baseX = x;
            this.baseY = y;
            this.baseW = width;
            this.baseH = height;
            return this;
        }

        /**
         * Position and size of the bottom label, relative to the base widget.
         */
        public PremiumAnalogComplicationSec.Builder secBottomTextGeometry(int x, int y, int width, int height) {
            this.secBottomTextX = x;
            this.secBottomTextY = y;
            this.secBottomTextW = width;
            this.secBottomTextH = height;
            return this;
        }

        public PremiumAnalogComplicationSec.Builder secBottomText(String cttText) {
            this.secBottomText = cttText;
            return this;
        }

        /**
         * Position and size of the top label, relative to the base widget.
         */
        public PremiumAnalogComplicationSec.Builder secTopTextGeometry(int x, int y, int width, int height) {
            this.secTopTextX = x;
            this.secTopTextY = y;
            this.secTopTextW = width;
            this.secTopTextH = height;
            return this;
        }

        public PremiumAnalogComplicationSec.Builder secTopText(String secTopText) {
            this.secTopText = secTopText;
            return this;
        }

        /**
         * Shared by the hand and its shadow, and half of the width and height becomes their
         * rotation pivot.
         */
        public PremiumAnalogComplicationSec.Builder handsGeometry(int x, int y, int width, int height) {
            this.handX = x;
            this.handY = y;
            this.handW = width;
            this.handH = height;
            return this;
        }

        /**
         * Applied only to the hand image, not to the shadow.
         */
        public PremiumAnalogComplicationSec.Builder handsColor(String color) {
            this.handscolor = color;
            return this;
        }

        public PremiumAnalogComplicationSec.Builder bgPath(String bgPath) {
            this.bgPath = bgPath;
            return this;
        }

        public PremiumAnalogComplicationSec.Builder handsPath(String handsPath) {
            this.handsPath = handsPath;
            return this;
        }

        /**
         * Image path for the shadow drawn under the second hand; it is loaded with the same bitmap
         * loader as the hand.
         */
        public PremiumAnalogComplicationSec.Builder handsShadowPath(String handsPath) {
            this.handsShadowPath = handsPath;
            return this;
        }

        /**
         * Optional; without a notifier the complication never receives taps and so never starts,
         * stops or resets the stopwatch.
         */
        public PremiumAnalogComplicationSec.Builder tapNofier(PremiumAnalogueTapEventNotifier notifer) {
            this.notifier = notifer;
            return this;
        }


        /**
         * Each call creates a new complication, and when a notifier is set the new instance is
         * registered with it at once.
         */
        public PremiumAnalogComplicationSec build() {
            return new PremiumAnalogComplicationSec(this);
        }

    }

}
