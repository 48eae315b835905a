package com.samsung.android.waterplugin.watchapps.activity

import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.waterplugin.databinding.ReorderAppsLayoutBinding

/**
 * The apps screen's views as its listeners and tasks reach them: the activity, its layout and the
 * apps list's adapter.
 */
class AppsScreenHelper(
    @JvmField val activity: AppsScreenActivity,
    @JvmField val appsAdapter: RecyclerView.Adapter<*>?
) {
    @JvmField
    val binding: ReorderAppsLayoutBinding? = activity.binding

    /** Draws the apps list again, on the UI thread. */
    fun refresh() {
        activity.runOnUiThread(AdapterRefreshRunnable(this, 0))
    }

    /** The long-pressed row is drawn again without its quick options. */
    fun onQuickOptionClosed() {
        WALog.d("AppsScreenActivityHelper", "[onQuickOptionClosed]")
        refresh()
    }
}
