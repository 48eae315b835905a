/*
 * Base for the watch list fragments, giving them a sort spinner backed by per-page preferences
 * plus cached helpers. The helpers are a mode flag, an image loader, a preference repository and
 * an index scroll manager, each created lazily on first use through the companion's factory
 * functions. The activity-scoped view model is shared by all fragments of the host activity.
 * Subclasses supply pageType, which keys the stored sort option and the index scroll manager.
 */
package com.samsung.android.companionapps.musictransfer.ui.list.watch

import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.fragment.app.activityViewModels
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.musictransfer.basics.ktx.app.applicationContext
import com.samsung.android.companionapps.musictransfer.basics.list.BaseAdapter
import com.samsung.android.companionapps.musictransfer.basics.list.BaseListFragment
import com.samsung.android.companionapps.musictransfer.basics.sesl.IndexScrollManager
import com.samsung.android.companionapps.musictransfer.preference.PreferenceRepository
import com.samsung.android.companionapps.musictransfer.ui.AddTracksOnWatchViewModel
import com.samsung.android.companionapps.musictransfer.utils.log.SALogging
import com.samsung.android.companionapps.musictransfer.watchspace.WatchDataManager

abstract class WatchBaseListFragment<T : BaseAdapter<*, *>> : BaseListFragment<T>() {

    val mainViewModel: AddTracksOnWatchViewModel by activityViewModels()

    /**
     * The value is computed once on first read, so it does not follow later changes to
     * isPickerMode.
     */
    val isNormalMode by lazy { checkNormalModeDelegate(this) }

    val watchImageLoader by lazy { createWatchImageLoader(this) }

    private val preferenceRepository by lazy { createPreferenceRepository(this) }

    val indexScrollManager by lazy { createIndexScrollManager(this) }

    /**
     * This is the key for the stored sort option and is passed to IndexScrollManager.
     */
    abstract val pageType: Int

    fun initSortOption(view: View) {
        // Without a spinner in the view, this does nothing.
        view.findViewById<AppCompatSpinner>(R.id.spinner)?.let { spinner ->
            spinner.adapter = WatchSortAdapter(spinner.context)
            spinner.setOnItemSelectedListener(object : OnItemSelectedListenerWrapper {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // A log entry is written for every selection callback, even when the stored
                    // option is unchanged.
                    SALogging.launchChangeSorting()
                    // The position is compared with the stored ordinal so that only real changes
                    // are saved. If the stored ordinal is 2 and the callback reports position 2,
                    // nothing is written.
                    if (preferenceRepository.getSortOption(pageType).ordinal != position) {
                        preferenceRepository.setSortOption(pageType, position)
                    }
                }
            })

            // This runs after the listener is attached. Any callback it triggers carries the
            // stored ordinal, so the check above skips the write.
            spinner.setSelection(preferenceRepository.getSortOption(pageType).ordinal)
        }
    }

    /**
     * Subclasses may override this. By default sorting is offered only outside picker mode.
     */
    open fun needSortOption(): Boolean {
        return isNormalMode
    }

    fun updateSortOptionVisibility(view: View, isListEmpty: Boolean) {
        view.findViewById<AppCompatSpinner>(R.id.spinner)?.let {
            // The spinner is shown only when both conditions hold. In picker mode it is GONE even
            // with a non-empty list.
            it.visibility = if (needSortOption() && !isListEmpty) View.VISIBLE else View.GONE
        }
    }

    companion object {
        // The lazy fields' first values under the names WatchBaseListAction calls.
        @JvmStatic
        fun checkNormalModeDelegate(fragment: WatchBaseListFragment<*>): Boolean = fragment.mainViewModel.run { !isPickerMode }

        @JvmStatic
        fun createWatchImageLoader(fragment: WatchBaseListFragment<*>): WatchDataManager =
            WatchDataManager.getInstance(fragment.applicationContext())

        @JvmStatic
        fun createPreferenceRepository(fragment: WatchBaseListFragment<*>): PreferenceRepository =
            PreferenceRepository.get(fragment.applicationContext())

        @JvmStatic
        fun createIndexScrollManager(fragment: WatchBaseListFragment<*>): IndexScrollManager =
            IndexScrollManager(fragment, fragment.pageType, fragment.mainViewModel.isPickerMode)
    }
}
