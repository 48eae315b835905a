/*
 * Draws a daily activity complication as three stacked Lottie animations whose played length
 * follows values read from the shared health model, and shows a static image instead whenever
 * normal data can't be used or preview mode is on. onCreate builds the widget tree, loads the
 * animations, registers with the health model and the style, sets mReady and then runs
 * updateComplicationData; onDestroy undoes each registration and clears mReady. Model
 * notifications and preview, lock and locale changes all lead to updateComplicationData, which
 * picks the visible widget, refreshes the value arrays and then either freezes or restarts the
 * animations. Style colour changes go through applyColors, which tints the preview image and
 * attaches a colour callback to every animation layer.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication.complications;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.LottieResult;
import com.airbnb.lottie.LottieTask;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.model.KeyPath;
import com.google.android.gms.internal.wear_companion.XE;
import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBase;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.complicationbase.ComplicationSlotInfo;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.HealthDataModel;
import com.samsung.android.watch.watchface.data.HealthPreviewModel;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationItem;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationStyle;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.widget.MaskingWidget;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.widget.RenderBitmapCacheWidget;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.watchfacelottie.LottieWidget;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;

public final class DailyActivityComplication extends ComplicationBase implements Observer, DataListener {

    static final String TAG = "ComplicationDailyActivity";

    /**
     * Full-length duration in milliseconds; each animation plays this span scaled by its
     * progress-to-target ratio, or the whole span when the target is zero.
     */
    private static final int ANIMATION_PLAY_TIME_SPAN_MS = 300;

    /**
     * Asset paths indexed by widget: index 0 feeds mActiveMinuteLottie, 1 feeds mFloorLottie and 2
     * feeds mActiveTimeLottie, so reordering the array swaps the animations.
     */
    public static final String[] animationPaths = {
            "Circle_type/Daily_activity/dtype_3.json",
            "Circle_type/Daily_activity/dtype_2.json",
            "Circle_type/Daily_activity/dtype_1.json"
    };

    public final XE mData;
    public final Size mSurfaceSize;
    public final Rect mTapArea;

    public final int mSurfaceWidth;
    public final int mSurfaceHeight;

    public MaskingWidget mPreviewWidget;
    public ImageWidget mPreviewImageWidget;
    public Bitmap mPreviewBitmap;

    public MaskingWidget mNormalWidget;
    public RenderBitmapCacheWidget mContainerWidget;

    public CircleComplicationStyle mComplicationConfig;
    public ComplicationBgItem mDailyActivityItem;

    public LottieWidget mActiveMinuteLottie;
    public LottieWidget mFloorLottie;
    public LottieWidget mActiveTimeLottie;

    public HealthDataModel mModel;
    public HealthPreviewModel mPreviewModel;

    public BitmapLoader mBitmapLoader;

    /**
     * Starts as the tap area's left edge, but it only reaches the layout when the 194 size sets it
     * to -8 for the base widget's x position.
     */
    public int mOriginX;
    public int mGeometryX;
    public int mGeometryY;
    public int mWidgetWidth;
    public int mWidgetHeight;

    public FaceWidget mBaseWidget;

    /**
     * Colour chosen by the last applyColors call; onChanged logs it before it is replaced.
     */
    public int mIconColor = 0;

    /**
     * Gate for updateComplicationData and startStopLottieAnimation: true only from the end of
     * widget setup in onCreate until onDestroy, so callbacks outside that window do nothing.
     */
    public boolean mReady = false;

    /**
     * Per-animation targets, indexed like animationPaths; filled only in normal mode from the
     * model's distance, calories and step count, each multiplied by 3, and otherwise left at their
     * last values, which are zero before any normal update.
     */
    public final float[] mTargetValues = new float[] {0, 0, 0};
    /**
     * Per-animation current values from floors, active minutes and active time; an entry below 1
     * parks its animation at progress 0.
     */
    public final float[] mProgressValues = new float[] {0, 0, 0};
    /**
     * Last progress-to-target ratio per animation; a restarted animation begins at this value, and
     * the entry is updated only after the restart, so each run starts from the ratio stored by the
     * previous run.
     */
    public final float[] mProgressRatio = new float[] {0, 0, 0};

    public final com.google.firebase.platforminfo.c mColorCallback = new com.google.firebase.platforminfo.c(this, 21);

    public final LottieStartListener mLottieReadyListener = new LottieStartListener (this);

    public final ComplicationDispatcher mIconColorListener = new ComplicationDispatcher (this, 2);

    public DailyActivityComplication(
            @NonNull final InstanceContext context,
            @NonNull final Target target,
            @NonNull final XE data,
            @NonNull CircleComplicationStyle config) {
        // The size and tap rectangle come from the data object and are cast here, so a value of
        // another type fails with ClassCastException at construction.
        super(context, TAG, target);
        mData = data;
        mSurfaceSize = (Size) data.e;
        mTapArea = (Rect) data.f;
        mOriginX = mTapArea.left;
        mSurfaceWidth = mSurfaceSize.getWidth();
        mSurfaceHeight = mSurfaceSize.getHeight();
        mComplicationConfig = config;
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // Each registration here is undone in onDestroy: beginChangeNotify pairs with
        // endChangeNotify, addListener with removeListener, and acquire with release.
        mModel = (HealthDataModel) ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
        DataModel2.beginChangeNotify(mModel, target);
        mModel.addListener(DataSourceType.HEALTH_DAILY_ACTIVITY, this);

        mPreviewModel = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
        mPreviewModel.acquire();

        mModel.readDailyActivityLink();
        mModel.getDailyActivityError();

        // Identity comparison with the shared SIZE_194 constant; when it holds, the layout uses a
        // 132x116 widget at the origin and no background item, otherwise a 92x83 widget at (12,
        // 19) over a ComplicationBgItem.
        boolean is194 = mSurfaceSize == CircleComplicationItem.SIZE_194;
        if (is194) {
            mOriginX = -8;
            mGeometryX = 0;
            mGeometryY = 0;
            mWidgetWidth = 132;
            mWidgetHeight = 116;
        } else {
            mGeometryX = 12;
            mGeometryY = 19;
            mWidgetWidth = 92;
            mWidgetHeight = 83;
        }

        mBaseWidget = getBaseWidget();
        if (is194) {
            // Only the 194 layout moves the base widget, to x -8 across the full surface.
            mBaseWidget.setGeometry(mOriginX, 0, mSurfaceWidth, mSurfaceHeight);
        }

        mBitmapLoader = new BitmapLoader(context);

        // preview

        if (!is194) {
            // Only the smaller layout gets this item, which is why later uses check it for null.
            mDailyActivityItem = new ComplicationBgItem(context, target, mComplicationConfig, mBaseWidget);
            mDailyActivityItem.create();
        }

        // The preview path is a masking widget holding an image widget; it starts hidden and
        // unmasked until updateComplicationData and applyColors set its visibility and masking.
        mPreviewWidget = new MaskingWidget();
        mPreviewWidget.setGeometry(mGeometryX, mGeometryY, mWidgetWidth, mWidgetHeight);
        mBaseWidget.add(mPreviewWidget);

        mPreviewImageWidget = new ImageWidget();
        mPreviewImageWidget.setGeometry(0, 0, mWidgetWidth, mWidgetHeight);

        // The bitmap is only stored here; applyColors later puts either it or a white copy into
        // the image widget.
        mPreviewBitmap = mBitmapLoader.loadBitmap("Circle_type/Daily_activity/daily_activity_preview.png");
        mPreviewWidget.setContent(mPreviewImageWidget);
        mPreviewWidget.setVisible(false);
        mPreviewWidget.setUseMask(false);

        Rect tapArea = mTapArea;
        if (is194) {
            int area_width = 13;
            // Widens the touch target by 13 px on each side and sizes it to SIZE_194; for a tap
            // area with left 100 and width W, the result spans 87 to 100 + W + 13.
            Rect newTapArea = new Rect(tapArea.left - area_width, tapArea.top, tapArea.left + CircleComplicationItem.SIZE_194.getWidth() + area_width, tapArea.top + CircleComplicationItem.SIZE_194.getHeight());
            tapArea = newTapArea;
        }
        setTapAreaRectangle(tapArea, false);

        // normal

        mNormalWidget = new MaskingWidget();
        mNormalWidget.setGeometry(mGeometryX, mGeometryY, mWidgetWidth, mWidgetHeight);
        mBaseWidget.add(mNormalWidget);

        mContainerWidget = new RenderBitmapCacheWidget();
        mContainerWidget.setSize(mWidgetWidth, mWidgetHeight);
        mNormalWidget.setContent(mContainerWidget);
        mNormalWidget.setUseMask(false);

        FaceWidget animationWidget = new FaceWidget();
        mContainerWidget.setContent(animationWidget);

        mActiveMinuteLottie = new LottieWidget(context, 0);
        mActiveMinuteLottie.setGeometry(0, 0, mWidgetWidth, mWidgetHeight);
        // All three animations share mLottieReadyListener for their resource-ready events.
        mActiveMinuteLottie.addResourceReadyListener(mLottieReadyListener);
        // The NORMAL target loads its composition in the background through a LottieTask; other
        // targets block on fromAssetSync, so the animation is loaded before onCreate goes on.
        if (target == Target.NORMAL) {
            LottieTask<LottieComposition> c = LottieCompositionFactory.fromAsset(context, animationPaths[0]);
            mActiveMinuteLottie.setCompositionTask(c);
        } else {
            LottieResult<LottieComposition> c = LottieCompositionFactory.fromAssetSync(context, animationPaths[0]);
            mActiveMinuteLottie.setCompositionResult(c);
        }
        animationWidget.add(mActiveMinuteLottie);

        mFloorLottie = new LottieWidget(context, 0);
        mFloorLottie.setGeometry(0, 0, mWidgetWidth, mWidgetHeight);
        mFloorLottie.addResourceReadyListener(mLottieReadyListener);
        if (target == Target.NORMAL) {
            LottieTask<LottieComposition> c = LottieCompositionFactory.fromAsset(context, animationPaths[1]);
            mFloorLottie.setCompositionTask(c);
        } else {
            LottieResult<LottieComposition> c = LottieCompositionFactory.fromAssetSync(context, animationPaths[1]);
            mFloorLottie.setCompositionResult(c);
        }
        animationWidget.add(mFloorLottie);

        mActiveTimeLottie = new LottieWidget(context, 0);
        mActiveTimeLottie.setGeometry(0, 0, mWidgetWidth, mWidgetHeight);
        mActiveTimeLottie.addResourceReadyListener(mLottieReadyListener);
        if (target == Target.NORMAL) {
            LottieTask<LottieComposition> c = LottieCompositionFactory.fromAsset(context, animationPaths[2]);
            mActiveTimeLottie.setCompositionTask(c);
        } else {
            LottieResult<LottieComposition> c = LottieCompositionFactory.fromAssetSync(context, animationPaths[2]);
            mActiveTimeLottie.setCompositionResult(c);
        }
        animationWidget.add(mActiveTimeLottie);

        mProgressRatio[0] = 0;
        mProgressRatio[1] = 0;
        mProgressRatio[2] = 0;

        // style
        String iconMaskingImagePath = mComplicationConfig.getIconMaskingImagePath();
        // The same mask bitmap goes to both paths; whether it is applied is switched later by
        // applyColors through setUseMask.
        if (iconMaskingImagePath != null) {
            Bitmap bitmap = mBitmapLoader.loadBitmap(iconMaskingImagePath);
            mNormalWidget.setMask(bitmap);
            mPreviewWidget.setMask(bitmap);
        }

        // Must be set before updateComplicationData below, which returns at once while mReady is
        // false.
        mReady = true;

        updateComplicationData();

        // ComplicationBase

        int slot = mData.b_3;
        // Registers the slot number read from the data object with the base class as a daily
        // activity complication.
        ComplicationSlotInfo complicationSlotInfo = new ComplicationSlotInfo(slot);
        complicationSlotInfo.complication = ComplicationBaseData.Complication.DAILY_ACTIVITY;
        Rect scaledTapRectangle = ComplicationSlotInfo.scaleRectToDisplay(
                context,
                new Size(360, 360),
                (Rect) mData.f
        );
        setComplicationBaseSlotInfo(complicationSlotInfo);

        // style

        if(mComplicationConfig != null) {
            // Colour index changes arrive in onChanged, and mIconColorListener gets the style's
            // listener events; both are removed in onDestroy.
            mComplicationConfig.getComplicationColorIndex().addObserver(this);
            mComplicationConfig.addListener(mIconColorListener);
        }
    }

    @Override
    public final void onPreviewModeChanged(boolean isPreview) {
        super.onPreviewModeChanged(isPreview);

        // Re-run so that the preview image or the animations become visible for the new mode.
        updateComplicationData();

        if (mDailyActivityItem != null) {
            mDailyActivityItem.setPreview(isPreview);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Cleared first so that any update arriving during teardown returns early.
        mReady = false;

        if (mModel != null) {
            DataModel2.endChangeNotify(mModel, target);
            mModel.removeListener(DataSourceType.HEALTH_DAILY_ACTIVITY, this);
            mModel = null;
        }

        if (mPreviewModel != null) {
            mPreviewModel.release();
            mPreviewModel = null;
        }

        if(mComplicationConfig != null) {
            mComplicationConfig.getComplicationColorIndex().removeObserver(this);
            mComplicationConfig.removeListener(mIconColorListener);
            mComplicationConfig = null;
        }
    }

    @Override
    public final void onDeviceLockedChanged(boolean isDeviceLocked) {
        super.onDeviceLockedChanged(isDeviceLocked);

        updateComplicationData();
    }

    @Override
    public final void onLocaleChanged() {
        super.onLocaleChanged();

        updateComplicationData();
    }

    @Override
    public final void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);

        startStopLottieAnimation();

        if (mDailyActivityItem != null) {
            mDailyActivityItem.setVisible(isVisible);
        }
    }

    @Override
    public final void notify(@NonNull DataSourceKey dataSourceKey, @NonNull DataValue oldValue) {
        // Only daily activity keys trigger a refresh; other health data sources on this model are
        // ignored.
        if (dataSourceKey.matches(DataSourceType.HEALTH_DAILY_ACTIVITY)) {
            updateComplicationData();
        }
    }


    @Override
    public final void onChanged(Object o) {
        Integer temp = (Integer) o;

        // The log shows the colour from before the change, since applyColors replaces mIconColor
        // afterwards.
        AppLog.v(TAG, "color changed from " + Color.valueOf(mIconColor));

        applyColors();
    }

    @Override
    public final void launchComplicationIntent() {
        // Only logs; no intent is started from this class.
        AppLog.v(TAG, "launchComplicationIntent()");
    }

    public final void updateComplicationData() {
        if (!mReady) {
            return;
        }

        applyColors();

        boolean usePreview = true;
        // Normal data is used only when the target allows it and preview mode is off; otherwise
        // the preview image is shown and the value arrays keep their previous contents.
        if (target.canUseNormalModelData() && !isPreviewMode()) {
            AppLog.v(TAG, "[DAILY ACTIVITY]" + "normal mode");

            usePreview = false;
            mPreviewWidget.setVisible(false);
            mNormalWidget.setVisible(true);

            mTargetValues[0] = mModel.getDistanceValue() * 3;
            mTargetValues[1] = mModel.getTotalCalories() * 3;
            mTargetValues[2] = mModel.getStepCountValue() * 3;

            mProgressValues[0] = mModel.getFloorsValue();
            mProgressValues[1] = mModel.getActiveMinutes();
            mProgressValues[2] = mModel.getActiveTimeValue();
        }

        if (usePreview) {
            AppLog.v(TAG, "[DAILY ACTIVITY]" + "preview mode");
            mPreviewWidget.setVisible(true);
            mNormalWidget.setVisible(false);
        }

        for (int i = 0; i < mTargetValues.length; i++) {
            AppLog.v(TAG, "[DAILY ACTIVITY]" + " target ["+i+"] " + mTargetValues[i] + ", current ["+i+"] " + mProgressValues[i]);
        }

        // The screen-reader text comes from the live model in both modes.
        setScreenReaderDescription(mModel.getDailyActivityText());

        // While locked outside preview, each animation is stopped and held at progress 0 with zero
        // duration instead of playing.
        if (isDeviceLocked() && !isPreviewMode()) {
            if (mReady) {
                mActiveMinuteLottie.setAnimationDuration(0);
                mActiveMinuteLottie.stop();
                mActiveMinuteLottie.setProgress(0);
                mFloorLottie.setAnimationDuration(0);
                mFloorLottie.stop();
                mFloorLottie.setProgress(0);
                mActiveTimeLottie.setAnimationDuration(0);
                mActiveTimeLottie.stop();
                mActiveTimeLottie.setProgress(0);
            }
        } else {
            startStopLottieAnimation();
        }
    }

    public final void startStopLottieAnimation() {
        AppLog.v(TAG, "startStopLottieAnimation");

        if (!mReady) {
            return;
        }

        // Same locked check as in updateComplicationData, so onVisibilityChanged can't restart
        // animations on a locked device.
        if (isDeviceLocked() && !isPreviewMode()) {
            return;
        }

        if (target.canUseNormalModelData() && !isPreviewMode()) {
            // cancel running animations before they are restarted below
            if (mActiveMinuteLottie.drawable.isAnimating()) {
                mActiveMinuteLottie.cancelAnimation();
            }
            if (mFloorLottie.drawable.isAnimating()) {
                mFloorLottie.cancelAnimation();
            }
            if (mActiveTimeLottie.drawable.isAnimating()) {
                mActiveTimeLottie.cancelAnimation();
            }
        }
        if (target.canUseNormalModelData() && !isPreviewMode()) {

            // Each of the three blocks below runs the same steps for its own index, only when its
            // animation isn't running and normalAnimationShouldPlay allows it.
            if (!mActiveMinuteLottie.drawable.isAnimating()) {
                if (normalAnimationShouldPlay()) {
                    // Values below 1 hold the animation at progress 0 without playing.
                    if (mProgressValues[0] < 1) {
                        mActiveMinuteLottie.setAnimationDuration(0);
                        mActiveMinuteLottie.stop();
                        mActiveMinuteLottie.setProgress(0);
                    } else {
                        // The duration scales 300 ms by progress over target: progress 5 with
                        // target 20 gives 300 * 0.25 = 75 ms; a zero target skips the division and
                        // plays the full 300 ms.
                        int time = mTargetValues[0] != 0 ? (int) (ANIMATION_PLAY_TIME_SPAN_MS * (mProgressValues[0] / mTargetValues[0])) : ANIMATION_PLAY_TIME_SPAN_MS;
                        mActiveMinuteLottie.setAnimationDuration(time);
                        mActiveMinuteLottie.start();
                        // Begins from the ratio stored on the previous run, which is then updated
                        // just below for the next one.
                        mActiveMinuteLottie.setProgress(mProgressRatio [0]);
                    }
                    // Skipped when the target is zero, which leaves the earlier ratio in place.
                    if (mTargetValues[0] != 0) {
                        mProgressRatio [0] = mProgressValues[0] / mTargetValues[0];
                    }
                }
            }

            // Same steps as above, for index 1 and mFloorLottie.
            if (!mFloorLottie.drawable.isAnimating()) {
                if (normalAnimationShouldPlay()) {
                    if (mProgressValues[1] < 1) {
                        mFloorLottie.setAnimationDuration(0);
                        mFloorLottie.stop();
                        mFloorLottie.setProgress(0);
                    } else {
                        int time = mTargetValues[1] != 0 ? (int) (ANIMATION_PLAY_TIME_SPAN_MS * (mProgressValues[1] / mTargetValues[1])) : ANIMATION_PLAY_TIME_SPAN_MS;
                        mFloorLottie.setAnimationDuration(time);
                        mFloorLottie.start();
                        mFloorLottie.setProgress(mProgressRatio [1]);
                    }
                    if (mTargetValues[1] != 0) {
                        mProgressRatio [1] = mProgressValues[1] / mTargetValues[1];
                    }
                }
            }

            // Same steps as above, for index 2 and mActiveTimeLottie.
            if (!mActiveTimeLottie.drawable.isAnimating()) {
                if (normalAnimationShouldPlay()) {
                    if (mProgressValues[2] < 1) {
                        mActiveTimeLottie.setAnimationDuration(0);
                        mActiveTimeLottie.stop();
                        mActiveTimeLottie.setProgress(0);
                    } else {
                        int time = mTargetValues[2] != 0 ? (int) (ANIMATION_PLAY_TIME_SPAN_MS * (mProgressValues[2] / mTargetValues[2])) : ANIMATION_PLAY_TIME_SPAN_MS;
                        mActiveTimeLottie.setAnimationDuration(time);
                        mActiveTimeLottie.start();
                        mActiveTimeLottie.setProgress(mProgressRatio [2]);
                    }
                    if (mTargetValues[2] != 0) {
                        mProgressRatio [2] = mProgressValues[2] / mTargetValues[2];
                    }
                }
            }
        }
    }

    public final void applyColors() {

        // The background is refreshed only when the style allows background colour changes and the
        // smaller layout created the item.
        if(mComplicationConfig.isBgColorChangeable())
            if(mDailyActivityItem != null)
                mDailyActivityItem.updateBg();

        // Three colour modes: the default icon colour shows the preview bitmap untinted; masking
        // uses the mask colour and turns masks on for both paths; otherwise the ambient or normal
        // icon colour is used with masks off.
        if(mComplicationConfig.useDefaultIconColor()) {
            mIconColor = mComplicationConfig.getIconColor(-1);
            mPreviewImageWidget.setImage(mPreviewBitmap);
            mPreviewImageWidget.resetColor();
        } else {
            if(mComplicationConfig.isIconMasking()) {
                mIconColor = mComplicationConfig.getIconMaskingColor();
                mNormalWidget.setUseMask(true);
                mPreviewWidget.setUseMask(true);
            } else {
                if(isInAmbientMode())
                    mIconColor = mComplicationConfig.getAmbientIconColor(-1);
                else mIconColor = mComplicationConfig.getIconColor(-1);
                mNormalWidget.setUseMask(false);
                mPreviewWidget.setUseMask(false);
            }
            // paint the preview bitmap white so that setColor can tint it
            Bitmap clearedBitmap = null;
            if (mPreviewBitmap == null) {
                AppLog.e("ClearColorImageFilter", "bitmap is null");
            } else {
                Paint paint = new Paint();
                // SRC_IN keeps each pixel's alpha from the source and replaces its colour with
                // white; a new ARGB_8888 copy is allocated on every call.
                paint.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN));
                clearedBitmap = Bitmap.createBitmap(mPreviewBitmap.getWidth(), mPreviewBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(clearedBitmap);
                canvas.drawBitmap(mPreviewBitmap, null, new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), paint);
            }
            // With no preview bitmap, the image is set to null after the error log.
            mPreviewImageWidget.setImage(clearedBitmap);
            mPreviewImageWidget.setColor(mIconColor);
        }

        // KeyPath "**" matches every layer, so the colour filter callback reaches all content of
        // each animation; the null checks let this run before the animations exist.
        if (mActiveMinuteLottie != null) mActiveMinuteLottie.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, mColorCallback);
        if (mFloorLottie != null) mFloorLottie.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, mColorCallback);
        if (mActiveTimeLottie != null) mActiveTimeLottie.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, mColorCallback);
    }
}
