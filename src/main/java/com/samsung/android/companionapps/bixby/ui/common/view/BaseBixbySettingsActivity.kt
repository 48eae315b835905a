/*
 * Adds a progress overlay that subclasses provide as a binding, shown and hidden through
 * showProgress and dismissProgress.
 */
package com.samsung.android.companionapps.bixby.ui.common.view

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import com.samsung.android.companionapps.databinding.BixbyProgressViewBinding

abstract class BaseBixbySettingsActivity<T : ViewDataBinding> : BaseBixbyFragmentActivity<T>() {

    abstract val progressView: BixbyProgressViewBinding
    /**
     * The overlay's visibility is the only stored state; reading it reports whether the overlay is
     * currently visible, and only this class can change it.
     */
    var isProgressing: Boolean
        get() = progressView.root.isVisible
        private set(value) {
            progressView.root.isVisible = value
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (needToFinish) {
            return
        }
    }

    fun showProgress() {
        isProgressing = true
    }

    fun dismissProgress() {
        isProgressing = false
    }
}
