package com.samsung.android.waterplugin.quickpanel.util

/**
 * The purpose of this interface is to keep track of the page of the grid view.
 */
interface GridViewPageChangeListener {
    /**
     * Scroll state values are defined as SCROLL_STATE constants in QuickPanelUIConstant.
     */
    fun onPageScrollStateChanged(state: Int)
    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)
    fun onPageSelected(position: Int)
}
