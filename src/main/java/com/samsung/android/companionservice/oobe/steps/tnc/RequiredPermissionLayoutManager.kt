/*
 * A vertical, top-to-bottom list layout for the required-permissions RecyclerView. Both scroll
 * checks return false, so the list never scrolls on its own.
 */
package com.samsung.android.companionservice.oobe.steps.tnc

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class RequiredPermissionLayoutManager(activity: FragmentActivity) :
    LinearLayoutManager(activity, RecyclerView.VERTICAL, false) {
    override fun canScrollHorizontally(): Boolean {
        return false
    }

    override fun canScrollVertically(): Boolean {
        return false
    }
}
