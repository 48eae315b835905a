/*
 * Builds the 360×360 watch-face background from MyStyleBackgroundData and swaps it in with a short
 * black dim. Each background is a widget tree of one of several kinds: a looping gradation of
 * tinted dots, layered tinted pattern images that pulse in scale, a recoloured Lottie animation,
 * or a fluid view. prepareNextBackground builds the tree hidden in the "next" fields, and
 * applyNextBackground promotes those to the "current" fields after the old ones are stopped.
 * Lottie backgrounds wait for mResourceReadyListener before the swap. setBackgroundData must run
 * before onCreate, which creates the BitmapLoader and prepares the first background, and the
 * ambient, visibility and preview callbacks pause or resume whatever animation is current.
 */
package com.samsung.android.watchfaces.mystyle;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.LottieTask;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.SimpleLottieValueCallback;
import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.item.FaceItem;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.watchfacelottie.LottieWidget;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.FillColorWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;

import java.util.ArrayList;
import java.util.List;

public class MyStyleBackgroundItem extends FaceItem {
    private static final String TAG = "MyStyleBackgroundItem";
    private static final String ID = "MyStyleBackgroundItem";

    /**
     * Each gradation dot is 540 px square, larger than the 360 px frame, so the dots spill past
     * its edges.
     */
    private static final int GRADATION_SIZE = 540;
    /**
     * Start positions of the three gradation dots, and the three stops of their loop, in order;
     * prepareNextBackground reads exactly three entries and pairs each one with a dot.
     */
    private static final Point[] GRADATION_POSITION = {
            new Point(36, -29),
            new Point(-61, -172),
            new Point(-179, 21),
    };

    /**
     * Pattern images are 460 px square and are centred on the 360 px frame, so each one overhangs
     * it by 50 px on every side.
     */
    private static final int PATTERN_SIZE = 460;

    private static final int BACKGROUND_WIDTH = 360;
    private static final int BACKGROUND_HEIGHT = 360;

    /**
     * One layer of a pattern background: an image path plus either an index into the data's colors
     * or COLOR_INDEX_FIXED with its own colour string.
     */
    public static final class PatternData {
        /**
         * When colorIndex equals this value, prepareNextBackground tints the layer with
         * fixedColorString instead of reading the colors array.
         */
        public static final int COLOR_INDEX_FIXED = -1;
        public final String patternImage;
        public final int colorIndex;
        public final String fixedColorString;
        /**
         * Leaves fixedColorString null, so this form pairs with a real index into colors.
         */
        public PatternData(String patternImage, int colorIndex) {
            this(patternImage, colorIndex, null);
        }
        public PatternData(String patternImage, int colorIndex, String fixedColorString) {
            this.patternImage = patternImage;
            this.colorIndex = colorIndex;
            this.fixedColorString = fixedColorString;
        }
    }

    /**
     * Layers are added in array order, so later entries draw above earlier ones; the indexes used
     * here need a colors array of at least three entries.
     */
    private static final PatternData[] PATTERN_1_DATA = {
            new PatternData("T5/Pattern type/Pattern_05/pattern_05_primary_bg.png", 0),
            new PatternData("T5/Pattern type/Pattern_05/pattern_05_secondary_bg.png", 1),
            new PatternData("T5/Pattern type/Pattern_05/pattern_05_third_bg.png", 2),
            new PatternData("T5/Pattern type/Pattern_05/pattern_05_black_bg.png", -1, "#000000"),
    };

    private static final PatternData[] PATTERN_2_DATA = {
            new PatternData("T5/Pattern type/Pattern_02/pattern_02_primary_bg.png", 0),
            new PatternData("T5/Pattern type/Pattern_02/pattern_02_secondary_bg.png", 1),
    };

    /**
     * Two layers take data colours and the third is always tinted with the fixed gray string,
     * whatever the selection.
     */
    private static final PatternData[] PATTERN_3_DATA = {
            new PatternData("T5/Pattern type/Pattern_01/pattern_01_primary_bg.png", 0),
            new PatternData("T5/Pattern type/Pattern_01/pattern_01_secondary_bg.png", 1),
            new PatternData("T5/Pattern type/Pattern_01/pattern_01_gray_bg.png", -1, "#F5F2F0"),
    };

    private static final PatternData[] PATTERN_5_DATA = {
            new PatternData("T5/Pattern type/Pattern_03/pattern_03_primary_bg.png", 0),
            new PatternData("T5/Pattern type/Pattern_03/pattern_03_secondary_bg.png", 1),
            new PatternData("T5/Pattern type/Pattern_03/pattern_03_third_bg.png", 2),
            new PatternData("T5/Pattern type/Pattern_03/pattern_03_white_bg.png", -1, "#FFFFFF"),
    };

    /**
     * mBackground is the tree on screen; mBackgroundNext is the hidden tree waiting to replace it.
     */
    private FaceWidget mBackground = null;
    private FaceWidget mBackgroundNext = null;
    /**
     * Animator and its pending partner; only gradation and the four image patterns set one.
     */
    private Animator backgroundAnimator = null;
    private Animator backgroundAnimatorNext = null;
    /**
     * Lottie widget inside the current or next tree; it is non-null only for PATTERN_4 and
     * PATTERN_7.
     */
    private LottieWidget backgroundLottie = null;
    private LottieWidget backgroundLottieNext = null;
    /**
     * Fluid view of the current or next tree; only PATTERN_6 sets one.
     */
    private MyStyleBackgroundFluid mFluidView;
    private MyStyleBackgroundFluid fluidViewNext;
    /**
     * Full-frame black overlay and its fader, which live only while a transition runs and are
     * removed by clearTranditionAnimation.
     */
    private FillColorWidget transitionDim = null;
    private ObjectAnimator transitionDimAnimator = null;

    /**
     * Selectable backgrounds and the index to show; both are set by setBackgroundData.
     */
    private ArrayList<MyStyleBackgroundData> mBackgroundData;
    private int mBackgroundDataCursor = 0;
    /**
     * Created in onCreate; prepareNextBackground uses it for the gradation and pattern images, so
     * it must exist before the first prepare.
     */
    private BitmapLoader imageLoader = null;

    public MyStyleBackgroundItem(@NonNull InstanceContext instanceContext, Target target) {
        super(instanceContext, ID, target);
    }

    /**
     * Does nothing without a pending tree. With normal animation it fades a black overlay in over
     * 860 ms, and when that ends it swaps trees under the overlay and fades it out over 640 ms;
     * otherwise it swaps at once.
     */
    private void applyNextBackgroundWithTransition() {
        if (mBackgroundNext == null) {
            return;
        }

        if (normalAnimationShouldPlay()) {
            // Drops any overlay from a transition still running, so only one overlay and one fader
            // exist at a time.
            clearTranditionAnimation();

            transitionDim = new FillColorWidget();
            transitionDim.setColor(Color.BLACK);
            transitionDim.setPosition(0, 0);
            transitionDim.setSize(BACKGROUND_WIDTH, BACKGROUND_HEIGHT);
            transitionDim.setAlpha(0.0f);
            // The overlay goes on the base widget and is raised above both the current tree and
            // the hidden next one.
            getBaseWidget().add(transitionDim);
            transitionDim.raiseToTop();

            transitionDimAnimator = ObjectAnimator.ofFloat(transitionDim, "alpha", 0.0f, 1.87f);
            transitionDimAnimator.setDuration(860);
            transitionDimAnimator.setInterpolator(new LinearInterpolator());
            // When the fade-in ends, the listener runs the second stage through
            // onTransitionAnimation1Finished.
            transitionDimAnimator.addListener(transition1AnimatorListener);
            transitionDimAnimator.start();
        } else {
            applyNextBackground();
        }
    }

    /**
     * Promotes the pending tree to current and releases the old one: it is unparented, its
     * animator cancelled, its Lottie stopped and its fluid view stopped and disposed. It then
     * starts the new tree's animations; mBackgroundNext must be non-null because it is read at
     * once.
     */
    private void applyNextBackground() {
        if (mBackground != null) {
            mBackground.unparent();
        }

        mBackground = mBackgroundNext;
        mBackground.setVisible(true);
        mBackgroundNext = null;
        // Cancelling the gradation set raises its cancel flag, so it does not restart itself once
        // it has been replaced.
        if (backgroundAnimator != null) {
            backgroundAnimator.cancel();
        }
        backgroundAnimator = backgroundAnimatorNext;
        backgroundAnimatorNext = null;
        if (backgroundLottie != null) {
            backgroundLottie.stop();
        }
        backgroundLottie = backgroundLottieNext;
        backgroundLottieNext = null;
        if (mFluidView != null) {
            mFluidView.stop();
            mFluidView.dispose();
        }
        mFluidView = fluidViewNext;

        // If the new tree's Lottie is not loaded yet, playAnimatedBG leaves it alone and
        // mResourceReadyListener starts it later.
        playAnimatedBG();
    }

    /**
     * Removes the overlay from the widget tree and stops its fader.
     */
    private void clearTranditionAnimation() {
        if (transitionDim != null) {
            transitionDim.unparent();
            transitionDim = null;
        }

        if (transitionDimAnimator != null) {
            // Listeners are removed before cancel because Animator.cancel also reports
            // onAnimationEnd, which would otherwise start the second stage of a transition being
            // torn down.
            transitionDimAnimator.removeAllListeners();
            transitionDimAnimator.cancel();
        }
    }

    /**
     * Fade-in listener; only the end event matters, and that is where the trees are swapped.
     */
    private final Animator.AnimatorListener transition1AnimatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            onTransitionAnimation1Finished();
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    /**
     * Second stage: it reuses the overlay, which is still on top, and builds a 640 ms fade from
     * 1.0 to 0.
     */
    private void onTransitionAnimation1Finished() {
        transitionDimAnimator = ObjectAnimator.ofFloat(transitionDim, "alpha", 1.0f, 0.0f);
        transitionDimAnimator.setDuration(640);
        transitionDimAnimator.setInterpolator(new LinearInterpolator());
        transitionDimAnimator.addListener(transition2AnimatorListener);
        // The swap runs before the fade-out starts, so the tree changes while the overlay is still
        // fully dark.
        applyNextBackground();
        transitionDimAnimator.start();
    }

    private final Animator.AnimatorListener transition2AnimatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // After the fade-out the overlay is removed, leaving only the new background.
            onTransitionAnimation2Finished();
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    private void onTransitionAnimation2Finished() {
        clearTranditionAnimation();
    }

    /**
     * Added to each Lottie widget in prepareNextBackground. It removes itself, so it acts once per
     * widget. If the widget is already current, as when a Lottie was the first background, it only
     * starts playback; otherwise the widget is pending and its tree is transitioned in.
     */
    private final FaceWidget.ResourceReadyListener mResourceReadyListener = new FaceWidget.ResourceReadyListener() {
        @Override
        public void onResourceReady(final FaceWidget source) {
            AppLog.verbose(TAG, String.format("onResourceReady for widget[%d]", source.getId()));
            source.deleteResourceReadyListener(this);
            if (source == backgroundLottie) {
                playAnimatedBG();
            } else {
                applyNextBackgroundWithTransition();
            }
        }
    };

    // Applies the pattern's color filters once the Lottie composition has loaded
    private static final class BackgroundLottieResultListener implements LottieListener<LottieComposition> {
        /**
         * Holds the owning item and the widget whose layers are recoloured once the composition
         * loads.
         */
        private final MyStyleBackgroundItem item;
        private final LottieWidget widget;
        private final int[] colors;
        private final int pattern;

        BackgroundLottieResultListener(MyStyleBackgroundItem item, LottieWidget widget, int[] colors, int pattern) {
            this.item = item;
            this.widget = widget;
            this.colors = colors;
            this.pattern = pattern;
        }

        /**
         * pattern 0 recolours the PATTERN_4 composition and 1 the PATTERN_7 one; any other value
         * adds no callbacks.
         */
        @Override
        public void onResult(LottieComposition result) {
            if (pattern == 0) {
                item.applyPattern4LottieColorFilters(widget, colors);
            } else if (pattern == 1) {
                item.applyPattern7LottieColorFilters(widget, colors);
            }
        }
    }

    /**
     * Every layer under layer_01 is tinted with colors[0] and every layer under layer_02 with
     * colors[1]; the "**" key matches all descendants.
     */
    void applyPattern4LottieColorFilters(LottieWidget lottie, int[] colors) {
        lottie.addValueCallback(new KeyPath("layer_01", "**"), LottieProperty.COLOR_FILTER,
                frameInfo -> pattern4PrimaryColorFilter(colors, frameInfo));
        lottie.addValueCallback(new KeyPath("layer_02", "**"), LottieProperty.COLOR_FILTER,
                frameInfo -> pattern4SecondaryColorFilter(colors, frameInfo));
    }

    /**
     * Dot group B and both bottom dot groups take colors[2], the two top dots take colors[0] and
     * the Gray layer takes colors[1], so this needs at least three colours.
     */
    void applyPattern7LottieColorFilters(LottieWidget lottie, int[] colors) {
        SimpleLottieValueCallback<ColorFilter> colorFilter0 = frameInfo -> pattern7PrimaryColorFilter(colors, frameInfo);
        SimpleLottieValueCallback<ColorFilter> colorFilter1 = frameInfo -> pattern7SecondaryColorFilter(colors, frameInfo);
        SimpleLottieValueCallback<ColorFilter> colorFilter2 = frameInfo -> pattern7TertiaryColorFilter(colors, frameInfo);
        lottie.addValueCallback(new KeyPath("1_Dot_Group B", "**"), LottieProperty.COLOR_FILTER, colorFilter2);
        lottie.addValueCallback(new KeyPath("1_Dot_Group C", "2_Dot C Top 1", "**"), LottieProperty.COLOR_FILTER, colorFilter0);
        lottie.addValueCallback(new KeyPath("1_Dot_Group C", "2_Dot C Bottom", "**"), LottieProperty.COLOR_FILTER, colorFilter2);
        lottie.addValueCallback(new KeyPath("1_Dot_Group A", "2_Dot A Top 1", "**"), LottieProperty.COLOR_FILTER, colorFilter0);
        lottie.addValueCallback(new KeyPath("1_Dot_Group A", "2_Dot A Bottom", "**"), LottieProperty.COLOR_FILTER, colorFilter2);
        lottie.addValueCallback(new KeyPath("Gray", "**"), LottieProperty.COLOR_FILTER, colorFilter1);
    }

    /**
     * Called per frame, ignores frameInfo and returns a new SRC_ATOP filter, which paints the
     * colour only where the layer already has pixels and so keeps its shape and alpha.
     */
    static ColorFilter pattern4PrimaryColorFilter(int[] colors, LottieFrameInfo<ColorFilter> frameInfo) {
        return new PorterDuffColorFilter(colors[0], PorterDuff.Mode.SRC_ATOP);
    }

    static ColorFilter pattern4SecondaryColorFilter(int[] colors, LottieFrameInfo<ColorFilter> frameInfo) {
        return new PorterDuffColorFilter(colors[1], PorterDuff.Mode.SRC_ATOP);
    }

    static ColorFilter pattern7PrimaryColorFilter(int[] colors, LottieFrameInfo<ColorFilter> frameInfo) {
        return new PorterDuffColorFilter(colors[0], PorterDuff.Mode.SRC_ATOP);
    }


    static ColorFilter pattern7SecondaryColorFilter(int[] colors, LottieFrameInfo<ColorFilter> frameInfo) {
        return new PorterDuffColorFilter(colors[1], PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Reads colors[2]; the default background is PATTERN_4, which only uses the first two entries.
     */
    static ColorFilter pattern7TertiaryColorFilter(int[] colors, LottieFrameInfo<ColorFilter> frameInfo) {
        return new PorterDuffColorFilter(colors[2], PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Builds the tree for the entry at displayCursor, stores it hidden as the pending background,
     * then decides when it appears.
     */
    private void prepareNextBackground(int displayCursor) {
        Animator animator = null;
        LottieWidget widget = null;
        MyStyleBackgroundFluid fluid = null;
        FaceWidget background = new FaceWidget();
        background.setGeometry(0, 0, BACKGROUND_WIDTH, BACKGROUND_HEIGHT);

        // A cursor outside the list, such as -1 or one equal to size(), falls back to
        // getDefaultBackground.
        MyStyleBackgroundData data = displayCursor >= 0 && displayCursor < mBackgroundData.size() ? mBackgroundData.get(displayCursor) : getDefaultBackground();
        int[] colors = data.getColors();
        AppLog.verbose(TAG, "type: " + data.getType());

        PatternData[] patternDataArray = null;
        switch (data.getType()) {
            // Gradation: a white base, three tinted dots that loop through GRADATION_POSITION, and
            // an edge image on top.
            case GRADATION:
                FillColorWidget whiteColor = new FillColorWidget();
                whiteColor.setGeometry(0, 0, BACKGROUND_WIDTH, BACKGROUND_HEIGHT);
                whiteColor.setColor(Color.WHITE);
                background.add(whiteColor);

                ArrayList<ImageWidget> gradationDots = new ArrayList<>();

                Bitmap gradationBitmap = imageLoader.loadBitmap("T5/mystyle_analog_bg.png");
                // i walks colors from the end while ii walks positions. With three colours,
                // position 0 gets colors[2], position 1 colors[1] and position 2 colors[0]; fewer
                // than three colours would index below zero.
                for (int i = colors.length - 1, ii = 0; ii < GRADATION_POSITION.length; --i, ++ii) {
                    ImageWidget dot = new ImageWidget();
                    dot.setImage(gradationBitmap);
                    dot.setGeometry(
                            GRADATION_POSITION[ii].x,
                            GRADATION_POSITION[ii].y,
                            GRADATION_SIZE, GRADATION_SIZE);
                    dot.setColor(colors[i]);
                    background.add(dot);
                    gradationDots.add(dot);
                }

                ImageWidget edge2 = new ImageWidget();
                edge2.setImage(imageLoader.loadBitmap("T5/mystyle_analog_edge_bg.png"));
                edge2.setGeometry(0, 0, BACKGROUND_WIDTH, BACKGROUND_HEIGHT);
                edge2.setColor(Color.RED);
                background.add(edge2);

                // A leg starting at position k always takes durationMs[k], so each dot loops in
                // 1300 + 2400 + 2300 = 6000 ms and all three end together at their start
                // positions.
                int[] durationMs = {1300, 2400, 2300};
                List<Animator> dotAnimatorSets = new ArrayList<>();
                Interpolator fastOutSlowInInterpolator = new PathInterpolator(
                        0.46f, 0.03f, 0.52f, 0.95f);

                // The count is fixed at three, matching GRADATION_POSITION and the dots added
                // above.
                for (int i = 0; i < 3; ++i) {
                    // Example: for i = 2, next_i is 0 and next_next_i is 1, so dot 2 moves
                    // 2→0→1→2.
                    int next_i = (i + 1) % 3;
                    int next_next_i = (i + 2) % 3;

                    ObjectAnimator dot1_position1_x = ObjectAnimator.ofInt(
                            gradationDots.get(i), "positionX",
                            GRADATION_POSITION[i].x, GRADATION_POSITION[next_i].x);
                    dot1_position1_x.setDuration(durationMs[i]);
                    dot1_position1_x.setInterpolator(fastOutSlowInInterpolator);

                    ObjectAnimator dot1_position1_y = ObjectAnimator.ofInt(
                            gradationDots.get(i), "positionY",
                            GRADATION_POSITION[i].y, GRADATION_POSITION[next_i].y);
                    dot1_position1_y.setDuration(durationMs[i]);
                    dot1_position1_y.setInterpolator(fastOutSlowInInterpolator);

                    ObjectAnimator dot1_position2_x = ObjectAnimator.ofInt(
                            gradationDots.get(i), "positionX",
                            GRADATION_POSITION[next_i].x, GRADATION_POSITION[next_next_i].x);
                    dot1_position2_x.setDuration(durationMs[next_i]);
                    dot1_position2_x.setInterpolator(fastOutSlowInInterpolator);

                    ObjectAnimator dot1_position2_y = ObjectAnimator.ofInt(
                            gradationDots.get(i), "positionY",
                            GRADATION_POSITION[next_i].y, GRADATION_POSITION[next_next_i].y);
                    dot1_position2_y.setDuration(durationMs[next_i]);
                    dot1_position2_y.setInterpolator(fastOutSlowInInterpolator);

                    ObjectAnimator dot1_position3_x = ObjectAnimator.ofInt(
                            gradationDots.get(i), "positionX",
                            GRADATION_POSITION[next_next_i].x, GRADATION_POSITION[i].x);
                    dot1_position3_x.setDuration(durationMs[next_next_i]);
                    dot1_position3_x.setInterpolator(fastOutSlowInInterpolator);

                    ObjectAnimator dot1_position3_y = ObjectAnimator.ofInt(
                            gradationDots.get(i), "positionY",
                            GRADATION_POSITION[next_next_i].y, GRADATION_POSITION[i].y);
                    dot1_position3_y.setDuration(durationMs[next_next_i]);
                    dot1_position3_y.setInterpolator(fastOutSlowInInterpolator);

                    // Within each leg x and y run together, and each leg waits for the one before,
                    // giving three chained legs per dot.
                    AnimatorSet dot1_positionSet = new AnimatorSet();
                    dot1_positionSet.play(dot1_position1_x).with(dot1_position1_y);
                    dot1_positionSet.play(dot1_position2_x).with(dot1_position2_y).after(dot1_position1_x);
                    dot1_positionSet.play(dot1_position3_x).with(dot1_position3_y).after(dot1_position2_x);

                    dotAnimatorSets.add(dot1_positionSet);
                }

                // All three dot loops run in parallel; the listener below restarts the whole set
                // to make it endless.
                final AnimatorSet gradationAnimatorSet = new AnimatorSet();
                gradationAnimatorSet.playTogether(dotAnimatorSets);
                animator = gradationAnimatorSet;
                // restart the set when it finishes unless it was cancelled
                gradationAnimatorSet.addListener(new Animator.AnimatorListener() {
                    boolean cancel = false;

                    @Override
                    public void onAnimationStart(Animator animation) {
                        // Resetting the flag on start lets a set that was cancelled and later
                        // started again keep looping; cancel reports onAnimationCancel before
                        // onAnimationEnd, so the flag is set in time.
                        cancel = false;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (!cancel) {
                            gradationAnimatorSet.start();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        cancel = true;
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                break;
            // These cases fall through deliberately: each one fills patternDataArray only if an
            // earlier case has not, so for example PATTERN_2 keeps PATTERN_2_DATA and then runs
            // the shared build under PATTERN_1.
            case PATTERN_5:
                patternDataArray = PATTERN_5_DATA;
            case PATTERN_2:
                if (patternDataArray == null) patternDataArray = PATTERN_2_DATA;
            case PATTERN_3:
                if (patternDataArray == null) patternDataArray = PATTERN_3_DATA;
            case PATTERN_1:
                if (patternDataArray == null) patternDataArray = PATTERN_1_DATA;

                // Black base drawn under the pattern layers.
                FillColorWidget blackColor = new FillColorWidget();
                blackColor.setGeometry(0, 0, BACKGROUND_WIDTH, BACKGROUND_HEIGHT);
                blackColor.setColor(Color.BLACK);
                background.add(blackColor);

                // Container for the pattern layers, pivoted at the frame centre (180, 180) so the
                // scale animation shrinks and grows around the middle.
                FaceWidget patternView = new FaceWidget();
                patternView.setPosition(0, 0);
                patternView.setSize(BACKGROUND_WIDTH, BACKGROUND_HEIGHT);
                patternView.setPivot(BACKGROUND_WIDTH/2, BACKGROUND_HEIGHT/2);
                background.add(patternView);

                for (PatternData pd : patternDataArray) {
                    ImageWidget pv = new ImageWidget();
                    pv.setImage(imageLoader.loadBitmap(pd.patternImage));
                    // (360 − 460) / 2 = −50, so each layer sits at (−50, −50) and is centred on
                    // the frame.
                    pv.setGeometry(
                            (BACKGROUND_WIDTH - PATTERN_SIZE)/2,
                            (BACKGROUND_HEIGHT - PATTERN_SIZE)/2,
                            PATTERN_SIZE, PATTERN_SIZE);
                    // Each non-fixed index must be smaller than colors.length.
                    if (pd.colorIndex != PatternData.COLOR_INDEX_FIXED) {
                        pv.setColor(colors[pd.colorIndex]);
                    } else {
                        pv.setColor(pd.fixedColorString);
                    }
                    patternView.add(pv);
                }

                ImageWidget edge = new ImageWidget();
                edge.setImage(imageLoader.loadBitmap("T5/Pattern type/pattern_edge_shadow_bg.png"));
                edge.setGeometry(0, 0, BACKGROUND_WIDTH, BACKGROUND_HEIGHT);
                background.add(edge);

                final Interpolator fastOutSlowInInterpolator2 = new PathInterpolator(
                        0.25f, 0.46f, 0.45f, 0.94f);
                final Interpolator fastOutSlowInInterpolator3 = new PathInterpolator(
                        0.46f, 0.03f, 0.52f, 0.95f);

                // The scale goes 1.0 to 0.9 over 1000 ms and back over 1000 ms, a 2000 ms pulse.
                // There is no restart listener, so each start plays one pulse.
                final ObjectAnimator anim1 = ObjectAnimator.ofFloat(patternView, "scale", 1.0f, 0.9f);
                anim1.setDuration(1000);
                anim1.setInterpolator(fastOutSlowInInterpolator2);
                final ObjectAnimator anim2 = ObjectAnimator.ofFloat(patternView, "scale", 0.9f, 1.0f);
                anim2.setDuration(1000);
                anim2.setInterpolator(fastOutSlowInInterpolator3);
                final AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playSequentially(anim1, anim2);
                animator = animatorSet;
                break;
            case PATTERN_4:
                // The composition loads asynchronously; the ready listener drives the swap, and
                // the task listener recolours the layers once the composition arrives.
                widget = new LottieWidget(context, -1);
                widget.addResourceReadyListener(mResourceReadyListener);
                widget.setGeometry(0, 0, BACKGROUND_WIDTH, BACKGROUND_HEIGHT);
                LottieTask<LottieComposition> task = LottieCompositionFactory.fromAsset(context, "json/custom/06-03-Pattern_Type_03.json");
                widget.setCompositionTask(task);
                // Pattern 0 selects the PATTERN_4 colour mapping.
                task.addListener(new BackgroundLottieResultListener(this, widget, colors, 0));
                background.add(widget);


                ImageWidget edge4 = new ImageWidget();
                edge4.setImage(imageLoader.loadBitmap("T5/Pattern type/pattern_edge_shadow_bg.png"));
                edge4.setGeometry(0, 0, BACKGROUND_WIDTH, BACKGROUND_HEIGHT);
                background.add(edge4);
                break;
            case PATTERN_7:
                widget = new LottieWidget(context, -1);
                widget.addResourceReadyListener(mResourceReadyListener);
                widget.setGeometry(0, 0, BACKGROUND_WIDTH, BACKGROUND_HEIGHT);
                LottieTask<LottieComposition> task7 = LottieCompositionFactory.fromAsset(context, "json/custom/my_style_pattern_01.json");
                widget.setCompositionTask(task7);
                task7.addListener(new BackgroundLottieResultListener(this, widget, colors, 1));
                background.add(widget);

                ImageWidget edge7 = new ImageWidget();
                edge7.setImage(imageLoader.loadBitmap("T5/Pattern type/pattern_edge_shadow_bg.png"));
                edge7.setGeometry(0, 0, BACKGROUND_WIDTH, BACKGROUND_HEIGHT);
                background.add(edge7);
                break;

            case PATTERN_6:
                // Draws into the background tree; the key colours are passed in the order
                // colors[1], colors[0], colors[2].
                fluid = new MyStyleBackgroundFluid(context, background);
                fluid.init(context);
                fluid.setKeyColors(new int[]{colors[1], colors[0], colors[2]});

                break;
            // An unknown type leaves the tree empty, and it is still installed as the next
            // background.
            default:
                AppLog.error(TAG, "wrong type:" + data.getType());
                break;
        }

        // Replaces any pending tree not yet shown; its Lottie listener is removed first so a late
        // load of the discarded widget cannot start a transition.
        if (mBackgroundNext != null) {
            if (backgroundLottieNext != null) {
                backgroundLottieNext.deleteResourceReadyListener(mResourceReadyListener);
            }
            mBackgroundNext.unparent();
        }
        mBackgroundNext = background;
        // Added hidden; applyNextBackground makes it visible.
        getBaseWidget().add(mBackgroundNext);
        mBackgroundNext.setVisible(false);
        backgroundAnimatorNext = animator;
        backgroundLottieNext = widget;
        fluidViewNext = fluid;

        // The first background is shown at once with no dim. Later non-Lottie backgrounds
        // transition right away, while Lottie ones wait for mResourceReadyListener. If a Lottie
        // background is the first one, the listener fires later and starts it as the current
        // background.
        if (mBackground == null) {
            applyNextBackground();
        } else if (widget == null) {
            applyNextBackgroundWithTransition();
        } else {
            // For a target other than NORMAL the ready callback is run now rather than waiting for
            // the load; it removes itself and, because the widget is still pending, runs the
            // transition.
            if (target != Target.NORMAL) {
                mResourceReadyListener.onResourceReady(widget);
            }
        }
    }

    /**
     * Acts only when normalAnimationShouldPlay returns true. A paused animator is resumed, an idle
     * one started and a running one left alone, so repeated calls never restart the gradation loop
     * or the pattern pulse.
     */
    private void playAnimatedBG() {
        if (normalAnimationShouldPlay()) {
            if (backgroundAnimator != null) {
                AppLog.verbose(TAG, "play backgroundAnimator!!");
                if (backgroundAnimator.isPaused()) {
                    backgroundAnimator.resume();
                } else if (!backgroundAnimator.isRunning()) {
                    backgroundAnimator.start();
                }
            }
            if (backgroundLottie != null) {
                // A Lottie that is not ready yet is left alone here; once ready, it is started by
                // the playAnimatedBG call at the end of applyNextBackground, or by
                // mResourceReadyListener if it is already current.
                if (backgroundLottie.isResourceReady() && !backgroundLottie.drawable.isAnimating()) {
                    backgroundLottie.start();
                }
            }
            if (mFluidView != null) {
                mFluidView.play();
            }
        }
    }

    /**
     * Pauses rather than cancels, so playAnimatedBG can resume from the same point; pausing also
     * keeps the gradation set from reaching onAnimationEnd and restarting itself.
     */
    private void stopAnimatedBG() {
        if (backgroundAnimator != null) {
            AppLog.verbose(TAG, "pause backgroundAnimator!!");
            backgroundAnimator.pause();
        }
        if (backgroundLottie != null) {
            backgroundLottie.pause();
        }
        if (mFluidView != null) {
            mFluidView.pause();
        }
    }

    /**
     * This must be called before onCreate, which reads the list at cursor. A cursor outside
     * backgroundData, such as -1 for no selection, shows the default background.
     */
    public final void setBackgroundData(@NonNull ArrayList<MyStyleBackgroundData> backgroundData, int cursor) {
        // The caller's list object itself is kept, so changes to it are seen by the next
        // prepareNextBackground.
        mBackgroundData = backgroundData;
        mBackgroundDataCursor = cursor;
    }

    @Override
    public void onCreate() {
        // The base widget is 450 px square, while each background tree is 360 px square at its
        // origin.
        getBaseWidget().setGeometry(0, 0, 450, 450);
        // The loader has to exist before prepareNextBackground builds image-based trees.
        imageLoader = new BitmapLoader(context);
        prepareNextBackground(mBackgroundDataCursor);
    }

    /**
     * Rebuilds from the stored cursor; with a background already shown, this goes through the dim
     * transition, or the Lottie load for Lottie types.
     */
    public void applyBackgroundImmediately() {
        prepareNextBackground(mBackgroundDataCursor);
    }

    @Override
    public void onAmbientModeChanged(boolean inAmbientMode, boolean burnInProtection, ArrayList<Animator> animations) {
        // Ambient mode pauses the current animations and leaving it resumes them.
        if (inAmbientMode) {
            stopAnimatedBG();
        } else {
            playAnimatedBG();
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (visible) {
            playAnimatedBG();
        } else {
            stopAnimatedBG();
        }
    }

    @Override
    public void onPreviewModeChanged(boolean isPreview) {
        super.onPreviewModeChanged(isPreview);
        // Only leaving preview resumes playback here; entering preview leaves the animations as
        // they are.
        if (!isPreview) {
            playAnimatedBG();
        }
    }

    /**
     * Returns a new PATTERN_4 entry on each call; only its first two colours are read by the
     * PATTERN_4 filters.
     */
    public static MyStyleBackgroundData getDefaultBackground() {
        return new MyStyleBackgroundData("bg0",
                MyStyleBackgroundData.BackgroundType.PATTERN_4,
                new int[]{ Color.argb(255, 45, 53, 136), Color.argb(255, 199, 152, 106), 0 });
    }
}
