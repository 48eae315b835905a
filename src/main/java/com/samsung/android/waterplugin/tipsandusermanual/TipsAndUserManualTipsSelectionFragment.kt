package com.samsung.android.waterplugin.tipsandusermanual

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.plugin.sharedlib.tipsandusermanual.TipsCategory

/**
 * The tips of one category (the "tips_type" extra), one row each; a row opens the tips pager at
 * that tip.
 */
class TipsAndUserManualTipsSelectionFragment : TipsAndUserManualBaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val intent = activity?.intent
        val category = runCatching { TipsCategory.valueOf(intent?.getStringExtra("tips_type").orEmpty()) }
            .getOrDefault(TipsCategory.UNKNOWN)
        val fromOOBE = intent?.getBooleanExtra("tips_from_oobe", false) ?: false
        val deviceId = intent?.getStringExtra("tips_device_id") ?: mDeviceId.orEmpty()
        val tips = ArrayList(TipsAndUserManualUtilities.getTipsPageList(context, category, deviceId))
        return RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = TipsSelectionAdapter(context, deviceId, fromOOBE, tips) { tipsId ->
                TipsAndUserManualActionHelper.showTipsPage(context, deviceId, fromOOBE, category, tips.indexOf(tipsId))
            }
        }
    }
}
