/*
 * Shows one footnote about the active watch's call and message continuity, built in code in
 * onCreateView and refreshed from a view model in every onResume. The view model is scoped to the
 * hosting activity, so other fragments of that activity get the same instance, and it is created
 * with the active watch's Bluetooth id. Both the id and the model are lazy, so neither is read
 * before the first onResume. The footnote reference lives only between onCreateView and
 * onDestroyView.
 */
package com.samsung.android.waterplugin.cmc.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.waterplugin.cmc.log.Logger
import com.samsung.android.waterplugin.cmc.ui.CmcPluginCallingDetailFragmentFootNote
import com.samsung.android.waterplugin.cmc.util.CmcPluginSaLogUtil
import com.samsung.android.waterplugin.cmc.viewmodel.CmcPluginViewModel
import com.samsung.android.waterplugin.connection.WatchConnectionManager

/**
 * The calling details of call and message continuity that CmcPluginCallingDetailActivity shows:
 * the footnote that says over which networks the watch takes calls, for the active watch.
 */
class CmcPluginCallingDetailFragment : Fragment() {

    /**
     * Read once per fragment instance: a later change of the active watch is not seen by this
     * fragment.
     */
    private val btAddress: String by lazy { WatchConnectionManager.activeWatchDeviceId }

    private val viewModel: CmcPluginViewModel by lazy {
        // Only reached from onResume, when the fragment is attached, so requireActivity does not
        // throw here; if the activity already holds a CmcPluginViewModel, that one is returned and
        // the factory goes unused.
        ViewModelProvider(requireActivity(), CmcPluginViewModel.Factory(btAddress)).get(CmcPluginViewModel::class.java)
    }

    private var footNote: CmcPluginCallingDetailFragmentFootNote? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val content = LinearLayout(inflater.context)
        content.orientation = LinearLayout.VERTICAL
        footNote = CmcPluginCallingDetailFragmentFootNote(inflater.context, null).also { content.addView(it) }
        footNote?.setOnClickListener(FragmentClickListener(this, 0))
        return content
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so changes made while the screen was away, such as in the settings
        // the footnote opens, show up on return.
        footNote?.setFootnoteVisibilities(viewModel)
    }

    override fun onDestroyView() {
        // Cleared first so the fragment keeps no view alive after its view is gone; onResume then
        // does nothing until a new view is built.
        footNote = null
        super.onDestroyView()
    }

    companion object {
        private const val TAG = "CmcPluginCallingDetailFragment"

        /** The details name the phone's call and message continuity setting: a tap opens it. */
        @JvmStatic
        fun onDetailViewClick(fragment: CmcPluginCallingDetailFragment, view: View?) {
            Logger.i(TAG, "onDetailViewClick(): landing to settings")
            CmcPluginSaLogUtil.sendSALogForPDSettings()
            // Logs, sends the analytics event, then opens the settings with the fragment's
            // context, which is null once the fragment is detached.
            SharedCommonUtils.runCMCSettings(fragment.context)
        }
    }
}
