/*
 * A TabLayout that listens to its own tab selection and forwards only the selected tab's position
 * to an optional QuickCommandListActivity.OnTabSelectedListener. Reselect and unselect are only
 * logged. Selections made while no listener is set are logged but not forwarded.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout
import com.samsung.android.companionapps.bixby.ui.quickcommand.main.view.QuickCommandListActivity
import com.samsung.android.companionapps.bixby.util.BLog

class QuickCommandTabLayout : TabLayout, TabLayout.OnTabSelectedListener {
    companion object {
        private const val TAG = "QuickCommandTabLayout"
    }

    private var listener: QuickCommandListActivity.OnTabSelectedListener? = null

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : super(context, attrs, defStyleAttr) {
        // Registered in the constructor so selections are observed from the first tab added
        // onward.
        addOnTabSelectedListener(this)
    }

    override fun onTabReselected(tab: Tab) {
        BLog.i(TAG, "onTabReselected()")
    }

    override fun onTabSelected(tab: Tab) {
        BLog.i(TAG, "onTabSelected() : ${tab.position}")
        // Passes the zero-based tab index; nothing is forwarded when the listener is null.
        listener?.onTabSelected(tab.position)
    }

    override fun onTabUnselected(tab: Tab) {
        BLog.i(TAG, "onTabUnselected()")
    }

    /**
     * Replaces any earlier listener; passing null stops forwarding.
     */
    fun setListener(listener: QuickCommandListActivity.OnTabSelectedListener?) {
        this.listener = listener
    }
}
