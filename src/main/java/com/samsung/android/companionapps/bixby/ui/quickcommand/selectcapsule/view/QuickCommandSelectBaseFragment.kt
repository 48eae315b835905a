/*
 * Base for the selection fragments; the view-id hook returns null unless a subclass overrides it.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.selectcapsule.view

import androidx.annotation.LayoutRes

import com.samsung.android.companionapps.bixby.ui.common.view.BaseBixbyFragment

abstract class QuickCommandSelectBaseFragment(@LayoutRes layoutRes: Int) :
    BaseBixbyFragment(layoutRes) {

    open fun getResponsiveContentViewIds(): IntArray? {
        return null
    }
}
