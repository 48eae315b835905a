/*
 * Serves two FMWMainFragment buttons with one listener class, picked by action: 0 runs start/stop
 * handling and any other value runs the security menu handling. Each handler runs in the view
 * lifecycle scope, so it is cancelled when the fragment's view is destroyed.
 */
package com.samsung.android.waterplugin.fmw.main

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class FMWMainClickListener(
    private val fragment: FMWMainFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    fragment.handleStartStopButtonClicked()
                }
            }
            else -> {
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    fragment.handleSetSecurityMenuPressed()
                }
            }
        }
    }
}
