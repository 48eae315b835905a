/*
 * Finishes a show or hide animation of the customize button by writing its visibility and enabled
 * state. It reads the fragment's list state, sync status, final alpha and connection type at the
 * moment the animation ends.
 */
package com.samsung.android.waterplugin.watchface.home.favouritelist.presentation.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.TextView

import com.samsung.android.companionservice.aidl.connection.ConnectionType
import com.samsung.android.watchfaces.premiumanalog.LogUtils

class CustomizeButtonAnimatorListener(
    private val visibility: Int,
    private val view: TextView,
    private val fragment: WatchFaceListFragment,
) : AnimatorListenerAdapter() {
    /**
     * Applies the final visibility and enabled state of the customize button when the animation ends.
     *
     * @param animation the animation that finished
     */
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        LogUtils.watchfaceDebugInt(visibility, "Customize Button Update: Visibility = ", "WatchFaceListFragment")
        // State 1 with customized data not synced forces GONE whatever visibility was requested;
        // otherwise the requested value is applied.
        view.visibility = if (fragment.curFavouriteListViewState == 1 && !fragment.customizedDataSyncStatus) {
            View.GONE
        } else {
            visibility
        }
        // Enabled only when VISIBLE was requested and the final alpha is exactly 1.0, or exactly
        // 0.4 on a cloud connection; e.g. VISIBLE, 0.4, non-cloud gives disabled.
        view.isEnabled = visibility == View.VISIBLE && fragment.alphaValueFinal == 1.0f
                || (visibility == View.VISIBLE && fragment.alphaValueFinal == 0.4f && fragment.deviceConnectionStatus.connectionType == ConnectionType.CLOUD)
    }
}
