/*
 * Produces a 360×360 circular fluid-pattern image tinted from three input colors. Construction
 * resolves four displacement maps plus a blend image and a region image from drawables and copies
 * their pixels into int arrays; if any lookup returns 0, hasValidResources is cleared and
 * drawFluidBitmapOnCanvas returns null. Each render resets the animation state, and
 * updateFluidBitmap recolors every pixel by matching each input color to its nearest map and
 * applying that map's local HSV deviation. drawMaskObject prepares a dark frame with a circular
 * hole, updateAnimationValue takes one step, and drawFluidEffect draws the tint bitmap through a
 * stretch, slide, zoom and rotate matrix. The mask is laid over that drawing, and a copy of the
 * result is returned.
 */
package com.samsung.android.waterplugin.watchface.customization.presentation.helper

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode

import com.sec.iux.lib.color_system.watchface_logic.WatchfaceColor
import com.sec.iux.lib.common.utils.color.IUXColorUtils

import kotlin.math.max
import kotlin.math.sin

/**
 * Serves only as an outer namespace; the nested FluidPatternHelper holds all state and logic.
 */
class WatchFaceColorCentricUtils {
    /**
     * Keeps the decoded pixel data across calls, so one instance can render many color sets
     * without reloading drawables. Every render rewrites the tint buffers, the mask and the
     * animation fields, so renders on one instance must not overlap.
     */
    class FluidPatternHelper(private val mContext: Context) {
        private var mMaskBitmap: Bitmap? = null
        private var mMaskCanvas: Canvas? = null
        /**
         * Cleared by initFluidDisplacementMapBitmapIDArray or the init block when a drawable
         * lookup returns 0. Once it is false, lateinit data arrays may stay unassigned, which is
         * why drawFluidBitmapOnCanvas checks it before touching them.
         */
        private var hasValidResources = true // 자원 유효성 확인 플래그

        /**
         * mFluidInputColorNum 을 바꾸면 유체효과가 달라진다.
         */
        private val mFluidInputColorNum = 3

        private val mNormalPaint: Paint = Paint()
        /**
         * Receives a DST_OUT transfer mode in drawFluidBitmapOnCanvas, so whatever drawMaskObject
         * draws with it erases the mask instead of painting on it.
         */
        private val mCropPaint: Paint = Paint()

        /**
         * 유체 애니메이션 기본 속도
         */
        private var mAnimationValuePosSpeed = 0.0008f
        /**
         * Grows by 0.006 per updateAnimationValue call, up to 1.0. While it is below 1.0, the
         * position advances at five times mAnimationValuePosSpeed.
         */
        private var mAnimationValuePosBoost = 0f
        /**
         * Phase values in [0, 1): updateAnimationValue wraps each one by subtracting 1, and
         * drawFluidEffect multiplies them by 2π before taking sin.
         */
        private var mAnimationValuePos = 0f
        private var mAnimationValueScale = 0f
        private var mAnimationValueRotation = 0f

        private var mAnimationParallaxValue1 = 0f
        private var mAnimationParallaxValue2 = 0f
        private var mAnimationAfterEffectValue = 0f

        /**
         * Holds 4 when all four map drawables resolve, 0 otherwise. Indices 0 to 2 are the colored
         * maps and the last index is the gray map.
         */
        private var mFluidDisplacementMapColorTypeNum = 0
        private lateinit var mFluidDisplacementMapBitmapIDArray: IntArray
        /**
         * One flattened ARGB array per displacement map, row-major with width*height entries,
         * indexed by the same pixel index as the blend and region data.
         */
        private lateinit var mFluidDisplacementMapDataArray: Array<IntArray?>
        /**
         * Three per-pixel buffers that share one mixed color and differ only in alpha, which comes
         * from a different byte of the region image for each.
         */
        private lateinit var mFluidTintPixelArray: Array<IntArray?>
        private lateinit var mFluidTintBitmapArray: Array<Bitmap?>

        /**
         * Blend image pixels; the red, green and blue channels are the weights of the three input
         * colors at each pixel.
         */
        private lateinit var mFluidBlendData: IntArray
        /**
         * Region image pixels; updateFluidBitmap reads one byte per separated bitmap and uses it
         * as that bitmap's alpha.
         */
        private lateinit var mFluidParallaxRegionData: IntArray

        /**
         * mFluidSeparatedBitmapNum 을 바꾸면 유체효과가 달라진다.
         */
        private val mFluidSeparatedBitmapNum = 3
        /**
         * Runs in a fixed order: resolve map IDs, decode the maps into int arrays, size the tint
         * buffers from map 0, then scale the blend and region images to that size.
         * mDisplacementMapStandHsvArray is initialized after this block, so nothing here may read
         * it.
         */
        init {
            // 자원 초기화 시작
            val displacementMapBitmapArray: Array<Bitmap?>
            val blendedBitmap: Bitmap?
            val regionBitmap: Bitmap?
            val resources = mContext.resources

            // 유체 Displacement Map 초기화
            initFluidDisplacementMapBitmapIDArray(resources)
            if (hasValidResources) { // 실패 시 나머지 초기화 생략
                // 비트맵 설정
                val bitmapFactoryOptions = BitmapFactory.Options().apply {
                    // Loads the drawables at their stored pixel size without density scaling, so
                    // array lengths follow the image files and not the screen density.
                    inScaled = false
                }

                // Displacement Map Bitmap 배열 초기화
                displacementMapBitmapArray = arrayOfNulls(mFluidDisplacementMapColorTypeNum)
                mFluidDisplacementMapDataArray = arrayOfNulls(mFluidDisplacementMapColorTypeNum)

                // 비트맵 로드 및 데이터 초기화
                for (i in 0 until mFluidDisplacementMapColorTypeNum) {
                    val resId = mFluidDisplacementMapBitmapIDArray[i]
                    val bitmap = BitmapFactory.decodeResource(resources, resId, bitmapFactoryOptions)
                    displacementMapBitmapArray[i] = bitmap
                    mFluidDisplacementMapDataArray[i] = IntArray(bitmap.width * bitmap.height)
                    // Copies the whole map row-major with a stride equal to its width, so pixel
                    // (x, y) lands at index y*width + x.
                    bitmap.getPixels(mFluidDisplacementMapDataArray[i]!!, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
                }

                // 유체 데이터 크기 설정
                val tWidth = displacementMapBitmapArray[0]!!.width
                // Map 0 sets the working size for every buffer. updateFluidBitmap reads all maps
                // with one shared pixel index, so the other maps must have these same dimensions.
                val tHeight = displacementMapBitmapArray[0]!!.height

                // Tint Bitmap 배열 초기화
                mFluidTintPixelArray = arrayOfNulls(mFluidSeparatedBitmapNum)
                mFluidTintBitmapArray = arrayOfNulls(mFluidSeparatedBitmapNum)
                for (i in 0 until mFluidSeparatedBitmapNum) {
                    mFluidTintPixelArray[i] = IntArray(tWidth * tHeight)
                    mFluidTintBitmapArray[i] = Bitmap.createBitmap(tWidth, tHeight, Bitmap.Config.ARGB_8888)
                }

                // 블렌딩 및 지역 이미지 로드
                val blendResId = resources.getIdentifier("fluid_blend", "drawable", mContext.packageName)
                val regionResId = resources.getIdentifier("parallax_blend", "drawable", mContext.packageName)
                // getIdentifier returns 0 for a missing drawable. If either image is missing,
                // rendering is disabled and the blend and region arrays stay unassigned.
                if (blendResId != 0 && regionResId != 0) {
                    blendedBitmap = BitmapFactory.decodeResource(resources, blendResId, bitmapFactoryOptions)
                    regionBitmap = BitmapFactory.decodeResource(resources, regionResId, bitmapFactoryOptions)
                } else {
                    hasValidResources = false
                    blendedBitmap = null
                    regionBitmap = null
                }

                // Blend 및 Region Bitmap 크기 조정
                if (blendedBitmap != null && regionBitmap != null) {
                // Scaled without filtering to the map size so every pixel index lines up with the
                // displacement data. For example, a 720×720 blend image paired with 360×360 maps
                // keeps roughly every second pixel.
                val tempBlended = Bitmap.createScaledBitmap(blendedBitmap!!, tWidth, tHeight, false)
                val tempRegion = Bitmap.createScaledBitmap(regionBitmap!!, tWidth, tHeight, false)

                mFluidBlendData = IntArray(tWidth * tHeight)
                tempBlended.getPixels(mFluidBlendData, 0, tWidth, 0, 0, tWidth, tHeight)

                mFluidParallaxRegionData = IntArray(tWidth * tHeight)
                tempRegion.getPixels(mFluidParallaxRegionData, 0, tWidth, 0, 0, tWidth, tHeight)

                // 자원 정리
                for (bitmap in displacementMapBitmapArray) {
                    // The source bitmaps are recycled once their pixels are in int arrays, because
                    // only the arrays are read afterwards.
                    bitmap!!.recycle()
                }
                tempRegion.recycle()
                tempBlended.recycle()
                blendedBitmap.recycle()
                regionBitmap.recycle()
                }
            }
            // 자원 초기화 끝
        }

        // 상수 선언
        private val mDisplacementMapStandHsvArray: Array<FloatArray> = arrayOf(
            floatArrayOf(0.0f, 0.95f, 0.9f),    // Red
            floatArrayOf(123.0f, 0.95f, 0.9f),    // Green
            floatArrayOf(247.0f, 0.95f, 0.9f),    // Blue
            floatArrayOf(0.0f, 0.0f, 0.75f)     // Gray
        )

        /**
         * Draws the tint bitmap in two horizontally adjacent passes through a matrix that
         * stretches it to w×h, slides it by mAnimationValuePos, enlarges it about the center and
         * rotates it. The mask drawn later hides everything outside the circle.
         */
        private fun drawFluidEffect(canvas: Canvas, w: Int, h: Int) {
            val cx = w / 2
            val cy = h / 2
            val tintBitmapWidth = mFluidTintBitmapArray[0]!!.width.toFloat()
            val tintBitmapHeight = mFluidTintBitmapArray[0]!!.height.toFloat()
            // On a 360-pixel canvas with maps of width W, scaleX is 360/W, so one tint bitmap
            // spans exactly the canvas width before the extra zoom.
            val scaleX = w / tintBitmapWidth
            val scaleY = h / tintBitmapHeight

            val canvasMatrix = Matrix()
            val tempMatrix = Matrix()
            val layerMatrix = Matrix()

            // Paired with the restore at the end because setMatrix below replaces the canvas
            // matrix outright.
            canvas.save()

            // 애니메이션 계산
            var animationValueScale = 1.9f
            var animationValueRotation = -50.0f
            // 6.2831855 is 2π, so a phase going from 0 to 1 covers one sine period. Scale
            // therefore stays between 1.875 and 1.925, and rotation between -50 and -45 degrees.
            animationValueScale += sin(mAnimationValueScale * 6.2831855f) * 0.025f
            animationValueRotation += (1 + sin(mAnimationValueRotation * 6.2831855f)) * 2.5f

            // Parallax 값 계산
            val afterEffectValue = listOf(
                -sin(mAnimationParallaxValue1 * 6.2831855f) * h * 0.02f,
                sin(mAnimationParallaxValue2 * 6.2831855f) * h * 0.03f,
                0.0f
            )

            // The k = 0 copy is offset by mAnimationValuePos*w and the k = 1 copy sits one canvas
            // width further left. When the position wraps from 1 back to 0, the second copy takes
            // the first one's place without a jump.
            for (k in 0..1) {
                canvasMatrix.reset()
                tempMatrix.reset()

                // 변환 적용
                tempMatrix.setScale(scaleX, scaleY)
                // setConcat(temp, canvas) applies temp after the transforms already collected, so
                // the steps below take effect in reading order: stretch, slide, zoom about the
                // center, rotate about the center.
                canvasMatrix.setConcat(tempMatrix, canvasMatrix)

                tempMatrix.setTranslate((k * -tintBitmapWidth + mAnimationValuePos * tintBitmapWidth) * scaleX, tintBitmapHeight * scaleY * 0)
                canvasMatrix.setConcat(tempMatrix, canvasMatrix)

                // 스케일 및 회전 적용
                tempMatrix.setScale(animationValueScale, animationValueScale, cx.toFloat(), cy.toFloat())
                canvasMatrix.setConcat(tempMatrix, canvasMatrix)

                tempMatrix.setRotate(animationValueRotation, cx.toFloat(), cy.toFloat())
                canvasMatrix.setConcat(tempMatrix, canvasMatrix)

                // Parallax 이동 적용
                tempMatrix.setTranslate(0.0f, afterEffectValue[0])
                // Here the order is reversed: the parallax translation applies first, in bitmap
                // space, so afterEffectValue[0] (up to 2% of h, about 7.2 pixels at 360) is also
                // multiplied by scaleY and the later zoom.
                layerMatrix.setConcat(canvasMatrix, tempMatrix)
                // setMatrix replaces the matrix instead of concatenating, which is why each pass
                // rebuilds the full matrix from a reset.
                canvas.setMatrix(layerMatrix)

                mNormalPaint.alpha = 255
                canvas.drawBitmap(mFluidTintBitmapArray[0]!!, 0.0f, 0.0f, mNormalPaint)
            }

            canvas.restore()
        }

        /**
         * Fills the mask with opaque dark gray and then cuts out a circle whose radius is half the
         * shorter side; at 360×360 that is a 180-pixel circle centered at (180, 180).
         */
        private fun drawMaskObject(w: Int, h: Int) {
            val cx = w / 2
            val cy = h / 2
            val radius = if (h < w) cy else cx

            mMaskCanvas!!.drawColor(0xFF282828.toInt()) // 배경색 설정
            mMaskCanvas!!.drawCircle(cx.toFloat(), cy.toFloat(), radius.toFloat(), mCropPaint) // 원 그리기
        }

        /**
         * Returns the last index (the gray map) for grayscale input. Otherwise it returns
         * whichever of the first three reference colors in mDisplacementMapStandHsvArray gives the
         * smallest colorDistance_rgb_sqaure2 value. Ties keep the lower index because the
         * comparison is strict.
         */
        private fun findClosestDisplacementMapIndex(inputColor: Int): Int {
            val inputHSV = IUXColorUtils.getHSVFromColor(inputColor)
            val isGrayscale = WatchfaceColor.checkGrayscale(inputHSV)

            // 결과 변수로 가장 가까운 장판 ID 저장
            var closestIndex: Int

            if (isGrayscale) {
                // Grayscale 컬러: gray 장판을 바로 선택
                closestIndex = mFluidDisplacementMapColorTypeNum - 1 // gray 장판
            } else {
                // 일반 컬러: RGB 거리 계산으로 가장 가까운 장판 선택
                closestIndex = 0 // 컬러 장판: red, green, blue 중에서 선택
                var shortestDistance = Double.MAX_VALUE

                // The loop excludes the last index, so with four maps it compares entries 0, 1 and
                // 2, at hues 0, 123 and 247.
                for (i in 0 until mFluidDisplacementMapColorTypeNum - 1) { // Grayscale 제외
                    val displacementMapColor = IUXColorUtils.HSVToColor(mDisplacementMapStandHsvArray[i])
                    val distance = IUXColorUtils.colorDistance_rgb_sqaure2(inputColor, displacementMapColor)

                    if (shortestDistance > distance) {
                        shortestDistance = distance
                        closestIndex = i
                    }
                }
            }

            return closestIndex // 가장 가까운 장판의 인덱스 반환
        }

        /**
         * Called at the start of every render, so each output begins from the same animation state
         * and is followed by a single updateAnimationValue step.
         */
        private fun initAnimationValues() {
            // 기본값 초기화
            mAnimationParallaxValue1 = 0f
            mAnimationParallaxValue2 = 0f
            mAnimationAfterEffectValue = 0f

            // 애니메이션 속도와 값 초기화
            mAnimationValuePosSpeed = 0.0008f
            mAnimationValuePos = 0f                  // mAnimationValuePos 초기화
            mAnimationValuePosBoost = 0f             // mAnimationValuePosBoost 초기화
            mAnimationValueScale = 0f                // mAnimationValueScale 초기화
            mAnimationValueRotation = 0f             // mAnimationValueRotation 초기화
        }

        /**
         * 유체 Displacement Map 초기화 함수
         */
        private fun initFluidDisplacementMapBitmapIDArray(resources: Resources) {
            // Drawable 리소스 ID 가져오기
            val bitmapID_Red = resources.getIdentifier("fluid_red", "drawable", mContext.packageName)
            val bitmapID_Green = resources.getIdentifier("fluid_green", "drawable", mContext.packageName)
            val bitmapID_Blue = resources.getIdentifier("fluid_blue", "drawable", mContext.packageName)
            val bitmapID_Gray = resources.getIdentifier("fluid_gray", "drawable", mContext.packageName)

            // 모든 리소스가 유효한지 확인
            if (bitmapID_Red != 0 && bitmapID_Green != 0 && bitmapID_Blue != 0 && bitmapID_Gray != 0) {
                // 유효한 리소스를 사용하여 배열 초기화
                mFluidDisplacementMapBitmapIDArray = intArrayOf(
                    bitmapID_Red, bitmapID_Green, bitmapID_Blue, bitmapID_Gray
                )
                // Set to 4 on success; every later loop over the maps uses this count.
                mFluidDisplacementMapColorTypeNum = mFluidDisplacementMapBitmapIDArray.size
            } else {
                // 리소스 로드 실패 시 처리
                hasValidResources = false
                // A count of zero plus the false flag make the init block skip all decoding.
                mFluidDisplacementMapColorTypeNum = 0
            }
        }

        /**
         * Recolors every pixel for the three input colors and stores the results in the tint
         * bitmaps. It must run before drawFluidEffect, which reads mFluidTintBitmapArray.
         */
        private fun updateFluidBitmap(colorA: Int, colorB: Int, colorC: Int) {
            val inputColorArray = intArrayOf(
                colorA, colorB, colorC,
            )
            val inputColorHSV = arrayOfNulls<FloatArray>(mFluidInputColorNum)
            val tintColor = IntArray(mFluidInputColorNum)
            val inputColorStandHSV = Array(mFluidInputColorNum) { FloatArray(3) } // FloatArray(3)으로 초기화
            val tintFlag = FloatArray(mFluidInputColorNum)
            val rgbaColor = IntArray(mFluidInputColorNum)

            // 입력 색상 HSV 저장
            for (i in 0 until mFluidInputColorNum) {
                val inputColorHSVValue = IUXColorUtils.getHSVFromColor(inputColorArray[i])
                inputColorHSV[i] = inputColorHSVValue
                // Grayscale inputs get flag 0, which cancels the map's hue and saturation shifts
                // so the pixel keeps the input's own hue and saturation. The value shift still
                // applies.
                tintFlag[i] = if (WatchfaceColor.checkGrayscale(inputColorHSVValue)) 0.0f else 1.0f

                val closestIndex = findClosestDisplacementMapIndex(inputColorArray[i])
                // Holds the displacement map index chosen for each input color, not an RGBA value;
                // it selects which map's pixels are read.
                rgbaColor[i] = closestIndex
                // The reference HSV of the chosen map; each pixel's shift is the difference
                // between this reference and the map's HSV at that pixel.
                inputColorStandHSV[i] = mDisplacementMapStandHsvArray[closestIndex]
            }

            val dispMapHSV = FloatArray(3)
            val dispCalcHSV = FloatArray(3)
            val pixelNormal = FloatArray(mFluidInputColorNum)

            for (pixelIndex in mFluidTintPixelArray[0]!!.indices) {
                val colorBlend = mFluidBlendData[pixelIndex]
                val colorParallax = mFluidParallaxRegionData[pixelIndex]

                // Scales the blend channels to 0..1; red weights the first color, green the second
                // and blue the third.
                pixelNormal[0] = Color.red(colorBlend) * (1.0f / 255.0f)
                pixelNormal[1] = Color.green(colorBlend) * (1.0f / 255.0f)
                pixelNormal[2] = Color.blue(colorBlend) * (1.0f / 255.0f)

                // 색조 변환 계산
                for (colorIndex in 0 until mFluidInputColorNum) {
                    // A zero weight skips the HSV work and leaves that color's contribution at 0.
                    if (pixelNormal[colorIndex] > 0) {
                        val dispMapColor = mFluidDisplacementMapDataArray[rgbaColor[colorIndex]]!![pixelIndex]
                        IUXColorUtils.colorToHSV(dispMapColor, dispMapHSV)

                        // Computes input HSV minus (reference − map pixel), which moves the map's
                        // local deviation onto the input color. Example: input hue 10 with the
                        // green map (reference 123) and a pixel hue of 100 gives 10 − 23 = −13,
                        // which is wrapped to 347 below.
                        dispCalcHSV[0] = inputColorHSV[colorIndex]!!.get(0) - (inputColorStandHSV[colorIndex][0] - dispMapHSV[0]) * tintFlag[colorIndex]
                        dispCalcHSV[1] = max(inputColorHSV[colorIndex]!!.get(1), 0.0f) - (inputColorStandHSV[colorIndex][1] - dispMapHSV[1]) * tintFlag[colorIndex]
                        dispCalcHSV[2] = max(inputColorHSV[colorIndex]!!.get(2), 0.0f) - (inputColorStandHSV[colorIndex][2] - dispMapHSV[2])

                        // With hues in [0, 360), the raw result lies in (−247, 720), so a single
                        // correction in each direction brings it back into range.
                        if (dispCalcHSV[0] < 0.0f) {
                            dispCalcHSV[0] += 360.0f
                        }
                        if (dispCalcHSV[0] >= 360.0f) {
                            dispCalcHSV[0] -= 360.0f
                        }

                        // Saturation and value are clamped to 0..1 rather than wrapped.
                        dispCalcHSV[1] = dispCalcHSV[1].coerceIn(0f, 1.0f)
                        dispCalcHSV[2] = dispCalcHSV[2].coerceIn(0f, 1.0f)

                        tintColor[colorIndex] = IUXColorUtils.HSVToColor(dispCalcHSV)
                    } else {
                        tintColor[colorIndex] = 0
                    }
                }

                // Sums the three tinted colors, each scaled by its blend weight. For example, a
                // blend pixel (255, 128, 0) gives the first color full weight, the second about
                // half and the third none.
                var mixColor = IUXColorUtils.addColorColor(
                    IUXColorUtils.multipleColorValue(
                        tintColor[0],
                        pixelNormal[0],
                    ),
                    IUXColorUtils.multipleColorValue(
                        tintColor[1],
                        pixelNormal[1],
                    ),
                )
                mixColor = IUXColorUtils.addColorColor(
                    mixColor,
                    IUXColorUtils.multipleColorValue(
                        tintColor[2],
                        pixelNormal[2],
                    ),
                )

                for (separateIndex in 0 until mFluidSeparatedBitmapNum) {
                    // Shifting by 8*i picks the blue byte for i = 0, green for 1 and red for 2 of
                    // the ARGB region pixel. That byte becomes the alpha of the mixed color in
                    // separated bitmap i.
                    val parallax = (colorParallax shr (8 * separateIndex) and 0xFF) * (1.0f / 255.0f)
                    mFluidTintPixelArray[separateIndex]!![pixelIndex] = IUXColorUtils.combinAlphaIntoIntColor(
                        (parallax * 255).toInt(), mixColor,
                    )
                }
            }

            for (separateIndex in 0 until mFluidSeparatedBitmapNum) {
                // Uploads each buffer in full with a stride equal to the bitmap width, matching
                // the row-major layout.
                mFluidTintBitmapArray[separateIndex]!!.setPixels(
                    mFluidTintPixelArray[separateIndex]!!,
                    0,
                    mFluidTintBitmapArray[separateIndex]!!.width,
                    0,
                    0,
                    mFluidTintBitmapArray[separateIndex]!!.width,
                    mFluidTintBitmapArray[separateIndex]!!.height,
                )
            }
        }

        /**
         * colors must hold at least three entries, and colors[1] becomes the first fluid color,
         * the one weighted by the blend image's red channel. Returns null when resources failed to
         * load; otherwise returns an immutable copy of the rendered 360×360 frame.
         */
        fun drawFluidBitmapOnCanvas(colors: IntArray): Bitmap? {
            if (!hasValidResources) {
                return null
            }
            // 애니메이션 값 초기화
            initAnimationValues()

            // Order matters: the tint bitmaps must be rebuilt before drawFluidEffect reads them,
            // and the mask must be drawn before it is composited.
            updateFluidBitmap(colors[1], colors[0], colors[2])
            // Paint 설정
            mNormalPaint.isAntiAlias = true
            mNormalPaint.alpha = 255
            mCropPaint.isAntiAlias = true
            // DST_OUT keeps the destination only where the source is transparent, so the circle
            // drawn with this paint clears its area of the mask.
            mCropPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)

            // 임시 비트맵 및 캔버스 생성
            val bitmapWidth = 360
            val bitmapHeight = 360
            val bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
            val localCanvas = Canvas(bitmap)
            val w = localCanvas.width
            val h = localCanvas.height

            // 마스크 비트맵 초기화
            mMaskBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            // A new mask bitmap and canvas are created on every call, sized to the output.
            mMaskCanvas = Canvas(mMaskBitmap!!)

            // 마스크 객체 그리기
            drawMaskObject(w, h)

            // 애니메이션 값 업데이트
            updateAnimationValue()

            // 유체 효과 그리기
            drawFluidEffect(localCanvas, w, h)

            // 결과 합성
            mNormalPaint.alpha = 255
            // Laying the mask over the fluid covers everything outside the circle with dark gray,
            // while the transparent hole lets the fluid show through.
            localCanvas.drawBitmap(mMaskBitmap!!, 0.0f, 0.0f, mNormalPaint)

            // 최종 결과 반환
            return bitmap.config?.let { config ->
                bitmap.copy(config, false)
            }
        }

        /**
         * 값이 애니메이션 되기 위한 함수
         */
        fun updateAnimationValue() {
            // After initAnimationValues, one call sets boost to 0.006, so speed is 0.0008*5 =
            // 0.004 and mAnimationValuePos becomes 0.004. Boost reaches 1.0 after about 167 calls,
            // and from then on the position advances by 0.0008 per call.
            mAnimationValuePosBoost += 0.006f
            val speed = if (mAnimationValuePosBoost >= 1.0f) {
                mAnimationValuePosBoost = 1.0f
                mAnimationValuePosSpeed
            } else {
                mAnimationValuePosSpeed * 5.0f
            }
            mAnimationValuePos += speed
            if (mAnimationValuePos >= 1.0f) mAnimationValuePos -= 1.0f

            mAnimationValueScale += 0.0015f
            // Each phase has its own step, so the cycles drift apart: scale completes a cycle in
            // about 667 calls and rotation in about 909.
            if (mAnimationValueScale >= 1.0f) mAnimationValueScale -= 1.0f

            mAnimationValueRotation += 0.0011f
            if (mAnimationValueRotation >= 1.0f) mAnimationValueRotation -= 1.0f

            mAnimationAfterEffectValue += 0.0005f
            if (mAnimationAfterEffectValue >= 1.0f) mAnimationAfterEffectValue -= 1.0f

            // The two parallax phases need about 3333 and exactly 4000 calls per cycle.
            mAnimationParallaxValue1 += 0.0003f
            if (mAnimationParallaxValue1 >= 1.0f) mAnimationParallaxValue1 -= 1.0f

            mAnimationParallaxValue2 += 0.00025f
            if (mAnimationParallaxValue2 >= 1.0f) mAnimationParallaxValue2 -= 1.0f
        }
    }
}
