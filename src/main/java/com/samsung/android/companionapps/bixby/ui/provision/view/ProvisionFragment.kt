/*
 * Serves as the base for provisioning page fragments. Its view model is scoped to the host
 * activity, so each page and ProvisionActivity share one page state. Subclasses pass their own
 * toolbar to initToolBar, which sets it as the action bar with a title, an up button and a
 * background color. onViewCreated registers provideUnit for the action bar's home action.
 */
package com.samsung.android.companionapps.bixby.ui.provision.view

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.bixby.ui.common.view.BaseBixbyFragment
import com.samsung.android.companionapps.bixby.ui.provision.viewmodel.ProvisionViewModel
import com.samsung.android.companionapps.bixby.util.BixbySaLogger
import com.samsung.android.companionapps.bixby.util.handleActionBarHome

open class ProvisionFragment(@LayoutRes layoutRes: Int) : BaseBixbyFragment(layoutRes) {
    /**
     * Because activityViewModels() scopes to the host activity, this is the same instance
     * ProvisionActivity gets from viewModels().
     */
    val viewModel: ProvisionViewModel by activityViewModels()

    fun initToolBar(toolbar: Toolbar) {
        // The safe cast yields null when the fragment has no activity. The null checks that follow
        // then skip all toolbar setup.
        val appCompatActivity = activity as AppCompatActivity?
        appCompatActivity?.setSupportActionBar(toolbar)
        if (appCompatActivity != null) {
            appCompatActivity.supportActionBar?.run {
                title = getString(R.string.common_bixby)
                setHomeButtonEnabled(true)
                setDisplayHomeAsUpEnabled(true)
                // The color is resolved against the activity's context.
                val color = ContextCompat.getColor(appCompatActivity, R.color.bixby_common_background)
                setBackgroundDrawable(ColorDrawable(color))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The block ignores provideUnit's result. Only its logging side effect matters.
        handleActionBarHome { provideUnit() }
    }

    companion object {
        /** The action bar's home action (CompanionProvider 9). */
        @JvmStatic
        fun provideUnit(): Any {
            BixbySaLogger.sendLog("501", "5011")
            // Unit is returned as Any, so callers receive a non-null value.
            return Unit
        }
    }
}
