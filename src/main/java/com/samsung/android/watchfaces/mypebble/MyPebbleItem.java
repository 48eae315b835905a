/*
 * Drives an animated watch face built from a sequence of Lottie animation widgets whose image
 * assets are filled with bitmaps from a shared list of units. onCreate builds the base widget,
 * creates one LottieWidget per step and loads its composition through setupPlayLottieList. A
 * one-shot resource-ready listener then installs an image delegate that picks unit bitmaps by step
 * and asset id. An animator listener chains the steps: when one ends it is hidden and the next is
 * shown and started. Ambient, visibility and preview callbacks start or stop the current step, and
 * subclasses supply the source list and unit contents.
 */
package com.samsung.android.watchfaces.mypebble;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieResult;
import com.airbnb.lottie.LottieTask;
import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.item.FaceItem;
import com.samsung.android.watch.watchface.watchfacelottie.LottieWidget;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.FillColorWidget;
import com.samsung.android.watchfaces.R;
import com.samsung.android.watchfaces.mypebble.unit.IUnit;
import com.samsung.android.watchfaces.mypebble.unit.UnitDrawable;
import com.samsung.android.watchfaces.util.WFLog;

import java.io.File;
import java.util.ArrayList;

public abstract class MyPebbleItem extends FaceItem {
    private static final String ID = "MyPebbleItem";
    private static final String TAG = ID;

    private static final int UNIT_COUNT = 6;
    private static final int LOTTIE_NORMAL_MODE_STEP_MAX = 7;
    private static final int LOTTIE_OTHER_MODE_STEP_MAX = 1;

    /**
     * Default compositions, indexed by step number in setupPlayLottieList; used when
     * getSourceListsize() is zero or less.
     */
    private static final String[] DEFAULT_LOTTIE_LIST = {
            "json/default/pebble_01.json",
    };

    /**
     * Custom compositions, indexed by step number like the default list; used when
     * getSourceListsize() is above zero.
     */
    private static final String[] CUSTOM_LOTTIE_LIST = {
            "json/custom/pebble_01.json",
    };

    private final static String[] DEFAULT_IMAGES = {
            "my_pebbles_unit_02",
            "my_pebbles_unit_05",
            "my_pebbles_unit_07",
            "my_pebbles_unit_09",
            "my_pebbles_unit_12",
            "my_pebbles_unit_14",
    };

    /**
     * Holds a background's id, type and image name; the name is reduced to its file name the first
     * time it is read.
     */
    public static final class BackgroundData {
        private final String id;
        private final String type;
        private String imageName;

        public BackgroundData(String id, String type, String imageName) {
            this.id = id;
            this.type = type;
            this.imageName = imageName;
        }

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        /**
         * Splits on the path separator and keeps the last segment, then stores it back, so
         * "a/b/c.png" becomes "c.png" and later calls return that without splitting again.
         */
        public String getImageName() {
            if (imageName.contains(File.separator)) {
                String[] imageNames = imageName.split(File.separator);
                if (imageNames.length > 0) {
                    imageName = imageNames[imageNames.length - 1];
                }
            }
            return imageName;
        }
    }

    private FaceWidget base;

    /**
     * Index into playLottieList of the step that is playing now; advanced by the animator listener
     * and read by start, stop and the ready listener.
     */
    private int lottieStep = 0;

    private LottieWidget[] playLottieList;

    private Animator.AnimatorListener lottieListener = null;

    /**
     * Units whose bitmaps fill the Lottie image assets; filled by createDrawableUnitList or by
     * subclasses, and read by the image delegate, the step listener and updateAllBitmaps.
     */
    private final ArrayList<IUnit> unitList = new ArrayList<>();

    /**
     * Added to each Lottie widget in setupPlayLottieList and removed from the widget at the end of
     * its own callback, so it runs once per load.
     */
    private final FaceWidget.ResourceReadyListener resourceReadyListener = new FaceWidget.ResourceReadyListener() {
        @Override
        public void onResourceReady(FaceWidget widget) {
            WFLog.e(TAG, String.format("onResourceReady for widget[%d]", widget.getId()));
            LottieWidget lottieWidget = (LottieWidget) widget;
            // Set bitmap fetcher
            ImageAssetDelegate bitmapFetcher = (size) -> {
                String key = size.getId();
                int width = size.getWidth();
                int height = size.getHeight();
                WFLog.d(TAG, "fetch bitmap : " + key + " / " + width + " / " + height);
                int index = getLottieIndex(lottieWidget);
                for (int i = 0; i < unitList.size(); i++) {
                    if (unitList.get(i).isMatchedId(index, key)) {
                        return unitList.get(i).getUnitImage();
                    }
                }
                // No unit matches: fall back to the default gallery image
                return Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.gallery_default_image_01), width, height, false);
            };
            LottieDrawable style = lottieWidget.drawable;
            style.setImageAssetDelegate(bitmapFetcher);
            // Animation start after ready lottie files
            if (lottieWidget.equals(playLottieList[lottieStep])) {
                if (!style.isAnimating() && normalAnimationShouldPlay()) {
                    startLottieAnimation();
                } else {
                    stopLottieAnimation();
                }
            }

            // In customization and headless targets with preview mode on, only the first widget is
            // shown, frozen at progress 0.435; every other widget is hidden.
            if (target == Target.CUSTOMIZATION || target == Target.ANDROIDX_HEADLESS) {
                if (isPreviewMode()) {
                    if (lottieWidget.equals(playLottieList[0])) {
                        playLottieList[0].setVisible(true);
                        playLottieList[0].setProgress(0.435f);
                    } else {
                        lottieWidget.setVisible(false);
                    }
                }
            }
            widget.deleteResourceReadyListener(this);
        }
    };

    private final Handler updateImageHandler = new Handler(Looper.getMainLooper());

    // constructor
    public MyPebbleItem(@NonNull InstanceContext instanceContext, @NonNull Target target) {
        super(instanceContext, ID, target);
    }

    public MyPebbleItem(@NonNull InstanceContext instanceContext, String id, @NonNull Target target) {
        super(instanceContext, id, target);
    }

    public abstract int getSourceListsize();

    public abstract void createUnitList();

    public abstract void clearSourceList();

    private void createLottieWidget() {
        // One widget per step: seven for the NORMAL target, one for every other target.
        playLottieList = new LottieWidget[getLottieStepMax()];

        lottieListener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            // Hides the finished step and moves to the next. At the end it wraps to the start step
            // and refreshes the units if sources exist. It then pushes unit images into the new
            // step, shows it and starts it. For NORMAL, steps run 0,1,…,6 and then loop over 1…6;
            // for other targets step 0 repeats.
            @Override
            public void onAnimationEnd(Animator animator) {
                WFLog.d(TAG, "Lottie step : " + lottieStep + " / " + playLottieList[lottieStep].getId());
                // Listeners are removed before the step is hidden, and the listener is added again
                // only to the step about to start, so one end event cannot advance the sequence
                // twice.
                playLottieList[lottieStep].drawable.removeAllAnimatorListeners();
                playLottieList[lottieStep].setVisible(false);
                lottieStep++;

                if (lottieStep == getLottieStepMax()) {
                    lottieStep = getLottieStartStep();
                    if (getSourceListsize() > 0) {
                        updateUnitList();
                    }
                }

                if (getSourceListsize() > 0) {
                    for (int i = 0; i < unitList.size(); i++) {
                        String key = unitList.get(i).getMatchedId(lottieStep);
                        if (key != null) {
                            playLottieList[lottieStep].setUnitImage(unitList.get(i).getUnitImage(), key);
                        }
                    }
                }
                playLottieList[lottieStep].setVisible(true);
                playLottieList[lottieStep].drawable.addAnimatorListener(lottieListener);
                playLottieList[lottieStep].start();
                WFLog.i(TAG, "playLottieList[" + lottieStep + "].start");
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        };

        for (int i = 0; i < getLottieStepMax(); i++) {
            // Each widget is sized to the full 360 by 360 base and stacked on it, so whichever
            // step is visible covers the face.
            playLottieList[i] = new LottieWidget(context, 0);
            playLottieList[i].setGeometry(0, 0, 360, 360);
            base.add(playLottieList[i]);
        }
    }

    /**
     * Step 0 plays only once in the NORMAL target, because the loop wraps back to 1.
     */
    private int getLottieStartStep() {
        return this.target == Target.NORMAL ? 1 : 0;
    }

    private int getLottieStepMax() {
        return this.target == Target.NORMAL ? LOTTIE_NORMAL_MODE_STEP_MAX : LOTTIE_OTHER_MODE_STEP_MAX;
    }

    /**
     * Matches by widget id rather than by reference; returns -1 when no step widget has that id,
     * and that value is passed on to the units' id matching.
     */
    private int getLottieIndex(FaceWidget widget) {
        for (int i = 0; i < getLottieStepMax(); i++) {
            if (playLottieList[i].getId() == widget.getId()) {
                return i;
            }
        }
        return -1;
    }

    public final void clearUnitList() {
        unitList.clear();
    }

    public final int getUnitCount() {
        return UNIT_COUNT;
    }

    public final ArrayList<IUnit> getUnitList() {
        return unitList;
    }

    /**
     * Starts only when the current widget has its resources and is not already running. The
     * animator listener is attached before start so that the end of this step advances the
     * sequence.
     */
    private void startLottieAnimation() {
        if (normalAnimationShouldPlay()) {
            if (playLottieList[lottieStep] != null && playLottieList[lottieStep].isResourceReady() && !playLottieList[lottieStep].drawable.isAnimating()) {
                playLottieList[lottieStep].drawable.addAnimatorListener(lottieListener);
                playLottieList[lottieStep].setVisible(true);
                playLottieList[lottieStep].start();
                WFLog.i(TAG, "playLottieList[" + lottieStep + "].start");
            }
        }
    }

    /**
     * Removes the listeners as well as stopping, so a stopped step does not trigger the move to
     * the next step.
     */
    private void stopLottieAnimation() {
        if (playLottieList[lottieStep] != null) {
            playLottieList[lottieStep].drawable.removeAllAnimatorListeners();
            playLottieList[lottieStep].stop();
            WFLog.i(TAG, "playLottieList[" + lottieStep + "].stop");
        }
    }

    /**
     * Pushes into every step the bitmap of every unit that has an asset id for that step,
     * regardless of which step is playing.
     */
    private void updateAllBitmaps() {
        for (int step = 0; step < getLottieStepMax(); step++) {
            for (int i = 0; i < unitList.size(); i++) {
                String key = unitList.get(i).getMatchedId(step);
                if (key != null) {
                    playLottieList[step].setUnitImage(unitList.get(i).getUnitImage(), key);
                }
            }
        }
    }

    public abstract void setPebbles(ArrayList<String> pebbles);

    /**
     * Builds six built-in units and maps each unit to asset ids per step. For step n from 1 to 5,
     * unit n fills "image_1" and unit n+1 fills "image_0". Step 0 uses only unit 1 as "image_0",
     * and step 6 pairs unit 6 as "image_1" with unit 1 as "image_0".
     */
    public final void createDrawableUnitList() {
        UnitDrawable unit_1 = new UnitDrawable(context, "unit_2", R.drawable.my_pebbles_unit_02, 260, 236, "#ff7655ca");
        unit_1.setMatchedId(0, "image_0");
        unit_1.setMatchedId(1, "image_1");
        unit_1.setMatchedId(6, "image_0");
        unitList.add(unit_1);

        UnitDrawable unit_2 = new UnitDrawable(context, "unit_5", R.drawable.my_pebbles_unit_05, 256, 258, "#ff9ec0e6");
        unit_2.setMatchedId(1, "image_0");
        unit_2.setMatchedId(2, "image_1");
        unitList.add(unit_2);

        UnitDrawable unit_3 = new UnitDrawable(context, "unit_7", R.drawable.my_pebbles_unit_07, 262, 240, "#ffcb2525");
        unit_3.setMatchedId(2, "image_0");
        unit_3.setMatchedId(3, "image_1");
        unitList.add(unit_3);

        UnitDrawable unit_4 = new UnitDrawable(context, "unit_9", R.drawable.my_pebbles_unit_09, 250, 230, "#ff314389");
        unit_4.setMatchedId(3, "image_0");
        unit_4.setMatchedId(4, "image_1");
        unitList.add(unit_4);

        UnitDrawable unit_5 = new UnitDrawable(context, "unit_12", R.drawable.my_pebbles_unit_12, 242, 252, "#ff479f5a");
        unit_5.setMatchedId(4, "image_0");
        unit_5.setMatchedId(5, "image_1");
        unitList.add(unit_5);

        UnitDrawable unit_6 = new UnitDrawable(context, "unit_14", R.drawable.my_pebbles_unit_14, 266, 230, "#ffec7912");
        unit_6.setMatchedId(5, "image_0");
        unit_6.setMatchedId(6, "image_1");
        unitList.add(unit_6);
    }

    /**
     * Stops the current step before reloading, so a running animation does not keep its listener
     * while its composition is replaced.
     */
    public void setupPlayLottieList() {
        stopLottieAnimation();
        for (int key = 0; key < getLottieStepMax(); key++) {
            // Drops the ready listener from widgets that already loaded, so it is not registered
            // twice when it is added again below.
            if (playLottieList[key].isResourceReady()) {
                playLottieList[key].deleteResourceReadyListener(resourceReadyListener);
            }
            // The NORMAL target loads compositions asynchronously and keeps every widget hidden
            // until the step listener shows it. Other targets load synchronously so step 0 can get
            // its unit images and be shown at once at progress 0.435.
            if (this.target == Target.NORMAL) {
                // Setup default/custom Lottie for the normal target
                LottieTask<LottieComposition> composition = null;
                if(getSourceListsize() > 0) {
                    composition = LottieCompositionFactory.fromAsset(context, CUSTOM_LOTTIE_LIST[key]);
                }
                else {
                    composition = LottieCompositionFactory.fromAsset(context, DEFAULT_LOTTIE_LIST[key]);
                }

                playLottieList[key].setCompositionTask(composition);
                playLottieList[key].setVisible(false);
            } else {
                // Setup default/custom Lottie for the other targets
                LottieResult<LottieComposition> composition = null;
                if(getSourceListsize() > 0) {
                    composition = LottieCompositionFactory.fromAssetSync(context, CUSTOM_LOTTIE_LIST[key]);
                } else {
                    composition = LottieCompositionFactory.fromAssetSync(context, DEFAULT_LOTTIE_LIST[key]);
                }
                playLottieList[key].setCompositionResult(composition);
                if (key == 0) {
                    WFLog.e(TAG, "customize " + key + " setup");
                    if (getSourceListsize() > 0) {
                        for (int i = 0; i < unitList.size(); i++) {
                            String id = unitList.get(i).getMatchedId(key);
                            if (id != null) {
                                playLottieList[key].setUnitImage(unitList.get(i).getUnitImage(), id);
                            }
                        }
                    }

                    playLottieList[key].setVisible(true);
                    playLottieList[key].setProgress(0.435f);
                } else {
                    playLottieList[key].setVisible(false);
                }
            }
            // Registered after the composition is set, so the image delegate and the start check
            // run once this load is ready.
            playLottieList[key].addResourceReadyListener(resourceReadyListener);
        }
    }

    /**
     * Does nothing without sources. The headless target pushes bitmaps at once. Other targets
     * cancel any pending refresh and then check every 100 ms until all step widgets report ready
     * before pushing bitmaps.
     */
    public void update() {
        if (getSourceListsize() <= 0) {
            return;
        }
        if(target == Target.ANDROIDX_HEADLESS) {
            updateAllBitmaps();
        } else {
            // Redraw image after check resource readiness
            updateImageHandler.removeCallbacksAndMessages(null);
            updateImageHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    for (int step = 0; step < getLottieStepMax(); step++) {
                        if (!playLottieList[step].isResourceReady()) {
                            updateImageHandler.postDelayed(this, 100);
                            return;
                        }
                    }
                    updateAllBitmaps();
                }
            }, 100);
        }
    }

    public abstract void updateUnitList();

    @Override
    public void onAmbientModeChanged(boolean inAmbientMode, boolean lowBitInAmbient, ArrayList<Animator> animators) {
        super.onAmbientModeChanged(inAmbientMode, lowBitInAmbient, animators);

        if (inAmbientMode) {
            stopLottieAnimation();
        } else {
            startLottieAnimation();
        }
    }

    @Override
    public void onCreate() {
        WFLog.d(TAG, "onCreate");
        // The base must be set before createLottieWidget adds the step widgets to it, and the
        // widgets must exist before setupPlayLottieList loads them.
        base = getBaseWidget();
        base.setGeometry(0, 0, 360, 360);

        FillColorWidget fillColorWidget = new FillColorWidget();
        fillColorWidget.setColor(0xFF0000FF);
        base.add(fillColorWidget);

        createLottieWidget();

        setupPlayLottieList();

        // lottieStep is still 0 here, so in the NORMAL target the first step stays hidden until
        // startLottieAnimation shows it.
        if (this.target == Target.NORMAL) {
            playLottieList[lottieStep].setVisible(false);
        }
        update();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WFLog.i(TAG, "onDestroy");
        // Cancels any pending bitmap refresh, so the polling runnable does not run after
        // destruction.
        updateImageHandler.removeCallbacksAndMessages(null);
        for (int i = 0; i < getLottieStepMax(); i++) {
            if (playLottieList[i] != null) {
                playLottieList[i].drawable.removeAllAnimatorListeners();
                playLottieList[i].stop();
            }
        }
    }

    @Override
    public void onDeviceLockedChanged(boolean deviceLocked) {
        super.onDeviceLockedChanged(deviceLocked);
    }

    @Override
    public void onPreviewModeChanged(boolean previewMode) {
        // Playback resumes when preview mode ends; entering preview does not stop it here.
        super.onPreviewModeChanged(previewMode);
        if (!previewMode) {
            startLottieAnimation();
        }
    }

    @Override
    public void onVisibilityChanged(boolean visivility) {
        super.onVisibilityChanged(visivility);
        if (visivility) {
            startLottieAnimation();
        } else {
            stopLottieAnimation();
        }
    }

    /**
     * Returns an integer between n1 and n2 inclusive: with n1 = 1 and n2 = 3, Math.random() * 3
     * lies in [0, 3), truncates to 0, 1 or 2, and adding 1 gives 1 to 3.
     */
    public static int randomRange(int n1, int n2) {
        return (int) (Math.random() * (n2 - n1 + 1)) + n1;
    }
}
