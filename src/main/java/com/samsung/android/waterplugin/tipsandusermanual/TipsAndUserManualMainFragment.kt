package com.samsung.android.waterplugin.tipsandusermanual

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.tipsandusermanual.TipsCategory
import com.samsung.android.waterplugin.activity.setting.items.SettingSingleTextItem

/**
 * The tips and user manual home that TipsActivity hosts: one row per tips category, which opens
 * that category's tips, and the user manual.
 */
class TipsAndUserManualMainFragment : TipsAndUserManualBaseFragment() {

    private val currentDeviceId: String
        get() = mDeviceId ?: activity?.intent?.getStringExtra("device_address").orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val list = LinearLayout(context)
        list.orientation = LinearLayout.VERTICAL
        TipsCategory.entries.filter { it != TipsCategory.UNKNOWN }.forEach { category ->
            list.addView(SettingSingleTextItem(context).apply {
                text = category.name.lowercase().replace('_', ' ').replaceFirstChar { it.uppercase() }
                setOnClickListener {
                    TipsAndUserManualActionHelper.showTipsCategory(it.context, currentDeviceId, false, category)
                }
            })
        }
        list.addView(SettingSingleTextItem(context).apply {
            text = getString(R.string.tips_and_user_manual_title)
            setOnClickListener { TipsAndUserManualActionHelper.startUserManual(it.context) }
        })
        return list
    }
}
