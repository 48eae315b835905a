/*
 * Computes side margins that narrow content to a fraction of the available width on wide screens,
 * and applies them to chosen child views. calWidthScale maps the root's measured width, and in one
 * band its height, to a scale. calHorizontalSpaceOuter turns the width that scale leaves over into
 * a per-side margin. The two static applyFlexibleSpace overloads apply that margin once: right
 * away if the root is already laid out, or otherwise from a listener that removes itself after the
 * next layout. An instance, used as LifecycleCallbacks, instead attaches a measure action to a
 * OneUiConstraintLayout root, and that action re-checks and corrects the margins of the layout's
 * flexible-space views each time it runs.
 */
package com.samsung.android.companionapps.musictransfer.basics

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.debug.appLogLevel
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.dpToPx
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent
import com.samsung.android.companionapps.musictransfer.basics.ktx.view.setMargins
import com.samsung.android.companionapps.musictransfer.basics.lifecycle.LifecycleCallbacks
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiConstraintLayout
import java.lang.ref.WeakReference

/**
 * 此类用于解决如果卡片只占据布局部分区域，需要另外处理两侧空白区域以达到预期的 flexible space 效果的问题
 * 这种处理方式无需关注屏幕宽度与卡片宽度的关系，由此类来进行自适应调整
 */
class FlexibleSpaceManager(fragment: Fragment) : LifecycleCallbacks {

    companion object {

        /**
         * 对需要处理的控件传入 id 调用该方法
         * 其只会修改指定的控件，至于 view 本身的 flexible space 大小要自行处理
         * 适用于不适合将 id 放在 [OneUiConstraintLayout] 中的情况
         *
         * @param view 如果是 Fragment 中使用，请传入 Fragment.requireView()
         * @param flexibleViewIds 按 view 的尺寸计算 flexible space，并将其设置为这些 id 的 view 两侧的 margin
         */
        fun applyFlexibleSpace(view: View, vararg flexibleViewIds: Int) {
            // The root counts as settled when it has been laid out and no new layout is pending;
            // only then are its measured sizes taken as final and used at once.
            val needWorkaround = view.isLaidOut && !view.isLayoutRequested
            if (needWorkaround) {
                val width = view.measuredWidth
                val height = view.measuredHeight
                val newHorizontalSpace = calHorizontalSpaceOuter(width, height)
                // Each listed id gets the same value for both start and end;
                // calHorizontalSpaceOuter has already halved the unused width, so that value is
                // used whole for each side.
                for (id in flexibleViewIds) {
                    val halfNewHorizontalSpace = newHorizontalSpace
                    view.findViewById<View>(id).setMargins(
                        start = halfNewHorizontalSpace,
                        end = halfNewHorizontalSpace
                    )
                }
            } else view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removing itself first makes this a one-shot: margins come from the first
                    // layout after registration only, and later size changes are not followed.
                    v?.removeOnLayoutChangeListener(this)
                    val width = v!!.measuredWidth
                    val height = v.measuredHeight
                    val newHorizontalSpace = calHorizontalSpaceOuter(width, height)
                    for (id in flexibleViewIds) {
                        val halfNewHorizontalSpace = newHorizontalSpace
                        v.findViewById<View>(id).setMargins(
                            start = halfNewHorizontalSpace,
                            end = halfNewHorizontalSpace
                        )
                    }
                }
            })
        }

        /**
         * 类似于 [applyFlexibleSpace]，不过直接传入目标 View，在 defaultSpace 的基础上叠加 flexible space
         * 适用于无法通过 id 来找到目标 View 的情况
         *
         * @param root 如果是 Fragment 中使用，请传入 Fragment.requireView()
         * @param view 需要设置 margin 的 View
         * @param defaultSpace view 两侧的基础 margin 值
         */
        fun applyFlexibleSpace(root: View, view: View, defaultSpace: Int) {
            val needWorkaround = root.isLaidOut && !root.isLayoutRequested
            if (needWorkaround) {
                val width = root.measuredWidth
                val height = root.measuredHeight
                val widthScale = calWidthScale(width, height)
                // At scale 1 the outer space would be 0, so the margin is just defaultSpace;
                // otherwise the outer space is added, e.g. defaultSpace 24 with a 1600 px width in
                // the .75 band gives 24 + 200 = 224.
                val newHorizontalSpace = if (widthScale == 1f) {
                    defaultSpace
                } else {
                    defaultSpace + calHorizontalSpaceOuter(width, height)
                }
                view.setMargins(
                    start = newHorizontalSpace,
                    end = newHorizontalSpace
                )
            } else root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Same one-shot pattern as the id-based overload, reading the root's size
                    // after its next layout.
                    v?.removeOnLayoutChangeListener(this)
                    val width = v!!.measuredWidth
                    val height = v.measuredHeight
                    val widthScale = calWidthScale(width, height)
                    val newHorizontalSpace = if (widthScale == 1f) {
                        defaultSpace
                    } else {
                        defaultSpace + calHorizontalSpaceOuter(width, height)
                    }
                    view.setMargins(
                        start = newHorizontalSpace,
                        end = newHorizontalSpace
                    )
                }
            })
        }

        /**
         * Per-side margin is half the width the scale leaves unused, truncated toward zero; for a
         * 1600 px width in the .75 band, (1600 - 1200) / 2 = 200.
         */
        fun calHorizontalSpaceOuter(width: Int, height: Int): Int =
            ((width - (width * calWidthScale(width, height))) / 2).toInt()

        /**
         * Bands are in dp converted to px, with inclusive lower bounds: below 589 dp the scale is
         * 1; from 589 up to 960 dp it is .86 only when height exceeds 411 dp, else 1; from 960
         * through 1919 dp it is .75; any other width gets .5.
         */
        fun calWidthScale(width: Int, height: Int): Float =
            when {
                width in 0 until dpToPx(480) -> 1f
                width in dpToPx(480) until dpToPx(589) -> 1f
                width in dpToPx(589) until dpToPx(960) -> {
                    if (height > dpToPx(411)) .86f else 1f
                }
                width in dpToPx(960)..dpToPx(1919) -> .75f
                else -> .5f
            }
    }

    /**
     * Weak so that the measure action, which is stored on the layout, does not keep the fragment
     * alive; once the reference is cleared the action returns without doing anything.
     */
    private val fragmentRef = WeakReference(fragment)

    /**
     * Only a OneUiConstraintLayout root with at least one flexible-space view gets a measure
     * action; the list of views is read once here and reused on every run.
     */
    override fun onViewCreated(fragment: Fragment, savedInstanceState: Bundle?, isCached: Boolean) {
        fragment.view?.let { rootView ->
            if (rootView !is OneUiConstraintLayout) return
            val flexibleSpaceViews = rootView.getFlexibleSpaceViews()
            if (flexibleSpaceViews.isNullOrEmpty()) return

            rootView.addMeasureAction { _, _, _ ->
                val reference = fragmentRef.get() ?: return@addMeasureAction
                with(reference) {
                    // The fragment's current view is re-read through the reference and must still
                    // be a OneUiConstraintLayout, otherwise this run is skipped.
                    val parentLayout = view as? OneUiConstraintLayout ?: return@with
                    val parentWidth = parentLayout.measuredWidth
                    val parentHeight = parentLayout.measuredHeight
                    val newHorizontalSpace = calHorizontalSpaceOuter(parentWidth, parentHeight)
                    // Margins are rewritten only if some view's start or end margin differs from
                    // the new value; views without MarginLayoutParams count as having zero
                    // margins.
                    val invalidate = flexibleSpaceViews.any { view ->
                        val marginStart =
                            (view.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0
                        val marginEnd =
                            (view.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0
                        marginStart != newHorizontalSpace || marginEnd != newHorizontalSpace
                    }
                    if (DEV || appLogLevel <= Log.INFO) {
                        Log.i(
                            Logger.buildTag("flexible"),
                            "invalidate=$invalidate, margin=$newHorizontalSpace, width=$parentWidth, height=$parentHeight"
                                .toPrivacy()
                                .prependIndent(0)
                        )
                    }
                    if (invalidate) {
                        // When the layout is settled the margins are set right away; otherwise a
                        // one-shot listener applies the value computed in this run after the next
                        // layout.
                        if (parentLayout.isLaidOut && !parentLayout.isLayoutRequested) {
                            flexibleSpaceViews.forEach {
                                it.setMargins(start = newHorizontalSpace, end = newHorizontalSpace)
                            }
                        } else {
                            parentLayout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                                override fun onLayoutChange(
                                    v: View?,
                                    left: Int,
                                    top: Int,
                                    right: Int,
                                    bottom: Int,
                                    oldLeft: Int,
                                    oldTop: Int,
                                    oldRight: Int,
                                    oldBottom: Int
                                ) {
                                    v!!.removeOnLayoutChangeListener(this)
                                    flexibleSpaceViews.forEach {
                                        it.setMargins(
                                            start = newHorizontalSpace,
                                            end = newHorizontalSpace
                                        )
                                    }
                                }
                            })
                        }
                    }
                }
            }
        }
    }
}
