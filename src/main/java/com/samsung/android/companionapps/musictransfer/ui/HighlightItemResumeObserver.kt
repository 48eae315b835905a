/*
 * Runs a simulated item press once, one second after the fragment first resumes, by calling
 * effectPressItem on the fragment's own coroutine scope.
 */
package com.samsung.android.companionapps.musictransfer.ui

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.samsung.android.companionapps.musictransfer.basics.BaseFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Simulates a press on the given item once, shortly after the fragment is resumed.
 */
private class HighlightItemResumeObserver(
    private val baseFragment: BaseFragment,
    private val fragment: MainFragment,
    private val clickItem: String
) : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        // Removing itself first means a later resume does not start another press.
        baseFragment.lifecycle.removeObserver(this)
        fragment.launch {
            delay(1000)
            fragment.effectPressItem(clickItem)
        }
    }
}
