/*
 * Sets the subclass layout through data binding once the base checks pass. Fragments are added
 * only on a fresh start, and the activity finishes if addFragments reports that nothing was added.
 */
package com.samsung.android.companionapps.bixby.ui.common.view

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseBixbyFragmentActivity<T : ViewDataBinding> : BaseBixbyActivity() {

    abstract val layoutId: Int
    abstract fun addFragments(): Boolean

    lateinit var binding: T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The base class has already called finish, so binding stays uninitialized on this path
        // and must not be touched.
        if (needToFinish) {
            return
        }
        binding = DataBindingUtil.setContentView(this, layoutId)
        // After recreation, the FragmentManager restores the earlier fragments, so adding them
        // again would duplicate them.
        if (savedInstanceState == null) {
            if (!addFragments()) {
                finish()
            }
        }
    }
}
