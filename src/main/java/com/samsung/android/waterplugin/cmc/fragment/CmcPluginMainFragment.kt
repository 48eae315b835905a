package com.samsung.android.waterplugin.cmc.fragment

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.annotation.RequiresApi
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.cmc.log.Logger
import com.samsung.android.waterplugin.cmc.ui.CmcPluginCallingDetailFragmentFootNote
import com.samsung.android.waterplugin.cmc.ui.CmcPluginDoubleTextWithSwitchItem

/**
 * The call and message continuity screen of the active watch: one row whose switch turns calls
 * and messages on the watch through the phone's number on or off (the checks, the consent and the
 * activation request are CmcPluginFragment's), the progress while an activation runs, and the
 * footnote on the networks used. A tap on the row opens the calling details.
 */
@RequiresApi(Build.VERSION_CODES.P)
class CmcPluginMainFragment : CmcPluginFragment() {

    private var item: CmcPluginDoubleTextWithSwitchItem? = null
    private var progressBar: ProgressBar? = null
    private var footNote: CmcPluginCallingDetailFragmentFootNote? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val content = LinearLayout(context)
        content.orientation = LinearLayout.VERTICAL
        val row = CmcPluginDoubleTextWithSwitchItem(context, null)
        row.setTitle(getString(R.string.cmc_plugin_call_on_other_devices))
        row.switchView.setOnClickListener(MainFragmentItemClickListener(row, this, 0))
        row.setOnClickListener(MainFragmentItemClickListener(row, this, 1))
        content.addView(row)
        item = row
        val progress = ProgressBar(context)
        progress.id = R.id.cmc_plugin_progressbar
        progress.visibility = View.GONE
        content.addView(progress)
        progressBar = progress
        footNote = CmcPluginCallingDetailFragmentFootNote(context, null).also { content.addView(it) }
        return content
    }

    override fun onDestroyView() {
        item = null
        progressBar = null
        footNote = null
        super.onDestroyView()
    }

    override fun onCmcActivationCompleted(isActivated: Boolean) {
        Logger.i(TAG, "onCmcActivationCompleted() isActivated=$isActivated")
        progressBar?.visibility = View.GONE
        item?.isChecked = isActivated
    }

    override fun onUpdateSwitch() {
        val row = item ?: return
        val activating = isActivating
        row.isChecked = viewModel.sdCallActivation
        row.setItemEnabled(!activating && isBtConnected)
        progressBar?.visibility = if (activating) View.VISIBLE else View.GONE
    }

    override fun onUpdateFootnote() {
        footNote?.setFootnoteVisibilities(viewModel)
    }

    /** The consent the switch asked for was given: the activation it stood for is requested now. */
    override fun onUserPnAgreed() {
        requestActivation(true)
    }

    private fun requestActivation(activation: Boolean) {
        if (setWatchCmcActivation(btAddress, activation)) {
            progressBar?.visibility = View.VISIBLE
        }
        onUpdateSwitch()
    }

    companion object {
        private const val TAG = "CmcPluginMainFragment"

        /**
         * The switch was tapped (it has already flipped): the new state is requested; a refused
         * request puts the switch back.
         */
        @JvmStatic
        fun onItemSwitchClick(item: CmcPluginDoubleTextWithSwitchItem, fragment: CmcPluginMainFragment, view: View?) {
            fragment.requestActivation(item.isChecked)
        }

        /** The row was tapped: the calling details of the watch open. */
        @JvmStatic
        fun onItemLayoutClick(item: CmcPluginDoubleTextWithSwitchItem, fragment: CmcPluginMainFragment, view: View?) {
            val context = fragment.context ?: return
            fragment.startActivity(Intent(context, CmcPluginCallingDetailActivity::class.java))
        }
    }
}
