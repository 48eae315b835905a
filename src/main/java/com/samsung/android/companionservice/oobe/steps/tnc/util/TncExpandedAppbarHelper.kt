/*
 * Crossfades two title TextViews as an AppBarLayout moves between expanded and collapsed. init
 * registers an internal listener built from this helper, expands the bar, and defers one
 * layout-dependent call to the first global layout. dispatchOffsetChanged recomputes both alphas
 * through calcCollapsedAlpha, then forwards the event to the caller's mOffsetChangedListener.
 * calcAppbarDefaultHeight supplies the height at or below which the bar counts as collapsed.
 */
package com.samsung.android.companionservice.oobe.steps.tnc.util

import android.graphics.Rect
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.i
import com.google.android.material.appbar.j
import com.google.android.material.appbar.k
import com.samsung.android.companionservice.R

/**
 * This class uses to set op title text crossfade.
 */
class TncExpandedAppbarHelper(
        var mFragment: Fragment?,
        var mAppBarLayout: AppBarLayout?,
        var mCollapsingToolbarLayout: CollapsingToolbarLayout?,
        var mTitleExpandedText: TextView?,
        var mTitleCollapsedText: TextView?,
        var mOffsetChangedListener: AppBarLayout.OnOffsetChangedListener?
) {
    private val mInternalOffsetChangedListener: AppBarLayout.OnOffsetChangedListener = AppBarOffsetListener(this, 0)

    fun init() {
        // Without an app bar, init does nothing, so no listener is added.
        val appBarLayout = mAppBarLayout ?: return
        appBarLayout.addOnOffsetChangedListener(mInternalOffsetChangedListener)
        appBarLayout.setExpanded(true)
        appBarLayout.j(appBarLayout.resources?.getDimensionPixelSize(R.dimen.setupwizard_google_tnc_expanded_height) ?: 0)
        val vto = appBarLayout.viewTreeObserver
        if (vto != null) {
            // The listener removes itself after the first layout pass. This way the sum of the top
            // margin and the action bar height is passed to i only once, and later layouts leave
            // it alone.
            vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val topMargin = appBarLayout.resources?.getDimensionPixelSize(R.dimen.setupwizard_tnc_detail_actionbar_top_margin) ?: 0
                    val actionBarHeight = appBarLayout.resources?.getDimensionPixelSize(R.dimen.setupwizard_tnc_detail_actionbar_height) ?: 0
                    mAppBarLayout?.i((topMargin + actionBarHeight).toFloat())
                    mAppBarLayout?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                }
            })
        }
    }

    fun calcAppbarDefaultHeight(): Float {
        var defaultHeight = 0.0f
        try {
            // A bar with bottom padding uses the taller with-padding height. A missing fragment or
            // missing resources return 0.
            if ((mAppBarLayout?.paddingBottom ?: 0) > 0) {
                defaultHeight = (mFragment?.resources?.getDimensionPixelSize(R.dimen.sesl_action_bar_height_with_padding)
                        ?: return defaultHeight).toFloat()
            } else {
                defaultHeight = (mFragment?.resources?.getDimensionPixelSize(R.dimen.sesl_action_bar_default_height)
                        ?: return defaultHeight).toFloat()
            }
        } catch (e: Exception) {
        }
        return defaultHeight
    }

    fun calcCollapsedAlpha() {
        if (mAppBarLayout == null) {
            return
        }
        val r = Rect()
        mAppBarLayout!!.getWindowVisibleDisplayFrame(r)
        val absOffset = Math.abs(mAppBarLayout!!.top).toFloat()
        val absOffsetMinValue = 0f
        val absOffsetDefValue = (mCollapsingToolbarLayout?.height?.toFloat() ?: 0.0f) * 0.18f
        val alphaMaxValue = 255.0f
        val alphaDefValue = 100.0f
        // Example: a 1000 px toolbar gives an absOffsetDefValue of 180, so an offset of 90 gives
        // 255 - 90 * 100/180 = 205, an alpha of about 0.80. The clamp below keeps the result
        // within 0..255.
        var expandTextAlphaValue = alphaMaxValue - (absOffset - absOffsetMinValue) * (alphaDefValue / absOffsetDefValue)
        expandTextAlphaValue = when {
            expandTextAlphaValue < 0.0f -> 0.0f
            expandTextAlphaValue > alphaMaxValue -> 255.0f
            else -> expandTextAlphaValue
        }
        val appBarLayoutBottomY = mAppBarLayout!!.bottom
        val defAppBarBottomY = calcAppbarDefaultHeight().toInt()
        // The bar counts as collapsed when its bottom is at most the default height or its k flag
        // is set. Only then is the expanded title hidden outright.
        val isCollapsed = !(appBarLayoutBottomY > defAppBarBottomY && !mAppBarLayout!!.k)
        if (isCollapsed) {
            mTitleExpandedText?.alpha = 0.0f
        } else {
            mTitleExpandedText?.alpha = expandTextAlphaValue / alphaMaxValue
        }
        val absOffsetMinValue2 = mAppBarLayout!!.height * 0.35f
        val alphaMaxValue2 = 255.0
        val alphaDefValue2 = 150.0f
        // Fully opaque while collapsed, otherwise fades in with the scroll offset
        var collapseTextAlphaValue = alphaMaxValue2
        if (!isCollapsed) {
            // The collapsed title stays hidden until the offset passes 35% of the bar height. For
            // example, with a bar height of 1000 and a toolbar height of 1000, an offset of 530
            // gives (530 - 350) * 150/180 = 150, an alpha of about 0.59. Values above 255 keep the
            // opaque 255.
            val alphaValue = ((absOffset - absOffsetMinValue2) * (alphaDefValue2 / absOffsetDefValue)).toDouble()
            if (alphaValue < 0.0) {
                collapseTextAlphaValue = 0.0
            } else if (!(alphaValue > alphaMaxValue2)) {
                collapseTextAlphaValue = alphaValue
            }
        }
        mTitleCollapsedText?.alpha = collapseTextAlphaValue.toFloat() / alphaMaxValue2.toFloat()
    }

    companion object {
        /** The app bar moved: both title alphas follow, then the caller's listener hears of it. */
        @JvmStatic
        fun dispatchOffsetChanged(helper: TncExpandedAppbarHelper, appBarLayout: AppBarLayout?, verticalOffset: Int) {
            helper.calcCollapsedAlpha()
            helper.mOffsetChangedListener?.onOffsetChanged(appBarLayout, verticalOffset)
        }
    }
}
