/*
 * Grows a small view's touch area to at least 48dp per axis through a TouchDelegate on its parent.
 * expand() posts the work to the parent and logs, rather than throws, when scheduling fails, such
 * as when there is no View parent. The posted applyExpansion reads the hit rectangle and widens
 * each short axis by its shortfall, split across both sides. Each side is capped by its optional
 * maximum, and the delegate is installed only if an axis grew.
 */
package com.samsung.android.plugin.sharedlib.settings.ui

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.view.ViewParent
import com.samsung.android.plugin.sharedlib.settings.log.Log
import com.samsung.android.plugin.sharedlib.settings.ui.unit.dp
import kotlin.math.min

object TouchExpansionUtil {
    private val TAG = TouchExpansionUtil.javaClass.simpleName

    // Minimum touch area
    private const val ONE_UI_5X_MIN_TOUCH_AREA = 48f // dp

    private fun View.getResourceName(): String {
        return kotlin.runCatching {
            resources.getResourceName(id)
                .split(Regex("[/]"))
                .dropLastWhile { it.isEmpty() }
                .last()
        }.getOrNull() ?: javaClass.simpleName
    }

    /**
     * Null means no cap: 30.limitMax(20) is 20, and 30.limitMax(null) is 30.
     */
    private fun Int.limitMax(maxLimit: Int?): Int {
        return maxLimit?.run { min(this, this@limitMax) } ?: this
    }

    fun expand(target: View, maxLeftOffset: Int? = null, maxTopOffset: Int? = null, maxRightOffset: Int? = null, maxBottomOffset: Int? = null) {
        runCatching {
            (target.parent as? View)?.let { parent ->
                parent.post { applyExpansion(target, maxLeftOffset, maxTopOffset, maxRightOffset, maxBottomOffset, parent as ViewParent) }
            } ?: throw Exception("parent == null")
        }.onFailure {
            it.printStackTrace()
            Log.e("$TAG", "expand() : Exception : ${it.message}")
        }
    }

    /**
     * The posted step of [expand], run once the parent has laid out target: sets the delegate on
     * parent when target is under 48dp on an axis.
     */
    @JvmStatic
    fun applyExpansion(target: View, maxLeftOffset: Int?, maxTopOffset: Int?, maxRightOffset: Int?, maxBottomOffset: Int?, parent: ViewParent?) {
        val progressHitRect = Rect()
        target.getHitRect(progressHitRect)
        // A view that isn't laid out has an empty hit rect and gets no delegate.
        if(progressHitRect.width() <= 0 || progressHitRect.height() <= 0) return

        val minTouchAreaPx = ONE_UI_5X_MIN_TOUCH_AREA.dp.toPx()
        var expanded = false
        // Grows a copy, so progressHitRect keeps the original bounds.
        Rect(progressHitRect).apply {
            if (width() < minTouchAreaPx) {
                with(minTouchAreaPx - width()) {
                    // The odd pixel goes right or down. Where 48dp is 96px, a width of 41 leaves
                    // 55, so left moves 27 and right moves 28. With maxLeftOffset 10 the width
                    // ends at 79, still under the minimum.
                    val a = this / 2
                    val b = this - a
                    left -= a.limitMax(maxLeftOffset)
                    right += b.limitMax(maxRightOffset)
                    expanded = true
                }
            }
            if (height() < minTouchAreaPx) {
                with(minTouchAreaPx - height()) {
                    val a = this / 2
                    val b = this - a
                    top -= a.limitMax(maxTopOffset)
                    bottom += b.limitMax(maxBottomOffset)
                    expanded = true
                }
            }

            // A view holds one TouchDelegate, so this replaces any delegate the parent had; when
            // no axis grew, the parent's delegate is left as it is.
            if(expanded) {
                (parent as View).touchDelegate = TouchDelegate(this, target)
            }
        }
    }
}
