/*
 * Renders an animated fluid background for a watch face from three key colours. At init,
 * initFluidData reads four displacement maps, a blend map and a parallax-region map into pixel
 * arrays. updateFluidBitmap tints those arrays with the key colours into three layer bitmaps.
 * drawFluidEffect then draws the layers with scaling, rotation, horizontal scrolling and vertical
 * parallax offsets. Six looping animators drive those offsets and call invalidate, which also
 * flags the hosting FluidWidget. Its onDraw routes back through draw to this view's onDraw. init
 * must run before drawing or play, pause and stop, because it creates the pixel data, paints and
 * the animator set.
 */
package com.samsung.android.watchfaces.mystyle;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.sec.iux.lib.color_system.watchface_logic.WatchfaceColor;
import com.sec.iux.lib.common.utils.color.IUXColorUtils;

public class MyStyleBackgroundFluid extends PatternView implements IPattern {
    private static final String TAG = "MyStyleBackgroundFluid";

    private boolean cropMode;
    private Path cropPath;

    private FluidWidget mFluidWidget;
    private FaceWidget mBaseWidget;


    // [1]. protected fields
    protected Point[] mPoints = { null, null, null };
    /**
     * Each of the three slots in mPoints and mRects gets an object in initPaints. drawBitmapInRect
     * overwrites the rect's bounds in place on every call rather than allocating a new one.
     */
    protected Rect[] mRects = { null, null, null };
    /**
     * Set to true by setKeyColors whenever new colours arrive, including when the defaults replace
     * them.
     */
    protected boolean mColorUpdatedFlag = true;

    // [2]. private fields
    // paints
    private Paint mPaint = null;
    private Paint mMainPaint = null;
    private Paint mMaskPaint = null;
    private Paint mCropPaint = null;
    private Paint mParallaxPaint = null;
    private Paint mAfterEffectPaint = null;
    private Paint mBlurPaint = null;
    private Paint mNormalPaint = null;

    // canvas, bitmap
    private Bitmap mMainBitmap = null;
    private Canvas mMainCanvas = null;
    private Bitmap mMaskBitmap = null;
    private Canvas mMaskCanvas = null;

    // resource data
    private int[] mFluidBlendData;
    /**
     * Row-major pixels of the parallax-region map, scaled to the displacement-map size. Its blue,
     * green and red bytes give the alpha of tint layers 0, 1 and 2.
     */
    private int[] mFluidParallaxRegionData;
    /**
     * Number of tint layers. Each layer gets its own pixel array and bitmap, its own alpha channel
     * from the parallax-region map, and its own vertical offset.
     */
    private int mFluidSeparatedBitmapNum = 3;
    private int[] mFluidTintPixelArray[];
    private Bitmap mFluidTintBitmapArray[];
    private int[] mFluidDisplacementMapDataArray[];
    /**
     * Reference HSV for each displacement map, in the same order as
     * mFluidDisplacementMapBitmapArray. The last entry has zero saturation and is the one chosen
     * for grayscale inputs. A map pixel's difference from its reference is the offset applied to
     * the input colour.
     */
    private final float[][] mDisplacementMapStandHsvArray = {{0, 0.95f, 0.90f}, {123, 0.95f, 0.90f}, {247, 0.95f, 0.90f},{0, 0.0f, 0.75f}};
    String[] mFluidDisplacementMapBitmapArray = {"T5/fluid/images/fluid_red.png", "T5/fluid/images/fluid_green.png", "T5/fluid/images/fluid_blue.png", "T5/fluid/images/fluid_gray.png"};
    /**
     * Counts all four maps including the gray one. findClosestDisplacementMapIndex compares
     * against only the first count minus one, that is three, references.
     */
    private int mFluidDisplacementMapColorTypeNum = mFluidDisplacementMapBitmapArray.length;
    /**
     * Number of key colours consumed per render. It is matched one-to-one with the red, green and
     * blue channels of the blend map.
     */
    private int mFluidInputColorNum = 3;

    // config
    private boolean mEnableParallaxTransitionEffect = true;
    /**
     * Both flags are read on every drawFluidEffect call, so toggling them takes effect on the next
     * frame without rebuilding any bitmaps.
     */
    private boolean mEnableOverlayEffect = true;

    // animator
    private AnimatorSet fluidAnimator;

    // etc
    float mAnimationParallaxValue1 = 0.0f;
    /**
     * Each animation value is a phase in [0, 1). It is turned into motion through sin(value·2π) or
     * a linear scroll in drawFluidEffect.
     */
    float mAnimationParallaxValue2 = 0.0f;
    float mAnimationAfterEffectValue = 0.0f;
    /**
     * Per-call step that updateAnimationValue adds to mAnimationValuePos. It can be changed
     * through setTranslationSpeed.
     */
    float mAnimationValuePosSpeed = 0.0008f;
    float mAnimationValuePos = 0.0f;
    float mAnimationValuePosBoost = 0.0f;
    float mAnimationValueScale = 0.0f;
    float mAnimationValueRotation = 0.0f;
    /**
     * Substituted by setKeyColors when any of the first three supplied colours is 0.
     */
    private int[] mDefaultColors = {
            IUXColorUtils.HSVToColor(new float[] {230, 0.7f, 0.95f}) ,
            IUXColorUtils.HSVToColor(new float[] {203, 0.7f, 0.99f}) ,
            IUXColorUtils.HSVToColor(new float[] {237, 0.8f, 0.60f})
    }; //blue, sky, navy tone color

    /**
     * Creates its own FaceWidget as the parent for the FluidWidget that init adds.
     */
    public MyStyleBackgroundFluid(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        mBaseWidget = new FaceWidget();
        cropMode = true;
    }

    /**
     * Uses the caller's widget as the parent that init attaches the FluidWidget to.
     */
    public MyStyleBackgroundFluid(Context context, @NonNull FaceWidget baseWidget) {
        super(context);
        mBaseWidget = baseWidget;
    }

    private void doCrop(Canvas canvas, Bitmap cropBack, Paint cropPaint) {
        canvas.drawBitmap(cropBack, 0, 0, cropPaint);

        return;
    }

    private void drawMainCanvas(Canvas canvas, Bitmap drawBitmap, Paint paint) {
        canvas.drawBitmap(drawBitmap, 0, 0, paint);

        return;
    }

    /**
     * Centres a square of side size on centerPt and stretches the whole bitmap into it. For
     * example, centre (100,100) and size 50 give the rect (75,75)-(125,125). An odd size loses one
     * pixel to integer halving, so size 51 also spans 50.
     */
    private void drawBitmapInRect(Canvas canvas, Bitmap drawBitmap, Paint paint, Point centerPt, Rect rect, int size) {
        int halfSize = size / 2;
        rect.left=(int)centerPt.x-halfSize;
        rect.top=(int)centerPt.y-halfSize;
        rect.right=(int)centerPt.x+halfSize;
        rect.bottom=(int)centerPt.y+halfSize;
        canvas.drawBitmap(drawBitmap,null,rect, paint);
        return;
    }

    /**
     * Paints the mask bitmap opaque, then draws a circle with the DST_OUT crop paint, which clears
     * a round hole. The radius is half the shorter side, so a 360×360 canvas gets a radius-180
     * hole centred at (180,180). Requires initialize and initPaints to have run.
     */
    private void drawMaskObject(int canvasWidth, int canvasHeight) {
        int halfWidth = canvasWidth/2;
        int halfHeight = canvasHeight/2;
        int maskSize = 0;
        if(canvasHeight < canvasWidth) {
            maskSize = halfHeight;
        } else {
            maskSize = halfWidth;
        }
        mMaskCanvas.drawColor(0xFF282828);
        mMaskCanvas.drawCircle(halfWidth, halfHeight, maskSize, mCropPaint);

        return;
    }

    /**
     * Puts every phase back to its field default, including the translation speed, so motion
     * restarts from phase 0.
     */
    private void initAnimationValues() {
        // animations
        mAnimationParallaxValue1 = 0.0f;
        mAnimationParallaxValue2 = 0.0f;
        mAnimationAfterEffectValue = 0.0f;
        mAnimationValuePosSpeed = 0.0008f;
        mAnimationValuePos = 0.0f;
        mAnimationValuePosBoost = 0.0f;
        mAnimationValueScale = 0.0f;
        mAnimationValueRotation = 0.0f;
    }

    /**
     * Loads the four displacement maps and copies their pixels into row-major int arrays. Every
     * later per-pixel index assumes all maps share the size of map 0. The blend and
     * parallax-region images are scaled to that size so the same index addresses matching pixels
     * in every array. The three tint layer bitmaps are allocated at that size too. All source
     * bitmaps are recycled once their pixels are copied, so only the int arrays remain.
     */
    private void initFluidData(Resources res) {
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inScaled=false;
        BitmapLoader bitmapLoader=new BitmapLoader(getContext());
        Bitmap mFluidDisplacementMapBitmapList[] = new Bitmap[mFluidDisplacementMapBitmapArray.length];
        mFluidDisplacementMapDataArray = new int[mFluidDisplacementMapColorTypeNum][];
        for(int cloorIdx = 0; cloorIdx < mFluidDisplacementMapColorTypeNum; cloorIdx++) {
            mFluidDisplacementMapBitmapList[cloorIdx] = bitmapLoader.loadBitmap(mFluidDisplacementMapBitmapArray[cloorIdx]);
            mFluidDisplacementMapDataArray[cloorIdx] = new int[mFluidDisplacementMapBitmapList[cloorIdx].getWidth() * mFluidDisplacementMapBitmapList[cloorIdx].getHeight()];
            mFluidDisplacementMapBitmapList[cloorIdx].getPixels(mFluidDisplacementMapDataArray[cloorIdx],0,mFluidDisplacementMapBitmapList[cloorIdx].getWidth(),0,0,mFluidDisplacementMapBitmapList[cloorIdx].getWidth(),mFluidDisplacementMapBitmapList[cloorIdx].getHeight());
        }
        // Map 0 fixes the working resolution for the tint arrays, tint bitmaps and scaled helper
        // maps.
        int svdBitmapWidth = mFluidDisplacementMapBitmapList[0].getWidth();
        int svdBitmapHeight = mFluidDisplacementMapBitmapList[0].getHeight();
        mFluidTintPixelArray = new int[mFluidSeparatedBitmapNum][];
        mFluidTintBitmapArray = new Bitmap[mFluidSeparatedBitmapNum];
        for(int sepCnt = 0; sepCnt < mFluidSeparatedBitmapNum; sepCnt++) {
            mFluidTintPixelArray[sepCnt] = new int[svdBitmapWidth * svdBitmapHeight];
            mFluidTintBitmapArray[sepCnt] = Bitmap.createBitmap(svdBitmapWidth, svdBitmapHeight, Bitmap.Config.ARGB_8888);
        }

        Bitmap mFluidBlendBitmap = bitmapLoader.loadBitmap("T5/fluid/images/fluid_blend.png");
        Bitmap mFluidParallaxRegionBitmap = bitmapLoader.loadBitmap("T5/fluid/images/parallax_blend.png");
        // The final false disables filtering, so scaled pixels are copied without interpolation.
        Bitmap mFluidBlendBitmapScaled = Bitmap.createScaledBitmap(mFluidBlendBitmap, svdBitmapWidth, svdBitmapHeight, false);
        Bitmap mFluidParallaxRegionBitmapScaled = Bitmap.createScaledBitmap(mFluidParallaxRegionBitmap, svdBitmapWidth, svdBitmapHeight, false);

        mFluidBlendData = new int[svdBitmapWidth * svdBitmapHeight];
        mFluidBlendBitmapScaled.getPixels(mFluidBlendData,0,svdBitmapWidth,0,0,svdBitmapWidth,svdBitmapHeight);
        mFluidParallaxRegionData = new int[svdBitmapWidth * svdBitmapHeight];
        mFluidParallaxRegionBitmapScaled.getPixels(mFluidParallaxRegionData,0,svdBitmapWidth,0,0,svdBitmapWidth,svdBitmapHeight);

        for(int cloorIdx = 0; cloorIdx < mFluidDisplacementMapColorTypeNum; cloorIdx++) {
            mFluidDisplacementMapBitmapList[cloorIdx].recycle();
        }
        mFluidParallaxRegionBitmapScaled.recycle();
        mFluidBlendBitmapScaled.recycle();
        mFluidBlendBitmap.recycle();
        mFluidParallaxRegionBitmap.recycle();

        return;
    }

    // [3]. private methods
    private void initPaints() {
        // mPaint and mMaskPaint are configured here but are not used by the drawing methods in
        // this class.
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.rgb(0, 0, 0));

        mMainPaint = new Paint();
        mMainPaint.setAntiAlias(true);

        mMaskPaint = new Paint();
        mMaskPaint.setAntiAlias(true);
        mMaskPaint.setStyle(Paint.Style.FILL);
        mMaskPaint.setColor(Color.rgb(255, 0, 255));

        // DST_OUT erases the destination wherever this paint draws, which is how drawMaskObject
        // cuts its circle.
        mCropPaint = new Paint();
        mCropPaint.setAntiAlias(true);
        mCropPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        mNormalPaint = new Paint();
        mNormalPaint.setAntiAlias(true);

        // Alpha 63 of 255, about 25%, in OVERLAY mode. The extra shifted copy of layer 0 in
        // drawFluidEffect therefore only tints what is already drawn.
        mAfterEffectPaint = new Paint();
        mAfterEffectPaint.setAntiAlias(true);
        mAfterEffectPaint.setAlpha(63);
        mAfterEffectPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));

        mParallaxPaint = new Paint();
        mParallaxPaint.setAntiAlias(true);
        mParallaxPaint.setAlpha(255);

        mBlurPaint = new Paint();
        mBlurPaint.setAntiAlias(true);

        // Fills the three slots of the Point and Rect arrays that drawBitmapInRect writes into.
        for(int keyCnt = 0; keyCnt < 3; keyCnt++) {
            mKeyPaints[keyCnt] = new Paint();
            mKeyPaints[keyCnt].setAntiAlias(true);
            mPoints[keyCnt] = new Point();
            mRects[keyCnt] = new Rect();
        }

        return;
    }

    /**
     * Called on every size change. It recycles the previous main and mask bitmaps before
     * allocating new ones at the new size, so each canvas always wraps a live bitmap of the
     * current view size.
     */
    private void initialize(int width, int height) {
        if (mMainBitmap != null) {
            mMainBitmap.recycle();
        }
        if (mMaskBitmap != null) {
            mMaskBitmap.recycle();
        }

        mMainBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888); // width, height
        mMainCanvas = new Canvas(mMainBitmap);

        mMaskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888); // width, height
        mMaskCanvas = new Canvas(mMaskBitmap);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Rebuilt on every layout as an oval inscribed in the view's current width and height,
        // starting at the local origin.
        cropPath = new Path();
        cropPath.addOval(0, 0,(right - left), (bottom - top), Path.Direction.CW);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Reallocates the offscreen bitmaps at the new size. With w or h equal to 0,
        // Bitmap.createBitmap would throw.
        initialize(w, h);
    }

    /**
     * Builds six infinite linear 0→1 animators with different periods so the motions never line
     * up. Each listener stores its phase and calls invalidate, so any running animator triggers a
     * redraw. They are grouped in fluidAnimator, which play, pause, resume and stop control. The
     * set only exists after init.
     */
    private void setupAnimators() {
        LinearInterpolator linear = new LinearInterpolator();

        ValueAnimator animatorPosMove = ValueAnimator.ofFloat(0.0f, 1.0f);
        // Integer arithmetic gives 125000 / 6 = 20833 ms for one full horizontal scroll cycle.
        animatorPosMove.setDuration(5000*25/6);
        animatorPosMove.setRepeatCount(-1);
        animatorPosMove.setRepeatMode(ValueAnimator.RESTART);
        animatorPosMove.setInterpolator(linear);
        animatorPosMove.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mAnimationValuePos = (float) animation.getAnimatedValue();
                invalidate();
            }
        });

        ValueAnimator animatorScale = ValueAnimator.ofFloat(0.0f, 1.0f);
        animatorScale.setDuration(11111);
        animatorScale.setRepeatCount(-1);
        animatorScale.setRepeatMode(ValueAnimator.RESTART);
        animatorScale.setInterpolator(linear);
        animatorScale.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mAnimationValueScale = (float) animation.getAnimatedValue();
                invalidate();
            }
        });

        ValueAnimator animatorRotate = ValueAnimator.ofFloat(0.0f, 1.0f);
        animatorRotate.setDuration(15151);
        animatorRotate.setRepeatCount(-1);
        animatorRotate.setRepeatMode(ValueAnimator.RESTART);
        animatorRotate.setInterpolator(linear);
        animatorRotate.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mAnimationValueRotation = (float) animation.getAnimatedValue();
                invalidate();
            }
        });

        ValueAnimator animatorAfterEffect = ValueAnimator.ofFloat(0.0f, 1.0f);
        animatorAfterEffect.setDuration(33333);
        animatorAfterEffect.setRepeatCount(-1);
        animatorAfterEffect.setRepeatMode(ValueAnimator.RESTART);
        animatorAfterEffect.setInterpolator(linear);
        animatorAfterEffect.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mAnimationAfterEffectValue = (float) animation.getAnimatedValue();
                invalidate();
            }
        });

        ValueAnimator animatorParallax1 = ValueAnimator.ofFloat(0.0f, 1.0f);
        animatorParallax1.setDuration(55555);
        animatorParallax1.setRepeatCount(-1);
        animatorParallax1.setRepeatMode(ValueAnimator.RESTART);
        animatorParallax1.setInterpolator(linear);
        animatorParallax1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mAnimationParallaxValue1 = (float) animation.getAnimatedValue();
                invalidate();
            }
        });

        ValueAnimator animatorParallax2 = ValueAnimator.ofFloat(0.0f, 1.0f);
        animatorParallax2.setDuration(66667);
        animatorParallax2.setRepeatCount(-1);
        animatorParallax2.setRepeatMode(ValueAnimator.RESTART);
        animatorParallax2.setInterpolator(linear);
        animatorParallax2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mAnimationParallaxValue2 = (float) animation.getAnimatedValue();
                invalidate();
            }
        });

        fluidAnimator = new AnimatorSet();
        // playTogether starts all six at once, and each one then repeats on its own period.
        fluidAnimator.playTogether(animatorPosMove, animatorScale, animatorRotate, animatorAfterEffect, animatorParallax1, animatorParallax2);
    }

    /**
     * Builds one transform per horizontal copy and applies it to every layer. Reading the concats
     * in order, a point is scaled to the destination size first. It is then shifted horizontally,
     * scaled by about 1.9 about the centre, and finally rotated about the centre. Two copies
     * offset by one tile width make the scroll seamless. Each layer gets its vertical parallax
     * shift applied before that transform, and the optional overlay pass draws layer 0 again
     * shifted downward.
     */
    private void drawFluidEffect(Canvas tempFrameCanvas, int destWidth, int destHeight) {
        int drawOffsetX = (int)(destWidth/2);
        int drawOffsetY = (int)(destHeight/2);

        // The width scale uses the bitmap width minus 2, so one tile of width-2 source pixels
        // spans the full destination width. The horizontal step in the loop uses the same tile
        // width.
        float scaleX = destWidth / ((float)(mFluidTintBitmapArray[0].getWidth()-2));
        float scaleY = destHeight / ((float)(mFluidTintBitmapArray[0].getHeight()));

        Matrix matrixTransform = new Matrix();
        Matrix matrixMap = new Matrix();
        Matrix matrix = new Matrix();

        // scaleFactor oscillates between 1.875 and 1.925 as the scale phase goes round once.
        float scaler = (float) Math.sin(mAnimationValueScale*2*(float)Math.PI);
        float scaleFactor = 1.90f + 0.025f*scaler;

        float rotator = (float) Math.sin(mAnimationValueRotation*2*(float)Math.PI);
        // With rotator in [-1, 1], the rotation swings between -50 and -45 degrees.
        float rotateFactor = -50 + 2.50f * (1 + rotator);

        float parallaxTransY[] = new float[3];
        int parallaxColorAlpha[] = new int[3];
        float afterEffectTransY = 0.0f;

        // [1]. setup parallax transition Y value
        parallaxTransY[0] = -(float) Math.sin(mAnimationParallaxValue1 * 2 * (float) Math.PI) * destHeight * 0.02f;
        // Layers 0 and 1 bob by up to 2% and 3% of destHeight on different periods, while layer 2
        // stays fixed. For a 396 px target, that is about ±7.9 and ±11.9.
        parallaxTransY[1] = (float) Math.sin(mAnimationParallaxValue2 * 2 * (float) Math.PI) * destHeight * 0.03f;
        parallaxTransY[2] = 0.00f;

        parallaxColorAlpha[0] = 255;
        parallaxColorAlpha[1] = 76;
        parallaxColorAlpha[2] = 102;

        // [2]. setup after effect translate Y value
        if(mEnableOverlayEffect) {
            scaler = (float) Math.sin(mAnimationAfterEffectValue * 2 * (float) Math.PI);
            afterEffectTransY = scaler * destHeight * 0.09f;
        }

        // without the parallax effect only the first layer is drawn
        int layerCount = mEnableParallaxTransitionEffect ? mFluidSeparatedBitmapNum : 1;

        // Two passes draw the same tiles one tile width apart. As mAnimationValuePos runs from 0
        // to 1, the pair slides right by exactly one tile, so the wrap to 0 lands on an identical
        // frame.
        for(int aniCnt = 0; aniCnt < 2; aniCnt++) {
            matrix.reset();
            matrixTransform.reset();
            matrix.setScale(scaleX, scaleY);
            matrixTransform.setConcat(matrix, matrixTransform);
            // For pass 0, the x shift is -2 plus pos times the tile width. For pass 1 it is minus
            // one tile plus pos times the tile width. With a 102 px bitmap (tile 100) and pos
            // 0.25, the offsets are 23 and -75 source pixels before scaling. The y term is always
            // 0.
            matrix.setTranslate(scaleX * (((aniCnt > 0) ? (-((mFluidTintBitmapArray[0].getWidth() - 2) * aniCnt)) : -2) + (mAnimationValuePos * (mFluidTintBitmapArray[0].getWidth() - 2))), scaleY * ((mFluidTintBitmapArray[0].getHeight() * 0.0f)));
            matrixTransform.setConcat(matrix, matrixTransform);
            matrix.setScale(scaleFactor, scaleFactor, drawOffsetX, drawOffsetY);
            matrixTransform.setConcat(matrix, matrixTransform);
            matrix.setRotate(rotateFactor, drawOffsetX, drawOffsetY);
            matrixTransform.setConcat(matrix, matrixTransform);

            // matrixMap applies the parallax translation first, so the shift is in bitmap units
            // and is then scaled, rotated and scrolled with the rest.
            for(int sepCnt = 0; sepCnt < layerCount; sepCnt++) {
                // Layer 0 is drawn with mNormalPaint at its alpha from parallaxColorAlpha, while
                // the other layers use mParallaxPaint.
                matrix.setTranslate(0.0f, parallaxTransY[sepCnt]);
                matrixMap.setConcat(matrixTransform, matrix);
                tempFrameCanvas.save();
                tempFrameCanvas.concat(matrixMap);

                mNormalPaint.setAlpha(parallaxColorAlpha[sepCnt]);
                if(0 == sepCnt) {
                    tempFrameCanvas.drawBitmap(mFluidTintBitmapArray[sepCnt], 0, 0, mNormalPaint);
                }
                else {
                    tempFrameCanvas.drawBitmap(mFluidTintBitmapArray[sepCnt], 0, 0, mParallaxPaint);
                }
                tempFrameCanvas.restore();
            }

            if(mEnableOverlayEffect) {
                // This changes matrixTransform itself rather than a copy. That is harmless only
                // because the matrix is reset at the top of the next pass. The overlay must stay
                // the last use of matrixTransform within a pass.
                matrix.setTranslate(0.0f, 0.05f*(mFluidTintBitmapArray[0].getWidth() - 2) + afterEffectTransY);
                matrixTransform.setConcat(matrixTransform, matrix);

                tempFrameCanvas.save();
                tempFrameCanvas.concat(matrixTransform);

                tempFrameCanvas.drawBitmap(mFluidTintBitmapArray[0], 0, 0, mAfterEffectPaint);

                tempFrameCanvas.restore();
            }

        }
    }

    /**
     * Recomputes the three tint layers from colors[0..2] every call, so colors needs at least
     * three entries. It then renders them into a new square bitmap of 198 dp. At density 2.0 that
     * is 396×396 px.
     */
    public Bitmap drawFluidBitmapOnCanvas(int[] colors) {
        updateFluidBitmap(colors[0], colors[1], colors[2]);

        Resources resoures = getContext().getResources();
        float fScreenDensity = resoures.getDisplayMetrics().density;
        float fluidBitmapSize = fScreenDensity * 198.0f;

        Bitmap rectBitmap = Bitmap.createBitmap((int) fluidBitmapSize, (int) fluidBitmapSize, Bitmap.Config.ARGB_8888);
        AppLog.debug(TAG, "Size: " + fluidBitmapSize);
        Canvas localDynamicFluidCanvas = new Canvas(rectBitmap);

        drawFluidEffect(localDynamicFluidCanvas, localDynamicFluidCanvas.getWidth(), localDynamicFluidCanvas.getHeight());

        // Returns an immutable copy, leaving the working bitmap to its caller only through that
        // copy.
        return rectBitmap.copy(rectBitmap.getConfig(), false);
    }

    /**
     * Scales the red byte to [0, 1]. For example, 255 gives 1.0 and 128 gives about 0.502.
     */
    public float getRedRatio(int rgbValue) {
        int iRed = Color.red(rgbValue);
        final float fEightBitConvert = 1.0f/255.0f;
        float fRedRatio = iRed*fEightBitConvert;
        return fRedRatio;
    }

    /**
     * For each pixel, the red, green and blue bytes of the blend map weight input colours 1, 2 and
     * 3. Each input colour with a nonzero weight is shifted in HSV by how far the matching
     * displacement-map pixel differs from that map's reference. This carries the map's shading
     * onto the chosen colour. The weighted colours are combined into one tint. Each layer then
     * receives that tint with its alpha taken from one byte of the parallax-region map, and the
     * finished arrays are pushed into the layer bitmaps.
     */
    private void updateFluidBitmap(int inputColor1, int inputColor2, int inputColor3) {
        int mInputColorStandardFlag = 1;
        int mInputColors[] = {inputColor1, inputColor2, inputColor3};
        float mInputColorHsv[][] = new float[mFluidInputColorNum][];
        int mWichClosestMap[] = new int[mFluidInputColorNum];
        float mIsGray[] = new float[mFluidInputColorNum];
        int mTempComputeColorArray[] = new int[mFluidInputColorNum];

        // [0]. initialize color info
        for(int cnt = 0; cnt < mFluidInputColorNum; cnt++) {
            mInputColorHsv[cnt] = IUXColorUtils.getHSVFromColor(mInputColors[cnt]);
            // Holds 0 for grayscale inputs and 1 otherwise. Multiplied in below, it cancels the
            // hue and saturation offsets for gray inputs, so they keep only the brightness
            // variation.
            mIsGray[cnt] = WatchfaceColor.checkGrayscale(mInputColorHsv[cnt])? mInputColorStandardFlag-1 : mInputColorStandardFlag;
            mWichClosestMap[cnt] = findClosestDisplacementMapIndex(mInputColors[cnt]);
        }

        // [1]. draw tint(color overlapped)
        float[] mapColorHsv = new float[3];
        float[] colorInputHsv = new float[3];
        float[] inputBlend = new float[mFluidInputColorNum];
        int blendInputData, mapPxData;
        int tiltTintData;
        int tiltTintSeparateData;
        int fluidTintArrayLength = mFluidTintPixelArray[0].length;
        // The loop covers every pixel of the working resolution. Because of that, all per-pixel
        // arrays must have the same length, which initFluidData guarantees.
        for(int pxCnt = 0; pxCnt < fluidTintArrayLength; pxCnt++) {
            blendInputData = mFluidBlendData[pxCnt];
            tiltTintData = 0;
            tiltTintSeparateData = mFluidParallaxRegionData[pxCnt];
            // 0.003921569 is 1/255, so each blend weight lies in [0, 1].
            inputBlend[0] = 0>(blendInputData>>16 & 0xFF)? 0: (blendInputData>>16 & 0xFF)*0.003921569f;
            inputBlend[1] = 0>(blendInputData>>8 & 0xFF)? 0: (blendInputData>>8 & 0xFF)*0.003921569f;
            inputBlend[2] = 0>(blendInputData & 0xFF)? 0: (blendInputData & 0xFF)*0.003921569f;


            for(int cnt = 0; cnt < mFluidInputColorNum; cnt++) {
                if(0 < inputBlend[cnt]) {
                    mapPxData = mFluidDisplacementMapDataArray[mWichClosestMap[cnt]][pxCnt];
                    IUXColorUtils.colorToHSV(mapPxData, mapColorHsv);
                    // Worked example of the hue shift: input hue 10, reference 123 and map pixel
                    // hue 110 give 10 - 13 = -3. The wrap below turns that into 357.
                    colorInputHsv[0] = mInputColorHsv[cnt][0] - ((mDisplacementMapStandHsvArray[mWichClosestMap[cnt]][0] - mapColorHsv[0]) * mIsGray[cnt]);
                    colorInputHsv[1] = Math.max(mInputColorHsv[cnt][1], 0.0f) - ((mDisplacementMapStandHsvArray[mWichClosestMap[cnt]][1] - mapColorHsv[1]) * mIsGray[cnt]);
                    // Brightness always takes the map's offset, unlike hue and saturation, so even
                    // gray inputs keep the texture's light and dark areas.
                    colorInputHsv[2] = Math.max(mInputColorHsv[cnt][2], 0.0f) - ((mDisplacementMapStandHsvArray[mWichClosestMap[cnt]][2] - mapColorHsv[2]));
                    // Hue wraps once into [0, 360). Saturation and value are clamped to [0, 1] so
                    // the conversion back to a colour stays in range.
                    if(0.0f > colorInputHsv[0]) {
                        colorInputHsv[0] += 360;
                    }
                    if(360.0f <= colorInputHsv[0]) {
                        colorInputHsv[0] -= 360;
                    }
                    colorInputHsv[1] = 0.0f>colorInputHsv[1]? 0.0f: colorInputHsv[1];
                    colorInputHsv[1] = 1.0f<colorInputHsv[1]? 1.0f: colorInputHsv[1];
                    colorInputHsv[2] = 0.0f>colorInputHsv[2]? 0.0f: colorInputHsv[2];
                    colorInputHsv[2] = 1.0f<colorInputHsv[2]? 1.0f: colorInputHsv[2];
                    mTempComputeColorArray[cnt] = IUXColorUtils.HSVToColor(colorInputHsv);
                } else {
                    mTempComputeColorArray[cnt] = 0;
                }
            }

            // Each input colour is scaled by its blend weight and the three results are added
            // together. Zero-weight colours were set to 0 above, so they contribute nothing.
            tiltTintData = IUXColorUtils.addColorColor(IUXColorUtils.addColorColor(IUXColorUtils.multipleColorValue(mTempComputeColorArray[0], inputBlend[0]), IUXColorUtils.multipleColorValue(mTempComputeColorArray[1], inputBlend[1])), IUXColorUtils.multipleColorValue(mTempComputeColorArray[2], inputBlend[2]));
            for(int sepCnt = 0; sepCnt < mFluidSeparatedBitmapNum; sepCnt++) {
                // Layer sepCnt takes byte sepCnt of the region pixel: blue for layer 0, green for
                // 1 and red for 2. The expression 255 × (v / 255) maps a byte v to about v, which
                // becomes the alpha of the shared tint.
                mFluidTintPixelArray[sepCnt][pxCnt] = IUXColorUtils.combinAlphaIntoIntColor((int) (255.0f * (((tiltTintSeparateData >> (8 * sepCnt)) & 0x000000FF) * 0.003921569f)), tiltTintData);
            }
        }
        for(int sepCnt = 0; sepCnt < mFluidSeparatedBitmapNum; sepCnt++) {
            // Copies each finished row-major array into its layer bitmap, using the bitmap width
            // as the stride.
            mFluidTintBitmapArray[sepCnt].setPixels(mFluidTintPixelArray[sepCnt], 0, mFluidTintBitmapArray[sepCnt].getWidth(), 0, 0,  mFluidTintBitmapArray[sepCnt].getWidth(), mFluidTintBitmapArray[sepCnt].getHeight());
        }


    }

    /**
     * Grayscale inputs go straight to the last map. Any other colour gets the reference among the
     * first three whose colour is nearest by the squared RGB distance. A strict comparison means
     * ties keep the lower index, and index 0 is the result if no distance beats the initial
     * maximum.
     */
    public int findClosestDisplacementMapIndex(int inputValue) {
        int mappingIdx = 0;
        double colorDistance;
        double previousColorDistance = Double.MAX_VALUE;
        float[] inputValueHSV = IUXColorUtils.getHSVFromColor(inputValue);
        if (WatchfaceColor.checkGrayscale(inputValueHSV)) {
            return mFluidDisplacementMapColorTypeNum -1; // Gray scale color
        }

        // The loop stops one short of the count so the gray reference is never chosen for a
        // coloured input.
        for(int mapIdx = 0; mapIdx < mFluidDisplacementMapColorTypeNum -1; mapIdx++) {
            colorDistance = IUXColorUtils.colorDistance_rgb_sqaure2(inputValue, IUXColorUtils.HSVToColor(mDisplacementMapStandHsvArray[mapIdx]));

            if(previousColorDistance > colorDistance) {
                previousColorDistance = colorDistance;
                mappingIdx = mapIdx;
            }
        }

        return mappingIdx;
    }

    /**
     * Recycles the offscreen and layer bitmaps and drops the pixel arrays so the draw path cannot
     * reuse them. After this, drawing or calling init again requires new data to be loaded.
     */
    @Override
    public void dispose() {
        super.dispose();
        if (mMainBitmap != null) {
            mMainBitmap.recycle();
            mMainBitmap = null;
        }
        if (mMaskBitmap != null) {
            mMaskBitmap.recycle();
            mMaskBitmap = null;
        }

        if(mFluidDisplacementMapDataArray != null) {
            for(int pxDataCnt = 0; pxDataCnt < mFluidDisplacementMapColorTypeNum; pxDataCnt++) {
                mFluidDisplacementMapDataArray[pxDataCnt] = null;
            }
            mFluidDisplacementMapDataArray = null;
        }
        if(mFluidParallaxRegionData != null) {
            mFluidParallaxRegionData = null;
        }
        if(mFluidTintPixelArray != null) {
            for(int pxDataCnt = 0; pxDataCnt < mFluidSeparatedBitmapNum; pxDataCnt++) {
                mFluidTintPixelArray[pxDataCnt] = null;
            }
            mFluidTintPixelArray = null;
        }
        if(mFluidTintBitmapArray != null) {
            for(int pxDataCnt = 0; pxDataCnt < mFluidSeparatedBitmapNum; pxDataCnt++) {
                mFluidTintBitmapArray[pxDataCnt].recycle();
                mFluidTintBitmapArray[pxDataCnt] = null;
            }
        }
        if(mFluidBlendData != null) {
            mFluidBlendData = null;
        }
    }

    @Override
    public String getClassName() {
        String className = getClass().getSimpleName();
        return className;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * The order matters. The widget is created first so invalidate can flag it. Pixel data comes
     * before paints and animators because drawing needs the tint bitmaps, and the animator set
     * must exist before play, pause or stop. The view and widget are laid out at a fixed 360×360.
     */
    public void init(Context context) {
        Resources res = context.getResources();

        // fluid widget 적재
        mFluidWidget = new FluidWidget(this);
        mFluidWidget.setGeometry(0,0,360,360);
        mBaseWidget.add(mFluidWidget);
        this.layout(0,0,360,360);

        initFluidData(res);
        initPaints();
        setupAnimators();

        invalidate();
    }

    /**
     * Besides the normal view invalidation, this marks the hosting FluidWidget for redraw. The
     * null check covers calls made before init creates the widget.
     */
    @Override
    public void invalidate() {
        super.invalidate();

        if(mFluidWidget!=null) {
            mFluidWidget.needToUpdate();
        }
    }

    /**
     * Skips drawing until the view has a nonzero size. Otherwise it regenerates and draws the
     * fluid from the current key colours on every frame.
     */
    @Override
    public void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }

        Bitmap fullTintBitmap = drawFluidBitmapOnCanvas(mKeyColors);
        // Resets the alpha because drawFluidEffect leaves mNormalPaint at the alpha of the last
        // layer it drew.
        mNormalPaint.setAlpha(255);
        canvas.drawBitmap(fullTintBitmap, 0, 0, mNormalPaint);
    }

    /**
     * Requires init to have run, because fluidAnimator is created in setupAnimators.
     */
    public void pause() {
        AppLog.verbose(TAG, "pause");
        fluidAnimator.pause();
    }

    public void resume() {
        AppLog.verbose(TAG, "resume");
        play();
    }

    /**
     * Resumes a paused set where it stopped. Otherwise it starts the set from the beginning, which
     * is what happens after stop or on first play.
     */
    @Override
    public void play() {
        AppLog.verbose(TAG, "play");
        if (fluidAnimator.isPaused())
            fluidAnimator.resume();
        else
            fluidAnimator.start();
    }

    /**
     * Affects only updateAnimationValue's manual stepping, not the time-based animators.
     */
    public void setTranslationSpeed(float speed){
        mAnimationValuePosSpeed = speed;
    }

    public void stop() {
        AppLog.verbose(TAG, "stop");
        fluidAnimator.end();
    }

    /**
     * Advances every phase by a fixed step per call, as an alternative to the animators, and wraps
     * each phase back into [0, 1). The translation step runs at five times mAnimationValuePosSpeed
     * until the boost reaches 1.0 after about 167 calls. At the default speed that is 0.004 per
     * call, then 0.0008.
     */
    public void updateAnimationValue() {
        final float rotationFactor = 0.0011f;
        final double scaleFactor = 0.0015;

        float translationFactor = mAnimationValuePosSpeed;
        mAnimationValuePosBoost += 0.006f;
        if(1.0f <= mAnimationValuePosBoost) {
            mAnimationValuePosBoost = 1.0f;
        }
        else {
            translationFactor *= 5;
        }
        mAnimationValuePos += translationFactor;
        // Subtracting 1 instead of resetting to 0 keeps the overshoot, so the scroll stays
        // continuous.
        if(1 <= mAnimationValuePos) {
            mAnimationValuePos -= 1;
        }
        mAnimationValueScale += scaleFactor;
        if(1 <= mAnimationValueScale) {
            mAnimationValueScale -= 1;
        }
        mAnimationValueRotation += rotationFactor;
        if(1 <= mAnimationValueRotation) {
            mAnimationValueRotation -= 1;
        }

        final float afterEffectFactor = 0.0005f;
        mAnimationAfterEffectValue += afterEffectFactor;
        if(1 <= mAnimationAfterEffectValue) {
            mAnimationAfterEffectValue -= 1;
        }
        final float parallaxFactor1 = 0.0003f;
        mAnimationParallaxValue1 += parallaxFactor1;
        if(1 <= mAnimationParallaxValue1) {
            mAnimationParallaxValue1 -= 1;
        }
        final float parallaxFactor2 = 0.00025f;
        mAnimationParallaxValue2 += parallaxFactor2;
        if(1 <= mAnimationParallaxValue2) {
            mAnimationParallaxValue2 -= 1;
        }

        invalidate();
    }

    @Override
    public void update() {
        return;
    }

    /**
     * Off draws only layer 0, without the two parallax layers.
     */
    public void enableParallaxTranslationEffect(boolean enable){
        mEnableParallaxTransitionEffect = enable;
    }

    /**
     * Off skips the shifted overlay copy of layer 0.
     */
    public void enableOverlayEffect(boolean enable) {
        mEnableOverlayEffect = enable;
    }

    /**
     * When any of the first three key colours is 0, all three are replaced
     * by mDefaultColors. Needs at least three entries.
     */
    @Override
    public void setKeyColors(int[] keyColors) {
        int[] colors = null;

        if(keyColors[0] == 0 || keyColors[1] == 0 || keyColors[2] == 0) {
            colors = mDefaultColors;
        }else{
            colors = keyColors;
        }

        mColorUpdatedFlag = true;
        super.setKeyColors(colors);
    }

    /**
     * Hosts the fluid view inside a FaceWidget tree. Its draw call is forwarded to the view's own
     * draw, which ends in the view's onDraw.
     */
    public static final class FluidWidget extends FaceWidget {
        private MyStyleBackgroundFluid mFluid;

        public FluidWidget(MyStyleBackgroundFluid host) {
            super("FluidWidget");
            mFluid = host;
        }

        /**
         * Called from the view's invalidate so the widget redraws whenever the animation changes.
         */
        public void needToUpdate() {
            invalidate();
        }

        @Override
        public void onDraw(Canvas canvas) {
            mFluid.draw(canvas);
        }
    }
}
