package com.samsung.android.plugin.sharedlib.utils

import android.app.KeyguardManager
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.os.Build
import android.util.Log
import android.view.TouchDelegate
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity

object SharedUIUtils {
    private const val TAG = "SharedUIUtils"

    /**
     * Only acts on Samsung devices. A color of -1 means "use the default shape color", so -1
     * cannot be passed as an explicit color. A NoSuchMethodError or other exception is logged and
     * the view is left unchanged.
     */
    @JvmStatic
    fun setHighLightButton(textView: TextView, color: Int = -1) {
        if (SharedCommonUtils.isSamsungDevice()) {
            try {
                if (color != -1) {
                    textView.semSetButtonShapeEnabled(true, color)
                } else {
                    textView.semSetButtonShapeEnabled(true)
                }
            } catch (error: NoSuchMethodError) {
                Log.e(TAG, "setHighLightButton exception: ${error.message}")
                error.printStackTrace()
            } catch (error: Exception) {
                error.printStackTrace()
            }
        }
    }

    /**
     * Same rules as the TextView overload: Samsung devices only, -1 selects the default color, and
     * failures are swallowed.
     */
    @JvmStatic
    fun setHighLightButton(button: Button, color: Int = -1) {
        if (SharedCommonUtils.isSamsungDevice()) {
            try {
                if (color != -1) {
                    button.semSetButtonShapeEnabled(true, color)
                } else {
                    button.semSetButtonShapeEnabled(true)
                }
            } catch (error: NoSuchMethodError) {
                Log.e(TAG, "setHighLightButton exception: ${error.message}")
                error.printStackTrace()
            } catch (error: Exception) {
                error.printStackTrace()
            }
        }
    }

    @JvmStatic
    fun convertDpToPixel(context: Context, dp: Int): Int {
        val displayMetrics = context.resources.displayMetrics
        val px = dp * (displayMetrics.density)
        // Rounds to the nearest pixel. For example, 10 dp at density 2.625 gives 26.25, plus 0.5
        // is 26.75, which becomes 26.
        return (px + 0.5f).toInt()
    }

    @JvmStatic
    fun convertPixelToDp(context: Context, px: Int): Int {
        val displayMetrics = context.resources.displayMetrics
        // Multiplying by 1.0 forces floating-point division. For example, 27 px at density 2.625
        // gives 10.29, plus 0.5 is 10.79, which becomes 10.
        val dp = px * 1.0 / (displayMetrics.density)
        return (dp + 0.5f).toInt()
    }

    /**
     * Expand touch area of the targetView.
     *
     * This method delays the expanding method until the viewTree of the targetView is ready.
     *
     * @param targetView View
     * @param leftOffset Int
     * @param topOffset Int
     * @param rightOffset Int
     * @param bottomOffset Int
     * @param isRTL Boolean
     */
    @JvmStatic
    fun expandTouchArea(targetView: View, leftOffset: Int, topOffset: Int, rightOffset: Int, bottomOffset: Int,isRTL: Boolean = false) {
        // The parent must be a View, because the delegate is installed on it. The work is posted
        // first on the parent and then on the item, so the hit rect is read only after both queues
        // have run.
        val parentView = targetView.parent
        if (parentView != null) {
            (parentView as View).post(
                SharedUiRunnable(targetView, leftOffset, topOffset, rightOffset, bottomOffset, isRTL, parentView, 1)
            )
        } else {
            Log.e(TAG, "expandTouchArea:: parent is null")
        }
    }

    private fun postTouchDelegate(
        itemView: View,
        leftOffset: Int,
        topOffset: Int,
        rightOffset: Int,
        bottomOffset: Int,
        isRTL: Boolean,
        parentView: View
    ) {
        itemView.post(SharedUiRunnable(itemView, leftOffset, topOffset, rightOffset, bottomOffset, isRTL, parentView, 0))
    }

    /** The posted steps of expandTouchArea (SharedUiRunnable's modes): on the parent's queue, then on the item's. */
    @JvmStatic
    fun postExpandTouchArea(
        itemView: View, leftOffset: Int, topOffset: Int, rightOffset: Int, bottomOffset: Int,
        isRTL: Boolean, parentView: View
    ) = postTouchDelegate(itemView, leftOffset, topOffset, rightOffset, bottomOffset, isRTL, parentView)

    @JvmStatic
    fun applyExpandedTouchArea(
        itemView: View, leftOffset: Int, topOffset: Int, rightOffset: Int, bottomOffset: Int,
        isRTL: Boolean, parentView: View
    ) = applyTouchDelegate(itemView, leftOffset, topOffset, rightOffset, bottomOffset, isRTL, parentView)

    /**
     * Expands the hit rect of itemView by the given offsets and sets it as the touch delegate of parentView.
     *
     * @param itemView View whose touch area is expanded
     * @param leftOffset Int expand itemView's touch area on this direction
     * @param topOffset Int expand itemView's touch area on this direction
     * @param rightOffset Int expand itemView's touch area on this direction
     * @param bottomOffset Int expand itemView's touch area on this direction
     * @param isRTL Boolean swaps the left and right offsets
     * @param parentView View that delegates the touches to itemView
     */
    private fun applyTouchDelegate(
        itemView: View,
        leftOffset: Int,
        topOffset: Int,
        rightOffset: Int,
        bottomOffset: Int,
        isRTL: Boolean,
        parentView: View
    ) {
        val hitRect = Rect()
        itemView.getHitRect(hitRect)

        Log.d(
            TAG,
            "expandTouchArea:: hitRect $hitRect " +
                    "leftOffset $leftOffset topOffset $topOffset " +
                    "rightOffset $rightOffset bottomOffset $bottomOffset"
        )

        // In RTL the offsets swap sides, so leftOffset always applies to the start edge. For
        // example, a hit rect from 100 to 200 with left 10 and right 20 becomes 90..220 in LTR and
        // 80..210 in RTL.
        if (isRTL) {
            hitRect.left -= rightOffset
            hitRect.right += leftOffset
        } else {
            hitRect.left -= leftOffset
            hitRect.right += rightOffset
        }

        hitRect.top -= topOffset
        hitRect.bottom += bottomOffset

        val touchDelegate = TouchDelegate(hitRect, itemView)
        // A View holds a single TouchDelegate, so expanding another child of the same parent
        // replaces this one.
        parentView.touchDelegate = touchDelegate
    }

    @JvmStatic
    /** Gives [view] the side margins that [measureWidthMargin] works out for this screen. */
    fun setMargin(context: Context, view: View?) {
        val params = view?.layoutParams as? android.view.ViewGroup.MarginLayoutParams ?: return
        val margin = measureWidthMargin(context)
        params.marginStart = margin
        params.marginEnd = margin
        view.layoutParams = params
    }

    @JvmStatic
    fun measureWidthMargin(context: Context): Int {
        // Returns a side margin in pixels. At 960 dp or wider, content is 840 dp wide, so 1000 dp
        // gives (1000-840)/2 = 80 dp. At 589x411 dp or larger it is 86%, so 700 dp gives 602 and a
        // margin of 49 dp. Anything smaller gets 0.
        val widthDp = context.resources.configuration.screenWidthDp
        val heightDp = context.resources.configuration.screenHeightDp
        val widthDp2: Int?
        val percentWidth: Int?
        if (widthDp >= 960) {
            percentWidth = null;
            widthDp2 = 840;
        } else if (widthDp >= 589 && heightDp >= 411) {
            widthDp2 = null;
            percentWidth = 86;
        } else {
            percentWidth = null;
            widthDp2 = null;
        }

        var width: Int? = null;
        if (widthDp2 != null) {
            width = widthDp2;
        } else if (percentWidth != null) {
            width = widthDp * percentWidth / 100;
        }

        var margin: Int = 0;
        if (width != null) {
            margin = convertDpToPixel(context, (widthDp - width) / 2);
        }

        return margin;
    }

    fun allowTurnOnLockScreen(activity: FragmentActivity) {
        val sdkVersion = Build.VERSION.SDK_INT
        Log.v(TAG, "[allowTurnOnLockScreen] SDK is $sdkVersion")
        // Runs only above API 33. It turns the screen on, keeps the activity from showing over the
        // lock screen, and requests keyguard dismissal without a callback.
        if (sdkVersion > Build.VERSION_CODES.TIRAMISU) {
            try {
                activity.setTurnScreenOn(true)
                activity.setShowWhenLocked(false)
                (activity.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager)?.requestDismissKeyguard(activity, null)
            } catch (error: Exception) {
                error.printStackTrace()
            }
        }
    }

    /**
     * Truncates and uses the system density rather than a context's. For example, 27 px at 2.625
     * gives 10.
     */
    val Int.dp: Int
        get() {
            val xDpi: Float = Resources.getSystem().displayMetrics.density
            return (this / xDpi).toInt()
        }

    /**
     * Truncates rather than rounds. For example, 10 at density 2.625 gives 26.25, which becomes
     * 26.
     */
    val Int.px: Int
        get() {
            val xDpi: Float = Resources.getSystem().displayMetrics.density
            return (this * xDpi).toInt()
        }
}
