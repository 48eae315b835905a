/*
 * Abstract Hilt-injected preference fragment. Each subclass supplies a preference XML resource,
 * which is inflated under rootKey when the preferences are created. Every instance logs its
 * lifecycle through an observer added in onCreate, and it wires the action bar home action once
 * its view exists.
 */
package com.samsung.android.companionapps.bixby.ui.settings.view

import android.os.Bundle
import android.view.View
import com.samsung.android.companionapps.bixby.util.LifecycleLoggingObserver
import com.samsung.android.companionapps.bixby.util.handleActionBarHome
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
abstract class BaseBixbySettingFragment : Hilt_BaseBixbySettingFragment() {

    /**
     * Read in onCreatePreferences, so it must be valid by the time that method runs.
     */
    abstract val preferenceResourceId: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(LifecycleLoggingObserver())
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(preferenceResourceId, rootKey)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleActionBarHome { unitResult() }
    }

    companion object {
        /** The action bar's home action: nothing beyond the default (CompanionProvider). */
        @JvmStatic
        fun unitResult(): Any = Unit
    }
}
